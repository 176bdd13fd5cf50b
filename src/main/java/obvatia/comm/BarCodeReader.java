/*
 * Reads barcodes from a serial device, cutting the incoming byte stream into messages at
 * terminator characters and passing each one to registered DeviceListeners as a DeviceEvent.
 * openPortBarCode opens the port from the device's stored settings, after which serialEvent routes
 * each port event to the single-scanner or multi-scanner handler according to the multiscanner
 * flag. Both handlers copy fresh bytes into a scratch InputBuffer, append them to the inherited
 * readBuffer and take out complete messages; nothing is read until startReading sets shouldRead.
 * The multi-scanner path remembers reported barcodes in barcodeSet and suppresses repeats until
 * stopReading or close clears it.
 */
package obvatia.comm;

import obvatia.util.ABSStringUtils;
import obvatia.util.DlgError;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BarCodeReader extends ABSDeviceInterface {

   private Logger logger = LogManager.getLogger();

   /**
    * Chooses the handler in serialEvent; openPortBarCode sets it back to false, so setMultiscanner
    * has to be called after the port is opened.
    */
   private boolean multiscanner = false;

   /**
    * Barcodes already reported in multi-scanner mode; emptied by stopReading and close.
    */
   private Set<String> barcodeSet = new HashSet<String>();
   

   /**
    * Created on the first addBarCodeReaderListener call, so it stays null until then and
    * fireReceiveMessage notifies no one.
    */
   private List<DeviceListener> allListeners;

   /**
    * True when the settings' brand type equals scemtec, ignoring case; then messages are found
    * with getTerminatorPosETX, taken out with a terminator length of two and stripped of their
    * first character, instead of using getTerminatorPos and terminatorLength.
    */
   private boolean isTypeSTXETX;
   
   /**
    * Starts false, so no bytes are handled before startReading; the single-scanner loop stops once
    * it turns false and the multi-scanner handler returns at once.
    */
   private boolean shouldRead = false;


   /**
    * Accepts every buffer, whatever its content.
    */
   @Override
   protected boolean verifyBuffer(String dummy) {
      return true;
   }


   /**
    * open a (barcode) device
    * @throws ComPortNotFoundException
    * @throws ComPortInUseException 
    * @throws ComPortCannotInputException 
    */
   public synchronized void openPortBarCode() throws ComPortNotFoundException, ComPortInUseException, ComPortCannotInputException {
      // Opening always starts in single-scanner mode.
      this.multiscanner = false;
      int parity = 0;
      // Only the first character of the stored parity, upper-cased, is looked at, so "even" and
      // "E" both give even parity; an empty string makes charAt throw.
      char dbParity = this.getSerialDevice().getParity().toUpperCase().charAt(0);
      switch (dbParity) {
         case 'E': parity = SerialPort.PARITY_EVEN; break;
         case 'N': parity = SerialPort.PARITY_NONE; break;
         case 'O': parity = SerialPort.PARITY_ODD;  break;
         // Any other letter shows an error dialog and returns without opening the port.
         default : new DlgError((Frame) null, "Unknown parity "+dbParity+" found", ""); return;
      }
      String initString = null;
      this.isTypeSTXETX = this.portSettings.getBrandtype() != null  &&  "scemtec".equalsIgnoreCase(this.portSettings.getBrandtype());
      // Opens with no init string; the verify, weight and end-character settings come from
      // portSettings, the end characters cast to char.
      super.open(port.getComport(),
                 this.portSettings.getBaudrate(),
                 this.portSettings.getDatabits(),
                 parity, 
                 this.portSettings.getStopbits(), 
                 2000, 
                 initString, 
                 this.portSettings.getVerifystring(), 
                 this.portSettings.getVerifyposition(), 
                 this.portSettings.getWeightposition(),
                 this.portSettings.getWeightstringsize(), 
                 this.portSettings.getWeightdecimals(), 
                 (char) this.portSettings.getEndchar1(), 
                 (char) this.portSettings.getEndchar2());
   }


   /**
    * close device
    */
   @Override
   public synchronized void close() {
      // Closes the port first, then clears shouldRead and the remembered barcodes so a reopened
      // reader starts without old state.
      super.close();
      stopReading();
      clearBarcodeSet();
   }


   /**
    * used for setting a single/multi scanner<br>
    * multi scanner means not allowing multiple scans of the same barcode
    * @param bMultiscanner
    */
   public void setMultiscanner(boolean bMultiscanner) {
      this.multiscanner = bMultiscanner;
   }

   
   /**
    * handles incoming serial data when used as a single scanner
    */
   public void serialEventSingleScanner(SerialPortEvent event) {
      logger.debug("begin serialEventSingleScanner() -> "+event.toString()+"/"+event.getEventType()); //$NON-NLS-1$  //$NON-NLS-2$

      try {

         // Only DATA_AVAILABLE is handled; any other event type does nothing beyond the debug
         // logging.
         switch (event.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE :
            // Scratch buffer for each chunk; a chunk is copied into it from index 0 and its size
            // set to the bytes actually read.
            InputBuffer tempBuffer = new InputBuffer(4096);
               int bytesAvailable = -1;
               // Keeps reading while bytes are waiting and reading is enabled; a stopReading call
               // ends the loop after the current chunk.
               while (inputStream != null && (bytesAvailable = inputStream.available()) > 0 && shouldRead) {
                  byte[] newBytes = new byte[bytesAvailable];

                  int numBytes = inputStream.read(newBytes);
                  
               byte[] tempBufferBytes = tempBuffer.getBuffer();
               copyBufferContent(newBytes, numBytes, tempBufferBytes);
                  tempBuffer.setSize(numBytes);

                  logger.debug("available bytes: "+numBytes); //$NON-NLS-1$

                  // The filled flag set by configureReadBufferWhenFilled makes the next chunk
                  // start a reset readBuffer instead of being appended to what is left.
                  if (readBuffer.isBufferFilled()) {
                     readBuffer.reset();
                  }
                  readBuffer.add(tempBuffer);

                  int posTerminator = 0;
                  if (this.isTypeSTXETX) 
                  {
                     // Handles every complete frame now in readBuffer, not just the first.
                     while ((posTerminator = getTerminatorPosETX()) > 0)
                     {
                        InputBuffer newBuffer = readBuffer.remove(posTerminator, 2);
                        newBuffer = newBuffer.subbuffer(1);  // throw away the STX-character
                        DeviceEvent ev = new DeviceEvent(this);
                        // For this device and brand pair the first four characters are also
                        // dropped, but only when at least four are present, so a shorter frame is
                        // passed on as it is.
                        if ("CHP".equalsIgnoreCase(this.getSerialDevice().getDevicetype()) && "SCEMTEC".equalsIgnoreCase(this.getSerialDevice().getBrandtype()) && newBuffer.getSize() >= 4)
                           newBuffer = newBuffer.subbuffer(4);  // throw away the 4 first characters
                        logger.debug("received barcode: "+newBuffer.getString());
                        ev.setString(newBuffer.getString());
                        ev.setFormattedString(newBuffer.formatBuffer());
                        newBuffer = null;
                        // Run before firing, so the flag reflects what is left of readBuffer after
                        // the frame was taken out.
                        configureReadBufferWhenFilled();

                        fireReceiveMessage(ev);
                        // Reset after every delivered frame, so the next frame is built from bytes
                        // read after this point.
                        readBuffer.reset();
                        tempBuffer.reset();
                        // Bytes still waiting once the listeners return are read off the stream
                        // into tempBuffer rather than readBuffer.
                        if (inputStream != null && (bytesAvailable = inputStream.available()) > 0) 
                        {
                           newBytes = new byte[bytesAvailable];
                           numBytes = inputStream.read(newBytes);
                           tempBufferBytes = tempBuffer.getBuffer();
                           copyBufferContent(newBytes, numBytes, tempBufferBytes);
                           tempBuffer.setSize(numBytes);
                           tempBuffer.reset();
                        }
                     }
                  } 
                  else 
                  {
                     // Unlike the STX/ETX branch, this handles at most one terminator per chunk.
                     if ((posTerminator = getTerminatorPos()) > 0) {
                        logger.debug("before buffer read posTerminator: "+posTerminator+" terminatorLength: "+this.terminatorLength()); //$NON-NLS-1$  //$NON-NLS-2$
                        InputBuffer newBuffer = readBuffer.remove(posTerminator, this.terminatorLength());
                        logger.debug("after buffer read newBuffer: "+newBuffer.getString()); //$NON-NLS-1$
                        DeviceEvent ev = new DeviceEvent(this);
                        if ("CHP".equalsIgnoreCase(this.getSerialDevice().getDevicetype()) && "SCEMTEC".equalsIgnoreCase(this.getSerialDevice().getBrandtype())) //$NON-NLS-1$  //$NON-NLS-2$
                           newBuffer = newBuffer.subbuffer(3);  // throw away the 3 first characters
                        logger.debug("receive barcode: "+newBuffer.getString()); //$NON-NLS-1$
                        ev.setString(newBuffer.getString());
                        ev.setFormattedString(newBuffer.formatBuffer());
                        configureReadBufferWhenFilled();

                        fireReceiveMessage(ev);
                        readBuffer.reset();
                        newBuffer.reset();
                        tempBuffer.reset();
                        if (inputStream != null && (bytesAvailable = inputStream.available()) > 0) 
                        {
                           newBytes = new byte[bytesAvailable];
                           numBytes = inputStream.read(newBytes);
                           tempBufferBytes = tempBuffer.getBuffer();
                           copyBufferContent(newBytes, numBytes, tempBufferBytes);
                           tempBuffer.setSize(numBytes);
                           tempBuffer.reset();
                        }
                     }
                  }
               }
               tempBuffer = null;
            break;
         }

      } catch (Exception ex) {
         // A failure while reading or inside a listener is only logged; the rest of the event is
         // dropped and the method returns normally.
         ExceptionHandler.handleWithLogOnly(ex, "An exception has occurred in serialEventSingleScanner(): "+ex.getMessage()); //$NON-NLS-1$
      }

      logger.debug("end serialEventSingleScanner()"); //$NON-NLS-1$
   }



   /**
    * copy the bytes from source buffer into the destination
    * @param source the given source buffer
    * @param sourceSize the size of readable bytes in the given source buffer
    * @param destination the buffer where data is copied into
    */
   private void copyBufferContent(byte[] source, int sourceSize, byte[] destination) {
      // Copies the first sourceSize bytes to the same indices; destination must hold at least that
      // many.
      for(int i=0; i<sourceSize; i++) {
         destination[i] = source[i];
      }
   }
   
   
   /**
    * handles incoming serial data when used as a multi scanner
    */
   public void serialEventMultiScanner(SerialPortEvent event) {

      // Checked once at entry, unlike the single-scanner loop, which checks it before every chunk.
      if (!shouldRead) {
         return;
      }
      
      logger.debug("begin serialEventMultiScanner() -> "+event.toString()+"/"+event.getEventType()); //$NON-NLS-1$  //$NON-NLS-2$

      try {
         switch (event.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE :
               InputBuffer tempBuffer = new InputBuffer(4096);
               int bytesAvailable = -1;
               // Reads every waiting chunk and, for each, delivers all complete messages found in
               // readBuffer.
               while ((bytesAvailable = inputStream.available()) > 0) {
                  byte[] newBytes = new byte[bytesAvailable];

                  int numBytes = inputStream.read(newBytes);
                  
                  byte[] tempBufferBytes = tempBuffer.getBuffer();
                  copyBufferContent(newBytes, numBytes, tempBufferBytes);
                  tempBuffer.setSize(numBytes);

                  if (readBuffer.isBufferFilled()) {
                     readBuffer.reset();
                  }
                  readBuffer.add(tempBuffer);
                  
                  logger.debug("before buffer read -> readBuffer: "+readBuffer.getString()+"/ tempBuffer: "+tempBuffer.getString()); //$NON-NLS-1$  //$NON-NLS-2$

                  int posTerminator = 0;
                  if (this.isTypeSTXETX)  
                  {
                     while ((posTerminator = getTerminatorPosETX()) > 0) 
                     {
                        InputBuffer newBuffer = readBuffer.remove(posTerminator, 2); 
                        newBuffer = newBuffer.subbuffer(1);  // throw away the STX-character
                        DeviceEvent ev = new DeviceEvent(this);
                        if ("CHP".equalsIgnoreCase(this.getSerialDevice().getDevicetype()) && "SCEMTEC".equalsIgnoreCase(this.getSerialDevice().getBrandtype()) && newBuffer.getSize() >= 4)
                           newBuffer = newBuffer.subbuffer(4);  // throw away the 4 first characters
                        String barcode = newBuffer.getString();
                        logger.debug("received barcode: "+barcode); //$NON-NLS-1$
                        // Set.add returns false for a barcode already seen, so frames A1, A1, B2
                        // give events for A1 and B2 only; the barcode is recorded whether or not
                        // the event is fired.
                        boolean isNew = barcodeSet.add(barcode);
                        ev.setString(barcode);
                        ev.setFormattedString(newBuffer.formatBuffer());
                        newBuffer = null;
                        configureReadBufferWhenFilled();
                        if (isNew) {
                           fireReceiveMessage(ev);
                        }
                     }
                  } 
                  else 
                  {
                     // Loops until no terminator remains, so several barcodes arriving in one
                     // chunk are each handled.
                     while ((posTerminator = getTerminatorPos()) > 0) 
                     {
                        InputBuffer newBuffer = readBuffer.remove(posTerminator, this.terminatorLength()); 
                        DeviceEvent ev = new DeviceEvent(this);
                        if ("CHP".equalsIgnoreCase(this.getSerialDevice().getDevicetype()) && "SCEMTEC".equalsIgnoreCase(this.getSerialDevice().getBrandtype())) //$NON-NLS-1$  //$NON-NLS-2$
                           newBuffer = newBuffer.subbuffer(3);  // throw away the 3 first characters
                        String barcode = newBuffer.getString();
                        logger.debug("received barcode: "+barcode); //$NON-NLS-1$
                        // Reported only when unseen and accepted by ABSStringUtils.isAlfaNumeric;
                        // a rejected barcode is not added to barcodeSet, so it is checked again if
                        // it comes back.
                        if (!(barcodeSet.contains(barcode)) && ABSStringUtils.isAlfaNumeric(barcode)) {
                           logger.debug("barcode is not in set"); //$NON-NLS-1$
                           barcodeSet.add(barcode);
                           ev.setString(barcode);
                           ev.setFormattedString(newBuffer.formatBuffer());
                           configureReadBufferWhenFilled();
                           fireReceiveMessage(ev);
                        }
                        newBuffer.reset();
                     }
                     tempBuffer.reset();
                  }
               }
               tempBuffer = null;
            break;
         }
      } 
      catch (Exception ex) {
         ExceptionHandler.handleWithLogOnly(ex, "An exception has occurred in serialEventMultiScanner(): "+ex.getMessage()); //$NON-NLS-1$
      }

      logger.debug("end serialEventMultiScanner()"); //$NON-NLS-1$
   }


   /**
    * Marks readBuffer as filled once taking out a message has left it empty; both handlers then
    * reset it before adding the next chunk.
    */
   private void configureReadBufferWhenFilled()
   {
      if (readBuffer.getSize() == 0)
      {
         readBuffer.setBufferFilled(true);
      }
   }

   /**
    * Synchronized, so events are handled one at a time and never during openPortBarCode, close or
    * addBarCodeReaderListener on the same reader.
    */
   @Override
   public synchronized void serialEvent(SerialPortEvent event)
   {
      if (multiscanner) 
         serialEventMultiScanner(event);
      else 
         serialEventSingleScanner(event);
   }

   
   /**
    * @param l
    */
   public void removeBarCodeReaderListener(DeviceListener l) {
      // Does nothing when no listener was ever added or l is not registered.
      if(allListeners != null && allListeners.contains(l)) {
         allListeners.remove(l);
         logger.debug("remove barcode listener ("+allListeners.size()+")"); //$NON-NLS-1$  //$NON-NLS-2$
      }
   }


   /**
    * @param l
    */
   public synchronized void addBarCodeReaderListener(DeviceListener l) {
      if(allListeners == null) {
         allListeners = new ArrayList<DeviceListener>();
      }
      // A listener already present is not added again, so it receives each event once.
      if(!allListeners.contains(l)) {
         allListeners.add(l);
         logger.debug("add barcode listener ("+allListeners.size()+")"); //$NON-NLS-1$  //$NON-NLS-2$
      }
   }


   /**
    * @param e
    */
   protected void fireReceiveMessage(DeviceEvent e)
   {
      // short pause before the listeners are notified
      try {
         // Every event is delayed by 50 ms on the calling thread, the one running the serial
         // handler.
         Thread.sleep(50);
      } catch (InterruptedException ie) {
         // Restores the interrupt flag and goes on notifying rather than dropping the event.
         Thread.currentThread().interrupt();
      }
      if (allListeners == null) {
         return;
      }
      List<DeviceListener> listeners = allListeners;
      // Listeners are called on the caller's thread in the order they were added.
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
         listeners.get(i).receiveMessage(e);
      }
   }
   
   
   /**
    * should read barcodes
    */
   public void startReading() {
      logger.debug("startReading()"); //$NON-NLS-1$
      // Only enables reading; barcodeSet is left as it is.
      shouldRead = true;
   }
   
   
   /**
    * should not read barcodes
    */
   public void stopReading() {
      logger.debug("stopReading()"); //$NON-NLS-1$
      shouldRead = false;
      // Stopping also forgets seen barcodes, so the next multi-scanner session reports them again.
      clearBarcodeSet();
   }

   
   /**
    * clear all read barcodes
    */
   private void clearBarcodeSet() {
      if (barcodeSet!=null) {
         barcodeSet.clear();
      }
   }
}
