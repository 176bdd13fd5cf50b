/*
 * Fills a day drop-down from the customer manager on the app server, and lets callers replace its
 * contents with day lists tied to a customer, a plant, or a customer and department. The factories
 * build the box either with the full day list or with no data. The full list is fetched once and
 * then reused from CacheUtils under this class's name. Each refresh method runs one server query
 * and passes the result to the DayComboModel the box was built with. Failures go to
 * ExceptionHandler, and the model still receives whatever the local variable held.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryDay;
import obvatia.models.customer.DayComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.CacheUtils;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class DayComboBox extends JABSComboBox {
	/**
	 * The same model instance handed to the superclass, so setting data here changes what the box
	 * shows.
	 */
	DayComboModel cmbModel;

	/** Creates a new instance of DayComboBox */
	private DayComboBox(DTODialogInfo dialogInfo, DayComboModel cmbModel) {
		super(dialogInfo, cmbModel);
		this.cmbModel = cmbModel;
		// With sorting turned off, the drop-down rows stay in the order of the list given to the
		// model.
		table.setSortingAllowed(false);

	}

	public static DayComboBox createComboBox(DTODialogInfo dialogInfo) {
		return createComboBox(dialogInfo, true);
	}

	public static DayComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
		return createComboBox(dialogInfo, false);
	}

	private static DayComboBox createComboBox(DTODialogInfo dialogInfo, boolean loaddata) {
		DayComboBox newInstance = new DayComboBox(dialogInfo, new DayComboModel());
		((DayComboModel) newInstance.getModel()).setDataArray(getDayList(dialogInfo, loaddata));
		return newInstance;
	}

	private static List<Day> getDayList(DTODialogInfo dialogInfo, boolean loaddata) {
		// The key is the class name, so every DayComboBox in the application shares one cached day
		// list.
		String cacheName = DayComboBox.class.getName();
		List<Day> dataArray = null;
		// When loaddata is false, nothing is fetched and null is returned, so an empty combo box
		// starts with a null data array.
		if (loaddata) { // Load data
			List<Day> poCachedData = CacheUtils.getInstance().get(cacheName);
			// Only the first loading call reaches the server; later calls take the cached value.
			if (poCachedData == null) { // Not in cache, we must get it from server
				try {
					dataArray = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo)
											.genericGetAll(null, Day.class);
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
				}
				CacheUtils.getInstance().put(cacheName, dataArray);
			} else { // Otherwise take data from cache
				dataArray = poCachedData;
			}
		}
		return dataArray;
	}

	public void populate(ArrayList<Day> data) {
		cmbModel.setDataArray(data);
	}

/* Delivery Day combo box must be refreshed on customer change */
	public void refreshCustomerDeliveryDays(long customer_id) {
		// Starts as an empty list, so a failed call leaves the box empty.
		List<DeliveryDay> dataArray = new ArrayList<DeliveryDay>();
		try {
			dataArray = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
										.getDeliveryDaysPerCustomer(customer_id, 2);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		cmbModel.setDataArray(dataArray);
	}

	public void refreshDeliveryDaysForOrderDeadLine(long plant_id) {
		List<Day> deliveryDaysAvailable = null;
		try {
			deliveryDaysAvailable = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
										.getDeliveryDaysForOrderDeadLine(plant_id);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		cmbModel.setDataArray(deliveryDaysAvailable);
	}
        
        public void refreshDeliveryDaysForPlantOperatingHours(long plant_id) {
                List<Day> daysAvailable = null;
		try {
                    daysAvailable = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                                                                    .getDaysForPlantOperatingHours(plant_id);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		cmbModel.setDataArray(daysAvailable);
        }

	/** Refresh Day comboModel with delivery scheme days set on customer
	 *
	 */
	public void refreshCustomerDeliverySchemeDays(long customerId) {
		// Starts empty, so if either server call fails the box is cleared.
		List<Day> dataArray = new ArrayList<Day>();

		// Customer = New (-1) --> all days
		if (customerId == -1) {
			try {
				dataArray = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
											.genericGetAll(null, Day.class);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}

		} else { // customer exists
			try {
				dataArray = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
											.getSchemeDeliveryDaysOnCustomer(customerId);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		cmbModel.setDataArray(dataArray);
	}

	public void refreshDeliveryDaysForCustomerAndDepartment(long customerID, long departmentID) {
		ArrayList<Day> dataArray = null;
		try {
			// The cast runs inside the try, so a result that is not an ArrayList is handled like a
			// server error and leaves dataArray null.
			dataArray = (ArrayList<Day>) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
										.getDeliveryDaysForCustomerAndDepartment(customerID, departmentID, 1);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		cmbModel.setDataArray(dataArray);
	}

}
