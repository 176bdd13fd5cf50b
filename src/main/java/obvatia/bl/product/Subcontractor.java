/*
 * Holds a subcontractor's contact data (address, country, name, number, e-mail, fax, phone and web
 * site), its active and inactive dates and a list of TreatmentsPerSubcontractor entries. Each of
 * those entries links a treatment type and a plant to a subcontractor. All values are stored as
 * given, with no checks.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;

import java.sql.Date;
import java.util.ArrayList;

public class Subcontractor extends PersistentObject {

    private Address address;
    private Country country;
    private String name;
    private long number;
    /**
     * java.sql.Date references, so either date may be null.
     */
    private Date dateActive;
    private Date dateInactive;
    private String eMail;
    private String fax;
    private String phone;
    private String webSite;
    private ArrayList<TreatmentsPerSubcontractor> allTreatmentsType;

    public Address getAddress() {
        return address;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public String getEMail() {
        return eMail;
    }

    public String getFax() {
        return fax;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setAllTreatmentsType(ArrayList<TreatmentsPerSubcontractor> allTreatmentsType) {
        // Keeps the passed list itself rather than a copy, so the caller and this object share it.
        this.allTreatmentsType = allTreatmentsType;
    }
}
