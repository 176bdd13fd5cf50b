package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.models.customer.DeliveryPointComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class DeliveryPointComboBox extends JABSComboBox {

	private DeliveryPointComboModel dpTableModel;
	private long customerID = -1;
	/** Presents whether to take only active Delivery Points or not.*/
	private String activeYN = "";

	/** Creates a new instance of DeliveryPointComboBox */
	public DeliveryPointComboBox(DTODialogInfo dialogInfo, DeliveryPointComboModel dpTableModel) {
		super(dialogInfo, dpTableModel);
		this.dpTableModel = dpTableModel;
		// "Y" is the default, and refresh sends it to the server. setActive can change it before
		// the next load.
		activeYN = "Y";
	}

	public static DeliveryPointComboBox createComboBox(DTODialogInfo dialogInfo) {
            return createComboBox(dialogInfo, true);
	}

	public static DeliveryPointComboBox createComboBox(DTODialogInfo dialogInfo, boolean onlyActive) {
		if (onlyActive) {
			return new DeliveryPointComboBox(dialogInfo, new DeliveryPointComboModel()) {
				/*	  DeliveryPoints which are not active are highlighted.	*/
				@Override
				protected boolean shouldAppearHightlighted(Object obj) {
					if (!(obj instanceof DeliveryPoint)) {
						return false;
					}
					DeliveryPoint dp = (DeliveryPoint) obj;
					// Inactive points are highlighted only in this variant. The other factory
					// branch uses the default highlighting.
					return dp.isActive() ? false : true;
				}
			};
		} else {
                    return new DeliveryPointComboBox(dialogInfo, new DeliveryPointComboModel());
                }
	}

	public static DeliveryPointComboBox createDeliveryLoadComboBox(DTODialogInfo dialogInfo) {
		DeliveryPointComboModel deliveryPointComboModel = new DeliveryPointComboModel();
		DeliveryPointComboBox cmbDeliveryPoint =  new DeliveryPointComboBox(dialogInfo, deliveryPointComboModel);
		// Loads the points for today's date, with 0 passed as the customer id.
		cmbDeliveryPoint.refreshForDeliveryLoad(ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())), 0);
		return cmbDeliveryPoint;
	}

	public void refreshForDeliveryLoad(long deliveryDate, long customerID) {
		//get the filtered delivery points
		List<DeliveryPoint> deliveryPointList = new ArrayList<>();
		try {
			deliveryPointList =
						ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					  .getDeliveryPointsForCustomer(deliveryDate, customerID);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		((DeliveryPointComboModel) getModel()).setDataArray(deliveryPointList);
	}

	public void setDeliveryPointForDeliveryLoad(DeliveryPoint deliveryPoint) {
		ArrayList<DeliveryPoint> deliveryPointList = new ArrayList<>();
		deliveryPointList.add(deliveryPoint);
		((DeliveryPointComboModel) getModel()).setDataArray(deliveryPointList);
		// The combo holds exactly this one point and is disabled so the user cannot change it.
		this.setEnabled(false);
	}

	/**
	 * Set ActiveYN flag to take or not delivery points which are not active.
	 */
	public void setActive(String active) {
		activeYN = active;
	}

	/**
	 * Give from server to client all DeliveryPoints for given CustomerID.
	 */
	public void refresh(long customerID) {
		refresh(customerID, false);
	}

	public void refresh(long customerID,boolean withoutRouteStops) {
		// customerID works as a cache guard. Refreshing with the same id does nothing until
		// removeAllItems resets it to -1. setCustomerID can also set it beforehand, which skips
		// the next load for that id.
		if (this.customerID == customerID) {
			return; // customer is the same, so no new delivery points
		}
		// The id is stored before the range check. A repeated call with the same non-positive id
		// therefore returns at the guard above.
		this.customerID = customerID;
		if (customerID <= 0) {
			dpTableModel.setDataArray(new ArrayList());
			return;
		}
		List<DeliveryPoint> dPoints = null;
		try {
			dPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
											.getAllDeliveryPointsPerCustomer(customerID, activeYN, withoutRouteStops);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		} finally {
			// finally also runs after the return in catch, so a failed call leaves the model set
			// to null.
			dpTableModel.setDataArray(dPoints);
		}
	}

	/**
	 * Refreshes Delivery Point ComboBox model with the main customer Delivery Points
	 * for the given Delivery Point.
	 * @param delivPointID
	 * 
	 */
	public void refreshMainCustDelPoint(long delivPointID) {
		// Non-positive ids clear the list without a server call.
		if (delivPointID <= 0) {
			dpTableModel.setDataArray(new ArrayList<DeliveryPoint>());
			return;
		}
		List<DeliveryPoint> dPoints = null;
		try {
			dPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
										.getMainCustDelPointForDelPoint(delivPointID, null);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		} finally {
			dpTableModel.setDataArray(dPoints);
		}
	}

	/** It removes all items and sets customerID to the default value(-1)
	 */
	@Override
	public void removeAllItems() {
		super.removeAllItems();
		customerID = -1;
	}

	/**
	 * @param customerID The customerID to set.
	 */
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	/**
	 * @return Returns the customerID.
	 */
	public long getCustomerID() {
		return customerID;
	}

	public DeliveryPointComboModel getComboModel() {
		return dpTableModel;
	}

	public void refreshForDepartment(long departmentID) {
		// Non-positive ids clear the list without a server call.
		if (departmentID <= 0) {
			dpTableModel.setDataArray(new ArrayList<DeliveryPoint>());
			return;
		}
		ArrayList<DeliveryPoint> dPoints = null;
		try {
			dPoints = (ArrayList<DeliveryPoint>) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
										.getActiveDeliveryPointForDepartment(departmentID);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		} finally {
			dpTableModel.setDataArray(dPoints);
		}
	}

	/** Fill the combo box with all Deliver points which present Delivery Points
	 * on some Work Order.
	 */

	public void refreshForDeliveryPointsLinkedToWorkOrders(SelectionCriteria sc) {
		List<DeliveryPoint> deliveryPoints = null;
		try {
			deliveryPoints = ProxyAppServer.getInstance().getIssueWorkOrdersInBatchMgr(getDialogInfo())
									.getDeliveryPointsLinkedToWorkOrders(sc);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		} finally {
			// Runs even after the catch returns, so a failed call sets the model to null.
			dpTableModel.setDataArray(deliveryPoints);
		}

	}

}
