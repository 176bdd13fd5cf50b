package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.util.List;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.PlantDepartment;
import java.sql.Date;

public class Customer extends PersistentObject {

    private Object number;
    private String name;
    private CustomerResidentialSettings customerResidentialSettings;
    private Debtor debtor;
    private Currency currency;
    private Address visitAddress;
    private Object defaultBU;
    private InvoiceFrequency invoiceFrequency;
    private Date dateActive;
    private Object garmentRentSpecification;
    private CustomerExtraInfo customerExtraInfo;
    private Object masterAccount;
    private Object contractUsage;
    private Date dateInactive;
    private Address mailAddress;
    private boolean allowWearerTotalPrice;
    private Address invoiceAddress;
    private boolean active;
    private int invoiceCopies;
    private Language language;
    private Object splitInvoices;
    private ContactPerson cNTUsageReportContactPerson;
    private boolean displayInactive;
    private String searchName;
    private Country country;
    private Object phoneNo;
    private boolean cNTUsageReportToEmail;
    private List allDeliverySchemes;
    private Object defaultInvoiceBU;
    private String legalName;
    private Object ownedContainer;
    private Object paymentMethod;
    private Object standardQtyDefinition;
    private Object useMasterAccount;
    private Object variableServices;
    private boolean usesGarmentDispenser;
    private List allSpecialCharges;
    private Chain chain;
    private Object codeLabelLayout;
    private Object consignmentNoteLevel;
    private CustomerInternetOptions customerInternetOptions;
    private Object customerPurchaseOrder;
    private Object garmentBatchSorting;
    private CustomerBillingComment invoiceComment;
    private Object minimumInvoiceAmount;
    private StockRoom orderingStockRoom;
    private Object outscanConfirmDeptCPChange;
    private PlantDepartment plantDepartment;
    private Object rentPeriod;
    private boolean completnessCheckContainer;
    private boolean directInvAllServices;
    private boolean suppressPrintDelNoteBatch;
    private Object allocationMethod;
    private int contractPurchaseOrderType;
    private CustomerBillingInfo customerBillingInfo;
    private Object customerContainerTypes;
    private Object customerRelated;
    private Object labelColor;
    private Object poRequired;
    private Object printLoadOptimizerDocument;
    private boolean chargeLossCharge;
    private boolean chargePreCharge;
    private boolean directInvDeliveries;
    private boolean directInvSalesNotes;
    private boolean exportDelNoteInfo;
    private boolean hasRagReasons;
    private boolean hasReasonCodes;
    private boolean inOutscanConfirmDept;
    private boolean inscanBasedForecast;
    private boolean outscanConfirmWearerChange;
    private boolean ownDebtor;
    private boolean returnSameContainer;
    private boolean suppressPrintDelNote;
    private boolean swingSuitDelivery;
    private boolean taxable;
    private boolean wearerGarmentsBudget;

    public Customer() {
        this(-1);
    }

    public Customer(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public CustomerResidentialSettings getCustomerResidentialSettings() {
        return customerResidentialSettings;
    }

    public Debtor getDebtor() {
        return debtor;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Address getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(Address visitAddress) {
        this.visitAddress = visitAddress;
    }

    public Object getDefaultBU() {
        return defaultBU;
    }

    public InvoiceFrequency getInvoiceFrequency() {
        return invoiceFrequency;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public Object getGarmentRentSpecification() {
        return garmentRentSpecification;
    }

    public CustomerExtraInfo getCustomerExtraInfo() {
        return customerExtraInfo;
    }

    public Object getMasterAccount() {
        return masterAccount;
    }

    public Object getContractUsage() {
        return contractUsage;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public Address getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(Address mailAddress) {
        this.mailAddress = mailAddress;
    }

    public boolean isAllowWearerTotalPrice() {
        return allowWearerTotalPrice;
    }

    public Address getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(Address invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public boolean isActive() {
        return active;
    }

    public int getInvoiceCopies() {
        return invoiceCopies;
    }

    public void setInvoiceCopies(int invoiceCopies) {
        this.invoiceCopies = invoiceCopies;
    }

    public Language getLanguage() {
        return language;
    }

    public Object getSplitInvoices() {
        return splitInvoices;
    }

    public ContactPerson getcNTUsageReportContactPerson() {
        return cNTUsageReportContactPerson;
    }

    public void setcNTUsageReportContactPerson(ContactPerson cNTUsageReportContactPerson) {
        this.cNTUsageReportContactPerson = cNTUsageReportContactPerson;
    }

    public boolean isDisplayInactive() {
        return displayInactive;
    }

    public String getSearchName() {
        return searchName;
    }

    public Country getCountry() {
        return country;
    }

    public Object getPhoneNo() {
        return phoneNo;
    }

    public boolean iscNTUsageReportToEmail() {
        return cNTUsageReportToEmail;
    }

    public void setcNTUsageReportToEmail(boolean cNTUsageReportToEmail) {
        this.cNTUsageReportToEmail = cNTUsageReportToEmail;
    }

    public List getAllDeliverySchemes() {
        return allDeliverySchemes;
    }

    public Object getDefaultInvoiceBU() {
        return defaultInvoiceBU;
    }

    public String getLegalName() {
        return legalName;
    }

    public Object getOwnedContainer() {
        return ownedContainer;
    }

    public Object getPaymentMethod() {
        return paymentMethod;
    }

    public Object getStandardQtyDefinition() {
        return standardQtyDefinition;
    }

    public Object getUseMasterAccount() {
        return useMasterAccount;
    }

    public Object getVariableServices() {
        return variableServices;
    }

    public boolean isUsesGarmentDispenser() {
        return usesGarmentDispenser;
    }

    public List getAllSpecialCharges() {
        return allSpecialCharges;
    }

    public void setAllSpecialCharges(List allSpecialCharges) {
        this.allSpecialCharges = allSpecialCharges;
    }

    public Chain getChain() {
        return chain;
    }

    public Object getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public Object getConsignmentNoteLevel() {
        return consignmentNoteLevel;
    }

    public CustomerInternetOptions getCustomerInternetOptions() {
        return customerInternetOptions;
    }

    public Object getCustomerPurchaseOrder() {
        return customerPurchaseOrder;
    }

    public Object getGarmentBatchSorting() {
        return garmentBatchSorting;
    }

    public CustomerBillingComment getInvoiceComment() {
        return invoiceComment;
    }

    public Object getMinimumInvoiceAmount() {
        return minimumInvoiceAmount;
    }

    public StockRoom getOrderingStockRoom() {
        return orderingStockRoom;
    }

    public Object getOutscanConfirmDeptCPChange() {
        return outscanConfirmDeptCPChange;
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    public Object getRentPeriod() {
        return rentPeriod;
    }

    public boolean isCompletnessCheckContainer() {
        return completnessCheckContainer;
    }

    public void setCompletnessCheckContainer(boolean completnessCheckContainer) {
        this.completnessCheckContainer = completnessCheckContainer;
    }

    public boolean isDirectInvAllServices() {
        return directInvAllServices;
    }

    public boolean isSuppressPrintDelNoteBatch() {
        return suppressPrintDelNoteBatch;
    }

    public Object getAllocationMethod() {
        return allocationMethod;
    }

    public int getContractPurchaseOrderType() {
        return contractPurchaseOrderType;
    }

    public CustomerBillingInfo getCustomerBillingInfo() {
        return customerBillingInfo;
    }

    public void setCustomerBillingInfo(CustomerBillingInfo customerBillingInfo) {
        this.customerBillingInfo = customerBillingInfo;
    }

    public Object getCustomerContainerTypes() {
        return customerContainerTypes;
    }

    public Object getCustomerRelated() {
        return customerRelated;
    }

    public Object getLabelColor() {
        return labelColor;
    }

    public Object getPoRequired() {
        return poRequired;
    }

    public Object getPrintLoadOptimizerDocument() {
        return printLoadOptimizerDocument;
    }

    public boolean isChargeLossCharge() {
        return chargeLossCharge;
    }

    public boolean isChargePreCharge() {
        return chargePreCharge;
    }

    public boolean isDirectInvDeliveries() {
        return directInvDeliveries;
    }

    public boolean isDirectInvSalesNotes() {
        return directInvSalesNotes;
    }

    public boolean isExportDelNoteInfo() {
        return exportDelNoteInfo;
    }

    public boolean isHasRagReasons() {
        return hasRagReasons;
    }

    public boolean isHasReasonCodes() {
        return hasReasonCodes;
    }

    public boolean isInOutscanConfirmDept() {
        return inOutscanConfirmDept;
    }

    public boolean isInscanBasedForecast() {
        return inscanBasedForecast;
    }

    public boolean isOutscanConfirmWearerChange() {
        return outscanConfirmWearerChange;
    }

    public void setOutscanConfirmWearerChange(boolean outscanConfirmWearerChange) {
        this.outscanConfirmWearerChange = outscanConfirmWearerChange;
    }

    public boolean isOwnDebtor() {
        return ownDebtor;
    }

    public boolean isReturnSameContainer() {
        return returnSameContainer;
    }

    public boolean isSuppressPrintDelNote() {
        return suppressPrintDelNote;
    }

    public boolean isSwingSuitDelivery() {
        return swingSuitDelivery;
    }

    public boolean isTaxable() {
        return taxable;
    }

    public boolean isWearerGarmentsBudget() {
        return wearerGarmentsBudget;
    }
}
