/*
 * Drives a reader through a device library instead of a text protocol. openReader connects, takes
 * the first radio, and configures multiplexer patterns, read mode and event masks, using either
 * built-in values or the static configuration. A reading thread polls radio events, hex-encodes
 * each tag's data and notifies barcode listeners once per new ID. startReading and stopReading
 * pause and resume that loop through isWaitRead and waitReadMonitor. close sets readingMustStop,
 * joins briefly, then stops the radio and disconnects.
 */
package obvatia.comm;

import obvatia.util.ExceptionHandler;

import com.tagsys.protocol.stxng.StxngException;
import com.tagsys.reader.stxng.Device;
import com.tagsys.reader.stxng.InterfaceInfo;
import com.tagsys.reader.stxng.Radio;
import com.tagsys.reader.stxng.TcpInterfaceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TCPTagSysSTXNGPort implements ITCPPort {
	/**
	 * This field is shared by all instances. When it is null, openReader uses the built-in
	 * settings and run() polls every 250 ms.
	 */
	private static TagSysReaderConfiguration readerConfiguration;
	
	private Logger logger = LogManager.getLogger();
	private Thread readThread;
	private boolean autoStartReadingAfterOpen;
	private HashSet<String> barcodeList;
	/**
	 * Set by close() to end the loop in run().
	 */
	private boolean readingMustStop;
	/**
	 * While true, run() waits on waitReadMonitor before its next poll.
	 */
	private boolean isWaitRead;
	private Object waitReadMonitor = new Object();
	private InterfaceInfo interfaceInfo;
	private Device device;
	private Radio radio;
	private Radio.EventBuffer eventBuffer;
	private ArrayList<BarcodeProtocolListener> barcodeListener = new ArrayList<BarcodeProtocolListener>();
	
	public TCPTagSysSTXNGPort(boolean autoStartReadingAfterOpen) {
		this.autoStartReadingAfterOpen = autoStartReadingAfterOpen;
	}
	
	@Override
	public void openReader(String ipAddress, int port) throws ABSSocketException {
		interfaceInfo = new TcpInterfaceInfo(ipAddress, port, 4001);
		device = new Device(interfaceInfo);
		this.radio = null;
		int retries = 0;
		boolean deviceConnected = false;
		
		try {
			// Each failed attempt closes the connection and waits 100 ms. The loop ends on the
			// first success or after the tenth failure.
			do {
				try {
					device.openConnection();
					deviceConnected = true;
				} catch (Exception e) {
					device.closeConnection();
					retries++;
					
					try {
						Thread.sleep(100);
					} catch (InterruptedException ie) {
						logger.debug("Sleep interrupted ", ie);
						Thread.currentThread().interrupt();
					}

					logger.debug("Exception in openConnection() ", e);	
				}
			} while(retries < 10 && !deviceConnected);
			
			Radio[] radios = device.getRadios();
			// Only the first radio of the device is used.
			this.radio = radios[0];
			radio.getRadioInformation();
	
			if(readerConfiguration == null) { 
				radio.muxClearPatterns();			
				radio.muxAddPattern(new Radio.MuxPattern(7, 0x01, 0x01, 0x00, 500 * 10, 0x00, 0x01));
				radio.muxAddPattern(new Radio.MuxPattern(7,  0x02, 0x02, 0x00, 500 * 10, 0x00, 0x01));
				radio.muxAddPattern(new Radio.MuxPattern(7, 0x04, 0x04, 0x00, 500 * 10, 0x00, 0x01));
				radio.muxAddPattern(new Radio.MuxPattern(7,  0x08, 0x08, 0x00, 500 * 10, 0x00, 0x01));			
				
				int eventMask = radio.eventGetEnabledMask();
				eventMask = 0x02;
				radio.eventSetEnabledMask(eventMask);
				
				/*
				 * set common tag parameters
				 */								
				radio.tagSetParameter(7, 3, 0x0000);			
				radio.tagSetParameter(7, 4, 0x0001);			
				radio.tagSetParameter(7, 0, 0x00);			
				radio.tagSetParameter(7, 1, 0x01);			
				
				radio.readSetModeMask(0x01);		
			} else {
				radio.muxClearPatterns();
				ArrayList<TagSysMuxPattern> muxPatterns = readerConfiguration.getMuxPatterns();
				
				// getTagType returns 7 for every tag type, so configured patterns use the same tag
				// type as the built-in ones.
				for(TagSysMuxPattern tmp : muxPatterns) {
					this.radio.muxAddPattern(new Radio.MuxPattern(getTagType(tmp.getTagype()), tmp.getEmitMask(), tmp.getReceiveMask(), tmp.getPiShiftMask(), tmp.getPower(), tmp.getTime(), tmp.getRounds()));
				}
				
				ArrayList<TagSysReaderConfiguration.ReadModeMask> modeMasks = readerConfiguration.getReadModeMasks();
				int modeMask = 0;
				
				// The masks are ORed together. For example, MULTIPLEXER and TUNNEL give 0x01 |
				// 0x08 = 0x09.
				for(TagSysReaderConfiguration.ReadModeMask rmm : modeMasks) {
					modeMask |= getReadModeMask(rmm);
				}
				
				ArrayList<TagSysReaderConfiguration.EventMask> eventMasks = readerConfiguration.getEventMasks();
				int eventMask = 0;
				
				// For example, READ and NEW give 0x02 | 0x04 = 0x06.
				for(TagSysReaderConfiguration.EventMask em : eventMasks) {
					eventMask |= getEventMask(em);
				}
				
				this.radio.readSetModeMask(modeMask);
				this.radio.eventSetEnabledMask(eventMask);
				
				this.radio.tagSetParameter(7, 3, 0x0000);			
				this.radio.tagSetParameter(7, 4, 0x0001);			
				this.radio.tagSetParameter(7, 0, 0x00);			
				this.radio.tagSetParameter(7, 1, 0x01);	
			}
			
			this.eventBuffer = new Radio.EventBuffer();
			this.barcodeList = new HashSet<String>();		
			// The thread is created but not started. startReading starts it.
			this.readThread = new Thread(this, "READING THREAD");
			
			if(this.autoStartReadingAfterOpen) {
				this.init(null);
				this.startReading();
			}
		} catch (RuntimeException e) {
			this.logger.debug("Exception in openReader() ", e);
			throw e;
		} catch (StxngException e) {
			this.logger.debug("Exception in openReader() ", e);			
			throw new ABSSocketException("Exception in openReader()", e);
		}				
	}
	
	@Override
	public void init(String initString) {
		
	}
	
	/**
	 * The first call starts radio reading and the thread. A failed readStart is only logged. Later
	 * calls find the thread alive, so they only clear isWaitRead and wake a paused loop.
	 */
	public void startReading() {		
		if(this.readThread != null && !this.readThread.isAlive()) {
			try {
				this.radio.readStart();
			} catch (StxngException e) {
				this.logger.debug("Error trying to start the reading.", e);
			}
			
			this.readThread.start();
		}
		
		synchronized(this.waitReadMonitor) {
			this.isWaitRead = false;
			this.waitReadMonitor.notifyAll();
		}		
	}
	
	/**
	 * The flag is checked only at the top of the next pass, so a poll already in progress finishes
	 * first. Clearing the list means tags are reported again after resuming.
	 */
	public void stopReading() {
		this.isWaitRead = true;		
		this.barcodeList.clear();
	}
	
	@Override
	public void close() {	
		// The pause flag is cleared and waiters are notified so that a paused loop wakes and sees
		// readingMustStop.
		this.isWaitRead = false;
		
		if(this.readThread != null) {
			synchronized(this.waitReadMonitor) {
				this.readingMustStop = true;
				this.waitReadMonitor.notifyAll();
				
				try {
					this.readThread.join(100);
				} catch (InterruptedException e) {
					ExceptionHandler.handle(e);
					Thread.currentThread().interrupt();
				}
				
				if(this.readThread.isAlive()) {
					this.readThread.interrupt(); 
				}
				
				// A later openReader creates a fresh thread.
				this.readThread = null;
			}
		}
		
		try {
			radio.readStop();
			device.closeConnection();
			
			this.readingMustStop = false;
		} catch (StxngException e) {
			this.logger.debug("Exception in close reading", e);
		}
	}

	@Override
	public String formatBuffer(String strBuffer) {
		return null;
	}
	
	@Override
	public boolean isActiveCommunication() {
		// Always reports inactive.
		return false;
	}
	
	@Override
	public void getAnswerFromReader() {
		
		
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
	
	public void clearBarcodeList() {
		if(this.barcodeList != null)
			this.barcodeList.clear();
	}

	public static void setReaderConfiguration(TagSysReaderConfiguration readerConfiguration) {
		TCPTagSysSTXNGPort.readerConfiguration = readerConfiguration;
	}
	
	public static TagSysReaderConfiguration getReaderConfiguration() {
		return readerConfiguration;
	}
	
	/**
	 * The argument is ignored.
	 */
	private int getTagType(TagSysMuxPattern.TagType tagType) {
		return 7;
	}
	
	/**
	 * An unmapped constant throws IllegalStateException, which leaves openReader after being
	 * logged.
	 */
	private int getReadModeMask(TagSysReaderConfiguration.ReadModeMask rmm) {
		return switch(rmm) {
				case MULTIPLEXER -> 0x01;
				case TUNNEL -> 0x08;
				default -> throw new IllegalStateException();
		};
	}
	
	private int getEventMask(TagSysReaderConfiguration.EventMask em) {
		return switch(em) {
				case READ -> 0x02;
				case NEW -> 0x04;
				case TAGIN -> 0x08;
				case TAGOUT -> 0x10;
				default -> throw new IllegalStateException();
			};
	}
	
	@Override
	public void run() {
		try {
			String uID;

			while (!this.readingMustStop) {
				synchronized(this.waitReadMonitor) {
					// The loop waits only while paused and not stopping.
					if(this.isWaitRead && !this.readingMustStop)
						this.waitReadMonitor.wait();
				}				
				
				// Polls again while the radio reports more pending events, so a burst is drained
				// before the sleep.
				do {
					this.radio.eventsPoll(this.eventBuffer);
					Iterator it = this.eventBuffer.iterator();

					while (it.hasNext()) {
						Radio.Event event = (Radio.Event) it.next();
						
						if (event instanceof Radio.TagEvent) {
							Radio.TagEvent tagEvent = (Radio.TagEvent) event;
																					
							byte[] uIDv = tagEvent.getTagData();
							StringBuffer sb = new StringBuffer();
							
							// hex encoding of the tag data, two digits per byte
							for (int i = 0; i < uIDv.length; i++) {
								// Each byte is masked to 0–255 and zero-padded. For example, 0x0A
								// gives "a", padded to "0a", and -1 gives 255, which is "ff".
								sb.append(Integer.toHexString(0xFF & uIDv[i]).length() > 1 ? Integer.toHexString(0xFF & uIDv[i]) : "0" + Integer.toHexString(0xFF & uIDv[i]));
							};
													
							uID = sb.toString();
							
							// Duplicates are suppressed until stopReading, clearBarcodeList or a
							// new openReader.
							if (!this.barcodeList.contains(uID)) {
								this.barcodeList.add(uID);							
								this.notifyBarcodeListeners(uID);
							}
							
						} 
					}
				} while (this.radio.eventsHasMorePending());

				if(readerConfiguration == null)
					Thread.sleep(250);
				else
					Thread.sleep(readerConfiguration.getPollInterval());
			}
		} catch (InterruptedException ie) {
			this.logger.debug("InterruptedException in reading thread", ie);
			Thread.currentThread().interrupt();			
		} catch (Exception e) {
			this.logger.debug("Exception in reading thread", e);
		}
	}
}
