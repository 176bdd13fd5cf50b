package obvatia.comm;

import obvatia.util.DlgError;

import java.awt.Frame;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Weighing Scale class designed for serial communication with weight scales.
 * This class contains the interface methods to the scale that the application can use: it opens
 * the port, reads the incoming data, verifies it, converts the string with information to the actual
 * weight value and notifies the registered listeners.
 *
 * The behaviour depends on the characteristics of the scale. It mostly utilizes the following
 * port settings:
 * <ul>
 *      <li>VerifyString,</li>
 *      <li>WeightPosition,</li>
 *      <li>WeightStringSize,</li>
 *      <li>WeightSequencePosition,</li>
 *      <li>WeightSequenceLength,</li>
 *      <li>DataBits,</li>
 *      <li>Parity,</li>
 *      <li>BaudRate,</li>
 *      <li>StopBits,</li>
 *      <li>ComPort</li>
 * </ul>
 * Various scales use different format of strings coming from the scale, to verify if it is OK to
 * read the information, to locate, for example, the sequence number or weight information.
 */
public class WeighingScale extends ABSDeviceInterface {
	/** 
     * Maximum number of attempts to open the connection to the scale.
     */
    public static final int MAX_NUMBER_OF_RETRIES = 10;
    
    /**
     * Period in milliseconds between reconnection retries.
     */
    public static final long PERIOD_BETWEEN_RECONNECTION_MILLIS = 1000;
    /**
     * Used for exception logging.
     */
    private static final Logger logger = LogManager.getLogger();
    /**
     * Minimum gap in milliseconds between two accepted event runs, used by checkCanFireEvents;
     * static, so raising it for one scale raises it for every instance.
     */
    private static int milis = 1000;
    private Date lastTimeRun; 
    /**
     * Use a vector to contain the various listeners.
     */
    private transient Vector weightListeners;
    /**
     * Gates both fireReceiveMessage and fireReceiveWeight inside serialEvent; parsing and
     * verification still run while it is false.
     */
    private boolean sendEventsAllowed = true;    
    
    /** 
     * Default constructor for the WeighingScale class.  This constructor just calls the startSendingEvents()
     * method and starts to fire events whenever weight information is present at the incoming port.
     */
    public WeighingScale() {
        // Events start enabled, so the first data after construction is delivered without waiting
        // for a checkCanFireEvents call.
        startSendingEvents();
        lastTimeRun = new Date(System.currentTimeMillis());
    }
    
    ////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////
    
    /** 
     * Method used to open a port to the weighing scale.  We do few retries in case the connection
     * is not opened on the first try.
     */
    public void openPortWeighing() throws ComPortNotFoundException, ComPortInUseException, 
    										ComPortCannotInputException {
        boolean openConnectionSucceeded = false;
        int numberOfTries = 0;
        // Only generic failures are retried, up to MAX_NUMBER_OF_RETRIES times with a one-second
        // pause, so a persistent failure costs about ten seconds before giving up.
        while (!openConnectionSucceeded && numberOfTries < MAX_NUMBER_OF_RETRIES){
            try {
                openConnection();
                openConnectionSucceeded = true;
            } catch (ComPortNotFoundException | ComPortInUseException | ComPortCannotInputException comPortException) {
                // These three port errors are rethrown at once because retrying cannot help a
                // missing, busy or input-less port.
                throw comPortException;
            } catch (Exception ex){
                // Closes the port that has already been opened, if necessary, and tries again.
                close();
                numberOfTries++;
                logger.debug("Connection to weighing scale failed ({}), trying again (retry {}) to connect...", ex.getMessage(), numberOfTries);
                sleepAWhile(PERIOD_BETWEEN_RECONNECTION_MILLIS);
            }
        }
        // Exhausted retries are reported as ComPortNotFoundException, so callers cannot tell them
        // apart from a genuinely missing port.
        if (!openConnectionSucceeded){
            throw new ComPortNotFoundException("Weighing scale is not available at this moment. Please try again later!"); 
       }
    	   	
    }	
    
    /**
     * Sleeps for specified amount of time.
     * 
     * @param timeout Period to wait for, in millisecond
     */
    private static void sleepAWhile(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException ie) {
            logger.error(ie);
            // Make sure to restore interrupt.
            Thread.currentThread().interrupt();
        }
    }

    /** 
     * Method to open the configured port (redirection to open() method in the parent class).  This method
     * allocates all the communication parameters to the appropriate method from the parent class.
     */
    public synchronized void openConnection() throws ComPortNotFoundException, ComPortInUseException,
    															ComPortCannotInputException  {
  
        // The longer gap is never reset to 1000, so once any BizerbaST device opens, every scale
        // in the process keeps the 5000 ms interval.
        if ("BizerbaST".equalsIgnoreCase(getSerialDevice().getBrandtype())){
            // for BizerbaST brand a longer interval between events is used
            milis=5000;
        }
        
		int parity = 0;

		// the parity is stored as its first letter (E, N or O)
		char dbParity = getSerialDevice().getParity().toUpperCase().charAt(0);
		
		// Any other first letter shows an error dialog and returns without opening the port, so
		// the caller sees no exception and the scale stays closed.
		switch (dbParity) {
		case 'E':
			parity = SerialPort.PARITY_EVEN;
			break;
		case 'N':
			parity = SerialPort.PARITY_NONE;
			break;
		case 'O':
			parity = SerialPort.PARITY_ODD;
			break;
		default:
			new DlgError((Frame) null, "Unknown parity " + dbParity + " found", "");
			return;
		}

        String initString = portSettings.getInitstring();                       // db field coming as a String
                   
        // Three extra slots leave room for up to three optional init characters appended after the
        // init string.
        int initBytesSize = 3;
        int bytesFilled = 0;
        byte[] initBytes = null;
        byte[] initBytesDB = null;

        if (initString != null){
            initBytesDB = initString.getBytes();
            initBytesSize += initBytesDB.length;
        }
        
        initBytes = new byte[initBytesSize];
        if (initString != null){
            // copy from db field
            bytesFilled = initBytesDB.length;
            for (int i=0; i < bytesFilled; i++) {
                initBytes[i] = initBytesDB[i];
            }              
        }
        
        // A zero init character means "not set" and is skipped, so only nonzero characters are
        // appended; for example "AB" plus chars 13 and 0 and 10 gives four bytes.
        if (0 != portSettings.getInitchar1())
            initBytes[bytesFilled++] = (byte) portSettings.getInitchar1();
        if (0 != portSettings.getInitchar2())
            initBytes[bytesFilled++] = (byte) portSettings.getInitchar2();
        if (0 != portSettings.getInitchar3())
            initBytes[bytesFilled++] = (byte) portSettings.getInitchar3();
        
        // Trims the buffer to the bytes actually filled; when nothing was filled, initString keeps
        // its original value, including null.
        if (bytesFilled > 0){
            byte[] initBytesFinal = new byte[bytesFilled];
            for (int i=0; i < bytesFilled; i++) {
                initBytesFinal[i] = initBytes[i];
            }     
            initString = new String(initBytesFinal);
        }
        logger.debug("OPEN PORT - SECOND TEST");
        logger.debug("=============================================");
        logger.debug("port.getComport() = {}", port.getComport());
        logger.debug("port.getBaudrate() = {}", portSettings.getBaudrate());
        logger.debug("port.getDatabits() = {}", portSettings.getDatabits());
        logger.debug("parity = {}", parity);
        logger.debug("portSettings.getStopbits() = {}", portSettings.getStopbits());
        logger.debug("timeout = {}", 2000);
        logger.debug("initString = {}", initString);
        logger.debug("portSettings.getVerifystring() = {}", portSettings.getVerifystring());
        logger.debug("portSettings.getVerifyposition() = {}", portSettings.getVerifyposition());
        logger.debug("portSettings.getWeightposition() = {}", portSettings.getWeightposition());
        logger.debug("portSettings.getWeightstringsize() = {}", portSettings.getWeightstringsize());
        logger.debug("portSettings.getWeightdecimals() = {}",portSettings.getWeightdecimals());
        logger.debug("portSettings.getEndchar1() = {}", portSettings.getEndchar1());
        logger.debug("portSettings.getEndchar2() = {}", portSettings.getEndchar2());
        logger.debug("=============================================");
        // The 2000 passed here is the same fixed timeout logged above; changing one without the
        // other makes the debug output misleading.
        super.open(port.getComport(), 
                   portSettings.getBaudrate(),
                   portSettings.getDatabits(),
                   parity,
                   portSettings.getStopbits(),
                   2000,
                   initString, 
                   portSettings.getVerifystring(), 
                   portSettings.getVerifyposition(), 
                   portSettings.getWeightposition(), 
                   portSettings.getWeightstringsize(), 
                   portSettings.getWeightdecimals(), 
                   (char)portSettings.getEndchar1(), 
                   (char)portSettings.getEndchar2());
	}

    /**
     * Handles a serial event.
     * @param event SerialPortEvent which just occurred
     */
    @Override
    public synchronized void serialEvent(SerialPortEvent event) {

        String received;
        logger.debug("\n");
        logger.debug("SERIAL EVENT");
        logger.debug("====================================");
        logger.debug("event.getEventType() = {}", event.getEventType());
        switch (event.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE :
                try {
                	InputBuffer tempBuffer = new InputBuffer(1024);
                	int bytesAvailable = -1;
                	
					// Drains everything currently available before checking for a terminator,
					// since one event may carry only part of a scale message.
					while ((bytesAvailable = inputStream.available()) > 0) {
						
						byte newBytes[] = new byte[Math.min(bytesAvailable, tempBuffer.getBuffer().length)];
						int numBytes = inputStream.read(newBytes);
						
						// tempBuffer has 1024 bytes, so each read is capped at that size and any
						// remaining bytes are taken on the next pass of the loop.
						byte tempBufferBytes[] = tempBuffer.getBuffer();
						for (int i=0; i<numBytes; i++)
							tempBufferBytes[i] = newBytes[i];
						tempBuffer.setSize(numBytes);
						
						// A buffer marked filled by a previous complete message is cleared before
						// new data is appended, so each message starts fresh.
						if (readBuffer.isBufferFilled()) 
							readBuffer.reset();
						
						readBuffer.add(tempBuffer);
					}
					
                    // if terminator received then process readbuffer
                    if (isTerminatorReceived()) { 
                        logger.debug("terminator received");

                        received = readBuffer.getStringForWeigh();
                        logger.debug("received=****{}****", received);

                        // The raw message event is sent with weight 0 before verification so live
                        // displays see every line, even noise.
                        WeighingScaleEvent ev = new WeighingScaleEvent(this);
                        ev.setString(received);
                        
                        String formattedBuffer = readBuffer.formatBuffer();
                        ev.setFormattedString(formattedBuffer);
                        // Even if there is no verification string, we send the WeighingScaleEvent, 
                        // so the "live" interface can display the data read from text arrived at the
                        // weight port of the serial interface. 
                        ev.setWeight(0);
                             
                        if (sendEventsAllowed){
                            logger.debug("fireReceiveMessage");
                            fireReceiveMessage(ev);
                        }
                        
						// indicate that the received buffer is filled.
						readBuffer.setBufferFilled(true);
                        
                        // gets the weight string verification
						if (!verifyBuffer(received)) {
							logger.debug("\tverifyBuffer FAILED");                            
							// Verification failed
							// clear buffer and return
							// else continue to verify the weight string
							readBuffer.reset();
                            tempBuffer = null;                           
                            return;
						}                         
                        double weight = 0;
                        try {
                            // A parse failure is stored on the event instead of thrown; listeners
                            // still get a weight event with weight 0 and see the error via
                            // getWeight.
                            weight = getWeight(received);
                        } catch (WeightFormatException wfe) {
                            logger.error("exception wfe: {} , message = {}", wfe, wfe.getMessage());
                            ev.setWeightFormatException(wfe);
                        }
                        
                        
                        ev.setWeight(weight);
                        ev.setSequenceNumber(getSequenceNumber(received));
                        
                        if (sendEventsAllowed) {
                            logger.debug("fireReceiveWeight: weight = {}", weight);
                            fireReceiveWeight(ev);
                        }
                    }
                    tempBuffer = null;
                } catch (IOException e) {
                    logger.debug(e.getMessage(), e);
                }
                break;
            default :
                break;
        }
        logger.debug("\n");
        logger.debug("====================================");
    }
        
    /** 
     * Simple method to check if the events from the weighing scale can be fired or not.  
     * This method compares the 
     * time of previous event with the time of the actual event and if enough time has passed 
     * then an event will be fired.  If not enough time has passed, then events are suspended 
     * for some time and resumed later (to aviod spamming problem).
     */
    public void checkCanFireEvents(){    	
    	Date now = new Date(System.currentTimeMillis());
        // Calls inside the interval suppress events, and lastTimeRun only advances on an allowed
        // call, so steady traffic faster than the interval keeps events off until a quiet gap
        // appears.
        if ((now.getTime() - lastTimeRun.getTime()) < milis) {
          logger.debug("TIMEOUT");
          stopSendingEvents();
        } else {
            lastTimeRun = now;
            startSendingEvents();
        }
    }
    
    /** 
     * This method takes the string from the serial port and parses it to get the weight information,
     * using the configured weight position, weight string size and number of decimals.  Either '.' or
     * ',' is accepted as the decimal separator.
     * 
     * @param stringReceived String to use retrieving the weight
     * @return Weight represented as a double
     * @throws WeightFormatException
     * 		if the weight cannot be read from the string
     */
    public double getWeight(String stringReceived) throws WeightFormatException {    
        double weightValue = 0.0;
        try {
        	
            // Position is 1-based; for position 3 and size 6, characters at indices 2 to 7 are
            // taken. Out-of-range values surface as WeightFormatException.
            String valueGros = stringReceived.substring(weightPosition - 1, weightPosition - 1 + weightStringSize);
        	
        	// A dot is preferred; a comma is only looked for when no dot is present.
        	int delimiterStarts = valueGros.indexOf('.');
        	if (-1 == delimiterStarts)
        		delimiterStarts = valueGros.indexOf(',');

        	String value = valueGros;
        	if (-1 != delimiterStarts) {
        		// Truncates to the configured number of decimals: "12.3456" with 2 decimals gives
        		// "12.34". If fewer digits follow the separator, substring throws and it becomes a
        		// WeightFormatException.
        		value = valueGros.substring(0, delimiterStarts + 1 + weightDecimals);
                value = value.replace(',', '.');
        	}   
        	
            weightValue = Double.parseDouble(value);
            
        } catch (Exception e) {
            throw new WeightFormatException(e.getMessage(), e);
        }       
		return weightValue;	
    }
    
    /**
     * Extracts the sequence number from the received string, using the configured sequence position
     * and length.  Returns null if no sequence number is configured or the string is too short.
     */
    public String getSequenceNumber(String stringReceived) {
        // Zero or negative position or length means no sequence number is configured.
        if (portSettings.getWeightSequencePosition() <= 0 || portSettings.getWeightSequenceLength() <= 0){
            return null;
        }
        
        // Returns null rather than throwing when the configured range would run past the end of
        // the string.
        if (portSettings.getWeightSequencePosition() - 1 >= stringReceived.length()
            || (portSettings.getWeightSequencePosition() - 1 + portSettings.getWeightSequenceLength()) > stringReceived.length()){
            return null;
        }
        
        String s = stringReceived.substring(
                portSettings.getWeightSequencePosition() - 1,
                (portSettings.getWeightSequencePosition() - 1 + portSettings.getWeightSequenceLength()));
        return s;
    }
    
    ////////////////////////////////////////////////////////////////////
    // Event handling
    ////////////////////////////////////////////////////////////////////
    
    /** 
     * Method used to remove a listener from the listeners of this weighing scale.
     */
    public synchronized void removeWeighingScaleListener(WeighingScaleListener l) {
        if (weightListeners != null && weightListeners.contains(l)) {
            // Copy-on-write: listeners are changed on a clone so fire methods iterating the old
            // Vector without a lock are unaffected.
            Vector v = (Vector) weightListeners.clone();
            v.removeElement(l);
            weightListeners = v;
        }
    }
    
    /** 
     * Method used to add other classes as an event listeners to this class.
     */
    public synchronized void addWeighingScaleListener(WeighingScaleListener l) {
        Vector v = weightListeners == null ? new Vector(2) : (Vector) weightListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            weightListeners = v;
        }
    }
    
    /** 
     * Method used to fire events notifying the listening classes about the weight that came from 
     * the verified data string.
     */
    public void fireReceiveWeight(WeighingScaleEvent e) {
        if (weightListeners != null) {
            // Iterates a local reference; since add and remove replace the Vector rather than
            // changing it, this snapshot stays stable during delivery.
            Vector listeners = weightListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
                ((WeighingScaleListener) listeners.elementAt(i)).receiveWeight(e);
        }
    }
    
    /** 
     * Method used to fire events notifying the listening classes about the message that came from 
     * the serial port.  This method is used to "move" text that came form the com port to the
     * listeners, so the live data can be shown to the user.
     */
    public void fireReceiveMessage(WeighingScaleEvent e) {
        if (weightListeners != null) {
            Vector listeners = weightListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
                ((WeighingScaleListener) listeners.elementAt(i)).receiveMessage(e);
        }
    }

    /** 
      * Method used to verify that the message received form the serial port is a regular message
      * from the weighing scale (not random "noise"), by comparing the verification string at the
      * verification position.
      */
    @Override
    protected boolean verifyBuffer(String stringReceived) {
        int terminatorLength = terminatorLength();

        // The terminator bytes are excluded so a verify position landing inside the terminator
        // counts as too short.
        if ((readBuffer.getSize() - terminatorLength) < verifyPos) {
            logger.debug("\t\t reason: readBuffer.getSize() = {}, terminatorLength = {}, verifyPos = {}",  readBuffer.getSize(), terminatorLength, verifyPos);
            return false;
        }

        int beginIndex = verifyPos - 1;
        int endIndex   = verifyPos - 1 + verify.length();
        // Both bounds are checked so the substring below can never throw.
        if (((stringReceived.length() - 1) < beginIndex) || (stringReceived.length() < endIndex)) {
            logger.debug("\t\t reason: stringReceived.length() = {}, beginIndex = {}, endIndex = {}",  stringReceived.length(), beginIndex, endIndex);
            return false;
        }  
        
        // Positions are 1-based; verify "ST" at position 1 compares characters at indices 0 and 1.
        String control = stringReceived.substring(beginIndex, endIndex);
        
 
        if (verify.equals(control))
            return true;
        else
            logger.debug("\t\t reason: control = {}, verify = {}",  control, verify);
        return false;
    }
    	
	////////////////////////////////////////////////////////////////////
    // Getters and setters
    ////////////////////////////////////////////////////////////////////
    
	/**
	 * Allow class to fire events.
	 */
    public void startSendingEvents(){
        sendEventsAllowed = true;
        logger.debug("START SendingEvents");
    }
    
    /**
     * @return true, if events are allowed
     */
    public boolean hasEventsAllowed() {
        return sendEventsAllowed;
    }
    
	/**
	 * Disallow class to fire events. 
	 */
    public void stopSendingEvents(){
        sendEventsAllowed = false;
        logger.debug("STOP SendingEvents");
    }

}
