/*
 * Specialises the work order form for sales orders. It builds a JSalesOrder presentation whose
 * work-order search field loads an order when Enter is pressed. The loaded order is re-read from
 * the garment manager, and the buttons are set by whether the header may be modified. It can also
 * pre-fill a new sales order from wizard route data and lock the filled fields. The presentation
 * field is assigned in createPresentationObject and read by the action methods without a null
 * check, so that call must come first; only enableAllFields and enableKeyFields guard against
 * null.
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
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.Date;

public class SalesOrderForm extends WorkOrderForm
{
	JSalesOrder presentation;
	/**
	 * ID of the last order loaded by actionEnterPressed; it starts at 0, so the first load of a
	 * non-zero ID counts as a change.
	 */
	long prevWorkOrderID;


	public SalesOrderForm(DTODialogInfo p_dialogInfo, Frame parentFrame)
	{
		super(p_dialogInfo, parentFrame);

		setTitle(res.getString("titleSalesOrder"));
	}

	@Override
	public void enableAllFields()
	{
		super.enableAllFields();
		if (presentation != null)
			presentation.setEnabled(true);
	}

	@Override
	public void enableKeyFields()
	{
		// Only the work-order search field is re-enabled, and unlike enableAllFields the
		// superclass is not called.
		if (presentation != null)
			presentation.srfWorkOrder.setEnabled(true);
	}


	/** Create Sales Order Presentation Object */
	@Override
	protected JABSPresentationObject createPresentationObject()
	{
		presentation = new JSalesOrder(getDialogInfo(), 8);
		presentation.setParentPresentationObject(this);
		//	for enableKeyFields
		presentation.srfWorkOrder.setEnabled(true);
		// Pressing Enter in the search field runs actionEnterPressed.
		presentation.srfWorkOrder.addActionListener(e -> actionEnterPressed());
		return presentation;
	}

	/** Process "Enter pressed" action */
	@Override
	protected void actionEnterPressed()
	{
		// Enter is ignored unless the presentation is in mode 3.
		if (presentation.getMode() != 3)
			return;

		try {
			WorkOrder wo = (WorkOrder)presentation.srfWorkOrder.getPersistentObject();
			// No match in the search field: the form resets to a blank WorkOrder with default
			// values and the modifying buttons are switched off.
			if (wo == null)
			{
				presentation.setCurrentObject(new WorkOrder());
				presentation.fillDefaultValues();
				disableModifyingButtons();
				return;
			}

			// The search field's object is used only for its ID; the full sales order is fetched
			// again from the garment manager.
			wo = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSalesOrder(wo.getID());
			// Compared before prevWorkOrderID is updated at the end: loading ID 42 after 41 flags
			// a change, while pressing Enter on 42 again does not.
			presentation.workorderChanged = this.prevWorkOrderID != wo.getID();
			// Captured from the fetched order before it becomes the current object.
			presentation.prevDeliverFrom = wo.getDeliverFrom();

			presentation.setCurrentObject(wo);
			// Editing is offered only when no other workstation is processing the order and the
			// presentation allows header changes; otherwise disableModify sets the buttons.
			if (! JSalesOrder.isWorkOrderProcessByOtherWorkStation(this.getDialogInfo(), wo))
			{
				if (presentation.isModifyHeaderAllow())
					actionAfterLoad();
				else
					disableModify();
			}
			else
				disableModify();

			// Updated only after a successful load, so after an exception the previous ID is kept.
			this.prevWorkOrderID = wo.getID();
		}

		catch (Exception e) {
			// Any failure, including a failed lookup, shows the not-found message and resets the
			// fields to defaults.
			ExceptionHandler.handle(e, res.getString("msgWorkOrder_not_found_"), true);
			presentation.fillDefaultValues();
		}
	}

	/**
	 * Add and Duplicate stay available, but Modify is blocked for an order that must not be
	 * edited.
	 */
	public void disableModify(){
		btnAdd.setEnabled(true);
		btnModify.setEnabled(false);
		btnDuplicate.setEnabled(true);
	}

  @Override
  public void setWizzardDates(RouteControl rc, Customer cust, DistributionPoint dsp, Date driveDate, Truck truck, Employee driver, ReasonCode reasonc, Stop stop)
  {
		// actionAdd clears all fields first, so the wizard values below are written onto an empty
		// form.
		actionAdd();
		// The passed customer is replaced by the one the search field resolves from its number,
		// and that one is used from here on.
		cust = presentation.srfCustomer.getPersistentObjectForCode(String.valueOf(cust.getNumber()));
		presentation.srfCustomer.setPersistentObject(cust);
		presentation.srfCustomer.setEnabled(false);
		presentation.cmbStockRoom.refreshCurrentBU();
		// If selecting the customer fails, the error is shown and the stock room combo stays
		// editable; otherwise the truck's stock room, when set, is selected and locked.
		try {
			presentation.customerSelected();
			if(truck.getStockRoom() != null){
				presentation.cmbStockRoom.setSelectedItem(truck.getStockRoom());
				presentation.cmbStockRoom.setEnabled(false);
			}
		}
		catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgWork_Order_cannot_be"));
			presentation.cmbStockRoom.setEnabled(true);
		}

		presentation.dfDeliveryDate.setDate(driveDate);
		presentation.dfDeliveryDate.setEnabled(false);

		presentation.cmbDepartment.refresh(cust.getID(), false);
		presentation.cmbDepartment.setSelectedItem(dsp.getDepartment());
		presentation.cmbDepartment.setEnabled(false);

		presentation.cmbDistributionPoint.refresh(dsp);
		presentation.cmbDistributionPoint.setEnabled(false);

		presentation.srfConsumptionPoint.setCustomer(cust);
		presentation.srfConsumptionPoint.setDepartment(dsp.getDepartment());
		presentation.srfConsumptionPoint.setPersistentObject(dsp);

		// The route and reason code combos are refreshed from the single given value, and index 0
		// is then selected and locked.
		presentation.cmbRoute.refresh(rc.getRoute());
		presentation.cmbRoute.setSelectedIndex(0);
		presentation.cmbRoute.setEnabled(false);

		presentation.cmbReasonCode.refresh(reasonc);
		presentation.cmbReasonCode.setSelectedIndex(0);
		presentation.cmbReasonCode.setEnabled(false);

		// The current object is the record set up by actionAdd. It is marked as a driver sale and
		// tied to the wizard's route control, stop, truck and driver.
		WorkOrder wo = (WorkOrder)presentation.getCurrentObject();
		wo.setDriverSales(true);
  	wo.setRouteControl(rc);
		wo.setStop(stop);
  	wo.setTruck(truck);
  	wo.setDriverEmployee(driver);
		if(cust != null)
			wo.setCustomer(cust);
		presentation.setCBDirectInvoiceEnabledSelected(wo);
  }

  @Override
  public boolean actionAdd()
  {
	// Fields are cleared before the superclass add runs, so no values from a previously loaded
	// order carry over.
	presentation.clearAllFields();
  	return super.actionAdd();
  }

}
