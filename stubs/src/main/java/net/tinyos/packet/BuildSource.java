/*
 * Stand-in for the TinyOS Java API (net.tinyos.packet.BuildSource), written from the project's
 * callers: it builds packet sources for serial forwarders named as sf@HOST:PORT.
 */
package net.tinyos.packet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tinyos.util.PrintStreamMessenger;

public class BuildSource {

	private static final Pattern FUENTE = Pattern.compile("sf@(.+):(\\d+)");

	public static PhoenixSource makePhoenix(String name, PrintStreamMessenger messages) {
		Matcher m = FUENTE.matcher(name);
		if (!m.matches()) {
			messages.message("Fuente de paquetes no valida: " + name + " (se espera sf@HOST:PUERTO)");
			return null;
		}
		return new PhoenixSource(m.group(1), Integer.parseInt(m.group(2)), messages);
	}
}
