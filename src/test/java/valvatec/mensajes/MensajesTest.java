/*
 * Checks the message classes' byte layout: fields are stored high byte first in their own widths,
 * tipo reads 255 back while consulta reads -1, tempor keeps a value above the int range, and
 * toString on a short payload omits tempMax.
 */
package valvatec.mensajes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MensajesTest {

	@Test
	void losCamposOcupanSusBytesConSuSigno() {
		byte[] carga = new byte[SensorsMsg.DEFAULT_MESSAGE_SIZE];
		SensorsMsg sensores = new SensorsMsg(carga);
		sensores.set_moteId(300);
		sensores.set_countsTemp(0x0102);
		sensores.set_countsPhoto(0x0304);
		sensores.set_countsBat(0x0506);
		sensores.set_vrefmilivolts(0x0708);
		sensores.set_tipo((short) 255);
		// 300 is 0x012C, so moteId takes the bytes 1 and 44; each count that follows takes two
		// bytes, high byte first, and tipo takes the eleventh byte.
		assertArrayEquals(new byte[] {1, 44, 1, 2, 3, 4, 5, 6, 7, 8, (byte) 255}, carga);
		assertEquals(300, sensores.get_moteId());
		assertEquals(255, sensores.get_tipo());

		TimerMsg timer = new TimerMsg();
		timer.set_tempor(3000000000L);
		timer.set_consulta((byte) -1);
		assertEquals(3000000000L, timer.get_tempor());
		assertEquals(-1, timer.get_consulta());
		assertEquals(TimerMsg.AM_TYPE, new TimerMsg(new byte[7]).amType());

		String corto = new TempMsg(new byte[5]).toString();
		assertTrue(corto.contains("[tempMin=0x0]"), corto);
		assertFalse(corto.contains("tempMax"), corto);
	}
}
