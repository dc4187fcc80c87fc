package valvatec.mensajes;

import net.tinyos.message.Message;

/**
 * Payload for active message type 41. Layout, big-endian: moteId 0-1, tempor 2-5, consulta 6.
 */
public class TimerMsg extends Message {
    
    /**
     * Sum of the field sizes, 2 + 4 + 1 = 7 bytes. TempMsg has the same size, so only the type
     * value tells the two apart.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 7;
    public static final int AM_TYPE = 41;
    
    public TimerMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // Every constructor sets the type, so an instance carries type 41 however it was built.
        amTypeSet(AM_TYPE);
    }

    public TimerMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    public TimerMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    public TimerMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    public TimerMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    public TimerMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public TimerMsg(Message msg, int base_offset) {
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    public TimerMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public String toString() {
        String s = "Message <TimerMsg> \n";
        try {
            // A buffer that ends before a field's last byte throws here. Catching the exception
            // per field lets a short message still print its leading fields.
            s += "  [moteId=0x"+Long.toHexString(get_moteId())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [tempor=0x"+Long.toHexString(get_tempor())+"]\n";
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
    // Accessor methods for field: tempor
    //   Field type: long
    //   Offset (bits): 16
    //   Size (bits): 32
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'tempor' is signed (false).
     */
    public static boolean isSigned_tempor() {
        return false;
    }

    /**
     * Return whether the field 'tempor' is an array (false).
     */
    public static boolean isArray_tempor() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'tempor'
     */
    public static int offset_tempor() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'tempor'
     */
    public static int offsetBits_tempor() {
        return 16;
    }

    /**
     * Return the value (as a long) of the field 'tempor'
     */
    public long get_tempor() {
        // Thirty-two unsigned bits go into a long, so the result is 0 to 4294967295. An int would
        // turn values above 2147483647 negative.
        return (long)getUIntBEElement(offsetBits_tempor(), 32);
    }

    /**
     * Set the value of the field 'tempor'
     */
    public void set_tempor(long value) {
        // The setter takes a long so the full unsigned 32-bit range can be passed in.
        setUIntBEElement(offsetBits_tempor(), 32, value);
    }

    /**
     * Return the size, in bytes, of the field 'tempor'
     */
    public static int size_tempor() {
        return (32 / 8);
    }

    /**
     * Return the size, in bits, of the field 'tempor'
     */
    public static int sizeBits_tempor() {
        return 32;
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
        // 48 bits / 8 = byte 6, right after the four tempor bytes 2-5.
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
