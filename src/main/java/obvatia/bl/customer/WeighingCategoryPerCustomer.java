/*
 * Holds one customer's settings for one weighing category: the invoicing method, whether soiled
 * and clean weight are recorded and their running totals, the active date range, a price and
 * discount, tax and turnover groups, and budget and usage flags. It serves as a price parent by
 * keeping a single price, discount and list of each, whatever price type a caller passes. Changing
 * the invoice method drops all of that price data, so prices must be set again after the method.
 * The two dates are transient and travel through serialization as longs, written and read in the
 * same order.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.bl.product.WeighingCategory;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class WeighingCategoryPerCustomer extends PersistentObject implements IPriceParent
{
    /**
     * String keys for the soiled-weight flag, the two active-range dates and the owning customer.
     */
    public static final String WEIGHTSOILED = "weightsoil";
    public static final String DATEACTIVE = "date_active";
    public static final String DATEINACTIVE = "date_inactive";
    public static final String CUSTOMER_ID = "customer_id";

    // WeighingCategories can have different InvoiceMethod settings
    public static final int DONT_CHARGE = 1;
    public static final int BASED_SOILED = 2;
    public static final int BASED_CLEAN = 3;
    public static final int SOIL_TRANSFER_TO_CLEAN = 4;

    // BudgetUsage
    public static final int NOT_IN_BUDGET = 0;
    public static final int SELF_PAID = 1;
    public static final int IN_BUDGET = 2;

    // UsedForCurtains
    public static final int NOT_USED_FOR_CURTAINS = 0;
    public static final int USED_FOR_CURTAINS = 1;

    // UsedForRejectBags
    public static final int NOT_USED_FOR_REJECT_BAGS = 0;
    public static final int USED_FOR_REJECT_BAGS = 1;

    private long EANNumber;
    private Customer customer;
    private WeighingCategory weighingCategory;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry both dates as
     * longs instead.
     */
    private transient Date dateActive;
    private transient Date dateInactive;
    private boolean weightSoiled;
    private long totalWeightSoiled;
    private boolean weightClean;
    private long totalWeightClean;
    private int invoiceMethod;
    private long totalAmountInvoicedSoil;
    private long totalAmountInvoicedClean;
    private double soilPercentage;
    private String invoiceGroupingCode;
    private TaxGroup taxGroup;
    /**
     * Raw lists with no element type; what they hold is not checked here.
     */
    private List turnoverGroups;
    private GenericPrice price;
    private GenericDiscount discount;
    private List allPrices, allDiscounts;
    private String remark;
    private CustomerCostSpecification customerCostSpecification;
    private List AllWCPCSpecialCharges;
    private CustomerBudgetDefinition customerBudgetDef;
    private boolean referenceWeighing;
    private boolean referenceWeighingSoil;
    private int budgetUsage;
    private int usedForCurtains;
    private int usedForRejectBags;

    /**
     * Delegates with ID -1, the same ID makeCopy gives a copy.
     */
    public WeighingCategoryPerCustomer()
    {
        this(-1);
    }

    public WeighingCategoryPerCustomer(long ID)
    {
        super(ID);
    }

    public long getEANNumber()
    {
        return EANNumber;
    }

    public void setEANNumber( long EANNumber )
    {
        this.EANNumber = EANNumber;
    }

    public Customer getCustomer()
    {
        return customer;
    }

    public void setCustomer( Customer newCustomer )
    {
        customer = newCustomer;
    }

    public void setWeighingCategory( WeighingCategory newWeighingCategory )
    {
        weighingCategory = newWeighingCategory;
    }

    public WeighingCategory getWeighingCategory()
    {
        return weighingCategory;
    }

    public void setDateActive( Date newDateActive )
    {
        dateActive = newDateActive;
    }

    public Date getDateActive()
    {
        return dateActive;
    }

    public void setDateInactive( Date newDateInactive )
    {
        dateInactive = newDateInactive;
    }

    public Date getDateInactive()
    {
        return dateInactive;
    }

    public void setWeightSoiled(boolean newWeightSoiled )
    {
        weightSoiled = newWeightSoiled;
    }

    public boolean isWeightSoiled()
    {
        return weightSoiled;
    }

    public void setTotalWeightSoiled( long newTotalWeightSoiled )
    {
        totalWeightSoiled = newTotalWeightSoiled;
    }

    public long getTotalWeightSoiled()
    {
        return totalWeightSoiled;
    }

    public void setWeightClean( boolean newWeightClean )
    {
        weightClean = newWeightClean;
    }

    public boolean isWeightClean()
    {
        return weightClean;
    }

    public void setTotalWeightClean( long newTotalWeightClean )
    {
        totalWeightClean = newTotalWeightClean;
    }

    public long getTotalWeightClean()
    {
        return totalWeightClean;
    }

    /**
     * Only a real change of method clears the price, discount and both price lists; setting the
     * same value keeps them. Set the method first and the prices after it, or the prices are lost.
     */
    public void setInvoiceMethod( int newInvoiceMethod )
    {
        if( invoiceMethod != newInvoiceMethod )
        {
            allPrices = null;
            allDiscounts = null;
            price = null;
            discount = null;
        }

        invoiceMethod = newInvoiceMethod;
    }

    public int getInvoiceMethod()
    {
        return invoiceMethod;
    }

    public void setTotalAmountInvoicedSoil( long newTotalAmountInvoicedSoil )
    {
        totalAmountInvoicedSoil = newTotalAmountInvoicedSoil;
    }

    public long getTotalAmountInvoicedSoil()
    {
        return totalAmountInvoicedSoil;
    }

    public void setTotalAmountInvoicedClean( long newTotalAmountInvoicedClean )
    {
        totalAmountInvoicedClean = newTotalAmountInvoicedClean;
    }

    public long getTotalAmountInvoicedClean()
    {
        return totalAmountInvoicedClean;
    }

    public void setSoilPercentage( double newSoilPercentage )
    {
        soilPercentage = newSoilPercentage;
    }

    public double getSoilPercentage()
    {
        return soilPercentage;
    }

    public void setPrice( GenericPrice price )
    {
        this.price = price;
    }

    public GenericPrice getPrice()
    {
        return price;
    }

    public void setDiscount( GenericDiscount discount )
    {
        this.discount = discount;
    }

    public GenericDiscount getDiscount()
    {
        return discount;
    }

    public void setAllPrices( List allPrices )
    {
        this.allPrices = allPrices;
    }

    public List getAllPrices()
    {
        return allPrices;
    }

    public void setAllDiscounts( List allDiscounts )
    {
        this.allDiscounts = allDiscounts;
    }

    public List getAllDiscounts()
    {
        return allDiscounts;
    }

    /**
     * The price type is ignored, so every type shares one price; the same holds for all the
     * priceType overloads below.
     */
    public GenericPrice getCurrentPrice( int priceType )
    {
        return getPrice();
    }

    public GenericDiscount getCurrentDiscount( int priceType )
    {
        return getDiscount();
    }

    /**
     * Returns -999 when no price is set, so callers can tell a missing price from a real price of
     * 0.
     */
    public double getCurrentPriceValue( int priceType )
    {
        GenericPrice gp = getCurrentPrice( priceType );
        if( gp == null )
        {
            return -999;
        }
        return gp.getPrice();
    }

    /**
     * A missing discount gives 0, which is the same as no reduction.
     */
    public double getCurrentDiscountValue( int priceType )
    {
        GenericDiscount gd = getCurrentDiscount( priceType );
        if( gd == null )
        {
            return 0;
        }

        return gd.getDiscount();
    }

    public void setCurrentPrice( int priceType, GenericPrice price )
    {
        setPrice( price );
    }

    public void setCurrentDiscount( int priceType, GenericDiscount discount )
    {
        setDiscount( discount );
    }

    public List getAllPrices( int priceType )
    {
        return getAllPrices();
    }

    public List getAllDiscounts( int priceType )
    {
        return getAllDiscounts();
    }

    public void setAllPrices( int priceType, List prices )
    {
        setAllPrices( prices );
    }

    public void setAllDiscounts( int priceType, List discounts )
    {
        setAllDiscounts( discounts );
    }

    /**
     * True for methods 2, 3 and 4; false for DONT_CHARGE and any other value. The price type and
     * both flags play no part.
     */
    public boolean isPriceApplicable( int priceType, boolean hasUnderUse, boolean ssCOGEnabled )
    {
        return invoiceMethod == BASED_SOILED || invoiceMethod == BASED_CLEAN || invoiceMethod == SOIL_TRANSFER_TO_CLEAN;
    }

    /**
     * Discounts count as applicable for every price type and every invoice method.
     */
    public boolean isDiscountApplicable( int priceType )
    {
        return true;
    }

    /**
     * Takes the copy from PersistentObject.makeCopy, then sets its ID to -1 and clears its price
     * and discount, so the copy keeps the other settings but has no price of its own.
     */
    public PersistentObject makeCopy()
    {
        WeighingCategoryPerCustomer wcpc = (WeighingCategoryPerCustomer)super.makeCopy();
        wcpc.setID( -1 );
        wcpc.setPrice( null );
        wcpc.setDiscount( null );
        return wcpc;
    }

    public void setInvoiceGroupingCode( String newInvoiceGroupingCode )
    {
        invoiceGroupingCode = newInvoiceGroupingCode;
    }

    public String getInvoiceGroupingCode()
    {
        return invoiceGroupingCode;
    }

    /**
     * Both dates must be set, otherwise the category counts as inactive. Both ends are inclusive:
     * with an active date of 1 March and an inactive date of 31 March, both 1 March and 31 March
     * return true.
     */
    public boolean isActive(Date date){
		if(dateActive == null) {
			return false;
		}
		if(dateInactive == null) {
			return false;
		}
		return (ABSDateUtils.compareSQLDates(dateActive, date) <= 0 && ABSDateUtils.compareSQLDates(dateInactive, date) >= 0);
	}

    public void setTaxGroup( TaxGroup tg )
    {
        taxGroup = tg;
    }

    public TaxGroup getTaxGroup()
    {
        return taxGroup;
    }

    public void setAllTurnoverGroups( List all )
    {
        turnoverGroups = all;
    }

    public List getAllTurnoverGroups()
    {
        return turnoverGroups;
    }

    public void setRemark( String remark )
    {
        this.remark = remark;
    }

    public String getRemark()
    {
        return remark;
    }

    /**
     * Resets the weighing, invoicing and pricing settings. It leaves the dates, weight and
     * invoiced totals, soil percentage, price lists, budget definition, special charges and the
     * curtain and reject-bag flags as they are.
     */
    public void fillDefaultValues()
    {
        weightSoiled = true;
        weightClean = false;
        // Starts with no charge, so isPriceApplicable is false until another method is chosen.
        invoiceMethod = DONT_CHARGE;
        price = null;
        discount = null;
        invoiceGroupingCode = null;
        // -999 is the same value getCurrentPriceValue uses for a missing price.
        EANNumber = -999;
        taxGroup = null;
        turnoverGroups = null;
        remark = null;
        customerCostSpecification = null;
        referenceWeighing = false;
        budgetUsage = NOT_IN_BUDGET;
        referenceWeighingSoil = false;
    }

    /**
     * Writes the default fields first and then the two dates as longs, active before inactive;
     * readObject must read them back in this exact order.
     */
    private synchronized void writeObject( ObjectOutputStream s ) throws IOException
    {
        s.defaultWriteObject();
        s.writeLong( ABSDateUtils.fromDateToLong( dateActive ) );
        s.writeLong( ABSDateUtils.fromDateToLong( dateInactive ) );
    }

    private void readObject( ObjectInputStream s ) throws IOException,
            ClassNotFoundException
    {
        s.defaultReadObject();
        // Restores the transient dates from the longs, in the order writeObject wrote them.
        dateActive = ABSDateUtils.fromLongToDate( s.readLong() );
        dateInactive = ABSDateUtils.fromLongToDate( s.readLong() );
    }

	public void setCustomerCostSpecification(CustomerCostSpecification customerCostSpecification) {
		this.customerCostSpecification = customerCostSpecification;
	}

	public CustomerCostSpecification getCustomerCostSpecification() {
		return customerCostSpecification;
	}

	public void setCustomerBudgetDef(CustomerBudgetDefinition customerBudgetDef) {
		this.customerBudgetDef = customerBudgetDef;
	}

	public CustomerBudgetDefinition getCustomerBudgetDef() {
		return customerBudgetDef;
	}

	public List getAllWCPCSpecialCharges() {
		return AllWCPCSpecialCharges;
	}

	public void setAllWCPCSpecialCharges(List allWCPCSpecialCharges) {
		AllWCPCSpecialCharges = allWCPCSpecialCharges;
	}

    public ArrayList getAllSalesPrices()
    {
        return null;
    }

    public void setAllSalesPrices(List list)
    {

    }

	public boolean isReferenceWeighing() {
		return referenceWeighing;
	}

	public void setReferenceWeighing(boolean referenceWeighing) {
		this.referenceWeighing = referenceWeighing;
	}

	public int getBudgetUsage() {
		return budgetUsage;
	}

	public void setBudgetUsage(int budgetUsage) {
		this.budgetUsage = budgetUsage;
	}

    public boolean isReferenceWeighingSoil() {
        return referenceWeighingSoil;
    }

    public void setReferenceWeighingSoil(boolean referenceWeighingSoil) {
        this.referenceWeighingSoil = referenceWeighingSoil;
    }

    public int getUsedForCurtains() {
        return usedForCurtains;
    }

    public void setUsedForCurtains(int usedForCurtains) {
        this.usedForCurtains = usedForCurtains;
    }

    public int getUsedForRejectBags() {
        return usedForRejectBags;
    }

    public void setUsedForRejectBags(int usedForRejectBags) {
        this.usedForRejectBags = usedForRejectBags;
    }
}
