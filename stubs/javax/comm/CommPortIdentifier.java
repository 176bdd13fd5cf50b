// Stand-in for javax.comm.CommPortIdentifier of the Java Communications API (no serial hardware is driven).
// The ports are named by the system property "javax.comm.ports", comma-separated, e.g. "COM1,/dev/ttyS0=scans.txt":
// a port named with "=file" delivers that file a second after it is opened, one line (one scan) every three seconds.
package javax.comm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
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

	public String getName() {
		return name;
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public SerialPort open(String owner, int timeout) throws PortInUseException {
		SerialPort port;
		synchronized (CommPortIdentifier.class) {
			// The timeout is ignored, so a held port fails at once, where javax.comm waits up to
			// timeout ms for its owner to give it up.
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
					for (int from = 0, to = 0; from < data.length; from = to) {
						while (to < data.length && data[to++] != '\n') {
							// up to and with the line end
						}
						synchronized (CommPortIdentifier.class) {
							if (openPort != port) {
								return;
							}
						}
						port.feed(Arrays.copyOfRange(data, from, to));
						Thread.sleep(3000);
					}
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
