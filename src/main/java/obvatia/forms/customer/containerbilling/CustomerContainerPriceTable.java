package obvatia.forms.customer.containerbilling;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.containerbilling.CustomerContainerPrice;
import obvatia.bl.customer.containerbilling.GeneralContainerPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.models.customer.containerbilling.CustomerContainerPricesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Container prices of one kind (rent, delivery or return) that apply to the customer of the
 * price list screen: its own, which are edited in the grid and saved with the screen, and those of
 * its general price lists.
 */
public class CustomerContainerPriceTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Set once by the subclass: 13 rent, 14 delivery, 15 return. It filters every load in
	 * getCollection.
	 */
	private final int priceType;

	/**
	 * Protected, so each subclass fixes its own title key and price type.
	 */
	protected CustomerContainerPriceTable(JABSPresentationObject parent, String titleKey, int priceType) {
		super(parent.getDialogInfo(), false, PRINT, true, true, false);
		this.priceType = priceType;
		setTitle(ABSResourceBundle.getBundle("PriceListPerCustomer_Res").getString(titleKey));
		setAccessLevel(parent.getAccessLevel());
		setParentPresentationObject(parent);
		setOneFaddingLabel();
		setEditable(true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerContainerPricesTableModel(this);
	}

	/** A price was edited: the screen has changes to save. */
	public void setSomethingChanged(boolean changed) {
		// Only a change is reported; passing false never clears the screen's changed state.
		if (changed) {
			notifyChange();
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a customer, or with one not yet saved (ID 0 or less), this returns null rather
		// than an empty list.
		if (!(getParentObject() instanceof Customer customer) || customer.getID() <= 0) {
			return null;
		}
		// A criteria object passed in is extended in place, so the caller's object gains both
		// conditions.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		criteria.addCondition("priceType", SelectionCriteria.EQUAL, priceType, SelectionCriteria.AND);
		List<GenericPrice> prices = new ArrayList<>();
		// The customer's own prices come first, then the general ones, both selected by the same
		// criteria.
		prices.addAll(ProxyAppServer.getInstance().getContainerBillingMgr(getDialogInfo()).genericGetAll(criteria, CustomerContainerPrice.class));
		prices.addAll(ProxyAppServer.getInstance().getContainerBillingMgr(getDialogInfo()).genericGetAll(criteria, GeneralContainerPrice.class));
		return prices;
	}

	/** Saves the customer's prices edited in the grid (flagged U). */
	public boolean actionSave() {
		cancelEditing();
		try {
			for (Object row : tableModel.getDataArray()) {
				// Only the customer's own prices are written; general prices in the same grid are
				// never saved here.
				if (row instanceof CustomerContainerPrice price && price.getDbFlag() == 'U') {
					ProxyAppServer.getInstance().getContainerBillingMgr(getDialogInfo()).genericUpdate(price);
					// Clearing the flag keeps a later save from writing the row twice. If an
					// update fails, the loop stops: earlier rows stay saved and cleared, later
					// rows keep U.
					price.setDbFlag(' ');
				}
			}
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}
}
