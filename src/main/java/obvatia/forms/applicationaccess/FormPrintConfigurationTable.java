package obvatia.forms.applicationaccess;

import obvatia.models.applicationaccess.FormPrintConfigurationTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * How a workstation prints each form: printer, preview and copies. The rows are saved with the
 * workstation; removing one marks it for deletion.
 */
public class FormPrintConfigurationTable extends JABSTablePanel {

	public FormPrintConfigurationTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// Removing a row only marks it; the deletion is stored when the workstation is saved.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Workstation_Res").getString("titleFormPrintConfiguration"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new FormPrintConfigurationTableModel();
	}

	/**
	 * The rows come from the caller rather than the server, and the counter follows them.
	 */
	public void populate(List rows) {
		tableModel.populate(rows);
		displayCounter();
	}
}
