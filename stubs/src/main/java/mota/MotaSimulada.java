/*
 * Stand-in for the serial forwarder and the mote, for running TinyValvatec where neither exists.
 * It listens on loopback (port 9002 unless given) and speaks the TCP framing of the TinyOS API
 * stand-in (net.tinyos.packet.PhoenixSource) to one program at a time. It keeps the mote's
 * configuration and raw readings, answers queries and changes from them, and while its period is
 * above 0 it sends both readings once every period. Standard input takes one order a line (see
 * USO). It prints one line for each message it receives or sends.
 *
 *   java -cp target/classes mota.MotaSimulada [puerto]
 */
package mota;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.tinyos.message.Message;
import net.tinyos.message.MoteIF;
import valvatec.mensajes.HallMsg;
import valvatec.mensajes.PhotoMsg;
import valvatec.mensajes.SensorsMsg;
import valvatec.mensajes.TempMsg;
import valvatec.mensajes.TimerMsg;

public class MotaSimulada {

	private static final String USO = "Ordenes: temp N | photo N | bat N | vref N (N de 0 a 65535) | hall";
	private static final int PUERTO = 9002;
	private static final short AMBOS_SENSORES = 3;

	private final int moteId = 1;
	private long periodo = 10000; // milisegundos
	private int photoMin = 200;
	private int tempMin = 15;
	private int tempMax = 27;
	/**
	 * These counts are not sampled from any sensor. They stay at these values until a temp, photo,
	 * bat or vref order changes them, so every reading sends the same numbers until then.
	 */
	private int countsTemp = 320;
	private int countsPhoto = 500;
	private int countsBat = 600;
	private int vrefmilivolts = 2405;
	private DataOutputStream salida;

	public static void main(String[] args) throws IOException {
		MotaSimulada mota = new MotaSimulada();
		ServerSocket servidor = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : PUERTO, 50,
				InetAddress.getLoopbackAddress());
		System.out.println("Mota " + mota.moteId + " escuchando en sf@localhost:" + servidor.getLocalPort());
		Thread muestreo = new Thread(mota::muestrear, "muestreo");
		muestreo.setDaemon(true);
		muestreo.start();
		Thread ordenes = new Thread(() -> mota.leerOrdenes(new BufferedReader(new InputStreamReader(System.in))), "ordenes");
		ordenes.setDaemon(true);
		ordenes.start();
		mota.atender(servidor);
	}

	private void atender(ServerSocket servidor) throws IOException {
		while (true) {
			// Connections are served one at a time: a second program waits in the accept backlog
			// until this one disconnects, whereas the TinyOS serial forwarder serves several
			// clients at once.
			try (Socket programa = servidor.accept()) {
				DataInputStream entrada = new DataInputStream(new BufferedInputStream(programa.getInputStream()));
				synchronized (this) {
					salida = new DataOutputStream(programa.getOutputStream());
				}
				System.out.println("Programa conectado desde " + programa.getRemoteSocketAddress());
				while (true) {
					int longitud = entrada.readUnsignedByte();
					int amType = entrada.readUnsignedByte();
					// The destination is read and dropped, so every packet is handled as if
					// addressed to this mote; a TinyOS mote's active message layer delivers only
					// packets sent to its own address or to broadcast.
					entrada.readUnsignedShort(); // destino
					byte[] carga = new byte[longitud];
					entrada.readFully(carga);
					recibir(amType, carga);
				}
			} catch (IOException e) {
				System.out.println("Programa desconectado: " + e);
			}
			synchronized (this) {
				salida = null;
			}
		}
	}

	private synchronized void recibir(int amType, byte[] carga) {
		if (amType == TimerMsg.AM_TYPE) {
			TimerMsg m = new TimerMsg(carga);
			imprimir("recibido", m);
			if (m.get_consulta() == 0) {
				periodo = m.get_tempor();
				notifyAll();
			}
			byte[] r = new byte[TimerMsg.DEFAULT_MESSAGE_SIZE];
			TimerMsg respuesta = new TimerMsg(r);
			respuesta.set_moteId(moteId);
			respuesta.set_tempor(periodo);
			respuesta.set_consulta(m.get_consulta());
			enviar(respuesta, r);
		} else if (amType == PhotoMsg.AM_TYPE) {
			PhotoMsg m = new PhotoMsg(carga);
			imprimir("recibido", m);
			if (m.get_consulta() == 0) {
				photoMin = m.get_photoMin();
			}
			byte[] r = new byte[PhotoMsg.DEFAULT_MESSAGE_SIZE];
			PhotoMsg respuesta = new PhotoMsg(r);
			respuesta.set_moteId(moteId);
			respuesta.set_photoMin(photoMin);
			respuesta.set_consulta(m.get_consulta());
			enviar(respuesta, r);
		} else if (amType == TempMsg.AM_TYPE) {
			TempMsg m = new TempMsg(carga);
			imprimir("recibido", m);
			if (m.get_consulta() == 0) {
				tempMin = m.get_tempMin();
				tempMax = m.get_tempMax();
			}
			byte[] r = new byte[TempMsg.DEFAULT_MESSAGE_SIZE];
			TempMsg respuesta = new TempMsg(r);
			respuesta.set_moteId(moteId);
			respuesta.set_tempMin(tempMin);
			respuesta.set_tempMax(tempMax);
			respuesta.set_consulta(m.get_consulta());
			enviar(respuesta, r);
		} else if (amType == SensorsMsg.AM_TYPE) {
			SensorsMsg m = new SensorsMsg(carga);
			imprimir("recibido", m);
			enviarLecturas(m.get_tipo());
		} else if (amType == HallMsg.AM_TYPE) {
			imprimir("recibido", new HallMsg(carga));
		} else {
			System.out.println("recibido paquete desconocido amType=" + amType);
		}
	}

	private synchronized void muestrear() {
		while (true) {
			long espera = periodo;
			try {
				wait(espera);
			} catch (InterruptedException e) {
				return;
			}
			if (espera > 0 && periodo == espera) {
				enviarLecturas(AMBOS_SENSORES);
			}
		}
	}

	private synchronized void enviarLecturas(short tipo) {
		byte[] r = new byte[SensorsMsg.DEFAULT_MESSAGE_SIZE];
		SensorsMsg lecturas = new SensorsMsg(r);
		lecturas.set_moteId(moteId);
		lecturas.set_countsTemp(countsTemp);
		lecturas.set_countsPhoto(countsPhoto);
		lecturas.set_countsBat(countsBat);
		lecturas.set_vrefmilivolts(vrefmilivolts);
		lecturas.set_tipo(tipo);
		enviar(lecturas, r);
	}

	private void leerOrdenes(BufferedReader entrada) {
		try {
			for (String linea; (linea = entrada.readLine()) != null; ) {
				if (!orden(linea.trim().split("\\s+"))) {
					System.out.println(USO);
				}
			}
		} catch (IOException e) {
			System.out.println("Entrada de ordenes cerrada: " + e);
		}
	}

	private synchronized boolean orden(String[] palabras) {
		if (palabras.length == 1 && palabras[0].equals("hall")) {
			byte[] r = new byte[HallMsg.DEFAULT_MESSAGE_SIZE];
			HallMsg hall = new HallMsg(r);
			hall.set_moteId(moteId);
			hall.set_hallOn((byte) 1);
			enviar(hall, r);
			return true;
		}
		if (palabras.length != 2 || !palabras[1].matches("\\d{1,5}") || Integer.parseInt(palabras[1]) > 0xffff) {
			return false;
		}
		int valor = Integer.parseInt(palabras[1]);
		switch (palabras[0]) {
			case "temp": countsTemp = valor; return true;
			case "photo": countsPhoto = valor; return true;
			case "bat": countsBat = valor; return true;
			case "vref": vrefmilivolts = valor; return true;
			default: return false;
		}
	}

	/** carga is the array m was built on, so it holds m's payload. */
	private synchronized void enviar(Message m, byte[] carga) {
		if (salida == null) {
			System.out.println("sin programa conectado, no se envia " + describir(m));
			return;
		}
		try {
			salida.writeByte(carga.length);
			salida.writeByte(m.amType());
			salida.writeShort(MoteIF.TOS_BCAST_ADDR);
			salida.write(carga);
			salida.flush();
			imprimir("enviado", m);
		} catch (IOException e) {
			System.out.println("No se ha podido enviar " + describir(m) + ": " + e);
		}
	}

	private static void imprimir(String sentido, Message m) {
		System.out.println(sentido + " " + describir(m));
	}

	private static String describir(Message m) {
		if (m instanceof TimerMsg t) {
			return "TimerMsg moteId=" + t.get_moteId() + " tempor=" + t.get_tempor() + " consulta=" + t.get_consulta();
		} else if (m instanceof PhotoMsg p) {
			return "PhotoMsg moteId=" + p.get_moteId() + " photoMin=" + p.get_photoMin() + " consulta=" + p.get_consulta();
		} else if (m instanceof TempMsg t) {
			return "TempMsg moteId=" + t.get_moteId() + " tempMin=" + t.get_tempMin() + " tempMax=" + t.get_tempMax()
					+ " consulta=" + t.get_consulta();
		} else if (m instanceof SensorsMsg s) {
			return "SensorsMsg moteId=" + s.get_moteId() + " countsTemp=" + s.get_countsTemp() + " countsPhoto="
					+ s.get_countsPhoto() + " countsBat=" + s.get_countsBat() + " vrefmilivolts=" + s.get_vrefmilivolts()
					+ " tipo=" + s.get_tipo();
		}
		HallMsg h = (HallMsg) m;
		return "HallMsg moteId=" + h.get_moteId() + " hallOn=" + h.get_hallOn();
	}
}
