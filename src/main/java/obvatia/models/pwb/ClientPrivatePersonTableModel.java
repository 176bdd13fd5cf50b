/*
 * Shows private-person clients in a table: a fixed set of client columns, followed by one extra
 * column per flex field (characteristic) defined for the "Client" dialog. getValueAt,
 * getColumnName and getColumnClass each switch over the ClientPrivatePersonTableColumns constants.
 * Any index that no case matches falls through to private helpers, which turn the index into a
 * position in flexFieldsList by subtracting FIRST_COLUMN_NR_FOR_CHARS. The flex field list is
 * fetched from the garment manager once, and getColumnCount derives the column total from it.
 * Settings read in the constructor decide whether the client type, total rented and gender columns
 * are shown, and an optional department limits which clients addObject accepts.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.SystemSettingValues;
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

public class ClientPrivatePersonTableModel extends ABSPOTableModel{
    
    /**
     * Supplies every fixed column header, the client type labels and the prefix used in flex field
     * headers.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
    
    /**
     * Optional filter used by addObject; while it is null, every object is added.
     */
    private Department department = null;
    
    /**
     * Value of the SPECIALCLIENTS setting; any value above zero makes the client type column
     * visible.
     */
    private int settingSpecialClients;
    
    /**
     * Value of the HIDEGENDERFIELD setting; the gender column is shown only when it equals
     * SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE.
     */
    private int ssHIDEGENDERFIELD;
    
    // first column number when there are "normal" columns and a set of
    // predefined flex fields columns
    public static final int FIRST_COLUMN_NR_FOR_CHARS = 32;
    
    /**
     * Characteristic at position i feeds table column FIRST_COLUMN_NR_FOR_CHARS + i; it stays null
     * if the first read throws.
     */
    private ArrayList<Characteristic> flexFieldsList;
    
    /**
     * Becomes true after the first read attempt, whether or not it succeeded, so the server is
     * queried at most once per model instance.
     */
    private boolean databaseRead;
    
    /**
     * Whether the PWBRENT module is installed; only then is the total rented column visible.
     */
    private boolean hasPWBRent;
    
    /**
     * Passed to the garment manager when the flex fields are fetched.
     */
    private DTODialogInfo dialogInfo;

    /**
     * Settings and module presence are read only here, so later changes on the server do not reach
     * an existing model. Flex fields are loaded eagerly, which means the lazy check in
     * getColumnCount normally finds them already read.
     */
    public ClientPrivatePersonTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        this.settingSpecialClients = ProxyAppServer.getInstance().getIntegerSettingValue("SPECIALCLIENTS");
        this.ssHIDEGENDERFIELD = ProxyAppServer.getInstance().getIntegerSettingValue("HIDEGENDERFIELD");
        this.hasPWBRent = ProxyAppServer.getInstance().hasModule(ABSModules.PWBRENT);
        this.readFlexFieldsFromDatabase();
    }
    
    /**
     * Affects only later addObject calls; rows already in the model are neither removed nor
     * rechecked.
     */
    public void setDepartment(Department department){
        this.department = department;
    }
    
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

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row is expected to be a ClientPrivatePerson; the cast fails for any other row
        // type.
        ClientPrivatePerson cpp = ((ClientPrivatePerson)getObjectAt(rowIndex));
        switch (columnIndex){
            case ClientPrivatePersonTableColumns.CLIENT_NUMBER: return cpp.getClientNumber();
            case ClientPrivatePersonTableColumns.CLIENT_NAME: return cpp.getName();
            case ClientPrivatePersonTableColumns.DEPARTMENT_NUMBER: return cpp.getDistributionPoint().getDepartment().getNumber();
            case ClientPrivatePersonTableColumns.DEPARTMENT_DESC: return cpp.getDistributionPoint().getDepartment().getDescription();
            case ClientPrivatePersonTableColumns.DISTRIBUTION_POINT_NUMBER: return cpp.getDistributionPoint().getDistributionPointNumber();
            case ClientPrivatePersonTableColumns.DISTRIBUTION_POINT_DESC: return cpp.getDistributionPoint().getDescription();
            case ClientPrivatePersonTableColumns.CLIENT_LEGACY_CODE: return cpp.getLegacyCode();
            case ClientPrivatePersonTableColumns.CLIENT_SEARCH_NAME: return cpp.getSearchName();
            case ClientPrivatePersonTableColumns.CLIENT_FIRST_NAME: return cpp.getFirstName();
            // The gender description is resolved in the current UI language on every call.
            case ClientPrivatePersonTableColumns.CLIENT_GENDER: return cpp.getGender().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case ClientPrivatePersonTableColumns.CLIENT_SEND_INVOICE_TO: return cpp.getBillingInfo().getSendInvoiceTo();
            case ClientPrivatePersonTableColumns.CLIENT_EMAIL: return cpp.getEmail();
            case ClientPrivatePersonTableColumns.CLIENT_PHONE_NUMBER: return cpp.getPhoneNumber();
            case ClientPrivatePersonTableColumns.CLIENT_MOBILE_PHONE_NUMBER: return cpp.getMobilePhoneNumber();
            case ClientPrivatePersonTableColumns.CLIENT_BANK_ACCOUNT: return cpp.getBillingInfo().getBankAccount();
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_START_DATE: return cpp.getFlagStartDate();
            case ClientPrivatePersonTableColumns.CLIENT_DATE_ACTIVE: return cpp.getDateActive();
            case ClientPrivatePersonTableColumns.CLIENT_DATE_INACTIVE: return cpp.getDateInactive();
            case ClientPrivatePersonTableColumns.CLIENT_REMARK: return cpp.getRemark();
            case ClientPrivatePersonTableColumns.CLIENT_IBAN_NUMBER: return cpp.getBillingInfo().getIbanNumber();
            // The stored user ID is converted to a name through the app server each time this cell
            // is asked for.
            case ClientPrivatePersonTableColumns.CLIENT_SYSTEM_USER: return ProxyAppServer.getInstance().getSysUserName(cpp.getSystemUserID());
            case ClientPrivatePersonTableColumns.CLIENT_TIMESTAMP: return cpp.getTimestamp();
            // Delivery point and flag are optional: the code and description cells are null when
            // the client has none.
            case ClientPrivatePersonTableColumns.CLIENT_DELIVERY_POINT_CODE: return cpp.getDeliveryPoint() == null ? null : cpp.getDeliveryPoint().getCode();
            case ClientPrivatePersonTableColumns.CLIENT_DELIVERY_POINT_DESC: return cpp.getDeliveryPoint() == null ? null : cpp.getDeliveryPoint().getDescription();
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_CODE: return cpp.getFlag() == null ? null : cpp.getFlag().getCode();
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_DESC: return cpp.getFlag() == null ? null : cpp.getFlag().getDescription(ABSSettings.getCurrentLanguage());
            case ClientPrivatePersonTableColumns.CLIENT_PRESORT_NUMBER: return cpp.getPresortNumber();
            // Both the billing info and its invoice category are checked, so either one missing
            // gives a null cell.
            case ClientPrivatePersonTableColumns.CLIENT_INVOICE_CATEGORY_CODE: return cpp.getBillingInfo() == null || cpp.getBillingInfo().getInvoiceCategory() == null ? null : cpp.getBillingInfo().getInvoiceCategory().getCode();
            case ClientPrivatePersonTableColumns.CLIENT_INVOICE_CATEGORY_DESC: return cpp.getBillingInfo() == null || cpp.getBillingInfo().getInvoiceCategory() == null ? null : cpp.getBillingInfo().getInvoiceCategory().getDescription();
            case ClientPrivatePersonTableColumns.CLIENT_PUBLIC_SERVICE_NUMBER: return cpp.getPublicServiceNumber();
            case ClientPrivatePersonTableColumns.CLIENT_TYPE: 
                // Client type codes 0 to 3 become localized labels from the resource bundle.
                switch(cpp.getClientType()){
                    case 0: return this.res.getString("lblNormalClient");
                    case 1: return this.res.getString("lblUnknownClient");
                    case 2: return this.res.getString("lblPoolClientDepartment");
                    case 3: return this.res.getString("lblPoolClientCustomer");
                    default: return cpp.getTotalRented();
                }
            case ClientPrivatePersonTableColumns.CLIENT_TOTAL_RENTED:
                return cpp.getTotalRented();
            // Indexes outside the fixed columns are treated as flex field columns; the result is
            // null when the index maps to no flex field.
            default: return this.getValueAtFromCharacteristics(cpp, columnIndex);
        }
    }
    
    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex){
            case ClientPrivatePersonTableColumns.CLIENT_NUMBER: {
                return this.res.getString("Number1");
            }
            case ClientPrivatePersonTableColumns.CLIENT_NAME: {
                return this.res.getString("Name1");
            }
            case ClientPrivatePersonTableColumns.DEPARTMENT_NUMBER: {
                return this.res.getString("Department_Number");
            }
            case ClientPrivatePersonTableColumns.DEPARTMENT_DESC: {
                return this.res.getString("Department_Description");
            }
            case ClientPrivatePersonTableColumns.DISTRIBUTION_POINT_NUMBER: {
                return this.res.getString("Distribution_Point");
            }
            case ClientPrivatePersonTableColumns.DISTRIBUTION_POINT_DESC: {
                return this.res.getString("Distribution_Point1");
            }
            case ClientPrivatePersonTableColumns.CLIENT_LEGACY_CODE: {
                return this.res.getString("Legacy_Code");
            }
            case ClientPrivatePersonTableColumns.CLIENT_SEARCH_NAME: {
                return this.res.getString("Search_Name");
            }
            case ClientPrivatePersonTableColumns.CLIENT_FIRST_NAME: {
                return this.res.getString("First_Name");
            }
            case ClientPrivatePersonTableColumns.CLIENT_GENDER: {
                return this.res.getString("Gender");
            }
            case ClientPrivatePersonTableColumns.CLIENT_SEND_INVOICE_TO: {
                return this.res.getString("Send_Invoice_To");
            }
            case ClientPrivatePersonTableColumns.CLIENT_EMAIL: {
                return this.res.getString("Email");
            }
            case ClientPrivatePersonTableColumns.CLIENT_PHONE_NUMBER: {
                return this.res.getString("Phone_Number");
            }
            case ClientPrivatePersonTableColumns.CLIENT_MOBILE_PHONE_NUMBER: {
                return this.res.getString("Mobile_Phone_Number");
            }
            case ClientPrivatePersonTableColumns.CLIENT_BANK_ACCOUNT: {
                return this.res.getString("Bank_Account");
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_START_DATE: {
                return this.res.getString("Flag_Start_Date");
            }
            case ClientPrivatePersonTableColumns.CLIENT_DATE_ACTIVE: {
                return this.res.getString("Date_Active");
            }
            case ClientPrivatePersonTableColumns.CLIENT_DATE_INACTIVE: {
                return this.res.getString("Date_Inactive");
            }
            case ClientPrivatePersonTableColumns.CLIENT_REMARK: {
                return this.res.getString("Remark");
            }
            case ClientPrivatePersonTableColumns.CLIENT_IBAN_NUMBER: {
                return this.res.getString("Iban_Number");
            }
            case ClientPrivatePersonTableColumns.CLIENT_SYSTEM_USER: {
                return this.res.getString("System_User1");
            }
            case ClientPrivatePersonTableColumns.CLIENT_TIMESTAMP: {
                return this.res.getString("Timestamp1");
            }
            case ClientPrivatePersonTableColumns.CLIENT_DELIVERY_POINT_CODE: {
                return this.res.getString("Delivery_Point_Code");
            }
            case ClientPrivatePersonTableColumns.CLIENT_DELIVERY_POINT_DESC: {
                return this.res.getString("Delivery_Point");
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_CODE: {
                return this.res.getString("Flag_Code");
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_DESC: {
                return this.res.getString("Flag_Description");
            }
            case ClientPrivatePersonTableColumns.CLIENT_PRESORT_NUMBER: {
                return this.res.getString("Presort");
            }
            case ClientPrivatePersonTableColumns.CLIENT_INVOICE_CATEGORY_CODE: {
                return this.res.getString("invoiceCategoryCode");
            }
            case ClientPrivatePersonTableColumns.CLIENT_INVOICE_CATEGORY_DESC: {
                return this.res.getString("invoiceCategoryDesc");
            }
            case ClientPrivatePersonTableColumns.CLIENT_PUBLIC_SERVICE_NUMBER: {
                return this.res.getString("lblPublicServiceNr");
            }
            case ClientPrivatePersonTableColumns.CLIENT_TYPE: {
                return this.res.getString("lblClientType_Text");
            }
            case ClientPrivatePersonTableColumns.CLIENT_TOTAL_RENTED: {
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
            case ClientPrivatePersonTableColumns.CLIENT_NUMBER: {
                return Long.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_NAME: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.DEPARTMENT_NUMBER: {
                return Long.class;
            }
            case ClientPrivatePersonTableColumns.DEPARTMENT_DESC: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.DISTRIBUTION_POINT_NUMBER: {
                return Long.class;
            }
            case ClientPrivatePersonTableColumns.DISTRIBUTION_POINT_DESC: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_LEGACY_CODE: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_SEARCH_NAME: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_FIRST_NAME: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_GENDER: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_SEND_INVOICE_TO: {
                // Typed as the JClient send-invoice group class rather than a plain value type, so
                // a renderer registered for that class can display it.
                return JClient.SendInvoiceRBGroup.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_EMAIL: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_PHONE_NUMBER: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_MOBILE_PHONE_NUMBER: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_BANK_ACCOUNT: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_START_DATE: {
                return Date.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_DATE_ACTIVE: {
                return Date.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_DATE_INACTIVE: {
                return Date.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_REMARK: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_IBAN_NUMBER: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_SYSTEM_USER: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_TIMESTAMP: {
                return Timestamp.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_DELIVERY_POINT_CODE: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_DELIVERY_POINT_DESC: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_CODE: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_DESC: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_PRESORT_NUMBER: {
                return Integer.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_INVOICE_CATEGORY_CODE: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_INVOICE_CATEGORY_DESC: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_PUBLIC_SERVICE_NUMBER: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_TYPE: {
                return String.class;
            }
            case ClientPrivatePersonTableColumns.CLIENT_TOTAL_RENTED: {
                return Integer.class;
            }
            default: {
                return this.getColumnClassFromCharacteristics(columnIndex);
            }
        }
    }

    /**
     * Returns String.class for any index that does not map to a flex field.
     */
    private Class getColumnClassFromCharacteristics(int col) {
        int newCol = this.fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1){
            return this.getColumnClassFromCharacteristic(this.flexFieldsList.get(newCol));
        }
        return String.class;
    }
    
    /**
     * Datatype 1 maps to ABSDouble and 3 to Date. Datatype 5 (predefined values) maps to String
     * because getValueAtFromCharacteristics returns the chosen value's string form. Datatype 2 and
     * every other code also map to String.
     */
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
    
    @Override
    public String getColumnProperty(int columnIndex) {
        switch (columnIndex){
            case ClientPrivatePersonTableColumns.CLIENT_NUMBER: {
                return "clientNumber";
            }
            case ClientPrivatePersonTableColumns.CLIENT_NAME: {
                return "name";
            }
            case ClientPrivatePersonTableColumns.CLIENT_LEGACY_CODE: {
                return "legacyCode";
            }
            case ClientPrivatePersonTableColumns.CLIENT_SEARCH_NAME: {
                return "searchName";
            }
            case ClientPrivatePersonTableColumns.CLIENT_FIRST_NAME: {
                return "firstName";
            }
            case ClientPrivatePersonTableColumns.CLIENT_SEND_INVOICE_TO: {
                return "sendInvoiceTo";
            }
            case ClientPrivatePersonTableColumns.CLIENT_EMAIL: {
                return "email";
            }
            case ClientPrivatePersonTableColumns.CLIENT_PHONE_NUMBER: {
                return "phoneNumber";
            }
            case ClientPrivatePersonTableColumns.CLIENT_MOBILE_PHONE_NUMBER: {
                return "mobilePhoneNumber";
            }
            case ClientPrivatePersonTableColumns.CLIENT_BANK_ACCOUNT: {
                return "bankAccountNumber";
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_START_DATE: {
                return "flagStartDate";
            }
            case ClientPrivatePersonTableColumns.CLIENT_DATE_ACTIVE: {
                return "dateActive";
            }
            case ClientPrivatePersonTableColumns.CLIENT_DATE_INACTIVE: {
                return "dateInactive";
            }
            case ClientPrivatePersonTableColumns.CLIENT_REMARK: {
                return "remark";
            }
            case ClientPrivatePersonTableColumns.CLIENT_IBAN_NUMBER: {
                return "ibanNumber";
            }
            case ClientPrivatePersonTableColumns.CLIENT_FLAG_CODE: {
                return "flag.code";
            }
            case ClientPrivatePersonTableColumns.CLIENT_PRESORT_NUMBER: {
                return "presortNumber";
            }
            case ClientPrivatePersonTableColumns.CLIENT_TYPE: {
                return "clientType";
            }
            default:
                return "";
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == ClientPrivatePersonTableColumns.CLIENT_TYPE) // client's type
            return this.settingSpecialClients > 0;
        else if (columnIndex == ClientPrivatePersonTableColumns.CLIENT_TOTAL_RENTED) // client's total rent reservations
            return this.hasPWBRent;
        else if (columnIndex == ClientPrivatePersonTableColumns.CLIENT_GENDER) // client's gender
            return this.ssHIDEGENDERFIELD == SystemSettingValues.SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE;
        else
            return super.isColumnSuposeToShow(columnIndex);
    }
    
    /**
     * Returns an empty header for an index that maps to no flex field.
     */
    private String getColumnNameFromCharacteristics(int col) {
        int newCol = this.fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1){
            return this.getColumnNameFromCharacteristics(this.flexFieldsList.get(newCol));
        }
        return "";
    }
    
    /**
     * The header is the "lblFlexField" label, a space, the code, then "-" and the description when
     * it is not blank. For example, code "C7" with description "Size" gives "<label> C7-Size",
     * while a description of "  " gives just "<label> C7".
     */
    private String getColumnNameFromCharacteristics(Characteristic ch) {
        Language lang = ABSSettings.getCurrentLanguage();
        // The description is null when the characteristic has none for the current language.
        String desc = ch.getDescription( lang ) == null ? null : ch.getDescription( lang ).getDescription();
        if (desc != null && "".equals(desc.trim())) desc = null;
        desc = this.res.getString("lblFlexField") + " " + ch.getCode() + (desc != null ? "-"+desc : "");
        return desc;
    }

    /**
     * Returns null for an index that maps to no flex field, so the cell stays empty.
     */
    private Object getValueAtFromCharacteristics(Client c, int col) {
        int newCol = this.fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1){
            return this.getValueAtFromCharacteristics(c, this.flexFieldsList.get(newCol));
        }
        return null;
    }

    /**
     * Example with 3 flex fields: column 33 gives 1, column 35 gives 3, which is not below the
     * size, so -1, and column 10 gives -22, so -1. The result is also -1 when the list is null or
     * empty.
     */
    private int fromTableColumnToCharacteristicColumn(int col) {
        int newCol = col - ClientPrivatePersonTableModel.FIRST_COLUMN_NR_FOR_CHARS;
        if (this.flexFieldsList == null || this.flexFieldsList.isEmpty() || newCol < 0 || newCol >= this.flexFieldsList.size())
            return -1;
        return newCol;
    }

    /**
     * Scans the client's dialog flex fields in order and stops at the first one whose
     * characteristic ID matches. The result is null when the client has no flex fields or none of
     * them match.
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
                        // For predefined-value characteristics, the stored value is a
                        // CharacteristicPredefValue, and its string value is shown instead of the
                        // object.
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
     * Any exception goes to ExceptionHandler and is not rethrown; on a first failed call
     * flexFieldsList stays null, which yields zero flex columns.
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
            // Placed outside the try so that a failed read is also marked as done and is not
            // retried.
            this.databaseRead = true;
        }
    }

    @Override
    public int getColumnCount() {
        this.readFlexFieldsFromDatabase();
        int chars = this.flexFieldsList != null ? this.flexFieldsList.size() : 0;
        return ClientPrivatePersonTableModel.FIRST_COLUMN_NR_FOR_CHARS + chars;
    }

}
