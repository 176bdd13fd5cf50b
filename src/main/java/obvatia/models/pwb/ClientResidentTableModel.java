/*
 * Supplies a read-only Swing table of client residents, one ClientResident per row: 38 fixed
 * columns (indices 0 to 37) followed by one column per flex-field characteristic, loaded once from
 * the garment manager for the "Client" dialog. getValueAt, getColumnName, getColumnClass and
 * isColumnSuposeToShow share the same index layout, so adding or moving a fixed column means
 * changing all of them and the offset 38 used by getColumnCount and
 * fromTableColumnToCharacteristicColumn. Module flags and integer settings are read from the
 * application server once in the constructor, while linenPerClientRoom can be changed later
 * through its setter. An optional department, set before rows are added, limits which residents
 * addObject accepts.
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
import obvatia.bl.pwb.ClientResident;
import obvatia.forms.pwb.JClient;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class ClientResidentTableModel extends ABSPOTableModel {

    /**
     * Localised column headers and client-type labels all come from the Client_Res bundle; the
     * field is transient, so it is excluded from serialisation.
     */
    private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
    /**
     * When non-null, addObject keeps only residents whose room belongs to a department with this
     * ID; null means no filtering.
     */
    private Department department = null;

    private boolean hasSELFPAYINGCLIENTS;
    private boolean hasLINENPERCLIENTROOM;
    private int settingSpecialClients;
    private List<Characteristic> flexFieldsList;
    /**
     * Set after the first load attempt whether or not it succeeded, so the flex-field list is
     * fetched at most once per model instance.
     */
    private boolean databaseRead;
    private boolean hasPWBRent;
    private DTODialogInfo dialogInfo;
    /**
     * Compared with 1 in isColumnSuposeToShow to decide whether the client-type column is shown.
     */
    private int linenPerClientRoom;
    /**
     * Gender column visibility setting; the column shows only when this equals
     * SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE.
     */
    private int ssHIDEGENDERFIELD;

    /**
     * Reads the SELFPAYINGCLIENTS, LINENPERCLIENTROOM and PWBRENT module flags and the
     * SPECIALCLIENTS and HIDEGENDERFIELD settings once, so later server-side changes are not seen
     * by this instance.
     */
    public ClientResidentTableModel(DTODialogInfo dialogInfo, int linenPerClientRoom) {
        this.dialogInfo = dialogInfo;
        this.linenPerClientRoom = linenPerClientRoom;
        hasSELFPAYINGCLIENTS = ProxyAppServer.getInstance().hasModule(ABSModules.SELFPAYINGCLIENTS);
        hasLINENPERCLIENTROOM = ProxyAppServer.getInstance().hasModule(ABSModules.LINENPERCLIENTROOM);
        settingSpecialClients = ProxyAppServer.getInstance().getIntegerSettingValue("SPECIALCLIENTS");
        hasPWBRent = ProxyAppServer.getInstance().hasModule(ABSModules.PWBRENT);
        ssHIDEGENDERFIELD = ProxyAppServer.getInstance().getIntegerSettingValue("HIDEGENDERFIELD");
        // Loads flex fields up front so the column count is known before the table first asks;
        // dialogInfo must already be assigned because the garment manager is obtained with it.
        readFlexFieldsFromDatabase();
    }

    /**
     * Only affects objects added afterwards; rows already in the model are not filtered again.
     */
    public void setDepartment(Department department) {
        this.department = department;
    }

    @Override
    public void addObject(Object obj) {
        // Without a department filter every object is accepted unchanged.
        if (department == null) {
            super.addObject(obj);
        } else {
            ClientResident cr = (ClientResident) obj;
            // Compares by department ID, not by reference: with the filter set to department ID 7,
            // a resident whose room lies in department 7 is added and one in department 8 is
            // silently dropped. Objects passed here must be ClientResident instances with a room
            // and department set, or the cast or the chained getters throw.
            if (cr.getDepartmentRoom().getDepartment().getID() == department.getID()) {
                super.addObject(obj);
            }
        }
    }

    /**
     * Maps each fixed column index to one resident property; indices 38 and above fall to the
     * default branch and are resolved against the loaded flex fields.
     */
    @Override
    public Object getValueAt(int row, int col) {
        ClientResident clientResident = (ClientResident) this.getObjectAt(row);
        Object value;

        switch (col) {
            case 0:
                value = clientResident.getClientNumber();
                break;
            case 1:
                value = clientResident.getName();
                break;
            case 2:
                value = clientResident.getAdminNumber();
                break;
            case 3:
                value = clientResident.getDepartmentRoom().getRoomNumber();
                break;
            case 4:
                // Category code and description (columns 4 and 5) are null when the resident has
                // no category.
                value = clientResident.getClientCategory() != null ? clientResident.getClientCategory().getCategoryCode() : null;
                break;
            case 5:
                value = clientResident.getClientCategory() != null ? clientResident.getClientCategory().getDescription() : null;
                break;
            case 6:
                value = clientResident.getLabelName();
                break;
            case 7:
                value = clientResident.getBirthDate();
                break;
            case 8:
                value = clientResident.getDeceseadDate();
                break;
            case 9:
                value = clientResident.getLegacyCode();
                break;
            case 10:
                value = clientResident.getSearchName();
                break;
            case 11:
                value = clientResident.getFirstName();
                break;
            case 12:
                value = clientResident.getGender().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 13:
                // The billing-derived columns (13, 17, 22, 30, 31 and 33) tolerate a missing
                // billing-info object, and the invoice-category columns also tolerate a missing
                // category.
                value = clientResident.getBillingInfo() != null ? clientResident.getBillingInfo().getSendInvoiceTo() : null;
                break;
            case 14:
                value = clientResident.getEmail();
                break;
            case 15:
                value = clientResident.getPhoneNumber();
                break;
            case 16:
                value = clientResident.getMobilePhoneNumber();
                break;
            case 17:
                value = clientResident.getBillingInfo() != null ? clientResident.getBillingInfo().getBankAccount() : null;
                break;
            case 18:
                value = clientResident.getFlagStartDate();
                break;
            case 19:
                value = clientResident.getDateActive();
                break;
            case 20:
                value = clientResident.getDateInactive();
                break;
            case 21:
                value = clientResident.getRemark();
                break;
            case 22:
                value = clientResident.getBillingInfo() != null ? clientResident.getBillingInfo().getIbanNumber() : null;
                break;
            case 23:
                // Converts the stored system-user ID into a user name through the application
                // server on every call; column 36 does the same for the creating user.
                value = ProxyAppServer.getInstance().getSysUserName(clientResident.getSystemUserID());
                break;
            case 24:
                value = clientResident.getTimestamp();
                break;
            case 25:
                value = clientResident.getFlag() != null ? clientResident.getFlag().getCode() : null;
                break;
            case 26:
                value = clientResident.getFlag() != null ? clientResident.getFlag().getDescription(ABSSettings.getCurrentLanguage()) : null;
                break;
            case 27:
                value = clientResident.getDepartmentRoom().getDepartment().getNumber();
                break;
            case 28:
                value = clientResident.getDepartmentRoom().getDepartment().getDescription();
                break;
            case 29:
                value = clientResident.getPresortNumber();
                break;
            case 30:
                value = clientResident.getBillingInfo() != null && clientResident.getBillingInfo().getInvoiceCategory() != null ? clientResident.getBillingInfo().getInvoiceCategory().getCode() : null;
                break;
            case 31:
                value = clientResident.getBillingInfo() != null && clientResident.getBillingInfo().getInvoiceCategory() != null ? clientResident.getBillingInfo().getInvoiceCategory().getDescription() : null;
                break;
            case 32:
                value = clientResident.getPublicServiceNumber();
                break;
            case 33:
                // Without billing info the self-payment column yields the integer 0 rather than
                // null.
                value = clientResident.getBillingInfo() != null ? clientResident.getBillingInfo().getSelfPayment() : 0;
                break;
            case 34:
                // The numeric client type is shown as a localised label; getClientTypeResource
                // holds the mapping.
                value = getClientTypeResource(clientResident.getClientType());
                break;
            case 35:
                value = clientResident.getTotalRented();
                break;
            case 36:
                value = ProxyAppServer.getInstance().getSysUserName(clientResident.getCreationSystemUserID());
                break;
            case 37:
                value = clientResident.getCreationTimestamp();
                break;
            default:
                // The resident is passed as a Client here, so flex-field values are looked up
                // among the client's dialog flex fields.
                value = getValueAtFromCharacteristics(clientResident, col);
                break;
        }

        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Triggers the one-time flex-field load if it has not happened yet and returns at once
        // afterwards. If loading failed, flexFieldsList stays null and only the 38 fixed columns
        // are reported; with 3 flex fields the count is 41, the extra columns sitting at indices
        // 38 to 40.
        readFlexFieldsFromDatabase();
        int flexColumns = flexFieldsList != null ? flexFieldsList.size() : 0;
        // 38 fixed columns followed by one column per flex field
        return 38 + flexColumns;
    }

    /**
     * Header text for each fixed column comes from the resource bundle; flex columns get a
     * generated name built from the characteristic's code and description.
     */
    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("Number");
                break;
            case 1:
                name = res.getString("Name1");
                break;
            case 2:
                name = res.getString("Admin_Number1");
                break;
            case 3:
                name = res.getString("Room1");
                break;
            case 4:
                name = res.getString("Client_Category");
                break;
            case 5:
                name = res.getString("Client_Category1");
                break;
            case 6:
                name = res.getString("Label_Name");
                break;
            case 7:
                name = res.getString("Birth_Date");
                break;
            case 8:
                name = res.getString("lblDeceseadDate_Text");
                break;
            case 9:
                name = res.getString("Legacy_Code1");
                break;
            case 10:
                name = res.getString("Search_Name");
                break;
            case 11:
                name = res.getString("First_Name1");
                break;
            case 12:
                name = res.getString("Gender");
                break;
            case 13:
                name = res.getString("Send_Invoice_To");
                break;
            case 14:
                name = res.getString("Email1");
                break;
            case 15:
                name = res.getString("Phone_Number1");
                break;
            case 16:
                name = res.getString("Mobile_Phone_Number");
                break;
            case 17:
                name = res.getString("Bank_Account");
                break;
            case 18:
                name = res.getString("Flag_Start_Date");
                break;
            case 19:
                name = res.getString("Date_Active1");
                break;
            case 20:
                name = res.getString("Date_Inactive");
                break;
            case 21:
                name = res.getString("Remark1");
                break;
            case 22:
                name = res.getString("Iban_Number");
                break;
            case 23:
                name = res.getString("System_User1");
                break;
            case 24:
                name = res.getString("Timestamp1");
                break;
            case 25:
                name = res.getString("Flag");
                break;
            case 26:
                name = res.getString("Flag_Description1");
                break;
            case 27:
                name = res.getString("Department1");
                break;
            case 28:
                name = res.getString("Department2"); //Description
                break;
            case 29:
                name = res.getString("Presort");
                break;
            case 30:
                name = res.getString("invoiceCategoryCode");
                break;
            case 31:
                name = res.getString("invoiceCategoryDesc");
                break;
            case 32:
                name = res.getString("lblPublicServiceNr");
                break;
            case 33:
                name = res.getString("colSelfPayment");
                break;
            case 34:
                name = res.getString("lblClientType_Text");
                break;
            case 35:
                name = res.getString("lblTotalRentedItems");
                break;
            case 36:
                name = res.getString("lblCreationSystemUser");
                break;
            case 37:
                name = res.getString("lblCreationTimestamp");
                break;
            default:
                name = getColumnNameFromCharacteristics(col);
                break;
        }
        return name;
    }

    /**
     * Reports the value class of each column; columns 13 and 33 report the JClient radio-button
     * group classes rather than the type of the value getValueAt returns.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case(0):
                columnClass = Long.class;
                break;
            case(1):
            case(2):
            case(3):
            case(4):
            case(5):
            case(6):
            case(9):
            case(10):
            case(11):
            case(12):
            case(14):
            case(15):
            case(16):
            case(17): //Bank_Account
            case(21):
            case(22):
            case(23):
            case(25):
            case(26):
            case(27):
            case(28):
            case(30):
            case(31):
            case(34):
            case(36):
                columnClass = String.class;
                break;
            case(7):
            case(8):
            case(18): //Start Date
            case(19):
            case(20):
                columnClass = Date.class;
                break;
            case(13):  //Send Invoice to
                columnClass = JClient.SendInvoiceRBGroup.class;
                break;
            case(24):
            case(37):
                columnClass = Timestamp.class;
                break;
            case(29):
            case(35):
                columnClass = Integer.class;
                break;
            case(33):
                columnClass = JClient.SelfPaymentRBGroup.class;
                break;
            default:
                columnClass = getColumnClassFromCharacteristics(col);
                break;
        }
        return columnClass;
    }

    /**
     * Falls back to String for any index outside the flex range, including when no flex fields
     * were loaded.
     */
    private Class<?> getColumnClassFromCharacteristics(int col) {
        int newCol = fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1) {
            return getColumnClassFromCharacteristic(flexFieldsList.get(newCol));
        }
        return String.class;
    }

    /**
     * Chooses the column class from the characteristic's datatype: 1 gives ABSDouble, 3 gives
     * Date, and every other datatype, 2 and 5 included, gives String.
     */
    private Class<?> getColumnClassFromCharacteristic(Characteristic characteristic) {
        Class columnClass;
        switch (characteristic.getDatatype()) {
            case 1:
                columnClass = ABSDouble.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Date.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    /**
     * Returns a property path for the columns that have one, such as the nested path flag.code for
     * column 25; every other column, each flex column included, gets the empty string.
     */
    @Override
    public String getColumnProperty(int col) {
        String property;
        switch (col) {
            case 0: //Number
                property = "clientNumber";
                break;
            case 1:
                property = "name";
                break;
            case 9:
                property = "legacyCode";
                break; //Legacy Code
            case 10:
                property = "searchName";
                break; //Search Name
            case 11:
                property = "firstName";
                break; //First Name
            case 13:
                property = "sendInvoiceTo";
                break; //Send Invoice To
            case 14:
                property = "email";
                break; //Email
            case 15:
                property = "phoneNumber";
                break; //Phone Number
            case 16:
                property = "mobilePhoneNumber";
                break; //Mobile Phone Number 
            case 17:
                property = "bankAccountNumber";
                break; //Bank Account
            case 18:
                property = "flagStartDate";
                break; //Flag Start Date
            case 19:
                property = "dateActive";
                break; //Date Active
            case 20:
                property = "dateInactive";
                break; //Date Inactive
            case 21:
                property = "remark";
                break; //Remark
            case 22:
                property = "ibanNumber";
                break; //Iban Number
            case 25:
                property = "flag.code";
                break; //Flag
            case 29:
                property = "presortNumber";
                break; //Presort
            case 34: //clientType
                property = "clientType";
                break;
            default:
                property = "";
                break;
        }
        return property;
    }

    /**
     * Visibility of columns 12, 33, 34 and 35 depends on the modules and settings read in the
     * constructor; all other columns defer to the base class.
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        boolean show;
        switch (columnIndex) {
            case 12: //Gender
                show = ssHIDEGENDERFIELD == SystemSettingValues.SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE;
                break;
            case 33:
                show = hasSELFPAYINGCLIENTS;
                break;
            case 34:
                // Shown if SPECIALCLIENTS is positive, or if the LINENPERCLIENTROOM module is
                // present and linenPerClientRoom is 1. For example, setting 0 with the module
                // present and linenPerClientRoom 2 hides the column; changing it to 1 through the
                // setter shows it on the next call.
                show = settingSpecialClients > 0 || (hasLINENPERCLIENTROOM && getLinenPerClientRoom() == 1);
                break;
            case 35:
                show = hasPWBRent;
                break;
            default:
                show = super.isColumnSuposeToShow(columnIndex);
                break;
        }
        return show;
    }

    /**
     * Returns the empty string when the column does not map to a loaded flex field.
     */
    private String getColumnNameFromCharacteristics(int col) {
        String colName = "";
        int newCol = fromTableColumnToCharacteristicColumn(col);
        if (fromTableColumnToCharacteristicColumn(col) != -1) {
            colName = getColumnNameFromCharacteristics(flexFieldsList.get(newCol));
        }
        return colName;
    }

    /**
     * Builds a header from the flex-field label, a space and the characteristic code, plus a
     * hyphen and the description when one exists in the current language.
     */
    private String getColumnNameFromCharacteristics(Characteristic characteristic) {
        Language lang = ABSSettings.getCurrentLanguage();
        String desc = characteristic.getDescription(lang) == null ? null : characteristic.getDescription(lang).getDescription();
        // A blank or whitespace-only description counts as absent, so no trailing hyphen is added:
        // code C1 with description Size gives the label followed by C1-Size, while a description
        // of only spaces gives the label followed by C1.
        if (desc != null && "".equals(desc.trim())) {
            desc = null;
        }
        return res.getString("lblFlexField") + " " + characteristic.getCode()
                + ((desc != null) ? "-" + desc : "");
    }

    /**
     * Returns null for columns that do not map to a loaded flex field.
     */
    private Object getValueAtFromCharacteristics(Client client, int col) {
        Object obj = null;
        int newCol = fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1) {
            obj = getValueAtFromCharacteristics(client, flexFieldsList.get(newCol));
        }
        return obj;
    }

    /**
     * Converts a table column index into a position in flexFieldsList by subtracting the 38 fixed
     * columns, returning -1 when the list is null or empty or the result is out of range. With 3
     * flex fields, column 40 gives 2 and column 41 gives -1.
     */
    private int fromTableColumnToCharacteristicColumn(int col) {
        int newCol = col - 38;
        if ((flexFieldsList != null && !flexFieldsList.isEmpty()) && newCol >= 0 && newCol < flexFieldsList.size()) {
            return newCol;
        }
        return -1;
    }

    /**
     * Scans the client's dialog flex fields in order for one whose characteristic ID matches and
     * returns its value; the result is null if the client has no flex fields or none match.
     */
    private Object getValueAtFromCharacteristics(Client client, Characteristic characteristic) {
        Object obj = null;
        List<DialogFlexFields> dffChars = client.getAllDialogFlexFields();
        if (dffChars != null && !dffChars.isEmpty()) {
            DialogFlexFields dff;
            Iterator<DialogFlexFields> it = dffChars.iterator();
            boolean found = false;
            Object value;
            dff = null;

            // The found flag ends the loop at the first match, so a later entry for the same
            // characteristic is ignored.
            while (it.hasNext() && !found) {
                dff = it.next();
                if (dff.getCharacteristic().getID() == characteristic.getID()) {
                    found = true;
                    switch (characteristic.getDatatype()) {
                        case 1:
                            value = dff.getFlexObject().getValue();
                            break;
                        case 2:
                            value = dff.getFlexObject().getValue();
                            break;
                        case 3:
                            value = dff.getFlexObject().getValue();
                            break;
                        case 5:
                            // Datatype 5 values are CharacteristicPredefValue objects and are
                            // reduced to their string value; every other datatype returns the
                            // stored value as is.
                            value = ((CharacteristicPredefValue) dff.getFlexObject().getValue()).getStringValue();
                            break;
                        default:
                            value = dff.getFlexObject().getValue();
                            break;
                    }
                    obj = value;
                }
            }

        }
        return obj;
    }

    /**
     * Loads the flex-field characteristics for the Client dialog at most once. An exception goes
     * to ExceptionHandler and the model continues with whatever flexFieldsList held, which is null
     * on the first call.
     */
    private void readFlexFieldsFromDatabase() {
        if (!databaseRead) {
            try {
                flexFieldsList = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllFlexFieldsForDialog("Client");
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
            // Set outside the try, so a failed load is not retried on each getColumnCount call.
            databaseRead = true;
        }
    }

    /**
     * Maps client types 0 to 4 to localised labels; any other value yields null.
     */
    private String getClientTypeResource(int type) {
        String name;
        switch (type) {
            case 0:
                name = res.getString("lblNormalClient");
                break;
            case 1:
                name = res.getString("lblUnknownClient");
                break;
            case 2:
                name = res.getString("lblPoolClientDepartment");
                break;
            case 3:
                name = res.getString("lblPoolClientCustomer");
                break;
            case 4:
                name = res.getString("lblDummyClient");
                break;
            default:
                name = null;
                break;
        }
        return name;
    }

    public int getLinenPerClientRoom() {
        return linenPerClientRoom;
    }

    /**
     * Takes effect on the next visibility check of column 34, because isColumnSuposeToShow reads
     * the value through the getter each time.
     */
    public void setLinenPerClientRoom(int linenPerClientRoom) {
        this.linenPerClientRoom = linenPerClientRoom;
    }


}
