/*
 * Holds a plant's master data: code and name, address, country, phone and fax, a time zone string,
 * a language, a head-office plant and the list of its departments. Both constructors pass an ID to
 * PersistentObjectDesc, and getDescription returns the name, so setName also changes the
 * description. Every field except keywordFileFormat has a setter.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Language;

import java.util.List;

/**
 * A laundry plant: code and name, address and contact numbers, language and time zone, its head
 * office and its plant departments.
 */
public class Plant extends PersistentObjectDesc implements IPOCodeDescription {

	private String code;
	private String name;
	private Address address;
	private Country country;
	private String phoneNo;
	private String faxNo;
	private String timezone;
	private Language language;
	/**
	 * Another Plant; nothing in this class stops a plant from being set as its own head office.
	 */
	private Plant headOffice;
	private String keywordFileFormat;
	/**
	 * Stored and returned by reference; PlantDepartment.setPlant does not add a department to this
	 * list, so this code does not keep the two sides in step.
	 */
	private List<PlantDepartment> allPlantDepartments;

	/**
	 * A new plant gets the ID -1L through the long constructor.
	 */
	public Plant() {
		this(-1L);
	}

	public Plant(long id) {
		super(id);
	}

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

	public void setAddress(Address address) {
		this.address = address;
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

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getFaxNo() {
		return faxNo;
	}

	public void setFaxNo(String faxNo) {
		this.faxNo = faxNo;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public Plant getHeadOffice() {
		return headOffice;
	}

	public void setHeadOffice(Plant headOffice) {
		this.headOffice = headOffice;
	}

	public String getKeywordFileFormat() {
		return keywordFileFormat;
	}

	public List<PlantDepartment> getAllPlantDepartments() {
		return allPlantDepartments;
	}

	public void setAllPlantDepartments(List<PlantDepartment> allPlantDepartments) {
		this.allPlantDepartments = allPlantDepartments;
	}

	/** A plant is described by its name. */
	@Override
	public String getDescription() {
		return name;
	}
}
