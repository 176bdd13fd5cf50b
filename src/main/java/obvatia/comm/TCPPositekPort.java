package obvatia.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * TCP client of a Positek barcode scanner: every line the scanner sends while reading is a scanned
 * code. Reading is switched on and off with the scanner's trigger commands.
 */
public class TCPPositekPort implements ITCPPort {

	private final Logger logger = LogManager.getLogger();
	/**
	 * Copy-on-write, so listeners can be added or removed from other threads while the reading
	 * thread walks the list.
	 */
	private final List<BarcodeProtocolListener> barcodeListeners = new CopyOnWriteArrayList<>();
	private final boolean autoStartReadingAfterOpen;
	private Socket connection;
	private PrintWriter out;
	private BufferedReader in;
	/**
	 * Set by the callers' thread and read by the reading thread, hence volatile. Lines that arrive
	 * while it is false are read and dropped.
	 */
	private volatile boolean reading;

	public TCPPositekPort(boolean autoStartReadingAfterOpen) {
		this.autoStartReadingAfterOpen = autoStartReadingAfterOpen;
	}

	/** The command that starts the scanner reading. */
	protected String getStartCommand() {
		return "S";
	}

	/** The command that stops the scanner reading. */
	protected String getStopCommand() {
		return "A";
	}

	@Override
	public void openReader(String ipAddress, int port) throws ABSSocketException {
		try {
			connection = new Socket(ipAddress, port);
			out = new PrintWriter(connection.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		} catch (IOException e) {
			throw new ABSSocketException("Cannot connect to " + ipAddress + ":" + port + ": " + e.getMessage(), e);
		}
		// Started only once the socket and streams are set, because run takes its own copies of
		// connection and in when it starts. As a daemon it does not keep the JVM alive.
		Thread readThread = new Thread(this, getClass().getSimpleName() + " " + ipAddress);
		readThread.setDaemon(true);
		readThread.start();
		if (autoStartReadingAfterOpen) {
			startReading();
		}
	}

	@Override
	public void close() throws ABSSocketException {
		// Cleared first, so that no line still arriving during the close reaches the listeners.
		reading = false;
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (IOException e) {
			throw new ABSSocketException("Error when closing the connection: " + e.getMessage(), e);
		} finally {
			connection = null;
			out = null;
			in = null;
		}
	}

	/** The code without the framing characters (STX, ETX, line ends and blanks). */
	@Override
	public String formatBuffer(String buffer) {
		// For example, STX "ABC123" ETX CR LF gives "ABC123".
		return buffer == null ? null : buffer.replaceAll("[\\x02\\x03\\r\\n]", "").trim();
	}

	/** The scanner sends its codes unasked; the reading thread receives them. */
	@Override
	public void getAnswerFromReader() {
		// nothing to poll
	}

	/** Sends an initialisation command (none for null). */
	@Override
	public void init(String initString) {
		if (initString != null && out != null) {
			out.println(initString);
		}
	}

	@Override
	public boolean isActiveCommunication() {
		return connection != null && !connection.isClosed() && in != null;
	}

	@Override
	public void addBarcodeListener(BarcodeProtocolListener listener) {
		barcodeListeners.add(listener);
	}

	@Override
	public void removeBarcodeListener(BarcodeProtocolListener listener) {
		barcodeListeners.remove(listener);
	}

	@Override
	public void notifyBarcodeListeners(String message) {
		for (BarcodeProtocolListener listener : barcodeListeners) {
			listener.messageReceived(message);
		}
	}

	public void startReading() {
		if (out != null) {
			out.println(getStartCommand());
			// Reading is switched on only when the start command could be sent.
			reading = true;
		}
	}

	public void stopReading() {
		if (out != null) {
			out.println(getStopCommand());
		}
		reading = false;
	}

	/** Hands each code read to the listeners until the connection ends. */
	@Override
	public void run() {
		// These are local copies. close nulls the fields, and this thread still closes the socket
		// it read from.
		Socket socket = connection;
		try {
			BufferedReader reader = in;
			String line;
			while (reader != null && (line = reader.readLine()) != null) {
				String code = formatBuffer(line);
				// A line of framing characters alone gives an empty code, which is skipped.
				if (reading && !code.isEmpty()) {
					notifyBarcodeListeners(code);
				}
			}
		} catch (IOException e) {
			// After close the connection field is null, so the exception that closing the socket
			// causes in readLine is not logged as an error.
			if (isActiveCommunication()) {
				logger.error("Reading from the scanner failed", e);
			}
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					logger.debug("Error when closing the connection", e);
				}
			}
		}
	}
}
