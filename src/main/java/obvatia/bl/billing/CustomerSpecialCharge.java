/*
 * Extends SpecialCharge with the customer, business unit, contract and tax group that tie a charge
 * to one customer, and marks it as an IPOChild. All but the contract have setters; contractDTO is
 * read-only here. The no-argument constructor passes -1 as the ID.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractDTO;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;

/** Special charge as defined for one customer. */
public class CustomerSpecialCharge extends SpecialCharge implements IPOChild {

	private BusinessUnit businessUnit;
	private ContractDTO contractDTO;
	private Customer customer;
	/**
	 * Set and read on its own; nothing in this class derives it from the customer or business
	 * unit.
	 */
	private TaxGroup specialChargeTaxGroup;

	public CustomerSpecialCharge() {
		this(-1L);
	}

	public CustomerSpecialCharge(long id) {
		super(id);
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public ContractDTO getContractDTO() {
		return contractDTO;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public TaxGroup getSpecialChargeTaxGroup() {
		return specialChargeTaxGroup;
	}

	public void setSpecialChargeTaxGroup(TaxGroup specialChargeTaxGroup) {
		this.specialChargeTaxGroup = specialChargeTaxGroup;
	}
}
