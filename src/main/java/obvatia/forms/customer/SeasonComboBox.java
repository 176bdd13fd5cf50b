/*
 * Lists the seasons of one product of a customer, read from the contract manager with criteria
 * built by the two refresh methods. Both start from criteria, which joins customer, product and
 * finishing method with AND. refresh then adds the size, and refreshNoSize leaves it out. The
 * factory creates the box empty, so a refresh has to run before it lists anything. Each refresh
 * hands the seasons read to the model, and a failed read goes to the exception handler.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Season;
import obvatia.models.customer.SeasonComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the seasons of a product (size and finishing method) in a customer's product list.
 */
public class SeasonComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private SeasonComboBox(DTODialogInfo dialogInfo, SeasonComboModel model) {
		super(dialogInfo, model);
	}

	/** An empty combo box; refresh fills it. */
	public static SeasonComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new SeasonComboBox(dialogInfo, new SeasonComboModel());
	}

	public void refresh(long customerID, long productID, long sizeID, long finishingMethodID) {
		SelectionCriteria sc = criteria(customerID, productID, finishingMethodID);
		// Example: refresh(5, 7, 3, 2) reads the seasons where customer_id = 5, product_id = 7,
		// finishingmethod_id = 2 and sizedefinition_id = 3.
		sc.addCondition("sizedefinition_id", SelectionCriteria.EQUAL, sizeID, SelectionCriteria.AND);
		load(sc);
	}

	/** The seasons of the product in any size. */
	public void refreshNoSize(long customerID, long productID, long finishingMethodID) {
		load(criteria(customerID, productID, finishingMethodID));
	}

	private static SelectionCriteria criteria(long customerID, long productID, long finishingMethodID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
		sc.addCondition("product_id", SelectionCriteria.EQUAL, productID, SelectionCriteria.AND);
		sc.addCondition("finishingmethod_id", SelectionCriteria.EQUAL, finishingMethodID, SelectionCriteria.AND);
		return sc;
	}

	private void load(SelectionCriteria sc) {
		try {
			// The seasons read replace the rows of the model the box was built with.
			tableModel.setDataArray(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(sc, Season.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
