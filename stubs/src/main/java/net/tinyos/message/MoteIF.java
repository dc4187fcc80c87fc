/*
 * Stand-in for the TinyOS Java API (net.tinyos.message.MoteIF), written from the project's
 * callers: it sends messages through a PhoenixSource and hands each incoming packet to the
 * listeners registered for its AM type, as a new instance of the registered template's class.
 */
package net.tinyos.message;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.tinyos.packet.PhoenixSource;

public class MoteIF implements PhoenixSource.Receptor {

	public static final int TOS_BCAST_ADDR = 0xffff;

	private final PhoenixSource fuente;
	private final List<Map.Entry<Message, MessageListener>> registros = new CopyOnWriteArrayList<>();

	public MoteIF(PhoenixSource source) {
		fuente = source;
		fuente.escucharPaquetes(this);
		fuente.arrancar();
	}

	public void registerListener(Message template, MessageListener listener) {
		registros.add(Map.entry(template, listener));
	}

	/** Throws IOException while the source has no link. */
	public void send(int moteId, Message m) throws IOException {
		fuente.escribirPaquete(m.amType(), moteId, m.carga());
	}

	public void paqueteRecibido(int amType, int destino, byte[] carga) {
		for (Map.Entry<Message, MessageListener> r : registros) {
			if (r.getKey().amType() == amType) {
				Message m;
				try {
					m = r.getKey().getClass().getConstructor(byte[].class).newInstance((Object) carga);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				r.getValue().messageReceived(destino, m);
			}
		}
	}
}
