/*
 * Holds a customer's master data as a persistent object: number and name, addresses, currencies,
 * invoicing and container options, and references to debtor, master account, cluster and other
 * records. Most members read or store one field without checks. isActiveAlsoConsideringDates
 * combines the active flag with an active period. All delivery checks read the list of
 * CustomerDeliveryScheme objects. The date-based checks also apply each scheme's week cycle
 * through deliversInWeek, while isDelivered looks only at weekdays through hasActiveScheme.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.FormLayout;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.plant.ServiceTeam;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.dto.DTOCode;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.util.List;

/**
 * A customer: its identification, addresses, invoicing and delivery settings, and the links to its
 * master account, debtor and delivery schemes.
 */
public class Customer extends PersistentObject {

    /**
     * Customer number, separate from the persistent id; it is set by the two-argument constructor
     * or setNumber and passed into makeCustomerLink.
     */
    private long number;
    private String name;
    private CustomerResidentialSettings customerResidentialSettings;
    private Debtor debtor;
    /**
     * Separate from invoiceCurrency; each has its own setter, and nothing here keeps the two
     * equal.
     */
    private Currency currency;
    /**
     * Visit, mail and invoice addresses are three independent references; each setter stores the
     * given Address as it is.
     */
    private Address visitAddress;
    /**
     * Separate from defaultInvoiceBU; both have setters, and neither is derived from the other.
     */
    private BusinessUnit defaultBU;
    private InvoiceFrequency invoiceFrequency;
    /**
     * Together with dateInactive, bounds the active period used by isActiveAlsoConsideringDates; a
     * null value leaves that side open.
     */
    private Date dateActive;
    private int garmentRentSpecification;
    private CustomerExtraInfo customerExtraInfo;
    /**
     * Another Customer, readable only through getMasterAccount; useMasterAccount and
     * masterAccountRelation are separate int settings kept next to it.
     */
    private Customer masterAccount;
    private int contractUsage;
    private Date dateInactive;
    private Address mailAddress;
    private boolean allowWearerTotalPrice;
    private Address invoiceAddress;
    /**
     * True by default through fillDefaultValues; isActive reads only this flag, while
     * isActiveAlsoConsideringDates also applies the two dates.
     */
    private boolean active;
    private int invoiceCopies;
    private Language language;
    private int splitInvoices;
    /**
     * Paired with cNTUsageReportToEmail; the lower-case c in the accessor names follows the field
     * name.
     */
    private ContactPerson cNTUsageReportContactPerson;
    private boolean displayInactive;
    private String searchName;
    private Country country;
    private String phoneNo;
    private boolean cNTUsageReportToEmail;
    /**
     * Source for every delivery check below; a null list means no schemes, and then every check
     * answers false.
     */
    private List<CustomerDeliveryScheme> allDeliverySchemes;
    private BusinessUnit defaultInvoiceBU;
    private String legalName;
    private int ownedContainer;
    private int paymentMethod;
    private int standardQtyDefinition;
    private int useMasterAccount;
    private int variableServices;
    private boolean usesGarmentDispenser;
    /**
     * A raw List, so its elements are untyped here; setAllSpecialCharges stores the given list
     * itself.
     */
    private List allSpecialCharges;
    private Chain chain;
    private LabelLayout codeLabelLayout;
    private int consignmentNoteLevel;
    private CustomerInternetOptions customerInternetOptions;
    private ContractPurchaseOrder customerPurchaseOrder;
    private int garmentBatchSorting;
    private CustomerBillingComment invoiceComment;
    /**
     * Returned directly by the no-argument getter, and conditionally by the overload that takes an
     * invoice header.
     */
    private double minimumInvoiceAmount;
    private StockRoom orderingStockRoom;
    private int outscanConfirmDeptCPChange;
    private PlantDepartment plantDepartment;
    private int rentPeriod;
    private boolean completnessCheckContainer;
    private boolean directInvAllServices;
    private boolean suppressPrintDelNoteBatch;
    private int allocationMethod;
    private int contractPurchaseOrderType;
    private CustomerBillingInfo customerBillingInfo;
    private List<CustomerContainerType> customerContainerTypes;
    private int customerRelated;
    private String labelColor;
    private int poRequired;
    private byte printLoadOptimizerDocument;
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
    private CustomerRanking customerRanking;
    private double contractCoefficient;
    private boolean useProdSizeSurchargePricing;
    private int customerType;
    private int masterAccountRelation;
    /**
     * Read through allowNotCustomerContractPriceLists rather than a getter named after the field.
     */
    private boolean notCustomerContractPriceListsAllowed;
    /**
     * A raw List with only a getter, so its elements are untyped here.
     */
    private List allPrepChargePrices;
    private SalesArea salesArea;
    private CustomerBillingComment statementComment;
    /**
     * An option index; BudgetProtectionDescription turns values 0 to 7 into display text and gives
     * an empty text for any other value.
     */
    private int garmentInsurance;
    private String legacyCustomerNumber;
    private SicCode sicCode;
    private boolean customGarmentCharge;
    private ServiceTeam serviceTeam;
    private Currency invoiceCurrency;
    private int paymentType;
    private Cluster invoiceCluster;
    private long tdcCode;
    private int delnoteForBulkputupItems;
    private boolean autoLoadPacking;
    private boolean consignmentnoteToEmail;
    private FormLayout deliveryNoteLayout;
    private Date addFlagStartDate;
    private DTOCode dtoServiceTeam;
    private boolean boxDeliveryDocument;
    private NationalAccount nationalAccount;
    /**
     * Only written here: setPwbDeliveryDays stores the list, and this class has no matching
     * getter.
     */
    private List<DeliveryDay> pwbDeliveryDays;

    public Customer() {
        this(-1);
    }

    public Customer(long id) {
        super(id);
        // Runs for every constructor, including the no-argument one through this(-1), so each new
        // customer starts active.
        fillDefaultValues();
    }

    public Customer(long id, long number) {
        // Chains to the id constructor first, so the defaults are in place before the number is
        // stored.
        this(id);
        this.number = number;
    }

    @Override
    public void fillDefaultValues() {
        active = true;
    }

    public long getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public CustomerResidentialSettings getCustomerResidentialSettings() {
        return customerResidentialSettings;
    }

    public void setCustomerResidentialSettings(CustomerResidentialSettings customerResidentialSettings) {
        this.customerResidentialSettings = customerResidentialSettings;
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

    public BusinessUnit getDefaultBU() {
        return defaultBU;
    }

    public InvoiceFrequency getInvoiceFrequency() {
        return invoiceFrequency;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public int getGarmentRentSpecification() {
        return garmentRentSpecification;
    }

    public CustomerExtraInfo getCustomerExtraInfo() {
        return customerExtraInfo;
    }

    public void setCustomerExtraInfo(CustomerExtraInfo customerExtraInfo) {
        this.customerExtraInfo = customerExtraInfo;
    }

    public Customer getMasterAccount() {
        return masterAccount;
    }

    public int getContractUsage() {
        return contractUsage;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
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

    public int getSplitInvoices() {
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

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Country getCountry() {
        return country;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public boolean iscNTUsageReportToEmail() {
        return cNTUsageReportToEmail;
    }

    public void setcNTUsageReportToEmail(boolean cNTUsageReportToEmail) {
        this.cNTUsageReportToEmail = cNTUsageReportToEmail;
    }

    public List<CustomerDeliveryScheme> getAllDeliverySchemes() {
        return allDeliverySchemes;
    }

    public BusinessUnit getDefaultInvoiceBU() {
        return defaultInvoiceBU;
    }

    public String getLegalName() {
        return legalName;
    }

    public int getOwnedContainer() {
        return ownedContainer;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getStandardQtyDefinition() {
        return standardQtyDefinition;
    }

    public int getUseMasterAccount() {
        return useMasterAccount;
    }

    public int getVariableServices() {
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

    public LabelLayout getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public int getConsignmentNoteLevel() {
        return consignmentNoteLevel;
    }

    public CustomerInternetOptions getCustomerInternetOptions() {
        return customerInternetOptions;
    }

    public ContractPurchaseOrder getCustomerPurchaseOrder() {
        return customerPurchaseOrder;
    }

    public int getGarmentBatchSorting() {
        return garmentBatchSorting;
    }

    public CustomerBillingComment getInvoiceComment() {
        return invoiceComment;
    }

    public double getMinimumInvoiceAmount() {
        return minimumInvoiceAmount;
    }

    /** The minimum amount of the invoice: none for an invoice without header, else the customer's minimum. */
    public double getMinimumInvoiceAmount(InvoiceHeader invoiceHeader) {
        // The header's contents are not read; with a minimum of 50, a null header gives 0 and any
        // non-null header gives 50.
        return invoiceHeader == null ? 0 : minimumInvoiceAmount;
    }

    public StockRoom getOrderingStockRoom() {
        return orderingStockRoom;
    }

    public int getOutscanConfirmDeptCPChange() {
        return outscanConfirmDeptCPChange;
    }

    public void setOutscanConfirmDeptCPChange(int outscanConfirmDeptCPChange) {
        this.outscanConfirmDeptCPChange = outscanConfirmDeptCPChange;
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    public int getRentPeriod() {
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

    public int getAllocationMethod() {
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

    public List<CustomerContainerType> getCustomerContainerTypes() {
        return customerContainerTypes;
    }

    public int getCustomerRelated() {
        return customerRelated;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public int getPoRequired() {
        return poRequired;
    }

    public byte getPrintLoadOptimizerDocument() {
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

    public void setInOutscanConfirmDept(boolean inOutscanConfirmDept) {
        this.inOutscanConfirmDept = inOutscanConfirmDept;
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

    public CustomerRanking getCustomerRanking() {
        return customerRanking;
    }

    public double getContractCoefficient() {
        return contractCoefficient;
    }

    public boolean isUseProdSizeSurchargePricing() {
        return useProdSizeSurchargePricing;
    }

    public int getCustomerType() {
        return customerType;
    }

    public int getMasterAccountRelation() {
        return masterAccountRelation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setHasRagReasons(boolean hasRagReasons) {
        this.hasRagReasons = hasRagReasons;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setAllDeliverySchemes(List<CustomerDeliveryScheme> allDeliverySchemes) {
        this.allDeliverySchemes = allDeliverySchemes;
    }

    public void setCustomerContainerTypes(List<CustomerContainerType> customerContainerTypes) {
        this.customerContainerTypes = customerContainerTypes;
    }

    public void setOwnedContainer(int ownedContainer) {
        this.ownedContainer = ownedContainer;
    }

    /** Active flag together with the active period: dateActive inclusive, dateInactive exclusive. */
    public boolean isActiveAlsoConsideringDates(java.util.Date date) {
        // Dates are compared by millisecond time. With active true and a bound set, a null date
        // throws NullPointerException. With both bounds null, only the flag decides. For example,
        // dateActive on day D and dateInactive on day E: D counts, the day before E counts, and E
        // itself does not.
        return active && (dateActive == null || !date.before(dateActive))
                && (dateInactive == null || date.before(dateInactive));
    }

    /** Whether, as master account, this customer lets its customers use price lists outside their contract. */
    public boolean allowNotCustomerContractPriceLists() {
        return notCustomerContractPriceListsAllowed;
    }

    public CustomerLink makeCustomerLink() {
        // Builds a new link from the id, number and name as they are at call time; later changes
        // to this customer do not reach a link already made.
        return new CustomerLink(getID(), number, name);
    }

    /** An active delivery scheme of this customer delivers linen on the weekday and week of the date. */
    public boolean isDeliveredLinenOnDate(java.util.Date date) {
        // The date's ABS weekday picks the scheme day, and its week number decides the cycle, so
        // scheme day numbers must use the same weekday numbering.
        return deliversInWeek(ABSDateUtils.getABSDayOfWeek(date), date);
    }

    /**
     * Garments go out on the last linen delivery day of a week for which a scheme on
     * CustomerDeliveryScheme.LAST_DAY_FOR_GARMENTS is active.
     */
    public boolean isDeliveredGarmOnDate(java.util.Date date) {
        // The garment rule is checked on the date's own week first; if no such scheme is active in
        // that week, no day counts.
        if (!deliversInWeek(CustomerDeliveryScheme.LAST_DAY_FOR_GARMENTS, date)) {
            return false;
        }
        // Starts at 0, which matches no weekday 1 to 7, so a week with no delivering day answers
        // false.
        int lastDay = 0;
        for (int day = 1; day <= 7; day++) {
            // Adding day minus the weekday moves to each day of the same week; for a Thursday (4),
            // day 1 subtracts 3 days and day 7 adds 3.
            if (deliversInWeek(day, ABSDateUtils.getDatePlusDays(date, day - ABSDateUtils.getABSDayOfWeek(date)))) {
                lastDay = day;
            }
        }
        // lastDay ends as the highest delivering day; with deliveries on days 2 and 4, lastDay is
        // 4, so a Thursday answers true and a Tuesday false.
        return lastDay == ABSDateUtils.getABSDayOfWeek(date);
    }

    /**
     * Whether merchandise of the type (2 garments, otherwise linen) goes out on the weekday (1 =
     * Monday) in some week: linen on a day of an active scheme, garments on the last such day when
     * a scheme on CustomerDeliveryScheme.LAST_DAY_FOR_GARMENTS is active.
     */
    public boolean isDelivered(int dayNumber, int typeOfMerchandise) {
        // Any type other than 2 counts as linen, for example 0 or 1, and needs only an active
        // scheme on that weekday; frequency and offset week are ignored here.
        if (typeOfMerchandise != 2) {
            return hasActiveScheme(dayNumber);
        }
        if (!hasActiveScheme(CustomerDeliveryScheme.LAST_DAY_FOR_GARMENTS)) {
            return false;
        }
        // Scans the days after dayNumber, from day 7 down; any active scheme later in the week
        // means dayNumber is not the last day. With schemes on days 2 and 5, isDelivered(5, 2)
        // passes this loop, while isDelivered(2, 2) stops at 5 and answers false.
        for (int day = 7; day > dayNumber; day--) {
            if (hasActiveScheme(day)) {
                return false;
            }
        }
        // Still requires a scheme on dayNumber itself, so a day without delivery never becomes the
        // garment day, even when later days are empty.
        return hasActiveScheme(dayNumber);
    }

    /**
     * True on the first active scheme with a set day whose number matches; a null list or schemes
     * without a day give false, and frequency and offset week are not checked.
     */
    private boolean hasActiveScheme(int dayNumber) {
        if (allDeliverySchemes != null) {
            for (CustomerDeliveryScheme cds : allDeliverySchemes) {
                if (cds.isActive() && cds.getDay() != null && cds.getDay().getDayNumber() == dayNumber) {
                    return true;
                }
            }
        }
        return false;
    }

    // Week cycle of a scheme: week number modulo frequency equals its offset week.
    private boolean deliversInWeek(int dayNumber, java.util.Date date) {
        // A null list or a null date means no delivery rather than an exception.
        if (allDeliverySchemes == null || date == null) {
            return false;
        }
        // The week number is read once and compared against every scheme.
        int week = ABSDateUtils.getWeekNumber(date);
        for (CustomerDeliveryScheme cds : allDeliverySchemes) {
            // frequency > 0 is tested before the remainder, so a scheme with frequency 0 is
            // skipped rather than taking a remainder by zero. With frequency 2 and offset week 1,
            // week 13 gives 1 and matches, while week 14 gives 0 and does not. An offset week
            // equal to or greater than the frequency never matches a non-negative week.
            if (cds.isActive() && cds.getDay() != null && cds.getDay().getDayNumber() == dayNumber
                    && cds.getFrequency() > 0 && week % cds.getFrequency() == cds.getOffsetWeek()) {
                return true;
            }
        }
        return false;
    }

    public List getAllPrepChargePrices() {
        return allPrepChargePrices;
    }

    public SalesArea getSalesArea() {
        return salesArea;
    }

    public CustomerBillingComment getStatementComment() {
        return statementComment;
    }

    public int getGarmentInsurance() {
        return garmentInsurance;
    }

    public String getLegacyCustomerNumber() {
        return legacyCustomerNumber;
    }

    public SicCode getSicCode() {
        return sicCode;
    }

    public boolean isCustomGarmentCharge() {
        return customGarmentCharge;
    }

    public void setDefaultBU(BusinessUnit defaultBU) {
        this.defaultBU = defaultBU;
    }

    public void setDefaultInvoiceBU(BusinessUnit defaultInvoiceBU) {
        this.defaultInvoiceBU = defaultInvoiceBU;
    }

    public ServiceTeam getServiceTeam() {
        return serviceTeam;
    }

    public Currency getInvoiceCurrency() {
        return invoiceCurrency;
    }

    public void setInvoiceCurrency(Currency invoiceCurrency) {
        this.invoiceCurrency = invoiceCurrency;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setInvoiceCluster(Cluster invoiceCluster) {
        this.invoiceCluster = invoiceCluster;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setTdcCode(long tdcCode) {
        this.tdcCode = tdcCode;
    }

    public int getDelnoteForBulkputupItems() {
        return delnoteForBulkputupItems;
    }

    public boolean isAutoLoadPacking() {
        return autoLoadPacking;
    }

    public boolean isConsignmentnoteToEmail() {
        return consignmentnoteToEmail;
    }

    public void setVariableServices(int variableServices) {
        this.variableServices = variableServices;
    }

    public FormLayout getDeliveryNoteLayout() {
        return deliveryNoteLayout;
    }

    public Date getAddFlagStartDate() {
        return addFlagStartDate;
    }

    public DTOCode getDTOServiceTeam() {
        return dtoServiceTeam;
    }

    public boolean isBoxDeliveryDocument() {
        return boxDeliveryDocument;
    }

    public void setPrintLoadOptimizerDocument(byte printLoadOptimizerDocument) {
        this.printLoadOptimizerDocument = printLoadOptimizerDocument;
    }

    public void setSuppressPrintDelNoteBatch(boolean suppressPrintDelNoteBatch) {
        this.suppressPrintDelNoteBatch = suppressPrintDelNoteBatch;
    }

    public NationalAccount getNationalAccount() {
        return nationalAccount;
    }

    /** The PWB delivery days of the customer, as the touch-screen apps load them. */
    public void setPwbDeliveryDays(List<DeliveryDay> pwbDeliveryDays) {
        this.pwbDeliveryDays = pwbDeliveryDays;
    }
}
