package obvatia.scan.multiread.view.listeners;

import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;

/**
 * Receives the actions of a content details panel.
 */
public interface ContentDetailsPanelListener {

	/**
	 * Called for each action of a content details panel, e.g. to ignore or restart the sensors.
	 */
	void contentDetailsPanelEventOccurred(ContentDetailsPanelEvent event);
}
