package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;

import java.util.ArrayList;

public class Subcontractor extends PersistentObject {

    private Address address;
    private Country country;
    private String name;
    private String number;
    private Object dateActive;
    private Object dateInactive;
    private Object eMail;
    private Object fax;
    private String phone;
    private Object webSite;
    private ArrayList<TreatmentsPerSubcontractor> allTreatmentsType;

    public Address getAddress() {
        return address;
    }
    public void setAddress(Address address) {
        this.address = address;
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
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public Object getDateActive() {
        return dateActive;
    }
    public void setDateActive(Object dateActive) {
        this.dateActive = dateActive;
    }
    public Object getDateInactive() {
        return dateInactive;
    }
    public void setDateInactive(Object dateInactive) {
        this.dateInactive = dateInactive;
    }
    public Object getEMail() {
        return eMail;
    }
    public void setEMail(Object eMail) {
        this.eMail = eMail;
    }
    public Object getFax() {
        return fax;
    }
    public void setFax(Object fax) {
        this.fax = fax;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public Object getWebSite() {
        return webSite;
    }
    public void setWebSite(Object webSite) {
        this.webSite = webSite;
    }
    public ArrayList<TreatmentsPerSubcontractor> getAllTreatmentsType() {
        return allTreatmentsType;
    }
    public void setAllTreatmentsType(ArrayList<TreatmentsPerSubcontractor> allTreatmentsType) {
        this.allTreatmentsType = allTreatmentsType;
    }
}
