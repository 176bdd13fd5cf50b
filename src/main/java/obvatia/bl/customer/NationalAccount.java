/*
 * Models a national account as a mutable persistent object: code and name, an active flag,
 * beneficiary type, business unit, competitor, contract type, country, managing employee, a
 * sub-contract flag and a period of corporate management given by start and end dates. The id
 * constructor runs fillDefaultValues right after super(id), so every new instance, including one
 * from the no-arg constructor, starts active. All other fields keep Java defaults until a setter
 * runs, and each field has both a getter and a setter.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.contract.Competitor;
import obvatia.bl.contract.ContractType;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;

import java.sql.Date;

public class NationalAccount extends PersistentObject {

    private String code;
    private String name;
    private boolean active;
    /**
     * Int code; 0 until setBeneficiaryType is called.
     */
    private int beneficiaryType;
    private BusinessUnit businessUnit;
    private Competitor competitor;
    private ContractType contractType;
    private Date corpManagedEndDate;
    private Date corpManagedStartDate;
    private Country country;
    private Employee managedBy;
    private boolean subContract;

    public NationalAccount() {
        this(-1);
    }

    public NationalAccount(long id) {
        super(id);
        // Without this call active would be false, Java's default, for every new account.
        fillDefaultValues();
    }

    /**
     * Public, so it can also be called later to put active back to true on an existing instance.
     */
    @Override
    public void fillDefaultValues() {
        active = true;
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getBeneficiaryType() {
        return beneficiaryType;
    }

    public void setBeneficiaryType(int beneficiaryType) {
        this.beneficiaryType = beneficiaryType;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public Competitor getCompetitor() {
        return competitor;
    }

    public ContractType getContractType() {
        return contractType;
    }

    public Date getCorpManagedEndDate() {
        return corpManagedEndDate;
    }

    public Date getCorpManagedStartDate() {
        return corpManagedStartDate;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Employee getManagedBy() {
        return managedBy;
    }

    public boolean isSubContract() {
        return subContract;
    }

    public void setSubContract(boolean subContract) {
        this.subContract = subContract;
    }

    public void setCompetitor(Competitor competitor) {
        this.competitor = competitor;
    }

    public void setContractType(ContractType contractType) {
        this.contractType = contractType;
    }

    public void setCorpManagedEndDate(Date corpManagedEndDate) {
        this.corpManagedEndDate = corpManagedEndDate;
    }

    public void setCorpManagedStartDate(Date corpManagedStartDate) {
        this.corpManagedStartDate = corpManagedStartDate;
    }

    public void setManagedBy(Employee managedBy) {
        this.managedBy = managedBy;
    }
}
