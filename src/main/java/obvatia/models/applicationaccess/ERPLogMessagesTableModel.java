/*
 * Shows ERPLogMessage rows as a table of six columns: ERP table name, transfer ID, transfer
 * status, process status, text and timestamp. Headers and status labels come from the
 * ERPLogMessagesForm_Res bundle. The four column methods and getColumnCount must agree on the same
 * indexes, so a change to one column means editing each switch. The two status columns are typed
 * with nested radio-button group models, and each model reads its labels from the bundle in its
 * constructor.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ERPLogMessage;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ERPLogMessagesTableModel extends ABSPOTableModel{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
    
    @Override
    public int getColumnCount() {
        return 6;
    }
    
    @Override
    public String getColumnName(int col) {
        String name = null;
        // Fetches the bundle again if the field is null before any header key is looked up.
        if(res == null)
            res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
        switch(col){
            case 0:
                name = res.getString("colERPTableName");
                break;
            case 1:
                name = res.getString("colTransferID");
                break;
            case 2:
                name = res.getString("colTransferStatus");
                break;
            case 3:
                name = res.getString("colProcessStatus");
                break;
            case 4:
                name = res.getString("colText");
                break;
            case 5:
                name = res.getString("colTimestamp");
                break;
        }
        return name;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        
        // getObjectAt is cast to ERPLogMessage, so every row object must be of that type.
        ERPLogMessage erpLogMsg = (ERPLogMessage) getObjectAt(row);
        
        switch(col){
            case 0:
                value = erpLogMsg.getERPTableName();
                break;
            case 1:
                value = erpLogMsg.getTranferID();
                break;
            case 2:
                value = erpLogMsg.getTransferStatus();
                break;
            case 3:
                value = erpLogMsg.getProcessStatus();
                break;
            case 4:
                value = erpLogMsg.getText();
                break;
            case 5:
                value = erpLogMsg.getTimestamp();
                break;
        }
        return value;
    }

    @Override
    public String getColumnProperty(int col) {
        String property = null;
        switch (col) {
            // Property names by column index; only column 0 differs from the EDI log model, here
            // "ERP_TABLE_NAME".
            case 0: property = "ERP_TABLE_NAME"; break;
            case 1: property = "TRANFER_ID"; break;
            case 2: property = "TRANSFER_STATUS"; break;
            case 3: property = "PROCESS_STATUS"; break;
            case 4: property = "TEXT"; break;
            case 5: property = "ERP_LOG_MESSAGE_TIMESTAMP"; break;
        }
        return property;
    }
    
    @Override
    public Class getColumnClass(int col) {
        // Indexes outside 0..5 return this String default.
        Class cls = String.class;
        switch(col){
            case 0:
                cls = String.class;
                break;
            case 1:
                cls = Long.class;
                break;
            case 2:
                cls = TransferStatusRBBtnGroupModel.class;
                break;
            case 3:
                cls = StatusRBBtnGroupModel.class;
                break;
            case 4:
                cls = String.class;
                break;
            case 5:
                cls = Timestamp.class;
                break;
        }
        return cls;
    }
    
    public static class TransferStatusRBBtnGroupModel extends ABSRBBtnGroupModel{

        /**
         * Initialized before the constructor body runs, which the label lookup below depends on.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
        
        public TransferStatusRBBtnGroupModel() {
            super();
            // The label array order sets the option order: not read first, then read.
            configureABSRBBtnGroup(false, new String[]{res.getString("statusNotRead"), res.getString("statusRead")});
        }
    }
    
    public static class StatusRBBtnGroupModel extends ABSRBBtnGroupModel{

        ABSResourceBundle res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
        
        public StatusRBBtnGroupModel() {
            super();
            // The label array order sets the option order: OK, then error, then reprocessed.
            configureABSRBBtnGroup(false, new String[]{res.getString("statusOK"), res.getString("statusERROR"), res.getString("statusREPROCESSED")});
        }
    }
}
