package valvatec.mensajes;

import net.tinyos.message.Message;

/**
 * Payload for active message type 40. Layout, big-endian: moteId 0-1, countsTemp 2-3, countsPhoto
 * 4-5, countsBat 6-7, vrefmilivolts 8-9, tipo 10.
 */
public class SensorsMsg extends Message {
    
    /**
     * Sum of the field sizes: five 16-bit fields plus one byte, 5 * 2 + 1 = 11 bytes. The
     * no-argument and Message-based constructors take their length from here, so this value must
     * change with the layout.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 11;
    public static final int AM_TYPE = 40;
    
    public SensorsMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // Every constructor sets the type, so an instance carries type 40 however it was built.
        amTypeSet(AM_TYPE);
    }

    public SensorsMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    public SensorsMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    public SensorsMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    public SensorsMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    public SensorsMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public SensorsMsg(Message msg, int base_offset) {
        // The view gets DEFAULT_MESSAGE_SIZE as its length. For example, base_offset 4 gives an
        // 11-byte view starting at byte 4 of msg.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    public SensorsMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    public String toString() {
        String s = "Message <SensorsMsg> \n";
        // A buffer that ends before a field's last byte throws here. Catching the exception per
        // field lets a short message still print the fields it does hold. Every field here is read
        // unsigned, so nothing prints sign-extended.
        try {
            s += "  [moteId=0x"+Long.toHexString(get_moteId())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [countsTemp=0x"+Long.toHexString(get_countsTemp())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [countsPhoto=0x"+Long.toHexString(get_countsPhoto())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [countsBat=0x"+Long.toHexString(get_countsBat())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [vrefmilivolts=0x"+Long.toHexString(get_vrefmilivolts())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
try {
            s += "  [tipo=0x"+Long.toHexString(get_tipo())+"]\n";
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
        // Every field of this message reports unsigned, which matches the unsigned reads the
        // getters use.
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
    // Accessor methods for field: countsTemp
    //   Field type: int
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'countsTemp' is signed (false).
     */
    public static boolean isSigned_countsTemp() {
        return false;
    }

    /**
     * Return whether the field 'countsTemp' is an array (false).
     */
    public static boolean isArray_countsTemp() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'countsTemp'
     */
    public static int offset_countsTemp() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'countsTemp'
     */
    public static int offsetBits_countsTemp() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'countsTemp'
     */
    public int get_countsTemp() {
        // countsTemp, countsPhoto and countsBat all come back as the raw 16-bit value, 0 to 65535.
        // No conversion to units is done in this class.
        return (int)getUIntBEElement(offsetBits_countsTemp(), 16);
    }

    /**
     * Set the value of the field 'countsTemp'
     */
    public void set_countsTemp(int value) {
        setUIntBEElement(offsetBits_countsTemp(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'countsTemp'
     */
    public static int size_countsTemp() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'countsTemp'
     */
    public static int sizeBits_countsTemp() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: countsPhoto
    //   Field type: int
    //   Offset (bits): 32
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'countsPhoto' is signed (false).
     */
    public static boolean isSigned_countsPhoto() {
        return false;
    }

    /**
     * Return whether the field 'countsPhoto' is an array (false).
     */
    public static boolean isArray_countsPhoto() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'countsPhoto'
     */
    public static int offset_countsPhoto() {
        return (32 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'countsPhoto'
     */
    public static int offsetBits_countsPhoto() {
        return 32;
    }

    /**
     * Return the value (as a int) of the field 'countsPhoto'
     */
    public int get_countsPhoto() {
        return (int)getUIntBEElement(offsetBits_countsPhoto(), 16);
    }

    /**
     * Set the value of the field 'countsPhoto'
     */
    public void set_countsPhoto(int value) {
        setUIntBEElement(offsetBits_countsPhoto(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'countsPhoto'
     */
    public static int size_countsPhoto() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'countsPhoto'
     */
    public static int sizeBits_countsPhoto() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: countsBat
    //   Field type: int
    //   Offset (bits): 48
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'countsBat' is signed (false).
     */
    public static boolean isSigned_countsBat() {
        return false;
    }

    /**
     * Return whether the field 'countsBat' is an array (false).
     */
    public static boolean isArray_countsBat() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'countsBat'
     */
    public static int offset_countsBat() {
        // 48 bits / 8 = byte 6, the start of countsBat.
        return (48 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'countsBat'
     */
    public static int offsetBits_countsBat() {
        return 48;
    }

    /**
     * Return the value (as a int) of the field 'countsBat'
     */
    public int get_countsBat() {
        return (int)getUIntBEElement(offsetBits_countsBat(), 16);
    }

    /**
     * Set the value of the field 'countsBat'
     */
    public void set_countsBat(int value) {
        setUIntBEElement(offsetBits_countsBat(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'countsBat'
     */
    public static int size_countsBat() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'countsBat'
     */
    public static int sizeBits_countsBat() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: vrefmilivolts
    //   Field type: int
    //   Offset (bits): 64
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'vrefmilivolts' is signed (false).
     */
    public static boolean isSigned_vrefmilivolts() {
        return false;
    }

    /**
     * Return whether the field 'vrefmilivolts' is an array (false).
     */
    public static boolean isArray_vrefmilivolts() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'vrefmilivolts'
     */
    public static int offset_vrefmilivolts() {
        return (64 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'vrefmilivolts'
     */
    public static int offsetBits_vrefmilivolts() {
        return 64;
    }

    /**
     * Return the value (as a int) of the field 'vrefmilivolts'
     */
    public int get_vrefmilivolts() {
        // vrefmilivolts is read like the count fields: 16 unsigned bits, 0 to 65535. A raw 0x0CE4
        // reads as 3300.
        return (int)getUIntBEElement(offsetBits_vrefmilivolts(), 16);
    }

    /**
     * Set the value of the field 'vrefmilivolts'
     */
    public void set_vrefmilivolts(int value) {
        setUIntBEElement(offsetBits_vrefmilivolts(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'vrefmilivolts'
     */
    public static int size_vrefmilivolts() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'vrefmilivolts'
     */
    public static int sizeBits_vrefmilivolts() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: tipo
    //   Field type: short
    //   Offset (bits): 80
    //   Size (bits): 8
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'tipo' is signed (false).
     */
    public static boolean isSigned_tipo() {
        return false;
    }

    /**
     * Return whether the field 'tipo' is an array (false).
     */
    public static boolean isArray_tipo() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'tipo'
     */
    public static int offset_tipo() {
        // 80 bits / 8 = byte 10, the last byte of the default 11.
        return (80 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'tipo'
     */
    public static int offsetBits_tipo() {
        return 80;
    }

    /**
     * Return the value (as a short) of the field 'tipo'
     */
    public short get_tipo() {
        // Eight unsigned bits go into a short, so the result is always 0 to 255. A raw 0xFF reads
        // as 255; a byte would have given -1.
        return (short)getUIntBEElement(offsetBits_tipo(), 8);
    }

    /**
     * Set the value of the field 'tipo'
     */
    public void set_tipo(short value) {
        setUIntBEElement(offsetBits_tipo(), 8, value);
    }

    /**
     * Return the size, in bytes, of the field 'tipo'
     */
    public static int size_tipo() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of the field 'tipo'
     */
    public static int sizeBits_tipo() {
        return 8;
    }

}
