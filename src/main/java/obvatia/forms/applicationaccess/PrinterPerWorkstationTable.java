/*
 * Shows the printers of the workstation form it is linked to. The rows are handed in by the caller
 * through populate(List) rather than read from the server. The grid allows deleting as well as
 * column choice and printing.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.PrinterPerWorkstationTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * The printers of a workstation. The rows are saved with the
 * workstation; removing one marks it for deletion.
 */
public class PrinterPerWorkstationTable extends JABSTablePanel {

	public PrinterPerWorkstationTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// With this set to false, deleted rows are left for the workstation save to handle.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Workstation_Res").getString("titlePrinterPerWorkstation"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PrinterPerWorkstationTableModel();
	}

	/**
	 * Fills the model straight from the caller's list with no server call, then refreshes the row
	 * counter shown with the grid.
	 */
	public void populate(List rows) {
		tableModel.populate(rows);
		displayCounter();
	}
}
