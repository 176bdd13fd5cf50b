/*
 * Drives a work order screen. Entering a number in the key field loads that work order into a
 * JWorkOrder form, and the screen's buttons are adjusted to match. actionEnterPressed acts only in
 * mode 3. After loading, modify and delete are disabled when another workstation is processing the
 * order; otherwise actionAfterLoad runs. setWizzardDates starts a new order through actionAdd,
 * then fills the header fields and fixes them from the driver sales wizard's values.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Truck;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.Employee;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.Date;

/**
 * Work order screen: a work order is looked up by its number (the key field) and shown in the
 * work order form (JWorkOrder), where it may be added, modified, duplicated or deleted.
 */
public class WorkOrderForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	protected transient ABSResourceBundle res;
	private JWorkOrder workOrderPresentation;

	public WorkOrderForm(DTODialogInfo dialogInfo, Frame parentFrame) {
		// Access level is 1 for a read-only dialog and 0 otherwise. The title starts empty and is
		// set below, once the resource bundle has been loaded.
		super(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, parentFrame, "", true);
		res = ABSResourceBundle.getBundle("WorkOrder_Res");
		setTitle(res.getString("titleWorkOrder"));
		enableKeyFields();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		workOrderPresentation = new JWorkOrder(getDialogInfo(), 1);
		workOrderPresentation.setParentPresentationObject(this);
		// Pressing Enter in the work order search field loads the chosen order through
		// actionEnterPressed.
		workOrderPresentation.srfWorkOrder.addActionListener(e -> actionEnterPressed());
		return workOrderPresentation;
	}

	/** Shows the work order chosen in the key field. */
	@Override
	protected void actionEnterPressed() {
		JWorkOrder presentation = (JWorkOrder) absPresentationObject;
		// In any mode other than 3, Enter in the key field does nothing.
		if (presentation.getMode() != 3) {
			return;
		}
		try {
			WorkOrder wo = (WorkOrder) presentation.srfWorkOrder.getPersistentObject();
			// If nothing is chosen, an empty WorkOrder is shown and the modifying buttons are
			// disabled, so no stale order stays editable.
			if (wo == null) {
				presentation.setCurrentObject(new WorkOrder());
				disableModifyingButtons();
				return;
			}
			// The order is reloaded by its ID instead of using the object held by the search
			// field.
			wo = (WorkOrder) presentation.load(wo.getID());
			presentation.setCurrentObject(wo);
			// When another workstation is processing the order, only modify and delete are
			// disabled, and actionAfterLoad is skipped.
			if (JSalesOrder.isWorkOrderProcessByOtherWorkStation(getDialogInfo(), wo)) {
				btnModify.setEnabled(false);
				btnDelete.setEnabled(false);
			} else {
				actionAfterLoad();
			}
		} catch (Exception ex) {
			// Any failure while loading is reported with the not-found message.
			ExceptionHandler.handle(ex, res.getString("msgWorkOrder_not_found_"), true);
		}
	}

	@Override
	public void enableKeyFields() {
		JWorkOrder presentation = (JWorkOrder) absPresentationObject;
		if (presentation != null) {
			presentation.srfWorkOrder.setEnabled(true);
		}
	}

	@Override
	public void enableAllFields() {
		super.enableAllFields();
		JWorkOrder presentation = (JWorkOrder) absPresentationObject;
		if (presentation != null) {
			// Header fields are enabled after the general ones because the super call does not
			// cover them.
			presentation.enableHeaderFields();
		}
	}

	@Override
	public void firstKeyFieldGetFocus() {
		JWorkOrder presentation = (JWorkOrder) absPresentationObject;
		if (presentation != null) {
			presentation.srfWorkOrder.requestFocusInWindow();
		}
	}

	@Override
	public boolean actionAdd() {
		// Fields are cleared first so that a new order does not carry over the previously shown
		// values.
		absPresentationObject.clearAllFields();
		return super.actionAdd();
	}

	/**
	 * Starts a new work order from the driver sales wizard: the route, stop, truck, driver,
	 * customer, distribution point, drive date and reason are filled in and fixed.
	 */
	public void setWizzardDates(RouteControl rc, Customer cust, DistributionPoint dsp, Date driveDate, Truck truck, Employee driver,
			ReasonCode reasonCode, Stop stop) {
		// Runs first, so the current object is a new work order before any field is filled; cust
		// must not be null.
		actionAdd();
		JWorkOrder presentation = (JWorkOrder) absPresentationObject;
		// Looks the customer up by number and falls back to the passed object when the lookup
		// finds nothing.
		Customer found = presentation.srfCustomer.getPersistentObjectForCode(String.valueOf(cust.getNumber()));
		Customer customer = found != null ? found : cust;
		presentation.srfCustomer.setPersistentObject(customer);
		presentation.srfCustomer.setEnabled(false);
		// The customer's selection handling runs before the wizard places its own values in the
		// fields below.
		presentation.customerSelected();
		// The stock room is fixed only when the truck has one; otherwise it stays editable.
		if (truck != null && truck.getStockRoom() != null) {
			presentation.cmbStockRoom.setSelectedItem(truck.getStockRoom());
			presentation.cmbStockRoom.setEnabled(false);
		}
		presentation.dfDeliveryDate.setDate(driveDate);
		presentation.dfDeliveryDate.setEnabled(false);
		// If there is no distribution point, the department, consumption point and distribution
		// point fields stay editable.
		if (dsp != null) {
			presentation.cmbDepartment.setSelectedItem(dsp.getDepartment());
			presentation.cmbDepartment.setEnabled(false);
			presentation.srfConsumptionPoint.setDepartment(dsp.getDepartment());
			presentation.srfConsumptionPoint.setPersistentObject(dsp);
			presentation.srfConsumptionPoint.setEnabled(false);
			presentation.cmbDistributionPoint.setEnabled(false);
		}
		if (rc != null && rc.getRoute() != null) {
			presentation.cmbRoute.setSelectedItem(rc.getRoute());
			presentation.cmbRoute.setEnabled(false);
		}
		// The combo is refreshed with this reason code so that the selection below can find it in
		// the list.
		presentation.cmbReasonCode.refresh(reasonCode);
		presentation.cmbReasonCode.setSelectedItem(reasonCode);
		presentation.cmbReasonCode.setEnabled(false);
		// Runs once, after all header fields are set.
		presentation.headerChanged();
		// These values have no field on the form, so they are written straight onto the current
		// order; the customer is the looked-up one from above.
		WorkOrder wo = (WorkOrder) presentation.getCurrentObject();
		wo.setDriverSales(true);
		wo.setRouteControl(rc);
		wo.setStop(stop);
		wo.setTruck(truck);
		wo.setDriverEmployee(driver);
		wo.setCustomer(customer);
	}
}
