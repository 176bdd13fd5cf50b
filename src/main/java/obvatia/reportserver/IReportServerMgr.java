package obvatia.reportserver;

import obvatia.reportserver.callback.ICallbackManagerRS;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface is defining the functions that are available for 
 * application clients to access a Server.
 * All the methods are throwing RemoteException on purpose.
 */
public interface IReportServerMgr extends Remote {

    /** 
     * Reflects in which state the server is.
     * @return the state of the server
     * @throws RemoteException 
     */
    public int getServerState() throws RemoteException;
    
    /**
     * Sets the UI through which the server sends messages to the application.
     * @param serverUI   
     * @throws RemoteException 
     */
    public void setServerUI(IReportServerUI serverUI) throws RemoteException;

    /**
     * Administrator application starts server
     * @throws RemoteException 
     */
    public void startServer() throws RemoteException;
    
    /**
     * Administrator application sends request to server for shutdown
     */
    public boolean stopServer() throws RemoteException;
    
	/**
	 * The methods below take no arguments that carry server state; each call is a remote round
	 * trip.
	 */
	public void addToLog(String message) throws RemoteException;

	public String getDBSID() throws RemoteException;
	
    public String getDBUser() throws RemoteException;

    /**
     * The returned manager is itself Remote, so calls on it go back over RMI.
     */
    public ICallbackManagerRS getCallbackManager() throws RemoteException;
    
    public boolean isEnterpriseModeEnabled() throws RemoteException;

    public String getHostNameFromPropertiesFile() throws RemoteException;

    public int getPortNumber() throws RemoteException;

    public int getSelfTestStatus() throws RemoteException;
    
	/**
	 * Returned as a bare int array; the meaning of each slot is defined by the server
	 * implementation.
	 */
	public int[] getConnectionPoolInformation() throws RemoteException;

}
