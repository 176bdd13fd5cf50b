/*
 * Fills a combo box with the wearer employments that the garment manager returns for one customer,
 * optionally narrowed to one product or to a list of products. Each public refresh method starts
 * from the customer condition built by criteria, may add a product condition, and passes the
 * result to refresh, which replaces the model's rows. If the fetch fails, the error goes to the
 * exception handler and setDataArray is never reached, so the rows shown before stay in place.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.models.garment.WearerEmploymentComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Combo box of the wearer employments of a customer, optionally only those with given products.
 */
public class WearerEmploymentComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private WearerEmploymentComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new WearerEmploymentComboModel());
	}

	public static WearerEmploymentComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new WearerEmploymentComboBox(dialogInfo);
	}

	public void refreshWearersForSelectedCustomer(long customerID) {
		refresh(criteria(customerID));
	}

	public void refreshWearersForSelectedProd(long customerID, long productID) {
		SelectionCriteria sc = criteria(customerID);
		// The product condition is joined with AND, so only that customer's employments with this
		// product are returned.
		sc.addCondition("product_id", SelectionCriteria.EQUAL, productID, SelectionCriteria.AND);
		refresh(sc);
	}

	public void refreshWearersForProdList(long customerID, List<Long> productIDs) {
		SelectionCriteria sc = criteria(customerID);
		sc.addCondition("product_id", SelectionCriteria.IN, productIDs, SelectionCriteria.AND);
		refresh(sc);
	}

	/**
	 * All three refresh methods start from this, so every result is limited to the given customer.
	 */
	private static SelectionCriteria criteria(long customerID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
		return sc;
	}

	private void refresh(SelectionCriteria sc) {
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, DTOWearerEmployment.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
