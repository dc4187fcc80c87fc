/*
 * Helpers shared by the window tests. A child JVM runs mota.MotaSimulada on the test class path, a
 * daemon thread copies each of its output lines with a timestamp into mota, and orden writes to
 * its standard input. esperarMota finds the mote's reactions and returns an index to search on
 * from, while esperar polls window state; both fail after 30 s. Window fields are read by
 * reflection on ControlRemoto.getContentPane(), and input goes through one Robot that pulsar
 * creates on first use, so tecla needs an earlier pulsar.
 */
package valvatec;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user does: the mote stand-in runs as its own process on port 9002,
 * fed orders on its standard input, and the window is used with real mouse clicks and keys.
 */
final class Programa {

	/**
	 * Milliseconds; esperar doubles it, so each wait gives up after 30 s.
	 */
	static final long ESPERA = 15000;

	record Linea(long instante, String texto) {
	}

	/**
	 * CopyOnWriteArrayList lets tests index and take subList while the reader thread appends.
	 */
	static final List<Linea> mota = new CopyOnWriteArrayList<>();
	private static Process proceso;
	private static PrintWriter ordenes;
	private static Robot robot;

	private Programa() {
	}

	static void arrancarMota() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Standard error is merged in so that the mote's exceptions also land in mota.
		proceso = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "mota.MotaSimulada")
				.redirectErrorStream(true).start();
		ordenes = new PrintWriter(proceso.getOutputStream(), true);
		BufferedReader salida = new BufferedReader(new InputStreamReader(proceso.getInputStream()));
		Thread lector = new Thread(() -> {
			try {
				for (String l; (l = salida.readLine()) != null; ) {
					mota.add(new Linea(System.currentTimeMillis(), l));
				}
			} catch (Exception e) {
				mota.add(new Linea(System.currentTimeMillis(), e.toString()));
			}
		});
		lector.setDaemon(true);
		lector.start();
		// The line is printed after the server socket is bound, so the program can connect as soon
		// as this returns.
		esperarMota(0, "escuchando en sf@localhost:9002");
	}

	static void pararMota() throws Exception {
		if (proceso != null) {
			proceso.destroy();
			// waitFor makes sure the process has exited before the next test class starts its own
			// on the same port.
			proceso.waitFor();
		}
	}

	static void orden(String linea) {
		ordenes.println(linea);
	}

	/** Index of the first line of the mote, from desde on, where the pattern texto is found. */
	static int esperarMota(int desde, String texto) {
		Pattern patron = Pattern.compile(texto);
		// A one-element array lets the lambda advance the index across polls, so each poll scans
		// only new lines; the value left there is the matching line's index.
		int[] i = {desde};
		esperar("la mota escriba \"" + texto + "\"", () -> {
			for (; i[0] < mota.size(); i[0]++) {
				// find, not matches, so the pattern may match anywhere in the line.
				if (patron.matcher(mota.get(i[0]).texto()).find()) {
					return true;
				}
			}
			return false;
		});
		return i[0];
	}

	static void esperar(String que, BooleanSupplier condicion) {
		long fin = System.currentTimeMillis() + ESPERA * 2;
		// Polls every 20 ms; fail throws, which ends the loop.
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				fail("No se ha visto que " + que);
			}
			dormir(20);
		}
	}

	static void dormir(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T campo(String nombre) {
		try {
			// getDeclaredField sees only fields declared in ControlRemoto itself; setAccessible
			// opens private ones.
			java.lang.reflect.Field f = ControlRemoto.class.getDeclaredField(nombre);
			f.setAccessible(true);
			return (T) f.get(ControlRemoto.getContentPane());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static String registro() {
		return Programa.<javax.swing.JTextArea>campo("taEventos").getText();
	}

	static String decimales(double d) {
		// Always two decimals, in the default locale's format; for example, 25.15625 gives 25.16.
		return new DecimalFormat("#0.00").format(d);
	}

	/** The button, radio or combo of the window whose action command is comando. */
	@SuppressWarnings("unchecked")
	static <T extends Component> T control(String comando) {
		T c = (T) buscar(ControlRemoto.frame, x -> (x instanceof AbstractButton b && comando.equals(b.getActionCommand()))
				|| (x instanceof JComboBox<?> cb && comando.equals(cb.getActionCommand())));
		if (c == null) {
			fail("No hay control " + comando);
		}
		return c;
	}

	private static Component buscar(Container padre, Predicate<Component> buscado) {
		for (Component c : padre.getComponents()) {
			// Depth-first, with each component tested before its children, so the first match in
			// component order wins.
			Component encontrado = buscado.test(c) ? c : c instanceof Container hijo ? buscar(hijo, buscado) : null;
			if (encontrado != null) {
				return encontrado;
			}
		}
		return null;
	}

	/** A mouse click in the middle of c. */
	static void pulsar(Component c) throws Exception {
		if (robot == null) {
			robot = new Robot();
		}
		Point[] p = new Point[1];
		// Screen position is read on the event thread, and the array carries it out of the lambda.
		SwingUtilities.invokeAndWait(() -> {
			p[0] = c.getLocationOnScreen();
			p[0].translate(c.getWidth() / 2, c.getHeight() / 2);
		});
		robot.mouseMove(p[0].x, p[0].y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Gives the click time to be dispatched.
		dormir(150);
	}

	static void tecla(int codigo) {
		robot.keyPress(codigo);
		robot.keyRelease(codigo);
	}

	/** Clicks into the field, then puts texto in it as typed. */
	static void escribir(JTextField f, String texto) throws Exception {
		pulsar(f);
		// Clicking first gives the field focus, so a later Enter, or a click on another field,
		// acts on this field.
		esperar("el campo tenga el foco", f::isFocusOwner);
		SwingUtilities.invokeAndWait(() -> f.setText(texto));
	}

	static void seleccionar(String combo, String valor) throws Exception {
		// setSelectedItem fires the combo's action listeners, as a user's choice would.
		SwingUtilities.invokeAndWait(() -> Programa.<JComboBox<?>>control(combo).setSelectedItem(valor));
	}

	/** Waits for the error dialog titulo, closes it with its button and returns its message. */
	static String cerrarDialogo(String titulo) throws Exception {
		JDialog[] d = new JDialog[1];
		esperar("aparezca el dialogo " + titulo, () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog j && j.isShowing() && titulo.equals(j.getTitle())) {
					d[0] = j;
				}
			}
			return d[0] != null;
		});
		// Dialogs built by JOptionPane hold the option pane as the content pane's first component.
		JOptionPane panel = (JOptionPane) d[0].getContentPane().getComponent(0);
		// Clicks the first button found, which for a one-button message dialog is its only button.
		SwingUtilities.invokeAndWait(() -> ((JButton) buscar(panel, c -> c instanceof JButton)).doClick());
		esperar("se cierre el dialogo", () -> !d[0].isShowing());
		return (String) panel.getMessage();
	}
}
