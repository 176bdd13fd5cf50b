/*
 * Edits a customer's wearer function and its default garment inventory. mapObjectToScreen settles
 * the customer (from the function, or else from the parent object), sets the currency's number of
 * decimals on the inventory table and the total field, fills the table and then totals it.
 * mapScreenToObject writes the header fields back. load fetches the function with its inventory
 * and prices in one server call, and create, store and remove use the garment manager's generic
 * calls.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.WearerFunction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Wearer function of a customer: its code, description, label layouts, EAN number and dispense
 * credit, and the garments every wearer of the function gets (its default inventory) with the
 * total price of that inventory.
 */
public class JWearerFunction extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCustomer;
	private JABSTextField txtCode;
	private JABSTextField txtDescription;
	private LabelLayoutComboBox cmbCodeLabelLayout;
	private LabelLayoutComboBox cmbNameLabelLayout;
	private JABSNumberTextField txtEANNumber;
	private JABSTextField txtExportGDCode;
	private JABSSpinField sfDefaultDispenseCredit;
	private JABSRealTextField txtTotalPrice;
	private StandardInventoryTable standardInventoryTable;
	/**
	 * Settled in mapObjectToScreen, which also stores it on the function; mapScreenToObject writes
	 * it again. When it is null, validateObject refuses to save.
	 */
	private transient Customer customer;

	public JWearerFunction(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WearerFunction());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("WearerFunction_Res");
		txtCustomer = new JABSRedisplayField();
		txtCode = new JABSTextField(10);
		txtDescription = new JABSTextField(50);
		cmbCodeLabelLayout = LabelLayoutComboBox.createComboBox(getDialogInfo(), 1);
		cmbCodeLabelLayout.setNotNull(false);
		cmbNameLabelLayout = LabelLayoutComboBox.createComboBox(getDialogInfo(), 2);
		cmbNameLabelLayout.setNotNull(false);
		txtEANNumber = new JABSNumberTextField(13);
		txtEANNumber.setNotNull(false);
		txtExportGDCode = new JABSTextField(20);
		txtExportGDCode.setNotNull(false);
		sfDefaultDispenseCredit = new JABSSpinField();
		// The dispense credit is limited to values from 0 through 999.
		sfDefaultDispenseCredit.setMinMaxValues(0, 999);
		// Holds a computed total, so it cannot be edited. Its number of decimals follows the
		// customer's currency.
		txtTotalPrice = new JABSRealTextField(12, 2);
		txtTotalPrice.setEditable(false);
		standardInventoryTable = new StandardInventoryTable(getDialogInfo(), this);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		panel.addComponent(txtCustomer, 1, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblCode")), 2, 1);
		panel.addComponent(txtCode, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblDescription")), 2, 3);
		panel.addComponent(txtDescription, 2, 4);
		panel.addComponent(new JLabel(res.getString("lblCodeLabelLayout_Code")), 3, 1);
		panel.addComponent(cmbCodeLabelLayout, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblNameLabelLayout_Code")), 3, 3);
		panel.addComponent(cmbNameLabelLayout, 3, 4);
		panel.addComponent(new JLabel(res.getString("lblEANNumber")), 4, 1);
		panel.addComponent(txtEANNumber, 4, 2);
		panel.addComponent(new JLabel(res.getString("lblExportGDCode")), 4, 3);
		panel.addComponent(txtExportGDCode, 4, 4);
		panel.addComponent(new JLabel(res.getString("lblMax_Dispense_Credit")), 5, 1);
		panel.addComponent(sfDefaultDispenseCredit, 5, 2);
		panel.addComponent(new JLabel(res.getString("lblTotalPrice")), 5, 3);
		panel.addComponent(txtTotalPrice, 5, 4);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(standardInventoryTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		WearerFunction wf = (WearerFunction) po;
		// Any Customer parent is accepted here, whatever its ID.
		customer = wf.getCustomer() != null ? wf.getCustomer() : getParentObject() instanceof Customer c ? c : null;
		// The settled customer is stored on the function right away, before mapScreenToObject
		// runs.
		wf.setCustomer(customer);
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		txtCode.setText(wf.getCode());
		// The code can be edited only in modes 1 and 4.
		txtCode.setEnabled(getMode() == 1 || getMode() == 4);
		txtDescription.setText(wf.getDescription());
		cmbCodeLabelLayout.setSelectedItem(wf.getCodeLabelLayout());
		cmbNameLabelLayout.setSelectedItem(wf.getNameLabelLayout());
		txtEANNumber.setValue(wf.getEANNumber());
		txtExportGDCode.setText(wf.getExportGDCode());
		sfDefaultDispenseCredit.setIntValue(wf.getDefaultDispenseCredit());
		// For example, a currency with 2 decimals shows 12.50. Without a currency, the table and
		// the field keep the decimals they had before.
		if (customer != null && customer.getCurrency() != null) {
			standardInventoryTable.setDecimals(customer.getCurrency().getDecimals());
			txtTotalPrice.setFractionDigits(customer.getCurrency().getDecimals());
		}
		standardInventoryTable.setParentObject(wf);
		// The inventory is read only when a customer is known; otherwise the table keeps its
		// current rows, and the total below is computed from those.
		if (customer != null) {
			standardInventoryTable.populate(true);
		}
		actionDisplayTotalPrice();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		WearerFunction wf = (WearerFunction) po;
		wf.setCustomer(customer);
		wf.setCode(txtCode.getText());
		wf.setDescription(txtDescription.getText());
		wf.setCodeLabelLayout((LabelLayout) cmbCodeLabelLayout.getSelectedItem());
		wf.setNameLabelLayout((LabelLayout) cmbNameLabelLayout.getSelectedItem());
		wf.setEANNumber(txtEANNumber.getValue());
		wf.setExportGDCode(txtExportGDCode.getText());
		wf.setDefaultDispenseCredit(sfDefaultDispenseCredit.getIntValue());
	}

	/** Shows the total price of the default inventory: the price of each garment times the number put in use. */
	public void actionDisplayTotalPrice() {
		// Sums price times the put-in-use count over StandardInventory rows whose dbFlag is not
		// 'D' and that have an actual price. For example, 12.50 times 4 plus 8.00 times 2 gives
		// 66.00. A null data array gives 0.
		double total = 0;
		List<?> inventories = standardInventoryTable.getTableModel().getDataArray();
		if (inventories != null) {
			for (Object o : inventories) {
				if (o instanceof StandardInventory si && si.getDbFlag() != 'D' && si.getActualPrice() != null) {
					total += si.getActualPrice().getPrice() * si.getPutInUse();
				}
			}
		}
		txtTotalPrice.setValue(total);
	}

	@Override
	protected boolean validateObject() {
		// A blank code and a missing customer both show the same "code should be filled" message.
		if (txtCode.getText() == null || txtCode.getText().trim().isEmpty() || customer == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblCode") + " " + res.getString("msgShouldFill"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// Fetches the function with its inventory and prices in one server call, and
		// mapObjectToScreen then shows the result.
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWearerFunctionInventoryAndPrice(id);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by genericCreate is set on the current object.
		getCurrentObject().setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), WearerFunction.class);
	}
}
