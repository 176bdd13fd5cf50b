/*
 * Supplies a table of a customer's contract links, with 36 columns per row, by reading each
 * ContractCustomer child through getValueAtColumn. The constructor builds the category labels and
 * then reads module flags and settings from ProxyAppServer once, so every later call to
 * isColumnSuposeToShow and getColumnName uses the values that held at construction.
 * getValueAtColumn, getColumnName, getColumnClass and getColumnProperty all switch on the same
 * column index, so moving or adding a column means changing all four and getColumnCount together.
 * Cells are never editable, and updateObject accepts only ContractCustomer objects.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.customer.CustomerCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.HashMap;

public class ContractCustomerTableModel extends ABSPOChildTableModel {

    /**
     * Maps a contract category code to its localized label; only codes 1, 3 and 4 have entries, so
     * any other code makes column 22 show an empty (null) cell.
     */
    private final HashMap<Integer, String> categoriesDesc = new HashMap<>();
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
    /**
     * These flags and the integer setting are filled only by loadSettingsAndModules, so a change
     * on the server is not seen until a new model is built.
     */
    private boolean hasContractPO;
    private boolean hasContractManagementBrand;
    private boolean isAMM;
    private boolean isSettlementActive;
    private boolean hasZipSalesEmployee;
    private int ssSimpleInvoicePO;

    /**
     * The bundle must be in place before the category labels are looked up, and the server lookups
     * run last so the flags are set before the table asks which columns to show.
     */
    public ContractCustomerTableModel() {
        res = ABSResourceBundle.getBundle("Contract_Res");
        
        categoriesDesc.put(1, res.getString("lblContractCategorySecondary"));
        categoriesDesc.put(3, res.getString("lblContractCategoryPrimary"));
        categoriesDesc.put(4, res.getString("lblContractCategoryRouteService"));
        
        loadSettingsAndModules();
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, final int col) {
        // Every child row is cast to ContractCustomer, so a child of another type throws
        // ClassCastException here.
        ContractCustomer contractcustomer = (ContractCustomer) poChild;

        switch (col) {
            case 0:
                // The contract type is not null-checked here or in column 16, so a link without a
                // type throws when these cells are read.
                return contractcustomer.getContractType().getDescription();
            case 1:
                return contractcustomer.getCode();
            case 2:
                return contractcustomer.getDescription();
            case 3:
                return contractcustomer.getStartDateCustomerContract();
            case 4:
                return contractcustomer.getEndDateCustomerContract();
            case 5:
                return contractcustomer.getOwner();
            case 6:
                if (contractcustomer.getContactPersonName() == null) {
                    return null;
                } else {
                    return contractcustomer.getContactPersonName();
                }
            case 7:
                // Turns the stored user id into a name through a server call each time this cell's
                // value is requested.
                return ProxyAppServer.getInstance().getSysUserName(contractcustomer.getSystemUserID());
            case 8:
                return contractcustomer.getTimestamp();
            case 9:
                return contractcustomer.getSignDate();
            case 10:
                return contractcustomer.getStartDate();
            case 11:
                return contractcustomer.getEndDate();
            case 12:
                return contractcustomer.getDuration();
            case 13:
                return contractcustomer.getTermOfNotice();
            case 14:
                return contractcustomer.getAutExtensionPeriod();
            case 15:
                return contractcustomer.getPurchaseOrder();
            case 16:
                return contractcustomer.getContractType().getCode();
            case 17:
                return contractcustomer.getPricelistsInContract();
            case 18:
                return contractcustomer.getPricelistsAssignedToCustomer();
            case 19:
                // Falls back to the purchase order when the number is null or blank, e.g. a number
                // of "   " shows getPurchaseOrder(), while "PO-7" is shown as it is.
                return (contractcustomer.getPurchaseOrderNumber() == null || contractcustomer.getPurchaseOrderNumber().isBlank()) ? contractcustomer.getPurchaseOrder() : contractcustomer.getPurchaseOrderNumber();
            case 20:
                return contractcustomer.getPOValue();
            case 21:
                return contractcustomer.getExpirationDate();
            case 22:
                // A category with no entry in categoriesDesc, such as 2, gives null here.
                return categoriesDesc.get(contractcustomer.getCategory());
            case 23:
                return contractcustomer.getInstallDate();
            case 24:
                return contractcustomer.getBrandCode();
            case 25:
                return contractcustomer.getBrandDescription();
            case 26:
                // Columns 26 to 35 each return "" when the gain/loss record or the part they read
                // is missing, so a link with no gain/loss data shows empty text instead of
                // throwing.
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getSalesEmployee() != null) ? contractcustomer.getContractCustomerGainLoss().getSalesEmployee().getName() : "";
            case 27:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getSalesEmployee2() != null) ? contractcustomer.getContractCustomerGainLoss().getSalesEmployee2().getName() : "";
            case 28:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getGainReason() != null) ? contractcustomer.getContractCustomerGainLoss().getGainReason().getCode() : "";
            case 29:
                // The description is picked for the current UI language; the result of
                // getDescription(language) is used without a null check.
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getGainReason() != null) ? contractcustomer.getContractCustomerGainLoss().getGainReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            case 30:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getGainCompetitor() != null) ? contractcustomer.getContractCustomerGainLoss().getGainCompetitor().getCode() : "";
            case 31:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getGainCompetitor() != null) ? contractcustomer.getContractCustomerGainLoss().getGainCompetitor().getDescription() : "";
            case 32:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getLostReason() != null) ? contractcustomer.getContractCustomerGainLoss().getLostReason().getCode() : "";
            case 33:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getLostReason() != null) ? contractcustomer.getContractCustomerGainLoss().getLostReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            case 34:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getLostCompetitor() != null) ? contractcustomer.getContractCustomerGainLoss().getLostCompetitor().getCode() : "";
            case 35:
                return (contractcustomer.getContractCustomerGainLoss() != null && contractcustomer.getContractCustomerGainLoss().getLostCompetitor() != null) ? contractcustomer.getContractCustomerGainLoss().getLostCompetitor().getDescription() : "";
        }
        // Indexes outside 0 to 35 fall through to null.
        return null;
    }

    /**
     * Every cell is read-only whatever the row or column.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == 19) {
            return (!hasContractPO || isPOTypeReference()) && (ssSimpleInvoicePO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO);
        } else if (columnIndex == 15) {
            return false;
        } else if (hasContractPO && (columnIndex == 20 || columnIndex == 21)) {
            return false;
        } else if (columnIndex == 23 && !isSettlementActive) {
            return false;
        } else if (columnIndex == 24 || columnIndex == 25) {
            return hasContractManagementBrand;
        } else if (columnIndex == 27) {
            return hasZipSalesEmployee;
        } else {
            return true;
        }
    }

    /**
     * Returns false here, which hides column 19 whenever the contract PO module is present; a
     * subclass can override it to return true and show the column.
     */
    protected boolean isPOTypeReference() {
        return false;
    }

    /**
     * Must equal the number of cases 0 to 35 handled in getValueAtColumn and getColumnName.
     */
    public int getColumnCount() {
        return 36;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblContractTypeDescr");
            case 1:
                return res.getString("lblCode");
            case 2:
                return res.getString("lblDescription");
            case 3:
                // For an AMM database columns 3 and 4 get attachment and removal headers; the
                // values shown stay the same dates.
                if(isAMM)
                    return res.getString("lblAttachmentDate");
                else
                    return res.getString("lblStartDate");
            case 4:
                if(isAMM)
                    return res.getString("lblRemovalDate");
                else
                    return res.getString("lblEndDate");
            case 5:
                return res.getString("lblContractOwner");
            case 6:
                return res.getString("lblContract_ContactPersonName");
            case 7:
                // Columns 7 and 8 use fixed English headers, not bundle keys.
                return "System User ID";
            case 8:
                return "Timestamp";
            case 9:
                return res.getString("lblContractSignDate");
            case 10:
                return res.getString("lblStartOfContract");
            case 11:
                return res.getString("lblEndOfContract");
            case 12:
                return res.getString("lblDuration");
            case 13:
                return res.getString("lblTermOfNotice");
            case 14:
                return res.getString("lblAutExtensionPeriod");
            case 15:
                return res.getString("lblPurchaseOrder");
            case 16:
                return res.getString("lblContractTypeCode");
            case 17:
                return res.getString("lblPricelistsInContract");
            case 18:
                return res.getString("lblPriceListsAssignedToCustomer");
            case 19:
                return res.getString("lblPurchaseOrderNumber");
            case 20:
                return res.getString("lblValue");
            case 21:
                return res.getString("lblPurchaseOrderExpirationDate");
            case 22:
                return res.getString("lblcontractCategory");
            case 23:
                return res.getString("colInstallDate");
            case 24:
                return res.getString("colBrandCode");
            case 25:
                return res.getString("colBrandDescription");
            case 26:
                return res.getString("colSalesEmployeeName");
            case 27:
                return res.getString("colSalesEmployeeName2");
            case 28:
                return res.getString("colGainReasonCode");
            case 29:
                return res.getString("colGainReasonDesc");
            case 30:
                return res.getString("colGainCompetitorCode");
            case 31:
                return res.getString("colGainCompetitorName");
            case 32:
                return res.getString("colLostReasonCode");
            case 33:
                return res.getString("colLostReasonDesc");
            case 34:
                return res.getString("colLostCompetitorCode");
            case 35:
                return res.getString("colLostCompetitorName");
            default:
                return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 3: // StartDateCustomerContract
            case 4: //Enddate
            case 9: // Sign Date
            case 10: // Start of contract
            case 11: // End of contract
                return java.sql.Date.class;
            case 8: // Timestamp
                return java.sql.Timestamp.class;
            case 12: //Duration
            case 13: // TermOfNotice
            case 14: // AutExtension
                return Short.class;
            case 17: // Price Lists in Contract
            case 18: //Pl. assigned to Cust.
                return Integer.class;
            case 20: // Value
                return Integer.class;
            case 21: // Expiration date
            case 23: // Install Date
                return java.sql.Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 1:
                return "contract.code";
            case 2:
                return "contract.description";
            case 3:
                return "startDate";
            case 4:
                return "endDate";
            case 5:
                return "contract.owner";
            case 6:
                return "contract.contactPersonName";
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return "contract.signDate";
            case 10:
                return "contract.startDate";
            case 11:
                return "contract.endDate";
            case 12:
                return "contract.duration";
            case 13:
                return "contract.termOfNotice";
            case 14:
                return "contract.autExtensionPeriod";
            case 15:
                return "contract.purchaseOrder";
            default:
                return null;
        }
    }

    @Override
    protected void updateObject(int row, Object obj, boolean fire) throws TableModelConstraintException {
        if (obj instanceof ContractCustomer) {
            super.updateObject(row, obj, fire);
        }
    }
    /**
     * Runs once from the constructor and sets every cached flag and the setting value that
     * isColumnSuposeToShow and getColumnName read.
     */
    private void loadSettingsAndModules() {
        try {
            // The database code is compared with the AMM code ignoring case; if the lookup throws,
            // the error goes to ExceptionHandler and the model carries on with isAMM false. The
            // lookups below have no such guard.
            isAMM = CustomerCode.AMM.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            isAMM = false;
        }
        hasContractPO = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);

        hasContractManagementBrand = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENTBRAND);
    
        hasZipSalesEmployee = ProxyAppServer.getInstance().hasModule(ABSModules.ZIPSALESEMPLOYEE);
        // Settings are read by key: SETTLEMENTACTIVE controls column 23, and the SIMPLEINVOICEPO
        // value is compared against the contract-level constant for column 19.
        isSettlementActive  = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
        ssSimpleInvoicePO   = ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO");
    
    }
}
