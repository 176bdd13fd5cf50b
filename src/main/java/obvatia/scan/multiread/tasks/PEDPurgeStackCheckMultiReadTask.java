package obvatia.scan.multiread.tasks;

import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.configuration.StackCheckProperties;
import obvatia.scan.multiread.view.events.StackCheckPanelEvent;
import obvatia.scan.multiread.view.listeners.StackCheckPanelListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs every second on the stack of a PED stack check: tags no longer read for the no-stack time
 * are taken off the stack (when removed items refresh the stack), and whenever the stack changes
 * its judgement ("update_screen": rejection reason, wrong size, missing or exceeding items) goes to
 * the listeners.
 */
public class PEDPurgeStackCheckMultiReadTask implements Runnable {

	private final List<StackCheckPanelListener> listeners = new CopyOnWriteArrayList<>();
	private final StackCheckSizeValidator sizeValidator = new StackCheckSizeValidator();
	private final StackCheckProperties properties = ConfigurationFactory.getConfigurationManager().getStackCheckProperties();
	/**
	 * Volatile because the screen sets it and the task thread reads it. The task prunes the given
	 * list in place, so the caller's list loses purged items too.
	 */
	private volatile List<MultiReadStackCheckStackContents> contentList;
	private List<MultiReadStackCheckStackContents> lastJudged;

	public void addStackCheckPanelListener(StackCheckPanelListener listener) {
		listeners.add(listener);
	}

	public void removeStackCheckPanelListener(StackCheckPanelListener listener) {
		listeners.remove(listener);
	}

	/** The validated contents of the current stack; null when the screen is cleared. */
	public void setContentList(List<MultiReadStackCheckStackContents> contentList) {
		this.contentList = contentList;
	}

	@Override
	public void run() {
		List<MultiReadStackCheckStackContents> list = contentList;
		// Forgetting the last judgement makes the next non-empty stack always reported, even when
		// it equals the stack before the clear.
		if (list == null || list.isEmpty()) {
			lastJudged = null;
			return;
		}
		if (properties.isRefreshUponRemovedItems()) {
			// For example, with a 5000 ms timeout, items last read more than 5 s ago are removed.
			// Items with timestamp 0 (never stamped) are kept.
			long oldest = System.currentTimeMillis() - properties.getNoStackTimeOutMilliseconds();
			list.removeIf(item -> item.getTimestamp() != 0 && item.getTimestamp() < oldest);
		}
		// Unchanged since the last judgement: no event, so listeners are not called every second.
		if (list.equals(lastJudged)) {
			return;
		}
		// A copy, because the list itself is pruned in place on later runs.
		lastJudged = new ArrayList<>(list);
		// The validator must have the list before its isValid, isMissingQty and isExceedingQty are
		// asked.
		sizeValidator.setContentList(list);
		boolean rejectionReason = list.stream().anyMatch(item -> item.getMultiReadExceptionID() > 0
				|| item.getOtherProductsQuantity() > 0 || item.getMixedCustomers() > 0);
		StackCheckPanelEvent event = new StackCheckPanelEvent("update_screen", rejectionReason, !sizeValidator.isValid(),
				sizeValidator.isMissingQty(), sizeValidator.isExceedingQty());
		listeners.forEach(l -> l.stackCheckPanelEventOccurred(event));
	}
}
