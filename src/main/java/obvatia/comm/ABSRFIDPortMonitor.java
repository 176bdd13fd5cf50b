package obvatia.comm;

import obvatia.util.ExceptionHandler;

import java.util.HashMap;

/**
 * 
 * Keeps track of the LLRP connectors that hold an RFID port open,
 * so that a port can be closed again before it is reused.
 *
 */
public class ABSRFIDPortMonitor {

    private static ABSRFIDPortMonitor instance;
   
    /**
     * Keyed by "hostname:port", so the same host on two ports gives two entries and one connector
     * is remembered per key.
     */
    private HashMap<String, ABSLLRPConnector> opennedRFIDPorts = new HashMap<String, ABSLLRPConnector>();
    
    private ABSRFIDPortMonitor() {
    }

    
    /**
     * get instance of ABSRFIDPortMonitor instance
     * @return instance of ABSRFIDPortMonitor object (Singleton)
     */
    public synchronized static ABSRFIDPortMonitor getInstance() {
        // Lazy creation is guarded by the synchronized static method, so concurrent first calls
        // still build only one monitor.
        if(instance == null) {
            instance = new ABSRFIDPortMonitor();
        }
        return instance;
    }

    
    /**
     * call this method if you want to stop a reader that still holds the port open
     * 
     * @param hostname
     * @param port
     * @throws Exception
     */
    public synchronized void checkIfOpenAndClose(String hostname, int port) throws Exception {
        String portKey = getPortKey(hostname, port);
        ABSLLRPConnector reader = opennedRFIDPorts.get(portKey);
        // Only a connected connector with an endpoint is stopped; otherwise the entry stays in the
        // map untouched.
        if (reader != null  &&  reader.isConnected()  &&  reader.getEndpoint() != null) {
            try {
                ((NewRFIDReader) reader.getEndpoint()).stop();
                // Removal happens only after stop() succeeds, so a failed stop leaves the port
                // registered.
                opennedRFIDPorts.remove(portKey);
            } catch (Exception e) {
                ExceptionHandler.addToLog("LLRP error: " + e.getMessage());
                throw e;
            }
        }
    }


    /**
     * call this method when a port has been closed
     * 
     * @param hostname
     * @param port
     */
    public synchronized void checkForPortClose(String hostname, int port) {
        String portKey = getPortKey(hostname, port);
        // Removing an unknown key does nothing, so this is safe to call for ports never
        // registered.
        opennedRFIDPorts.remove(portKey);
    }

    
    /**
     * call this method if you want to add a port
     * @param hostname
     * @param port
     * @param reader 
     */
    public synchronized void addPortInUse(String hostname, int port, ABSLLRPConnector reader) {
        String portKey = getPortKey(hostname, port);
        // A second connector for the same host and port replaces the first, which is then no
        // longer tracked.
        opennedRFIDPorts.put(portKey, reader);
    }


    private String getPortKey(String hostname, int port) {
        // Example: "reader1" and 5084 give "reader1:5084"; hostnames are not normalised, so case
        // or IP-versus-name differences make distinct keys.
        return hostname + ":"+port;  //$NON-NLS-1$
    }
}
