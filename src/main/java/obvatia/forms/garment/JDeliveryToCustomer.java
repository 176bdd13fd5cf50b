/*
 * Looks up a shipment list by its typed number and lets RelatedWorkOrdersTable list the list's
 * work orders, either for all customers or for one chosen customer. The form starts on an empty
 * ShipmentList. A found list is loaded through setCurrentObject, and its mapping refreshes the
 * grid. Changing the radio selection or the chosen customer refreshes the grid as well. The public
 * getters expose the current choice, and getCustomerID gives -1 when the work orders of all
 * customers are wanted.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ShipmentList;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Delivery to customers of a received shipment list: the work orders on the list, of all
 * customers (1) or of one chosen customer (2), for which delivery notes are generated.
 */
public class JDeliveryToCustomer extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSNumberTextField txtShipmentListNumber;
	private ABSRBBtnGroup rbCustomerSelection;
	private JABSCustomerSearchField srfCustomer;
	private RelatedWorkOrdersTable relatedWorkOrdersTable;

	public JDeliveryToCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ShipmentList());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		txtShipmentListNumber = new JABSNumberTextField(10);
		// The lookup runs on the number field's action event, not on each keystroke.
		txtShipmentListNumber.addActionListener(e -> loadShipmentList());
		ABSRBBtnGroupModel selection = new ABSRBBtnGroupModel();
		selection.configureABSRBBtnGroup(res.getString("rbAllCustomers"), res.getString("rbOneCustomer"));
		rbCustomerSelection = selection.createABSRBBtnGroup();
		// Value 1 is all customers and value 2 is one customer, following the order of the two
		// labels passed to configureABSRBBtnGroup; the customer field starts disabled to match
		// value 1.
		rbCustomerSelection.setSelectedValue(1);
		rbCustomerSelection.addActionListener(e -> {
			// The customer field can only be used while option 2 is selected, and the grid is
			// reloaded on every switch.
			srfCustomer.setEnabled(rbCustomerSelection.getSelectedValue() == 2);
			relatedWorkOrdersTable.populate();
		});
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setEnabled(false);
		srfCustomer.addActionListener(e -> relatedWorkOrdersTable.populate());
		relatedWorkOrdersTable = new RelatedWorkOrdersTable(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblShipmentListNumber")), 1, 1);
		panel.addComponent(txtShipmentListNumber, 1, 2);
		panel.addComponent(rbCustomerSelection, 2, 1, 2, 1);
		panel.addComponent(srfCustomer, 3, 2);
		panel.addFilledComponent(relatedWorkOrdersTable, 4, 1, 2, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/** Shows the work orders of the shipment list with the typed number. */
	private void loadShipmentList() {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("shipmentListNumber", SelectionCriteria.EQUAL, txtShipmentListNumber.getValue(), SelectionCriteria.AND);
		try {
			List<ShipmentList> lists = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, ShipmentList.class);
			// When no list has the number, an error message appears and the current shipment list
			// and grid stay as they were.
			if (lists.isEmpty()) {
				JOptionPane.showMessageDialog(this, res.getString("msgShipmentListNotFound"), res.getString("titleShipmentList"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			// If several lists share the number, only the first one returned is used.
			setCurrentObject(lists.get(0));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		relatedWorkOrdersTable.populate();
	}

	public ABSRBBtnGroup getRbCustomerSelection() {
		return rbCustomerSelection;
	}

	/** The chosen customer, or -1 for all customers. */
	public long getCustomerID() {
		Customer customer = srfCustomer.getSelectedCustomer();
		// Option 2 with no customer chosen also gives -1, so the grid then behaves as for all
		// customers.
		return rbCustomerSelection.getSelectedValue() == 2 && customer != null ? customer.getID() : -1L;
	}
}
