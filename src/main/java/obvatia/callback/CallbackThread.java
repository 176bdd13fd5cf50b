package obvatia.callback;

import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;
import obvatia.util.IProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the progress of a long server call: asks the server's callback manager for the messages of
 * the callback object and hands them to the progress window, until the process ends.
 */
public class CallbackThread extends Thread {

	private static final long POLL_INTERVAL_MILLIS = 1000;

	private final IProgressListener progress;
	private final CallbackObject callbackObject;
	/** How many of the server's messages the progress window shows already. */
	private int shownMessages;

	public CallbackThread(IProgressListener progress, CallbackObject callbackObject) {
		super("CallbackThread " + callbackObject.getIdentifier());
		// A daemon thread, so one still polling does not keep the client from exiting.
		setDaemon(true);
		this.progress = progress;
		this.callbackObject = callbackObject;
	}

	@Override
	public void run() {
		// Registered while it runs, so that a reconnect wakes it at once instead of after the poll
		// interval.
		CallbackManagerLocal.getInstance().register(callbackObject);
		try {
			while (!isOver()) {
				showServerProgress();
				callbackObject.waitForNotify(POLL_INTERVAL_MILLIS);
			}
			// the messages reported just before the end
			showServerProgress();
			if (!progress.isProcessEnded()) {
				progress.endProcess();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, "Cannot read the progress of " + callbackObject);
		} finally {
			CallbackManagerLocal.getInstance().unregister(callbackObject);
		}
	}

	private boolean isOver() {
		// Stops as soon as either the server's copy or the progress window reports an end or a
		// cancel.
		return callbackObject.isProcessEnded() || progress.isProcessEnded() || progress.isProcessCancelled();
	}

	private void showServerProgress() throws ServerArchipelException {
		// A null copy means the server knows no such process; that round shows nothing.
		CallbackObject serverCopy = ProxyAppServer.getInstance().getCallbackManager(null).retrieveCallbackObject(callbackObject.getIdentifier());
		if (serverCopy == null) {
			return;
		}
		List<String> messages = serverCopy.getMessages();
		// Only the messages beyond those already shown are appended: with 3 shown and 5 on the
		// server, the last 2 are appended.
		if (messages.size() > shownMessages) {
			progress.appendMessagesToWindow(new ArrayList<>(messages.subList(shownMessages, messages.size())));
			shownMessages = messages.size();
		}
		if (serverCopy.isProcessEnded()) {
			callbackObject.endProcess();
		}
	}

	/** Called when the server call has returned: waits until the thread has shown its last messages. */
	public void forSynchronize() {
		// Ending first wakes the waiting thread, so join does not wait out the poll interval; the
		// thread then shows the last messages.
		callbackObject.endProcess();
		try {
			join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
