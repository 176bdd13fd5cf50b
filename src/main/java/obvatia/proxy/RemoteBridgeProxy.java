package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.log.IRemoteBridgeProxyLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind each manager proxy: turns a call into a RemoteInvocation, sends it through the invoker and
 * gives back the server's value or throws its exception.
 */
public class RemoteBridgeProxy implements InvocationHandler {

	private final Class<?> proxiedInterface;
	private final IRemoteBridgeClientInvoker invoker;
	private final String sessionUUID;
	private final IRemoteBridgeProxyLogger logger;
	private final DialogsAccessRightsDetails dialogsAccessRightsDetails;

	public RemoteBridgeProxy(Class<?> proxiedInterface, IRemoteBridgeClientInvoker invoker, String sessionUUID,
			IRemoteBridgeProxyLogger logger, DialogsAccessRightsDetails dialogsAccessRightsDetails) {
		this.proxiedInterface = proxiedInterface;
		this.invoker = invoker;
		this.sessionUUID = sessionUUID;
		this.logger = logger;
		this.dialogsAccessRightsDetails = dialogsAccessRightsDetails;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// equals, hashCode and toString concern the proxy itself and stay on the client
		if (method.getDeclaringClass() == Object.class) {
			switch (method.getName()) {
				case "equals":
					// Two proxies are equal only when they are the same object.
					return proxy == args[0];
				case "hashCode":
					return System.identityHashCode(proxy);
				default:
					// Only toString reaches this branch, because equals and hashCode are handled
					// above.
					return proxiedInterface.getName() + " proxy, session " + sessionUUID;
			}
		}
		RemoteInvocation invocation = new RemoteInvocation(proxiedInterface, method, args, sessionUUID, dialogsAccessRightsDetails);
		long start = System.currentTimeMillis();
		RemoteInvocationResult result;
		try {
			result = invoker.invoke(invocation);
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Exception e) {
			throw declaredOrWrapped(method, e);
		} finally {
			// Runs in finally, so failed calls are logged with their duration too.
			if (logger != null) {
				logger.logInvocation(invocation, System.currentTimeMillis() - start);
			}
		}
		// A server exception is thrown here, outside the try, so it reaches the caller as the
		// server threw it and is never mapped by declaredOrWrapped.
		return result.recreate();
	}

	/** A failure of the connection itself, as the method's callers can catch it. */
	private static Exception declaredOrWrapped(Method method, Exception e) {
		// First choice: the exception itself, when the method declares its type or a supertype.
		for (Class<?> declared : method.getExceptionTypes()) {
			if (declared.isInstance(e)) {
				return e;
			}
		}
		for (Class<?> declared : method.getExceptionTypes()) {
			// True for a declared ServerArchipelException or any supertype such as Exception.
			if (declared.isAssignableFrom(ServerArchipelException.class)) {
				return new ServerArchipelException(e.getMessage(), e);
			}
		}
		// the proxy reports it as UndeclaredThrowableException
		return e;
	}
}
