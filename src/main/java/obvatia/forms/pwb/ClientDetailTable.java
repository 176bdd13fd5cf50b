package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Read-only grid of a client's records of one class, loaded when the client is set.
 */
abstract class ClientDetailTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * -1 until a client is set, so the grid stays empty before that.
	 */
	private long clientID = -1;

	ClientDetailTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		// The flags give load, columns and print but no add or delete, so the grid stays read
		// only.
		super(dialogInfo, false, LOAD | SHOW_COLUMNS | PRINT, true);
		if (parent != null) {
			setParentPresentationObject(parent);
		}
	}

	/** The records of a stored client. */
	protected abstract Collection loadRows(long clientID) throws Exception;

	/** Criteria that select the records of a client. */
	protected static SelectionCriteria clientCriteria(long clientID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("CLIENT_ID", SelectionCriteria.EQUAL, Long.valueOf(clientID), SelectionCriteria.AND);
		return sc;
	}

	/** Shows the records of a client; a client not stored yet has none. */
	public void setClientID(long clientID) {
		this.clientID = clientID;
		// populate reads the rows again through getCollection.
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// An ID of zero or less means the client is not stored: the grid is empty and no server
		// call is made.
		return clientID <= 0 ? new ArrayList<>() : loadRows(clientID);
	}
}
