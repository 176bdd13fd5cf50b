package obvatia.proxy;

/** Sends a RemoteInvocation to the server, reconnecting where it can; the manager proxies call it. */
public interface IRemoteBridgeClientInvoker {

	/**
	 * RemoteBridgeProxy maps checked exceptions from here onto the called method's declarations.
	 */
	RemoteInvocationResult invoke(RemoteInvocation invocation) throws Exception;
}
