/*
 * Holds a company's master data: code, name, address, country, phone and fax numbers, e-mail, VAT
 * number and an active flag. Only code, name, country and active have setters, and the rest are
 * read through getters only.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;

/**
 * A company that owns plants: the legal details printed on documents.
 */
public class PlantCompany extends PersistentObject {

	private String code;
	private String name;
	private Address address;
	private Country country;
	private String phoneNo;
	private String faxNo;
	/**
	 * The field is spelled EMail, so its getter is getEMail.
	 */
	private String EMail;
	private String vatNumber;
	/**
	 * Starts false, so a new company is inactive until setActive(true) is called.
	 */
	private boolean active;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Address getAddress() {
		return address;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getFaxNo() {
		return faxNo;
	}

	public String getEMail() {
		return EMail;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
