/*
 * Stand-in for the TinyOS Java API (net.tinyos.packet.PhoenixSource), written from the project's
 * callers: one TCP link to a serial forwarder, opened when a MoteIF starts it and opened again
 * whenever it is refused or lost. Each packet on the link is framed as its payload length (1 byte),
 * its AM type (1 byte), its destination (2 bytes, big-endian) and its payload.
 */
package net.tinyos.packet;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.tinyos.util.PrintStreamMessenger;

public class PhoenixSource {

	/** Lo que recibe cada paquete que llega por el enlace. */
	public interface Receptor {
		void paqueteRecibido(int amType, int destino, byte[] carga);
	}

	private static final int REINTENTO = 2000; // milisegundos

	private final String host;
	private final int puerto;
	private final PrintStreamMessenger mensajero;
	private final List<Receptor> receptores = new CopyOnWriteArrayList<>();
	private volatile DataOutputStream salida;
	private Thread enlace;

	PhoenixSource(String host, int puerto, PrintStreamMessenger mensajero) {
		this.host = host;
		this.puerto = puerto;
		this.mensajero = mensajero;
	}

	public void escucharPaquetes(Receptor receptor) {
		receptores.add(receptor);
	}

	/** Opens the link on the first call; later calls share it. */
	public synchronized void arrancar() {
		if (enlace == null) {
			enlace = new Thread(this::mantenerEnlace, "sf@" + host + ":" + puerto);
			enlace.setDaemon(true);
			enlace.start();
		}
	}

	public void escribirPaquete(int amType, int destino, byte[] carga) throws IOException {
		DataOutputStream s = salida;
		if (s == null) {
			throw new IOException("Sin conexion con sf@" + host + ":" + puerto);
		}
		synchronized (s) {
			s.writeByte(carga.length);
			s.writeByte(amType);
			s.writeShort(destino);
			s.write(carga);
			s.flush();
		}
	}

	private void mantenerEnlace() {
		while (true) {
			try (Socket socket = new Socket(host, puerto)) {
				DataInputStream entrada = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				salida = new DataOutputStream(socket.getOutputStream());
				mensajero.message("Conectado a sf@" + host + ":" + puerto);
				while (true) {
					int longitud = entrada.readUnsignedByte();
					int amType = entrada.readUnsignedByte();
					int destino = entrada.readUnsignedShort();
					byte[] carga = new byte[longitud];
					entrada.readFully(carga);
					for (Receptor r : receptores) {
						try {
							r.paqueteRecibido(amType, destino, carga);
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (IOException e) {
				salida = null;
				mensajero.message("sf@" + host + ":" + puerto + ": " + e + "; nuevo intento en " + REINTENTO + " ms");
			}
			try {
				Thread.sleep(REINTENTO);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
