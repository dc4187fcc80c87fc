/*
 * Starts the window through ControlRemoto.main with the mote process already listening. It checks
 * that the window connects with no exception on standard error, stays responsive during its first
 * queries, and shows the mote's 10 s interval.
 */
package valvatec;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static valvatec.Programa.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ControlRemotoMainTest {

	@AfterAll
	static void parar() throws Exception {
		pararMota();
	}

	@Test
	void controlRemotoArrancaElProgramaConSuEnlace() throws Exception {
		arrancarMota();
		// The event thread is still busy when the link opens and the mote sends its first message.
		SwingUtilities.invokeLater(() -> dormir(3000));
		// The hall order goes from a separate thread once the mote logs the connection, so its
		// HallMsg arrives while the event thread is still held by the three-second task queued
		// above.
		new Thread(() -> {
			esperarMota(0, "Programa conectado");
			orden("hall");
		}).start();
		ByteArrayOutputStream errores = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(errores, true));
		try {
			ControlRemoto.main(new String[0]);
			esperar("se abra la ventana", () -> ControlRemoto.frame != null && ControlRemoto.frame.isShowing());
			esperarMota(0, "enviado HallMsg moteId=1 hallOn=1");
		} finally {
			System.setErr(err);
		}
		assertFalse(errores.toString().contains("Exception"), errores.toString());

		esperarMota(0, "recibido TimerMsg moteId=0 tempor=0 consulta=1");
		long antes = System.currentTimeMillis();
		// An empty invokeAndWait times one pass through the event queue; under a second means the
		// initial queries are not holding the event thread.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(System.currentTimeMillis() - antes < 1000, "la ventana no responde durante las consultas iniciales");
		esperarMota(0, "recibido SensorsMsg moteId=0 .* tipo=3");
		JTextField tfTimer = campo("tfTimer");
		esperar("se muestre el intervalo de la mota", () -> tfTimer.getText().equals("10"));
	}
}
