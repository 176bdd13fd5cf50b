/*
 * Opens and closes a serial port through javax.comm and can send an init string to the device.
 * open builds an OS-dependent port name and asks ABSPortMonitor to close any earlier user of that
 * name. It then finds the serial identifier, opens it, and sets up the streams, event listener and
 * line parameters. After that it registers the port with the monitor and starts a helper thread.
 * portOpened keeps a second open from doing anything until close resets it. readBuffer is cleared
 * on every init and on close.
 */
package obvatia.comm;

import obvatia.util.ExceptionHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

public class HardwarePort implements Runnable, SerialPortEventListener {

    /**
     * True only when os.name equals "linux" ignoring case; it selects the device-name scheme in
     * open.
     */
    private boolean isLinux = false;
    private String portName = "";
    protected int comport;

    protected boolean portOpened = false;
    protected CommPortIdentifier portId = null;
    protected SerialPort serialPort;
    protected InputStream inputStream;
    protected OutputStream outputStream;
    protected Thread readThread;
    /**
     * Fixed-capacity buffer of 4096; it is reset by clearBuffer.
     */
    protected InputBuffer readBuffer = new InputBuffer(4096);

    /**
     * These settings are filled in by the long open method; the weight values can also be changed
     * through the setters.
     */
    protected String initString = null;
    protected String verify = null;
    protected int verifyPos = 0;
    protected int weightPosition = 0;
    protected int weightStringSize = 0;
    protected int weightDecimals = 0;
    protected char endChar1 = 0x00;
    protected char endChar2 = 0x00;

    public HardwarePort() {
        String osName = System.getProperty("os.name");
        isLinux = "linux".equalsIgnoreCase(osName);
    }

    public void setWeightPosition(int weightPosition) {
        this.weightPosition = weightPosition;
    }

    public void setWeightStringSize(int weightStringSize) {
        this.weightStringSize = weightStringSize;
    }

    public void setWeightDecimals(int weightDecimals) {
        this.weightDecimals = weightDecimals;
    }

    public synchronized void open(int comport, int baudrate, int databits, int parity, int stopbits) throws ComPortNotFoundException, ComPortInUseException, ComPortCannotInputException {
        // Defaults: 2000 ms open timeout, no init or verify string, zero weight settings, and CR
        // then LF as end characters.
        open(comport, baudrate, databits, parity, stopbits, 2000, null, null, 0, 0, 0, 0, '\r', '\n');
    }

    /**
     * If the port is already open, the call returns at once and ignores the new parameters. Reopen
     * with close first.
     */
    public synchronized void open(int comport, int baudrate, int databits, int parity, int stopbits, int timeout,
                                  String initString, String verify, int verifyPos,
                                  int weightPosition, int weightStringSize, int weightDecimals, char endChar1, char endChar2) throws ComPortNotFoundException, ComPortInUseException, ComPortCannotInputException {
        // Return, if the port is already opened
        if (portOpened) {
            return;
        }

        if (isLinux) {
            // Port numbers are 1-based: comport 1 becomes /dev/ttyS0 on Linux and COM1 elsewhere.
            portName = "/dev/ttyS" + (comport - 1);
        } else {
            portName = "COM" + comport;
        }

        // Lets the monitor close any earlier holder of this name before the identifier is searched
        // and opened.
        ABSPortMonitor.getInstance().checkIfOpenAndClose(portName);

        boolean portFound = false;
        Enumeration portList = CommPortIdentifier.getPortIdentifiers();
        String portNameFound = "";
        // Non-serial identifiers are skipped. The search stops at the first exact, case-sensitive
        // name match, and portId is meaningful afterwards only when portFound is true.
        while (portList.hasMoreElements()) {
            portId = (CommPortIdentifier) portList.nextElement();

            if (portId.getPortType() != CommPortIdentifier.PORT_SERIAL) {
                continue;
            }
            portNameFound = portId.getName();
            boolean found = false;
            found = portNameFound.equals(portName);
            if (found) {
                portFound = true;
                break;
            }
        }

        // Not found in the list
        if (!portFound) {
            throw new ComPortNotFoundException("Port " + comport + " not found on this workstation.\nAssign a differrent port to this workstation");
        }

        // Settings are stored before the open attempt, so they remain even if opening then throws.
        this.initString = initString;
        this.verify = verify;
        this.verifyPos = verifyPos;
        this.weightPosition = weightPosition;
        this.weightStringSize = weightStringSize;
        this.weightDecimals = weightDecimals;
        this.endChar1 = endChar1;
        this.endChar2 = endChar2;

        // Try to open the port
        try {
            // Open it with the given timeout
            serialPort = portId.open("Abssolute", timeout);
        } catch (PortInUseException e) {

            throw new ComPortInUseException("Port " + comport + " cannot be opened.\nThe port is in use by another application", e);
        }

        // Set the DTR on
        serialPort.setDTR(true);

        try {
            // Set the input and output streams
            inputStream = serialPort.getInputStream();
            // A null input stream aborts the open with ComPortCannotInputException, and portOpened
            // stays false.
            if (inputStream == null) {
                throw new ComPortCannotInputException("Port " + comport + " cannot receive input.\nThe selected port can be occupied by another device (such as mouse) or it is unidirectional and cannot receive input data");
            }

            // The output stream is fetched here only when an init string was given; init(String)
            // fetches it later when needed.
            if (initString != null && initString.length() > 0) {
                outputStream = serialPort.getOutputStream();
            }

        } catch (IOException ignore) {
        }

        try {
            serialPort.addEventListener(this);
        } catch (TooManyListenersException ignore) {
        }

        serialPort.notifyOnDataAvailable(true);

        try {
            // javax.comm takes the arguments as stopbits then parity, the reverse of this method's
            // parameter order. RTS/CTS flow control is set for input only.
            serialPort.setSerialPortParams(baudrate, databits, stopbits, parity);
            serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_RTSCTS_IN);
        } catch (UnsupportedCommOperationException ignore) {
        }

        // Registers the open port so that a later open of the same name can find it and close it.
        ABSPortMonitor.getInstance().addPortInUse(portName, this);

        readThread = new Thread(this);
        readThread.start();
        // Set only once the port is open, so an open that failed can be tried again.
        portOpened = true;
    }

    /**
     * Resends the stored init string after clearing the buffer. It writes only when an init string
     * is set, which in open also obtains the output stream.
     */
    public synchronized void init() {
        // Send any init strings
        clearBuffer();
        if (initString != null && initString.length() > 0) {
            try {
                if (initString.length() > 0) {
                    outputStream.write(initString.getBytes());
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * The stored string is replaced even by null or empty, so a later init() sends nothing. The
     * output stream is fetched on first use, which needs a prior successful open.
     */
    public synchronized void init(String initString) {
        // Send init strings
        clearBuffer();
        this.initString = initString;
        if (initString == null || initString.length() == 0) return;

        try {
            if (outputStream == null) {
                outputStream = serialPort.getOutputStream();
            }

            outputStream.write(initString.getBytes());
        } catch (IOException ignore) {
        }
    }

    /**
     * The port is closed first, then the streams, and finally the helper thread is interrupted.
     * Any exception is logged, not thrown, and portOpened is reset regardless, so open can run
     * again.
     */
    public synchronized void close() {
        try {

            if (serialPort != null) {
                ABSPortMonitor.getInstance().checkForPortClose(portName);
                serialPort.notifyOnDataAvailable(false);
                serialPort.removeEventListener();
                serialPort.close();
                serialPort = null;
            }

            clearBuffer();

            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }

            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }

            portId = null;

            if (readThread != null) {
                readThread.interrupt();
            }
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex,"An exception has occurred: " + ex.getMessage());
        }

        portOpened = false;
    }

    public void serialEvent(SerialPortEvent event) {

    }

    /**
     * Sleeps 2000 ms. An interrupt, such as the one from close, ends the sleep early and the flag
     * is restored.
     */
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException ignore) {
          Thread.currentThread().interrupt();
        }
    }

    private void clearBuffer() {
        if (readBuffer != null) {
            readBuffer.reset();
        }
    }

    /**
     * Calls close when the object is collected. This is harmless on an already closed port because
     * close sets every field it uses to null.
     */
    @SuppressWarnings({"deprecation"})
  @Override
    @Deprecated(since = "9")
    protected void finalize() throws Throwable {
        try {
            close();
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex,"An exception has occurred: " + ex.getMessage());
        }
    }
}
