// Stand-in for javax.comm.CommPortIdentifier of the Java Communications API (no serial hardware is driven).
// The ports are named by the system property "javax.comm.ports", comma-separated, e.g. "COM1,/dev/ttyS0=scans.txt":
// a port named with "=file" delivers that file's bytes a second after it is opened; feed(name, bytes) delivers more.
package javax.comm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommPortIdentifier {

	public static final int PORT_SERIAL = 1;

	private static final Map<String, CommPortIdentifier> PORTS = new LinkedHashMap<>();

	private final String name;
	private String feedFile;
	private SerialPort openPort;

	private CommPortIdentifier(String name) {
		this.name = name;
	}

	/** The ports that "javax.comm.ports" names now, in its order. */
	public static synchronized Enumeration<CommPortIdentifier> getPortIdentifiers() {
		Map<String, CommPortIdentifier> listed = new LinkedHashMap<>();
		for (String entry : System.getProperty("javax.comm.ports", "").split(",")) {
			int eq = entry.indexOf('=');
			String portName = (eq < 0 ? entry : entry.substring(0, eq)).trim();
			if (portName.isEmpty()) {
				continue;
			}
			CommPortIdentifier id = PORTS.computeIfAbsent(portName, CommPortIdentifier::new);
			id.feedFile = eq < 0 ? null : entry.substring(eq + 1).trim();
			listed.put(portName, id);
		}
		return Collections.enumeration(listed.values());
	}

	/** Hands bytes to the open port of that name, as if the device had sent them. */
	public static void feed(String portName, byte[] data) {
		SerialPort port;
		synchronized (CommPortIdentifier.class) {
			CommPortIdentifier id = PORTS.get(portName);
			port = id == null ? null : id.openPort;
		}
		if (port == null) {
			throw new IllegalStateException("Port " + portName + " is not open");
		}
		port.feed(data);
	}

	public String getName() {
		return name;
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public SerialPort open(String owner, int timeout) throws PortInUseException {
		SerialPort port;
		synchronized (CommPortIdentifier.class) {
			if (openPort != null) {
				throw new PortInUseException("Port " + name + " is owned by " + openPort.owner);
			}
			port = openPort = new SerialPort(this, owner);
		}
		if (feedFile != null && !feedFile.isEmpty()) {
			Path file = Path.of(feedFile);
			Thread feeder = new Thread(() -> {
				try {
					Thread.sleep(1000);
					byte[] data = Files.readAllBytes(file);
					synchronized (CommPortIdentifier.class) {
						if (openPort != port) {
							return;
						}
					}
					port.feed(data);
				} catch (IOException e) {
					System.err.println("javax.comm stand-in: cannot read " + file + ": " + e);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}, "javax.comm feed " + name);
			feeder.setDaemon(true);
			feeder.start();
		}
		return port;
	}

	static synchronized void closed(CommPortIdentifier id, SerialPort port) {
		if (id.openPort == port) {
			id.openPort = null;
		}
	}
}
