// Stand-in for com.tagsys.reader.stxng.Device of the TagSys STXNG reader library. No reader protocol is spoken:
// the connection's peer (a test, or a tool feeding a file) sends one tag per line as hex digits, e.g. "e2003412",
// and the device's single radio reports each line as a tag read.
package com.tagsys.reader.stxng;

import com.tagsys.protocol.stxng.StxngException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

public class Device {

	private final InterfaceInfo interfaceInfo;
	private final Radio radio = new Radio(this);
	private Socket socket;

	public Device(InterfaceInfo interfaceInfo) {
		this.interfaceInfo = interfaceInfo;
	}

	public synchronized void openConnection() throws StxngException {
		closeConnection();
		try {
			Socket s = interfaceInfo.connect();
			socket = s;
			Thread listener = new Thread(() -> readTags(s), "STXNG device");
			listener.setDaemon(true);
			listener.start();
		} catch (IOException e) {
			throw new StxngException("Cannot connect to the reader", e);
		}
	}

	private void readTags(Socket s) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty()) {
					radio.tagRead(HexFormat.of().parseHex(line));
				}
			}
		} catch (IOException | IllegalArgumentException e) {
			// the peer closed the connection or sent no hex line: the device stops reporting
		}
	}

	public synchronized void closeConnection() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ignore) {
				// already closed
			}
			socket = null;
		}
	}

	synchronized void checkConnected() throws StxngException {
		if (socket == null || socket.isClosed()) {
			throw new StxngException("The reader is not connected", null);
		}
	}

	public Radio[] getRadios() throws StxngException {
		checkConnected();
		return new Radio[] {radio};
	}
}
