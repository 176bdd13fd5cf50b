/*
 * Edits, validates and stores one container billing record of a customer through the customer
 * manager's generic load, create and update calls. The dialog creates the form; the form builds
 * its fields in jbInit and maps the record to the fields and back. It re-runs enableFields after
 * each mapping and on each click of the rent check box. The customer comes from the form's parent
 * object: its ID refreshes the cost center list before the record is shown, and it is set on the
 * record when the record is read back. ContainerTypeModel supplies the active container types to
 * the type combo box.
 */
package obvatia.forms.customer.containerbilling;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.containerbilling.ContainerBillPerCustomer;
import obvatia.bl.delivery.ContainerType;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * How a container type is billed to a customer (per cost center and period): whether rent,
 * delivery and a credit for returns are charged, after how many weeks rent starts and how many
 * containers may stay on site free of charge.
 */
public class ContainerBillPerCustomerDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public ContainerBillPerCustomerDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		setTitleForm(ABSResourceBundle.getBundle("ContainerBillPerCustomer_Res").getString("Title"));
		pack();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JContainerBillPerCustomer(getDialogInfo());
	}

	/** The billing settings of one container type for the customer. */
	private static class JContainerBillPerCustomer extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private transient ABSResourceBundle res;
		private JABSComboBox cmbContainerType;
		private CostCenterComboBox cmbCostCenter;
		private JABSCheckBox cbChargeRent;
		private JABSNumberTextField txtRentStartDelay;
		private JABSNumberTextField txtAllowedFreeOnSite;
		private JABSCheckBox cbChargeDelivery;
		private JABSCheckBox cbCreditReturn;
		private JABSDateField dfStartDate;
		private JABSDateField dfEndDate;

		JContainerBillPerCustomer(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			setCurrentObject(new ContainerBillPerCustomer());
		}

		@Override
		protected void jbInit() throws Exception {
			res = ABSResourceBundle.getBundle("ContainerBillPerCustomer_Res");
			cmbContainerType = new JABSComboBox(getDialogInfo(), new ContainerTypeModel(res));
			cmbContainerType.setNotNull(true);
			cmbContainerType.setFieldName(res.getString("lblCode"));
			cmbContainerType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			cmbCostCenter = CostCenterComboBox.createComboBox(getDialogInfo());
			cmbCostCenter.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			cbChargeRent = new JABSCheckBox(res.getString("lblChargeRent"));
			// Toggling rent re-runs enableFields, which enables the rent delay field only while
			// the box is ticked.
			cbChargeRent.addActionListener(e -> enableFields());
			txtRentStartDelay = number();
			txtAllowedFreeOnSite = number();
			cbChargeDelivery = new JABSCheckBox(res.getString("lblChargeDelivery"));
			cbCreditReturn = new JABSCheckBox(res.getString("lblReturnCredit"));
			dfStartDate = new JABSDateField();
			dfStartDate.setNotNull(true);
			dfStartDate.setFieldName(res.getString("lblStartDate"));
			dfEndDate = new JABSDateField();
			dfEndDate.setEndDateField();
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			// addRow puts the label in column 1 and the field in column 2, then returns the next
			// row. Check boxes take column 2 alone and advance with row++. The rows run: 1
			// container type, 2 cost center, 3 rent box, 4 rent delay, 5 free on site, 6 delivery,
			// 7 return credit, 8 start date, 9 end date.
			int row = addRow(panel, 1, "lblCode", cmbContainerType);
			row = addRow(panel, row, "lblCostCenterCode", cmbCostCenter);
			panel.addComponent(cbChargeRent, row++, 2);
			row = addRow(panel, row, "lblRentStartDelay", txtRentStartDelay);
			row = addRow(panel, row, "lblAllowFOConSite", txtAllowedFreeOnSite);
			panel.addComponent(cbChargeDelivery, row++, 2);
			panel.addComponent(cbCreditReturn, row++, 2);
			row = addRow(panel, row, "lblStartDate", dfStartDate);
			addRow(panel, row, "lblEndDate", dfEndDate);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		private static JABSNumberTextField number() {
			JABSNumberTextField field = new JABSNumberTextField(4);
			field.setPositive(true);
			field.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			return field;
		}

		/**
		 * addRow reads its labels from res, so it may only be called after jbInit has loaded the
		 * bundle.
		 */
		private int addRow(ABSGridBagPanel panel, int row, String key, Component field) {
			JLabel label = new JLabel(res.getString(key));
			// Links the label to its field for Swing accessibility and mnemonics.
			label.setLabelFor(field);
			panel.addComponent(label, row, 1);
			panel.addComponent(field, row, 2);
			return row + 1;
		}

		private void enableFields() {
			boolean editable = canEnable() && !isInquiryMode();
			for (Component field : new Component[] {cmbCostCenter, cbChargeRent, cbChargeDelivery, cbCreditReturn, dfStartDate, dfEndDate,
					txtAllowedFreeOnSite}) {
				field.setEnabled(editable);
			}
			// The container type is fixed once the record exists: it can be chosen only when
			// adding or duplicating.
			cmbContainerType.setEnabled(editable && (isAddMode() || isDuplicateMode()));
			// The rent delay only matters when rent is charged, so it stays disabled otherwise,
			// even on an editable form.
			txtRentStartDelay.setEnabled(editable && cbChargeRent.isSelected());
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			ContainerBillPerCustomer bill = (ContainerBillPerCustomer) object;
			// The cost centers are refreshed with the customer's ID before selecting, so the
			// record's cost center can then be found by ID.
			if (getParentObject() instanceof Customer customer) {
				cmbCostCenter.refresh(customer.getID());
			}
			select(cmbContainerType, bill.getContainerType());
			select(cmbCostCenter, bill.getCostCenter());
			cbChargeRent.setSelected(bill.isChargeRent());
			txtRentStartDelay.setValue(bill.getRentPeriodDelayWeeks());
			txtAllowedFreeOnSite.setValue(bill.getQtyAllowedFreeOnSite());
			cbChargeDelivery.setSelected(bill.isChargeDelivery());
			cbCreditReturn.setSelected(bill.isCreditReturn());
			dfStartDate.setDate(bill.getDateActive());
			dfEndDate.setDate(bill.getDateInactive());
			enableFields();
		}

		/**
		 * Selects by ID rather than by object, so the record's own instance need not be the one
		 * held in the model. A null object selects the combo's null item.
		 */
		private static void select(JABSComboBox combo, PersistentObject object) {
			if (object == null) {
				combo.setSelectedNullItem();
			} else {
				combo.setSelectedItemByID(object.getID());
			}
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			ContainerBillPerCustomer bill = (ContainerBillPerCustomer) object;
			bill.setContainerType((ContainerType) cmbContainerType.getSelectedItem());
			bill.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
			bill.setChargeRent(cbChargeRent.isSelected());
			// A delay typed while rent is off is dropped: for example, 3 weeks with the box
			// unticked is stored as 0.
			bill.setRentPeriodDelayWeeks(cbChargeRent.isSelected() ? (int) txtRentStartDelay.getValue() : 0);
			bill.setQtyAllowedFreeOnSite((int) txtAllowedFreeOnSite.getValue());
			bill.setChargeDelivery(cbChargeDelivery.isSelected());
			bill.setCreditReturn(cbCreditReturn.isSelected());
			bill.setDateActive(dfStartDate.getSQLDate());
			bill.setDateInactive(dfEndDate.getSQLDate());
			// Without a Customer parent, the record's customer is left as it was.
			if (getParentObject() instanceof Customer customer) {
				bill.setCustomer(customer);
			}
		}

		@Override
		protected boolean validateObject() {
			// The inherited checks run first; the date order check follows only when they pass.
			if (!super.validateObject()) {
				return false;
			}
			// Only a set end date is compared, and only an end date strictly before the start date
			// fails. Equal dates pass because the comparison must be greater than 0 to fail.
			if (dfEndDate.getSQLDate() != null && ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), dfEndDate.getSQLDate()) > 0) {
				JOptionPane.showMessageDialog(this, res.getString("msgEndDateBeforeStartDate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			return true;
		}

		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, ContainerBillPerCustomer.class);
		}

		@Override
		public void create() throws Exception {
			// The new record takes the ID returned by create, so later stores update that record.
			getCurrentObject().setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(getCurrentObject()));
		}

		@Override
		public void store() throws Exception {
			ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
		}
	}

	/** The active container types: code and description. */
	private static class ContainerTypeModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;
		private final transient ABSResourceBundle res;

		/**
		 * Loads every container type from the delivery manager, passing null as dialog info, and
		 * keeps only the active ones. On failure the error is reported and the model gets an empty
		 * list.
		 */
		ContainerTypeModel(ABSResourceBundle res) {
			this.res = res;
			ArrayList<ContainerType> types = new ArrayList<>();
			try {
				for (ContainerType type : ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(null, ContainerType.class)) {
					if (type.isActive()) {
						types.add(type);
					}
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			setDataArray(types);
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int col) {
			// Column 0 is the code; any other column is the description.
			return res.getString(col == 0 ? "lblCode" : "lblDescription");
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Rows that are not container types show an empty cell.
			if (!(getObjectAt(row) instanceof ContainerType type)) {
				return null;
			}
			if (col == 0) {
				return type.getCode();
			}
			DescriptionObject description = type.getDescription(ABSSettings.getCurrentLanguage());
			// Uses the current language's description when it exists and is not null, otherwise
			// the type's plain description.
			return description != null && description.getDescription() != null ? description.getDescription() : type.getDescription();
		}
	}
}
