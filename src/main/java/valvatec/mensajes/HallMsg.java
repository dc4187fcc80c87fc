package valvatec.mensajes;

import net.tinyos.message.Message;

/**
 * Payload for active message type 44. Layout, big-endian: moteId in bytes 0-1, hallOn in byte 2.
 */
public class HallMsg extends Message {
    
    /**
     * Sum of the field sizes, 2 + 1 = 3 bytes. The no-argument and Message-based constructors take
     * their length from here, so this value must grow if a field is added.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 3;
    public static final int AM_TYPE = 44;
    
    public HallMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // Every constructor sets the type, so an instance carries type 44 however it was built.
        amTypeSet(AM_TYPE);
    }

    public HallMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    public HallMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    public HallMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    public HallMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    public HallMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public HallMsg(Message msg, int base_offset) {
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    public HallMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public String toString() {
        String s = "Message <HallMsg> \n";
        try {
            // A buffer that ends before a field's last byte throws here. Catching the exception
            // per field lets a short message still print the fields it does hold.
            s += "  [moteId=0x"+Long.toHexString(get_moteId())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            // hallOn is a signed byte widened to long, so a stored 0xFF prints as
            // 0xffffffffffffffff, not 0xff.
            s += "  [hallOn=0x"+Long.toHexString(get_hallOn())+"]\n";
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
    // Accessor methods for field: hallOn
    //   Field type: byte
    //   Offset (bits): 16
    //   Size (bits): 8
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'hallOn' is signed (true).
     */
    public static boolean isSigned_hallOn() {
        return true;
    }

    /**
     * Return whether the field 'hallOn' is an array (false).
     */
    public static boolean isArray_hallOn() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'hallOn'
     */
    public static int offset_hallOn() {
        // 16 bits / 8 = byte 2, the last byte of the default 3.
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'hallOn'
     */
    public static int offsetBits_hallOn() {
        return 16;
    }

    /**
     * Return the value (as a byte) of the field 'hallOn'
     */
    public byte get_hallOn() {
        // The read is signed, so a raw 0x80 comes back as -128.
        return (byte)getSIntBEElement(offsetBits_hallOn(), 8);
    }

    /**
     * Set the value of the field 'hallOn'
     */
    public void set_hallOn(byte value) {
        setSIntBEElement(offsetBits_hallOn(), 8, value);
    }

    /**
     * Return the size, in bytes, of the field 'hallOn'
     */
    public static int size_hallOn() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of the field 'hallOn'
     */
    public static int sizeBits_hallOn() {
        return 8;
    }

}
