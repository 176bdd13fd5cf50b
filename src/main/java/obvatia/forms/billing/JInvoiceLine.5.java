package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;

/**
 * Form to allow maintenance of an InvoiceLine object
 * 
 */
public class JInvoiceLine extends JABSPresentationObject {

	protected InvoiceHeader 	invoiceHeader = null;	
	private InvoiceLineProduct 	invoiceLineProduct;
	private InvoiceLineVarious 	invoiceLineVarious;
	private boolean 			updateRelatedInvLines;		
	private JABSRealTextField 	txtQtyWght;
	protected int 				lineType;
	protected boolean 			isLostInvoice;
	protected InquireDeliveryHistoryDialog dlg;
	protected int 				priceFactor;
	protected boolean 			forPWBClientInvoice;
	@LicenseModuleAvailable(module=ABSModules.VERTEXTAX)
	private boolean 			hasVERTEXTAX;
	@LicenseModuleAvailable(module=ABSModules.UNTAXEDINVOICEIMPORT)
	private boolean 			hasUNTAXEDINVOICEIMPORT;
	@LicenseModuleAvailable(module=ABSModules.PERIODSTATEMENT)
	private boolean 			hasPERIODSTATEMENT;
	@LicenseModuleAvailable(module=ABSModules.TAXONSTATEMENT)
	private boolean 			hasTAXONSTATEMENT;
	private boolean 			isERPInvoiceUntaxed;

	
	@Override
	public PersistentObject load(long id) throws Exception {
		PersistentObject po = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLine(id);
		InvoiceLine invLine = (InvoiceLine)po;
		priceFactor = 1;
		if(invLine instanceof InvoiceLineProduct) {
			// Price factor is at least 1, so a stored factor of 0 or below is treated as 1;
			// non-product lines always use 1.
			priceFactor = Math.max(1, ((InvoiceLineProduct)invLine).getPriceFactor());						
		}	
		
		// A delivery history dialog left open from the previously loaded line is closed so it does
		// not show data for the wrong line.
		if (dlg != null) {
			dlg.dispose();
			dlg.closeShowColumns();
		}
		
		return invLine;
	}

	@Override
	public void store() throws Exception {
		InvoiceLine invoiceLine = (InvoiceLine) getCurrentObject();
		
		isLostInvoice = invoiceHeader.getInvoiceType() == 5;		
		isERPInvoiceUntaxed = hasUNTAXEDINVOICEIMPORT && invoiceHeader.getInvoiceType() == 10;		
		// Minimum invoice amount is only recalculated when quantity/weight is editable; the flag
		// then becomes whatever the table reports, and stays false when the parent form is not an
		// InvoiceLineDialog with an InvoiceLineTable.
		boolean updateMinInvoiceAmount = !isLostInvoice && txtQtyWght.isEnabled() && !isERPInvoiceUntaxed;
		if (updateMinInvoiceAmount) {
			updateMinInvoiceAmount = updateMinimumInvoiceAmountLines(invoiceLine);
		}
		// Special charges are recalculated only when no line on the invoice carries a manual
		// special charge, so a manually entered charge is never overwritten by an edit here.
		boolean updateSpecialCharges = !forPWBClientInvoice &&  !isLostInvoice && txtQtyWght.isEnabled() && updateRelatedInvLines && MaintainInvoiceSpecialOrderUtils.isNoInvLineManualSpecialCharge(invoiceHeader.getInvoiceLines()) && !isERPInvoiceUntaxed;
		if (updateSpecialCharges) {
			updateSpecialCharges = updateSpecialChargesLines(invoiceLine);
		}
		boolean updateCreditSqueezeAmount = true;
		boolean updateTaxLines = (txtQtyWght.isEnabled() || isLostInvoice) && ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(18) && !hasVERTEXTAX && !isERPInvoiceUntaxed && !isTaxOnStatement(invoiceHeader);

		if (!forPWBClientInvoice) {
			// Invoice type 2 still allows the credit squeeze for a consolidated-invoice debtor
			// when the invoice is not added to the consolidated invoice; other types never allow
			// it for such a debtor.
			if (invoiceHeader.getInvoiceType() == 2) {
				updateCreditSqueezeAmount = updateCreditSqueezeAmount && (!invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice() || !invoiceHeader.isAddtoConsolidatedInv());
			} else {
				updateCreditSqueezeAmount = updateCreditSqueezeAmount && !invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice();
			}
			// For non-PWB invoices this overwrites the earlier tax decision entirely: the plant
			// check on line type 18 and the lost-invoice case no longer apply, and tax lines
			// follow the credit squeeze result instead.
			updateTaxLines = updateCreditSqueezeAmount && updateRelatedInvLines && !hasVERTEXTAX && !isERPInvoiceUntaxed && !isTaxOnStatement(invoiceHeader);
		}
	
		refreshTimestampSystemUser(invoiceLine.getInvoiceHeader());
		// The four flags are computed here and the server call decides which dependent lines
		// (minimum amount, special charges, tax, credit squeeze) are recalculated; the timestamp
		// refresh on the header comes first so the server sees the current header state.
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateManualInvoiceLine(
				invoiceLine, 
				updateMinInvoiceAmount,
				updateSpecialCharges,
				updateTaxLines,
				updateCreditSqueezeAmount);
		
		setFlagToUpdateInvoiceWithVertexTax();		
	}

	@Override
	public void create() throws Exception {
		// Called only for its side effects; the new line is taken from invoiceLineProduct or
		// invoiceLineVarious, not from the return value.
		getCurrentObject();
							
		isLostInvoice = invoiceHeader.getInvoiceType() == 5;		
		isERPInvoiceUntaxed = hasUNTAXEDINVOICEIMPORT && invoiceHeader.getInvoiceType() == 10;		
		boolean updateMinInvoiceAmount = !isLostInvoice && !isERPInvoiceUntaxed;
		boolean updateSpecialCharges = !forPWBClientInvoice && !isLostInvoice && updateRelatedInvLines && MaintainInvoiceSpecialOrderUtils.isNoInvLineManualSpecialCharge(invoiceHeader.getInvoiceLines()) && !isERPInvoiceUntaxed;		
		boolean updateTaxLines = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(18) && !hasVERTEXTAX && !isERPInvoiceUntaxed && !isTaxOnStatement(invoiceHeader);

		if (!forPWBClientInvoice) {
			// Unlike store, here the plant and tax-on-statement conditions are kept and further
			// narrowed by the consolidated-invoice rules.
			updateTaxLines = updateRelatedInvLines && updateTaxLines;

			if (invoiceHeader.getInvoiceType() == 2) {							
				updateTaxLines = updateTaxLines && (!invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice() || !invoiceHeader.isAddtoConsolidatedInv());
			} else if(isERPInvoiceUntaxed)  {				
				updateTaxLines=false;
			} else {
				updateTaxLines = updateTaxLines &&!invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice();
			}
		}	
		
		// 80: product line, 86: various line
		int MANUAL_ORDER_INV_DIM = InvoiceLine.isInvoiceLineProduct(lineType) ? 80 : 86; 
					
		// Various lines always get minimum amount and special charges processing, even for untaxed
		// ERP invoices, and the header timestamp is not refreshed on this path.
		if (MANUAL_ORDER_INV_DIM == 86) {				
			updateMinInvoiceAmount = updateMinimumInvoiceAmountLines(invoiceLineVarious);
			invoiceLineVarious.setAllSpecialCharges(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSpecialChargeCollection(invoiceLineVarious));
			if (updateSpecialCharges && ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(16)) {
				updateSpecialCharges = updateSpecialChargesLines(invoiceLineVarious);
			}
			invoiceLineVarious = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).addManualInvoiceLineVarious(invoiceLineVarious, updateMinInvoiceAmount, updateSpecialCharges, updateTaxLines);

			this.currentObject = invoiceLineVarious;						
		} else {
			// For untaxed ERP invoices the product line is added with the flags as computed above,
			// without minimum amount or special charge recalculation.
			if(!isERPInvoiceUntaxed) {
				updateMinInvoiceAmount = updateMinimumInvoiceAmountLines(invoiceLineProduct);
				if (!forPWBClientInvoice) {
					invoiceLineProduct.setAllSpecialCharges(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSpecialChargeCollection(invoiceLineProduct));
				}
				if (updateSpecialCharges && ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(16)) {
					updateSpecialCharges = updateSpecialChargesLines(invoiceLineProduct);
				}
			}
			refreshTimestampSystemUser(invoiceHeader);
			invoiceLineProduct = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
					.addManualInvoiceLineProduct(
					invoiceLineProduct, 
					updateMinInvoiceAmount, 
					updateSpecialCharges, 
					updateTaxLines);
			setFlagToUpdateInvoiceWithVertexTax();
			// The server returns the stored line; keeping it as the current object lets the form
			// show the persisted state.
			this.currentObject = invoiceLineProduct;
		}
			
	}
	
	/**
	 * True only when both statement modules are licensed, the customer is taxable with payment
	 * method 2, and the debtor's statement setting is not 3; tax lines are then not recalculated
	 * per invoice.
	 */
	private boolean isTaxOnStatement(InvoiceHeader invoiceHeader){
		return (hasPERIODSTATEMENT && hasTAXONSTATEMENT &&
				invoiceHeader.getCustomer().isTaxable()
				&& invoiceHeader.getCustomer().getPaymentMethod() == 2
				&&invoiceHeader.getDebtor().getCustomerBillingInfo().getSendStatement()!=3);
	}
    
	/**
	 * Marks the parent table so the invoice is later updated with Vertex tax; does nothing when
	 * the form is hosted elsewhere.
	 */
	private void setFlagToUpdateInvoiceWithVertexTax() {
		if (getParentDataEntryForm() instanceof InvoiceLineDialog) {
			if (((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel() instanceof InvoiceLineTable) {
				((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel()).hasToUpdateInvoiceWithVertexTax = true;
			}
		}
	}    
	
	private boolean updateMinimumInvoiceAmountLines(InvoiceLine invoiceLine) throws Exception {
		if (getParentDataEntryForm() instanceof InvoiceLineDialog) {
			if (((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel() instanceof InvoiceLineTable) {
				return ((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel()).updateMinimumInvoiceAmountLines(invoiceLine);
			}
		}
		return false;
	}  
	
	private boolean updateSpecialChargesLines(InvoiceLine invoiceLine) throws Exception {
		return InvoiceLineTable.updateSpecialChargesLines(getDialogInfo(), this, invoiceHeader, invoiceLine); 
	}

	@Override
	public void remove() {
		
	 } 
	
	protected boolean isUNDERUSEPerWeek() {
		boolean hasUnderUseModule = ProxyAppServer.getInstance().hasModule(ABSModules.UNDERUSE);
		int underuseMethod = ProxyAppServer.getInstance().getIntegerSettingValue("UNDERUSEMETHOD");					
		// Under-use is counted per week only for methods 2 and 5 and only when the module is
		// present.
		return hasUnderUseModule && (underuseMethod == 2 || underuseMethod == 5);
	}
}
