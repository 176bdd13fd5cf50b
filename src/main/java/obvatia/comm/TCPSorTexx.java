/*
 * Reads newline-terminated messages from a sorting system over a TCP socket on a daemon thread and
 * turns a line of "S" followed by a number into a sensor event. open connects and then starts the
 * reader thread, which logs every trimmed line. Only while the waiting flag is set are sensor
 * lines parsed and handed to each sensor listener. startWaitingForSensors and
 * stopWaitingForSensors flip that flag and notify each wait listener. close stops waiting, closes
 * the socket and then the logger.
 */
package obvatia.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TCP link to a SorTexx sorting system: the system sends a line "S&lt;sensor&gt;" when a sensor
 * detects an item; the sensor listeners are told. While nothing is expected, sensor signals are
 * only logged.
 */
public class TCPSorTexx implements Runnable {

	/** A sensor of the sorting system that detected an item. */
	public static class SensorEvent {

		private final int sensorNumber;
		/**
		 * Milliseconds since the epoch at which this program read the line, taken from
		 * System.currentTimeMillis, not a time sent by the device.
		 */
		private final long time;

		public SensorEvent(int sensorNumber, long time) {
			this.sensorNumber = sensorNumber;
			this.time = time;
		}

		public int getSensorNumber() {
			return sensorNumber;
		}

		public long getTime() {
			return time;
		}
	}

	/**
	 * Copy-on-write lists let listeners be added from other threads while the reader thread
	 * iterates them without locking.
	 */
	private final List<ISorTexxSensorListener> sensorListeners = new CopyOnWriteArrayList<>();
	private final List<ISorTexxWaitForSensorListener> waitListeners = new CopyOnWriteArrayList<>();
	private final ITCPSorTexxLogger logger;
	private Socket connection;
	/**
	 * Volatile because caller threads set it and the reader thread checks it on every line.
	 */
	private volatile boolean waiting;

	public TCPSorTexx(ITCPSorTexxLogger logger) {
		this.logger = logger;
	}

	public void open(String ipAddress, int port) throws ABSSocketException {
		try {
			connection = new Socket(ipAddress, port);
		} catch (IOException e) {
			throw new ABSSocketException("Cannot connect to the SorTexx " + ipAddress + ":" + port + ": " + e.getMessage(), e);
		}
		// run reads from connection, so the thread may only start after the socket has been
		// assigned above.
		Thread thread = new Thread(this, "SorTexx " + ipAddress);
		thread.setDaemon(true);
		thread.start();
	}

	public void close() throws IOException {
		stopWaitingForSensors();
		if (connection != null) {
			connection.close();
			// run logs a read failure only while connection is non-null, so once close has cleared
			// it, the failure caused by closing the socket is not logged as an error.
			connection = null;
		}
		logger.close();
	}

	public void addSensorListener(ISorTexxSensorListener listener) {
		sensorListeners.add(listener);
	}

	public void addWaitForSensorListener(ISorTexxWaitForSensorListener listener) {
		waitListeners.add(listener);
	}

	/** From now on sensor signals are handed to the sensor listeners. */
	public void startWaitingForSensors() {
		waiting = true;
		waitListeners.forEach(ISorTexxWaitForSensorListener::startWaitingForSensors);
	}

	public void stopWaitingForSensors() {
		waiting = false;
		waitListeners.forEach(ISorTexxWaitForSensorListener::stopWaitingForSensors);
	}

	@Override
	public void run() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			String line;
			while ((line = in.readLine()) != null) {
				String message = line.trim();
				logger.log(message);
				// Worked cases: "S12" gives sensor 12; a lone "S" fails the length check and is
				// only logged; "SX" throws NumberFormatException, which is logged and produces no
				// event.
				if (waiting && message.length() > 1 && message.charAt(0) == 'S') {
					try {
						SensorEvent event = new SensorEvent(Integer.parseInt(message.substring(1)), System.currentTimeMillis());
						sensorListeners.forEach(l -> l.sensorTriggerred(event));
					} catch (NumberFormatException nfe) {
						logger.log("Not a sensor signal: " + message, nfe);
					}
				}
			}
		} catch (IOException e) {
			if (connection != null) {
				logger.log(e);
			}
		}
	}
}
