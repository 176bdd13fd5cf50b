/*
 * Edits one delivery point of a customer. The customer is either given from outside through
 * setCustomer or taken from the loaded delivery point. It drives the customer display, the list of
 * main delivery points and the customer written into the object, and without it validateObject
 * fails. Loading, adding, updating and deleting go through the customer manager of the app server.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.forms.customer.DeliveryPointComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Delivery point of a customer where lockers stand: its code and description, the delivery point
 * of the main customer it belongs to, whether locker feeds are scanned there and whether it is
 * active.
 */
public class JLockerDeliveryPoint extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	/**
	 * Set by setCustomer, and written into the delivery point in mapScreenToObject and
	 * fillDefaultValues.
	 */
	private transient Customer customer;
	private JABSRedisplayField txtCustomer;
	private JABSTextField txtCode;
	private JABSTextField txtDescription;
	private DeliveryPointComboBox cmbMainDeliveryPoint;
	private JABSCheckBox cbLockerFeedScan;
	private JABSCheckBox cbActive;

	public JLockerDeliveryPoint(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new DeliveryPoint());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Locker_Res");
		txtCustomer = new JABSRedisplayField();
		txtCode = new JABSTextField(10);
		txtDescription = new JABSTextField(50);
		cmbMainDeliveryPoint = DeliveryPointComboBox.createComboBox(getDialogInfo(), true);
		// The main delivery point is optional; its list is refreshed for each customer in
		// setCustomer.
		cmbMainDeliveryPoint.setNotNull(false);
		cbLockerFeedScan = new JABSCheckBox(res.getString("cbLockerFeedScan"));
		cbActive = new JABSCheckBox(res.getString("cbActive"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCustomer")), 1, 1);
		panel.addComponent(txtCustomer, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblCode")), 2, 1);
		panel.addComponent(txtCode, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblDescription")), 3, 1);
		panel.addComponent(txtDescription, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblMainCustomerDeliveryPoint")), 4, 1);
		panel.addComponent(cmbMainDeliveryPoint, 4, 2);
		panel.addComponent(cbLockerFeedScan, 5, 2);
		panel.addComponent(cbActive, 6, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/** The customer whose delivery points are edited. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		// Shows the customer's number and name, both empty for null. A null customer also leaves
		// the main delivery point list as it was.
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		if (customer != null) {
			cmbMainDeliveryPoint.refresh(customer.getID());
		}
	}

	@Override
	public void fillDefaultValues() {
		DeliveryPoint dp = (DeliveryPoint) getCurrentObject();
		// A new delivery point gets the current customer and starts out active.
		dp.setCustomer(customer);
		dp.setActive(true);
		setCurrentObject(dp);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		DeliveryPoint dp = (DeliveryPoint) po;
		// Adopts the delivery point's customer only when none has been set yet, so a customer
		// given through setCustomer is kept.
		if (dp.getCustomer() != null && customer == null) {
			setCustomer(dp.getCustomer());
		}
		txtCode.setText(dp.getCode());
		// The code can only be typed in modes 1 and 4; in other modes it stays fixed.
		txtCode.setEnabled(getMode() == 1 || getMode() == 4);
		txtDescription.setText(dp.getDescription());
		cmbMainDeliveryPoint.setSelectedItem(dp.getMainCustomerDeliveryPoint());
		// Stored as an int where only 1 means ticked; written back as 1 or 0.
		cbLockerFeedScan.setSelected(dp.getLockerFeedScan() == 1);
		// A new delivery point (ID 0 or below) shows as active whatever its stored flag says.
		cbActive.setSelected(dp.getID() <= 0 || dp.isActive());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		DeliveryPoint dp = (DeliveryPoint) po;
		// The form's customer is written back, not the object's own. It is null if no customer was
		// ever set, and validateObject rejects that case.
		dp.setCustomer(customer);
		dp.setCode(txtCode.getText());
		dp.setDescription(txtDescription.getText());
		dp.setMainCustomerDeliveryPoint((DeliveryPoint) cmbMainDeliveryPoint.getSelectedItem());
		dp.setLockerFeedScan(cbLockerFeedScan.isSelected() ? 1 : 0);
		dp.setActive(cbActive.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// A missing customer and a blank code produce the same message, which shows the code
		// label.
		if (customer == null || txtCode.getText() == null || txtCode.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, res.getString("lblCode"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).loadDeliveryPointInfoInclMainCustomer(id);
	}

	@Override
	public void create() throws Exception {
		// addDeliveryPoint returns the new ID, which is put on the current object.
		getCurrentObject().setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).addDeliveryPoint(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), DeliveryPoint.class);
	}
}
