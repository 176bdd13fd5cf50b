package obvatia.proxy.log;

import obvatia.proxy.RemoteInvocation;

/** Optional log of the calls that cross the remote bridge and of their duration. */
public interface IRemoteBridgeProxyLogger {

	/**
	 * Called from a finally block, so failed calls are logged too.
	 */
	void logInvocation(RemoteInvocation invocation, long durationMillis);

	void close();
}
