/*
 * Adapts a list of garment dispenser transactions to a 44-column table. Each row is one
 * GDTransaction from the base model, and four parallel switches on the column index supply the
 * cell value, the localized header, the cell class and the bound property name. Headers come from
 * the GarmentDispenserTransactions_Res bundle, the transaction type label comes from a
 * radio-button group model, and user names are resolved through ProxyAppServer. The gender column
 * is shown or hidden according to a system setting that is read once, when the model is built.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.GDTransaction;
import obvatia.forms.garment.GarmentDispenserTransactionsTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Every column index has to mean the same field in getValueAt, getColumnName, getColumnClass and
 * getColumnProperty. Inserting a column means shifting the cases in all four switches and raising
 * getColumnCount to match.
 */
public class GDTransactionTypeTableModel extends ABSPOTableModel{

    /**
     * Holds the header texts used by getColumnName and is loaded once in the constructor. It is
     * transient, so Java serialization leaves it out of a serialized model.
     */
    private final transient ABSResourceBundle res;
    /**
     * Turns the numeric transaction type into display text for column 0. Column 18 shows the same
     * value raw.
     */
    private final transient ABSRBBtnGroupModel gdTransactionModel;
    /**
     * Snapshot of the HIDEGENDERFIELD system setting, compared in isColumnSuposeToShow. It is read
     * only in the constructor, so a changed setting takes effect only in a newly built model.
     */
    private int ssHIDEGENDERFIELD;
    
    public GDTransactionTypeTableModel(){
        this.res = ABSResourceBundle.getBundle("GarmentDispenserTransactions_Res");
        // The setting is fetched through the ProxyAppServer singleton at construction time, before
        // any cell is read.
        this.ssHIDEGENDERFIELD = ProxyAppServer.getInstance().getIntegerSettingValue("HIDEGENDERFIELD");
        this.gdTransactionModel = new GarmentDispenserTransactionsTable.GDTransactionTypeRBGroup();
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        // Rows are cast to GDTransaction; a row holding any other type fails here with
        // ClassCastException.
        GDTransaction gdTransaction = (GDTransaction)getObjectAt(row);
        switch(col){
            case 0:
                // The stored type integer goes to getOptionText, which returns the label of the
                // matching radio option. So column 0 shows text, while column 18 keeps the
                // Integer.
                return this.gdTransactionModel.getOptionText(gdTransaction.getGdTransactionType());
            case 1:
                return gdTransaction.getGarmentDispenserCode();
            case 2:
                return gdTransaction.getCreationDate();
            case 3:
                // Status is split across two columns: its code here, and in column 4 its
                // description.
                return gdTransaction.getStatus().getCode();
            case 4:
                // The language comes from ABSSettings.getCurrentLanguage each time the cell is
                // read, so a language switch changes this text on the next read without rebuilding
                // the model.
                return gdTransaction.getStatus().getDescription(ABSSettings.getCurrentLanguage()).
                        getDescription();
            case 5:
                return gdTransaction.getWearerNumber();
            case 6:
                return gdTransaction.getWearerName();
            case 7:
                return gdTransaction.getWearerDateActive();
            case 8:
                return gdTransaction.getWearerDateInactive();
            case 9:
                return gdTransaction.getPrimaryID();
            case 10:
                return gdTransaction.getProductCode();
            case 11:
                return gdTransaction.getSizeCode();
            case 12:
                return gdTransaction.getGradeCode();
            case 13:
                // Gender code; whether this column is shown is decided by isColumnSuposeToShow.
                return gdTransaction.getGender().getCode();
            case 14:
                return gdTransaction.getAcceptDate();
            case 15:
                return gdTransaction.getCardNumber();
            case 16:
                return gdTransaction.getExportDate();
            case 17:
                return gdTransaction.getFunctionCode();
            case 18:
                return gdTransaction.getGdTransactionType();
            case 19:
                return gdTransaction.getLastIssueDate();
            case 20:
                return gdTransaction.getNumberOfWashings();
            case 21:
                // Resolves the user ID to a name through the proxy on every read of this cell
                // rather than storing it on the row; getColumnClass reports String for it.
                return ProxyAppServer.getInstance().getSysUserName(
                    gdTransaction.getSystemUserID());
            case 22:
                return gdTransaction.getTimestamp();
            case 23:
                return gdTransaction.getDepartmentNumber();
            case 24:
                return gdTransaction.getID();
            case 25:
                return gdTransaction.getBusinessUnit().getCode();
            case 26:
                return gdTransaction.getBusinessUnit().getDescription();
            case 27:
                return gdTransaction.getCredit();
            case 28:
                return gdTransaction.getChangesPerWeek();
            case 29:
                return gdTransaction.isPersonalizedItem();
            case 30:
                return gdTransaction.isDummyForPool();
            case 31:
                return gdTransaction.getWearerFirstName();
            case 32:
                return gdTransaction.getSecondaryID();
            case 33:
                return gdTransaction.getOldAdminNumber();
            case 34:
                return gdTransaction.getOldGDNumber();
            case 35:
                return gdTransaction.getAdminNr();
            case 36:
                return gdTransaction.getPriority();
            case 37:
                // When the transaction has no dispenser message, columns 37 to 39 each show a
                // single space instead of dereferencing null.
                return (gdTransaction.getGarmentDispenserMessage() == null) ? " ": gdTransaction.getGarmentDispenserMessage().getCode();
            case 38:
                return (gdTransaction.getGarmentDispenserMessage() == null) ? " ": gdTransaction.getGarmentDispenserMessage().getMessage();
            case 39:
                return (gdTransaction.getGarmentDispenserMessage() == null) ? " ": gdTransaction.getGarmentDispenserMessage().getDescription();
            case 40:
                return gdTransaction.getFieldIndex();
            case 41:
                return gdTransaction.getRemark();
            case 42:
                return gdTransaction.getBatchNumber();
            case 43:
                return gdTransaction.getBatchDate();
            default:
                // Indices outside 0 to 43 give a null cell.
                return null;
        }
    }
    @Override
    public int getColumnCount() {
        // Equals the number of cases handled in getValueAt (0 to 43). A larger count would add
        // columns with null cells and empty headers.
        return 44;
    }
    
    @Override
    public String getColumnName(int col){
        switch(col){
            case 0:
                // A header for column n must describe the value getValueAt returns for the same n.
                return this.res.getString("lblTransactionCode");
            case 1:
                return this.res.getString("lblDispenser");
            case 2:
                return this.res.getString("lblDateCreated");
            case 3:
                return this.res.getString("lblStatusCode");
            case 4:
                return this.res.getString("lblStatus");
            case 5:
                return this.res.getString("lblWearerNo");
            case 6:
                return this.res.getString("lblWearerName");
            case 7:
                return this.res.getString("lblWearerDateActive");
            case 8:
                return this.res.getString("lblWearerDateInactive");
            case 9:
                return this.res.getString("lblIDCode");
            case 10:
                return this.res.getString("lblProduct");
            case 11:
                return this.res.getString("lblSize");
            case 12:
                return this.res.getString("lblGrade");
            case 13:
                return this.res.getString("lblGender");
            case 14:
                return this.res.getString("lblAcceptDate");
            case 15:
                return this.res.getString("lblCardNo");
            case 16:
                return this.res.getString("lblExportDate");
            case 17:
                return this.res.getString("lblFunctionCode");
            case 18:
                return this.res.getString("lblTransactionType");
            case 19:
                return this.res.getString("lblLastIssueDate");
            case 20:
                return this.res.getString("lblNoOfWashings");
            case 21:
                return this.res.getString("lblSystem_User_ID");
            case 22:
                return this.res.getString("lblTimestamp");
            case 23:
                return this.res.getString("lblDepartment");
            case 24:
                return this.res.getString("lblTransactionNo");
            case 25:
                return this.res.getString("lblBusinessUnitCode");
            case 26:
                return this.res.getString("lblBusinessUnitDesc");
            case 27:
                return this.res.getString("lblCredit");
            case 28:
                return this.res.getString("lblChangesPerWeek");
            case 29:
                return this.res.getString("lblPersonalizedItem");
            case 30:
                return this.res.getString("lblDummyForPool");
            case 31:
                return this.res.getString("lblWearerFirstName");
            case 32:
                return this.res.getString("lblSecondaryID");
            case 33:
                return this.res.getString("lblOldAdminNumber");
            case 34:
                return this.res.getString("lblOldGDCode");
            case 35:
                return this.res.getString("lblAdminNr");
            case 36:
                return this.res.getString("lblPriority");
            case 37:
                return this.res.getString("lblGarmentDispenserMessage_Code");
            case 38:
                return this.res.getString("lblGarmentDispenserMessage_Message");
            case 39:
                return this.res.getString("lblGarmentDispenserMessage_Description");
            case 40:
                return this.res.getString("lblFieldIndex");
            case 41:
                return this.res.getString("lblRemark");
            case 42:
                return this.res.getString("lblBatchNumber");
            case 43:
                return this.res.getString("lblBatchDate");
            default:
                return "";
        }
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
        // Reports the cell type, which JTable uses to choose default renderers and editors. Each
        // declared class has to fit the value getValueAt returns; for example, column 2 is
        // declared Timestamp, while columns 7, 8, 14, 16, 19 and 43 are java.sql.Date.
        switch(col){
            case 2:
                return Timestamp.class;
            case 5:
                return Long.class;
            case 7:
                return Date.class;
            case 8:
                return Date.class;
            case 14:
                return Date.class;
            case 16:
                return Date.class;
            case 18:
                return Integer.class;
            case 19:
                return Date.class;
            case 20:
                return Integer.class;
            case 22:
                return Timestamp.class;
            case 23:
                return Long.class;
            case 24:
                return Long.class;
            case 27:
                return Integer.class;
            case 28:
                return Integer.class;
            case 29:
                return Boolean.class;
            case 30:
                return Boolean.class;
            case 36:
                return Integer.class;
            case 40:
                return Integer.class;
            case 42:
                return Long.class;
            case 43:
                return Date.class;
            default:
                // Every column not listed, including 0 (option text) and 21 (user name), is
                // treated as String.
                return String.class;
        }
    }
    
    @Override
    public String getColumnProperty(int col) {
        // Maps a column to a property name of the transaction. Columns 4, 18, 21, 22, 26 and 36 to
        // 43 have no property and return null. Column 3 maps to "code" and column 13 to
        // "genderCode", names that differ from the getters used in getValueAt.
        switch(col){
            case 0:
                return "gdTransactionType";
            case 1:
                return "garmentDispenserCode";
            case 2:
                return "creationDate";
            case 3:
                return "code";
            case 5:
                return "wearerNumber";
            case 6:
                return "wearerName";
            case 7:
                return "wearerDateActive";
            case 8:
                return "wearerDateInactive";
            case 9:
                return "primaryID";
            case 10:
                return "productCode";
            case 11:
                return "sizeCode";
            case 12:
                return "gradeCode";
            case 13:
                return "genderCode";
            case 14:
                return "acceptDate";
            case 15:
                return "cardNumber";
            case 16:
                return "exportDate";
            case 17:
                return "functionCode";
            case 20:
                return "numberOfWashings";
            case 23:
                return "departmentNumber";
            case 24:
                return "id";
            case 25:
                return "businessUnitCode";
            case 27:
                return "credit";
            case 28:
                return "changesPerWeek";
            case 29:
                return "personalizedItem";
            case 30:
                return "dummyForPool";
            case 31:
                return "wearerFirstName";
            case 32:
                return "secondaryid";
            case 33:
                return "oldAdminNumber";
            case 34:
                return "oldGDNumber";
            case 35:
                return "adminNr";
            // Case order has no effect: 19 sits after 35 but is matched like any other case.
            case 19:
                return "lastIssueDate";
            default:
                return null;
        }
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // If the setting equals SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE, gender column 13 is
        // shown; any other value hides it. Every other column is always shown.
        if(columnIndex == 13)
            return ssHIDEGENDERFIELD == SystemSettingValues.SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE;
        return true;
    }
}
