package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.scan.ProductsOutscanPoolItemsTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;

/**
 * The products of a pool outscan with their counts; the outscan screen sets the rows.
 */
public class ProductsOutscanPoolItemsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ProductsOutscanPoolItemsTable(DTODialogInfo dialogInfo) {
		// Rows are never fetched by this panel; the outscan screen fills the model directly.
		super(dialogInfo, false, 0, true, true, false);
		// Only the grid is shown, without the panel's own title.
		setTitleVisible(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductsOutscanPoolItemsTableModel();
	}
}
