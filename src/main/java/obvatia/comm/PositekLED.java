/*
 * Switches indicator lights of a sorting system over a serial port. openPort opens the port with
 * the configured parity and shows a dialog if the parity is unknown. Each command is two bytes: an
 * encoded position and one of the light bytes. The bulk methods send a command to every position
 * from 1 to 128 and flush once at the end.
 */
package obvatia.comm;

import obvatia.util.DlgError;

import java.awt.Frame;
import java.io.IOException;

import javax.comm.SerialPort;

public class PositekLED extends ABSDeviceInterface
{
	/**
	 * These bytes are sent as the second byte of each two-byte command.
	 */
	public static final byte LIGHT_RED_OFF	= 0x30;
	public static final byte LIGHT_GREEN_OFF= 0x31;
	public static final byte LIGHT_RED_ON	= 0x32;
	public static final byte LIGHT_GREEN_ON	= 0x33;
    
    protected boolean verifyBuffer(String stringReceived)
    {
    	return false;
    }    

	public synchronized void openPort() throws ComPortNotFoundException, ComPortInUseException, ComPortCannotInputException
	{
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
                	new DlgError((Frame) null, "Unknown parity "+dbParity+" found","");
                	return;
                }
		super.open(
				port.getComport()
				,portSettings.getBaudrate()
				,portSettings.getDatabits()
				,parity
				,portSettings.getStopbits()
				, 2000
				,initString
				,portSettings.getVerifystring()
				,portSettings.getVerifyposition()
				,portSettings.getWeightposition()
				,portSettings.getWeightstringsize()
				,portSettings.getWeightdecimals()
				,(char)portSettings.getEndchar1()
				,(char)portSettings.getEndchar2());
		
	}
    
    public void send(byte[] data, boolean flush)
    {
        try
        {
            // Before a port is open nothing is sent, and a write error is caught inside the
            // method, so the caller gets no signal either way.
            if (serialPort==null)
            {
                return;
            }
            if (outputStream==null)
            {
                outputStream = serialPort.getOutputStream();
            }
            outputStream.write(data);
            if (flush)
            {
                outputStream.flush();
            }        	
        }
        catch (IOException e)
        {
    	
        }
    }

    public void sendCommand(int position, byte light)
    {
        sendCommand(position, light, true);
    }

    public void sendCommand(int position, byte light, boolean flush)
    {
        byte chars[] = new byte[2];
        // Position 1 becomes 0x80 and position 128 becomes 0xFF; values above 128 wrap when cast
        // to a byte.
        chars[0] = (byte)(position + 0x7F);
        chars[1] = light;
        send(chars, flush);
    }

    public void sendCommandToAllPositions(byte light)
    {
        // Positions 1 to 127 are written unflushed, and the call for 128 flushes, so all 256 bytes
        // go out together.
        for(int pos=1; pos < 128; pos++)
        {
            sendCommand(pos, light, false);
        }
        sendCommand(128, light);
    }

    public void turnOffAllGreenLights()
    {
        sendCommandToAllPositions(LIGHT_GREEN_OFF);
    }

    public void turnOffAllLights()
    {
        // Two full passes, green then red, each making 128 calls.
        sendCommandToAllPositions(LIGHT_GREEN_OFF);
        sendCommandToAllPositions(LIGHT_RED_OFF);
    }

}
