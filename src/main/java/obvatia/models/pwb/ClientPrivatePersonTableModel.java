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
        String string;
        switch (columnIndex){
            case 0: {
                string = this.res.getString("Number1");
                return string;
            }
            case 1: {
                string = this.res.getString("Name1");
                return string;
            }
            case 2: {
                string = this.res.getString("Department_Number");
                return string;
            }
            case 3: {
                string = this.res.getString("Department_Description");
                return string;
            }
            case 4: {
                string = this.res.getString("Distribution_Point");
                return string;
            }
            case 5: {
                string = this.res.getString("Distribution_Point1");
                return string;
            }
            case 6: {
                string = this.res.getString("Legacy_Code");
                return string;
            }
            case 7: {
                string = this.res.getString("Search_Name");
                return string;
            }
            case 8: {
                string = this.res.getString("First_Name");
                return string;
            }
            case 9: {
                string = this.res.getString("Gender");
                return string;
            }
            case 10: {
                string = this.res.getString("Send_Invoice_To");
                return string;
            }
            case 11: {
                string = this.res.getString("Email");
                return string;
            }
            case 12: {
                string = this.res.getString("Phone_Number");
                return string;
            }
            case 13: {
                string = this.res.getString("Mobile_Phone_Number");
                return string;
            }
            case 14: {
                string = this.res.getString("Bank_Account");
                return string;
            }
            case 15: {
                string = this.res.getString("Flag_Start_Date");
                return string;
            }
            case 16: {
                string = this.res.getString("Date_Active");
                return string;
            }
            case 17: {
                string = this.res.getString("Date_Inactive");
                return string;
            }
            case 18: {
                string = this.res.getString("Remark");
                return string;
            }
            case 19: {
                string = this.res.getString("Iban_Number");
                return string;
            }
            case 20: {
                string = this.res.getString("System_User1");
                return string;
            }
            case 21: {
                string = this.res.getString("Timestamp1");
                return string;
            }
            case 22: {
                string = this.res.getString("Delivery_Point_Code");
                return string;
            }
            case 23: {
                string = this.res.getString("Delivery_Point");
                return string;
            }
            case 24: {
                string = this.res.getString("Flag_Code");
                return string;
            }
            case 25: {
                string = this.res.getString("Flag_Description");
                return string;
            }
            case 26: {
                string = this.res.getString("Presort");
                return string;
            }
            case 27: {
                string = this.res.getString("invoiceCategoryCode");
                return string;
            }
            case 28: {
                string = this.res.getString("invoiceCategoryDesc");
                return string;
            }
            case 29: {
                string = this.res.getString("lblPublicServiceNr");
                return string;
            }
            case 30: {
                string = this.res.getString("lblClientType_Text");
                return string;
            }
            case 31: {
                string = this.res.getString("lblTotalRentedItems");
                return string;
            }
            default: {
                string = this.getColumnNameFromCharacteristics(columnIndex);
                return string;
            }
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        Class c;
        switch (columnIndex){
            case 0: {
                c = Long.class;
                return c;
            }
            case 1: {
                c = String.class;
                return c;
            }
            case 2: {
                c = Long.class;
                return c;
            }
            case 3: {
                c = String.class;
                return c;
            }
            case 4: {
                c = Long.class;
                return c;
            }
            case 5: {
                c = String.class;
                return c;
            }
            case 6: {
                c = String.class;
                return c;
            }
            case 7: {
                c = String.class;
                return c;
            }
            case 8: {
                c = String.class;
                return c;
            }
            case 9: {
                c = String.class;
                return c;
            }
            case 10: {
                c = JClient.SendInvoiceRBGroup.class;
                return c;
            }
            case 11: {
                c = String.class;
                return c;
            }
            case 12: {
                c = String.class;
                return c;
            }
            case 13: {
                c = String.class;
                return c;
            }
            case 14: {
                c = String.class;
                return c;
            }
            case 15: {
                c = Date.class;
                return c;
            }
            case 16: {
                c = Date.class;
                return c;
            }
            case 17: {
                c = Date.class;
                return c;
            }
            case 18: {
                c = String.class;
                return c;
            }
            case 19: {
                c = String.class;
                return c;
            }
            case 20: {
                c = String.class;
                return c;
            }
            case 21: {
                c = Timestamp.class;
                return c;
            }
            case 22: {
                c = String.class;
                return c;
            }
            case 23: {
                c = String.class;
                return c;
            }
            case 24: {
                c = String.class;
                return c;
            }
            case 25: {
                c = String.class;
                return c;
            }
            case 26: {
                c = Integer.class;
                return c;
            }
            case 27: {
                c = String.class;
                return c;
            }
            case 28: {
                c = String.class;
                return c;
            }
            case 29: {
                c = String.class;
                return c;
            }
            case 30: {
                c = String.class;
                return c;
            }
            case 31: {
                c = Integer.class;
                return c;
            }
            default: {
                c = this.getColumnClassFromCharacteristics(columnIndex);
                return c;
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
        Class c;
        switch (ch.getDatatype()){
            case 1: {
                c = ABSDouble.class;
                return c;
            }
            case 2: {
                c = String.class;
                return c;
            }
            case 3: {
                c = Date.class;
                return c;
            }
            case 5: {
                c = String.class;
                return c;
            }
            default: {
                c = String.class;
                return c;
            }
        }
    }
    
    /**
     * Only the columns listed get a property name; all others return an empty string.
     */
    @Override
    public String getColumnProperty(int columnIndex) {
        String s;
        switch (columnIndex){
            case 0: {
                s = "clientNumber";
                return s;
            }
            case 1: {
                s = "name";
                return s;
            }
            case 6: {
                s = "legacyCode";
                return s;
            }
            case 7: {
                s = "searchName";
                return s;
            }
            case 8: {
                s = "firstName";
                return s;
            }
            case 10: {
                s = "sendInvoiceTo";
                return s;
            }
            case 11: {
                s = "email";
                return s;
            }
            case 12: {
                s = "phoneNumber";
                return s;
            }
            case 13: {
                s = "mobilePhoneNumber";
                return s;
            }
            case 14: {
                s = "bankAccountNumber";
                return s;
            }
            case 15: {
                s = "flagStartDate";
                return s;
            }
            case 16: {
                s = "dateActive";
                return s;
            }
            case 17: {
                s = "dateInactive";
                return s;
            }
            case 18: {
                s = "remark";
                return s;
            }
            case 19: {
                s = "ibanNumber";
                return s;
            }
            case 24: {
                s = "flag.code";
                return s;
            }
            case 26: {
                s = "presortNumber";
                return s;
            }
            case 30: {
                s = "clientType";
                return s;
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
