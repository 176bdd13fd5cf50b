/*
 * Lists the customers attached to one contract in 23 columns: customer number and name, link
 * dates, audit data, business unit, brand, quantity-management and gain/loss details, and the
 * purchase order number. The quantity-management and ZIP sales employee flags are read once when
 * the model is built. The brand, settlement and contract PO checks in isColumnSuposeToShow instead
 * ask ProxyAppServer on every call. populate puts the incoming rows into a new synchronized list
 * before handing it to setDataArray. Column visibility for the PO number also depends on
 * getPoType(), which the IPoNumberColumnModel side of the model provides.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.contract.ContractCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ContractCustomersTableModel extends ABSPOActiveChildTableModel implements IPoNumberColumnModel {

    /**
     * Must match the cases 0 to 22 handled by getColumnName and getValueAtColumn.
     */
    private static final int NO_OF_COLUMNS = 23;
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
    /**
     * Field initializers run once per instance, so these two flags stay fixed for the life of the
     * model.
     */
    private boolean hasCONTRACTQUANTITYMANAGEMENT = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTQUANTITYMANAGEMENT);
    private boolean hasZipSalesEmployee = ProxyAppServer.getInstance().hasModule(ABSModules.ZIPSALESEMPLOYEE);


    @Override
    public int getColumnCount() {
        return NO_OF_COLUMNS;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("ccCustomerNumber");

            case 1:
                return res.getString("ccName");

            case 2:
                return res.getString("ccStartDate");

            case 3:
                return res.getString("ccEndDate");

            case 4:
                return res.getString("colSystemUser");

            case 5:
                return res.getString("ccTimestamp");

            case 6:
                return res.getString("colBuCode");

            case 7:
                return res.getString("colBrandCode");
            case 8:
                return res.getString("colBrandDescription");

            case 9:
                return res.getString("colInstallDate");

            case 10:
                return res.getString("colQMCode");
            case 11:
                return res.getString("colQMDescription");
            case 12:
                return res.getString("colSalesEmployeeName");
            case 13:
                return res.getString("colSalesEmployeeName2");
            case 14:
                return res.getString("colGainReasonCode");
            case 15:
                return res.getString("colGainReasonDesc");
            case 16:
                return res.getString("colGainCompetitorCode");
            case 17:
                return res.getString("colGainCompetitorName");
            case 18:
                return res.getString("colLostReasonCode");
            case 19:
                return res.getString("colLostReasonDesc");
            case 20:
                return res.getString("colLostCompetitorCode");
            case 21:
                return res.getString("colLostCompetitorName");
            case 22:
                return res.getString("lblPurchaseOrderNumber");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0: //Customer Number
                // Long matches the Long.valueOf wrapping done for column 0 in getValueAtColumn.
                return Long.class;
            case 2:
                return Date.class;
            case 3: // Date
                return Date.class;
            case 5://Timestamp
                return Timestamp.class;
            case 6://BUCode
                    return String.class;
                case 7: //brand code
                    return String.class;
                case 8://BrandDescription
                    return String.class;
                case 9: //Installationdate
                    return Date.class;
                case 22: //PurchaseOrderNumber
                    return String.class;
                default:
                    return String.class;
            
        }
    }

    protected Object getValueAtColumn(IPOChild poChild, final int col) {
        ContractCustomer cc = (ContractCustomer) poChild;
        switch (col) {
            case 0:
                // Without a customer the number is null but the name in column 1 is "", so the two
                // columns show blanks differently.
                return cc.getCustomer() != null ? Long.valueOf(cc.getCustomer().getNumber()) : null;
            case 1:
                return cc.getCustomer() != null ? cc.getCustomer().getName() : "";
            case 2:
                return cc.getStartDateCustomerContract();
            case 3:
                return cc.getEndDateCustomerContract();
            case 4:
                return ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
            case 5:
                return cc.getTimestamp();
            case 6:
                // Gives "" when either the customer or its default business unit is missing.
                return (cc.getCustomer() != null && cc.getCustomer().getDefaultBU() != null ? cc.getCustomer().getDefaultBU().getCode() : "");
            case 7:
                return cc.getBrandCode();
            case 8:
                return cc.getBrandDescription();
            case 9:
                return cc.getInstallDate();
            case 10:
                return cc.getQmCode();
            case 11:
                return cc.getQmDescription();
            case 12:
                // Columns 12 to 21 return "" when the gain/loss record or the specific part is
                // missing.
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getSalesEmployee() != null) ? cc.getContractCustomerGainLoss().getSalesEmployee().getName() : "";
            case 13:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getSalesEmployee2() != null) ? cc.getContractCustomerGainLoss().getSalesEmployee2().getName() : "";
            case 14:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getGainReason() != null) ? cc.getContractCustomerGainLoss().getGainReason().getCode() : "";
            case 15:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getGainReason() != null) ? cc.getContractCustomerGainLoss().getGainReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            case 16:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getGainCompetitor() != null) ? cc.getContractCustomerGainLoss().getGainCompetitor().getCode() : "";
            case 17:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getGainCompetitor() != null) ? cc.getContractCustomerGainLoss().getGainCompetitor().getDescription() : "";
            case 18:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getLostReason() != null) ? cc.getContractCustomerGainLoss().getLostReason().getCode() : "";
            case 19:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getLostReason() != null) ? cc.getContractCustomerGainLoss().getLostReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            case 20:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getLostCompetitor() != null) ? cc.getContractCustomerGainLoss().getLostCompetitor().getCode() : "";
            case 21:
                return (cc.getContractCustomerGainLoss() != null && cc.getContractCustomerGainLoss().getLostCompetitor() != null) ? cc.getContractCustomerGainLoss().getLostCompetitor().getDescription() : "";
            case 22:
                // Returns the raw purchase order number with no fallback, so a null or blank
                // number shows as it is.
                return cc.getPurchaseOrderNumber();
        }
        return null;
    }

    @Override
public boolean isColumnSuposeToShow(int col) {
    // These three values are fetched anew on each call, so each visibility check makes three
    // server lookups and reflects current settings.
    boolean hasContractManagementBrand = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENTBRAND);
    boolean isSettlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
    boolean hasContractPo= ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
    
    // The first matching branch decides; columns 10 and 11 without quantity management return
    // false, and with it they reach the final branch and are shown.
    if (col == 7 || col == 8) {
        return hasContractManagementBrand;
    } else if (col == 9) {
        return isSettlementActive;
    }else if (!hasCONTRACTQUANTITYMANAGEMENT && (col==10||col==11))
            return false;
    else if (col == 13) {
        return hasZipSalesEmployee;
    }else if (col == 22){    //always shown without the contract PO module, otherwise only for PO type 5 with SIMPLEINVOICEPO off
        // Example: without the contract PO module column 22 is always shown. With the module it
        // shows only when getPoType() is 5 and SIMPLEINVOICEPO equals
        // SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO; a PO type of 3 hides it.
        return (!hasContractPo || (getPoType()==5 && ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO")==SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO)); 
    }else {
        return true;
    }
}

    @Override
    public void populate(Collection c) {
        if (c == null) {
            setDataArray(new ArrayList());
        } else {
            List al = Collections.synchronizedList(new ArrayList(c.size()));
            for (Object o : c) {
                al.add(o);
            }
            setDataArray(al);
        }
    }
}
