/*
 * Edits one packing note line in a Swing form of label and field rows, and moves its values to and
 * from a PackingNoteLine. mapObjectToScreen fills the fields and calls actionProductSelected. That
 * method refreshes the size and finishing method lists for the customer and product, and loads the
 * product list per customer entry at most once per product. mapScreenToObject writes the fields
 * back, splitting the ordered quantity into standard and variation amounts. load, create, store
 * and remove go to the delivery manager, and the line's db flag moves from 'I' through 'X' to 'U'.
 * setCustomer should come before a product is chosen, because both the product filter and the
 * lookup use that customer.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * One product line of a delivery note: product, size and finishing method, with the ordered and
 * delivered quantities. The customer's product list entry of the product is looked up once per
 * product and dropped (resetPLPC) before the dialog shows another line.
 */
public class JDeliveryNoteLines extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is set again in jbInit rather than kept with the panel.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JABSProductSearchField srfProduct;
	private SizeDefinitionComboBox cmbSize;
	private FinishingMethodComboBox cmbFinishingMethod;
	private JABSNumberTextField txtOrdered;
	private JABSNumberTextField txtDelivered;
	private JABSStringTextField txtLocation;
	private JABSStringTextField txtPackingInstructions;
	/**
	 * Set only by setCustomer; while null, actionProductSelected passes customer ID 0 and loads no
	 * product list entry.
	 */
	private transient Customer customer;
	/** The product whose product list entry is on the line (0: looked up again). */
	private long plpcProductID;

	public JDeliveryNoteLines(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// the new line that Add makes one like
		setCurrentObject(new PackingNoteLine());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfProduct.setNotNull(true);
		srfProduct.addActionListener(e -> actionProductSelected());
		cmbSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbSize.setNotNull(true);
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbFinishingMethod.setNotNull(true);
		txtOrdered = new JABSNumberTextField(6);
		txtDelivered = new JABSNumberTextField(6);
		txtLocation = new JABSStringTextField(20);
		txtPackingInstructions = new JABSStringTextField(100);
		txtPackingInstructions.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Each row pairs a resource key for the label with its field, in the order the rows appear
		// on screen.
		Object[][] rows = {{"Owner_Customer_Name", txtCustomer}, {"lblDescription", txtDepartment}, {"lblProduct", srfProduct},
				{"lblSize", cmbSize}, {"lblFinishing_Method", cmbFinishingMethod}, {"lblOrdered", txtOrdered},
				{"lblDelivered", txtDelivered}, {"lblLocation", txtLocation}, {"lblPacking_Instructions", txtPackingInstructions}};
		for (int i = 0; i < rows.length; i++) {
			JLabel label = new JLabel(res.getString((String) rows[i][0]));
			label.setLabelFor((Component) rows[i][1]);
			// Rows start at 1, with the label in column 1 and its field in column 2.
			panel.addComponent(label, i + 1, 1);
			panel.addComponent((Component) rows[i][1], i + 1, 2);
		}
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/** The customer of the note, shown and used to list its products. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		// A null customer clears both parts of the field and sets the product filter to 0.
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		srfProduct.setFilterForCustomer(customer == null ? 0 : customer.getID());
	}

	public void setDepartment(Department department) {
		txtDepartment.setText(department == null ? "" : String.valueOf(department.getNumber()),
				department == null ? "" : department.getDescription());
	}

	/** Negative quantities are allowed (correction tickets). */
	public void setNegativeValues(boolean negativeValues) {
		// The fields take the opposite of the flag, so true lifts the positive-only rule on both
		// quantities.
		txtOrdered.setPositive(!negativeValues);
		txtDelivered.setPositive(!negativeValues);
	}

	/** Forgets the product list entry of the line shown, so the next line looks its own up. */
	public void resetPLPC() {
		plpcProductID = 0;
		PackingNoteLine line = (PackingNoteLine) getCurrentObject();
		// Only an unsaved line (ID 0 or below) loses its entry, so a stored line keeps the one it
		// was loaded with.
		if (line != null && line.getID() <= 0) {
			line.setProductListPerCustomer(null);
		}
	}

	private void actionProductSelected() {
		Product product = srfProduct.getSelectedProduct();
		long customerID = customer == null ? 0 : customer.getID();
		long productID = product == null ? 0 : product.getID();
		// Both lists are refreshed on every selection, even when the lookup below is skipped, with
		// 0 for a missing customer or product.
		cmbSize.refresh(customerID, productID);
		cmbFinishingMethod.refresh(customerID, productID);
		PackingNoteLine line = (PackingNoteLine) getCurrentObject();
		// If the entry for this product is already on the line, the server call is skipped. For
		// example, with plpcProductID 42, choosing product 42 again loads nothing until resetPLPC
		// sets it back to 0.
		if (line == null || product == null || customer == null || plpcProductID == productID) {
			return;
		}
		try {
			// The lookup uses the plant of the current business unit.
			line.setProductListPerCustomer(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).loadPLPCForWeb(customerID,
					productID, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), 0));
			// Recorded only after a successful load, so a failed load is retried on the next
			// selection.
			plpcProductID = productID;
		} catch (Exception ex) {
			// The failure is only logged, and the line keeps whatever entry it had before.
			ExceptionHandler.handleWithLogOnly(ex, "product list per customer");
		}
	}

	@Override
	public void fillDefaultValues() {
		PackingNoteLine line = (PackingNoteLine) getCurrentObject();
		if (line != null) {
			line.setPackingNote((PackingNote) getParentObject());
			// New lines start with flag 'I'. mapScreenToObject changes only 'X' to 'U', so this
			// flag stays until create runs.
			line.setDbFlag('I');
			line.setDeliveredAmount(0);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PackingNoteLine line = (PackingNoteLine) po;
		srfProduct.setPersistentObject(line.getProduct());
		// Run before the size and finishing method are selected, so both lists already hold the
		// values valid for this product when the line's own values are chosen.
		actionProductSelected();
		cmbSize.setSelectedItem(line.getSizeDefinition());
		cmbFinishingMethod.setSelectedItem(line.getFinishingMethod());
		// Ordered is shown as standard plus variation, for example 100 + (-5) = 95.
		// mapScreenToObject reverses this.
		txtOrdered.setValue(line.getStandardAmount() + line.getVariationAmount());
		// A line with no delivered amount shows 0.
		txtDelivered.setValue(line.getDeliveredAmount() == null ? 0 : line.getDeliveredAmount());
		txtLocation.setText(line.getLocation());
		txtPackingInstructions.setText(line.getRemarkForPackingInstructions());
		// the product of a stored line is not changed, only its quantities
		srfProduct.setEnabled(line.getID() <= 0 && canEnable());
		cmbSize.setEnabled(line.getID() <= 0 && canEnable());
		cmbFinishingMethod.setEnabled(line.getID() <= 0 && canEnable());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PackingNoteLine line = (PackingNoteLine) po;
		line.setProduct(srfProduct.getSelectedProduct());
		line.setSizeDefinition((SizeDefinition) cmbSize.getSelectedItem());
		line.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
		int ordered = (int) txtOrdered.getValue();
		// Only the variation takes the edit. With standard 100 and 110 entered, the variation
		// becomes 10 and the to-be-delivered amount 110.
		line.setVariationAmount(ordered - line.getStandardAmount());
		line.setToBeDeliveredAmount(ordered);
		line.setDeliveredAmount((int) txtDelivered.getValue());
		line.setLocation(txtLocation.getText());
		line.setRemarkForPackingInstructions(txtPackingInstructions.getText());
		// Covers a line that did not get its parent through fillDefaultValues.
		if (line.getPackingNote() == null) {
			line.setPackingNote((PackingNote) getParentObject());
		}
		// Only a stored line whose flag is 'X' (set after create or store) becomes 'U'. An unsaved
		// line keeps 'I'.
		if (line.getID() > 0 && line.getDbFlag() == 'X') {
			line.setDbFlag('U');
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNoteLineFromDeliveryNoteDialog(id);
	}

	@Override
	public void create() throws Exception {
		// The server returns the new line's ID. The flag 'X' that follows lets the next edit mark
		// the line 'U'.
		currentObject.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addPackingNoteLine(currentObject));
		((PackingNoteLine) currentObject).setDbFlag('X');
	}

	@Override
	public void store() throws Exception {
		// Resetting to 'X' means a later edit marks the line 'U' again.
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updatePackingNoteLine((PackingNoteLine) currentObject);
		((PackingNoteLine) currentObject).setDbFlag('X');
	}

	@Override
	public void remove() throws Exception {
		// The db flag is left unchanged here.
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).deletePackingNoteLine(currentObject);
	}
}
