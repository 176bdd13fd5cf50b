/*
 * Drives an RFID reader over a TCP socket with a binary framed protocol. Commands are kept as hex
 * strings, decoded to bytes and written to the socket, and answers are read back one frame at a
 * time by readFrame. openReader connects and creates, without starting, a reading thread; init
 * switches the reader on and startReading starts or resumes that thread, which polls for events
 * and notifies listeners once per new hex UID. stopReading pauses polling through waitReadMonitor
 * and runs a keep-alive thread instead, and close stops both threads and the socket.
 */
package obvatia.comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TCPTagsysPort implements ITCPPort {

	public static final String READ_START = "0101410000010044";
	public static final String READ_STOP = "0100410100010044";
	public static final String RF_ON = "0101403300010076";
	public static final String RF_OFF = "0100403400010076";
	public static final String EVENT_POLL = "01003FFF00010040";
	public static final String MUX_CLEAR_PATTERNS = "0100404000010082";
	public static final String MUX_ADD_PATTERN1 = "010040410014000700000001000000010000000001f400c8000561";
	public static final String MUX_ADD_PATTERN2 = "010040410014000700000002000000020000000001f400c8000563";
	public static final String MUX_ADD_PATTERN3 = "010040410014000700000004000000040000000001f400c8000567";
	public static final String MUX_ADD_PATTERN4 = "010040410014000700000008000000080000000001f400c800056f";
	public static final String LOOPBACK = "010000c10000c2";
	public static final String READ_IS_READING = "0100410200010045";
	public static final String RF_IS_ON = "0100403500010077";

	/**
	 * Milliseconds waited after a command before reading its answer, and around the thread
	 * hand-overs in startReading.
	 */
	public static final int STABLE_TIME = 1000;

	Socket connection = null;

	protected InputStream inputStream;
	protected OutputStream outputStream;

	private String ipAddress;
	private int portNumber;

	private Thread readThread;
	private KeepAliveThread keepAliveThread;
	private boolean autoStartReadingAfterOpen;
	/**
	 * Set once init has sent the switch-on commands; init does nothing while it is set, and close
	 * sends the stop and off commands only when it is set.
	 */
	private boolean readerIsOn = false;
	private ArrayList<BarcodeProtocolListener> barcodeListener;
	/**
	 * UIDs already passed to listeners since the last connect or stopReading; run notifies only
	 * for UIDs not yet in it. It is null after close.
	 */
	protected HashSet<String> barcodeList;

	/**
	 * When true the reading thread waits on waitReadMonitor at the top of its loop; stopReading
	 * sets it and startReading clears it.
	 */
	private boolean isWaitRead;
	private Object waitReadMonitor = new Object();
	/**
	 * Written by close and init on caller threads and read by the reading thread; once true the
	 * reading loop exits and reestablishConnectionIfLost does nothing.
	 */
	private volatile boolean readingMustStop;

	private Logger logger = LogManager.getLogger();

	public TCPTagsysPort(boolean autoStartReadingAfterOpen) {
		barcodeListener = new ArrayList<>();
		this.autoStartReadingAfterOpen = autoStartReadingAfterOpen;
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
	public void openReader(String ipAddress, int port)
			throws ABSSocketException {
		try {
			this.ipAddress = ipAddress;
			this.portNumber = port;
			// Address and port are stored first so reestablishConnectionIfLost can reconnect to
			// the same reader.
			connection = new Socket(this.ipAddress, this.portNumber);
			try {
				inputStream = connection.getInputStream();
				if (inputStream == null) {
					throw new ABSSocketException(
							"Connection is not opened.\n Check if ip address is valid!");
				} else {
					outputStream = connection.getOutputStream();
					barcodeList = new HashSet<>();
				}
			} catch (IOException e) {
				throw new ABSSocketException("Error reader : " + e.getMessage(),
						e);
			}
			// The thread is only created here; startReading starts it.
			readThread = new Thread(this, "READING THREAD");
			readThread.setPriority(Thread.MAX_PRIORITY);

			if (autoStartReadingAfterOpen) {
				init(null);
				startReading();
			}
		} catch (Exception unknownHostException) {
			throw new ABSSocketException("Unknown Host ("
					+ unknownHostException.getClass().toString() + "): "
					+ unknownHostException.getMessage());
		}
	}

	@Override
	public void close() throws ABSSocketException {
		if (readThread != null) {
			// Setting the flag and notifying under the monitor wakes a reading thread paused by
			// stopReading, so it sees readingMustStop and leaves its loop; the join then waits at
			// most 100 ms.
			synchronized (waitReadMonitor) {
				readingMustStop = true;
				waitReadMonitor.notifyAll();
				try {
					readThread.join(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}

		if (keepAliveThread != null) {
			keepAliveThread.setKeepAlive(false);
			try {
				keepAliveThread.join(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		// Each stop command is sent with a STABLE_TIME wait and one frame read, so closing a
		// switched-on reader takes at least two seconds.
		if (readerIsOn) {
			sendMessageToReaderSynchronized(READ_STOP);
			sendMessageToReaderSynchronized(RF_OFF);
			readerIsOn = false;
			readingMustStop = true;
		}
		try {
			// The socket is closed before its streams; if a close throws, the exception is
			// rethrown and the later fields keep their values.
			if (connection != null) {
				connection.close();
				connection = null;
			}
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
			readThread = null;
			barcodeList = null;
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
		// Repeated calls are ignored while the reader is on, so RF and reading are switched on
		// once per session.
		if (readerIsOn) {
			return;
		}
		try {
			// Each call waits STABLE_TIME and reads one answer frame, which is discarded here.
			sendMessageToReaderSynchronized(RF_ON); // switch RF on
			sendMessageToReaderSynchronized(READ_START); // switch reading ON
			readerIsOn = true;
			readingMustStop = false;
		} catch (ABSSocketException e) {
			logger.debug("EXCEPTION IN TCPTagsysPort init() ", e);
		}
	}

	public void clearBarcodeList() {
		if (barcodeList != null) {
			barcodeList.clear();
		}
	}

	@Override
	public boolean isActiveCommunication() {
		// Both socket and input stream must be present and the socket open; close and a failed
		// reconnect leave one of them null, which ends the reading loop.
		return connection != null && inputStream != null
				&& !connection.isClosed();
	}

	@Override
	public void notifyBarcodeListeners(String strScanned) {
		for (BarcodeProtocolListener bpl : barcodeListener) {
			bpl.messageReceived(strScanned);
		}
	}

	@Override
	public void run() {
		try {
			// One poll per iteration: send EVENT_POLL, read one frame, and report a UID the first
			// time it is seen.
			while (isActiveCommunication() && !readingMustStop) {
				Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
				// pause while reading is stopped
				synchronized (waitReadMonitor) {
					// The wait is skipped when readingMustStop is already set, and the flag is
					// checked again after waking, so close ends the loop instead of polling once
					// more.
					if (isWaitRead && !readingMustStop) {
						waitReadMonitor.wait();
					}
				}
				if (readingMustStop) {
					break;
				}
				/**
				 * when start : sent event poll
				 */
				sendMessageToReader(EVENT_POLL);
				byte[] frame = readFrame();
				// A null frame comes from a bad start byte, a 0xFF 0xFF command or an IO error;
				// the connection is rebuilt, which also resets barcodeList, so UIDs already
				// reported are reported again.
				if (frame == null) {
					reestablishConnectionIfLost();
					continue;
				} else {
					// Only answers whose command bytes match EVENT_POLL are used; any other frame
					// is dropped.
					if (isCommand(EVENT_POLL, frame)) {
						byte[] data = extractData(frame);
						// Data of 4 to 28 bytes gives an empty UID from convertToUID, which is
						// then added and reported like any other value.
						if (data.length > 3) {
							String UID = convertToUID(data);
							if (!barcodeList.contains(UID)) {
								barcodeList.add(UID);
								notifyBarcodeListeners(UID);
							}
						}
					}
				}
			}
			// Reached only after the loop ends; an exception instead triggers a reconnect attempt
			// and ends this thread, which startReading replaces once it is TERMINATED.
			Thread.sleep(10);
		} catch (InterruptedException ie) {
			reestablishConnectionIfLost();
			logger.debug("InterruptedException IN TCPTagsysPort ", ie);
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			reestablishConnectionIfLost();
			logger.debug("EXCEPTION IN TCPTagsysPort ", e);
		}
	}

	/**
	 * Stops the keep alive thread, starts the reading thread if needed and
	 * resumes event polling.
	 */
	public void startReading() {
		try {
			// Time spent here is at least two STABLE_TIME waits, and three when the reading thread
			// has to be started.
			Thread.sleep(STABLE_TIME);
		} catch (InterruptedException eix) {
			logger.debug("EXCEPTION IN TCPTagsysPort startReading()", eix);
			Thread.currentThread().interrupt();
		}
		if (keepAliveThread != null) {
			keepAliveThread.setKeepAlive(false);
			try {
				keepAliveThread.join(100);
			} catch (InterruptedException e) {
				logger.debug("EXCEPTION IN TCPTagsysPort startReading()", e);
				Thread.currentThread().interrupt();
			}
			// Bytes left on the socket while polling was paused are skipped, so the polling thread
			// starts reading at a fresh frame.
			if (isWaitRead) {
				discardPendingAnswers();
			}
		}
		if (readThread != null) {
			// A finished thread cannot be started again, so a reading thread that left its loop,
			// for example after an exception, is replaced by a new one.
			if (readThread.getState() == Thread.State.TERMINATED) {
				readThread = new Thread(this, "READING THREAD");
				readThread.setPriority(Thread.MAX_PRIORITY);
			}
			if (!readThread.isAlive()) {
				readThread.start();
				try {
					Thread.sleep(STABLE_TIME);
				} catch (InterruptedException eix) {
					logger.debug("EXCEPTION IN TCPTagsysPort startReading()", eix);
					Thread.currentThread().interrupt();
				}
			}
		}
		// Clearing isWaitRead under the monitor and notifying wakes the thread if it is waiting in
		// run.
		synchronized (waitReadMonitor) {
			isWaitRead = false;
			waitReadMonitor.notifyAll();
		}

		try {
			Thread.sleep(STABLE_TIME);
		} catch (InterruptedException eix) {
			logger.debug("EXCEPTION IN TCPTagsysPort startReading()", eix);
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Reads one tagsys frame:
	 * STX+PROT_VERS+COMMAND_ID[2]+DATA_LENGTH[2]+ DATA+BCC
	 * 
	 * @return the frame bytes, or null if the frame is incorrect or could not
	 *         be read.
	 */
	private byte[] readFrame() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		short DATA_LENGTH = 0;
		try {
			/*
			 * Get frame header
			 */
			// Start of Frame
			int SOF = inputStream.read() & 0xFF;
			// Integer.toHexString gives "1" only for the value 1, so any other first byte,
			// including 0xFF from end of stream (-1 masked), rejects the frame without reading
			// further.
			if (!"1".equals(Integer.toHexString(SOF & 0xFF))) {
				return null;
			} else {
				baos.write(SOF);
			}
			// Protocol version
			int protocolVersion = inputStream.read() & 0xFF;
			baos.write(protocolVersion);
			// Command
			int commandID1 = (inputStream.read() & 0xFF);
			baos.write(commandID1);
			int commandID2 = (inputStream.read() & 0xFF);
			baos.write(commandID2);

			// A command of 0xFF 0xFF makes the frame count as unreadable, returning null after
			// four bytes are consumed.
			if (("FF".equalsIgnoreCase(Integer.toHexString(commandID1 & 0xFF)))
					&& ("FF".equalsIgnoreCase(Integer
							.toHexString(commandID2 & 0xFF)))) {
				return null;
			}

			// Payload Length on 2 bytes little endian
			byte dl1 = (byte) (inputStream.read() & 0xFF);
			byte dl2 = (byte) (inputStream.read() & 0xFF);
			// The arguments are swapped, so the first length byte becomes the high byte: dl1 0x00
			// and dl2 0x14 give 20 data bytes. A value with the top bit set is a negative short
			// and reads no data bytes.
			DATA_LENGTH = byteArrayToInt(dl2, dl1);
			baos.write(dl1);
			baos.write(dl2);
			// Each read blocks until its byte arrives; at end of stream the masked -1 is written
			// as 0xFF.
			while (DATA_LENGTH > 0) {
				DATA_LENGTH--;
				baos.write((inputStream.read() & 0xFF));
			}
			// Read CRC / BCC
			baos.write(inputStream.read() & 0xFF);

			return baos.toByteArray();

		} catch (IOException e) {
			System.err.println(" Exception in readFrame() " + e.getMessage()
					+ " \n");
			logger.debug(Date.valueOf(LocalDate.now())
					+ " Exception in readFrame() " + e.getMessage() + " \n");
			return null;
		}
	}

	/**
	 * Pauses polling, clears the read barcodes and starts the keep alive
	 * thread.
	 */
	public void stopReading() {
		// isWaitRead takes effect at the reading thread's next loop iteration, so a poll already
		// under way still finishes.
		isWaitRead = true;
		// Cleared so the same tags are reported again after startReading.
		barcodeList.clear();
		// A previous keep-alive thread is told to stop, without waiting for it, before a new one
		// starts.
		if (keepAliveThread != null) {
			keepAliveThread.setKeepAlive(false);
		}
		keepAliveThread = new KeepAliveThread();
		keepAliveThread.start();
	}

	/**
	 * Waits STABLE_TIME for late bytes, then skips whatever available() reports until it reports
	 * zero; bytes arriving after that stay on the stream. Errors are only logged.
	 */
	private void discardPendingAnswers() {
		try {
			Thread.sleep(STABLE_TIME);
			InputStream in = inputStream;
			if (in != null) {
				int pending;
				while ((pending = in.available()) > 0) {
					in.skip(pending);
				}
			}
		} catch (InterruptedException eix) {
			logger.debug("EXCEPTION IN TCPTagsysPort discardPendingAnswers()", eix);
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			logger.debug("EXCEPTION IN TCPTagsysPort discardPendingAnswers()", e);
		}
	}

	/**
	 * Send message (command) to reader via the socket connection without
	 * waiting for an answer. Errors are only logged.
	 * 
	 * @param cmd
	 * @throws ABSSocketException
	 */
	protected void sendMessageToReader(String cmd) throws ABSSocketException {
		if (!isActiveCommunication()) {
			return;
		}
		// An odd-length or non-hex command throws from decodeCommand before the try block, so that
		// case reaches the caller.
		byte[] message = decodeCommand(cmd);
		// A missing output stream is fetched again from the socket; failures in this block,
		// including the ABSSocketException below, are only logged.
		try {
			if (outputStream == null && connection != null) {
				outputStream = connection.getOutputStream();
			}
			if (outputStream != null) {
				outputStream.write(message);
			} else {
				throw new ABSSocketException(
						"TCP/IP communication not available!");
			}
		} catch (Exception e) {
			logger.debug(Date.valueOf(LocalDate.now())
					+ " Exception in sendMessageToReader() " + e.getMessage());
		}
	}

	/**
	 * Send message (command) to reader via the socket connection, waits
	 * STABLE_TIME and reads the answer frame.
	 * 
	 * @param cmd
	 * @return the read frame on success. In other case null.
	 * @throws ABSSocketException
	 */
	protected byte[] sendMessageToReaderSynchronized(String cmd)
			throws ABSSocketException {
		// The wait gives the reader time to answer before readFrame blocks on the input; null
		// comes back when the answer frame cannot be read.
		sendMessageToReader(cmd);
		try {
			Thread.sleep(STABLE_TIME);
		} catch (InterruptedException eix) {
			logger.debug(
					"EXCEPTION IN TCPTagsysPort sendMessageToReaderSynchronized()",
					eix);
			Thread.currentThread().interrupt();
		}
		return readFrame();
	}

	/**
	 * Turns each pair of hex digits into one byte, e.g. "1f" becomes 31 and "c8" becomes (byte)
	 * 200, that is -56; a non-hex pair makes Integer.decode throw NumberFormatException.
	 */
	private byte[] decodeCommand(String command) {
		if (command.length() % 2 != 0) {
			throw new RuntimeException(
					"Command does not have the proper length!");
		}
		int length = command.length() / 2;
		byte[] decoded = new byte[length];
		for (int i = 0, k = 0; i < command.length() - 1; i += 2, k++) {
			decoded[k] = (byte) ((int) Integer
					.decode("0x" + command.charAt(i) + command.charAt(i + 1)));
		}
		return decoded;
	}

	/**
	 * b1 becomes the low byte and b2 the high byte, read as a signed 16-bit value.
	 */
	private short byteArrayToInt(byte b1, byte b2) {
		ByteBuffer bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put(b1);
		bb.put(b2);

		return bb.getShort(0);
	}

	/**
	 * Skips the six header bytes (start, version, two command, two length) and the final check
	 * byte: a 10-byte frame gives bytes 6 to 8.
	 */
	private byte[] extractData(byte[] frame) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		for (int k = 6; k < frame.length - 1; k++) {
			baos.write(frame[k]);
		}
		return baos.toByteArray();
	}

	/**
	 * Hex-encodes data bytes 21 to 28 inclusive, each padded to two digits, giving a 16-character
	 * UID; byte 0x0A becomes "0a". Data of 28 bytes or fewer gives an empty string.
	 */
	private String convertToUID(byte[] data) {
		StringBuilder sb = new StringBuilder();
		if (data.length > 28) {
			for (int i = 21; i <= 28; i++) {
				sb.append(Integer.toHexString(0xFF & data[i]).length() > 1 ? Integer
						.toHexString(0xFF & data[i]) : "0"
						+ Integer.toHexString(0xFF & data[i]));
			}
		}
		logger.debug("Unique ID that was received from Tagsys "
				+ sb.toString());
		return sb.toString();
	}

	/**
	 * Compares the frame's two command bytes with characters 4 to 7 of the command string,
	 * ignoring case.
	 */
	private boolean isCommand(String command, byte[] frame) {
		boolean result = false;
		byte c1 = frame[2];
		byte c2 = frame[3];
		result = Integer.toHexString(0xFF & c1).equalsIgnoreCase(
				command.substring(4, 6))
				&& Integer.toHexString(0xFF & c2).equalsIgnoreCase(
						command.substring(6, 8));
		return result;
	}

	private void reestablishConnectionIfLost() {
		// No reconnection once close or init state has asked reading to stop.
		if (readingMustStop) {
			return;
		}
		logger.debug(Date.valueOf(LocalDate.now()) + "REESTABLISHED CONNECTION");
		try {
			if (connection != null) {
				connection.close();
				connection = null;
			}
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
			// Reconnects to the address stored by openReader and gives the new session a fresh
			// barcodeList; if this fails, connection or inputStream stays null and the port
			// reports itself inactive.
			connection = new Socket(ipAddress, portNumber);
			inputStream = connection.getInputStream();
			if (inputStream == null) {
				throw new ABSSocketException(
						"Connection is not opened.\n Check if ip address is valid!");
			} else {
				outputStream = connection.getOutputStream();
				barcodeList = new HashSet<>();
			}
		} catch (UnknownHostException e) {
			logger.debug("Exception in reestablishConnectionIfLost "
					+ e.getMessage());
		} catch (IOException e) {
			logger.debug("Exception in reestablishConnectionIfLost "
					+ e.getMessage());
		} catch (Exception e) {
			logger.debug("Exception in reestablishConnectionIfLost "
					+ e.getMessage());
		}
	}

	/**
	 * Instance that send a loopback command to reader via keep alive interval
	 */
	private class KeepAliveThread extends Thread {
		/**
		 * Milliseconds between LOOPBACK commands, so the thread notices a cleared keepAlive within
		 * about this long.
		 */
		private static final int KEEP_ALIVE_TIME = 100;
		private boolean keepAlive = true;

		public KeepAliveThread() {
			super("KEEP ALIVE THREAD");
		}

		@Override
		public void run() {
			try {
				while (keepAlive) {
					// sendMessageToReader logs its own failures and returns early when the port is
					// inactive, so only an interrupt or a thrown exception ends the loop before
					// keepAlive is cleared.
					sendMessageToReader(LOOPBACK);
					Thread.sleep(KEEP_ALIVE_TIME);
				}
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
				logger.debug(
						"InterruptedException IN TCPTagsysPort KeepAliveThread",
						ie);
			} catch (Exception e) {
				logger.debug("EXCEPTION IN TCPTagsysPort KeepAliveThread", e);
			}
		}

		/**
		 * @param keepAlive
		 *            the keepAlive to set
		 */
		public void setKeepAlive(boolean keepAlive) {
			this.keepAlive = keepAlive;
		}

	}
}
