/*
 * Holds one address together with its tax area ID and an int confidence indicator. Only the two
 * street lines can be changed through setters; every other field is read-only through this class
 * and is 0 or null on a new instance.
 */
package obvatia.dto.customer;

import java.io.Serializable;

/**
 * An address with its tax area as returned by the tax area lookup.
 */
public class DTOTaxAreaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A plain int with no range set or checked in this class.
     */
    private int confidenceIndicator;
    private String taxAreaID;
    private String streetAddress1;
    private String city;
    private String county;
    private String state;
    private String country;
    private String postalCode;
    private String streetAddress2;
    private String district;

    public int getConfidenceIndicator() {
        return confidenceIndicator;
    }

    public String getTaxAreaID() {
        return taxAreaID;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    /**
     * Pairs with setStreetAddress1; either line may be set to null, since neither setter checks
     * its argument.
     */
    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public String getDistrict() {
        return district;
    }
}
