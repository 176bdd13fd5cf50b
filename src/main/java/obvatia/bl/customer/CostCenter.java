package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates the customer cost center data structure.
 */

public class CostCenter extends PersistentObject implements IPOChild, IFlexFieldsAwarePO {

	/**
	 * Flag signaling EDI messages per customer or not applicable (default).
	 */
	public static final int EXPORTEDI_CUST_OR_NOT_APPLICABLE = 0;

	/**
     * Flag signaling if EDI messages are exported per cost center.
     */
	public static final int EXPORTEDI_ON_COST_CENTER = 1;

	private Customer customer;
	private String code;
	private String description;
	/**
	 * Starts as 'X' until a caller sets it through setDbFlag; fillDefaultValues leaves it
	 * unchanged, so resetting defaults keeps the current flag.
	 */
	private char dbFlag = 'X';

	private Address invoiceAddress;
	private ContactPerson contactPerson;
	private BenchmarkCategory benchmarkCategory;
	private boolean budgetRelevant;
	private int exportEdi;
	private String requisitionNumber;
	private String accountingString;
	private String eanNumber;
	public static final String CODE = "code";
	public static final String DESCRIPTION = "description";
	private long transferId;
	private String PONumber;
	private boolean specificSpecialCharge;
	/**
	 * Raw list with no element type; elements are not checked, so callers must cast when reading.
	 */
	private ArrayList specialCharges;//all special charges, may be null
	private CostCenterGroup costCenterGroup;
	private List<DialogFlexFields> allDialogFlexFields;

	/**
	 * Uses -1 as the id, the same value fillDefaultValues gives transferId.
	 */
	public CostCenter() {
		this(-1L);
	}

	public CostCenter(long id) {
		super(id);
	}
	
	/**
	 * Stores the given list itself, so later changes by the caller show up here; null is allowed.
	 */
	public void setAllSpecialCharges(ArrayList specialCharges){
		this.specialCharges = specialCharges;
	}
	
	public ArrayList getAllSpecialCharges(){
		return this.specialCharges;
	}

	/* (non-Javadoc)
	 * @see obvatia.bl.PersistentObject#fillDefaultValues()
	 */
	@Override
	public void fillDefaultValues() {
		// Resets only the optional attributes; customer, code, description, PONumber, special
		// charges and flex fields keep their current values.
		invoiceAddress = null;
		contactPerson = null;
		benchmarkCategory = null;
		// A new cost center counts toward the budget unless a caller turns this off.
		budgetRelevant = true;
		// Zero means EDI messages go per customer or do not apply; one means per cost center.
		exportEdi = EXPORTEDI_CUST_OR_NOT_APPLICABLE;
		requisitionNumber = null;
		accountingString = null;
		eanNumber = null;
		// Minus one is the default transfer id, matching the id the no-argument constructor
		// passes.
		transferId = -1;
		specificSpecialCharge = false;
        costCenterGroup = null;
	}

	public void setCustomer(Customer newCustomer) {
		customer = newCustomer;
	}

	/**
	 * @return customer
	 */
	public Customer getCustomer() {
		return customer;
	}

	public void setCode(String newCode) {
		code = newCode;
	}

	/**
	 * @return code
	 */
	public String getCode() {
		return code;
	}

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/* (non-Javadoc)
	 * @see obvatia.bl.IPOChild#getDbFlag()
	 */
	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	/* (non-Javadoc)
	 * @see obvatia.bl.IPOChild#setDbFlag(char)
	 */
	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	/**
	 * Sets the invoice address.
	 * @param address the invoice address
	 */
	public void setInvoiceAddress(Address address) {
		this.invoiceAddress = address;
	}

	/**
	 * Returns the invoice address.
	 * @return the invoice address
	 */
	public Address getInvoiceAddress() {
		return invoiceAddress;
	}

	/**
	 * @param cp the contact person
	 */
	public void setContactPerson(ContactPerson cp) {
		this.contactPerson = cp;
	}

	/**
	 * @return the contact person
	 */
	public ContactPerson getContactPerson() {
		return contactPerson;
	}
	/**
	 * @param bc the benchmark category
	 */
	public void setBenchmarkCategory(BenchmarkCategory bc) {
		this.benchmarkCategory = bc;
	}

	/**
	 * @return the benchmark category
	 */
	public BenchmarkCategory getBenchmarkCategory() {
		return benchmarkCategory;
	}
	
	public String getDetailedDesc() {
		// A null code or description shows as the word "null", for example "null Main office".
		return code + " " + description;
	}

	/**
	 * @return true if the cost center is relevant for calculation of the budget.
	 */
	public boolean isBudgetRelevant() {
		return budgetRelevant;
	}

	/**
	 * @param budgetRelevant The budgetRelevant to set.
	 */
	public void setBudgetRelevant(boolean budgetRelevant) {
		this.budgetRelevant = budgetRelevant;
	}

	/**
	 * @return exportEdi
	 */
	public int getExportEdi() {
		return exportEdi;
	}

	/**
	 * @param exportEdi The exportEdi to set.
	 */
	public void setExportEdi(int exportEdi) {
		// Any int is accepted; only EXPORTEDI_CUST_OR_NOT_APPLICABLE and EXPORTEDI_ON_COST_CENTER
		// are defined.
		this.exportEdi = exportEdi;
	}

	public String getRequisitionNumber() {
		return requisitionNumber;
	}

	public void setRequisitionNumber(String requisitionNumber) {
		this.requisitionNumber = requisitionNumber;
	}

	public String getAccountingString() {
		return accountingString;
	}

	public void setAccountingString(String accountingString) {
		this.accountingString = accountingString;
	}
	
	public String getEanNumber() {
		return eanNumber;
	}

	public void setEanNumber(String eanNumber) {
		this.eanNumber = eanNumber;
	}
	
	
	/**
	 * @return the transfer id.
	 */
    @Override
    public long getTransferId() {
        return transferId;
    }

    /**
     * @param transferId The transfer id to set.
     */
    public void setTransferId(long transferId) {
        this.transferId = transferId;
    }
    
    public void setPONumber(String PONumber) {
    	this.PONumber=PONumber;
    }
    
    public String getPONumber() {
    	return this.PONumber;
    }
    
	public void setSpecificSpecialCharge(boolean specificSpecialCharge) {
		this.specificSpecialCharge = specificSpecialCharge;
	}
	
	public boolean isSpecificSpecialCharge() {
		return specificSpecialCharge;
	}

	public CostCenterGroup getCostCenterGroup() {
		return costCenterGroup;
	}

    public void setCostCenterGroup(CostCenterGroup costCenterGroup) {
        this.costCenterGroup = costCenterGroup;
    }

    @Override
    public List<DialogFlexFields> getAllDialogFlexFields() {
        // Returns the stored list itself, which may be null if nothing was set.
        return allDialogFlexFields;
    }

    @Override
    public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
        this.allDialogFlexFields = allDialogFlexFields;
    }
}
