package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;
import obvatia.bl.plant.BusinessUnit;

public class NationalAccount extends PersistentObject {

    private String code;
    private String name;
    private boolean active;
    private int beneficiaryType;
    private BusinessUnit businessUnit;
    private Object competitor;
    private Object contractType;
    private Date corpManagedEndDate;
    private Date corpManagedStartDate;
    private Country country;
    private Object managedBy;
    private boolean subContract;

    public NationalAccount() {
        this(-1);
    }

    public NationalAccount(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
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

    public Object getCompetitor() {
        return competitor;
    }

    public Object getContractType() {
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

    public Object getManagedBy() {
        return managedBy;
    }

    public boolean isSubContract() {
        return subContract;
    }

    public void setSubContract(boolean subContract) {
        this.subContract = subContract;
    }
}
