package obvatia.forms.applicationaccess;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * The general access rights lists of a system user, as its user group gives them; they are
 * saved with the user.
 */
public class AccessRightsListTable extends JABSTablePanel {

	public AccessRightsListTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// Rows removed here are not deleted from the database; the lists are stored with the user.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("AccessRightsList_Res").getString("AccessRightsList"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new AccessRightsListTableModel();
	}

	public void populate(List rows) {
		// The rows come from the caller rather than the server, and the counter is refreshed after
		// them.
		tableModel.populate(rows);
		displayCounter();
	}
}
