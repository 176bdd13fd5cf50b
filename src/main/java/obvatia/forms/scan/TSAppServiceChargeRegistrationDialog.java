package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.Product;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.UniqueItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.scan.ScreenRepairsPerConsumptionPoint;
import obvatia.ts.scan.ScreenSelectConsumptionPoint;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;

/**
 * The registration of service charges (repairs per consumption point) of the touch-screen application,
 * opened from the client: screen 10 selects the consumption point, screen 11 registers the repairs.
 * From a scan screen it opens for the scanned item, on the repairs when its consumption point is known.
 */
public class TSAppServiceChargeRegistrationDialog extends MainClientApplicationTS {

	/**
	 * The screens are registered under these numbers, which showScreen and getScreen use.
	 */
	private static final long serialVersionUID = 1L;
	private static final int SELECT_SCREEN = 10;
	private static final int REPAIRS_SCREEN = 11;

	public TSAppServiceChargeRegistrationDialog(DTODialogInfo dialogInfo, Frame owner) throws Exception {
		super(dialogInfo, owner);
		setTitle(ABSResourceBundle.getBundle("TSAppServiceChargeRegistration_Res").getString("TSTitle"));
		setWeighUnitVersionVisible(false);
		PWBSettings.initialize(dialogInfo, -1);
		// The screens are registered before showScreen, and the select screen is shown first.
		addScreen(new ScreenSelectConsumptionPoint(dialogInfo, owner), SELECT_SCREEN);
		addScreen(new ScreenRepairsPerConsumptionPoint(dialogInfo, owner), REPAIRS_SCREEN);
		showScreen(SELECT_SCREEN);
	}

	/**
	 * Opens the registration for the scanned item: its customer (or the customer with this ID),
	 * department and consumption point, the date, and the repairs of the item not saved yet (which the
	 * registration adds to).
	 */
	public void showScreens(Customer customer, long customerID, long departmentID, long distributionPointID, Date date, Boolean customerOwned,
			WearerEmployment wearerEmployment, Product product, UniqueItem uniqueItem, ArrayList<RepairHistory> notSavedRepairs) throws Exception {
		ScreenSelectConsumptionPoint selectScreen = (ScreenSelectConsumptionPoint) getScreen(SELECT_SCREEN);
		selectScreen.setParametersFromClientScanScreen(customerOwned, wearerEmployment, product, uniqueItem, date);
		// A customer passed in wins over the ID. The ID is loaded only when no customer is given
		// and it is above 0. With neither, cust stays null and the select screen opens.
		Customer cust = customer != null || customerID <= 0 ? customer
				: ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(customerID, Customer.class);
		boolean consumptionPointKnown = false;
		if (cust != null) {
			selectScreen.setCustomer(cust, date);
			// The department is read only when there is a customer, and the distribution point
			// only when there is a department. All three must be known to open on the repairs
			// screen.
			if (departmentID > 0) {
				selectScreen.setDepartment(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(departmentID, Department.class));
				if (distributionPointID > 0) {
					selectScreen.setDistributionPoint(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
							.genericLoad(distributionPointID, DistributionPoint.class));
					consumptionPointKnown = true;
				}
			}
		}
		// The not saved repairs are handed over whichever screen opens first, so the registration
		// adds to them either way.
		ScreenRepairsPerConsumptionPoint repairsScreen = (ScreenRepairsPerConsumptionPoint) getScreen(REPAIRS_SCREEN);
		repairsScreen.setNotSavedRepairHistoryList(notSavedRepairs);
		// This is true only when the select screen is skipped.
		repairsScreen.setCloseScreen(consumptionPointKnown);
		showScreen(consumptionPointKnown ? REPAIRS_SCREEN : SELECT_SCREEN);
		complete();
	}
}
