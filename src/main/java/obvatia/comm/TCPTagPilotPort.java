/*
 * Talks to a reader over a plain-text TCP protocol. Commands go out as pipe-separated lines, and a
 * reading thread runs run() and getAnswerFromReader() to parse each reply by its first field. Tag
 * reads are de-duplicated in a set and passed to barcode listeners, and input changes become GPI
 * events for GPI listeners. openReader builds the socket, the streams and a fresh set, then starts
 * the reading thread and the check-state thread. Both threads reopen the connection and replay the
 * last login after a failure, and the connectionClosed flag set by close() stops them from doing
 * so.
 */
package obvatia.comm;

import obvatia.llrp.ABSGPIChangeEvent;
import obvatia.llrp.ABSGPIChangeListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TCPTagPilotPort implements ITCPPort {
	
	/**
	 * String.split takes a regular expression, so the pipe must be escaped to act as a literal
	 * separator.
	 */
	private static final String SPLIT_REGEX = "\\|";
	private static final String COMMAND_LOGIN = "login";
	private static final String COMMAND_START_RFID = "startRFID";
	private static final String COMMAND_STOP_RFID = "stopRFID";
	private static final String COMMAND_SET_OUTPUT = "setIO";
	private static final String COMMAND_CLOSE = "close";
	@SuppressWarnings("unused")
	private static final String COMMAND_CHECKSTATE = "checkState";
	
	@SuppressWarnings("unused")
	private static final String RESPONSE_OK = "ok";
	private static final String RESPONSE_INPUT_CHANGE = "inputChange";
	private static final String RESPONSE_READ_TAG = "readTAG";
	
	private static final String SENSOR_STATE_HIGH = "high";
	@SuppressWarnings("unused")
	private static final String SENSOR_STATE_LOW = "low";
	
	private Logger log = LogManager.getLogger();
	private Socket connection = null;	
	private BufferedReader in;
	private PrintWriter out;
	private String ipAddress;
	private int portNumber;
	/**
	 * The loop in run() only continues while this is null or is the running thread itself, so
	 * assigning a new thread here retires any older reading loop.
	 */
	protected Thread readThread;
	private ArrayList<BarcodeProtocolListener> barcodeListener;
	private List<ABSGPIChangeListener> gpiChangeListeners;	
	
	private CheckStateThread checkStateThread;
	
	/**
	 * These hold the credentials from the last sendLoginCommand and are replayed after every
	 * reconnect.
	 */
	private String lastUsername;
	private String lastPassword;
	private String lastReaderID;
	
	/**
	 * Holds the IDs already reported, so a tag read many times is reported once. It is recreated
	 * by openReader and emptied by stopRFID and clearBarcodeList.
	 */
	private Set<String> barcodeSet;
	
	/**
	 * Set by a "login|ok" reply. The check-state thread sends nothing until it is true.
	 */
	private AtomicBoolean loginDone = new AtomicBoolean(false);
	/**
	 * Becomes true only in close(). It ends the read loop through isActiveCommunication and blocks
	 * reconnect attempts.
	 */
	private AtomicBoolean connectionClosed = new AtomicBoolean(false);
	
	public TCPTagPilotPort() {				
		barcodeListener = new ArrayList<BarcodeProtocolListener>();
		gpiChangeListeners = new ArrayList<ABSGPIChangeListener>();
	}
	
	@Override
	public synchronized void init(String initString) throws ABSSocketException {
		
	}

	/**
	 * Any failure in this block, including the ABSSocketException thrown inside it, is rewrapped
	 * by the outer catch with the exception's class name in the message.
	 */
	@Override
	public void openReader(String ipAddress, int port) throws ABSSocketException {
		try {
			
			// Cleared so that a reopen after close() can read and reconnect again.
			this.connectionClosed.set(false);
			
			this.ipAddress = ipAddress;
			this.portNumber = port;
			
			connection = new Socket(this.ipAddress, this.portNumber);
			try {
				// Auto-flush is on, so each println reaches the reader at once.
				out = new PrintWriter(connection.getOutputStream(), true);
			} 
			catch (IOException e) {
				throw new ABSSocketException("Error reader : " + e.getMessage(), e);
			}
			try {
				in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			} 
			catch (IOException e) {
				throw new ABSSocketException("Error reader : " + e.getMessage(), e);
			}
			
			// The new thread runs this object's run(). Replacing the field makes an older reading
			// loop exit on its next check.
			readThread = new Thread(this, "READING_THREAD");

			barcodeSet = new HashSet<>();
			
			this.startReadingThread();
			// If the check-state thread is the one calling openReader, it is still alive and is
			// not started a second time.
			this.startCheckStateThread();
		} catch (Exception unknownHostException) {
			throw new ABSSocketException("Unknown Host (" + unknownHostException.getClass().toString() + "): "
					+ unknownHostException.getMessage());
		}
	}
	
	/**
	 * A Thread can only be started once, so this depends on openReader having just created a new
	 * one. The method waits in 10 ms steps until the thread reports alive.
	 */
	public void startReadingThread() {
		
		if(readThread != null && !readThread.isAlive()) {
			readThread.start();
			try {
				while (!readThread.isAlive()) {
					Thread.sleep(10);
				}
			} catch (InterruptedException ie) {
				log.debug("InterruptedException startReading() " + new Date());
				Thread.currentThread().interrupt();
			}
		}
		
	}
	
	private void startCheckStateThread() {
		if (checkStateThread == null) {
			checkStateThread = new CheckStateThread();
		}
		
		if(!checkStateThread.isAlive()) {
			checkStateThread.start();
			
			try {
				while (!checkStateThread.isAlive()) {
					Thread.sleep(10);
				}
			} catch (InterruptedException ie) {
				log.debug("InterruptedException startReading() " + new Date());
				Thread.currentThread().interrupt();
			}
		}
	}
	
	/**
	 * Only drops the reference. The loop in run() accepts a null readThread, so an active loop
	 * keeps reading.
	 */
	public void stopReadingThread() {
		if(readThread != null && readThread.isAlive()) {
			readThread = null;
		}
	}		
	
	@Override
	public boolean isActiveCommunication() {
		// This is true only while a socket exists, is not closed, and close() has not been called.
		return connection != null && !connection.isClosed() && !this.connectionClosed.get(); 
	}

	@Override
	public void close() throws ABSSocketException {
		log.debug(LocalDateTime.now() + " --> " + "close");
		
		try {
			out.println(COMMAND_CLOSE);
			
			this.connectionClosed.set(true);
			
			if (readThread != null) {
				readThread.interrupt();
				readThread = null;
			}
			
			if (checkStateThread != null) {
				checkStateThread.interrupt();
				checkStateThread = null;
			}
			
			if (connection != null) {
				// Closing the socket makes a readLine blocked on the reading thread fail. The
				// interrupt above alone does not unblock a socket read.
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
			
			// barcodeSet stays null until the next openReader.
			barcodeSet.clear();
			barcodeSet = null;
			
			readThread = null;			
			
		} catch (Exception e) {
			throw new ABSSocketException("Error when close connection \n " + e.getMessage(), e);
		}

	}

	public void startReading() {
		log.debug(LocalDateTime.now() + " --> " + "start reading");
		startRFID();
	}
	
	public void stopReading() {
		log.debug(LocalDateTime.now() + " --> " + "stop reading");
		stopRFID();
	}
	
	/**
	 * Lets IDs that were already seen be reported again.
	 */
	public void clearBarcodeList() {
		log.debug(LocalDateTime.now() + " --> " + "clearBarcodeSet");
		if(this.barcodeSet != null)
			this.barcodeSet.clear();
	}
	
	@Override
	public void run() {
		try {
            Thread self = Thread.currentThread();
            while (isActiveCommunication() && (readThread == null || readThread == self)) {
                getAnswerFromReader();
            }
        } catch (ABSSocketException e) {
        }
	}

	@Override
	public void getAnswerFromReader() throws ABSSocketException {
		String strTmp = null;
		
		try {
			strTmp = in.readLine();
			
			log.debug(LocalDateTime.now() + " --> " + "received from reader " + strTmp);
			
			String[] splitted = null;
			
			// A blank line is ignored. At end of stream the reconnect handling below runs.
			if (strTmp == null) {
				throw new IOException("End of stream");
			}
			if ("".equals(strTmp.trim())) {
				return;
			} 

			splitted = strTmp.trim().split(SPLIT_REGEX);
			
			switch (splitted[0]) {
			case COMMAND_LOGIN:
				// Any reply other than "ok", in any case, is a failure whose third field carries
				// the reader's message.
				if (splitted[1].equalsIgnoreCase("ok")) {
					this.loginDone.set(true);
					log.debug(LocalDateTime.now() + " --> " + "login ok");
				}
				else {
					// showMessageDialog is modal and runs on the reading thread, so no further
					// replies are read until the dialog is dismissed.
					JOptionPane.showMessageDialog(null, 
							  				      "Please contact the system administrator.\nLogin failed with message " + splitted[2], 
							  				      "Error", 
							  				      JOptionPane.ERROR_MESSAGE);
					// This propagates to run(), which ends the reading loop.
					throw new ABSSocketException("Login failed with message " + splitted[2] + " " + new Date());
				}
				break;
	
			case COMMAND_START_RFID:
				if (splitted[1].equalsIgnoreCase("ok")) {
					log.debug(LocalDateTime.now() + " --> " + "rfid start ok");
				} else {
					JOptionPane.showMessageDialog(null, 
							  					  "Please contact the system administrator.\nRFID START failed " + splitted[2], 
							  					  "Error", 
							  					  JOptionPane.ERROR_MESSAGE);
					throw new ABSSocketException("RFID START failed " + splitted[2] + " " + new Date());
				}
				break;
				
			case COMMAND_STOP_RFID:
				if (splitted[1].equalsIgnoreCase("ok")) {
					log.debug(LocalDateTime.now() + " --> " + "rfid stop ok");
				} else {
					JOptionPane.showMessageDialog(null, 
							  					  "Please contact the system administrator.\nRFID stop failed " + splitted[2], 
							  					  "Error", 
							  					  JOptionPane.ERROR_MESSAGE);
					throw new ABSSocketException("RFID stop failed " + splitted[2] + " " + new Date());
				}
				break;

				
			case RESPONSE_INPUT_CHANGE: 					
				ABSGPIChangeEvent event = new ABSGPIChangeEvent();

				int port = Integer.parseInt(splitted[1]);
				// Any state other than "high" counts as low.
				boolean state = splitted[2].equalsIgnoreCase(SENSOR_STATE_HIGH);
				
				event.setPort(port);				
				event.setState(state);
				log.debug(LocalDateTime.now() + " --> " + "input change for port " + port + " state " + state);

				notifyABSGPIChangeListeners(event);
				break;
										
			case RESPONSE_READ_TAG:
				// The contains check, the add and the notification happen under the lock on this
				// object.
				synchronized (this) {
					
					String IDCode = splitted[1];
					
					log.debug(LocalDateTime.now() + " --> " + "IDCode = " + IDCode + " is in barcodeSet: " + barcodeSet.contains(IDCode));
	
					if (!barcodeSet.contains(IDCode)) {							
						log.debug(LocalDateTime.now() + "--> " + "adding to barcodeset");
						barcodeSet.add(IDCode);
						notifyBarcodeListeners(IDCode);
					}
				}
				break;

			case "checkState":				
				// A failed state check is only logged and shown. The reading loop carries on.
				if (!splitted[1].equalsIgnoreCase("ok")) {
					log.debug(LocalDateTime.now() + " --> " + "Checked state failed with error code  " + splitted[2]);
					
					JOptionPane.showMessageDialog(null, 
				  				                  "Please contact the system administrator.\nExeption in communication " + splitted[2], 
				  				                  "Error", 
				  				                  JOptionPane.ERROR_MESSAGE);
				}				
				break;					
			}
			
		} catch (IOException e) {
			
			try {
				
				// A read error starts a reconnect unless close() was called. The reconnect opens a
				// new socket and a new reading thread, which replaces this one.
				if (!this.connectionClosed.get()) {
					System.out.println("Retry to reestablish the connection...");
					log.debug(LocalDateTime.now() + " --> " + "Retry to reestablish the connection...");
					
					this.openReader(ipAddress, portNumber);
					sendLoginCommand(lastUsername, lastPassword, lastReaderID);					
					
					System.out.println("Connection has been reestablished..." + ipAddress + " " + portNumber);
					log.debug(LocalDateTime.now() + " --> " + "Connection has been reestablished..." + ipAddress + " " + portNumber);
				}
			} catch (Exception ex) {
				// A failed reconnect waits one second and returns. The loop in run() then decides
				// whether to read again.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					Thread.currentThread().interrupt();
				}
			}
		}
			
		return;
	}

	/**
	 * The credentials are stored even when no writer exists, so a later reconnect can still log
	 * in. The line has the form login|user|password|readerID.
	 */
	public void sendLoginCommand(String username, String password, String readerID) {
		
		this.lastUsername = username;
		this.lastPassword = password;
		this.lastReaderID = readerID;
		
		if (out != null) {
			out.println(COMMAND_LOGIN + "|" + username + "|" + password + "|" + readerID);		
		}
	}
	
	public void startRFID() {
		if (out != null) {
			out.println(COMMAND_START_RFID);
		}
	}
	
	public void stopRFID() {
		if (out != null) {
			out.println(COMMAND_STOP_RFID);
		}
		
		// Tags read before the stop are reported again after the next start.
		this.clearBarcodeList();
	}
	
	public void setOutput(int port, boolean state) {
		if (out != null) {
			// For example, setOutput(3, true) sends "setIO|IO3|high".
			out.println(COMMAND_SET_OUTPUT + "|IO" + port + "|" + (state ? "high" : "low"));
		}
	}
	
	/**
	 * The check-state thread sends this every minute once logged in. The reply is handled on the
	 * reading thread.
	 */
	public void checkState() {
		out.println("checkState");
	}
	
	@Override
	public void addABSGPIChangeListener(ABSGPIChangeListener listener) {
		gpiChangeListeners.add(listener);
	}

	@Override
	public void removeABSGPIChangeListener(ABSGPIChangeListener listener) {
		gpiChangeListeners.remove(listener);
	}

	@Override
	public void notifyABSGPIChangeListeners(ABSGPIChangeEvent event) {
		// Listeners run synchronously on the reading thread, in the order they were added.
		for (ABSGPIChangeListener listener : gpiChangeListeners) {
			listener.stateGPIChanged(event);
		}
	}

	@Override
	public void addBarcodeListener(BarcodeProtocolListener bpl) {
		this.barcodeListener.add(bpl);
	}

	@Override
	public void removeBarcodeListener(BarcodeProtocolListener bpl) {
		this.barcodeListener.remove(bpl);
	}

	@Override
	public void notifyBarcodeListeners(String strScanned) {
		for (BarcodeProtocolListener bpl : this.barcodeListener) {
			bpl.messageReceived(strScanned);
		}
	}

	@Override
	public String formatBuffer(String strBuffer) {
		return null;
	}

	/**
	 * Periodically sends a state check to the reader once logged in and
	 * tries to reconnect when the connection is lost.
	 */
	private class CheckStateThread extends Thread {
		
		/**
		 * As a daemon thread it does not keep the JVM running.
		 */
		public CheckStateThread() {
			super("CheckStateThread");
			this.setDaemon(true);
		}
		
		@Override
		public void run() {
			while(true) {				
				try {
					// isConnected stays true after a socket is closed, so this loop ends only when
					// close() has set connection to null or a write error is detected.
					while (connection != null && connection.isConnected()) {
						if(loginDone.get()) {
							checkState();
							// PrintWriter swallows IOExceptions, so checkError is the only way
							// this thread notices that the write failed.
							if (out.checkError())
								throw new ABSSocketException("Connection lost...");
						}
						 							
						// Waits 60 seconds between state checks.
						Thread.sleep(60000);
					}
						
					throw new ABSSocketException("Connection lost...");
				} catch (InterruptedException ie) {
					// This only restores the interrupt flag. The outer loop keeps running until
					// the branch below finds connectionClosed set and breaks.
					Thread.currentThread().interrupt();
				} catch (Exception e) {
					try {
						
						if (!connectionClosed.get()) {
							System.out.println("Retry to reestablish the connection...");
							
							openReader(ipAddress, portNumber);
							sendLoginCommand(lastUsername, lastPassword, lastReaderID);					
							
							System.out.println("Connection has been reestablished..." + ipAddress + " " + portNumber);							
						}
						else break;
					} catch (Exception ex) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {							
							Thread.currentThread().interrupt();
						}
					}
				}
			}
		}
	}
}
