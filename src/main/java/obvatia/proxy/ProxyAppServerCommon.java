package obvatia.proxy;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/** Connection code that the desktop and the web clients' proxies share. */
public final class ProxyAppServerCommon {

	/** The name under which the application server binds its IRemoteBridge. */
	public static final String REMOTE_BRIDGE_NAME = "RemoteBridge";

	private ProxyAppServerCommon() {
	}

	/**
	 * Looks the server's bridge up at host:port, either straight in the RMI registry or through
	 * JNDI's rmi: naming.
	 */
	public static IRemoteBridge retrieveRemoteBridge(boolean useRMIRegistry, String host, int port) throws NamingException {
		if (!useRMIRegistry) {
			return (IRemoteBridge) new InitialContext().lookup("rmi://" + host + ":" + port + "/" + REMOTE_BRIDGE_NAME);
		}
		try {
			return (IRemoteBridge) LocateRegistry.getRegistry(host, port).lookup(REMOTE_BRIDGE_NAME);
		} catch (RemoteException | NotBoundException e) {
			NamingException ne = new NamingException("Cannot find " + REMOTE_BRIDGE_NAME + " at " + host + ":" + port);
			ne.setRootCause(e);
			throw ne;
		}
	}
}
