package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.contract.ContractPurchaseOrderComboBox;
import obvatia.forms.contract.ContractPurchaseOrderLineComboBox;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.billing.InvoiceLineTypeComboModel;
import obvatia.models.garment.ReasonCodeComboModel;
import obvatia.models.plant.BusinessUnitComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JInvoiceLine extends JABSPresentationObject {
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtInvoice;
	private JABSRedisplayDate txtDate;
	private JABSRedisplayField txtCustomer;
	private JLabel lblPercentage;
	@SystemSettingValue(settingCode="NETPRICEONINVOICE")
	protected boolean isNETPRICEONINVOICE;
	
	private InvoiceLineTypeComboBox cmbInvoiceLineType;
	private JABSRealTextField txtQtyWght;
	private JABSRealTextField txtFrequency;
	private JLabel lblPrice;
	private JABSRealTextField txtPrice;
	private JLabel lblDiscount;
	private JABSRealTextField txtDiscount;
	private JABSRealRedisplayField txtAmount;
	private JABSRealRedisplayField txtTax;
	private JABSRealRedisplayField txtCoefficient;
	
	private JABSProductSearchField srfProduct;
	private ProductComboBox cmbProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	
	private ContractPurchaseOrderComboBox cmbContractPurchaseOrder;
	private ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;
	private ABSRBBtnGroup rbBtnFilterPLPC;	
	
	private JLabel lblCostCenter;
	private CostCenterComboBox cmbCostCenter; 
	private JABSRedisplayField txtDescription;
	private ReasonCodeComboBox cmbReasonCode;
	
	private JPanel cardPanel;
	private CardLayout cardLayout;
	private InvoiceLineType ilt;
	
	private boolean updateRelatedInvLines; 
	
	protected boolean isSettlementActive; 
	protected JButton btnCostReport;
	protected JButton btnDeliveryHistory;

	
	protected int[] acceptedLineTypes;
	protected int[] acceptedLineTypesInAddMode;
	protected int[] acceptedLineTypesInAddModePWB;
	protected int[] acceptedLineTypesInAddModePWBClient;
	protected int[] acceptedLineTypesMiscellaneous;
	protected List<Integer> blockedLineTypesForManualInvoices;
	
	protected boolean isGenerated;
	protected boolean isPeriodical;
	protected boolean isExtend;
	protected double amount; // trenutni iznos iz invoice line-a
	protected boolean filterPLPC;
	protected boolean filterWCPC;

	protected InvoiceHeader previousInvoiceHeader = null;

	protected InvoiceHeader invoiceHeader = null;
	
	protected boolean isAddMode;
	protected boolean isDuplicateMode;
	
	private ReasonCodeComboBox cmbBillingAdjReason;
	private JABSTextArea txtRemark;
	
	protected boolean isAdjust = false;
	protected int lineType;
	
	protected boolean isCustomerHPL;
	protected boolean isLostInvoice;

	protected int priceFactor;
	protected boolean forPWBClientInvoice;
	private JABSRedisplayField txtClient;
	
	@LicenseModuleAvailable(module=ABSModules.CONTRACTPO)	
	private boolean hasContractPo;
	@LicenseModuleAvailable(module=ABSModules.INVOICECURRENCY)	
	private boolean hasInvoiceCurrency;
	
	private boolean isTaxDetailsVisible;
	
	@LicenseModuleAvailable(module=ABSModules.BUDGETPROTECTION)	
	private boolean hasBudgetProtection;
	
	private ForeignCurrenciesInvoiceLineTable foreignCurrenciesTable;
	private TaxDetailsTableUS taxDetailsTable;

	private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
	private long previousCustomerId = 0;
	private List<ProductListPerCustomer> customerAllPlpcImageCare;	
	private List<ProductListPerCustomer> customerAllPlpcSrcMethod;
	private List<ReasonCode> reasonCodesForStockroomType;
	private List<CustomerPrepCharge> customerAllPrepCharge;
	private List<BusinessUnit> buProcessFromCustActivities;
	@LicenseModuleAvailable(module=ABSModules.VERTEXTAX)
	private boolean hasVERTEXTAX;
	private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;

	
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		InvoiceLine invoiceLine = (InvoiceLine) po;
		
		invoiceHeader = (InvoiceHeader) getParentObject();
		
		// Nothing is shown when the line, its parent header or its line type is missing. The cast
		// above accepts null, so this check is the first point where a null line stops the method.
		if (po == null || invoiceHeader == null || ((InvoiceLine)po).getInvoiceLineType() == null) {
			return;
		}
		
		isAddMode = this.getMode() == 1;
		isDuplicateMode = this.getMode() == 4;

		if (isAddMode) {
			priceFactor = 1;
			maintainInvSpecOrderUtils.displayPriceLbl(res, res, lblPrice, priceFactor);
		}
		
		if (hasContractPo) {
			cmbContractPurchaseOrder.removeAllItems();
			cmbContractPurchaseOrderLine.removeAllItems();
		}

		if (invoiceHeader.getCustomer() != null){
			Country country = invoiceHeader.getCustomer().getCountry();
			try {
				// The customer's country, and its invoice currency when that module is licensed,
				// are reloaded from the server. The fresh objects are written back onto the
				// header's customer, so later code reads the loaded versions. A load failure is
				// reported, and the method then goes on with the objects already present.
				country = (Country) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(invoiceHeader.getCustomer().getCountry().getID(), Country.class);
				invoiceHeader.getCustomer().setCountry(country);
				if (hasInvoiceCurrency && invoiceHeader.getCustomer().getInvoiceCurrency() != null) {
					invoiceHeader.getCustomer().setInvoiceCurrency((Currency) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(invoiceHeader.getCustomer().getInvoiceCurrency().getID(), Currency.class));
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		// A duplicated line becomes a new record: ID -1 and flag 'I'. Amounts, adjustments, credit
		// state and all child collections are cleared, so nothing from the source line is saved
		// twice. The billed quantity restarts at 1.
		if (isDuplicateMode) { // reset field-a u non-editable controlsa
			invoiceLine.setID(-1);
			invoiceLine.setDbFlag('I');
			
			invoiceLine.setAmount(0.0);
			invoiceLine.setBilledQty(1.0); // by default je 1
			
			invoiceLine.setAdjustmentAmount(0.0);
			invoiceLine.setAdjustmentPrice(0.0);
			invoiceLine.setAdjustmentBilledQty(0.0);
			invoiceLine.setAdjustmentReason(null);
			invoiceLine.setCredit(false);
			invoiceLine.setLossWeeksToGo(0);

			invoiceLine.setAllCostCenterInvoiceLines(null);
			invoiceLine.setAllCostCenterReportLines(null);
			invoiceLine.setAllInvoiceLineAdditions(null);
			invoiceLine.setAllInvoiceLineClientRents(null);
			invoiceLine.setAllInvoiceLineClients(null);

			if (invoiceLine instanceof InvoiceLineProduct) {
				((InvoiceLineProduct)invoiceLine).setDeliveredQty(0.0);
			}
			txtQtyWght.requestFocus(); // postavljen request na quantity
		}
		
		if (!isAddMode || isDuplicateMode) { // postaviti default filter stikle od listi, ukoliko smo u edit modu

			filterPLPC = filterWCPC = false;
			
		} else { // ADD mode
			
			// The product-list filters are switched on only for the first line added, or when the
			// parent header differs from the one last shown. Adding further lines to the same
			// header keeps whatever filter state the user left.
			if (previousInvoiceHeader == null || !previousInvoiceHeader.equals(invoiceHeader)) { // kada se prvi put dodaje InvoiceLine ili kod promjene InvoiceHeader-a	
				filterPLPC = filterWCPC = true;
			}
		}
		
		// isPeriodical is true for any frequency number other than 0 and 200. For example, 100
		// gives true, and 0 or 200 gives false. Frequency 200 also disables delivery history
		// further down.
		int invFreq = invoiceHeader.getInvoiceFrequency().getInvoiceFrequencyNumber();
		
		isGenerated = invoiceHeader.getInvoiceType() == 1 || invoiceHeader.getInvoiceType() == 4;
		isPeriodical = invFreq != 0 && invFreq != 200;
		isExtend = invoiceLine.isExtend();
		ilt = invoiceLine.getInvoiceLineType();
		lineType = ilt.getType();
		updateRelatedInvLines= !invoiceHeader.isConvertedFromLegacy();
		isLostInvoice = invoiceHeader.getInvoiceType() == 5;
		
		boolean showCostReport = !forPWBClientInvoice && !isSettlementActive 
				&& !isLostInvoice && invoiceHeader.getContainResidentialService() != 1;
		
		btnCostReport.setEnabled(showCostReport);
		btnCostReport.setVisible(showCostReport);
		lblCostCenter.setVisible(showCostReport);
		cmbCostCenter.setVisible(invoiceHeader.getInvoiceType() == 5 || showCostReport);
		
		boolean showDeliveryHistory = invoiceHeader.getContainResidentialService() != 0;
		btnDeliveryHistory.setVisible(showDeliveryHistory); 
		// The delivery-history button is enabled only when the frequency is not 200 and the server
		// confirms history for this line's ID. Any server error disables it, and the button's
		// visibility still depends only on the residential-service flag.
		boolean exDelHistory = invFreq != 200;
		try {
			exDelHistory = exDelHistory && ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
					.existsDeliveryHistory(invoiceLine.getID()); 
							
		} catch (Exception e) {
			exDelHistory = false;
			ExceptionHandler.handle(e);
		}
		btnDeliveryHistory.setEnabled(exDelHistory);

		if (isNETPRICEONINVOICE && !isSettlementActive) {
			txtDiscount.setVisible(isAddMode);
			lblDiscount.setVisible(isAddMode);
			lblPercentage.setVisible(isAddMode);
		}

		boolean isCustomerResidential = false;
		if (isAddMode) {
			cmbInvoiceLineType.setSelectedItem(null);
			
			cardLayout.show(cardPanel, "1"); //#1Product
			cardPanel.setPreferredSize(null);
			
			// Periodical headers, unless an HPL customer has a credited header, and headers of
			// type 5 are limited to the miscellaneous line types with lineType forced to 15. All
			// other headers choose the accepted types from client invoice, residential customer or
			// default, in that priority.
			if ((isPeriodical &&  (!isCustomerHPL || invoiceHeader.getCreditedInvoiceHeader() == null)) 
								|| invoiceHeader.getInvoiceType() == 5) {
				cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesMiscellaneous);
				lineType= 15;
			} else {
				isCustomerResidential = isResidentialCustomer(invoiceHeader.getCustomer());
				if (forPWBClientInvoice)
					cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesInAddModePWBClient);
				else if (isCustomerResidential)
					cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesInAddModePWB);
				else 
					cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesInAddMode);
			}
			// Blocked types apply only while adding. Other modes clear them so that existing lines
			// of any accepted type can still be shown.
			cmbInvoiceLineType.setBlockedLineTypes(blockedLineTypesForManualInvoices);			
		} else {
			cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypes);
			cmbInvoiceLineType.setBlockedLineTypes(null);
		}
		
		// The accepted and blocked types must be set before this refresh, because the refresh
		// rebuilds the combo from them.
		cmbInvoiceLineType.refreshForAcceptedTypes();

		if (ilt == null) {
			ilt = invoiceLine.getInvoiceLineType();	
		}
		// When the customer's residential settings allow no rent for clients, every entry of line
		// type 30 is taken out of the freshly refreshed combo.
		if (!isPeriodical && invoiceHeader.getCustomer() != null && 
				(forPWBClientInvoice || isCustomerResidential)) {
			CustomerResidentialSettings crs = 
					getResidentialSettingsForCustomer(invoiceHeader.getCustomer());
		
			if (crs.getRentForClients() == 0) {
				// izbaciti Rent za Klijenta iz ILT combo-a
				for (int i = 0; i < cmbInvoiceLineType.getModel().getSize(); i++) {
					InvoiceLineType inv = (InvoiceLineType)cmbInvoiceLineType.getModel().getElementAt(i);
					if (inv != null && inv.getType() == 30) {
						((InvoiceLineTypeComboModel)cmbInvoiceLineType.getModel()).removeRow(i);
					}
				}
			}
		}
		// Editing requires access level 0 and a mode other than 3. For an HPL customer with a
		// credited header, credit lines stay locked. Otherwise periodical lines other than type 15
		// are locked outside add mode.
		boolean canChange =  getAccessLevel() == 0 && this.getMode() != 3;
		if (isCustomerHPL && invoiceHeader.getCreditedInvoiceHeader() != null) {
			canChange = canChange && !invoiceLine.isCredit();
		} else
		if (isPeriodical && !isAddMode && lineType != 15) {
			canChange = false;
		}

		// On lost invoices, quantity and price follow add mode alone and ignore canChange.
		txtQtyWght.setEnabled(isLostInvoice ? isAddMode : canChange);
		txtPrice.setEnabled(isLostInvoice ? isAddMode : canChange );
		
		rbBtnFilterPLPC.setEnabled(lineType != 16);
		cmbProduct.setEnabled(lineType != 16);
		cmbSizeDefinition.setEnabled(lineType != 16);
		cmbFinishingMethod.setEnabled(lineType != 16);
		maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(lineType == 16);

		if (hasContractPo) {
			refreshPurchaseOrderCombo();
			cmbContractPurchaseOrder.refreshExtraObjectAndSelect(invoiceLine.getContractPO());
			cmbContractPurchaseOrderLine.refreshExtraObjectAndSelect(invoiceLine.getContractPOLine());
			if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
				setPurchaseOrderFromInvoiceHeader();
			}
		}
		
		// In mode 2 with a negative pay amount and line type ID 16, quantity stays editable when
		// the server reports the line already credited. If that check fails, the value falls back
		// to false, leaving canChange to decide.
		if (this.getMode() == 2 && invoiceHeader.getPayThisAmount() < 0 
				&& invoiceLine.getInvoiceLineType().getID() == 16L) { 		  	
			// da li je invoiceLine vec izkreditiran
			boolean isLineCredited = false;
			try {
				isLineCredited = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineCredited(po.getID());
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			txtQtyWght.setEnabled(isLineCredited || canChange);
		}
		
		txtDiscount.setEnabled(canChange);
		txtAmount.setEnabled(canChange);
		txtInvoice.setText(String.valueOf(invoiceHeader.getInvoiceNumber()));
		txtDate.setDate(invoiceHeader.getInvoiceDate());
		if (invoiceHeader.getCustomer() != null) {
			txtCustomer.setText(String.valueOf(invoiceHeader.getCustomer().getNumber()), 
						invoiceHeader.getCustomer().getName());
		} else {
			txtCustomer.setText("");
		}
		if (forPWBClientInvoice) {
			if (invoiceHeader.getInvoiceHeaderClient() != null && invoiceHeader.getInvoiceHeaderClient().getClient() != null) {
				txtClient.setText(String.valueOf(invoiceHeader.getInvoiceHeaderClient().getClient().getClientNumber()), 
						invoiceHeader.getInvoiceHeaderClient().getClient().getName());
			} else {
				txtClient.setText("");
			}
		}
		
		// config the controls
 		showControls(true, po);
 		
		// set the focus
 		if (srfProduct.isVisible()) {
			srfProduct.requestFocus();
		} else {
			cmbProduct.requestFocus();
		}
		// The saved type is selected only after showControls and the type refresh, so the combo
		// already holds the accepted types when selection happens.
		cmbInvoiceLineType.setSelectedItem(ilt);

		if (invoiceHeader.getCurrency() != null) {
			txtPrice.setFractionDigits(invoiceHeader.getCurrency().getDecimals());
			txtAmount.setFractionDigits(invoiceHeader.getCurrency().getInvoiceAmountDecimals());
			if (hasVERTEXTAX) {
				txtTax.setFractionDigits(invoiceHeader.getCurrency().getInvoiceAmountDecimals());
			}
		}

		// Adjusting lines show the adjustment quantity and amount instead of the billed ones. The
		// amount is then rounded to the currency's invoice-amount decimals, for example 12.345
		// with 2 decimals becomes 12.35 or 12.34, depending on ABSNumberUtils rounding.
		if (isAdjust) {
			cmbBillingAdjReason.setSelectedItem(invoiceLine.getAdjustmentReason()); // samo za Adjusting Invoice Line
			txtQtyWght.setValue(invoiceLine.getAdjustmentBilledQty());
			amount = invoiceLine.getAdjustmentAmount();
		} else {
			txtQtyWght.setValue(invoiceLine.getBilledQty());
			amount = invoiceLine.getAmount();
		}
		if (invoiceHeader.getCurrency() != null) {
			amount = ABSNumberUtils.round(amount, invoiceHeader.getCurrency().getInvoiceAmountDecimals());
		}
		
		txtDiscount.setValue(invoiceLine.getDiscountPercentage());
		txtCoefficient.setValue(invoiceLine.getContractCoefficient());

		if (invoiceLine.getPrice() == -999.00) // -999 znaci da cijena nije postavljena
			txtPrice.setText("");
		else
			txtPrice.setValue(invoiceLine.getPrice());
			
		// The amount is shown only for extended lines. Other lines show an empty field.
		if (isExtend) {
			txtAmount.setValue(amount); 
		} else {
			txtAmount.setText("");
		}

		if (hasVERTEXTAX) {
			initPrevQtyPriceValue();
			txtTax.setValue(invoiceLine.getTotalTaxInvoiceLineExtraInfo());
			// In mode 1 the tax field gets the red background. In other modes it copies the amount
			// field's background.
			if (this.getMode() == 1) {
				txtTax.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			} else {
				txtTax.setBackground(txtAmount.getBackground());
			}
		}

		txtFrequency.setText("");
		
		cmbInvoiceLineType.setEnabled(isAddMode);
		
		txtDescription.setText(invoiceLine.getDescription());
		txtRemark.setText(invoiceLine.getRemark());
		this.setFocusOnFirstField();
		
		// osvjezi liste samo kod promjene customera
		if(invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getID()>0 && previousCustomerId != invoiceHeader.getCustomer().getID()) {
			maintainInvSpecOrderUtils.cleanSpecialChargesLists();
			maintainInvSpecOrderUtils.refreshSpecialChargeLists(invoiceHeader.getCustomer().getID());

			Map<String,ArrayList<ProductListPerCustomer>> mapPlpcFitered = maintainInvSpecOrderUtils.getPlpcFilteredForCustomer(invoiceHeader.getCustomer().getID());
			customerAllPlpcImageCare = mapPlpcFitered.get("custImageCare");
			customerAllPlpcSrcMethod = mapPlpcFitered.get("custSrcMethod");

			reasonCodesForStockroomType = ((ReasonCodeComboModel)cmbReasonCode.getModel()).getDataArray(); 
			try {
				customerAllPrepCharge = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoadAll(invoiceHeader.getCustomer().getID(),CustomerPrepCharge.class);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
			
			// The list is sorted by start date ascending and then reversed, so the newest prep
			// charge comes first. Both steps are needed for that order.
			customerAllPrepCharge.sort((a,b)->a.getStartDate().compareTo(b.getStartDate()));
			Collections.reverse(customerAllPrepCharge);
			maintainInvSpecOrderUtils.getCmbBusinessUnit().refreshForRentBU(invoiceHeader.getCustomer().getID());
			buProcessFromCustActivities = ((BusinessUnitComboModel)maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).getDataArray();
			
			previousCustomerId = invoiceHeader.getCustomer().getID();
		}
		
		if (po instanceof InvoiceLineVarious) {
			mapObjectToScreenInvoiceLineVarious(po, invoiceLine);	
		} else {
			mapObjectToScreenInvoiceLineProduct(po, invoiceLine);
		}

		// Cost-center defaults apply only to headers whose type is not 2. A duplicated line
		// preselects the single cost center when exactly one exists and otherwise clears the
		// choice. A cost center with system user ID -999 narrows the combo to that entry alone.
		if (invoiceHeader.getInvoiceType() != 2) {
			if (!forPWBClientInvoice && isDuplicateMode && !isLostInvoice) {
				if (cmbCostCenter.getModel().getSize() == 1) {
					cmbCostCenter.setSelectedItem(cmbCostCenter.getModel().getElementAt(0));	
				} else {
					cmbCostCenter.setSelectedItem(null);
				}
			}
			if (isDuplicateMode && invoiceLine.getCostCenter() != null && cmbCostCenter.isVisible() 
					&& invoiceLine.getCostCenter().getSystemUserID() == -999L) {
				cmbCostCenter.removeAllExceptOne(invoiceLine.getCostCenter());
			}
		}

		if (hasInvoiceCurrency) {
			foreignCurrenciesTable.setInvoiceLine(invoiceLine);
			foreignCurrenciesTable.populate(invoiceLine.getAllInvoiceLineCurrency());
		}
		
		if (!ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION)) {
			this.setCustomerGarmentInsuranceType();
		}
		
		if (isTaxDetailsVisible) {
			enableDetailTabsByIL(invoiceLine);
			taxDetailsTable.populate(invoiceLine.getID());
		}
		
		// This must stay after the filter decision above. It records the current header so the
		// next add on the same header keeps the user's filters.
		previousInvoiceHeader = invoiceHeader;
		
		// srfProduct i cmbProduct ne smiju biti vidljivi u isto vrijeme
		if (cmbProduct.isVisible() && srfProduct.isVisible()) {
			srfProduct.setVisible(false);
		}
		
		if(this.hasBudgetProtection) {
			cmbOveruseInvoiceLineSubType.setEnabled(this.isAddMode || this.isDuplicateMode);
		}
	}

	
	/**
	 * When the line has no contract PO but the header carries a non-empty purchase order number, a
	 * transient ContractPurchaseOrder holding only that number is used to refresh the PO combo.
	 * This is called only when the customer's contract usage is 0.
	 */
	private void setPurchaseOrderFromInvoiceHeader() {
		InvoiceLine invoiceLine = (InvoiceLine) this.getObject();
		
		if (invoiceLine.getContractPO() == null && 
				invoiceHeader != null && 
				invoiceHeader.getPurchaseOrder() != null && 
				!invoiceHeader.getPurchaseOrder().isEmpty()) {
			ContractPurchaseOrder cpo = new ContractPurchaseOrder();
			cpo.setPurchaseOrderNumber(invoiceHeader.getPurchaseOrder());
			cmbContractPurchaseOrder.refresh(cpo); 
		}
		
	}
	
}
