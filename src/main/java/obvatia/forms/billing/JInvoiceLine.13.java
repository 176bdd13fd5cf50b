package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLineSubType;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.contract.ContractPurchaseOrderComboBox;
import obvatia.forms.contract.ContractPurchaseOrderLineComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.billing.InvoiceLineSubTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;

/**
 * Swing form for one invoice line: keeps price, frequency, purchase order and sub-type controls in
 * step with the selected product, customer and invoice date.
 */
public class JInvoiceLine extends JABSPresentationObject {
	private JLabel lblFrequency;
	private JABSRealTextField txtFrequency;
	private JABSRealTextField txtPrice;
	private JABSProductSearchField srfProduct;
	private ProductComboBox cmbProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	private ContractPurchaseOrderComboBox cmbContractPurchaseOrder;
	private ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;
	private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;

	private InvoiceLineType ilt;
	private ProductListPerCustomer plpc = null;
	protected boolean filterPLPC;
	protected InvoiceHeader invoiceHeader = null;
	protected int lineType;
	@LicenseModuleAvailable(module = ABSModules.IMAGECARE)
	private boolean hasImageCareModule;
	@LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
	private boolean hasBudgetProtection;
	double prevValueChangesPerWeek;
	private JABSRedisplayField txtCustomerGarmentInsurance;
	private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
	private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;

	private class MyActionListener implements ActionListener {

		private void onOveruseProductChanges(Product product) {
			// Overuse sub-types are offered only with the budget protection licence and only for
			// line type 11; other lines leave the overuse combo untouched.
			if (hasBudgetProtection && (ilt.getType() == 11)) {
				// Overuse sub-types depend on product, size and finishing together; if either of
				// the last two is missing the list is emptied so no stale sub-type stays
				// selectable.
				if ((cmbSizeDefinition.getSelectedItem() != null) && (cmbFinishingMethod.getSelectedItem() != null)) {
					cmbOveruseInvoiceLineSubType.refreshForOveruse(invoiceHeader.getCustomer().getID(),
							product.getID(), ((SizeDefinition) cmbSizeDefinition.getSelectedItem()).getID(),
							((FinishingMethod) cmbFinishingMethod.getSelectedItem()).getID(),
							ABSSettings.getCurrentLanguage().getID());
					List<InvoiceLineSubType> currentSubTypes = ((InvoiceLineSubTypeComboModel) cmbOveruseInvoiceLineSubType
							.getModel()).getDataArray();
					// Picks the first overuse sub-type into the main sub-type combo, or clears the
					// selection when the refreshed list is empty.
					cmbInvoiceLineSubType
							.setSelectedItem(currentSubTypes.stream().findFirst().orElse((InvoiceLineSubType) null));
				} else {
					((InvoiceLineSubTypeComboModel) cmbOveruseInvoiceLineSubType.getModel())
							.setDataArray(new ArrayList<>());
				}
			}
		}

		// Maps an overuse invoice line sub-type to its budget protection index, -1 if none
		private int getBudgetProtectionType(int currentInvoiceLineSubType) {
			int i;
			// Sub-types 26 to 33 map in order to indexes 0 to 7, e.g. 29 gives 3; any other value
			// gives -1.
			switch (currentInvoiceLineSubType) {
				case 26:
					i = 0;
					break;
				case 27:
					i = 1;
					break;
				case 28:
					i = 2;
					break;
				case 29:
					i = 3;
					break;
				case 30:
					i = 4;
					break;
				case 31:
					i = 5;
					break;
				case 32:
					i = 6;
					break;
				case 33:
					i = 7;
					break;
				default:
					i = -1;
					break;
			}
			return i;
		}
	}

	// Price from the customer's special charge when one is selected, otherwise zero
	private void refreshSpecialChargePriceAndAmountFields() {
		// Special charge type 0 prices from the customer's charge valid on the invoice date; any
		// other type, or no charge chosen, resets price to 0.0.
		if ((maintainInvSpecOrderUtils.getRbSpecialChargeType().getSelectedValue() == 0) &&
				(maintainInvSpecOrderUtils.getCmbSpecialCharge().getSelectedItem() != null)) {
			txtPrice.setValue(
					maintainInvSpecOrderUtils.findCustSpecialChargePrice(invoiceHeader.getCustomer(),
							invoiceHeader.getInvoiceDate()));
		} else {
			 txtPrice.setValue(0.0);
		}
		// Amount is recalculated on both paths so it never lags behind the new price.
		this.calculateAmount();
	}

	// Enable Frequency for rent declared with type frequency
	// Fill frequency field
	// When Frequency enabled fill price field
	private void showFrequencyControl(ProductListPerCustomer plpc) {
		try {
			// Cleared first so a frequency from a previously selected product never carries over.
			txtFrequency.clearField();

			//txtFrequency is enabled for pricing type frequency and If Price is marked with the "is changes per week visible" Indicator
			if ((filterPLPC) && (plpc != null)
					&& (plpc.getBillingMethod() == 1)) {
				// Merchandise type 1 enables frequency by the rent-price-frequency flag, type 2 by
				// the changes-per-week flag; other types leave the enabled state as it was.
				if(plpc.getProduct().getTypeOfMerchandise()==1) {
					maintainInvSpecOrderUtils.displayFrequencyLbl(plpc.getProduct().getTypeOfMerchandise(),lblFrequency);
					txtFrequency.setEnabled(plpc.isRentPriceFrequency());
				}else if(plpc.getProduct().getTypeOfMerchandise()==2){
					maintainInvSpecOrderUtils.displayFrequencyLbl(plpc.getProduct().getTypeOfMerchandise(),lblFrequency);
					txtFrequency.setEnabled(plpc.isChangesPerWeek());
				}

				//fill price
				if (((this.getMode() == 1) || (this.getMode() == 4))
						&& !plpc.isRentPriceFrequency()) {
					if (txtFrequency.isEnabled() && txtFrequency.isVisible()) {
						CustomerRentPrice crp = ProxyAppServer.getInstance()
								.getContractMgr(getDialogInfo())
								.findCustomerChangesPerWeekFrequency(plpc, ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()));
						// With no matching rent price, frequency and price keep their current
						// values.
						if (crp != null) {
							txtFrequency.setValue(crp.getChangesPerWeek());
							txtPrice.setValue(crp.getPrice());
						}
						// Compared with the last seen value so the frequency-change action runs
						// only on a real change, not on every refresh.
						if (prevValueChangesPerWeek != txtFrequency.getValue()) {
							// selection changed => fill price
							actionFrequencyChanged();
						}
						// Stored after the check so the next call compares against this refresh.
						prevValueChangesPerWeek = txtFrequency.getValue();
					} else { // txtFrequency readOnly
						fillDefaultPrice();
					}
				}

			} else { // filterPLPC==false OR not rent line
				txtFrequency.setEnabled(false);
				// Mode 2 keeps the stored price; other modes reset it to the default.
				if (this.getMode() != 2)
					fillDefaultPrice();
			}
		} catch (Exception e) {
			// Failures are logged only, so a lookup error leaves the form open with partly
			// refreshed fields.
			ExceptionHandler.handleWithLogOnly(e,"Exception in showFrequencyControl()");
		}
	}

	public void refreshPurchaseOrderCombo() {
		Product product = null;
		// Product comes from the combo when filtering by the customer's product list, otherwise
		// from the search field.
		if (filterPLPC) {
			product = (Product) cmbProduct.getSelectedItem();
		} else {
			product = (Product) srfProduct.getPersistentObject();
		}
		
		cmbContractPurchaseOrder.refreshForInvoice(invoiceHeader.getCustomer().getID(),
				product != null ? product.getID() : -1L, invoiceHeader.getInvoiceDate(), ilt.getType());
		// Disabled here; only the no-selection branch below enables it again.
		cmbContractPurchaseOrder.setEnabled(false); // read-only
		// Line combo is usable only when an order is selected and it has lines.
		cmbContractPurchaseOrderLine.setEnabled((cmbContractPurchaseOrder.getSelectedItem() != null)
				&& (cmbContractPurchaseOrderLine.getModel().getSize() > 0));
		// A purchase order stored on the customer product entry wins over automatic selection.
		if ((plpc != null) && (plpc.getContractPurchaseOrder() != null)) {
			cmbContractPurchaseOrder.refreshExtraObjectAndSelect(plpc.getContractPurchaseOrder());
			// Order lines are reloaded for the chosen order, product and size before the stored
			// line is selected, so that line is present in the list.
			if ((product != null) && (plpc.getSizeDefinition() != null)) {
				cmbContractPurchaseOrderLine.refresh(((ContractPurchaseOrder) cmbContractPurchaseOrder.getSelectedItem()).getID(),
						product.getID(), plpc.getSizeDefinition().getID()); // refresh purchase order line combo also
			}
			if (plpc.getContractPurchaseOrderLine() != null) {
				cmbContractPurchaseOrderLine.setSelectedItem(plpc.getContractPurchaseOrderLine());
			}
		} else if (cmbContractPurchaseOrder.getModel().getSize() == 1) { // select automatically the only record of the combo
			cmbContractPurchaseOrder.setSelectedIndex(0);
		} else {
			// no selection
			cmbContractPurchaseOrder.setEnabled(cmbContractPurchaseOrder.getModel().getSize() > 0);
		}		
	}

	public class FilterPLPCRBBtnGroupModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		public FilterPLPCRBBtnGroupModel() {
			super();
			configureABSRBBtnGroup(false, new String[] {
					res.getString("rbFromPLPC"), res.getString("rbAllProducts") });

		}
	}

	public class FilterWCPCRBBtnGroupModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		public FilterWCPCRBBtnGroupModel() {
			super();
			configureABSRBBtnGroup(false, new String[] {
					res.getString("rbFromWCPC"), res.getString("rbAllWeighCat") });

		}
	}

	public class SpecialChargeTypesRBBtnGroupModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		public SpecialChargeTypesRBBtnGroupModel() {
			super();
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rbSpecialChargePerCust"), res.getString("rbAllSpecialCharge") });

		}
	}

	public void setCustomerGarmentInsuranceType() {
		// Insurance text and price apply only to line type 11 with a customer, and not when the
		// image care module is licensed.
		if ((invoiceHeader.getCustomer() == null) || (this.lineType != 11)
				|| (hasImageCareModule)) {
			return;
		} else {
			ABSResourceBundle customerResources = ABSResourceBundle.getBundle("Customer_Res");
			// Values outside 0 to 7 leave the text unchanged, but price is still updated.
			switch (invoiceHeader.getCustomer().getGarmentInsurance()) {
			case 0:
				txtCustomerGarmentInsurance.setText(customerResources.getString("Not_applicable"));
				break;
			case 1:
				txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs"));
				break;
			case 2:
				txtCustomerGarmentInsurance.setText(customerResources.getString("For_Loss_charges"));
				break;
			case 3:
				txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs_and_Loss"));
				break;
			case 4:
				txtCustomerGarmentInsurance.setText(customerResources.getString("For_ResidualValue"));
				break;
			case 5:
				txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs_and_ResidualValue"));
				break;
			case 6:
				txtCustomerGarmentInsurance.setText(customerResources.getString("For_ResidualValue_and_Loss"));
				break;
			case 7:
				txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs_and_Loss_and_ResidualValue"));
				break;
			}
			// Mode 2 keeps the stored price; other modes take the customer's insurance price for
			// the invoice date.
			if (this.getMode() != 2) {
				txtPrice.setValue(maintainInvSpecOrderUtils
						.getCustomerInsurancePrice(invoiceHeader.getCustomer().getID(), invoiceHeader.getInvoiceDate()));
				calculateAmount();
			}
		}
	}

	protected void refreshForInvoiceLineTypeService() {
		this.lblFrequency.setVisible(false);
		this.txtFrequency.setVisible(false);
	}

	public void refreshTimestampSystemUser(InvoiceHeader ih) {
		// Timestamp refresh is passed on only when the parent is an invoice header form; otherwise
		// nothing happens.
		if (getParentPresObj() instanceof JMaintainInvoiceHeader) {
			((JMaintainInvoiceHeader) getParentPresObj()).refreshTimestampSystemUser(ih);
		}
	}
}
