/*
 * Exercises each job of the ControlRemoto window against the MotaSimulada process, which is
 * launched once for the class with TinyValvatec.main. Tests run in @Order sequence and share
 * state: values one test sets in the mote or the window are what later tests expect, such as the
 * 120 s interval and the 15/38 limits that test 8 reads. Each step clicks or types through
 * Programa. It then waits for the matching line in the mote's output and for the window's log or
 * fields.
 */
package valvatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static valvatec.Programa.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Each job of the window, run against the mote stand-in through the program as TinyValvatec.main starts it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ControlRemotoTest {

	/**
	 * Fetched once by reflection after the window shows, then read by every test, so each test
	 * sees what earlier tests left in them.
	 */
	private static JTextField tfTemp, tfPhoto, tfHall, tfTimer, tfPhotoMin, tfTempMin, tfTempMax;

	@BeforeAll
	static void arrancar() throws Exception {
		// The mote must be listening before TinyValvatec.main, so that the window's first queries
		// find the port open.
		arrancarMota();
		TinyValvatec.main(new String[0]);
		esperar("se abra la ventana", () -> ControlRemoto.frame != null && ControlRemoto.frame.isShowing());
		tfTemp = campo("tfTemp");
		tfPhoto = campo("tfPhoto");
		tfHall = campo("tfHall");
		tfTimer = campo("tfTimer");
		tfPhotoMin = campo("tfPhotoMin");
		tfTempMin = campo("tfTempMin");
		tfTempMax = campo("tfTempMax");
	}

	@AfterAll
	static void parar() throws Exception {
		pararMota();
	}

	/**
	 * Uses the mote's default 2405 mV reference.
	 */
	private static double celsius(int counts) {
		return celsius(counts, 2.405);
	}

	private static double celsius(int counts, double vref) {
		// volts = counts / 1024 * vref, then (volts - 0.5) / 0.01 gives degrees; for example, 320
		// counts give 0.3125 * 2.405 = 0.7516 V, which is 25.16 degrees.
		return (counts / 1024.0 * vref - 0.5) / 0.01;
	}

	@Test
	@Order(1)
	void alActivarseLaVentanaConsultaLaConfiguracionYAmbosSensores() throws Exception {
		assertEquals("ControlRemoto", ControlRemoto.frame.getTitle());
		assertTrue(ControlRemoto.frame.getContentPane() instanceof ControlRemoto);
		// Each search starts at the previous match, so the requests must come in this order:
		// timer, light minimum, temperature limits, then one reading of both sensors (tipo 3).
		int i = esperarMota(0, "recibido TimerMsg moteId=0 tempor=0 consulta=1");
		i = esperarMota(i, "recibido PhotoMsg moteId=0 photoMin=0 consulta=1");
		i = esperarMota(i, "recibido TempMsg moteId=0 tempMin=0 tempMax=0 consulta=1");
		esperarMota(i, "recibido SensorsMsg moteId=0 countsTemp=0 countsPhoto=0 countsBat=0 vrefmilivolts=0 tipo=3");
		// With the mote's defaults (320 counts, 500 light, 10 s, minimum 200, limits 15 and 27),
		// the fields must show exactly these values in decimales format.
		esperar("se muestre la temperatura", () -> tfTemp.getText().equals(decimales(celsius(320))));
		assertEquals("500", tfPhoto.getText());
		assertEquals("10", tfTimer.getText());
		assertEquals("200", tfPhotoMin.getText());
		assertEquals(decimales(15), tfTempMin.getText());
		assertEquals(decimales(27), tfTempMax.getText());
		for (String linea : List.of("Send TIMERMSG: Consulta valor temporizador.",
				"CONSULTA VALOR. Mota_ID 1. Intervalo muestreo: 10 segundos.",
				"Send PHOTOMSG: Consulta valor MIN fotosensor.", "CONSULTA VALOR MINIMO. Mota_ID 1. Valor MIN: 200.",
				"Send TEMPMSG: Consulta valor MIN/MAX temperatura.",
				"CONSULTA VALORES MIN/MAX. Mota_ID 1. Valor MIN: 15. Valor MAX: 27.",
				"Send SENSORSMSG: Consulta sensores TEMPERATURA y LUMINOSIDAD.", "Tipo: CONSULTA LUZ/TEMPERATURA")) {
			esperar("se registre " + linea, () -> registro().contains(linea));
		}
	}

	@Test
	@Order(2)
	void lasLecturasPeriodicasMuestranTemperaturaLuzYAlarmas() throws Exception {
		int i = mota.size();
		orden("temp 200");
		orden("photo 100");
		// 600 battery counts at 2.405 V, doubled, print as 2.82.
		String vcc = "VCC:" + decimales(600 / 1024.0 * 2.405 * 2);
		esperar("llegue una lectura periodica",
				() -> registro().contains(vcc + "\tC_PHOTO:100\tTEMP:" + decimales(celsius(200))));
		// The new values must come from the mote's periodic send, because no SensorsMsg request
		// may reach the mote during this test.
		assertFalse(mota.subList(i, mota.size()).stream().anyMatch(l -> l.texto().startsWith("recibido SensorsMsg")));
		assertEquals(decimales(celsius(200)), tfTemp.getText());
		// -3.03 degrees is under the 15 minimum, so the field is yellow; 100 light is under the
		// 200 minimum, so it is red.
		assertEquals(Color.YELLOW, tfTemp.getBackground());
		assertEquals("100", tfPhoto.getText());
		assertEquals(Color.RED, tfPhoto.getBackground());

		orden("temp 400");
		orden("photo 500");
		esperar("llegue otra lectura periodica",
				() -> registro().contains(vcc + "\tC_PHOTO:500\tTEMP:" + decimales(celsius(400))));
		Set<Color> fondos = new HashSet<>();
		// 43.95 degrees is over the 27 maximum, and 20 samples over two seconds must see both
		// yellow and white, which means the field alternates.
		for (int n = 0; n < 20; n++, dormir(100)) {
			fondos.add(tfTemp.getBackground());
		}
		assertEquals(Set.of(Color.YELLOW, Color.WHITE), fondos);
		assertEquals(Color.WHITE, tfPhoto.getBackground());
		orden("temp 320");
	}

	@Test
	@Order(3)
	void losBotonesDeSensorPidenUnaLecturaCadaUno() throws Exception {
		orden("temp 300");
		orden("vref 3000");
		int i = mota.size();
		// The finally block puts the 2405 mV reference back even if an assertion fails, because
		// later expected texts assume 2.405 V.
		try {
			pulsar(control("Sensor Temperatura"));
			esperarMota(i, "recibido SensorsMsg moteId=0 countsTemp=0 countsPhoto=0 countsBat=0 vrefmilivolts=0 tipo=2");
			// With 3 V, 300 counts give (0.293 * 3 - 0.5) / 0.01 = 37.89 degrees, so the window
			// must use the reference carried in each reading.
			String temp = decimales(celsius(300, 3.0));
			esperar("se registre la temperatura con la referencia de 3 V", () -> registro()
					.contains("Tipo: CONSULTA TEMPERATURA\tVCC:" + decimales(600 / 1024.0 * 3.0 * 2) + "\tTEMP:" + temp));
			assertEquals(temp, tfTemp.getText());
		} finally {
			orden("vref 2405");
		}

		orden("photo 321");
		i = mota.size();
		pulsar(control("Sensor Luminosidad"));
		esperarMota(i, "recibido SensorsMsg moteId=0 countsTemp=0 countsPhoto=0 countsBat=0 vrefmilivolts=0 tipo=1");
		esperar("se registre la luminosidad",
				() -> registro().contains("Tipo: CONSULTA FOTOSENSOR\tVCC:" + decimales(600 / 1024.0 * 2.405 * 2) + "\tC_PHOTO:321"));
		assertEquals("321", tfPhoto.getText());
	}

	@Test
	@Order(4)
	void consultarParametrosPideYMuestraLosTresValores() throws Exception {
		int i = mota.size();
		pulsar(control("Consultar Parametros"));
		long antes = System.currentTimeMillis();
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(System.currentTimeMillis() - antes < 1000, "la ventana no responde durante la consulta");
		i = esperarMota(i, "recibido TimerMsg moteId=0 tempor=0 consulta=1");
		i = esperarMota(i, "recibido PhotoMsg moteId=0 photoMin=0 consulta=1");
		// The third step waits for the mote's reply rather than the request, so the log check
		// below starts after the answer was sent.
		esperarMota(i, "enviado TempMsg moteId=1 tempMin=15 tempMax=27 consulta=1");
		// lastIndexOf is needed because test 1 already left an earlier request and answer in the
		// log.
		esperar("se registre la respuesta", () -> registro().lastIndexOf("CONSULTA VALORES MIN/MAX") > registro().lastIndexOf("Send TEMPMSG: Consulta"));
	}

	@Test
	@Order(5)
	void pararMuestreoDetieneLaMota() throws Exception {
		int i = mota.size();
		pulsar(control("Parar Muestreo"));
		// Stopping is a TimerMsg with tempor 0 and consulta 0; with a period of 0 the mote sends
		// no more periodic readings.
		esperarMota(i, "recibido TimerMsg moteId=0 tempor=0 consulta=0");
		esperar("se registre la parada", () -> registro().contains("MENSAJE TIMERMSG-> Tipo: PARADA MUESTREO."));
		assertEquals("---", tfTemp.getText());
		assertEquals(Color.RED, tfTemp.getBackground());
		assertEquals("---", tfPhoto.getText());
		assertEquals(Color.RED, tfPhoto.getBackground());
		assertEquals("00", tfTimer.getText());
		assertEquals(Color.RED, tfTimer.getBackground());

		// Clicking the interval field and then another field makes the interval field lose focus
		// holding 00, which must raise Error Timer and restore the 10 s minimum. The dialog takes
		// the focus, so tfPhotoMin is clicked again.
		pulsar(tfTimer);
		pulsar(tfPhotoMin);
		cerrarDialogo("Error Timer");
		esperar("el intervalo vuelva al minimo", () -> tfTimer.getText().equals("10"));
		pulsar(tfPhotoMin);
		esperar("el foco deje el intervalo", tfPhotoMin::isFocusOwner);
	}

	/** Types texto into campo and presses comando: the mote gets enMota and the window logs its answer. */
	private static void cambiar(JTextField campo, String texto, String comando, String enMota, String respuesta)
			throws Exception {
		int i = mota.size();
		escribir(campo, texto);
		pulsar(control(comando));
		esperarMota(i, enMota);
		esperar("se registre " + respuesta, () -> registro().contains(respuesta));
	}

	/** Types a bad texto into campo and presses comando: the error dialog comes, the default comes back, nothing is sent. */
	private static String rechazar(JTextField campo, String texto, String comando, String titulo, String porDefecto)
			throws Exception {
		int i = mota.size();
		escribir(campo, texto);
		pulsar(control(comando));
		String mensaje = cerrarDialogo(titulo);
		esperar("vuelva el valor por defecto", () -> campo.getText().equals(porDefecto));
		// Half a second lets any late send reach the mote's output before the check that no change
		// (consulta=0) was sent.
		dormir(500);
		assertFalse(mota.subList(i, mota.size()).stream().anyMatch(l -> l.texto().contains("consulta=0")));
		return mensaje;
	}

	@Test
	@Order(6)
	void elIntervaloSeCambiaEnSegundosYMinutos() throws Exception {
		// The mote gets the interval in milliseconds: 15 s is 15000, and 2 minutes below is
		// 120000.
		cambiar(tfTimer, "15", ControlRemoto.CAMBIAR_TIMER, "recibido TimerMsg moteId=0 tempor=15000 consulta=0",
				"MODIFICAR INTERVALO. Mota_ID 1. Intervalo muestreo: 15 segundos.");
		assertEquals(Color.WHITE, tfTimer.getBackground());
		seleccionar(ControlRemoto.COMBO_TIEMPO, "Minutos");
		cambiar(tfTimer, "2", ControlRemoto.CAMBIAR_TIMER, "recibido TimerMsg moteId=0 tempor=120000 consulta=0",
				"Intervalo muestreo: 120 segundos.");
		assertEquals("Debe introducir un valor entre 1 y 60 (minutos).",
				rechazar(tfTimer, "61", ControlRemoto.CAMBIAR_TIMER, "Error Timer", "02"));
		seleccionar(ControlRemoto.COMBO_TIEMPO, "Segundos");
	}

	@Test
	@Order(7)
	void elMinimoDeLuzYLosLimitesDeTemperaturaSeCambian() throws Exception {
		cambiar(tfPhotoMin, "150", ControlRemoto.CAMBIAR_MIN_PHOTO, "recibido PhotoMsg moteId=0 photoMin=150 consulta=0",
				"MODIFICAR VALOR MINIMO. Mota_ID 1. Valor MIN: 150.");
		assertEquals("Debe introducir un valor entre 0 y 999.",
				rechazar(tfPhotoMin, "abc", ControlRemoto.CAMBIAR_MIN_PHOTO, "Error MIN Luminosidad", "150"));

		// Both limits always travel together: changing the minimum sends the stored maximum 27,
		// and changing the maximum sends the new minimum 10.
		cambiar(tfTempMin, "10", ControlRemoto.CAMBIAR_MIN_TEMP, "recibido TempMsg moteId=0 tempMin=10 tempMax=27 consulta=0",
				"MODIFICAR VALORES MIN/MAX. Mota_ID 1. Valor MIN: 10. Valor MAX: 27.");
		cambiar(tfTempMax, "30", ControlRemoto.CAMBIAR_MAX_TEMP, "recibido TempMsg moteId=0 tempMin=10 tempMax=30 consulta=0",
				"Valor MIN: 10. Valor MAX: 30.");

		seleccionar(ControlRemoto.COMBO_TEMPERATURA, "Grados Farenheit");
		// In Fahrenheit the window converts before sending: (77 - 32) * 5 / 9 = 25.
		cambiar(tfTempMin, "77", ControlRemoto.CAMBIAR_MIN_TEMP, "recibido TempMsg moteId=0 tempMin=25 tempMax=30 consulta=0",
				"Valor MIN: 25. Valor MAX: 30.");
		assertEquals("Debe introducir un valor entre " + decimales(77) + " y " + decimales(210) + ".",
				rechazar(tfTempMax, "70", ControlRemoto.CAMBIAR_MAX_TEMP, "Error MAX temperatura", decimales(86)));
		cambiar(tfTempMin, "59", ControlRemoto.CAMBIAR_MIN_TEMP, "recibido TempMsg moteId=0 tempMin=15 tempMax=30 consulta=0",
				"Valor MIN: 15. Valor MAX: 30.");
		// 100 °F is 37.78 °C and reaches the mote as 38. The field then shows 38 converted back,
		// 100.40, not the 100 that was typed.
		cambiar(tfTempMax, "100", ControlRemoto.CAMBIAR_MAX_TEMP, "recibido TempMsg moteId=0 tempMin=15 tempMax=38 consulta=0",
				"Valor MIN: 15. Valor MAX: 38.");
		assertEquals(decimales(38 * 9 / 5.0 + 32), tfTempMax.getText());
		assertEquals("Debe introducir un valor entre " + decimales(32) + " y " + decimales(86) + ".",
				rechazar(tfTempMin, "200", ControlRemoto.CAMBIAR_MIN_TEMP, "Error MIN Temperatura", decimales(59)));

		seleccionar(ControlRemoto.COMBO_TEMPERATURA, "Grados Celsius");
		rechazar(tfTempMax, "abc", ControlRemoto.CAMBIAR_MAX_TEMP, "Error MAX temperatura", decimales(38));
	}

	@Test
	@Order(8)
	void lasUnidadesVuelvenAMostrarLosValoresGuardados() throws Exception {
		orden("temp 320");
		pulsar(control("Sensor Temperatura"));
		esperar("se muestre la temperatura", () -> tfTemp.getText().equals(decimales(celsius(320))));
		seleccionar(ControlRemoto.COMBO_TEMPERATURA, "Grados Farenheit");
		// Switching units redraws the stored values without asking the mote: 25.15625 °C becomes
		// 77.28 °F, and the limits 15 and 38 become 59 and 100.40.
		assertEquals(decimales(celsius(320) * 9 / 5 + 32), tfTemp.getText());
		assertEquals(decimales(59), tfTempMin.getText());
		assertEquals(decimales(100.4), tfTempMax.getText());
		seleccionar(ControlRemoto.COMBO_TEMPERATURA, "Grados Celsius");
		assertEquals(decimales(celsius(320)), tfTemp.getText());
		assertEquals(decimales(15), tfTempMin.getText());

		seleccionar(ControlRemoto.COMBO_TIEMPO, "Minutos");
		assertEquals("02", tfTimer.getText());
		seleccionar(ControlRemoto.COMBO_TIEMPO, "Segundos");
		assertEquals("120", tfTimer.getText());
	}

	@Test
	@Order(9)
	void elWatchdogConsultaUnaConfiguracionCadaSieteSegundos() {
		// Each of the three consecutive configuration queries is searched for from after the
		// previous one.
		int i = esperarMota(mota.size(), "recibido .* consulta=1");
		int j = esperarMota(i + 1, "recibido .* consulta=1");
		int k = esperarMota(j + 1, "recibido .* consulta=1");
		List<String> orden = List.of("TempMsg", "PhotoMsg", "TimerMsg");
		// The word after "recibido" names the type; the next two queries must follow in the cycle
		// TempMsg, PhotoMsg, TimerMsg, wrapping around.
		int primero = orden.indexOf(mota.get(i).texto().split(" ")[1]);
		for (int n : new int[] {j, k}) {
			primero = (primero + 1) % 3;
			assertTrue(mota.get(n).texto().startsWith("recibido " + orden.get(primero)), mota.get(n).texto());
			// j is timed from i and k from j, and each gap must be 7 s within 1 s.
			long intervalo = mota.get(n).instante() - mota.get(n == j ? i : j).instante();
			assertTrue(Math.abs(intervalo - 7000) < 1000, "intervalo " + intervalo);
		}
	}

	@Test
	@Order(10)
	void elSensorHallSeMuestraYSeConfirma() {
		int i = mota.size();
		orden("hall");
		// The mote sends hallOn 1; the window must show On in green, answer with hallOn 0, and
		// then show Off in white.
		esperar("se muestre On en verde", () -> tfHall.getText().equals("On") && tfHall.getBackground().equals(Color.GREEN));
		esperarMota(i, "recibido HallMsg moteId=0 hallOn=0");
		esperar("se muestre Off", () -> tfHall.getText().equals("Off") && tfHall.getBackground().equals(Color.WHITE));
		assertTrue(registro().contains("MENSAJE HALLMSG-> Tipo: ACTIVAR SENSOR HALL. Mota_ID 1. Estado: 1."));
		assertTrue(registro().contains("Envio HALLMSG: Respuesta confirmacion mensaje Efecto HALL."));
	}

	@Test
	@Order(11)
	void elRegistroSeVaciaAlPasarDe200Lineas() throws Exception {
		javax.swing.JTextArea registro = campo("taEventos");
		// One event-thread task keeps other messages from interleaving; if an assertion fails
		// inside it, invokeAndWait throws and the test fails.
		SwingUtilities.invokeAndWait(() -> {
			for (int n = 0; n <= 100; n++) {
				ControlRemoto.getContentPane().registrarMensaje("linea " + n);
				assertTrue(registro.getLineCount() <= 200, "lineas " + registro.getLineCount());
			}
		});
		// The test relies on earlier tests having logged enough lines that these 101 push the log
		// past 200, emptying it after "linea 0" was added.
		assertFalse(registro().contains("linea 0\n"));
	}

	@Test
	@Order(12)
	void laTeclaIntroValidaElCampo() throws Exception {
		escribir(tfTempMax, "150");
		tecla(KeyEvent.VK_ENTER);
		cerrarDialogo("Error MAX temperatura");
		esperar("vuelva el valor por defecto", () -> tfTempMax.getText().equals(decimales(38)));
	}

	@Test
	@Order(13)
	void elSelectorDeColorCambiaElBanner() throws Exception {
		ControlRemoto ventana = ControlRemoto.getContentPane();
		SwingUtilities.invokeAndWait(() -> ventana.tcc.setColor(Color.MAGENTA));
		assertEquals(Color.MAGENTA, ventana.banner.getForeground());
	}

	@Test
	@Order(14)
	void lasAparienciasSeAplicanALaVentana() throws Exception {
		for (String[] apariencia : new String[][] {{"Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel"},
				{"System", UIManager.getSystemLookAndFeelClassName()}, {"Metal", "javax.swing.plaf.metal.MetalLookAndFeel"}}) {
			// Each look and feel is picked by the control whose action command is its name; Metal
			// comes last and stays in force.
			pulsar(control(apariencia[0]));
			esperar("se aplique " + apariencia[0], () -> UIManager.getLookAndFeel().getClass().getName().equals(apariencia[1]));
			assertTrue(ControlRemoto.frame.isShowing());
		}
	}
}
