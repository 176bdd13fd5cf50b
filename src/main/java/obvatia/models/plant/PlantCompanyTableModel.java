/*
 * Table model for plant companies that adds ten columns to the four supplied by the
 * code-description base class: zip code, city, county, phone, fax, country, email, VAT number,
 * active flag and state. getColumnName, getColumnClass and getValueAt each handle indexes 4 to 13
 * themselves. They hand every other index to the superclass, so the base class decides columns 0
 * to 3 and out-of-range behaviour. Address fields and the country name are read through the
 * company's linked Address and Country objects.
 */
package obvatia.models.plant;

import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;
import obvatia.bl.plant.PlantCompany;
import obvatia.swing.table.ABSPOChildCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

public class PlantCompanyTableModel extends ABSPOChildCodeDescriptionTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    public PlantCompanyTableModel() {
        // The record name is the localised Company label from Plant_Res.
        setRecordName(res.getString("Company"));
    }

    /**
     * Four base columns plus the ten handled here. Adding a column on either side needs this total
     * updated.
     */
    public int getColumnCount() {
        return 14;
    }

    public String getColumnName(int col) {
        String columnName;

        switch (col) {

            //code  in super

            case 4:
                //zipcode
                columnName = res.getString("Zipcode");
                break;
            case 5:
                //city
                columnName = res.getString("City");
                break;
            case 6:
                //county
                columnName = res.getString("County");
                break;
            case 7:
                //phone number
                columnName = res.getString("Phone#");
                break;
            case 8:
                //fax number
                columnName = res.getString("Fax#");
                break;
            case 9:
                //country
                columnName = res.getString("Country");
                break;
            case 10:
                //email
                columnName = res.getString("Email");
                break;
            case 11:
                //VAT number
                columnName = res.getString("VATNumber");
                break;
            case 12:
                //active
                columnName = res.getString("Active");
                break;
            // State is column 13 even though it is an address field, like zip code, city and
            // county at 4 to 6.
            case 13:
                //state
                columnName = res.getString("State");
                break;
            // The default branch covers columns 0 to 3 and any index past 13, and the superclass
            // decides both.
            default:
                columnName = super.getColumnName(col);
        }
        return columnName;
    }

    public Class getColumnClass(int col) {

        Class columnClass;
        switch (col) {

            //columns 0 to 3 are in super

            case 4:
                //zipcode
                columnClass = String.class;
                break;
            case 5:
                //city
                columnClass = String.class;
                break;
            case 6:
                //county
                columnClass = String.class;
                break;
            case 7:
                //phone number
                columnClass = String.class;
                break;
            case 8:
                //fax number
                columnClass = String.class;
                break;
            case 9:
                //country
                columnClass = String.class;
                break;
            case 10:
                //email
                columnClass = String.class;
                break;
            case 11:
                //VAT number
                columnClass = String.class;
                break;
            // Reports Boolean, so the active column renders as a check box.
            case 12:
                //active
                columnClass = Boolean.class;
                break;
            case 13:
                //state
                columnClass = String.class;
                break;

            default:
                // Columns 0 to 3 take their classes from the base model.
                columnClass = super.getColumnClass(col);

        }
        return columnClass;
    }

    public Object getValueAt(int row, int col) {
        final PlantCompany plantcompany = (PlantCompany) getObjectAt(row);
        // A missing row object gives null for all columns, including the base ones, because the
        // superclass is never reached.
        if (plantcompany == null) {
            return null;
        }
        // Address and country are fetched on every cell read. Either may be null, and columns
        // drawn from a null one show null instead of throwing.
        final Address address = plantcompany.getAddress();
        final Country country = plantcompany.getCountry();

        Object value;

        switch (col) {
            //0 in super
            //1 in super

            case 4:
                //zipcode
                value = address == null ? null : address.getZipCode();
                break;
            case 5:
                //city
                value = address == null ? null : address.getCity();
                break;

            case 6:
                //county
                value = address == null ? null : address.getCounty();
                break;
            // Phone, fax, email and VAT number come straight from the company, so they need no
            // null guard here.
            case 7:
                //phone number
                value = plantcompany.getPhoneNo();
                break;
            case 8:
                //fax number
                value = plantcompany.getFaxNo();
                break;
            case 9:
                //country
                value = country == null ? null : country.getDescription();
                break;

            case 10:
                //email
                value = plantcompany.getEMail();
                break;

            case 11:
                //VAT number
                value = plantcompany.getVatNumber();
                break;

            case 12:
                //active
                value = plantcompany.isActive();
                break;

            case 13:
                //state
                value = address == null ? null : address.getState();
                break;

            default:
                // Columns 0 to 3, and anything past 13, come from the base model for the same row.
                value = super.getValueAt(row, col);

        }
        return value;
    }
}
