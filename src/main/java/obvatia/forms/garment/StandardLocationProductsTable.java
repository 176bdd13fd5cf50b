package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.garment.StandardLocationProductsTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * The products whose standard stock location is the location that the parent form shows.
 */
public class StandardLocationProductsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public StandardLocationProductsTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, ADD | SHOW_COLUMNS | PRINT);
		// Rows come only through populate; this table runs no server query of its own.
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("StockInventoryQuickScan_Res").getString("tabStandardStockLocation"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new StandardLocationProductsTableModel(false);
	}

	/** Shows the standard location products of the location. */
	public void populate(List products) {
		tableModel.populate(products);
		// The counter follows the products just shown.
		displayCounter();
	}
}
