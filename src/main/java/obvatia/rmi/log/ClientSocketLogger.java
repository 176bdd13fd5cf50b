/*
 * Singleton that tracks open client sockets and writes connection debug output through a
 * MessageQueueThread. configure reads the CONNECTIONDEBUG keys. When enabled, it creates the
 * synchronized socket map, the log queue and a fixed-rate timer task; when disabled, it tears them
 * down through stopLogging. Socket code takes ids from generateId and reports creates and closes
 * to addSocketForLogging, which updates the map and, when details are on, writes one tab-separated
 * line per event. The timer task periodically copies the map, sorts it by creation time and writes
 * an overview table. Events are ignored until configure has enabled logging.
 */
package obvatia.rmi.log;

import obvatia.exceptions.ServerArchipelException;
import obvatia.rmi.transport.AbsSocket;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSStringUtils;
import obvatia.util.MessageQueueThread;
import obvatia.util.PropertiesChecked;

import java.io.Serializable;
import java.net.Socket;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClientSocketLogger {	
	private static final Logger logger = LogManager.getLogger();

	/**
	 * Values are trimmed and compared case-insensitively to "YES"; a missing key counts as "NO".
	 */
	private static final String KEY_CONNECTIONDEBUG = "CONNECTIONDEBUG";
	private static final String KEY_CONNECTIONDEBUGSHOWDETAILS = "CONNECTIONDEBUGSHOWDETAILS";
	private static final String KEY_CONNECTIONDEBUGSNAPSHOTINTERVAL = "CONNECTIONDEBUGSNAPSHOTINTERVAL";
	
	private static final String SPACE = " ";
	private static final String TAB = "\t";
	private static final String CRLF = "\r\n";
	
	private static final int MAX_LEN_ID = 8;
	/**
	 * 10^8 - 1 = 99,999,999, so every id fits the 8-character ID column in COLS.
	 */
	private static final long MAX_SEQ_ID = (long) Math.pow(10, MAX_LEN_ID)-1;
	/**
	 * Static, but changed only inside generateId, which synchronizes on the single instance.
	 */
	private static long sequenceID = 0;
	
	/**
	 * Widths for the overview columns ID, local IP, local port, remote IP, remote port and
	 * creation date/time; fmt right-pads each cell with spaces.
	 */
	private static final int[] COLS = { 8, 20, 14, 20, 14, 20 };	
	
	/**
	 * Event types for addSocketForLogging. Any other value only stores the stack trace on the
	 * socket.
	 */
	public static final int LOG_SOCKET_CREATE = 1;
	public static final int LOG_SOCKET_CLOSE = 2;
	public static final int LOG_SOCKET_EXCEPTION_DURING_CLOSE = 3;
	
	private static final String ERROR_FILE_NAME = "ConnectionsLog";


	/**
	 * Socket id to socket for every socket still open. It is null while logging is off, and
	 * startLogging replaces it with a fresh synchronized map.
	 */
	private Map<Long, AbsSocket> storage;
	

	/**
	 * Stays null if the MessageQueueThread cannot be created. produceLog checks for that case.
	 */
	private MessageQueueThread logFile;	
	
	private boolean loggingEnabled;	
	private boolean showDetails;	
	/**
	 * Seconds between overview snapshots.
	 */
	private long snapshotInterval;
		
	private DateTimeFormatter dateTimeFormatter;
	private MyComparator socketCreationDateComparator;
	private Timer timer;
	private MyTimerTask myTimerTask;

	/**
	 * The JVM initializes the holder class on the first getInstance call and does so only once,
	 * which gives a lazily created singleton.
	 */
	private static class ClientSocketLoggerHolder {
        private static ClientSocketLogger instance = new ClientSocketLogger();
    }
	
	private ClientSocketLogger() {
		fillDefaults();
		dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
		socketCreationDateComparator = new MyComparator();
		// stopLogging cancels and nulls this timer, so startLogging creates a new one when logging
		// is switched on again.
		timer = new Timer("ClientSocketLogger");
	}
	
	/**
	 * Get a single instance of ClientSocketLogger.
	 * 
	 * @return a single instance of ClientSocketLogger
	 */
	public static ClientSocketLogger getInstance() {
		return ClientSocketLoggerHolder.instance;
	}
	
	/**
	 * Each configure call starts from these defaults, so settings removed from the properties do
	 * not keep earlier values.
	 */
	private void fillDefaults() {
		showDetails = false;
		loggingEnabled = false;
		snapshotInterval = 60;
	}
	
	public void configure(PropertiesChecked properties, String userLogFolder) {
		fillDefaults();
		String value = properties.getProperty(KEY_CONNECTIONDEBUG, "NO");
		if (value != null && ("YES".equalsIgnoreCase(value.trim()))) {
			loggingEnabled = true;
		}
		if (!loggingEnabled) {
			// Logging stays off (loggingEnabled is false), and stopLogging releases the timer, map
			// and log file.
			stopLogging();
			return;
		}
		value = properties.getProperty(KEY_CONNECTIONDEBUGSHOWDETAILS, "NO");
		if (value != null && ("YES".equalsIgnoreCase(value.trim()))) {
			showDetails = true;
		}
		// Only 1 to 3600 seconds is accepted. For example, 0 or 7200 keeps the 60-second default.
		long interval = properties.getLongProperty(KEY_CONNECTIONDEBUGSNAPSHOTINTERVAL, false);
		if (interval >= 1 && interval <= 3600) {
			snapshotInterval = interval;
		}
		startLogging(userLogFolder);
	}
	
	/**
	 * Creates a new map, dropping sockets tracked before. It also cancels any earlier task so only
	 * one snapshot task is scheduled.
	 */
	private void startLogging(String userLogFolder) {
		storage = Collections.synchronizedMap(new HashMap<Long, AbsSocket>());
		try {
			logFile = new MessageQueueThread(userLogFolder, ERROR_FILE_NAME, false, false);
		} catch (ServerArchipelException sae) {
			logger.error("", sae);
		}
		if (myTimerTask != null) {
			myTimerTask.cancel();
			myTimerTask = null;
		}
		// a cancelled timer cannot be reused
		if (timer == null) {
			timer = new Timer("ClientSocketLogger");
		}
		myTimerTask = new MyTimerTask();
		// Delay and period are in milliseconds: the default 60 seconds gives 60000 ms for both.
		timer.scheduleAtFixedRate(myTimerTask, snapshotInterval * 1000, snapshotInterval * 1000);
	}
	
	/**
	 * Each resource is released and nulled in turn, so a repeated call does nothing. The next
	 * startLogging rebuilds everything.
	 */
	public void stopLogging() {
		if (myTimerTask != null) {
			myTimerTask.cancel();
			myTimerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		if (storage != null) {
			storage.clear();
			storage = null;
		}
		if (logFile != null) {
			logFile.done();
			logFile = null;
		}
	}
	
	/**
	 * Ids start at 1 and wrap from 99,999,999 back to 1.
	 */
	public synchronized long generateId() {
		++sequenceID;
		if (sequenceID > MAX_SEQ_ID) {
			sequenceID = 1;
		}
		return sequenceID;
	}
	
	private String getLocalIpAddress(Socket socket) {
		if (socket == null) {
			return "";
		}
		String localAddress = "" + socket.getLocalAddress();
		if (localAddress.startsWith("/")) {
			localAddress = localAddress.substring(1, localAddress.length());
		}
		return localAddress;
	}
	
	private String getRemoteIpAddress(Socket socket) {
		if (socket == null) {
			return "";
		}
		// An unconnected socket has no remote address, so this yields the text "null".
		String remoteAddress = "" + socket.getRemoteSocketAddress();
		if (remoteAddress.startsWith("/")) {
			remoteAddress = remoteAddress.substring(1, remoteAddress.length());
		}
		// strip the port
		int idx = remoteAddress.lastIndexOf(':');
		if (idx > 0) {
			remoteAddress = remoteAddress.substring(0, idx);
		}
		return remoteAddress;
	}
	
	
	/**
	 * Writes id, time, local IP and port, remote IP and port, operation and captured stack trace,
	 * separated by tabs, only when details are on.
	 */
	private void produceLog(AbsSocket socket, String operation) {
		if (!showDetails) {
			return;
		}
		if (logFile == null) {
			return;
		}
		String line = "";
		line += socket.getId() + TAB;
		line += dateTimeFormatter.format(LocalDateTime.now()) + TAB;
		line += getLocalIpAddress(socket) + TAB;
		line += socket.getLocalPort() + TAB;
		line += getRemoteIpAddress(socket) + TAB;
		line += socket.getPort() + TAB;
		line += operation + TAB;
		line += socket.getStackTraceCurrentOperation();
		logFile.add(line);
	}
	
	public void addSocketForLogging(AbsSocket socket, int logType) {
		if (!loggingEnabled) {
			return;
		}
		// A new Exception captures the caller's stack. It is stored on the socket, so the overview
		// later shows where each open socket was last created or closed.
		socket.setStackTraceCurrentOperation(formatStackTrace(new Exception()));
		Long key = socket.getId();
		switch(logType) {
		case LOG_SOCKET_CREATE: {			
			storage.put(key, socket);
			produceLog(socket, "Opened");
			break;
		}
		case LOG_SOCKET_CLOSE: {			
			storage.remove(key);
			produceLog(socket, "Closed");
			break;
		}
		case LOG_SOCKET_EXCEPTION_DURING_CLOSE: {			
			storage.remove(key);
			// "Closed*" marks a close that threw. The socket is still removed from the open set.
			produceLog(socket, "Closed*");
			break;
		}
		}
	}

	public boolean isLoggingEnabled() {
		return loggingEnabled;
	}
	
	/**
	 * Formats the stack trace of Throwable.
	 * @param ex
	 * @return The stack trace with a semicolon (;) as the separator
	 */
	public static StringBuilder formatStackTrace(Throwable ex) {
		// Frames from AbsSocket and this class are skipped, so the text begins at the code that
		// opened or closed the socket. Null input returns null.
		if (ex == null) {
			return null;
		}
		StackTraceElement[] tr = null;
		StackTraceElement el = null;
		tr = ex.getStackTrace();
		StringBuilder sbuff = new StringBuilder();
		String msg = "";
		for (int k=0, length = tr.length; k<length; k++) {
			el = tr[k];
			if (el == null) {
				continue;
			}
			if ("obvatia.rmi.transport.AbsSocket".equals(el.getClassName())
					|| "obvatia.rmi.log.ClientSocketLogger".equals(el.getClassName())) {
				continue;
			}
			msg = el + (k>0 ? "; " : "");
			sbuff.append(msg);
		}		
		return sbuff;
	}

	/**
	 * Compares by creation timestamp. A null socket or timestamp compares as equal, and since
	 * Collections.sort is stable, such entries keep their order in the copy.
	 */
	private static class MyComparator implements Comparator<AbsSocket>, Serializable {
		public int compare(AbsSocket o1, AbsSocket o2) {
			if (o1 == null || o2 == null) {
				return 0;
			}
			if (o1.getTimestampCreated() == null || o2.getTimestampCreated() == null) { 
				return 0;
			}
			Timestamp t1 = new Timestamp(o1.getTimestampCreated().getTime()); 
			Timestamp t2 = new Timestamp(o2.getTimestampCreated().getTime());
			return ABSDateUtils.compareTimestamps(t1, t2, true);
		}
	}
	
	/**
	 * Runs on the Timer thread while event calls come from socket threads; the map is read
	 * here while holding its lock.
	 */
	private class MyTimerTask extends TimerTask {
		public void run() {
			Thread.currentThread().setName("ClientSocketLoggerTimerTask");
			produceOverviewLog();		
		}
					
			
		/**
		 * The map is copied while holding its lock, which synchronizedMap requires for iteration.
		 * Sorting and formatting then run on the copy, so socket threads are blocked only during
		 * the copy.
		 */
		private void produceOverviewLog() {
			Long key = null;
			AbsSocket socket = null;
			ArrayList<AbsSocket> overview;
			synchronized (storage) {
				Set<Long> keySet = storage.keySet();
				overview = new ArrayList<AbsSocket>(keySet.size());
				Iterator<Long> it = keySet.iterator();
				while (it.hasNext()) {
					key = it.next();
					socket = storage.get(key);
					overview.add(socket);
				}
			}			
			StringBuilder lines = new StringBuilder(CRLF);
			// An empty snapshot still writes a timestamped line, which shows the task is running.
			if (overview.isEmpty()) {
				lines.append("------- " + dateTimeFormatter.format(LocalDateTime.now()) + " No open connections" + CRLF);
				logFile.add(lines.toString());
				return;
			}
			// Rows are ordered through socketCreationDateComparator before the header is written.
			Collections.sort(overview, socketCreationDateComparator);
			lines.append("------- " + dateTimeFormatter.format(LocalDateTime.now()) + " Overview open connections" + CRLF);						
			lines.append(fmt("ID", COLS[0]) + TAB);						
			lines.append(fmt("Local IP", COLS[1]) + TAB);						
			lines.append(fmt("Local Port", COLS[2]) + TAB);						
			lines.append(fmt("Remote IP", COLS[3]) + TAB);						
			lines.append(fmt("Remote Port", COLS[4]) + TAB);						
			lines.append(fmt("Creation date/time", COLS[5]) + TAB);						
			lines.append("Stack trace" + CRLF);						

			Iterator<AbsSocket> itS = overview.iterator();
			while (itS.hasNext()) {
				socket = itS.next();
				lines.append(fmt(socket.getId() + "", COLS[0]) + TAB);
				lines.append(fmt(getLocalIpAddress(socket) + "", COLS[1]) + TAB);
				lines.append(fmt(socket.getLocalPort() + "", COLS[2]) + TAB);
				lines.append(fmt(getRemoteIpAddress(socket) + "", COLS[3]) + TAB);
				lines.append(fmt(socket.getPort() + "", COLS[4]) + TAB);
				// The creation time is shown in the JVM's default time zone, in the same format as
				// event lines.
				lines.append(fmt(dateTimeFormatter.format(
						socket.getTimestampCreated().toInstant().atZone(ZoneId.systemDefault())) + "", COLS[5]) + TAB);						
				lines.append(socket.getStackTraceCurrentOperation() + CRLF);
			}
			lines.append("-------" + CRLF);						
			logFile.add(lines.toString());
		}
		
		/**
		 * Pads the value on the right with spaces to the column width taken from COLS.
		 */
		private String fmt(String col, int length) {
			return ABSStringUtils.rightPad(col, length, SPACE.charAt(0));
		}
	}
}
