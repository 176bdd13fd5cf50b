package obvatia.proxy;

import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The application server's single remote entry point, bound in the RMI registry under
 * ProxyAppServerCommon.REMOTE_BRIDGE_NAME: every manager call of the client crosses it as a
 * RemoteInvocation.
 */
public interface IRemoteBridge extends Remote {

	/** Runs the call on the server; the result carries the return value or the exception it threw. */
	RemoteInvocationResult invoke(RemoteInvocation invocation) throws RemoteException, UserDisconnectedException, AppServerStoppedException;

	/** The identifier under which the server keeps the callback object of a resumable call, or null. */
	String retrieveCallbackObjectIdentifierForResumableProcessingMethod(RemoteInvocation invocation) throws RemoteException;
}
