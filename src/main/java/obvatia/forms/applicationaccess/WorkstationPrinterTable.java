package obvatia.forms.applicationaccess;

import obvatia.forms.POSequenceTable;
import obvatia.models.applicationaccess.WorkstationPrinterTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * The label printers of a workstation in the order they are tried; chosen from the available
 * label printers and saved with the workstation.
 */
public class WorkstationPrinterTable extends POSequenceTable {

	public WorkstationPrinterTable(JABSPresentationObject parent) {
		super(parent, ADD | DELETE | SHOW_COLUMNS | PRINT);
		// Removed printers leave the database only when the workstation is saved.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Workstation_Res").getString("titleWorkstationPrinters"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkstationPrinterTableModel(getDialogInfo());
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Adding opens the available label printers to choose from.
		return new AvailableLabelPrintersForWorkstation(getDialogInfo(), getAccessLevel(), this, false);
	}

	/**
	 * Shows the given rows without a server call and updates the row counter.
	 */
	public void populate(List rows) {
		tableModel.populate(rows);
		displayCounter();
	}
}
