/*
 * Edits one adjustment of a consumption point product's free quantity and saves it directly
 * through the contract manager's generic load, create, update and delete. The product comes from
 * the dialog's table panel, whose parent form holds the product list per distribution point as its
 * current object. That product list decides whether the yearly fields are shown and is linked into
 * the saved adjustment. validateObject asks the dialog's table model whether the adjustment would
 * make the free quantity negative on some date.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.FreeOfChargeAdjustment;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.models.customer.FreeOfChargeAdjustmentTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * One adjustment of the free-of-charge quantity of a product of a consumption point: from its
 * date on the free quantity changes by its quantity. With yearly free quantities (frequency 2,
 * setting FREEOFCHARGECPL 2) an adjustment also has a type and an expiration date.
 */
public class JFreeOfChargeAdjustment extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSDateField dfAdjustmentDate;
	private JABSNumberTextField txtQuantity;
	private JABSStringTextField txtRemark;
	private JLabel lblAdjustmentType;
	private ABSRBBtnGroup rbAdjustmentType;
	private JLabel lblExpirationDate;
	private JABSDateField dfExpirationDate;
	private JLabel lblRenewOnExpirationDate;
	private JABSDateField dfRenewOnExpirationDate;
	/**
	 * Kept in addition to the super call, for the table panel and table model that the product
	 * lookup and validation use.
	 */
	private final transient FreeOfChargeAdjustmentDialog dialog;

	public JFreeOfChargeAdjustment(DTODialogInfo dialogInfo, FreeOfChargeAdjustmentDialog dialog) {
		super(dialogInfo, dialog);
		this.dialog = dialog;
		setCurrentObject(new FreeOfChargeAdjustment());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");
		dfAdjustmentDate = new JABSDateField();
		dfAdjustmentDate.setNotNull(true);
		dfAdjustmentDate.setFieldName(res.getString("colDate"));
		txtQuantity = new JABSNumberTextField(6);
		txtQuantity.setNotNull(true);
		txtQuantity.setFieldName(res.getString("colQuantity"));
		txtQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtRemark = new JABSStringTextField();
		txtRemark.setNoOfChars(60);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblAdjustmentType = new JLabel(res.getString("lblAdjustmentType_Text"));
		rbAdjustmentType = new FreeOfChargeAdjustmentTableModel.AdjustmentTypeRBGroup().createABSRBBtnGroup();
		rbAdjustmentType.setSelectedValue(0);
		lblExpirationDate = new JLabel(res.getString("lblExpirationDate_Text"));
		dfExpirationDate = new JABSDateField();
		lblRenewOnExpirationDate = new JLabel(res.getString("cbRenewOnExpirationDate"));
		dfRenewOnExpirationDate = new JABSDateField();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Row layout: date 1, quantity 2, remark 3, type label and five buttons 4 to 8 (label
		// beside the first), expiration 9, renewal 10.
		int row = addRow(panel, 1, new JLabel(res.getString("colDate")), dfAdjustmentDate);
		row = addRow(panel, row, new JLabel(res.getString("lblQuantity_Text")), txtQuantity);
		row = addRow(panel, row, new JLabel(res.getString("colRemark")), txtRemark);
		panel.addComponent(lblAdjustmentType, row, 1);
		// Only the first five buttons of the type group are laid out, one per row;
		// showYearlyFields uses the same count.
		for (int i = 0; i < 5; i++) {
			panel.addComponent(rbAdjustmentType.getRBButton(i), row++, 2);
		}
		row = addRow(panel, row, lblExpirationDate, dfExpirationDate);
		addRow(panel, row, lblRenewOnExpirationDate, dfRenewOnExpirationDate);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		// The yearly fields start hidden; refreshFrequency shows them once a matching product list
		// is known.
		showYearlyFields(false);
	}

	private int addRow(ABSGridBagPanel panel, int row, JLabel label, Component field) {
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
		return row + 1;
	}

	/** Type, expiration and renewal apply to yearly free quantities (frequency 2) when FREEOFCHARGECPL is 2. */
	public void refreshFrequency(ProductListPerDistributionPoint productListPerDistributionPoint) {
		// Example: frequency 2 with setting 2 shows the fields; frequency 1, setting 1 or no
		// product list hides them. The setting is asked for on each call.
		showYearlyFields(productListPerDistributionPoint != null && productListPerDistributionPoint.getFreeQtyFrequency() == 2
				&& ProxyAppServer.getInstance().getIntegerSettingValue("FREEOFCHARGECPL") == 2);
	}

	private void showYearlyFields(boolean show) {
		// Hiding covers the labels, both date fields and, below, the five type buttons, but not
		// the date, quantity or remark rows.
		for (Component c : new Component[] {lblAdjustmentType, lblExpirationDate, dfExpirationDate, lblRenewOnExpirationDate, dfRenewOnExpirationDate}) {
			c.setVisible(show);
		}
		for (int i = 0; i < 5; i++) {
			rbAdjustmentType.getRBButton(i).setVisible(show);
		}
	}

	private ProductListPerDistributionPoint productListPerDistributionPoint() {
		// Null when the dialog, its table panel or that panel's parent form is missing; the cast
		// expects the parent's current object to be a product list per distribution point.
		if (dialog != null && dialog.getTablePanel() != null && dialog.getTablePanel().getParentPresentationObject() != null) {
			return (ProductListPerDistributionPoint) dialog.getTablePanel().getParentPresentationObject().getCurrentObject();
		}
		return null;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		FreeOfChargeAdjustment adjustment = (FreeOfChargeAdjustment) object;
		// Visibility is refreshed on every display, so it follows the product list currently held
		// by the parent form.
		refreshFrequency(productListPerDistributionPoint());
		// An empty date is proposed as today only when adding; in other modes it stays empty.
		dfAdjustmentDate.setDate(adjustment.getAdjustmentDate() != null ? adjustment.getAdjustmentDate()
				: isAddMode() ? new Date(System.currentTimeMillis()) : null);
		txtQuantity.setValue(adjustment.getQuantity());
		txtRemark.setText(adjustment.getRemark());
		rbAdjustmentType.setSelectedValue(adjustment.getAdjustmentType());
		dfExpirationDate.setDate(adjustment.getExpirationDate());
		dfRenewOnExpirationDate.setDate(adjustment.getRenewOnExpirationDate());
		boolean editable = canEnable() && !isInquiryMode();
		for (Component c : new Component[] {dfAdjustmentDate, txtQuantity, txtRemark, dfExpirationDate, dfRenewOnExpirationDate}) {
			c.setEnabled(editable);
		}
		rbAdjustmentType.setEnabled(editable);
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		FreeOfChargeAdjustment adjustment = (FreeOfChargeAdjustment) object;
		adjustment.setAdjustmentDate(dfAdjustmentDate.getSQLDate());
		adjustment.setQuantity(txtQuantity.getValue());
		// Leading and trailing blanks are dropped, so a remark of spaces becomes empty.
		adjustment.setRemark(txtRemark.getText().trim());
		// Type and dates are copied even while hidden, so they hold whatever the hidden fields
		// show.
		adjustment.setAdjustmentType(rbAdjustmentType.getSelectedValue());
		adjustment.setExpirationDate(dfExpirationDate.getSQLDate());
		adjustment.setRenewOnExpirationDate(dfRenewOnExpirationDate.getSQLDate());
		// Links the adjustment to the product list from the parent form, or to null when none is
		// found.
		adjustment.setProductListPerDistributionPoint(productListPerDistributionPoint());
	}

	/** The free quantity may not drop below zero on any date. */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		if (dialog != null && dialog.getTableModel() instanceof FreeOfChargeAdjustmentTableModel model) {
			FreeOfChargeAdjustment adjustment = (FreeOfChargeAdjustment) getObject();
			// The table model gets 1 when adding or duplicating and 2 otherwise; a returned date
			// is the first on which the quantity would go below zero, and it is appended to the
			// message.
			Date negative = model.getFirstDateWithNegativeAdjustmentQuantity(adjustment, isAddMode() || isDuplicateMode() ? 1 : 2);
			if (negative != null) {
				JOptionPane.showMessageDialog(this, res.getString("msgNegativeQuantity") + " " + negative, res.getString("freeOfChargeAdjustment"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, FreeOfChargeAdjustment.class);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by the server is put on the current object, so later store and remove
		// address the new adjustment.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		// Removes by ID and class, so only the current object's ID matters here.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), FreeOfChargeAdjustment.class);
	}
}
