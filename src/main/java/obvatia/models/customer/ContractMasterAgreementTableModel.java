/*
 * Shows Contract objects as rows of a 14-column table, with getColumnName, getColumnClass and
 * getValueAtColumn sharing one column numbering. Values come straight from the contract, an empty
 * string stands in when the contract type, status or currency is missing, and the system user name
 * is resolved through the app server. checkDuplicate rejects an object whose code matches a row
 * already held. Adding or removing a row runs the superclass change first and then
 * updateVisibleRows.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.Contract;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class ContractMasterAgreementTableModel extends ABSPOActiveChildTableModel {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Supplies both the column headers and the message used when a duplicate code is found.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("MasterAgreement_Res");
    
    @Override
    public int getColumnCount() {
        return 14;
    }
    
    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colCode");
            case 1:
                return res.getString("colDescription");
            case 2:
                return res.getString("colContractTypeDesc");
            case 3:
                return res.getString("colStartDate");
            case 4:
                return res.getString("colEndDate");
            case 5:
                return res.getString("colStatusDesc");
            case 6:
                return res.getString("colStatusCode");
            case 7:
                return res.getString("colContractTypeCode");
            case 8:
                return res.getString("colSignDate");
            case 9:
                return res.getString("colTerminationDate");
            case 10:
                return res.getString("colCurrencyCode");
            case 11:
                return res.getString("colCurrencyDesc");
            case 12:
                return res.getString("colSystemUser");
            case 13:
                return res.getString("colTimestamp");
            default:
                return "";
        }
    }
    
    @Override
    public Class getColumnClass(int col) {
        // Columns 3, 4, 8 and 9 hold dates and 13 a timestamp; every other column, including the
        // code and description pairs, is String.
        switch (col) {
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 8:
                return Date.class;
            case 9:
                return Date.class;
            case 13:
                return Timestamp.class;
            default:
                return String.class;
        }
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // The cast requires every row to be a Contract; any other IPOChild would throw
        // ClassCastException.
        Contract contract = (Contract) poChild;
        switch (col) {
            case 0 :
                return contract.getCode();
            case 1 :
                return contract.getDescription();
            case 2 :
                // A missing contract type, status or currency gives an empty string rather than
                // null, so these String columns always hold text.
                return contract.getContractType() != null ? contract.getContractType().getDescription() : "";
            case 3 :
                return contract.getStartDate();
            case 4 :
                return contract.getEndDate();
            case 5 :
                // The status description is looked up in the current user language on each read.
                return contract.getStatus() != null ? contract.getStatus().getDescription(ABSSettings.getCurrentLanguage()) : "";
            case 6 :
                return contract.getStatus() != null ? contract.getStatus().getCode() : "";
            case 7 :
                return contract.getContractType() != null ? contract.getContractType().getCode() : "";
            case 8 :
                return contract.getSignDate();
            case 9 :
                return contract.getTerminationDate();
            case 10 :
                return contract.getCurrency() != null ? contract.getCurrency().getCode() : "";
            case 11 :
                return contract.getCurrency() != null ? contract.getCurrency().getDescription() : "";
            case 12 :
                // The user name is fetched from the app server on every read of this cell.
                return ProxyAppServer.getInstance().getSysUserName(contract.getSystemUserID());
            case 13 :
                return contract.getTimestamp();
            default :
                return null;
        }
    }
    
    @Override
    public void checkDuplicate(Object obj) throws TableModelConstraintException {
        Contract contract = (Contract) obj;
        // A linear scan over every held row: with n rows, up to n code comparisons run, and the
        // first match stops the loop by throwing.
        List data = getDataArray();
        Iterator it = data.iterator();
        while (it.hasNext()) {
            Contract con = (Contract) it.next();
            // equals is called on the existing row's code, so every held contract needs a non-null
            // code for the comparison to work.
            if (con.getCode().equals(contract.getCode())) {
                throw new TableModelConstraintException(res.getString("msgDuplicatePrice"));
            }
        }
    }
    
    @Override
    public void addObject(Object obj) throws TableModelConstraintException {
        // The row must be added before updateVisibleRows runs so the refresh counts it; if
        // super.addObject throws, the refresh is skipped.
        super.addObject(obj);
        updateVisibleRows();
    }
    
    @Override
    public void removeRow(int row) {
        // Same order as addObject: the row is removed first, then the visible rows are
        // recalculated.
        super.removeRow(row);
        updateVisibleRows();
    }
    
    @Override
    public String getColumnProperty(int col) {
        // Returns null for every column, so no column is tied to a property name.
        return null;
    }
}
