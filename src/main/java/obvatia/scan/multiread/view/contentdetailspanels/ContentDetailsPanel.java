package obvatia.scan.multiread.view.contentdetailspanels;

import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;

/**
 * The panel of a multi-read screen with the details of the read contents (customer, packing note,
 * mode buttons); its listeners learn of its actions.
 */
public interface ContentDetailsPanel {

	void addContentDetailPanelListener(ContentDetailsPanelListener listener);

	void removeContentDetailPanelListener(ContentDetailsPanelListener listener);

	/**
	 * Tells every registered listener of the event; the panel also calls it for its own actions.
	 */
	void notifyContentDetailPanelListeners(ContentDetailsPanelEvent event);
}
