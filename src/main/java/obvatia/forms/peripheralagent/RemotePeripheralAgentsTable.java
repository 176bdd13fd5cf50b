package obvatia.forms.peripheralagent;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.peripheralagent.RemotePeripheralAgentsTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * The remote peripheral agents whose devices a workstation uses; the rows are saved with the
 * workstation, and removing one marks it for deletion.
 */
public class RemotePeripheralAgentsTable extends JABSTablePanel {

	public RemotePeripheralAgentsTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// Removing a row does not delete it from the database here.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Workstation_Res").getString("tabRemotePeripherals"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new RemotePeripheralAgentsTableModel();
	}

	public void populate(List rows) {
		// The given rows are shown as they are, without a query, and the counter is updated to
		// match.
		tableModel.populate(rows);
		displayCounter();
	}
}
