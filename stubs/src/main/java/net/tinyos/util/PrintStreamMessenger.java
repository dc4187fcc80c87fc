/*
 * Stand-in for the TinyOS Java API (net.tinyos.util.PrintStreamMessenger), written from the
 * project's callers: where a packet source reports its state.
 */
package net.tinyos.util;

public class PrintStreamMessenger {

	public static final PrintStreamMessenger err = new PrintStreamMessenger();

	private PrintStreamMessenger() {
	}

	public void message(String s) {
		System.err.println(s);
	}
}
