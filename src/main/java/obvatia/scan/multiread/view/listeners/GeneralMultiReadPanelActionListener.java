package obvatia.scan.multiread.view.listeners;

import obvatia.scan.multiread.view.events.GeneralMultiReadPanelActionEvent;

/**
 * Receives the button actions of a multi-read panel.
 */
public interface GeneralMultiReadPanelActionListener {

	/**
	 * The event's operation names the button: 1 notes, 2 assign, 3 cancel.
	 */
	void generalPanelActionPerformed(GeneralMultiReadPanelActionEvent event);
}
