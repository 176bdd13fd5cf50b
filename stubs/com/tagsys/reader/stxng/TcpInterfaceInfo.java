// Stand-in for com.tagsys.reader.stxng.TcpInterfaceInfo of the TagSys STXNG reader library: a reader at host:port,
// reached within timeout milliseconds.
package com.tagsys.reader.stxng;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpInterfaceInfo extends InterfaceInfo {

	private final String host;
	private final int port;
	private final int timeout;

	public TcpInterfaceInfo(String host, int port, int timeout) {
		this.host = host;
		this.port = port;
		this.timeout = timeout;
	}

	@Override
	Socket connect() throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), timeout);
		return socket;
	}
}
