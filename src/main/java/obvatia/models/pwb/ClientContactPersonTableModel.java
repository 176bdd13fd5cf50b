/*
 * Read-only table of a client's contact persons, with thirteen columns. They cover number, name,
 * phone numbers, email, invoice-contact flag, contact type, address parts, editing user and
 * timestamp. A constraint registered at construction rejects a second person with the same number.
 * Contact type is shown through a four-option radio-button group model.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model for displaying list of ClientContactPersons<br>
 */
public class ClientContactPersonTableModel extends ABSPOChildTableModel {
    private ABSResourceBundle res;

    public ClientContactPersonTableModel() {
        res = ABSResourceBundle.getBundle("Client_Res");
        // Registers the duplicate-number rule with the inherited constraint list. The parent model
        // checks new or changed rows against it.
        addTableModelConstraint(new MyTableModelConstraint());
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        ClientContactPerson clientcontactperson = (ClientContactPerson)poChild;
        switch(col){
            case 0:
                return clientcontactperson.getNumber();
            case 1:
                return clientcontactperson.getName();
            case 2:
                return clientcontactperson.getPhone();
            case 3:
                return clientcontactperson.getMobilePhone();
            case 4:
                return clientcontactperson.getFax();
            case 5:
                return clientcontactperson.getEmail();
            case 6:
                // Boolean, so column 6 declares Boolean.class to match it.
                return clientcontactperson.isInvoiceContactPerson();
            case 7:
                return clientcontactperson.getContactType();
            case 8:
                // The address is optional. Street, zip code and city each return null instead of
                // failing when a person has no address.
                return clientcontactperson.getAddress() == null ? null : clientcontactperson.getAddress().getStreet();
            case 9:
                return clientcontactperson.getAddress() == null ? null : clientcontactperson.getAddress().getZipCode();
            case 10:
                return clientcontactperson.getAddress() == null ? null : clientcontactperson.getAddress().getCity();
            case 11:
                // Resolves the stored system user ID to a display name through the application
                // server proxy.
                return ProxyAppServer.getInstance().getSysUserName(clientcontactperson.getSystemUserID());
            case 12:
                return clientcontactperson.getTimestamp();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public String getColumnName(int col) {
        switch(col){
            case 0:
                return res.getString("Number1");
            case 1:
                return res.getString("Name");
            case 2:
                return res.getString("Phone");
            case 3:
                return res.getString("Mobile_Phone");
            case 4:
                return res.getString("Fax");
            case 5:
                return res.getString("Email");
            case 6:
                return res.getString("Invoice_Contact");
            case 7:
                return res.getString("Contact_Type");
            case 8:
                return res.getString("Address_Street");
            case 9:
                return res.getString("Address_Zip_Code");
            case 10:
                return res.getString("Address_City");
            case 11:
                return res.getString("System_User");
            case 12:
                return res.getString("Timestamp");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch(col){
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Boolean.class;
            case 7:
                // The contact type value from column 7 is typed as the radio-button group model.
                return ContactTypeRBGroup.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return Timestamp.class;
        }
        return String.class;
    }

    /**
     * Pairwise check used by the parent model. It passes when the two contact persons' numbers
     * compare unequal, so two persons sharing a number fail. The bundle's "There_is_another" text
     * is then the error message.
     */
    private class MyTableModelConstraint implements IABSTableModelConstraint{
        private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

        @Override
        public boolean check(Object po1, Object po2) {
            ClientContactPerson cp1 = (ClientContactPerson)po1;
            ClientContactPerson cp2 = (ClientContactPerson)po2;
            return cp1.getNumber() != cp2.getNumber();
        }

        @Override
        public String getErrorMessage() {
            return res.getString("There_is_another");
        }
    }
    
    /**
     * Provides the four contact type labels in this order: other, legal representative, family,
     * insurance company. Their position in the array is the option index.
     */
    public static class ContactTypeRBGroup extends ABSRBBtnGroupModel{
        private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

        public ContactTypeRBGroup() {
            configureABSRBBtnGroup(false, new String[]{ res.getString("Other"),
                                                        res.getString("Legal_representative"),
                                                        res.getString("Family"),
                                                        res.getString("Insurrance_company")});
        }
    }

}
