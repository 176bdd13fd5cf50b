/*
 * Holds one customer's budget definition as a persistent object, made of plain fields with getters
 * and setters plus custom Java serialization for its three dates. The date fields are transient,
 * so defaultWriteObject skips them. writeObject then appends each date as a long converted by
 * ABSDateUtils, and readObject must read those longs back in the same order. Both constructors end
 * in fillDefaultValues, which sets nothing, so a new instance keeps Java defaults: null
 * references, false flags and a budget type of 0.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.garment.BudgetUnit;
import obvatia.bl.price.CustomerBudgetPrice;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class CustomerBudgetDefinition extends PersistentObject {

    private Customer customer;
    private String code;
    private String description;
    private BudgetUnit budgetUnit;
    /**
     * Transient, like the two Date fields below it, so default serialization leaves these out and
     * writeObject and readObject carry them instead.
     */
    private transient Date startDate;
    private transient Date endDate;
    private transient Date startDateAmount;
    /**
     * Compared with BUDGETTYPE_PIECE_RATE (0) and BUDGETTYPE_FIXED_FEE (1). The setter accepts any
     * int, and an unset value of 0 reads as piece rate.
     */
    private int budgetType;
    private boolean usedForInvoicing;
    private boolean usedForReporting;
    private CustomerBudgetPrice customerBudgetPrice;
    private List<NoBudgetDepartment> allNoBudgetDepartments;
    private ArrayList<CustomerInvoiceBudget> allCustomerInvoiceBudgets;
    private List<InvoiceLineType> allCustomerBudgetLineTypes;
    /**
     * Raw list with no element type, so nothing checks what is stored in it; getPrices returns the
     * same reference that setPrices was given.
     */
    private List prices;
    private CustomerBudgetPrice currentPrice;

    /**
     * String keys whose text equals the constant's own name.
     */
    public static final String CUSTOMERBUDGETDEFINITION_ID = "CUSTOMERBUDGETDEFINITION_ID";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";

    public static final String STARTDATE = "STARTDATE";
    public static final String ENDDATE = "ENDDATE";

    public static final String BUDGETTYPE = "BUDGETTYPE";
    public static final String USEDFORINVOICING = "USEDFORINVOICING";

    public static final int BUDGETTYPE_PIECE_RATE = 0;
    public static final int BUDGETTYPE_FIXED_FEE = 1;

    /**
     * Creates an instance with ID 0.
     */
    public CustomerBudgetDefinition() {
        this(0);
    }

    public CustomerBudgetDefinition(long ID) {
        setID(ID);
        fillDefaultValues();
    }

    /**
     * Sets nothing, so every field keeps its Java default or whatever a setter already stored.
     */
    public void fillDefaultValues() {
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setBudgetUnit(BudgetUnit budgetUnit) {
        this.budgetUnit = budgetUnit;
    }

    public BudgetUnit getBudgetUnit() {
        return budgetUnit;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setBudgetType(int budgetType) {
        this.budgetType = budgetType;
    }

    public int getBudgetType() {
        return budgetType;
    }

    public void setUsedForInvoicing(boolean usedForInvoicing) {
        this.usedForInvoicing = usedForInvoicing;
    }

    public boolean isUsedForInvoicing() {
        return usedForInvoicing;
    }

    public void setUsedForReporting(boolean usedForReporting) {
        this.usedForReporting = usedForReporting;
    }

    public boolean isUsedForReporting() {
        return usedForReporting;
    }

    public void setCustomerBudgetPrice(CustomerBudgetPrice customerBudgetPrice) {
        this.customerBudgetPrice = customerBudgetPrice;
    }

    public CustomerBudgetPrice getCustomerBudgetPrice() {
        return customerBudgetPrice;
    }

    public void setAllNoBudgetDepartments(List<NoBudgetDepartment> allNoBudgetDepartments) {
        this.allNoBudgetDepartments = allNoBudgetDepartments;
    }

    public List<NoBudgetDepartment> getAllNoBudgetDepartments() {
        return allNoBudgetDepartments;
    }

    public void setAllCustomerInvoiceBudgets(ArrayList<CustomerInvoiceBudget> allCustomerInvoiceBudgets) {
        this.allCustomerInvoiceBudgets = allCustomerInvoiceBudgets;
    }

    public ArrayList<CustomerInvoiceBudget> getAllCustomerInvoiceBudgets() {
        return allCustomerInvoiceBudgets;
    }

    public void setPrices(List prices) {
        this.prices = prices;
    }

    public List getPrices() {
        return prices;
    }

    public void setCurrentPrice(CustomerBudgetPrice currentPrice) {
        this.currentPrice = currentPrice;
    }

    public CustomerBudgetPrice getCurrentPrice() {
        return currentPrice;
    }

    public List getAllCustomerBudgetLineTypes() {
        return allCustomerBudgetLineTypes;
    }

    public void setAllCustomerBudgetLineTypes(List allCustomerBudgetLineTypes) {
        this.allCustomerBudgetLineTypes = allCustomerBudgetLineTypes;
    }

    /**
     * Writes the non-transient fields first, then the three dates in the fixed order startDate,
     * endDate, startDateAmount, holding this object's lock while it writes.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(startDate));
        s.writeLong(ABSDateUtils.fromDateToLong(endDate));
        s.writeLong(ABSDateUtils.fromDateToLong(startDateAmount));
    }

    /**
     * Mirrors writeObject: it reads the default fields first, then three longs into startDate,
     * endDate and startDateAmount in that order. Reordering only one of the two methods would put
     * each date into the wrong field.
     */
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        startDate = ABSDateUtils.fromLongToDate(s.readLong());
        endDate = ABSDateUtils.fromLongToDate(s.readLong());
        startDateAmount = ABSDateUtils.fromLongToDate(s.readLong());
    }

    /**
     * Kept apart from startDate; no code here relates the two values.
     */
    public Date getStartDateAmount() {
        return startDateAmount;
    }

    public void setStartDateAmount(Date startDateAmount) {
        this.startDateAmount = startDateAmount;
    }
}
