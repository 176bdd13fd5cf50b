/*
 * Drives a sorting cabinet over a serial port. openPort opens the port with the configured parity.
 * Each command is built as an STX/ETX-framed ASCII string of fixed-width digit fields plus a check
 * sum, written to the port, and the reply is collected; a reply that starts with ACK counts as
 * success. Box numbers become tray and position either through the box-position map loaded by
 * setWorkstationBoxPosition or, when that map is null or empty, by arithmetic on the configured
 * boxes per row. lastUsedTray is shared state across calls: it stands in for out-of-range or
 * unknown trays, and clearBuffers resets it. Send/receive pairs are logged to the application
 * server only when the comport configuration asks for it.
 */
package obvatia.comm;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.pwb.WorkstationBoxPosition;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.DlgError;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import javax.comm.SerialPort;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PaterNosterSortingCabinet extends ABSDeviceInterface
{

    /**
     * PortManager.searchPaterNosterSortingCabinet compares this value with the serial device's
     * brand type, so changing it changes which configured devices become this class.
     */
    public final static String BRAND_NAME = "PNTechnico";

    private static final Charset USASCIICharset = Charset.forName("US-ASCII");

    /**
     * Every command starts with STX and ends with ETX. In executeCommand a reply whose first byte
     * is ACK means success, and in the read loop a reply that starts with ACK or ends with ETX
     * stops the wait for further parts.
     */
    private static final Byte STX = 2;
    private static final Byte ETX = 3;
    private static final Byte ACK = 6;

    private static final String TYPE_TEHNIKIT = "TECHNIKIT";

    private static final String SEND_MSG = "Send";
    private static final String RECEIVE_MSG = "Receive";
    
    /**
     * Box number (Integer key) to WorkstationBoxPosition. It stays null until
     * setWorkstationBoxPosition succeeds, and while it is null or empty box numbers are mapped
     * arithmetically.
     */
    private java.util.HashMap wsBoxPositionMap;    
    /**
     * Tray of the previous command. It is used when a tray exceeds the configured row count, or
     * when a box number is 0 or not in the map, and clearBuffers resets it to 0.
     */
    private int lastUsedTray;

    private Logger logger = LogManager.getLogger();
    private DTODialogInfo dialogInfo;

    @Override
    protected boolean verifyBuffer(String stringReceived)
    {
        return false;
    }    

    public PaterNosterSortingCabinet(DTODialogInfo dialogInfo)
    {
        this.dialogInfo = dialogInfo;
    }

    public synchronized void openPort() throws ComPortNotFoundException, ComPortInUseException, ComPortCannotInputException
    {
        // Only the first letter of the configured parity counts, in either case, so "even" and "E"
        // both select even parity.
        char dbParity = getSerialDevice().getParity().toUpperCase().charAt(0);
        int parity = 0;
        switch(dbParity)
        {
            case 'N':
                parity = SerialPort.PARITY_NONE;
                break;
            case 'E':
                parity = SerialPort.PARITY_EVEN;
                break;
            case 'O':
                parity = SerialPort.PARITY_ODD;
                break;
            default:
                // On an unknown letter the method shows a dialog and returns without opening the
                // port and without throwing, so callers cannot assume the port is open afterwards.
                new DlgError((Frame) null, "Unknown parity " + dbParity + " found","");
                return;
        }                
        super.open(
                port.getComport()
                , portSettings.getBaudrate()
                , portSettings.getDatabits()
                , parity
                , portSettings.getStopbits()
                , 2000
                , initString
                , portSettings.getVerifystring()
                , portSettings.getVerifyposition()
                , portSettings.getWeightposition()
                , portSettings.getWeightstringsize()
                , portSettings.getWeightdecimals()
                , (char) portSettings.getEndchar1()
                , (char) portSettings.getEndchar2());
        
    }
    /** 
     * Sends data over serial port and polls the serial device
     * to wait for reply, but no more than 50 ms, and as long again for each further part of a
     * reply that is neither an ACK nor ended by ETX yet.
     */ 
    private String sendAndReceiveInSync(byte[] data, boolean flush)
    {
        String response = null;
        try
        {
            // The streams are taken lazily from serialPort and kept in inherited fields, so later
            // calls reuse them.
            if (outputStream ==null)
            { 
                outputStream = serialPort.getOutputStream();
            }
            outputStream.write(data);
            if (flush)
            {
                outputStream.flush();
            }
            if (inputStream == null)
            {
                inputStream = serialPort.getInputStream();
            }
            // tempBuffer holds one read chunk, which is then appended to myBuffer, where the whole
            // reply builds up.
            InputBuffer myBuffer = new InputBuffer(1024);
            InputBuffer tempBuffer = new InputBuffer(1024);
            //*** wait until data is available till timeout (50ms) ***
            try 
            {
                long TIMEOUT = 50;
                long startTime = System.currentTimeMillis();
                long cTime = System.currentTimeMillis();
                // Polls every 10 ms, so the wait can run slightly past 50 ms.
                while (inputStream.available() <= 0 && (cTime-startTime)<TIMEOUT)
                {
                    Thread.sleep(10);
                    cTime = System.currentTimeMillis();
                }
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            //*** check how much data is available, read and put in myBuffer
            int bytesAvailable = inputStream.available();
            // The loop ends after a pass that finds no more bytes. A reply already starting with
            // ACK or ending with ETX skips the extra wait for more parts.
            while (bytesAvailable > 0)
            {
                byte[] newBytes = new byte[bytesAvailable];
                int numBytes = inputStream.read(newBytes);
                byte[] tempBufferBytes = tempBuffer.getBuffer();
                for(int i=0; i<numBytes; i++)
                {
                    tempBufferBytes[i] = newBytes[i];
                }
                tempBuffer.setSize(numBytes);
                myBuffer.add(tempBuffer);
                bytesAvailable = inputStream.available();
                // a reply sent in parts over a slow line is read whole before it is returned
                try
                {
                    long partTime = System.currentTimeMillis();
                    while (bytesAvailable <= 0 && myBuffer.getBuffer()[0] != ACK
                            && myBuffer.getBuffer()[myBuffer.getSize() - 1] != ETX
                            && (System.currentTimeMillis() - partTime) < 50)
                    {
                        Thread.sleep(10);
                        bytesAvailable = inputStream.available();
                    }
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                }
            }
            // If no byte arrived in the wait, response stays null, and executeCommand treats that
            // the same way as an ACK.
            if (myBuffer.getSize() > 0)
            {
                response = myBuffer.getString();
            }
        }
        catch (IOException e)
        {
            logger.debug(e.getMessage(), e);
            // On IOException the exception text is returned in place of a reply, so executeCommand
            // hands it to the caller as a non-null result.
            response = e.toString();
        }
        return response;
    }

    /** builds control bytes, etc...
     * 
     * @param controlCode C,H,P,T 
     * @param deviceNumber device number of sorting cabinet (number that is selected on sorting cabinet device)
     * @param trayNumber can be used as row (in a sorting cabinet) or drawer number (in an documents cabinet)
     * @param position if trayNumer is row then position = column of a sorting cabinet
     * @param quantity quantity field of the message
     * @param displayText text appended after the check sum
     * @return string ready to be sent to sorting cabinet
     */
    private String buildString(char controlCode, int deviceNumber, int trayNumber, int position, int quantity, String displayText)
    {
        // Depth is always sent as 1.
        int depth = 1;
        StringBuffer sb = new StringBuffer();
        // Example: device 1, tray 5, position 3, quantity 0 give "010050310000". The digit sum is
        // 10, the check sum field is "10", and the frame becomes STX + 'T' + "01005031000010" +
        // text + ETX.
        sb.append(fmt(deviceNumber, 2));
        sb.append(fmt(trayNumber, 3));
        sb.append(fmt(position, 2));
        sb.append(fmt(depth, 1));
        sb.append(fmt(quantity, 4));
        // The check sum covers only the twelve digit fields; the control code and display text are
        // outside it. Every field must be non-negative, since checkDigit parses each character as
        // a digit.
        sb.append(fmt(checkDigit(sb.toString()), 2));
        sb.append(fmt(displayText));
        String str = fmt(STX) 
                + controlCode + sb.toString()+ fmt(ETX);
        return str;
    }

    private static final String fmt(Byte b)
    {
        byte[] bytes = new byte[1];
        bytes[0] = b;
        return new String(bytes, USASCIICharset);
    }

    /** strips STX and ETX from the text */
    private static final String fmt(String str)
    {
        String input = str;
        if (input == null)
        {
            return "";
        }
        // STX and ETX are removed so the display text cannot put a frame boundary inside the
        // message.
        input = input.replace(fmt(STX), "");
        input = input.replace(fmt(ETX), "");
        // The round trip through US-ASCII turns each non-ASCII character into '?'.
        byte[] b = input.getBytes(USASCIICharset);
        return new String(b);
    }

    /** left-pads the number with zeros to fieldLength, longer values are cut off */
    private static final String fmt(int nr, int fieldLength)
    {
        String strValue = String.valueOf(nr);
        StringBuilder builder = new StringBuilder("");
        if (strValue.length() > fieldLength)
        {
            // Cutting keeps the leading digits: 1234 in a 3-wide field gives "123", and 7 gives
            // "007".
            strValue = strValue.substring(0, fieldLength);
        }
        int actualLength = strValue.length();
        int noMissingCharacters = fieldLength - actualLength;
        for (int i = 0; i < noMissingCharacters; i++)
        {
            builder.append("0");
        }
        builder.append(strValue);
        return builder.toString();
    }

    /**
     * calculates a 2 digit check sum over the digits of the given string
     * @param str numeric fixed fields
     * @return 2 digit check sum
     */
    private int checkDigit(String str)
    {
        // Example: a sum of 37 gives 37 % 16 = 5 and 37 / 16 = 2, so 25. A sum of 10 gives a
        // remainder of 10, which exceeds 9, so cs2 becomes 0 with a carry, cs1 becomes 0 + 1, and
        // the result is 10.
        int sum = 0;
        for (int i = 0; i < str.length(); i++)
        {
            // Any non-digit character, such as a minus sign, makes parseInt throw
            // NumberFormatException.
            sum += Integer.parseInt("" + str.charAt(i));
        }
        int cs2 = sum % 16;
        int carry = 0;
        if (cs2 > 9)
        {
            cs2 -= 10;
            carry = 1;
        }
        int cs1 = sum / 16;
        cs1 += carry;
        return cs1 * 10 + cs2;
    }
    
    public void setWorkstationBoxPosition(long workstationID)
    {
        IPWBMgr mgrPWB = ProxyAppServer.getInstance().getPWBMgr(dialogInfo);
        try
        {
            // If the lookup fails, the previous map is kept and the error is only logged at debug
            // level.
            wsBoxPositionMap = mgrPWB.getWorkstationBoxPosition(workstationID, -1);
        }
        catch (Exception e)
        {
            logger.debug(e.getMessage(), e);
        }
    }

    public String executeCommand(char command, int trayNumber, int position, int quantity, String displayText)
    {
        ComportConfiguration config = this.getComportConfiguration();
        int deviceNumber = config == null ? 0 : config.getSortDeviceNumber();
        int noOfRows = config == null ? 0 : config.getSortRows();
        // With no configuration the row count is 0, so every tray above 0 is replaced by
        // lastUsedTray.
        if (trayNumber > noOfRows)
        {
            trayNumber = lastUsedTray;
        }
        // The tray actually sent, possibly substituted, becomes the fallback for the next call.
        lastUsedTray = trayNumber;
        String str = buildString(command, deviceNumber, trayNumber, position, quantity, displayText);
        boolean debugOn = config != null && config.getSortDeviceLogMessages() == 1;
        String response = sendAndReceiveInSync(str.getBytes(USASCIICharset), true);
        updateLog(debugOn, str, response);
        // Result contract: null for an ACK-led reply and also when nothing arrived; otherwise the
        // raw reply, or the IOException text.
        if (response != null)
        {
            byte[] bbb = response.getBytes();
            if (bbb != null && bbb.length > 0)
            {
                if (bbb[0] == ACK)
                {
                    return null;                
                }        
            }        
        }
        return response;
    }
    
    public String executeCommand(char command, int boxNumber, int quantity, String displayText)
    {
        ComportConfiguration config = this.getComportConfiguration();
        int deviceNumber = config == null ? 0 : config.getSortDeviceNumber();
        // Tray and position come from the box number first, through the map or arithmetic, and
        // only then is the tray checked against the row count.
        int trayNumber = getTrayNumber(boxNumber);
        int position = getPositionNumber(boxNumber);
        int noOfRows = config == null ? 0 : config.getSortRows();
        if (trayNumber > noOfRows)
        {
            trayNumber = lastUsedTray;
        }
        lastUsedTray = trayNumber;
        String str = buildString(command, deviceNumber, trayNumber, position, quantity, displayText);
        boolean debugOn = config != null && config.getSortDeviceLogMessages() == 1;
        String response = sendAndReceiveInSync(str.getBytes(USASCIICharset), true);
        updateLog(debugOn, str, response);
        if (response != null)
        {
            byte[] bbb = response.getBytes();
            if (bbb != null && bbb.length > 0)
            {
                if (bbb[0] == ACK)
                {
                    return null;                
                }        
            }        
        }
        return response;
    }

    private void updateLog(boolean debugOn, String command, String response)
    {
        if (!debugOn)
        {   
            return;        
        }
        try
        {
            String wsCode = "";
            if (wsBoxPositionMap != null && !wsBoxPositionMap.isEmpty())
            {
                // The workstation code is taken from the first value in the map, by passing that
                // box position's ID to getWorkstation. Any exception during lookup or logging goes
                // to ExceptionHandler and does not change the command's result.
                Object col[] = wsBoxPositionMap.values().toArray();
                Workstation currentWS = (Workstation) ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo)
                    .getWorkstation(((WorkstationBoxPosition)col[0]).getID());
                wsCode = currentWS.getCode();
            }
            String strResponse = response != null ? response : "";
            // Example: workstation code "A1" gives "<A1><Send: cmd Receive: reply>". The command
            // is logged with its raw STX and ETX bytes.
            String msg = "<".concat(wsCode).concat(">")
                        .concat("<").concat(SEND_MSG).concat(": ").concat(command).concat(" ")
                            .concat(RECEIVE_MSG).concat(": ").concat(strResponse)
                        .concat(">");
            ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo)
                .createClientLogPriorityMessage(msg, TYPE_TEHNIKIT);
        }    
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }    
    }
    
    public String clearDisplay()
    {
        // Box 0 sends the last used tray with position 0.
        return executeCommand('C', 0, 0, "");
    }

    public String clearBuffers()
    {
        // lastUsedTray is reset before the call, so the 'H' command goes out with tray 0, because
        // box 0 resolves to lastUsedTray.
        lastUsedTray = 0;
        return executeCommand('H', 0, 0, "");
    }

    public String printText(String displayText)
    {
        return executeCommand('P', 0, 0, displayText);
    }

    public String deliverTrayPosition(int boxNumber, int quantity, String displayText)
    {
        return executeCommand('T', boxNumber, quantity, displayText);
    }

    public String deliverTrayPosition(
        int trayNumber,
        int position,
        int quantity, 
        String displayText)
    {
        return executeCommand
            ('T', trayNumber, position , quantity, displayText);
    }

    public int getTrayNumber(int boxNumber)
    {
        // Box 0 means "no box" and keeps the previous tray; getPositionNumber gives 0 in this
        // case.
        if (boxNumber == 0)
        {
            return lastUsedTray;
        }
        int trayNumber;
        if (wsBoxPositionMap != null && !wsBoxPositionMap.isEmpty())
        {
            WorkstationBoxPosition wbp = 
                    (WorkstationBoxPosition) wsBoxPositionMap.get(new Integer(boxNumber));
            if (wbp == null)
            {
                return lastUsedTray;        
            }
            trayNumber = wbp.getRowNumber();
        }
        else
        {
            ComportConfiguration config = this.getComportConfiguration();
            int sortBoxesPerRow = config == null ? 1 : config.getSortBoxesPerRow();
            // Example: with 10 boxes per row, box 23 gives tray 1 + 22 / 10 = 3 and position 1 +
            // 22 % 10 = 3. With no configuration there is one box per row, so the tray equals the
            // box number and the position is 1.
            trayNumber = 1 + (boxNumber - 1)/sortBoxesPerRow;
        }
        return trayNumber;
    }
    
    public int getPositionNumber(int boxNumber)
    {
        if (boxNumber == 0)
        {
            return 0;
        }
        int position;
        if (wsBoxPositionMap != null && !wsBoxPositionMap.isEmpty())
        {
            WorkstationBoxPosition wbp = 
                    (WorkstationBoxPosition) wsBoxPositionMap.get(new Integer(boxNumber));
            if (wbp == null)
            {
                return 0;        
            }
            position = wbp.getPosition();
        }
        else
        {
            ComportConfiguration config = this.getComportConfiguration();
            int sortBoxesPerRow = config == null ? 1 : config.getSortBoxesPerRow();
            position = 1 + (boxNumber - 1)%sortBoxesPerRow;
        }
        return position;
    }

}
