package obvatia.callback;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The client's register of the callback objects whose progress is being shown. */
public final class CallbackManagerLocal {

	private static final CallbackManagerLocal INSTANCE = new CallbackManagerLocal();

	/**
	 * A concurrent set, because callback threads register and unregister while a reconnect walks
	 * it.
	 */
	private final Set<CallbackObject> activeCallbackObjects = ConcurrentHashMap.newKeySet();

	private CallbackManagerLocal() {
	}

	public static CallbackManagerLocal getInstance() {
		return INSTANCE;
	}

	/**
	 * Package-private: CallbackThread registers itself only for as long as its run lasts.
	 */
	void register(CallbackObject callbackObject) {
		activeCallbackObjects.add(callbackObject);
	}

	void unregister(CallbackObject callbackObject) {
		activeCallbackObjects.remove(callbackObject);
	}

	/** After a reconnect: every active callback asks the new server for its progress at once. */
	public void setReconnected() {
		activeCallbackObjects.forEach(CallbackObject::doNotifyAll);
	}
}
