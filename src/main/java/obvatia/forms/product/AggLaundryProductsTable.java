/*
 * Read-only, printable table of the laundry product sizes linked to the parent form's supplier
 * product. Rows are fetched from the product manager by the supplier product's ID, and only when
 * the parent object is a stored AggSupplierProduct.
 */
package obvatia.forms.product;

import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.ProdSizeAggSupplProdSize;
import obvatia.models.product.AggLaundryProductsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The laundry product sizes linked to the sizes of the parent's supplier product.
 */
public class AggLaundryProductsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public AggLaundryProductsTable(JABSPresentationObject parent) {
		// false and PRINT are passed to JABSTablePanel; together with the title, they set up the
		// panel for the parent form.
		super(parent.getDialogInfo(), false, PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("ModelsPerSupplier_Res").getString("titleLaundryProducts"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new AggLaundryProductsTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// An empty list is returned when the parent holds another type or no object, or when the
		// product is unsaved (ID 0 or less).
		if (!(getParentObject() instanceof AggSupplierProduct product) || product.getID() <= 0) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		// Selects the link rows whose aggsupplierproduct_id equals the parent product's ID.
		criteria.addCondition("aggsupplierproduct_id", SelectionCriteria.EQUAL, product.getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(criteria, ProdSizeAggSupplProdSize.class);
	}
}
