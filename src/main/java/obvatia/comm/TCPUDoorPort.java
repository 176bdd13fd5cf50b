/*
 * Talks to a reader over TCP with a line-based text protocol. openReader connects, retrying a few
 * times, and wraps the socket in a PrintWriter and a BufferedReader; init starts the reading
 * thread. startReading sends the start command and wakes the thread, and stopReading sends the
 * abort command and pauses it, both under waitReadMonitor together with readingMustStop. The
 * thread reads one line at a time, records the last field of ITEM_READ lines in barcodeList and
 * passes every trimmed line to the listeners.
 */
package obvatia.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TCPUDoorPort implements ITCPPort {

	public static final int STABLE_TIME = 1000;
	/**
	 * Connection attempts allowed by openReader; each failed attempt is followed by a STABLE_TIME
	 * pause and a close.
	 */
	public static final int NO_OF_RETRIES = 5;
	
	private static final String START_COMMAND = "s";
	private static final String ABORT_COMMAND = "a";

	public static final String SPLIT_SEPARATOR = ":";

	public static final String COMMAND_ITEM_READ = "ITEM_READ";
	public static final String COMMAND_INFO = "INFO";
	public static final String COMMAND_ERROR = "ERROR";
	public static final String COMMAND_WARNING = "WARNING";

	private Logger logger = LogManager.getLogger();

	private Socket connection = null;

	private PrintWriter out;
	private BufferedReader in;

	private ArrayList<BarcodeProtocolListener> barcodeListener;
	private boolean autoStartReadingAfterOpen;

	private Object waitReadMonitor = new Object();
	/**
	 * Set by close and stopReading, cleared by init and startReading; while it is true the reading
	 * thread waits on waitReadMonitor.
	 */
	private boolean readingMustStop;

	protected HashSet<String> barcodeList;

	private Thread readThread;

	public TCPUDoorPort(boolean autoStartReadingAfterOpen) {
		barcodeListener = new ArrayList<>();
		this.autoStartReadingAfterOpen = autoStartReadingAfterOpen;
	}

	@Override
	public void openReader(String ipAddress, int port)
			throws ABSSocketException {
		try {
			int cnt = 0;
			while (true) {
				try {
					connection = new Socket(ipAddress, port);
				} catch (Exception e) {
					// A failed attempt sleeps STABLE_TIME and resets the port through close. After
					// the fifth failure the loop goes on with connection null, and the resulting
					// exception reaches the outer catch, which rethrows it as an
					// ABSSocketException.
					Thread.sleep(STABLE_TIME);
					try {
						close();
					} catch (Exception e1) {
						logger.debug("Could not close connection for retry", e1);
					}
					cnt += 1;
					logger.debug("Retried connection. No of retries: " + cnt, e);
					if (cnt < NO_OF_RETRIES) {
						continue;
					}
				}
				try {
					InputStream inputStream = connection.getInputStream();
					if (inputStream == null) {
						throw new ABSSocketException(
								"Connection is not opened.\n Check if ip address is valid!");
					} else {
						OutputStream outputStream = connection.getOutputStream();
						if (outputStream == null) {
							throw new ABSSocketException(
									"Connection is not opened.\n Check if ip address is valid!");
						} else {
							// With autoflush each println reaches the reader at once.
							out = new PrintWriter(outputStream,
									true);
							in = new BufferedReader(new InputStreamReader(
									inputStream));
							barcodeList = new HashSet<>();
						}
					}
				} catch (IOException e) {
					throw new ABSSocketException("Error reader : " + e.getMessage(),
							e);
				}
				// The thread is only created here and init starts it; after close, openReader must
				// run again to get a new one.
				readThread = new Thread(this, "READING THREAD");

				if (autoStartReadingAfterOpen) {
					init(null);
					startReading();
				}
				return;
			}

		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		} catch (Exception unknownHostException) {
			throw new ABSSocketException("Unknown Host ("
					+ unknownHostException.getClass().toString() + "): "
					+ unknownHostException.getMessage());
		}
	}

	@Override
	public void close() throws ABSSocketException {
		try {
			// Setting the flag and notifying at the end lets a thread paused in run wake, find the
			// port inactive and end; a thread blocked in readLine ends through the exception from
			// the closed socket.
			readingMustStop = true;

			if (connection != null) {
				connection.close();
				connection = null;
			}
			if (in != null) {
				in.close();
				in = null;
			}
			if (out != null) {
				out.close();
				out = null;
			}
			readThread = null;
			barcodeList = null;
			synchronized (waitReadMonitor) {
				waitReadMonitor.notifyAll();
			}
		} catch (Exception e) {
			throw new ABSSocketException("Error when close connection \n "
					+ e.getMessage(), e);
		}
	}

	@Override
	public String formatBuffer(String strBuffer) {
		return null;
	}

	@Override
	public void getAnswerFromReader() {
	}

	@Override
	public void init(String initString) {
		// Only a thread that is not alive is started; clearing readingMustStop then lets it read
		// lines without the start command being sent.
		if (readThread != null) {
			if (!readThread.isAlive()) {
				readThread.start();
			}
		}
		readingMustStop = false;
	}

	@Override
	public boolean isActiveCommunication() {
		return connection != null && in != null && !connection.isClosed();
	}

	@Override
	public void addBarcodeListener(BarcodeProtocolListener bpl) {
		barcodeListener.add(bpl);
	}

	@Override
	public void removeBarcodeListener(BarcodeProtocolListener bpl) {
		barcodeListener.remove(bpl);
	}

	@Override
	public void notifyBarcodeListeners(String strScanned) {
		for (BarcodeProtocolListener bpl : barcodeListener) {
			bpl.messageReceived(strScanned);
		}
	}

	public void startReading() {
		if (out == null) {
			return;
		}
		synchronized (waitReadMonitor) {
			// The command is sent and the flag changed under the monitor, so the command and the
			// thread's pause state change together.
			out.println(START_COMMAND);
			readingMustStop = false;
			waitReadMonitor.notifyAll();
		}
	}

	public void stopReading() {
		if (out == null) {
			return;
		}
		synchronized (waitReadMonitor) {
			out.println(ABORT_COMMAND);
			readingMustStop = true;
			// Cleared so items are collected afresh after the next start.
			barcodeList.clear();
			waitReadMonitor.notifyAll();
		}
	}

	public void clearBarcodeList() {
		if (barcodeList != null) {
			barcodeList.clear();
		}
	}

	/**
	 * Extracts the barcode from a message: the trimmed part after the last
	 * separator.
	 */
	public String getIDCodeFromMessage(String message) {
		// For "ITEM_READ: 1234 " this returns "1234"; with no separator the whole trimmed message
		// comes back, and split drops a trailing empty part, so "X:" gives "X".
		String[] messageParts = message.split(SPLIT_SEPARATOR);
		return messageParts[messageParts.length - 1].trim();
	}

	@Override
	public void run() {
		String message = null;
		String[] messageParts = null;
		try {
			while (isActiveCommunication()) {
				synchronized (waitReadMonitor) {
					// continue re-checks isActiveCommunication after waking, so close ends the
					// loop instead of another read.
					if (readingMustStop) {
						waitReadMonitor.wait();
						continue;
					}
				}

				//waits for message
				message = in.readLine();
				System.err.println("RECEIVED: " + message);

				messageParts = message.split(SPLIT_SEPARATOR);

				// Only ITEM_READ lines fill barcodeList, e.g. "item_read:ABC " adds "ABC"; other
				// types such as INFO or ERROR are skipped here but still reach the listeners
				// below.
				switch (messageParts[0].toUpperCase().trim()) {
				case COMMAND_ITEM_READ:
					if (messageParts[messageParts.length - 1] != null) {
						barcodeList.add(messageParts[messageParts.length - 1].trim());
					}
					break;
				default:
					break;
				}

				notifyBarcodeListeners(message.trim());
			}
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			logger.error("Error occured in run() " + e.getMessage());
		}
	}

}
