package obvatia.bl.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.delivery.OnSiteInventoryAdjustment;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Settings of one product at one distribution point: ordering rules, current quantities, rental
 * and free-of-charge adjustments, and the contract periods used for it.
 */
public class ProductListPerDistributionPoint extends PersistentObject {

	/**
	 * Values for orderingMethod; fillDefaultValues starts every new instance at METHOD_ORDER.
	 */
	public final static int METHOD_STOCK_COUNT = 1;
	public final static int METHOD_ORDER = 2;

	/**
	 * Property names for orderingMethod and the other fields, kept as string constants so callers
	 * refer to them by constant.
	 */
	public static final String DISTRIBUTIONPOINT = "distributionPoint";
	public static final String DISTRIBUTIONPOINTNUMBER = "distributionPointNumber";
	public static final String PRODUCT = "product";
	public static final String SIZEDEFINITION = "sizeDefinition";
	public static final String FINISHINGMETHOD = "finishingMethod";
	public static final String COUNTSEQUENCE = "countSequence";
	public static final String ORDERINGMETHOD = "orderingMethod";
	public static final String HOLYDAYUSAGEFACTOR = "holydayUsageFactor";
	public static final String DEPARTMENTNUMBER = "departmentNumber";

	/**
	 * Values for adjustCircInventory; fillDefaultValues sets it to 0, the same as
	 * PLPC_ADJUSTCIRCINVENTORY_NO.
	 */
	public static final int PLPC_ADJUSTCIRCINVENTORY_NO    = 0;
	public static final int PLPC_ADJUSTCIRCINVENTORY_YES = 1;

	/** Holds value of property distributionPoint. */
	private DistributionPoint distributionPoint;

	/** Holds value of property product. */
	private Product product;

	/** Holds value of property sizeDefinition. */
	private SizeDefinition sizeDefinition;

	/** Holds value of property finishingMethod. */
	private FinishingMethod finishingMethod;

	/** Holds value of property countSequence. */
	private short countSequence;

	/** Holds value of property orderingMethod. */
	private byte orderingMethod;

	/** Holds value of property holydayUsageFactor. */
	private int holydayUsageFactor;

	// Keeps track of the current rental qty
	private int rentalQuantity;
	private int freeOfChargeQuantity;
		// this is on site qty.
	private int onSiteQuantity;

	private int qtyFirstDelivery;
	private List<AmountPerDay> allAmounts;
	private List<AmountPerDay> allMaxOrderQty;
	private ArrayList allStdDeliveryHistories;

	/** Holds value of property allRentalQuantitiesAdjustment. */
	private List<RentalQuantityAdjustment> allRentalQuantitiesAdjustments;

	private List freeOfChargeAdjustments;

	/** Holds value of property allOnSiteInventories. */
	private List allOnSiteInventories;

	private long plpcID;
	private int freeQtyFrequency;
	private int freeQtyPeriod;
	private int contractPeriod;
	private int prolongationPeriod;
	private int cancelAdvancePeriod;
	/**
	 * Holds a raw code; the getter turns it through InvoiceFrequency and the description getter
	 * maps it to a name.
	 */
	private int freeQtyFrequencyFromCustomerActivities; // this is already in Billing Frequency number and not in days

	private PlantDepartment plantDepartment;

	/**
	 * Keys are java.sql.Date and values are Integer; the per-date lookup casts to these types.
	 */
	private Hashtable allFreeOfChargeAdjustmentsPerWeeks;

	private ProductListPerCustomer plpc; // object reference to plpc

	private ProductSize productSize;

	private int adjustCircInventory;
	private int delQtyPrevYear;
	private int prevYear;
	private int plannedDelQtyCurrentYear;

	private long circulatingQty;
	private long loansQty;
	private long DeliveryQty;

	private long count;
	private long adjustment;
	private ArrayList PickUpQty;

	private int action;


	private boolean notChargeOutstandingLoans;

	private int deliveryPercentage;
	private int billingPercentage;


    public void setFutureRentalQuantity(int futureRentalQuantity) {
		this.futureRentalQuantity = futureRentalQuantity;
	}

	private int futureRentalQuantity;

	private int futurePositiveRentalQuantity;

	private boolean overflowOnSiteInventory;

	/**
	 * The -1 id is passed on to PersistentObject; the defaults are then filled by the other
	 * constructor.
	 */
	public ProductListPerDistributionPoint() {
		this(-1);
	}

	public ProductListPerDistributionPoint(long id) {
		super(id);
		// Called here so both constructors start from the same defaults.
		fillDefaultValues();
	}

	/** Getter for property distributionPoint.
	 * @return Value of property distributionPoint.
     */
	public DistributionPoint getDistributionPoint() {
		return this.distributionPoint;
	}

	/** Setter for property distributionPoint.
	 * @param distributionPoint New value of property distributionPoint.
     */
	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	/** Getter for property product.
	 * @return Value of property product.
     */
	public Product getProduct() {
		return this.product;
	}

	/** Setter for property product.
	 * @param product New value of property product.
     */
	public void setProduct(Product product) {
		this.product = product;
	}

	/** Getter for property sizeDefinition.
	 * @return Value of property sizeDefinition.
     */
	public SizeDefinition getSizeDefinition() {
		return this.sizeDefinition;
	}

	/** Setter for property sizeDefinition.
	 * @param sizeDefinition New value of property sizeDefinition.
     */
	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	/** Getter for property finishingMethod.
	 * @return Value of property finishingMethod.
     */
	public FinishingMethod getFinishingMethod() {
		return this.finishingMethod;
	}

	/** Setter for property finishingMethod.
	 * @param finishingMethod New value of property finishingMethod.
     */
	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	/** Getter for property countSequence.
	 * @return Value of property countSequence.
     */
	public short getCountSequence() {
		return this.countSequence;
	}

	/** Setter for property countSequence.
	 * @param countSequence New value of property countSequence.
     */
	public void setCountSequence(short countSequence) {
		this.countSequence = countSequence;
	}

	/** Getter for property orderingMethod.
	 * @return Value of property orderingMethod.
     */
	public byte getOrderingMethod() {
		return this.orderingMethod;
	}

	/** Setter for property orderingMethod.
	 * @param orderingMethod New value of property orderingMethod.
     */
	public void setOrderingMethod(byte orderingMethod) {
		this.orderingMethod = orderingMethod;
	}

	/** Getter for property holydayUsageFactor.
	 * @return Value of property holydayUsageFactor.
     */
	public int getHolydayUsageFactor() {
		return this.holydayUsageFactor;
	}

	/** Setter for property holydayUsageFactor.
	 * @param holydayUsageFactor New value of property holydayUsageFactor.
     */
	public void setHolydayUsageFactor(int holydayUsageFactor) {
		this.holydayUsageFactor = holydayUsageFactor;
	}

	/** Getter for property rentalQuantity.
	 * @return Value of property rentalQuantity.
     */
	public int getRentalQuantity() {
		return this.rentalQuantity;
	}

	/** Setter for property rentalQuantity.
	 * @param rentalQuantity New value of property rentalQuantity.
     */
	public void setRentalQuantity(int rentalQuantity) {
		this.rentalQuantity = rentalQuantity;
	}

	/** Getter for property onSiteQuantity.
	 * @return Value of property onSiteQuantity.
     */
		public int getOnSiteQuantity() {
			return this.onSiteQuantity;
		}

	/** Setter for property onSiteQuantity.
	 * @param onSiteQuantity New value of property onSiteQuantity.
     */
		public void setOnSiteQuantity(int onSiteQuantity) {
			this.onSiteQuantity = onSiteQuantity;
		}

	/** Getter for property allAmounts.
	 * @return Value of property allAmounts.
     */
		public List<AmountPerDay> getAllAmounts() {
			return this.allAmounts;
		}

	/** Setter for property allAmounts.
	 * @param allAmounts New value of property allAmounts.
     */
		public void setAllAmounts(List<AmountPerDay> allAmounts) {
			this.allAmounts = allAmounts;
		}

		public void setAllStdDeliveryHistories(ArrayList allStdDeliveryHistories) {
			this.allStdDeliveryHistories = allStdDeliveryHistories;
		}

		public ArrayList getAllStdDeliveryHistories() {
			return allStdDeliveryHistories;
		}

	/** Setter for property allRentalQuantitiesAdjustment.
	 * @param allRentalQuantitiesAdjustments New value of property allRentalQuantitiesAdjustment.
     */
		public void setAllRentalQuantitiesAdjustment(List<RentalQuantityAdjustment> allRentalQuantitiesAdjustments) {
			this.allRentalQuantitiesAdjustments = allRentalQuantitiesAdjustments;
		}

	/** Getter for property allRentalQuantitiesAdjustment.
	 * @return Value of property allRentalQuantitiesAdjustment.
     */
		public List<RentalQuantityAdjustment> getAllRentalQuantitiesAdjustment() {
			return allRentalQuantitiesAdjustments;
		}

	/** Setter for property allFreeOfChargeAdjustments.
	 * @param freeOfChargeAdjustments New value of property allFreeOfChargeAdjustments.
     */
		public void setAllFreeOfChargeAdjustments(List freeOfChargeAdjustments) {

			this.freeOfChargeAdjustments = freeOfChargeAdjustments;
		}

	/** Getter for property allFreeOfChargeAdjustments.
	 * @return Value of property allFreeOfChargeAdjustments.
     */
		public List getAllFreeOfChargeAdjustments() {
			return freeOfChargeAdjustments;
		}

	/** Setter for property allOnSiteInventories.
	 * @param allOnSiteInventories New value of property allOnSiteInventories.
     */
		public void setAllOnSiteInventories(List allOnSiteInventories) {
			this.allOnSiteInventories = allOnSiteInventories;
		}

	/** Getter for property allOnSiteInventories.
	 * @return Value of property allOnSiteInventories.
     */
		public List getAllOnSiteInventories() {
			return allOnSiteInventories;
		}

	/** Adds all quantity adjustments up to the specified date.
	 * @param adate Specified date.
	 * @return the sum.
     */
		public int getSumRentalQuantitiesAdjustments(Date adate) {
			// A null or empty list gives 0. Adjustments dated on or before adate are counted, so
			// one dated exactly on adate is included.
			if (allRentalQuantitiesAdjustments == null || allRentalQuantitiesAdjustments.isEmpty()) { return 0; }
			Iterator it =allRentalQuantitiesAdjustments.iterator();

			int sum = 0;
			while (it.hasNext()) {
				RentalQuantityAdjustment rqa = (RentalQuantityAdjustment)it.next();
				if (ABSDateUtils.compareSQLDates(rqa.getAdjustmentDate(), adate) <= 0) {
					sum += rqa.getQuantity();
				}
			}
			return sum;
		}

    /** Adds all quantity adjustments after the specified date.
     * @param adate Specified date.
     * @return the sum.
     */
    public int getSumFutureRentalQuantitiesAdjustments(Date adate) {

        // This is the counterpart of getSumRentalQuantitiesAdjustments: only dates strictly after
        // adate count. The two sums for the same date together cover every adjustment once.
        if (allRentalQuantitiesAdjustments == null || allRentalQuantitiesAdjustments.isEmpty()) { return 0; }

        Iterator it =allRentalQuantitiesAdjustments.iterator();

        int sum = 0;
        while (it.hasNext()) {
            RentalQuantityAdjustment rqa = (RentalQuantityAdjustment)it.next();
                if (ABSDateUtils.compareSQLDates(rqa.getAdjustmentDate(), adate) > 0) {
                    sum += rqa.getQuantity();
                }
            }
            return sum;

    }


	/** Adds all freeOfCharge quantity adjustments up to the specified date.
	 * @param adate Specified date.
	 * @return the sum.
	 */
	public int getSumFreeOfChargeAdjustments(Date adate){
		// Same inclusive rule as the rental sum: an adjustment dated on adate counts. A null or
		// empty list gives 0.
		if (freeOfChargeAdjustments == null || freeOfChargeAdjustments.isEmpty()) { return 0; }
		Iterator it = freeOfChargeAdjustments.iterator();
		int sum = 0;
		while (it.hasNext()) {
			FreeOfChargeAdjustment rqa = (FreeOfChargeAdjustment)it.next();
			if (ABSDateUtils.compareSQLDates(rqa.getAdjustmentDate(), adate) <= 0) {
				sum += rqa.getQuantity();
			}
		}
		return sum;
	}

	/**
	 * Adds all onSiteInv quantity adjustments.
	 * @return the sum.
	 */
	public int getSumOnSiteInvQuantities() {
		// Sums every on-site inventory entry whatever its date; the overload below limits the sum
		// by date.
		if (allOnSiteInventories == null || allOnSiteInventories.isEmpty()) { return 0; }
		int sum = 0;
		Iterator it = allOnSiteInventories.iterator();
		while (it.hasNext()) {
			OnSiteInventoryAdjustment osia = (OnSiteInventoryAdjustment) it.next();
				sum += osia.getQuantity();
		}
		return sum;
	}


	/**
	 * Adds all onSiteInv quantity adjustments up to the specified date.
	 * @param tillDate Specified date.
	 * @return the sum.
	 */
	public int getSumOnSiteInvQuantities(Date tillDate) {
		if (allOnSiteInventories == null || allOnSiteInventories.isEmpty()) { return 0; }
		int sum = 0;
		Iterator it = allOnSiteInventories.iterator();
		while (it.hasNext()) {
			OnSiteInventoryAdjustment osia = (OnSiteInventoryAdjustment) it.next();

			// Compares the inventory date, not an adjustment date; entries dated on tillDate are
			// included.
			if (ABSDateUtils.compareSQLDates(osia.getInventoryDate(), tillDate) <= 0) {
				sum += osia.getQuantity();
			}
		}
		return sum;
	}

	/** Scans whether a day of the week is counted (=> true or not (=>false)
	 * @param date date for which "isCounted" is questioned.
	 * @return true/false.
     */
	public boolean isCounted(Date date ) {
		// With no amounts no day is counted, so a null list returns false rather than failing.
		if (allAmounts == null) {
			return false;
		}
		int dayNo = ABSDateUtils.getABSDayOfWeek(date);
		Iterator<AmountPerDay> it = allAmounts.iterator();

		// the ID of an AmountPerDay is its day of the week
		while(it.hasNext()) {
			AmountPerDay ad = it.next();

            // Matches on getID(), so each AmountPerDay must carry the day number that
            // ABSDateUtils.getABSDayOfWeek returns.
            if (ad.getID() == dayNo) return true;
		}
		return false;
	}


    /* Fills the DPLP with the default values
	 */
	@Override
	public void fillDefaultValues() {
		distributionPoint = null;
		product = null;
		sizeDefinition = null;
		finishingMethod = null;
		countSequence = 1;
		// New entries default to ordering, with a holiday usage factor of 100, which the original
		// comment reads as 100%.
		orderingMethod = METHOD_ORDER;				// Order
		holydayUsageFactor = 100;			// 100%
		allAmounts = null;
		allStdDeliveryHistories = null;
		allRentalQuantitiesAdjustments = null;
		freeOfChargeAdjustments = null;
		onSiteQuantity = 0;
		freeQtyFrequency = 0;
		contractPeriod = 0;
		prolongationPeriod = 0;
		cancelAdvancePeriod = 0;
		delQtyPrevYear = 0;
		prevYear = 0;
		plannedDelQtyCurrentYear = 0;
		adjustCircInventory = 0;
		freeQtyPeriod = 0;
		deliveryPercentage = 0;
		billingPercentage = 0;

	}

	/**
	 * Amounts are rebuilt entry by entry so that changing an amount in the copy does not change
	 * this object's list. Delivery histories are left null in the copy.
	 */
	@Override
	public PersistentObject makeCopy() {
		// Make a cloned copy of the primitive values
		ProductListPerDistributionPoint plpdp = (ProductListPerDistributionPoint)super.makeCopy();

		// and now for the special objects
		if (allAmounts == null) {
			plpdp.allAmounts = null;
		} else {
			plpdp.allAmounts = new ArrayList<AmountPerDay>(allAmounts.size());
			Iterator<AmountPerDay> it = allAmounts.iterator();
			while (it.hasNext()) {
				AmountPerDay amountPerDay = (it.next());
				plpdp.allAmounts.add(new AmountPerDay(amountPerDay, amountPerDay.getAmount()));
			}
		}

		plpdp.allStdDeliveryHistories = null; // never copy delivery histories
		return plpdp;
	}

	@Override
	public String toString() {
		return "ProductListPerDistributionPoint: ID=" + getID() +
			",distributionPoint=" + (distributionPoint == null? "null" : String.valueOf(distributionPoint.getID())) +
			",product=" + (product == null? "null" : String.valueOf(product.getID())) +
			",sizeDefinition=" + (sizeDefinition == null? "null" : String.valueOf(sizeDefinition.getID())) +
			",finishingMethod=" + (finishingMethod == null? "null" : String.valueOf(finishingMethod.getID())) +
			",countSequence=" + countSequence +
			",orderingMethod=" + orderingMethod +
			",holydayUsageFactor=" + holydayUsageFactor;
	}



			/** Setter for property plpcID.
			 * @param newPlpcID New value of property plpcID.
		     */
			public void setPlpcID(long newPlpcID) {
				plpcID = newPlpcID;
			}

			/** Getter for property plpcID.
			 * @return value of  plpcID
		     */
			public long getPlpcID() {
				return plpcID ;
			}

			/** Getter for property freeQtyFrequency.
			 * @return Value of property freeQtyFrequency.
		     */
			public int getFreeQtyFrequency() {
				return this.freeQtyFrequency;
			}

			/** Setter for property freeQtyFrequency.
			 * @param freeQtyFrequency New value of property freeQtyFrequency.
		     */
			public void setFreeQtyFrequency(int freeQtyFrequency) {
				this.freeQtyFrequency = freeQtyFrequency;
			}


			/** Getter for property contractPeriod.
			 * @return Value of property contractPeriod.
		     */
			public int getContractPeriod() {
				return this.contractPeriod;
			}

			/** Setter for property contractPeriod.
			 * @param contractPeriod New value of property contractPeriod.
		     */
			public void setContractPeriod(int contractPeriod) {
				this.contractPeriod= contractPeriod;
			}


			/** Getter for property prolongationPeriod.
			 * @return Value of property prolongationPeriod.
		     */
			public int getProlongationPeriod() {
				return this.prolongationPeriod;
			}

			/** Setter for property prolongationPeriod.
			 * @param prolongationPeriod New value of property prolongationPeriod.
		     */
			public void setProlongationPeriod(int prolongationPeriod) {
				this.prolongationPeriod= prolongationPeriod;
			}

			/** Getter for property cancelAdvancePeriod.
			 * @return Value of property cancelAdvancePeriod.
		     */
			public int getCancelAdvancePeriod() {
				return this.cancelAdvancePeriod;
			}

			/** Setter for property cancelAdvancePeriod.
			 * @param cancelAdvancePeriod New value of property cancelAdvancePeriod.
		     */
			public void setCancelAdvancePeriod(int cancelAdvancePeriod) {
				this.cancelAdvancePeriod= cancelAdvancePeriod;
			}

			public void setFreeOfChargeQuantity(int freeOfChargeQuantity) {
				this.freeOfChargeQuantity = freeOfChargeQuantity;
			}

			public int getFreeOfChargeQuantity() {
				return this.freeOfChargeQuantity;
			}

			public void setPlantDepartment(PlantDepartment pld){
				this.plantDepartment = pld;
			}

			public PlantDepartment getPlantDepartment(){
				return this.plantDepartment;
			}

			public void setAllFreeOfChargeAdjustmentsPerWeeks(Hashtable ht){
				this.allFreeOfChargeAdjustmentsPerWeeks= ht;
			}

			public int getAllFreeOfChargeAdjustmentsPerWeeks(int year, int week, int nrOfWeeks){

				int numberOfDays = 1;
				int totalFreeOfCharge = 0;
				int freeOfCharge = 0;
				int previousFreeOfCharge = 0;

				// The week at which the backward walk stops. If it falls at or before week 0 it
				// wraps into the previous year, counted from a date in December of that year.
				// Example: week 2 and 3 weeks back gives -1, plus 52 weeks gives 51.
				int verifyweek = week - nrOfWeeks;

				if(verifyweek <= 0)
					verifyweek = ABSDateUtils.getWeeksInYear(ABSDateUtils.getDate((year-1), 12, 1,00,00,00,00 )) + verifyweek;

				// The walk starts on the last date of the requested week and moves back one day at
				// a time.
				Date date = ABSDateUtils.getLastWeekDate(year,week);

				freeOfCharge = this.getAllFreeOfChargeAdjustmentsPerWeeks(date);

				date = ABSDateUtils.getDatePlusDays(date, -1)   ;

				week = ABSDateUtils.getWeekNumber(date);
				numberOfDays ++;

			// Days with the same free-of-charge value are grouped into runs. When the value
			// changes, the finished run is added as value times days and the day count starts
			// again.
			while(verifyweek != week){
				previousFreeOfCharge = freeOfCharge;
				freeOfCharge = this.getAllFreeOfChargeAdjustmentsPerWeeks(date);
				date = ABSDateUtils.getDatePlusDays(date, -1)   ;
				week = ABSDateUtils.getWeekNumber(date);

				if(previousFreeOfCharge != freeOfCharge ){
					totalFreeOfCharge += previousFreeOfCharge*numberOfDays;
					numberOfDays = 0;
				}

				numberOfDays++;
			}

				// Adds the last run, which the loop leaves open.
				totalFreeOfCharge += previousFreeOfCharge*(numberOfDays-1);

				// Check the fraction part and add 1 if needed
				double piecesFreeOfCharge = totalFreeOfCharge/(7.0* nrOfWeeks) - totalFreeOfCharge/(7* nrOfWeeks);
				totalFreeOfCharge = (piecesFreeOfCharge >= 0.5 ? totalFreeOfCharge/(7* nrOfWeeks) +1 : totalFreeOfCharge/(7* nrOfWeeks));

			return totalFreeOfCharge;
		}

	public int getAllFreeOfChargeAdjustmentsPerMonth(Date date){

			int numberOfDays = 1;
			int totalFreeOfCharge = 0;
			int freeOfCharge = 0;
			int previousFreeOfCharge = 0;

			// The walk goes back from the given date until it reaches the previous month; January
			// wraps to 12.
			int month = ABSDateUtils.getMonthNumber(date);

			int verifyMonth = month - 1;
			if(verifyMonth == 0)
				verifyMonth = 12;

			// The divisor is the number of days in the month of the start date, taken before the
			// date is moved.
			int nrOfDaysOfTheMonth = ABSDateUtils.getNoOfDaysOfMonth(date);

			freeOfCharge = this.getAllFreeOfChargeAdjustmentsPerWeeks(date);

			date = ABSDateUtils.getDatePlusDays(date, -1)   ;
			numberOfDays ++;

			month = ABSDateUtils.getMonthNumber(date);

			while(verifyMonth != month){
				previousFreeOfCharge = freeOfCharge;
				freeOfCharge = this.getAllFreeOfChargeAdjustmentsPerWeeks(date);
				date = ABSDateUtils.getDatePlusDays(date, -1)   ;
				month = ABSDateUtils.getMonthNumber(date);

				if(previousFreeOfCharge != freeOfCharge ){
					totalFreeOfCharge += previousFreeOfCharge*numberOfDays;
					numberOfDays = 0;
				}

				numberOfDays++;
			}

			// Adds the last open run, but with one day fewer than the loop counted.
			totalFreeOfCharge += previousFreeOfCharge*(numberOfDays-1);

			// Check the fraction part and add 1 if needed
			double piecesFreeOfCharge = totalFreeOfCharge/(nrOfDaysOfTheMonth*1.0) - totalFreeOfCharge/(nrOfDaysOfTheMonth);

			totalFreeOfCharge = (piecesFreeOfCharge >= 0.5 ? totalFreeOfCharge/(nrOfDaysOfTheMonth) +1 : totalFreeOfCharge/(nrOfDaysOfTheMonth));

			return totalFreeOfCharge;
		}

	/**
	 * Returns the value of the latest key strictly before date. A key equal to date is not used.
	 * If there is no such key, it returns 0. The per-week map must be set before this is called.
	 */
	public int getAllFreeOfChargeAdjustmentsPerWeeks(Date date){

			int freeOfCharge = -1;
			Vector v = new Vector(this.allFreeOfChargeAdjustmentsPerWeeks.keySet());
			// Sorting newest first lets the loop stop at the first earlier key.
			Collections.sort(v, Collections.reverseOrder());
			Enumeration e = v.elements();

			while(e.hasMoreElements()){
				Date dateFreeOfCharge = (Date)e.nextElement();
				if(ABSDateUtils.compareSQLDates(dateFreeOfCharge, date) < 0){
					freeOfCharge = (Integer)this.allFreeOfChargeAdjustmentsPerWeeks.get(dateFreeOfCharge);
					break;
				}

			}

		return (freeOfCharge == -1 ? 0 : freeOfCharge);
	}

			public void setFreeQtyFrequencyFromCustomerActivities(int freeQtyFrequencyFromCustomerActivities) {
				this.freeQtyFrequencyFromCustomerActivities = freeQtyFrequencyFromCustomerActivities;
			}



			public int getFreeQtyFrequencyFromCustomerActivities() {
				// Returns the converted frequency, not the raw value stored by the setter.
				return InvoiceFrequency.getInvoiceFrequencyWeeklyN_Monthly4_Weekly(this.freeQtyFrequencyFromCustomerActivities);
			}


			public String getFreeQtyFrequencyDescriptionFromCustomerActivities() {

				//if is between 110 and 170
				if(this.freeQtyFrequencyFromCustomerActivities <=170 && this.freeQtyFrequencyFromCustomerActivities >= 110){
					return "MONTHLY";
				}
				else{
					if(this.freeQtyFrequencyFromCustomerActivities == 40){
						return "4_WEEKLY";
					}
					else
						return "WEEKLY";
				}
			}


			public void setPLPC(ProductListPerCustomer obj) {
				this.plpc = obj;
			}

			public ProductListPerCustomer getPLPC() {
				return plpc;
			}



			public void setProdSize(ProductSize obj) {
				this.productSize = obj;
			}

			public ProductSize getProdSize() {
				return productSize;
			}

	/** Adds all first delivery quantity adjustments up to the specified date.
	 * @param adate Specified date.
	 * @return the sum.
     */
	public int getSumFirstQtyRentalQuantitiesAdjustments(Date adate) {
		if (allRentalQuantitiesAdjustments == null || allRentalQuantitiesAdjustments.isEmpty()) { return 0; }
		Iterator it =allRentalQuantitiesAdjustments.iterator();

		int sum = 0;
		while (it.hasNext()) {
			RentalQuantityAdjustment rqa = (RentalQuantityAdjustment)it.next();
			// Uses the same inclusive date rule as the rental sum, but adds the first-delivery
			// quantity instead of the quantity.
			if (ABSDateUtils.compareSQLDates(rqa.getAdjustmentDate(), adate) <= 0) {
				sum += rqa.getQuantityFirstDelivery();
			}
		}
		return sum;
	}

			// setter
			public void setAdjustCircInventory(int adjustCircInventory){
				 	this.adjustCircInventory=adjustCircInventory;
			}
			// getter
			public int getAdjustCircInventory(){
				return this.adjustCircInventory;
		}
		// setter
		public void setCirculatingQty(long circulatingQty){
			 	this.circulatingQty=circulatingQty;
		}
		// getter
		public long getCirculatingQty(){
			return this.circulatingQty;
	}
	// setter
	public void setLoansQty(long loansQty){
		 	this.loansQty=loansQty;
	}
	// getter
	public long getLoansQty(){
		return this.loansQty;
	}
	// setter
	public void setDeliveryQty(long DeliveryQty){
	 	this.DeliveryQty=DeliveryQty;
	}

	// getter
	public long getDeliveryQty(){
		return this.DeliveryQty;
	}
	// setter
	public void setPickUpQty(ArrayList PickUpQty){
	 	this.PickUpQty=PickUpQty;
}

    // getter
    public ArrayList getPickUpQty(){
			return this.PickUpQty;
}

    public void setAction(int action){
	this.action=action;
}

    public int getAction(){
	return this.action;
}

    public void setCount(long count){
		this.count=count;
}

    public long getCount(){
	return this.count;
}

    public void setAdjustment(long adjustment){
	this.adjustment=adjustment;
}

    public long getAdjustment(){
	return this.adjustment;
}

    public void setNotChargeOutstandingLoans(boolean notChargeOutstandingLoans) { this.notChargeOutstandingLoans = notChargeOutstandingLoans; }
    public boolean isNotChargeOutstandingLoans() { return this.notChargeOutstandingLoans; }

    public void setQtyFirstDelivery(int qtyFirstDelivery) { this.qtyFirstDelivery = qtyFirstDelivery; }
    public int getQtyFirstDelivery() {
				return qtyFirstDelivery;
			}

    public void setDelQtyPrevYear(int delqtyprevyear) {
        delQtyPrevYear = delqtyprevyear;
    }

    public int getDelQtyPrevYear(){
        return delQtyPrevYear;
    }
    public void setPrevYear(int prevyear){
        prevYear = prevyear;
    }
    public int getPrevYear(){
        return prevYear;
    }
    public void setPlannedDelQtyCurrentYear(int planneddelqtycurrentyear){
        plannedDelQtyCurrentYear = planneddelqtycurrentyear;
    }

    public int getPlannedDelQtyCurrentYear(){
        return plannedDelQtyCurrentYear;
    }

    public int getDeliveryPercentage() { return deliveryPercentage; }
    public void setDeliveryPercentage(int deliveryPercentage) { this.deliveryPercentage = deliveryPercentage; }

    public int getBillingPercentage() { return billingPercentage; }
    public void setBillingPercentage(int billingPercentage) { this.billingPercentage = billingPercentage; }

    public List<AmountPerDay> getAllMaxOrderQty() {
        return allMaxOrderQty;
    }

    public void setAllMaxOrderQty(List<AmountPerDay> allMaxOrderQty) {
        this.allMaxOrderQty = allMaxOrderQty;
    }

    public int getFreeQtyPeriod() {
        return freeQtyPeriod;
    }

    public void setFreeQtyPeriod(int freeQtyPeriod) {
        this.freeQtyPeriod = freeQtyPeriod;
    }

    public int getFutureRentalQuantity() {
        return futureRentalQuantity;
    }

    public int getFuturePositiveRentalQuantity() {
        return futurePositiveRentalQuantity;
    }

    public void setFuturePositiveRentalQuantity(int futurePositiveRentalQuantity) {
        this.futurePositiveRentalQuantity = futurePositiveRentalQuantity;
    }

    public boolean isOverflowOnSiteInventory() {
        return overflowOnSiteInventory;
    }

    public void setOverflowOnSiteInventory(boolean overflowOnSiteInventory) {
        this.overflowOnSiteInventory = overflowOnSiteInventory;
    }
}
