/*
 * Combo box of all product sort groups from the garment manager, shown as code and description
 * columns. The static factory loads the groups with null criteria and wraps them in a private
 * table model whose column 0 is the code and column 1 the description.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ProductSortGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;

import java.util.List;

/**
 * Creates a combobox with product sort groups
 *
 */
public class ProductSortGroupComboBox extends JABSComboBox {

	private ProductSortGroupComboBox(DTODialogInfo dialogInfo, ProductSortGroupComboModel model) {
		super(dialogInfo, model);
	}

	/**
	 * public static factory for convenience of creating the necessary references
	 * on construction
	 *
	 */
	public static ProductSortGroupComboBox createComboBox(DTODialogInfo dialogInfo) {
		// Stays null if loading fails, so the model is then built from null after the error is
		// handled.
		List<ProductSortGroup> data = null;
		try {
			data = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllProductSortGroup(null);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		ProductSortGroupComboModel modelTM = new ProductSortGroupComboModel(data);

		return new ProductSortGroupComboBox(dialogInfo, modelTM);
	}

	private static final class ProductSortGroupComboModel
		extends ABSCodeDescriptionTableModel {

		public ProductSortGroupComboModel(List<ProductSortGroup> data) {
			super(data);
		}

		@Override
		public Object getValueAt(int row, int col) {
			String code;

			// Any column other than 0 or 1 yields null.
			switch (col) {
				case 0:
					code = ((ProductSortGroup)getObjectAt(row)).getCode();
					break;
				case 1:
					code = ((ProductSortGroup)getObjectAt(row)).getDescription();
					break;
				default:
					code = null;
			}

			return code;
		}
	}
}
