/*
 * Holds one address as string fields plus a numeric house number, coordinates and an
 * AddressTaxArea, and turns it into a one-line display string whose layout depends on a two-letter
 * country code. The no-argument and id-only constructors fill defaults (empty strings, house
 * number 0, a new AddressTaxArea); the field constructors do not, so any field they leave unset
 * stays null and taxArea is null. getAddressFormatedByCountryCode picks one of three layouts, each
 * starting with the street block from setAddressStreet. cleaningEquals, hasSameLocalizationData
 * and verifyEqualOnTaxArea each compare a different set of fields under different null and empty
 * rules.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSStringUtils;

/**
 * A location, most of time a physical place.
 */
public class Address extends PersistentObject {

    public Address() {
        this(-1);
    }

    public Address(long id) {
        this(id, true);
    }
    
    /**
     * Passing false leaves every String field and taxArea null, so setTaxAreaID does nothing until
     * setTaxArea is called.
     */
    public Address(long id, boolean fillDefaultValues) {
        super(id);
        if (fillDefaultValues) {
            fillDefaultValues();
        }
    }

    /**
     * Skips fillDefaultValues: street2, street3, houseNrExt and taxArea stay null and houseNr 0,
     * so getTaxAreaID returns null and setTaxAreaID has no effect.
     */
    public Address(long id, String street, String zipCode, String city, String state, String county) {
        super(id);
        this.street = street;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.county = county;
    }

    /**
     * Create a new address instance from street and city.
     * 
     * @param street the street
     * @param zip the zip code
     * @param city the city
     * @param state the state
     * @param county the county
     */
    public Address(long id, String street, String zip, String city, String state, String county, String street2,
            String street3, long houseNr, String houseNrExt) {
        this(id, street, zip, city, state, county);
        this.street2 = street2;
        this.street3 = street3;
        this.houseNr = houseNr;
        this.houseNrExt = houseNrExt;

    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * If zipCode is null we assign an empty string.
     */
    public void setZipCodeNotNull(String zipCode) {
        // A non-null zipCode is what the EU, US and CA layouts need, since they call
        // zipCode.trim() directly.
        if (zipCode == null) {
            this.zipCode = "";
        } else {
            this.zipCode = zipCode;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public long getHouseNr() {
        return houseNr;
    }

    public void setHouseNr(long houseNumber) {
        this.houseNr = houseNumber;
    }

    public String getHouseNrExt() {
        return houseNrExt;
    }

    public void setHouseNrExt(String houseNumberExt) {
        this.houseNrExt = houseNumberExt;
    }

    @Override
    public void fillDefaultValues() {
        street = "";
        street2 = "";
        street3 = "";
        zipCode = "";
        city = "";
        state = "";
        county = "";
        houseNr = 0;
        houseNrExt = "";
        // A fresh AddressTaxArea is built each time defaults are filled, so a reset drops any tax
        // area ID and manual-set data held before.
        taxArea = new AddressTaxArea();
    }

    @Override
    public PersistentObject makeCopy() {
        return (Address) super.makeCopy();
    }

    public static final String ADDRESS_ID = "ADDRESS_ID";
    public static final String STREET = "street";
    public static final String STREET2 = "street2";
    public static final String STREET3 = "street3";
    public static final String ZIP_CODE = "zipCode";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTY = "county";
    public static final String HOUSENUMBER = "housenumber";
    public static final String HOUSENUMBEREXT = "housenumberext";

    public static final int CONFIDENCELEVEL = 100;

    private String street;

    private String street2;

    private String street3;

    private String zipCode;

    private String city;

    private String state;

    private String county;

    private long houseNr;

    private String houseNrExt;

    private String latitude;

    private String longitude;

    private AddressTaxArea taxArea;

    private final static String COMMA_SPACE = ", ";

    /**
     * @return formatted address
     */
    public String getAddressFormatedByCountryCode(String countryCode2Letters, String countryDescription,
            boolean displayStreet, boolean displayStreet3) {

        // A null country code returns null instead of a string; the match ignores case through
        // toUpperCase, and any code other than US, CA or IE, even an unknown one, gets the
        // European layout.
        if (countryCode2Letters == null) {
            return null;
        }
        String addressFormatted;
        switch (countryCode2Letters.toUpperCase()) {
            case "US":
            case "CA":
                // The US and CA layout ignores both display flags and shows street2 and street3
                // whenever they are non-null.
                addressFormatted = setAddressFormattedForUSAndCA();
                break;
            case "IE":
                addressFormatted = setAddressFormattedForIE(countryDescription, displayStreet, displayStreet3);
                break;
            default:
                addressFormatted = setAddressFormattedForEU(displayStreet, displayStreet3);
        }
        return addressFormatted;
    }

    /**
     * Sets the format in the canadian and US form
     */
    private String setAddressFormattedForUSAndCA() {
        // Needs city, state and zipCode non-null because each is trimmed directly. Example: street
        // "1 Main St", street2 "Apt 2", street3 null, city "Town", state "ST", zip "12345" gives
        // "1 Main St, Apt 2, Town, ST, 12345".
        StringBuilder addressString = new StringBuilder();
        addressString.append(setAddressStreet(true, true));
        addressString.append(city.trim());
        addressString.append(COMMA_SPACE);
        addressString.append(state.trim());
        addressString.append(COMMA_SPACE);
        addressString.append(zipCode.trim());
        return addressString.toString();
    }

    /**
     * Sets the format in the IRISH form
     */
    private String setAddressFormattedForIE(String countryDescription, boolean displayStreet2, boolean displayStreet3) {
        // The caller's displayStreet arrives here as displayStreet2; city must be non-null, while
        // zipCode, county and countryDescription may be null.
        StringBuilder addressString = new StringBuilder();
        addressString.append(setAddressStreet(displayStreet2, displayStreet3));
        addressString.append(city.trim());
        addressString.append(COMMA_SPACE);
        /* If the zipCode for Ireland is empty, do not add the comma. */
        if (zipCode != null && !"".equals(zipCode)) {
            addressString.append(zipCode.trim());
            addressString.append(COMMA_SPACE);
        }
        /* If the county for Ireland is empty, do not add the comma. */
        if (county != null && !"".equals(county)) {
            addressString.append(county.trim());
            addressString.append(COMMA_SPACE);
        }

        // The country description ends the string with no trailing separator; when it is null the
        // string ends in the separator after city, zip or county. Example: city "Town", empty zip,
        // county "Shire", description "Ireland" gives the street block plus "Town, Shire,
        // Ireland".
        if (countryDescription == null) {
            addressString.append("");
        } else {
            addressString.append(countryDescription.trim());
        }
        return addressString.toString();
    }

    /**
     * Sets the format in the European form
     */
    private String setAddressFormattedForEU(boolean displayStreet2, boolean displayStreet3) {
        // Puts zip before city, with no state or county. Example: street "Main 1", both flags
        // false, zip "1000", city "Town" gives "Main 1, 1000, Town"; zipCode and city must be
        // non-null.
        StringBuilder addressString = new StringBuilder();
        addressString.append(setAddressStreet(displayStreet2, displayStreet3));
        addressString.append(zipCode.trim());
        addressString.append(COMMA_SPACE);
        addressString.append(city.trim());
        return addressString.toString();
    }

    /**
     * @return the street part of the address
     */
    private String setAddressStreet(boolean bDisplayStreet, boolean bDisplayStreet3) {
        // Always ends with ", " so callers append the next part directly; a null street still
        // yields the separator alone, and street2 or street3 is added only when its flag is set
        // and its value is non-null. Example: street null and both flags false gives ", ".
        StringBuilder addressString = new StringBuilder();
        if (street == null) {
            addressString.append("");
        } else {
            addressString.append(street.trim());
        }
        addressString.append(COMMA_SPACE);
        if (bDisplayStreet && street2 != null) {
            addressString.append(street2.trim());
            addressString.append(COMMA_SPACE);
        }
        if (bDisplayStreet3 && street3 != null) {
            addressString.append(street3.trim());
            addressString.append(COMMA_SPACE);
        }
        return addressString.toString();
    }

    @Override
    public String toString() {
        // Leaves out street2, street3, the coordinates and the tax area.
        return "Address: ID=" + getID() + ",street=" + this.street + ",zipCode=" + this.zipCode + ",city=" + this.city + ",state="
                + this.state + ",county=" + this.county + ",houseNr=" + this.houseNr + ",houseNrExt" + this.houseNrExt;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public AddressTaxArea getTaxArea() {
        return this.taxArea;
    }

    public void setTaxArea(AddressTaxArea taxArea) {
        this.taxArea = taxArea;
    }
    
    public String getTaxAreaID() {
        // Returns null when no AddressTaxArea is attached, which verifyEqualOnTaxArea treats like
        // an empty ID.
        return this.taxArea != null ? this.taxArea.getTaxAreaID():null;
    }
    
    public void setTaxAreaID(String taxAreaID) {
        // Does nothing when taxArea is null; addresses built by the field constructors need
        // setTaxArea first.
        if (this.taxArea != null) {
            this.taxArea.setTaxAreaID(taxAreaID);
        }
    }

    public String getStreet3() {
        return this.street3;
    }

    public void setStreet3(String street3) {
        this.street3 = street3;
    }

    public boolean cleaningEquals(Object obj) {

        // Needs a non-null Address argument, since it is cast and dereferenced with no type check.
        // Fields are checked in the order city, county, state, street, street2, zip, and the first
        // mismatch returns false; street3, house number and extension, coordinates and tax area
        // are never compared. For county, state, street, street2 and zip, when this side is null
        // or empty the other side must be null or empty too.
        if (this == obj) {
            return true;
        }
        Address otherAddress = (Address) obj;

        if (ABSStringUtils.compareStrings(this.city, otherAddress.city) != 0) {
            return false;
        }

        if (this.county != null && !"".equals(this.county)) {
            // County uses exact, case-sensitive String.equals, unlike city and state, which go
            // through ABSStringUtils.compareStrings.
            if (!this.county.equals(otherAddress.county)) {
                return false;
            }
        } else if (otherAddress.county != null && !"".equals(otherAddress.county)) {
            return false;
        }

        if (this.state != null && !"".equals(this.state)) {
            if (ABSStringUtils.compareStrings(this.state, otherAddress.state) != 0) {
                return false;
            }
        } else if (otherAddress.state != null && !"".equals(otherAddress.state)) {
            return false;
        }

        if (!compareStreet(otherAddress)) {
            return false;
        }

        if (!compareStreet2(otherAddress)) {
            return false;
        }

        if (this.zipCode != null && !"".equals(this.zipCode)) {
            // The zip check comes last, so its result is the method's result. Example: this zip ""
            // and the other zip null gives true.
            return ABSStringUtils.compareStrings(this.zipCode, otherAddress.zipCode) == 0;
        } else {
            return (otherAddress.zipCode == null || "".equals(otherAddress.zipCode));
        }
    }

    private boolean compareStreet2(Address otherAddress) {

        // Exact String.equals, so a street2 that differs only in case does not match, while street
        // goes through compareStrings.
        if (this.street2 != null && !"".equals(this.street2)) {
            return this.street2.equals(otherAddress.street2);
        } else {
            return (otherAddress.street2 == null || "".equals(otherAddress.street2));
        }
    }

    private boolean compareStreet(Address otherAddress) {

        if (this.street != null && !"".equals(this.street)) {
            return ABSStringUtils.compareStrings(this.street, otherAddress.street) == 0;
        } else {
            return (otherAddress.street == null || "".equals(otherAddress.street));
        }
    }

    /**
     * Compares an address with another address for being similar at TaxArea
     * only.
     */
    public boolean verifyEqualOnTaxArea(Object obj) {

        if (this == obj) {
            return true;
        }
        // A null argument also fails instanceof and returns false.
        if (!(obj instanceof Address)) {
            return false;
        }

        // When this address has no tax area ID (no taxArea, a null ID or ""), it matches only
        // another address without one; otherwise the IDs must be exactly equal. Example: taxArea
        // null here and the other ID "" gives true.
        String otherTaxAreaID = ((Address) obj).getTaxAreaID();
        if (taxArea == null || taxArea.getTaxAreaID() == null || "".equals(taxArea.getTaxAreaID())) {
            return otherTaxAreaID == null || "".equals(otherTaxAreaID);
        }
        return taxArea.getTaxAreaID().equals(otherTaxAreaID);
    }

    /**
	 * Replaces null Strings with empty String "" and trims the others.
	 */
	public Address formatAdressWithNoNull() {
		
		// Changes this instance in place and returns it for chaining; county, houseNrExt, latitude
		// and longitude are left as they are, so county can still be null. Afterwards the US, CA
		// and EU layouts no longer meet a null city, state or zipCode.
		this.street = this.street == null ? "" : this.street.trim();
		this.street2 = this.street2 == null ? "" : this.street2.trim();
		this.street3 = this.street3 == null ? "" : this.street3.trim();
		this.city = this.city == null ? "" : this.city.trim();
		this.state = this.state == null ? "" : this.state.trim();
		this.zipCode = this.zipCode == null ? "" : this.zipCode.trim();
		
		return this;
	}

	/**
	 * Verifies if an address has same locatin of this address instance.
	 */
	public boolean hasSameLocalizationData(Address newAddress) {

		if (this == newAddress) {
			return true;
		}

		// A null argument returns false. Street, city and state each match when both sides are
		// empty by ABSStringUtils.isEmpty or this value exactly equals the other; the house
		// numbers must be equal; zip, county, street2, street3, extension and tax area are
		// ignored. Example: the same street, city and state with house numbers 10 and 12 gives
		// false.
		return newAddress != null && ((ABSStringUtils.isEmpty(this.street) && ABSStringUtils.isEmpty(newAddress.getStreet())) || (this.street != null && this.street
						.equals(newAddress.getStreet())))
				&& this.houseNr == newAddress.getHouseNr()
				&& ((ABSStringUtils.isEmpty(this.city) && ABSStringUtils.isEmpty(newAddress.getCity())) || (this.city != null && this.city
						.equals(newAddress.getCity())))
				&& ((ABSStringUtils.isEmpty(this.state) && ABSStringUtils.isEmpty(newAddress.getState())) || (this.state != null && this.state
						.equals(newAddress.getState())));
	}
}
