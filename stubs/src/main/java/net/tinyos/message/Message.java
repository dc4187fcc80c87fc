/*
 * Stand-in for the TinyOS Java API (net.tinyos.message.Message), written from the project's
 * callers: a message payload, read and written big-endian by bit offset and bit length.
 */
package net.tinyos.message;

import java.util.Arrays;

/**
 * Reads and writes big-endian bit fields inside a window of data_length bytes, starting at
 * base_offset, over a byte array that views share rather than copy; any bit past the window throws
 * ArrayIndexOutOfBoundsException.
 */
public class Message {

	private final byte[] datos;
	private final int base;
	private final int longitud;
	private int tipo;

	public Message(int data_length) {
		this(new byte[data_length], 0, data_length);
	}

	public Message(int data_length, int base_offset) {
		this(new byte[base_offset + data_length], base_offset, data_length);
	}

	public Message(byte[] data) {
		this(data, 0, data.length);
	}

	public Message(byte[] data, int base_offset) {
		this(data, base_offset, data.length - base_offset);
	}

	public Message(byte[] data, int base_offset, int data_length) {
		datos = data;
		base = base_offset;
		longitud = data_length;
	}

	/** A view on msg's bytes, starting base_offset bytes into its payload. */
	public Message(Message msg, int base_offset, int data_length) {
		this(msg.datos, msg.base + base_offset, data_length);
	}

	public int amType() {
		return tipo;
	}

	public void amTypeSet(int type) {
		tipo = type;
	}

	byte[] carga() {
		return Arrays.copyOfRange(datos, base, base + longitud);
	}

	public long getUIntBEElement(int offset, int length) {
		long valor = 0;
		for (int i = 0; i < length; i++) {
			int bit = offset + i;
			valor = (valor << 1) | ((datos[posicion(bit)] >> (7 - bit % 8)) & 1);
		}
		return valor;
	}

	public long getSIntBEElement(int offset, int length) {
		return (getUIntBEElement(offset, length) << (64 - length)) >> (64 - length);
	}

	public void setUIntBEElement(int offset, int length, long val) {
		for (int i = length - 1; i >= 0; i--, val >>= 1) {
			int bit = offset + i;
			int mascara = 1 << (7 - bit % 8);
			datos[posicion(bit)] = (byte) ((val & 1) != 0 ? datos[posicion(bit)] | mascara : datos[posicion(bit)] & ~mascara);
		}
	}

	public void setSIntBEElement(int offset, int length, long val) {
		setUIntBEElement(offset, length, val);
	}

	private int posicion(int bit) {
		if (bit / 8 >= longitud) {
			throw new ArrayIndexOutOfBoundsException("Bit " + bit + " fuera de un mensaje de " + longitud + " bytes");
		}
		return base + bit / 8;
	}
}
