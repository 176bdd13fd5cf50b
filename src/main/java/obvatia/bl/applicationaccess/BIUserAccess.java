/*
 * Holds one system user's account in the business intelligence tool together with the scope of
 * data it may see, as a PersistentObject carrying the ID and last-change data. Each scope field
 * refers to one stored object: a plant, business unit, depot, route, region, division, district,
 * customer, sales area or employee as account manager. Depot and route have getters only, so they
 * cannot be set through this class; all other fields have setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.SalesArea;
import obvatia.bl.delivery.District;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Depot;
import obvatia.bl.plant.Division;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.Region;

/**
 * The account of a system user in the business intelligence tool and the part of the data it may
 * see (plant, business unit, depot, route, region, division, district, customer, sales area,
 * account manager).
 */
public class BIUserAccess extends PersistentObject {

	private String userName;
	private SysUserProfile biSystemUser;
	private Plant plant;
	private BusinessUnit businessUnit;
	private Depot depot;
	private Route route;
	private Region region;
	private Division division;
	private District district;
	private Customer customer;
	private SalesArea salesArea;
	private Employee accountManager;

	/**
	 * Leaves every field null, the user and the name included, to be filled through the setters.
	 */
	public BIUserAccess() {
	}

	/** A new account for the given system user, under the user's name. */
	public BIUserAccess(SysUserProfile systemUser) {
		// The user's profile is stored as given, without a copy.
		this.biSystemUser = systemUser;
		// Throws NullPointerException when systemUser is null, since getName is called on it. The
		// name is taken once here: a later setBiSystemUser call leaves userName as it was until
		// setUserName changes it.
		this.userName = systemUser.getName();
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public SysUserProfile getBiSystemUser() {
		return biSystemUser;
	}

	public void setBiSystemUser(SysUserProfile biSystemUser) {
		this.biSystemUser = biSystemUser;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Depot getDepot() {
		return depot;
	}

	public Route getRoute() {
		return route;
	}

	public Region getRegion() {
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public Division getDivision() {
		return division;
	}

	public void setDivision(Division division) {
		this.division = division;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public SalesArea getSalesArea() {
		return salesArea;
	}

	public void setSalesArea(SalesArea salesArea) {
		this.salesArea = salesArea;
	}

	public Employee getAccountManager() {
		return accountManager;
	}

	public void setAccountManager(Employee accountManager) {
		this.accountManager = accountManager;
	}
}
