/*
 * Lists the service event prices of the parent screen's customer, its own prices first and then
 * those of its general price lists, and saves its own edited prices on request. The rows come from
 * two service event manager queries that share one customer filter. setSomethingChanged passes a
 * true change on to notifyChange, and actionSave later writes every own price flagged 'U'.
 */
package obvatia.forms.customer.serviceevents;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.serviceevent.CustomerServiceEventPrice;
import obvatia.bl.customer.serviceevent.GeneralServiceEventPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.models.customer.serviceevent.CustomerServiceEventPricesTableModel;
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
 * Service event prices that apply to the customer of the price list screen: its own, edited in
 * the grid and saved with the screen, and those of its general price lists.
 */
public class CustomerServiceEventPricesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public CustomerServiceEventPricesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, PRINT, true, true, false);
		setTitle(ABSResourceBundle.getBundle("PriceListPerCustomer_Res").getString("titleServiceEvent"));
		setAccessLevel(parent.getAccessLevel());
		setParentPresentationObject(parent);
		setOneFaddingLabel();
		setEditable(true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerServiceEventPricesTableModel(this);
	}

	/** A price was edited: the screen has changes to save. */
	public void setSomethingChanged(boolean changed) {
		if (changed) {
			notifyChange();
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Returns null, not an empty list, while the parent is not a Customer or has no saved ID
		// (0 or less).
		if (!(getParentObject() instanceof Customer customer) || customer.getID() <= 0) {
			return null;
		}
		// A criteria object passed in by the caller is reused, so the customer condition is added
		// to it, and both queries share it.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		List<GenericPrice> prices = new ArrayList<>();
		prices.addAll(ProxyAppServer.getInstance().getServiceEventMgr(getDialogInfo()).genericGetAll(criteria, CustomerServiceEventPrice.class));
		prices.addAll(ProxyAppServer.getInstance().getServiceEventMgr(getDialogInfo()).genericGetAll(criteria, GeneralServiceEventPrice.class));
		return prices;
	}

	/** Saves the customer's prices edited in the grid (flagged U). */
	public boolean actionSave() {
		// Stops any cell edit before the rows are read.
		cancelEditing();
		try {
			for (Object row : tableModel.getDataArray()) {
				if (row instanceof CustomerServiceEventPrice price && price.getDbFlag() == 'U') {
					ProxyAppServer.getInstance().getServiceEventMgr(getDialogInfo()).genericUpdate(price);
					// Resetting the flag means a second save skips this price. If an update
					// throws, prices already saved stay reset, the rest keep 'U', and false is
					// returned.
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
