package obvatia.comm;

import java.util.HashMap;

/**
 * This class keeps a reference to the hardware port, to force opening or 
 * closing it
 * 
 */
public class ABSPortMonitor
{
	private static ABSPortMonitor instance;
	
	
	/**
	 * Keyed by port name; at most one open port is tracked per name.
	 */
	private HashMap<String, HardwarePort> opennedHardwarePorts = new HashMap<String, HardwarePort>();
	
	
	/**
	 * Constructor
	 */
	private ABSPortMonitor()
	{
		//Do Nothing
	}

	
	/**
	 * Getting the instance.
	 * 
	 * @return ABSPortMonitor
	 */
	public static synchronized ABSPortMonitor getInstance()
	{
		if (instance == null)
		{
			instance = new ABSPortMonitor();
		}

		return instance;
	}

	
	/**
	 * Check if a port is open, and if true (and open) close the port
	 * This method is called before opening a port, so if it is open, close it.
	 * 
	 * @param portName String
	 */
	public synchronized void checkIfOpenAndClose(String portName)
	{
		// Any port already open under this name is closed and forgotten before a new one is
		// opened, so one port never has two owners.
		HardwarePort hp = opennedHardwarePorts.get(portName);
		if (hp != null)
		{
			hp.close();
			opennedHardwarePorts.remove(portName);
			hp = null;
		}
	}

	
	/**
	 * Remove the port from HashMap is closed successfully.
	 * 
	 * @param portName String
	 */
	public synchronized void checkForPortClose(String portName)
	{
		opennedHardwarePorts.remove(portName);
	}

	
	/**
	 * Add a new port opened to the HashMap of the ports
	 * 
	 * @param portName String
	 * @param hp HardwarePort
	 */
	public synchronized void addPortInUse(String portName, HardwarePort hp)
	{
		// An existing entry for the name is replaced without being closed; call
		// checkIfOpenAndClose first to close it.
		opennedHardwarePorts.put(portName, hp);
	}
}
