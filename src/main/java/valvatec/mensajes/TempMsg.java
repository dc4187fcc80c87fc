package valvatec.mensajes;

import net.tinyos.message.Message;

/**
 * Payload for active message type 43. Layout, big-endian: moteId 0-1, tempMin 2-3, tempMax 4-5,
 * consulta 6.
 */
public class TempMsg extends Message {
    
    /**
     * Sum of the field sizes, 2 + 2 + 2 + 1 = 7 bytes. TimerMsg has the same size, so only the
     * type value tells the two apart.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 7;
    public static final int AM_TYPE = 43;
    
    public TempMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // Every constructor sets the type, so an instance carries type 43 however it was built.
        amTypeSet(AM_TYPE);
    }

    public TempMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    public TempMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    public TempMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    public TempMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    public TempMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public TempMsg(Message msg, int base_offset) {
        // The view gets DEFAULT_MESSAGE_SIZE as its length: 7 bytes starting at base_offset.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    public TempMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public String toString() {
        String s = "Message <TempMsg> \n";
        try {
            // A buffer that ends before a field's last byte throws here. Catching the exception
            // per field lets a short message still print its leading fields. For example, a 5-byte
            // buffer shows moteId and tempMin only.
            s += "  [moteId=0x"+Long.toHexString(get_moteId())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [tempMin=0x"+Long.toHexString(get_tempMin())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [tempMax=0x"+Long.toHexString(get_tempMax())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            // consulta is a signed byte widened to long, so a stored 0xFF prints as
            // 0xffffffffffffffff.
            s += "  [consulta=0x"+Long.toHexString(get_consulta())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: moteId
    //   Field type: int
    //   Offset (bits): 0
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'moteId' is signed (false).
     */
    public static boolean isSigned_moteId() {
        return false;
    }

    /**
     * Return whether the field 'moteId' is an array (false).
     */
    public static boolean isArray_moteId() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'moteId'
     */
    public static int offset_moteId() {
        return (0 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'moteId'
     */
    public static int offsetBits_moteId() {
        return 0;
    }

    /**
     * Return the value (as a int) of the field 'moteId'
     */
    public int get_moteId() {
        // The 16 bits are read unsigned, so the result is always 0 to 65535.
        return (int)getUIntBEElement(offsetBits_moteId(), 16);
    }

    /**
     * Set the value of the field 'moteId'
     */
    public void set_moteId(int value) {
        setUIntBEElement(offsetBits_moteId(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'moteId'
     */
    public static int size_moteId() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'moteId'
     */
    public static int sizeBits_moteId() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: tempMin
    //   Field type: int
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'tempMin' is signed (false).
     */
    public static boolean isSigned_tempMin() {
        return false;
    }

    /**
     * Return whether the field 'tempMin' is an array (false).
     */
    public static boolean isArray_tempMin() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'tempMin'
     */
    public static int offset_tempMin() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'tempMin'
     */
    public static int offsetBits_tempMin() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'tempMin'
     */
    public int get_tempMin() {
        // tempMin is read as 16 unsigned bits, so a raw 0xFFFF gives 65535, not -1. Values the
        // sender meant as negative come back large.
        return (int)getUIntBEElement(offsetBits_tempMin(), 16);
    }

    /**
     * Set the value of the field 'tempMin'
     */
    public void set_tempMin(int value) {
        setUIntBEElement(offsetBits_tempMin(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'tempMin'
     */
    public static int size_tempMin() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'tempMin'
     */
    public static int sizeBits_tempMin() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: tempMax
    //   Field type: int
    //   Offset (bits): 32
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'tempMax' is signed (false).
     */
    public static boolean isSigned_tempMax() {
        return false;
    }

    /**
     * Return whether the field 'tempMax' is an array (false).
     */
    public static boolean isArray_tempMax() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'tempMax'
     */
    public static int offset_tempMax() {
        return (32 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'tempMax'
     */
    public static int offsetBits_tempMax() {
        return 32;
    }

    /**
     * Return the value (as a int) of the field 'tempMax'
     */
    public int get_tempMax() {
        // tempMax is read the same way as tempMin, always 0 to 65535.
        return (int)getUIntBEElement(offsetBits_tempMax(), 16);
    }

    /**
     * Set the value of the field 'tempMax'
     */
    public void set_tempMax(int value) {
        setUIntBEElement(offsetBits_tempMax(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'tempMax'
     */
    public static int size_tempMax() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'tempMax'
     */
    public static int sizeBits_tempMax() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: consulta
    //   Field type: byte
    //   Offset (bits): 48
    //   Size (bits): 8
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'consulta' is signed (true).
     */
    public static boolean isSigned_consulta() {
        return true;
    }

    /**
     * Return whether the field 'consulta' is an array (false).
     */
    public static boolean isArray_consulta() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'consulta'
     */
    public static int offset_consulta() {
        // 48 bits / 8 = byte 6, the last byte of the default 7.
        return (48 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'consulta'
     */
    public static int offsetBits_consulta() {
        return 48;
    }

    /**
     * Return the value (as a byte) of the field 'consulta'
     */
    public byte get_consulta() {
        // The read is signed, so a raw 0x80 comes back as -128.
        return (byte)getSIntBEElement(offsetBits_consulta(), 8);
    }

    /**
     * Set the value of the field 'consulta'
     */
    public void set_consulta(byte value) {
        setSIntBEElement(offsetBits_consulta(), 8, value);
    }

    /**
     * Return the size, in bytes, of the field 'consulta'
     */
    public static int size_consulta() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of the field 'consulta'
     */
    public static int sizeBits_consulta() {
        return 8;
    }

}
