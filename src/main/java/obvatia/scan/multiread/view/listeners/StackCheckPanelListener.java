package obvatia.scan.multiread.view.listeners;

import obvatia.scan.multiread.view.events.StackCheckPanelEvent;

/**
 * Receives the stack check's judgements of the current stack.
 */
public interface StackCheckPanelListener {

	/**
	 * Called with each judgement that the stack check makes of the current stack.
	 */
	void stackCheckPanelEventOccurred(StackCheckPanelEvent event);
}
