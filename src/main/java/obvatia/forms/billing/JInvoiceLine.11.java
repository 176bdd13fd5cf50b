package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.models.billing.SpecialChargeComboModel;
import obvatia.models.plant.BusinessUnitComboModel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import javax.swing.JLabel;

public class JInvoiceLine extends JABSPresentationObject {
	private InvoiceLineTypeComboBox cmbInvoiceLineType;
	private JABSProductSearchField srfProduct;
	private JLabel lblWearerEmployment;
	private WearerEmploymentComboBox cmbWearerEmployment;
	private ABSRBBtnGroup rbBtnFilterPLPC;
	private ABSRBBtnGroup btnFilterWCPC;
	private TaxGroupComboBox cmbTaxGroup;
	private TurnoverGroupComboBox cmbTurnoverGroup;
	private CostCenterComboBox cmbCostCenter;
	private InvoiceLineType ilt;
	protected boolean isSettlementActive;
	protected transient List<TaxGroup> initialTaxGroupCollection;
	protected InvoiceHeader invoiceHeader = null;
	protected boolean isAddMode;
	protected boolean isDuplicateMode;

	private boolean isCustomerTaxable;

	protected boolean forPWBClientInvoice;


	@LicenseModuleAvailable(module = ABSModules.UNFCUSTOM)
	private boolean hasUNFCUSTOM;
	private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
	private List<BusinessUnit> buProcessFromCustActivities;

	private class MyFilterPropertyChangeListener implements PropertyChangeListener {
		/**
		 * A single choice is selected and locked; with several choices the selection is cleared so
		 * the user must pick one.
		 */
		private void selectSingleComboElem(JABSComboBox currentCombo) {
			currentCombo.setEnabled(true);
			if (currentCombo.getItemCount() == 1) {
				// if only one element is present, set it automatically
				currentCombo.setSelectedIndex(0);
				currentCombo.setEnabled(false);
			} else {
				currentCombo.setSelectedItem(null);
			}
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {

			// Changing the product filter clears the product and locks the wearer employment
			// combo, since the chosen product may no longer match the filter.
			if (evt.getSource().equals(rbBtnFilterPLPC)) {
				if (ilt != null) {
					plpcFilterSelected(ilt.getType());
				}
				srfProduct.clearField();
				enableDisableWearerEmp(false);
			} else if (evt.getSource().equals(maintainInvSpecOrderUtils.getRbSpecialChargeType())) {

				// The special charge and business unit combos are editable only in add or
				// duplicate mode.
				maintainInvSpecOrderUtils.getCmbSpecialCharge().setEnabled(isAddMode || isDuplicateMode);
				maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(isAddMode || isDuplicateMode);

				maintainInvSpecOrderUtils.getCmbBusinessUnit().removeAllItems();
				if (!isDuplicateMode) {
					cmbTaxGroup.removeAllItems();
				} else {
					((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
				}

				// 0 = customer special charges, otherwise all special charges
				if (maintainInvSpecOrderUtils.getRbSpecialChargeType().getSelectedValue() == 0) {

					((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getCustomerSpecialCharges());
					maintainInvSpecOrderUtils.refreshBUForSpecialCharge();
					// If refreshing for the chosen customer special charge gives no business units
					// (null or empty list), fall back to the units from the customer's activities
					// so the combo is not left empty.
					if (((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).getDataArray() == null || ((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).getDataArray().isEmpty()) {
						((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).setDataArray(buProcessFromCustActivities);
					}

				} else {

					((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getAllSpecialCharges());
					((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).setDataArray(buProcessFromCustActivities);
					selectSingleComboElem(maintainInvSpecOrderUtils.getCmbBusinessUnit());
					if (isCustomerTaxable) {
						selectSingleComboElem(cmbTaxGroup);
					}
				}
				// Tax group stays disabled outside add/duplicate mode and whenever the customer is
				// not taxable, overriding any enabling done by selectSingleComboElem above.
				cmbTaxGroup.setEnabled((isAddMode || isDuplicateMode) && isCustomerTaxable);
				((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
				maintainInvSpecOrderUtils.refreshSpecialChargeFields(buProcessFromCustActivities);
				refreshSpecialChargePriceAndAmountFields();
				// In duplicate mode the copied special charge, tax group and turnover group are
				// kept; only add or edit clears the charge and re-derives both groups.
				if (!isDuplicateMode) {
					maintainInvSpecOrderUtils.getCmbSpecialCharge().setSelectedItem(null);
					if (isCustomerTaxable) {
						maintainInvSpecOrderUtils.refreshTaxGroupforSpecialCharge(cmbTaxGroup);
					}

					cmbTurnoverGroup.setEnabled(!hasUNFCUSTOM);
					maintainInvSpecOrderUtils.refreshTurnoverGroupforSpecialCharge(cmbTurnoverGroup);
				}
			} else if (evt.getSource().equals(btnFilterWCPC)) {
				wcpcFilterSelected();
			}

			refreshCostCenterAndWearerEmployment(evt);
		}

		private void refreshCostCenterAndWearerEmployment(PropertyChangeEvent evt) {
			// Only react to real selection changes; the reference comparison skips events whose
			// old and new value are the same object.
			if ( ("selectedItem".equals(evt.getPropertyName())) && (evt.getOldValue() != evt.getNewValue()) ) {
				if ( evt.getSource().equals(cmbWearerEmployment) && !forPWBClientInvoice && !isSettlementActive ) {

					// A cost center is derived only from a visible wearer employment with a
					// selection; otherwise the cost center is left editable unless the customer's
					// split invoice setting is 2.
					if ( !(cmbWearerEmployment.getSelectedItem() == null || !cmbWearerEmployment.isVisible()) ) {

						maintainInvSpecOrderUtils.setCostCenterComboFromWearerEmp(cmbCostCenter, cmbWearerEmployment);
					} else {
						// invoiceHeader and its customer must be set before a wearer employment
						// change reaches this point.
						cmbCostCenter.setEnabled(invoiceHeader.getCustomer().getSplitInvoices() != 2);
					}
				} else {
					refreshCmbWearerEmployment();
				}
			}
		}
	}

	/**
	 * Wearer employment applies only to the line types listed below; for any other type, or no
	 * type selected, it is emptied and locked. Passing false also empties it for those types.
	 */
	private void enableDisableWearerEmp(boolean allow) {
		InvoiceLineType ilp = (InvoiceLineType) cmbInvoiceLineType.getSelectedItem();
		if (ilp != null && (ilp.getType() == 2 || ilp.getType() == 1 ||
				ilp.getType() == 6 || ilp.getType() == 7 ||
				ilp.getType() == 9 || ilp.getType() == 10 ||
				ilp.getType() == 12)) {
			if (!allow){
				cmbWearerEmployment.removeAllItems();
			}
			lblWearerEmployment.setEnabled(allow && (isAddMode || isDuplicateMode));
			cmbWearerEmployment.setEnabled(allow && (isAddMode || isDuplicateMode));
		} else {
			cmbWearerEmployment.removeAllItems();
			lblWearerEmployment.setEnabled(false);
			cmbWearerEmployment.setEnabled(false);
		}
	}

}
