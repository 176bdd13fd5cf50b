/*
 * Shows route transaction types as a seven-column, read-only table: ID, factory description, the
 * two manual-approval flags, localized description, system user name and timestamp. Two system
 * settings are read once when the model is built. Together with the invoice-adjustment flag set
 * through setRTTInvoiceAdjustment, they decide in isColumnSuposeToShow whether approval columns 2
 * and 3 appear.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RouteTransactionTypeTableModel extends ABSPOChildTableModel {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteTransactionCategory_Res"); 
    /**
     * Holds the USEROUTECHECKINSCREEN and INVOICELINEADJAPPROVERULE values read at construction;
     * later changes to those settings are not seen by this model.
     */
    private boolean ssUSEROUTECHECKINSCREEN;
    private int ssINVOICELINEADJAPPROVERULE;
    /**
     * Stays false until setRTTInvoiceAdjustment is called, which leaves every column visible.
     */
    private boolean isRTTInvoiceAdjustment;
    
    public RouteTransactionTypeTableModel() {
        readSystemSettings();
    }
    
    /**
     * Runs only from the constructor, so both settings are set before any visibility check.
     */
    private void readSystemSettings() {
        ssUSEROUTECHECKINSCREEN = ProxyAppServer.getInstance().getBooleanSettingValue("USEROUTECHECKINSCREEN");
        ssINVOICELINEADJAPPROVERULE = ProxyAppServer.getInstance().getIntegerSettingValue("INVOICELINEADJAPPROVERULE");
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        RouteTransactionType transactionType = (RouteTransactionType) poChild;

        switch (col) {
        case 0:
            return transactionType.getID();
        case 1:
            return transactionType.getFactoryDescription();
        case 2:
            return transactionType.isAllowManualApproval_YN();
        case 3:
            return transactionType.isApproveManually_YN();
        case 4:
            return transactionType.getDescription(ABSSettings.getCurrentLanguage());
        case 5:
            // The stored system user ID is turned into a name by the application server on each
            // read.
            return ProxyAppServer.getInstance().getSysUserName(transactionType.getSystemUserID());
        case 6:
            return transactionType.getTimestamp();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        RouteTransactionType transactionType = (RouteTransactionType) getObjectAt(row);
    }
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 7;
    }

    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return res.getString("colCode");
        case 1:
            return res.getString("colFactoryDescription");
        case 2:
            return res.getString("colAllowManualApproval_YN");
        case 3:
            return res.getString("colApproveManually_YN");
        case 4:
            return res.getString("colDescription");
        case 5:
            return res.getString("colSystemUser");
        case 6:
            return res.getString("colTimestamp");
        }
        return "";
    }
    
    public Class getColumnClass(int col) {
        switch (col) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return Boolean.class;
        case 3:
            return Boolean.class;
        case 4:
            return String.class;
        case 5:
            return String.class;
        case 6:
            return Timestamp.class;
        }
        
        return String.class;
    }

    /**
     * The ID, user and timestamp columns, and any index outside 0 to 6, have no property name.
     */
    public String getColumnProperty(int col) {
        switch (col) {
        case 0:
            return null;
        case 1:
            return "factoryDescription";
        case 2:
            return "allowManualApproval_YN";
        case 3:
            return "approveManually_YN";
        case 4:
            return "description";
        case 5:
            return null;
        case 6:
            return null;
        }
        
        return null;
    }
    
    /**
     * Decides visibility per column index. With the invoice-adjustment flag on, the check-in
     * screen setting true and the approve rule equal to the manual constant, column 2 shows. If
     * the check-in screen setting is false instead, column 2 is hidden. Columns other than 2 and 3
     * show in every case.
     */
    public boolean isColumnSuposeToShow(final int columnIndex) {
        // approval columns of invoice adjustments only show under approve rule 1 with the check-in screen in use
        if (isRTTInvoiceAdjustment && (columnIndex == 2 || columnIndex == 3)) {
            return (ssUSEROUTECHECKINSCREEN && ssINVOICELINEADJAPPROVERULE == SystemSettingValues.SS_INVOICELINEADJAPPROVERULE_MANUAL);
        }
        
        return true;
    }
    
    public void setRTTInvoiceAdjustment(boolean isRTTInvoiceAdjustment) {
        this.isRTTInvoiceAdjustment = isRTTInvoiceAdjustment;
    }
    
}
