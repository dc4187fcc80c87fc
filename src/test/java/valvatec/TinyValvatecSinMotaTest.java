/*
 * Starts TinyValvatec before any mote process exists. It checks that the window still opens, logs
 * every initial query, and reports a send failure on standard error. It then starts the mote and
 * expects the running program to reach it: a periodic configuration query arrives, and Consultar
 * Parametros fills the light minimum with the mote's 200.
 */
package valvatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static valvatec.Programa.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The program started while nothing listens on port 9002, then the mote coming up. */
class TinyValvatecSinMotaTest {

	@AfterAll
	static void parar() throws Exception {
		pararMota();
	}

	@Test
	void sinMotaCadaEnvioFallaYLaVentanaSigueHastaQueLaMotaAparece() throws Exception {
		ByteArrayOutputStream errores = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(errores, true));
		try {
			TinyValvatec.main(new String[0]);
			esperar("se abra la ventana", () -> ControlRemoto.frame != null && ControlRemoto.frame.isShowing());
			assertEquals("ControlRemoto", ControlRemoto.frame.getTitle());
			assertTrue(ControlRemoto.frame.getContentPane() instanceof ControlRemoto);
			esperar("falle el envio de las consultas iniciales",
					() -> registro().contains("Send SENSORSMSG: Consulta sensores TEMPERATURA y LUMINOSIDAD."));
			assertTrue(errores.toString().contains("No se ha podido enviar el mensaje."));
		} finally {
			System.setErr(err);
		}

		arrancarMota();
		// Any of the three configuration queries proves that a send got through.
		esperarMota(0, "recibido (TempMsg|PhotoMsg|TimerMsg) moteId=0 .* consulta=1");
		JTextField tfPhotoMin = campo("tfPhotoMin");
		pulsar(control("Consultar Parametros"));
		esperar("se muestre el minimo de la mota", () -> tfPhotoMin.getText().equals("200"));
	}
}
