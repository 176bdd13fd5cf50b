package obvatia.comm;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.bl.applicationaccess.Workstation;

/**
 * This class implements common methods and parameters for the 
  * communication with hardware ports.
 */
public abstract class ABSDeviceInterface  extends HardwarePort
{
	protected Workstation workstationSettings = null;
	protected ComportConfiguration port = null;
	protected SerialDevice portSettings = null;
	
	/** 
	 * some information that has also to be sent by port. parameter values values
	 * are specific for each device.
	 */
	protected abstract boolean verifyBuffer(String s);
	
	
	/**
	 * Get terminating length 
	 * @return int
	 */
	public int terminatorLength()
	{
		// A terminator char of 0 means it is unused, so the length is 0, 1 or 2.
		return (endChar1 == 0 ? 0 : 1) + (endChar2 == 0 ? 0 : 1);
	}

	
	/**
	 * Returns if the buffer stream would end with according to termination chars.
	 * 
	 * @return boolean
	 */
	protected boolean isTerminatorReceived()
	{
		boolean hasTerminator = false;
		int size = readBuffer.getSize();
		
		// Two-char terminator: the last two bytes must be endChar1 then endChar2. Buffers of one
		// byte or less never count as terminated.
		if (endChar2 != 0 && size > 1)
		{
			hasTerminator = readBuffer.getBuffer()[size-1] == endChar2;
			hasTerminator = hasTerminator && readBuffer.getBuffer()[size-2] == endChar1;			
		}
		else if (size > 1)
		{
			hasTerminator = readBuffer.getBuffer()[size-1] == endChar1;
		}
		
		return hasTerminator;
	}

	
	/** 
	 * get the first position (int 0), where the termination chars end
	 * 
	 * @return int
	 */
	protected int getTerminatorPos()
	{
		int sizeBuffer = readBuffer.getSize();
		byte[] buffer = readBuffer.getBuffer();
		// The scan starts at 2 because a position is an exclusive end index and isTerminator
		// checks up to two bytes before it.
		int pos = 2;
		
		while (pos <= sizeBuffer)
		{
			if (isTerminator(buffer, pos))
			{
				// Returns the index where the terminator starts, i.e. the length of the data
				// before it; e.g. data "AB" with a CR LF terminator is found at pos 4, giving
				// 4-2=2.
				return pos - terminatorLength();
			}
			pos++;
		}
		
		return -1;
	}
	

	/**
	 * Returns if the buffer stream would end with according to termination chars
	 * 
	 * @param buffer	byte[]
	 * @param pos		int
	 * @return			boolean
	 */
	private boolean isTerminator(byte[] buffer, int pos)
	{
		boolean hasTerminator = false;
		// With endChar2 unused, only the byte before pos is compared with endChar1.
		if (endChar2 != 0 && pos > 1)
		{
			hasTerminator = buffer[pos-1] == endChar2; 
			hasTerminator = hasTerminator && buffer[pos-2] == endChar1; 
		}
		else if (pos > 1)
		{
			hasTerminator = buffer[pos-1] == endChar1;
		}
		return hasTerminator;
	}
	
	
	/** 
	 * get the first position (int 0), where the termination chars end
	 * for the ETX
	 * 
	 * @return int
	 */
	protected int getTerminatorPosETX()
	{
		int sizeBuffer = readBuffer.getSize();
		byte[] buffer = readBuffer.getBuffer();
		int pos = 2;
		
		while (pos <= sizeBuffer)
		{
			if (isTerminatorETX(buffer, pos))
			{
				// The ETX check looks at the byte two places before pos, so one byte (e.g. a
				// checksum) follows ETX; the returned index is the ETX position.
				return pos - 2;
			}
			pos++;
		}
		
		return -1;
	}
	

	/**
	 * Returns if the buffer stream would end with according to termination chars
	 * for the ETX
	 * 
	 * @param buffer	byte[]
	 * @param pos		int
	 * @return			boolean
	 */
	protected boolean isTerminatorETX(byte[] buffer, int pos)
	{
		boolean hasTerminator = false;
		if (pos > 1)
		{
			hasTerminator = buffer[pos-2] == endChar1; 
		}
		return hasTerminator;
	}
	
	
	/** 
	 * close the serial port 
	 */
	@Override
	public synchronized void close()
	{
		super.close();
	}

	
	/**
	 * the worker thread of the serial port.
	 */
	@Override
	public void run()
	{
		super.run();
	}

	
	/**
	 * Getter for property workstationSettings.
	 * @return Value of property workstationSettings.
	 */
	public Workstation getWorkstationSettings()
	{
		return workstationSettings;
	}

	
	/**
	 * Setter for property workstationSettings.
	 * @param ws New value of property workstationSettings.
	 */
	public void setWorkstationSettings(Workstation ws)
	{
		this.workstationSettings = ws;
	}

	
	/**
	 * Getter for property comportConfiguration.
	 * @return Value of property comportConfiguration.
	 */
	public ComportConfiguration getComportConfiguration()
	{
		return port;
	}

	
	/**
	 * Setter for property comportConfiguration.
	 * @param portConfig New value of property comportConfiguration.
	 */
	public void setComportConfiguration(ComportConfiguration portConfig)
	{
		this.port = portConfig;
	}

	
	/**
	 * Getter for property serialDevice.
	 * @return Value of property serialDevice.
	 */
	public SerialDevice getSerialDevice()
	{
		return portSettings;
	}

	
	/**
	 * Setter for property serialDevice.
	 * @param sd New value of property serialDevice.
	 */
	public void setSerialDevice(SerialDevice sd)
	{
		this.portSettings = sd;
	}
}
