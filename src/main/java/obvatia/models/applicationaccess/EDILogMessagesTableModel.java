/*
 * Shows EDILogMessage rows as a table of six columns: EDI table name, transfer ID, transfer
 * status, process status, text and timestamp. getColumnName, getValueAt, getColumnProperty and
 * getColumnClass all switch on the same column index. Adding or moving a column therefore means
 * changing every switch and getColumnCount together. Headers and status labels come from the
 * ERPLogMessagesForm_Res bundle. The two status columns are typed with nested radio-button group
 * models, and each model builds its label list from that bundle when it is constructed.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.EDILogMessage;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EDILogMessagesTableModel extends ABSPOTableModel{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
    
    @Override
    public int getColumnCount() {
        return 6;
    }
    
    @Override
    public String getColumnName(int col) {
        String name = null;
        // Reloads the bundle when the field is null, so the header lookups below do not
        // dereference null.
        if(res == null)
            res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
        switch(col){
            case 0:
                name = res.getString("colEDITableName");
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
        
        // The row object is cast to EDILogMessage, so the model may hold only that type.
        EDILogMessage ediLogMsg = (EDILogMessage) getObjectAt(row);
        
        switch(col){
            case 0:
                value = ediLogMsg.getEDITableName();
                break;
            case 1:
                value = ediLogMsg.getTranferID();
                break;
            case 2:
                value = ediLogMsg.getTransferStatus();
                break;
            case 3:
                value = ediLogMsg.getProcessStatus();
                break;
            case 4:
                value = ediLogMsg.getText();
                break;
            case 5:
                value = ediLogMsg.getTimestamp();
                break;
        }
        return value;
    }

    @Override
    public String getColumnProperty(int col) {
        String property = null;
        switch (col) {
            // Gives one property name per column index; index 1 is spelled "TRANFER_ID", matching
            // the getTranferID getter.
            case 0: property = "EDI_TABLE_NAME"; break;
            case 1: property = "TRANFER_ID"; break;
            case 2: property = "TRANSFER_STATUS"; break;
            case 3: property = "PROCESS_STATUS"; break;
            case 4: property = "TEXT"; break;
            case 5: property = "EDI_LOG_MESSAGE_TIMESTAMP"; break;
        }
        return property;
    }

    @Override
    public Class getColumnClass(int col) {
        // Any index outside 0..5 falls through to this String default.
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
         * Field initializers run before the rest of the constructor body, so the bundle is already
         * set when the labels below are read.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
        
        public TransferStatusRBBtnGroupModel() {
            super();
            // Two options, in this order: not read, then read.
            configureABSRBBtnGroup(false, new String[]{res.getString("statusNotRead"), res.getString("statusRead")});
        }
    }
    
    public static class StatusRBBtnGroupModel extends ABSRBBtnGroupModel{

        ABSResourceBundle res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
        
        public StatusRBBtnGroupModel() {
            super();
            // Three options, in this order: OK, error, reprocessed.
            configureABSRBBtnGroup(false, new String[]{res.getString("statusOK"), res.getString("statusERROR"), res.getString("statusREPROCESSED")});
        }
    }
}
