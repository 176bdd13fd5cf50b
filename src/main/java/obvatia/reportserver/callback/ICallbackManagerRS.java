package obvatia.reportserver.callback;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * API through which reports can make requests to the client.
 */
public interface ICallbackManagerRS extends Remote {

    /**
     * Each report name maps to its own callback object on the client.
     */
    public abstract ICallbackObjectReportServerElements getCallbackObjectReportServerElements(String reportName) throws RemoteException;
    
	public abstract void addCallbackObjectReportServer(String reportName) throws RemoteException;
}
