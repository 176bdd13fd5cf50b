package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.util.ABSResourceBundle;

/**
 * The products in a stock location, as the stock inventory screen shows them (in use by).
 */
public class ProductsInLocationStockInventoryQuickScanTable extends ProductsInLocationTable {

	private static final long serialVersionUID = 1L;

	public ProductsInLocationStockInventoryQuickScanTable(DTODialogInfo dialogInfo, JStockInventoryQuickScan parent) {
		super(dialogInfo, parent);
		// Only the title differs; the table, footer and populate come from
		// ProductsInLocationTable.
		setTitle(ABSResourceBundle.getBundle("StockInventoryQuickScan_Res").getString("tabInUseBy"));
	}
}
