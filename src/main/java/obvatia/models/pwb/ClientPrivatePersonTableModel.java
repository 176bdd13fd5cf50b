package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Characteristic;
import obvatia.bl.garment.CharacteristicPredefValue;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientPrivatePerson;
import obvatia.forms.pwb.JClient;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table model listing private-person clients. Columns 0 to 31 are fixed; every column from
 * FIRST_COLUMN_NR_FOR_CHARS on shows one flex field characteristic, in the order the list was
 * read.
 */
public class ClientPrivatePersonTableModel extends ABSPOTableModel{
    
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
    
    private Department department = null;
    
    /**
     * Read once at construction; column 30 (client type) is shown only when this is greater than
     * zero.
     */
    private int settingSpecialClients;
    
    /**
     * Read once at construction; column 9 (gender) is shown only when this is exactly zero.
     */
    private int ssHIDEGENDERFIELD;
    
    // first column number when there are "normal" columns and a set of
    // predefined flex fields columns
    public static final int FIRST_COLUMN_NR_FOR_CHARS = 32;
    
    private ArrayList<Characteristic> flexFieldsList;
    
    /**
     * Set after the first read attempt, even one that threw, so a failed read is never retried and
     * the model keeps running with no flex field columns.
     */
    private boolean databaseRead;
    
    /**
     * Column 31 (total rented) is shown only when the rent module is present.
     */
    private boolean hasPWBRent;
    
    private DTODialogInfo dialogInfo;

    /**
     * Settings and modules are read here only, so changes on the server are not seen until a new
     * model is built. The flex fields are read eagerly as well, so the lazy guard in
     * readFlexFieldsFromDatabase only stops later calls from reading again.
     */
    public ClientPrivatePersonTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        this.settingSpecialClients = ProxyAppServer.getInstance().getIntegerSettingValue("SPECIALCLIENTS");
        this.ssHIDEGENDERFIELD = ProxyAppServer.getInstance().getIntegerSettingValue("HIDEGENDERFIELD");
        this.hasPWBRent = ProxyAppServer.getInstance().hasModule(ABSModules.PWBRENT);
        this.readFlexFieldsFromDatabase();
    }
    
    /**
     * Setting this affects only rows added afterwards; rows already in the model are not filtered
     * again. Pass null to accept every client.
     */
    public void setDepartment(Department department){
        this.department = department;
    }
    
    /**
     * With a department set, a client is added only when its distribution point belongs to that
     * department, compared by ID. Objects must be ClientPrivatePerson with a non-null distribution
     * point and department, or the cast or the chain throws.
     */
    @Override
    public void addObject(Object o){
        if (this.department == null){
            super.addObject(o);
        } else {
            ClientPrivatePerson cpp = (ClientPrivatePerson) o;
            if (cpp.getDistributionPoint().getDepartment().getID() == this.department.getID()){
                super.addObject(o);
            }
        }
    }

    /**
     * Each column index here must match getColumnName, getColumnClass and getColumnProperty.
     * Indexes from 32 on go to the flex field lookup, which returns null for columns past the end
     * of the list.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClientPrivatePerson cpp = ((ClientPrivatePerson)getObjectAt(rowIndex));
        switch (columnIndex){
            case 0: return cpp.getClientNumber();
            case 1: return cpp.getName();
            case 2: return cpp.getDistributionPoint().getDepartment().getNumber();
            case 3: return cpp.getDistributionPoint().getDepartment().getDescription();
            case 4: return cpp.getDistributionPoint().getDistributionPointNumber();
            case 5: return cpp.getDistributionPoint().getDescription();
            case 6: return cpp.getLegacyCode();
            case 7: return cpp.getSearchName();
            case 8: return cpp.getFirstName();
            // This assumes the client has a gender and a description in the current language; a
            // null in either throws.
            case 9: return cpp.getGender().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 10: return cpp.getBillingInfo().getSendInvoiceTo();
            case 11: return cpp.getEmail();
            case 12: return cpp.getPhoneNumber();
            case 13: return cpp.getMobilePhoneNumber();
            case 14: return cpp.getBillingInfo().getBankAccount();
            case 15: return cpp.getFlagStartDate();
            case 16: return cpp.getDateActive();
            case 17: return cpp.getDateInactive();
            case 18: return cpp.getRemark();
            case 19: return cpp.getBillingInfo().getIbanNumber();
            // Makes a server call for every cell painted in this column.
            case 20: return ProxyAppServer.getInstance().getSysUserName(cpp.getSystemUserID());
            case 21: return cpp.getTimestamp();
            case 22: return cpp.getDeliveryPoint() == null ? null : cpp.getDeliveryPoint().getCode();
            case 23: return cpp.getDeliveryPoint() == null ? null : cpp.getDeliveryPoint().getDescription();
            case 24: return cpp.getFlag() == null ? null : cpp.getFlag().getCode();
            case 25: return cpp.getFlag() == null ? null : cpp.getFlag().getDescription(ABSSettings.getCurrentLanguage());
            case 26: return cpp.getPresortNumber();
            case 27: return cpp.getBillingInfo() == null || cpp.getBillingInfo().getInvoiceCategory() == null ? null : cpp.getBillingInfo().getInvoiceCategory().getCode();
            case 28: return cpp.getBillingInfo() == null || cpp.getBillingInfo().getInvoiceCategory() == null ? null : cpp.getBillingInfo().getInvoiceCategory().getDescription();
            case 29: return cpp.getPublicServiceNumber();
            // Client types 0 to 3 map to labels. Any other type falls through to the rented total,
            // an Integer, even though this column declares String.
            case 30: 
                switch(cpp.getClientType()){
                    case 0: return this.res.getString("lblNormalClient");
                    case 1: return this.res.getString("lblUnknownClient");
                    case 2: return this.res.getString("lblPoolClientDepartment");
                    case 3: return this.res.getString("lblPoolClientCustomer");
                    default: return cpp.getTotalRented();
                }
            case 31:
                return cpp.getTotalRented();
            default: return this.getValueAtFromCharacteristics(cpp, columnIndex);
        }
    }
    
    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex){
            case 0: {
                return this.res.getString("Number1");
            }
            case 1: {
                return this.res.getString("Name1");
            }
            case 2: {
                return this.res.getString("Department_Number");
            }
            case 3: {
                return this.res.getString("Department_Description");
            }
            case 4: {
                return this.res.getString("Distribution_Point");
            }
            case 5: {
                return this.res.getString("Distribution_Point1");
            }
            case 6: {
                return this.res.getString("Legacy_Code");
            }
            case 7: {
                return this.res.getString("Search_Name");
            }
            case 8: {
                return this.res.getString("First_Name");
            }
            case 9: {
                return this.res.getString("Gender");
            }
            case 10: {
                return this.res.getString("Send_Invoice_To");
            }
            case 11: {
                return this.res.getString("Email");
            }
            case 12: {
                return this.res.getString("Phone_Number");
            }
            case 13: {
                return this.res.getString("Mobile_Phone_Number");
            }
            case 14: {
                return this.res.getString("Bank_Account");
            }
            case 15: {
                return this.res.getString("Flag_Start_Date");
            }
            case 16: {
                return this.res.getString("Date_Active");
            }
            case 17: {
                return this.res.getString("Date_Inactive");
            }
            case 18: {
                return this.res.getString("Remark");
            }
            case 19: {
                return this.res.getString("Iban_Number");
            }
            case 20: {
                return this.res.getString("System_User1");
            }
            case 21: {
                return this.res.getString("Timestamp1");
            }
            case 22: {
                return this.res.getString("Delivery_Point_Code");
            }
            case 23: {
                return this.res.getString("Delivery_Point");
            }
            case 24: {
                return this.res.getString("Flag_Code");
            }
            case 25: {
                return this.res.getString("Flag_Description");
            }
            case 26: {
                return this.res.getString("Presort");
            }
            case 27: {
                return this.res.getString("invoiceCategoryCode");
            }
            case 28: {
                return this.res.getString("invoiceCategoryDesc");
            }
            case 29: {
                return this.res.getString("lblPublicServiceNr");
            }
            case 30: {
                return this.res.getString("lblClientType_Text");
            }
            case 31: {
                return this.res.getString("lblTotalRentedItems");
            }
            default: {
                return this.getColumnNameFromCharacteristics(columnIndex);
            }
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Long.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Long.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return String.class;
            }
            case 7: {
                return String.class;
            }
            case 8: {
                return String.class;
            }
            case 9: {
                return String.class;
            }
            case 10: {
                return JClient.SendInvoiceRBGroup.class;
            }
            case 11: {
                return String.class;
            }
            case 12: {
                return String.class;
            }
            case 13: {
                return String.class;
            }
            case 14: {
                return String.class;
            }
            case 15: {
                return Date.class;
            }
            case 16: {
                return Date.class;
            }
            case 17: {
                return Date.class;
            }
            case 18: {
                return String.class;
            }
            case 19: {
                return String.class;
            }
            case 20: {
                return String.class;
            }
            case 21: {
                return Timestamp.class;
            }
            case 22: {
                return String.class;
            }
            case 23: {
                return String.class;
            }
            case 24: {
                return String.class;
            }
            case 25: {
                return String.class;
            }
            case 26: {
                return Integer.class;
            }
            case 27: {
                return String.class;
            }
            case 28: {
                return String.class;
            }
            case 29: {
                return String.class;
            }
            case 30: {
                return String.class;
            }
            case 31: {
                return Integer.class;
            }
            default: {
                return this.getColumnClassFromCharacteristics(columnIndex);
            }
        }
    }

    private Class getColumnClassFromCharacteristics(int col) {
        int newCol = this.fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1){
            return this.getColumnClassFromCharacteristic(this.flexFieldsList.get(newCol));
        }
        return String.class;
    }
    
    private Class getColumnClassFromCharacteristic(Characteristic ch) {
        switch (ch.getDatatype()){
            case 1: {
                return ABSDouble.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return Date.class;
            }
            case 5: {
                return String.class;
            }
            default: {
                return String.class;
            }
        }
    }
    
    /**
     * Only the columns listed get a property name; all others return an empty string.
     */
    @Override
    public String getColumnProperty(int columnIndex) {
        switch (columnIndex){
            case 0: {
                return "clientNumber";
            }
            case 1: {
                return "name";
            }
            case 6: {
                return "legacyCode";
            }
            case 7: {
                return "searchName";
            }
            case 8: {
                return "firstName";
            }
            case 10: {
                return "sendInvoiceTo";
            }
            case 11: {
                return "email";
            }
            case 12: {
                return "phoneNumber";
            }
            case 13: {
                return "mobilePhoneNumber";
            }
            case 14: {
                return "bankAccountNumber";
            }
            case 15: {
                return "flagStartDate";
            }
            case 16: {
                return "dateActive";
            }
            case 17: {
                return "dateInactive";
            }
            case 18: {
                return "remark";
            }
            case 19: {
                return "ibanNumber";
            }
            case 24: {
                return "flag.code";
            }
            case 26: {
                return "presortNumber";
            }
            case 30: {
                return "clientType";
            }
            default:
                return "";
        }
    }

    /**
     * Hiding is decided per setting; each column that is not special is left to the base class.
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == 30) // client's type
            return this.settingSpecialClients > 0;
        else if (columnIndex == 31) // client's total rent reservations
            return this.hasPWBRent;
        else if (columnIndex == 9) // client's gender
            return this.ssHIDEGENDERFIELD == 0;
        else
            return super.isColumnSuposeToShow(columnIndex);
    }
    
    private String getColumnNameFromCharacteristics(int col) {
        int newCol = this.fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1){
            return this.getColumnNameFromCharacteristics(this.flexFieldsList.get(newCol));
        }
        return "";
    }
    
    /**
     * Builds a header like "<lblFlexField> CODE-desc". When the description is missing or blank,
     * the "-desc" part is left off. For example, code "X1" with no description gives
     * "<lblFlexField> X1".
     */
    private String getColumnNameFromCharacteristics(Characteristic ch) {
        Language lang = ABSSettings.getCurrentLanguage();
        String desc = ch.getDescription( lang ) == null ? null : ch.getDescription( lang ).getDescription();
        if (desc != null && "".equals(desc.trim())) desc = null;
        desc = this.res.getString("lblFlexField") + " " + ch.getCode() + (desc != null ? "-"+desc : "");
        return desc;
    }

    private Object getValueAtFromCharacteristics(Client c, int col) {
        int newCol = this.fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1){
            return this.getValueAtFromCharacteristics(c, this.flexFieldsList.get(newCol));
        }
        return null;
    }

    /**
     * Converts a table column to an index in flexFieldsList. With 3 flex fields, column 33 gives
     * 1, and columns 31 and 35 give -1. It also gives -1 when the list is null or empty.
     */
    private int fromTableColumnToCharacteristicColumn(int col) {
        int newCol = col - ClientPrivatePersonTableModel.FIRST_COLUMN_NR_FOR_CHARS;
        if (this.flexFieldsList == null || this.flexFieldsList.isEmpty() || newCol < 0 || newCol >= this.flexFieldsList.size())
            return -1;
        return newCol;
    }

    /**
     * Returns the value of the first flex field on the client whose characteristic ID matches, or
     * null when there is none. For datatype 5 the stored value must be a
     * CharacteristicPredefValue, and its string is returned.
     */
    private Object getValueAtFromCharacteristics(Client c, Characteristic ch) {
        Object obj = null;
        List<DialogFlexFields> dffChars = c.getAllDialogFlexFields();
        if (dffChars != null && !dffChars.isEmpty()){
            Iterator<DialogFlexFields> it = dffChars.iterator();
            boolean found = false;
            while (it.hasNext() && !found){
                DialogFlexFields dff = it.next();
                if (dff.getCharacteristic().getID() == ch.getID()){
                    found = true;
                    if (ch.getDatatype() == 5){ // predefined values
                        obj = ((CharacteristicPredefValue)dff.getFlexObject().getValue()).getStringValue();
                    } else {
                        obj = dff.getFlexObject().getValue();
                    }
                }
            }
        }
        return obj;
    }

    /**
     * On failure the error goes to ExceptionHandler and flexFieldsList keeps its old value, which
     * is null on the first call.
     */
    private void readFlexFieldsFromDatabase() {
        // lazy read from database: if the content of this table model is used
        // then read the characteristics from the database
        if (!this.databaseRead){
            try {
                this.flexFieldsList = ProxyAppServer.getInstance().getGarmentMgr(this.dialogInfo).getAllFlexFieldsForDialog("Client");
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            } 
            this.databaseRead = true;
        }
    }

    /**
     * Triggers the flex field read when it has not happened yet. The count is 32 plus the number
     * of flex fields, for example 35 with 3 fields.
     */
    @Override
    public int getColumnCount() {
        this.readFlexFieldsFromDatabase();
        int chars = this.flexFieldsList != null ? this.flexFieldsList.size() : 0;
        return ClientPrivatePersonTableModel.FIRST_COLUMN_NR_FOR_CHARS + chars;
    }

}
