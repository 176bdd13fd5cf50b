package obvatia.comm;

import obvatia.util.DlgError;

import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * TCP client for a tag reader: sends reader commands, polls answers on a background thread every 2
 * s and sends keep-alive queries every 30 s.
 */
public class TCPPort implements ITCPPort {
	
	protected static final String COMMAND_DETECT = "0010";
	protected static final String COMMAND_KEEPALIVE= "9999";
	protected static final String COMMAND_CONTINUOUS= "001401350001\r";
	public static final String START_DETECT="00090010\r";
	protected static final String KEEP_ALIVE ="00099999\r";
	protected static final String QUERY_CONTINUOUS ="00090136\r";
	protected static final String QUERY_RESPCONTINUOUSON ="00180002013600001";
	protected static final String QUERY_RESPCONTINUOUSOFF ="00180002013600000";
	
	/**
	 * Every response frame from the reader ends with this byte.
	 */
	protected static final byte SEP_BYTE = 13; // '\r'
	
	protected static final String READ_TAG = "0300";

	/** De errorstring if the tcp/ip communication isn't available. */
	private static final String TCPIP_NOT_AVAILABLE = "TCP/IP communication not available!";
	/** Object to synchronize with InputReceiving thread */
	protected static final Object syncObj = new Object();

	private Logger logger = LogManager.getLogger();
	// status
	/** The socket connection with the comport */
	Socket connection = null;
	/** The inputstream from the client */
	protected InputStream inputStream;
	/** OutputStream from the client */
	protected OutputStream outputStream;
	/** Checks if there is a response from the reader */
	protected boolean readerAvailable;
	/** Thread who checks if the reader is available */
	protected Thread readThread;
	protected Timer keepAliveThread;

	protected List<String> barcodeList;

	private String ipAddress;
	private int portNumber;

	/** Bytes of a response frame whose separator has not arrived yet, kept between reads */
	private final byte[] frameBuf = new byte[8000];
	private int frameLen = 0;

	protected boolean isCountinuousON = false;
	protected boolean singleScan;

	private ArrayList<BarcodeProtocolListener> barcodeListener = new ArrayList<BarcodeProtocolListener>();

	public TCPPort() {
		readerAvailable = false;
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

	/**
	 * TCP/IP function for opening a TCP/IP connection and initialize the timer
	 * 
	 * @param ipAddress
	 *            TCP/IP adres
	 * @param port
	 *            TCP/IP port
	 * @exception ABSSocketException
	 *                ABS exception TCP/IP
	 */
	@Override
	public void openReader(String ipAddress, int port) throws ABSSocketException {
		try {
			this.connection = new Socket(ipAddress, port);
			this.ipAddress = ipAddress;
			this.portNumber = port;

			try {
				this.inputStream = connection.getInputStream();
				if (this.inputStream == null) {
					// Exception openReader
					throw new ABSSocketException("Connection is not opened.\n Check if ip address is valid!");
				}
				outputStream = connection.getOutputStream();
				this.init(START_DETECT);
				barcodeList = new ArrayList<>();
			} catch (IOException e) {
				throw (new ABSSocketException("Error reader : " + e.getMessage(), e));
			}
			readThread = new Thread(this);
			readThread.start();

			// Each tick queries continuous mode; the answer, handled in setCommandsToReader, turns
			// it back on if someone switched it off.
			keepAliveThread = new Timer(30000, s -> {
				try {
					sendMessageToReader(QUERY_CONTINUOUS);	
					init(KEEP_ALIVE);
				} catch (Exception ex) {
					logger.debug(ex.getMessage(), ex);
				}
			});
			keepAliveThread.start();
		} catch (Exception unknownHostException) {
			throw new ABSSocketException(
					"Unknown Host (" + unknownHostException.getClass().toString() + "): " + unknownHostException.getMessage());
		}
	}

	/**
	 * Checks if communication is established
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isActiveCommunication() {
		if (this.connection != null && this.inputStream != null)
			return true;
		else
			return false;
	}

	/**
	 * TCP/IP function for closing an open TCP/IP connection
	 * 
	 * @exception ABSSocketException
	 *                ABS exception TCP/IP
	 */
	@Override
	synchronized public void close() throws ABSSocketException {
		try {
			if (this.connection != null) {
				this.connection.close();
				this.connection = null;
			}
			if (this.inputStream != null) {
				this.inputStream.close();
				this.inputStream = null;
			}
			if (this.outputStream != null) {
				this.outputStream.close();
				this.outputStream = null;
			}
			if (readThread != null) {
				readThread.interrupt();
			}
			if (keepAliveThread != null) {
				keepAliveThread.stop();				
			}
			keepAliveThread = null;
			readThread = null;
			frameLen = 0;
			barcodeList = null;
			readerAvailable = false;
		} catch (Exception e) {
			throw (new ABSSocketException("Error when close connection \n " + e.getMessage(), e));
		}
	}

	/**
	 * TCP/IP function for sending an initialize message to external device
	 *
	 * @exception ABSSocketException
	 *                ABS exception TCP/IP
	 */
	@Override
	synchronized public void init(String initString) throws ABSSocketException {
		if (initString == null || initString.length() == 0) {
			return;
		}
		sendMessageToReader(initString);
	}

	/**
	 * TCP/IP function for sending a message to external device
	 * 
	 * @param message
	 *            to be send
	 * @exception ABSSocketException
	 *                ABS exception TCP/IP
	 */
	protected void sendMessageToReader(String message) throws ABSSocketException {
		// Serialises writes from the read thread, the keep-alive timer and callers so command
		// strings don't interleave.
		synchronized (syncObj) {
			try {
				if (this.outputStream == null) {// this is the case when we open the connection
					if (this.connection != null) {
						this.outputStream = connection.getOutputStream();
					}
				}
				if (this.outputStream == null) {
					throw new ABSSocketException(TCPIP_NOT_AVAILABLE);
				} else {
					this.outputStream.write(message.getBytes());
				}
			} catch (IOException e) {
				throw (new ABSSocketException("Error when send message " + message + " to reader \n " + e.getMessage(), e));
			}
		}
	}

	public void addEvent(String string) {
		// hook called for tags read in single scan mode
	}

	/**
	 * Get the string from reader
	 * 
	 * @throws ABSSocketException
	 *             Exception
	 */
	@Override
	public void getAnswerFromReader() throws ABSSocketException {
		try {
			byte[] buf = frameBuf;
			int amt, marker = 0;

			if (this.inputStream == null) {
				throw new ABSSocketException(TCPIP_NOT_AVAILABLE);
			}

			// Reads only what is already available and never blocks; the read thread calls this
			// again every 2 s.
			int avail = this.inputStream.available();
			while (avail > 0) {
				readerAvailable = true;
				amt = avail;
				if (amt > buf.length - frameLen) {
					amt = buf.length - frameLen;
				}

				amt = this.inputStream.read(buf, frameLen, amt) + frameLen;
				// Bytes after the last separator in a chunk are kept and completed by a later read.
				marker = 0;
				for (int i = 0; i < amt; i++) {
					if (buf[i] == SEP_BYTE) {
						getReadFromTag(new String(buf, marker, i - marker));
						marker = i + 1;
					}
				}
				frameLen = amt - marker;
				System.arraycopy(buf, marker, buf, 0, frameLen);
				if (frameLen == buf.length) {
					frameLen = 0;
				}
				if (this.inputStream == null) {
					throw new ABSSocketException(TCPIP_NOT_AVAILABLE);
				}
				avail = this.inputStream.available();
			}
		} catch (IOException e) {
			throw (new ABSSocketException("Error when get message from reader \n " + e.getMessage(), e));
		}
	}

	private void setCommandsToReader(String response) throws ABSSocketException {
		// 14-char replies carry the command code at 8-12 and a status at 12-14; any status but
		// "00" is an error.
		if (response.length()==14) {
			if (COMMAND_KEEPALIVE.equals(response.substring(8,12)) && !"00".equals(response.substring(12,14))) {
				// A failed keep-alive reconnects to the saved address and port.
				close();
				openReader(ipAddress,portNumber);
			}

			if (COMMAND_DETECT.equals(response.substring(8,12)) && !"00".equals(response.substring(12,14))){
				sendMessageToReader(START_DETECT);
				throw (new ABSSocketException("Data code error in response string = " + response));
			}
		}
		if (response.length()==17 && (
				   response.equals(QUERY_RESPCONTINUOUSOFF) ||
				   response.equals(QUERY_RESPCONTINUOUSON))){
			isCountinuousON = (response.equals(QUERY_RESPCONTINUOUSON));
			if(!isCountinuousON){
				sendMessageToReader(COMMAND_CONTINUOUS);	
				sendMessageToReader(START_DETECT);					
			}
		}				
	}

	/**
	 * Checks if any tag is found and extracts the 16-character tag ids from the response.
	 * 
	 * @param response
	 * @throws ABSSocketException
	 */
	public void getReadFromTag(String response) throws ABSSocketException {
		String strReadTag = null;

		if (response == null || response.isEmpty()) {
			return;
		}
		// Shorter than 8 chars has no command code and is ignored.
		if (response.length() < 8) {
			return;
		}

		// command code of the response
		strReadTag = response.substring(4, 8);

		//Determine if during automatic continuous detection, somebody has turned it OFF/ON 
		setCommandsToReader(response);
		
		if (!strReadTag.equals(READ_TAG)) {
			return;
		}

		String strTmp;
		boolean allTagID = false;
		// Tag ids are 16-char blocks from offset 16; a trailing block shorter than 16 is dropped.
		int idx=16;
		while (!allTagID) {
			if (response.length() < (idx + 16)) {
				allTagID = true;
			} else {
				strTmp = response.substring(idx, idx + 16);

				// In continuous mode each tag is reported once per list lifetime until
				// clearBarcodeList.
				if (!strTmp.isEmpty() && !barcodeList.contains(strTmp) && !singleScan) {
					barcodeList.add(strTmp);
					notifyBarcodeListeners(strTmp);
				}
				// In single scan mode a tag is only recorded when it differs from the last one, so
				// repeats of the same tag count once but A,B,A counts three times.
				if (!strTmp.isEmpty() && singleScan && 
					(!barcodeList.isEmpty() && !strTmp.equals(barcodeList.get(barcodeList.size()-1)) ||
					 barcodeList.isEmpty())
				   ) {
					barcodeList.add(strTmp);					
					addEvent(strTmp);
				}				
				idx+=16;
			}
		}
	}

	@Override
	public String formatBuffer(String strBuffer) {
		byte buff[] = strBuffer.getBytes();
		StringBuilder sb = new StringBuilder();
		// Uses the string length as the byte count; multi-byte characters make the two differ.
		for (int i = 0; i < strBuffer.length(); i++) {
			sb.append("(" + buff[i] + ")");
		}
		return sb.toString();
	}

	/**
	 * Run the thread who tries at a set time interval to get a response from the reader
	 */
	@Override
	public void run() {
		try {
			do {
				// read thread set 2000
				Thread.sleep(2000);
				try {
					getAnswerFromReader();
					// readerAvailable is never reset, so this closes only when no data has arrived
					// since the connection opened.
					if (!readerAvailable) {
						close();
						throw (new ABSSocketException(
								"Reader is not available at this TCP/IP address, please check !"));
					}
				} catch (Exception ex) {
					new DlgError((Frame) null, ex.getMessage(),"");
				}
			} while (isActiveCommunication());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void clearBarcodeList() {
		if (barcodeList != null)
			barcodeList.clear();
	}

}
