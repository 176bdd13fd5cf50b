package obvatia.callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Handed as an argument to long server calls, so that the server can report their progress under
 * its identifier. On the client its monitor wakes the CallbackThread that shows the progress; the
 * server's copy carries the messages collected so far and whether the process has ended.
 */
public class CallbackObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identifier;
	private boolean resumableProcessingMethod;
	private boolean reStartedOnAnotherApplicationServer;
	private boolean processStarted;
	private boolean processEnded;
	/**
	 * Guarded by this object's monitor; every access to it is synchronized.
	 */
	private final List<String> messages = new ArrayList<>();

	public CallbackObject(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	/** Set from the server's identifier for a resumable call, so that the call can be resumed after a reconnect. */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setResumableProcessingMethod(boolean resumableProcessingMethod) {
		this.resumableProcessingMethod = resumableProcessingMethod;
	}

	public void setReStartedOnAnotherApplicationServer(boolean reStartedOnAnotherApplicationServer) {
		this.reStartedOnAnotherApplicationServer = reStartedOnAnotherApplicationServer;
	}

	/**
	 * Clears processEnded, so an object that has ended can be started again.
	 */
	public synchronized void startProcess() {
		processStarted = true;
		processEnded = false;
	}

	/** Marks the process as ended and wakes the thread that shows its progress. */
	public synchronized void endProcess() {
		processEnded = true;
		notifyAll();
	}

	public synchronized boolean isProcessEnded() {
		return processEnded;
	}

	/** The messages that the server reported for the process. */
	public synchronized List<String> getMessages() {
		// Returns a copy, so callers can iterate while messages are still being added.
		return new ArrayList<>(messages);
	}

	public synchronized void addMessage(String message) {
		messages.add(message);
	}

	/** Wakes the threads waiting on this object, so that they look for news at once. */
	public synchronized void doNotifyAll() {
		notifyAll();
	}

	/** Waits until doNotifyAll or endProcess is called, or the time is up. */
	public synchronized void waitForNotify(long millis) throws InterruptedException {
		// Once the process has ended there is no wait, so an endProcess that comes before the wait
		// cannot leave the caller asleep for the full time. A spurious wakeup only makes the
		// caller look again early.
		if (!processEnded) {
			wait(millis);
		}
	}

	@Override
	public String toString() {
		return "CallbackObject " + identifier;
	}
}
