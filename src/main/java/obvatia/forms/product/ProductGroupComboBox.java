/*
 * Creates a combo box of product groups and loads its list once, at creation, through the product
 * manager using the given criteria. The constructor is private, so the factory method is the only
 * way to get one.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.ProductGroup;
import obvatia.models.product.ProductGroupComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the product groups that meet the criteria (null: all of them).
 */
public class ProductGroupComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private ProductGroupComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ProductGroupComboModel());
	}

	public static ProductGroupComboBox createComboBox(DTODialogInfo dialogInfo, SelectionCriteria sc) {
		ProductGroupComboBox cb = new ProductGroupComboBox(dialogInfo);
		try {
			// If the load fails, the exception goes to the exception handler and the box is still
			// returned, but the fetched list never reaches the model.
			cb.tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(sc, ProductGroup.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return cb;
	}
}
