/*
 * Stand-in for the TinyOS Java API (net.tinyos.message.MessageListener), written from the
 * project's callers.
 */
package net.tinyos.message;

public interface MessageListener {

	void messageReceived(int to, Message m);
}
