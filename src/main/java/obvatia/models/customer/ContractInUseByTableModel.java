/*
 * Presents ContractCustomer rows as a 44-column table. Contract fields are read directly, and
 * customer, master account, address and billing details are reached through null-guarded chains.
 * getColumnName, getColumnClass and getValueAtColumn share one column numbering.
 * getInternalNameForModelColumn maps the billing columns 27 to 43 onto contract field names, so
 * isColumnSuposeToShow can check them against the compliancy delegate. Module flags are read once
 * when the model is built, while the contract PO module and the simple-invoice PO setting are
 * queried on every visibility check.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.BudgetProtectionDescription;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.forms.contract.CompliancyDelegate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContractInUseByTableModel extends ABSPOChildTableModel implements IPoNumberColumnModel {
    
    /**
     * Supplies the column headers and the translated labels returned by the send-statement and
     * finance-charge helpers.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
    /**
     * These module flags are field initializers, so each is asked of the app server once per model
     * instance; a module that changes later is only seen by a newly created model.
     */
    private boolean hasContractManagement = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENT);
    private boolean hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
    private boolean hasCustomGarmentCharge = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMGARMENTCHARGE);
    /**
     * Stays null until setCompliancyDelegate is called; while it is null or its list is empty,
     * billing column visibility falls through to the superclass.
     */
    private CompliancyDelegate compliancyDelegate;
    private boolean hasChargeSpecialSize = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
    
    @Override
    public int getColumnCount() {
        // Indices run from 0 to 43, but index 40 has no header, no value and is always hidden by
        // isColumnSuposeToShow.
        return 44;
    }
    
    @Override
    public String getColumnName(int col) {
        // Case numbers here must stay aligned with getColumnClass, getValueAtColumn and
        // getInternalNameForModelColumn; index 40 and anything out of range fall to the empty
        // default.
        switch (col) {
            case 0:
                return res.getString("colCode");
            case 1:
                return res.getString("colDescription");
            case 2:
                return res.getString("colCustomerNumber");
            case 3:
                return res.getString("colCustomerName");
            case 4:
                return res.getString("colStartDate");
            case 5:
                return res.getString("colEndDate");
            case 6:
                return res.getString("colAccountManager");
            case 7:
                return res.getString("colSystemUser");
            case 8:
                return res.getString("colTimestamp");
            case 9:
                return res.getString("colIsMaster");
            case 10:
                return res.getString("colMasterAccountNumber");
            case 11:
                return res.getString("colDefBU");
            case 12:
                return res.getString("colDefBUCode");
            case 13:
                return res.getString("colAddressStreet");
            case 14:
                return res.getString("colAddressZIP");
            case 15:
                return res.getString("colAddressCity");
            case 16:
                return res.getString("lblPurchaseOrderNumber");
            case 17:
                return res.getString("lblValue");
            case 18:
                return res.getString("lblPurchaseOrderExpirationDate");
            case 19:
                // Column 19 reuses the master account number header and shows the same value as
                // column 10, but isColumnSuposeToShow always returns false for it.
                return res.getString("colMasterAccountNumber");
            case 20:
                return res.getString("colMasterAccountName");
            case 21:
                return res.getString("colDateActive");
            case 22:
                return res.getString("colDateInactive");
            case 23:
                return res.getString("colSalesArea");
            case 24:
                return res.getString("colSIC");
            case 25:
                return res.getString("colLegacyCustomerNumber");
            case 26:
                return res.getString("colChainCode");
            case 27:
                // From here on, headers come from the IContractFields definitions, the same ones
                // whose names getInternalNameForModelColumn returns for the compliancy lookup.
                return IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getLabel();
            case 28:
                return IContractFields.FIELDS.CMB_INVOICE_FREQUENCY.getLabel();
            case 29:
                return IContractFields.FIELDS.TXT_MIN_INVOICE_AMOUNT.getLabel();
            case 30:
                return IContractFields.FIELDS.RB_SEND_STATEMENT.getLabel();
            case 31:
                return IContractFields.FIELDS.CMB_FREQUENCY_STATEMENT.getLabel();
            case 32:
                return IContractFields.FIELDS.CB_ATTACH_INVOICE.getLabel();
            case 33:
                return IContractFields.FIELDS.CB_STATEMENT_PER_CUSTOMER.getLabel();
            case 34:
                return IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE.getLabel();
            case 35:
                return IContractFields.FIELDS.BTN_COMMENT_ON_STATEMENT.getLabel();
            case 36:
                return IContractFields.FIELDS.CMB_PAYMENT_TERMS.getLabel();
            case 37:
                return IContractFields.FIELDS.SF_FINANCIAL_CHARGE_DAYS.getLabel();
            case 38:
                return IContractFields.FIELDS.RB_PUT_ON.getLabel();
            case 39:
                return IContractFields.FIELDS.CB_SEND_BY_EMAIL_STAT.getLabel();
            case 41:
                return IContractFields.FIELDS.BUDGET_PROTECTION_FIELD.getLabel();
            case 42:
                return IContractFields.FIELDS.CB_CUSTOM_GARMENT_CHARGE.getLabel();
            case 43:
                return IContractFields.FIELDS.CB_USE_PROD_SIZE_SURCHARGE_PRICING.getLabel();
            default:
                return "";
        }
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
        // The classes returned here let the table pick its renderer and sorting per column;
        // columns not listed, such as the address or comment text, are String.
        switch (col) {
            case 2:
            case 10:
            case 19:
                return Long.class;
            case 17:
                return Integer.class;
            case 21:
            case 22:
            case 18:
            case 4:
            case 5:
                return Date.class;
            case 8:
                return Timestamp.class;
            case 9:
            case 32:
            case 33:
            case 39:
            case 42:
            case 43:
                return Boolean.class;
            case 27:
                return Double.class;
            case 29:
                return Double.class;
            case 37:
            case 31:
            case 30:
            case 28:
                return Integer.class;
            default:
                return String.class;
        }
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // The cast requires every row to be a ContractCustomer; any other IPOChild would throw
        // ClassCastException here.
        ContractCustomer cc = (ContractCustomer) poChild;
        switch (col) {
            case 0 :
                return cc.getCode();
            case 1 :
                return cc.getDescription();
            case 2 :
                // Every customer-derived column returns null when no customer is attached, and
                // nested objects such as the master account or address are checked the same way
                // before they are dereferenced.
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().getNumber();
                }
                return null;
            case 3 :
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().getName();
                }
                return null;
            case 4 :
                return cc.getStartDateCustomerContract();
            case 5 :
                return cc.getEndDateCustomerContract();
            case 6 :
                if (cc.getAccountManager() != null) {
                    return cc.getAccountManager().getName();
                }
                return null;
            case 7 :
                // The user name is resolved through the app server each time this cell is read,
                // not cached on the row.
                return ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
            case 8 :
                return cc.getTimestamp();
            case 9 :
                if (cc.getCustomer() != null) {
                    // Yields true only when getUseMasterAccount returns 2; any other value, for
                    // example 0 or 1, gives false.
                    return cc.getCustomer().getUseMasterAccount() == 2;
                }
                return null;
            case 10 :
                if ((cc.getCustomer() != null) && (cc.getCustomer().getMasterAccount() != null)) {
                    return cc.getCustomer().getMasterAccount().getNumber();
                }
                return null;
            case 11 :
                if ((cc.getCustomer() != null) && (cc.getCustomer().getDefaultBU() != null)) {
                    return cc.getCustomer().getDefaultBU().getDescription();
                }
                return null;
            case 12 :
                if ((cc.getCustomer() != null) && (cc.getCustomer().getDefaultBU() != null)) {
                    return cc.getCustomer().getDefaultBU().getCode();
                }
                return null;
            case 13 :
                if ((cc.getCustomer() != null) && (cc.getCustomer().getVisitAddress() != null)) {
                    return cc.getCustomer().getVisitAddress().getStreet();
                }
                return null;
            case 14 :
                if ((cc.getCustomer() != null) && (cc.getCustomer().getVisitAddress() != null)) {
                    return cc.getCustomer().getVisitAddress().getZipCode();
                }
                return null;
            case 15 :
                if ((cc.getCustomer() != null) && (cc.getCustomer().getVisitAddress() != null)) {
                    return cc.getCustomer().getVisitAddress().getCity();
                }
                return null;
            case 16:
                return cc.getPurchaseOrderNumber();
            case 17:
                return cc.getPOValue();
            case 18:
                return cc.getExpirationDate();
            case 19:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getMasterAccount() != null)) {
                    return cc.getCustomer().getMasterAccount().getNumber();
                }
                return null;
            case 20:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getMasterAccount() != null)) {
                    return cc.getCustomer().getMasterAccount().getName();
                }
                return null;
            case 21:
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().getDateActive();
                }
                return null;
            case 22:
                if (cc.getCustomer() != null) {
                    // The == compares object identity, so the empty string is returned only when
                    // getDateInactive hands back the very instance that getABSMaxDate returns; any
                    // other date is returned as it is.
                    return cc.getCustomer().getDateInactive() == ABSDateUtils.getABSMaxDate() ? "" : cc.getCustomer().getDateInactive();
                }
                return null;
            case 23:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getSalesArea() != null)) {
                    return cc.getCustomer().getSalesArea().getCode();
                }
                return null;
            case 24:
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().getSicCode();
                }
                return null;
            case 25:
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().getLegacyCustomerNumber();
                }
                return null;
            case 26:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getChain() != null)) {
                    return cc.getCustomer().getChain().getCode();
                }
                return null;
            case 27:
                // Only the first entry of the customer's prep charge price list is shown; a null
                // or empty list gives null instead of indexing into it.
                if ((cc.getCustomer() != null) && (cc.getCustomer().getAllPrepChargePrices() != null) && (cc.getCustomer().getAllPrepChargePrices().size() > 0)) {
                    return ((CustomerPrepCharge) cc.getCustomer().getAllPrepChargePrices().get(0)).getPrice();
                }
                return null;
            case 28:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getInvoiceFrequency() != null)) {
                    // The frequency object is shown by its number, which is why getColumnClass
                    // reports Integer for this column.
                    return cc.getCustomer().getInvoiceFrequency().getInvoiceFrequencyNumber();
                }
                return null;
            case 29:
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().getMinimumInvoiceAmount();
                }
                return null;
            case 30:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)) {
                    // The numeric send-statement setting is turned into a translated label by
                    // getCBISendStatement; the guard above ensures billing info exists before the
                    // helper dereferences it.
                    return getCBISendStatement(cc);
                }
                return null;
            case 31:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)
                        && (cc.getCustomer().getCustomerBillingInfo().getStatementFrequency() != null)) {
                    return cc.getCustomer().getCustomerBillingInfo().getStatementFrequency().getInvoiceFrequencyNumber();
                }
                return null;
            case 32:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)) {
                    return cc.getCustomer().getCustomerBillingInfo().isAttachInvoiceCopies();
                }
                return null;
            case 33:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)) {
                    return cc.getCustomer().getCustomerBillingInfo().isStatementPerCustomer();
                }
                return null;
            case 34:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getInvoiceComment() != null)) {
                    return cc.getCustomer().getInvoiceComment().getDescription();
                }
                return null;
            case 35:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getStatementComment() != null)) {
                    return cc.getCustomer().getStatementComment().getDescription();
                }
                return null;
            case 36:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)
                        && (cc.getCustomer().getCustomerBillingInfo().getPaymentTerms() != null)) {
                    return cc.getCustomer().getCustomerBillingInfo().getPaymentTerms().getCode();
                }
                return null;
            case 37:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)) {
                    return cc.getCustomer().getCustomerBillingInfo().getFinanceChargeDays();
                }
                return null;
            case 38:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)) {
                    // Same pattern as column 30: getCBIFinanceCharge relies on the customer and
                    // billing info checks made just above.
                    return getCBIFinanceCharge(cc);
                }
                return null;
            case 39:
                if ((cc.getCustomer() != null) && (cc.getCustomer().getCustomerBillingInfo() != null)) {
                    return cc.getCustomer().getCustomerBillingInfo().isSendStatementByEMail();
                }
                return null;
            case 41:
                if (cc.getCustomer() != null) {
                    // The budget protection text is derived from the customer's garment insurance
                    // value, not stored on the customer.
                    return BudgetProtectionDescription.getBudgetProtectionDescription(cc.getCustomer().getGarmentInsurance());
                }
                return null;
            case 42:
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().isCustomGarmentCharge();
                }
                return null;
            case 43:
                if (cc.getCustomer() != null) {
                    return cc.getCustomer().isUseProdSizeSurchargePricing();
                }
                return null;
            // Reached for column 40 and for any index outside 0 to 43.
            default :
                return null;
        }
    }
    
    /**
     * Maps the finance charge put-on code to a label: 1 gives the invoice label, 2 the statement
     * label, and any other value an empty string. The caller must have checked that customer and
     * billing info are non-null.
     */
    private String getCBIFinanceCharge(ContractCustomer cc) {
        switch (cc.getCustomer().getCustomerBillingInfo().getFinanceChargePutOn()) {
            case 1:
                return res.getString("lblInvoice");
            case 2:
                return res.getString("lblStatement");
            default :
                return "";
        }
    }
    
    /**
     * Maps the send-statement code: 1 to the always label, 2 to the only-if-past-due label, 3 to
     * the never label, and anything else to an empty string. The caller guarantees that customer
     * and billing info exist.
     */
    private String getCBISendStatement(ContractCustomer cc) {
        switch (cc.getCustomer().getCustomerBillingInfo().getSendStatement()) {
            case 1:
                return res.getString("lblSendStatementAlways");
            case 2:
                return res.getString("lblSendStatementOnlyIfPastDue");
            case 3:
                return res.getString("lblSendStatementNever");
            default:
                return "";
        }
    }
    
    /**
     * Asks the app server for the SIMPLEINVOICEPO integer setting on every call and is true only
     * when it equals the contract-level PO value.
     */
    private boolean showSimpleInvoicePOContractLevel() {
        return ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO") == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Column 19 duplicates column 10, so it is hidden before any module or setting is
        // consulted.
        if (columnIndex == 19) {
            return false;
        }
        // Unlike the flags held in fields, the contract PO module is queried on every call.
        boolean hasContractPo = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
        if (columnIndex == 16) {
            // Without the contract PO module, column 16 is always shown. With it, the column shows
            // only when getPoType returns 5 and the setting is contract-level; in every other case
            // it returns false and never reaches the superclass.
            return !hasContractPo || ((getPoType() == 5 && showSimpleInvoicePOContractLevel()));
        } else if ((columnIndex == 17) || (columnIndex == 18)) {
            // Columns 17 and 18 depend only on the simple-invoice PO setting and ignore the
            // superclass.
            return showSimpleInvoicePOContractLevel();
        } else if ((columnIndex >= 27) && (columnIndex <= 43)) {
            // The whole billing block from 27 to 43 is hidden when contract management is absent,
            // before any other check.
            if (!this.hasContractManagement) {
                return false;
            }
            if (columnIndex == 40) {
                return false;
            }
            // Columns 41, 42 and 43 each also need their own module; for example, column 42 stays
            // hidden without the custom garment charge module.
            if (columnIndex == 41 && !hasBudgetProtection) {
                return false;
            }
            if (columnIndex == 42 && !hasCustomGarmentCharge) {
                return false;
            }
            if (columnIndex == 43 && !hasChargeSpecialSize) {
                return false;
            }
            // With a delegate whose compliancy list is not empty, a column shows only if the
            // delegate has an entry under the column's internal name; for example, column 28 is
            // looked up under the CMB_INVOICE_FREQUENCY name. Otherwise control falls through to
            // the superclass.
            if ((compliancyDelegate != null) && !compliancyDelegate.getContractCompliancyList().isEmpty()) {
                String internalName = ContractInUseByTableModel.getInternalNameForModelColumn(columnIndex);
                return compliancyDelegate.getContractCompliancy(internalName) != null;
            }
        }
        // Reached by every column that has no rule of its own, and by billing columns when no
        // compliancy data is available.
        return super.isColumnSuposeToShow(columnIndex);
    }
    
    /**
     * The delegate is consulted lazily, so the new value affects the next visibility check without
     * any refresh here.
     */
    public void setCompliancyDelegate(CompliancyDelegate compliancyDelegate) {
        this.compliancyDelegate = compliancyDelegate;
    }
    
    /**
     * Gives the contract field name for billing columns 27 to 43, in the same order as their
     * headers. Column 40 and any other index give an empty string, and column 40 never gets this
     * far in isColumnSuposeToShow.
     */
    public static String getInternalNameForModelColumn(int columnIndex) {
        switch (columnIndex) {
            case 27:
                return IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName();
            case 28:
                return IContractFields.FIELDS.CMB_INVOICE_FREQUENCY.getName();
            case 29:
                return IContractFields.FIELDS.TXT_MIN_INVOICE_AMOUNT.getName();
            case 30:
                return IContractFields.FIELDS.RB_SEND_STATEMENT.getName();
            case 31:
                return IContractFields.FIELDS.CMB_FREQUENCY_STATEMENT.getName();
            case 32:
                return IContractFields.FIELDS.CB_ATTACH_INVOICE.getName();
            case 33:
                return IContractFields.FIELDS.CB_STATEMENT_PER_CUSTOMER.getName();
            case 34:
                return IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE.getName();
            case 35:
                return IContractFields.FIELDS.BTN_COMMENT_ON_STATEMENT.getName();
            case 36:
                return IContractFields.FIELDS.CMB_PAYMENT_TERMS.getName();
            case 37:
                return IContractFields.FIELDS.SF_FINANCIAL_CHARGE_DAYS.getName();
            case 38:
                return IContractFields.FIELDS.RB_PUT_ON.getName();
            case 39:
                return IContractFields.FIELDS.CB_SEND_BY_EMAIL_STAT.getName();
            case 41:
                return IContractFields.FIELDS.BUDGET_PROTECTION_FIELD.getName();
            case 42:
                return IContractFields.FIELDS.CB_CUSTOM_GARMENT_CHARGE.getName();
            case 43:
                return IContractFields.FIELDS.CB_USE_PROD_SIZE_SURCHARGE_PRICING.getName();
            default:
                return "";
        }
    }
}
