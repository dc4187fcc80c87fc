package valvatec.mensajes;

import net.tinyos.message.Message;

/**
 * Payload for active message type 42. Layout, big-endian: moteId in bytes 0-1, photoMin in bytes
 * 2-3, consulta in byte 4.
 */
public class PhotoMsg extends Message {
    
    /**
     * Sum of the field sizes, 2 + 2 + 1 = 5 bytes. The no-argument and Message-based constructors
     * take their length from here, so this value must change with the layout.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 5;
    public static final int AM_TYPE = 42;
    
    public PhotoMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // Every constructor sets the type, so an instance carries type 42 however it was built.
        amTypeSet(AM_TYPE);
    }

    public PhotoMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    public PhotoMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    public PhotoMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    public PhotoMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    public PhotoMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public PhotoMsg(Message msg, int base_offset) {
        // The view gets DEFAULT_MESSAGE_SIZE as its length: 5 bytes starting at base_offset.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    public PhotoMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public String toString() {
        String s = "Message <PhotoMsg> \n";
        try {
            // A buffer that ends before a field's last byte throws here. Catching the exception
            // per field lets a short message still print its leading fields.
            s += "  [moteId=0x"+Long.toHexString(get_moteId())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [photoMin=0x"+Long.toHexString(get_photoMin())+"]\n";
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
    // Accessor methods for field: photoMin
    //   Field type: int
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'photoMin' is signed (false).
     */
    public static boolean isSigned_photoMin() {
        return false;
    }

    /**
     * Return whether the field 'photoMin' is an array (false).
     */
    public static boolean isArray_photoMin() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'photoMin'
     */
    public static int offset_photoMin() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'photoMin'
     */
    public static int offsetBits_photoMin() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'photoMin'
     */
    public int get_photoMin() {
        // photoMin is read the same way, 16 unsigned bits, so a raw 0xFFFF gives 65535, not -1.
        return (int)getUIntBEElement(offsetBits_photoMin(), 16);
    }

    /**
     * Set the value of the field 'photoMin'
     */
    public void set_photoMin(int value) {
        setUIntBEElement(offsetBits_photoMin(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'photoMin'
     */
    public static int size_photoMin() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'photoMin'
     */
    public static int sizeBits_photoMin() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: consulta
    //   Field type: byte
    //   Offset (bits): 32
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
        // 32 bits / 8 = byte 4, the last byte of the default 5.
        return (32 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'consulta'
     */
    public static int offsetBits_consulta() {
        return 32;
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
