/*
 * Models one invoice frequency as a persistent record keyed by an integer code, and derives
 * billing dates and prices from that code. isWeekly, isMonthly and isMonthlyPrice1 group the
 * codes, getNextDateForFrequency steps a date by the period length, and getPriceFrequency feeds
 * calculatePrice through getInvoiceFrequencyWeeklyN_Monthly4_Weekly. The static per-activity date
 * methods all rely on getMinMaxDatesForInvoicePeriod, which finds the period holding a date inside
 * a year that may begin at a fiscal week or month. The instance methods read
 * invoiceFrequencyNumber and priceFrequencyNumber, so both must be set before those methods are
 * called.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Equality and hashing rest on the ID, not on the frequency code, so two records with the same
 * code but different IDs are unequal.
 */
public class InvoiceFrequency extends PersistentObjectDesc{

    /**
     * Weekly codes run from 10 to 80 and monthly codes from 105 upward; each MONTHLY_PRICE_1x1
     * code steps the same number of months as the MONTHLYn code one below it (111 with 110, 171
     * with 170).
     */
    public static final int DIRECT               = 0;  
	public static final int WEEKLY               = 10;
	public static final int WEEKLY2              = 20;
	public static final int WEEKLY3        	     = 30;
	public static final int WEEKLY4              = 40;
	public static final int WEEKLY445            = 45;
	/**
	 * PERIODICALLY has the same value 45 as WEEKLY445, so any test against one matches the other;
	 * isWeekly and getNextDateForFrequency therefore treat a PERIODICALLY code as four-weekly.
	 */
	public static final int PERIODICALLY         = 45;
	public static final int WEEKLY8              = 50;
	public static final int WEEKLY12             = 60; 
	public static final int WEEKLY16             = 65; 
	public static final int WEEKLY26             = 70; 
	public static final int WEEKLY52             = 80; 
    public static final int HALF_MONTH           = 105;
	public static final int MONTHLY              = 110;
	public static final int MONTHLY_PRICE_111    = 111;
	public static final int MONTHLY_PRICE        = 115;
	public static final int MONTHLY2             = 120;
	public static final int MONTHLY_PRICE_121    = 121;
	public static final int MONTHLY3             = 130; 
	public static final int MONTHLY_PRICE_131    = 131;
	public static final int MONTHLY4             = 140;
	public static final int MONTHLY_PRICE_141    = 141;
	public static final int MONTHLY6             = 160; 
	public static final int MONTHLY_PRICE_161    = 161;
	public static final int MONTHLY12            = 170; 
	public static final int MONTHLY_PRICE_171    = 171;
	public static final int MANUAL               = 200;
    public static final int DIRECT_ALL_SERVICES  = 5;
    public static final int MONTHLY_WITH_COEFFICIENT   = 112;  

	
	
	public static final String NUMBER = "invoiceFrequencyNumber";
	public static final String FACTORYDESCRIPTION = "factoryDescription";
	public static final String INVOICEFREQUENCY = "invoiceFrequency";
	/**
	 * Price-frequency codes reuse the values of the frequencies they match (110 is MONTHLY, 40 is
	 * WEEKLY4, 10 is WEEKLY), which is why getPriceFrequency can return WEEKLY4 itself; 0 means no
	 * price frequency, the value getNoOfWeekOrMonthInInvoicePeriod tests for.
	 */
	public static final int PRICEFREQUENCYNUMBER_NA      = 0;
	public static final int PRICEFREQUENCYNUMBER_MONTHLY = 110;
	public static final int PRICEFREQUENCYNUMBER_WEEKLY4  = 40;
	public static final int PRICEFREQUENCYNUMBER_WEEKLY  = 10;
	




	private int invoiceFrequencyNumber;
	private String factoryDescription;
	private String custLanguageDescription;
	private boolean defaultFrequency;
	/**
	 * Changed only through setPriceFrequencyNumber; fillDefaultValues leaves it alone, so a new
	 * object holds 0 until it is set.
	 */
	private int priceFrequencyNumber;
	/**
	 * Null after construction until setInvoiceFrequencyLossPeriods is called.
	 */
	private ArrayList<InvoiceFrequencyLossPeriod> invoiceFrequencyLossPeriods;

    public InvoiceFrequency() {
        this(-1);
    }
    public InvoiceFrequency(long id) {
        super(id);
        fillDefaultValues();
    }
    
	public int getInvoiceFrequencyNumber() {
		return invoiceFrequencyNumber;
	}
	public void setInvoiceFrequencyNumber(int invoiceFrequencyNumber) {
		this.invoiceFrequencyNumber = invoiceFrequencyNumber;
	}
	public String getFactoryDescription() {
		return factoryDescription;
	}
	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}
	public void setDefault(boolean def) {
		this.defaultFrequency = def;
	}
	
	public boolean isDefault(){
		return defaultFrequency;
	}
	/**
	 * Method to fill all members of object with default values.
	 */
	@Override
    public void fillDefaultValues() {
        // Only the code, the description and the loss periods are reset here; defaultFrequency,
        // priceFrequencyNumber and custLanguageDescription keep their values.
        invoiceFrequencyNumber             = 0;
        factoryDescription                 = "";
        invoiceFrequencyLossPeriods = null;
    }

	@Override
	public PersistentObject makeCopy(){
		// The cast only narrows the static type of the superclass copy; a ClassCastException would
		// follow if that copy were not an InvoiceFrequency.
		return (InvoiceFrequency)super.makeCopy();
	}

	@Override
	public String toString() {
		return "InvoiceFrequency: ID="+getID()+","+"invoiceFrequencyNumber="+invoiceFrequencyNumber+","+"factoryDescription="+factoryDescription;
	}

	
	
	//****
    //****  return true if invoiceFrequencyNumber parameter is FixedWeeklyFrequency, else false
	public boolean isWeekly(){
	    // WEEKLY445 is included, so the PERIODICALLY value 45 also counts as weekly; DIRECT,
	    // DIRECT_ALL_SERVICES and MANUAL fall in neither this group nor isMonthly.
	    return (       invoiceFrequencyNumber == WEEKLY   
	                || invoiceFrequencyNumber == WEEKLY2  
	                || invoiceFrequencyNumber == WEEKLY3  
	                || invoiceFrequencyNumber == WEEKLY4  
	                || invoiceFrequencyNumber == WEEKLY445
	                || invoiceFrequencyNumber == WEEKLY8 
	                || invoiceFrequencyNumber == WEEKLY12
	                || invoiceFrequencyNumber == WEEKLY16
	                || invoiceFrequencyNumber == WEEKLY26
	                || invoiceFrequencyNumber == WEEKLY52
	    );
	}
	
    //****
    //****  return true if invoiceFrequencyNumber parameter is FixedMonthlyFrequency, else false
	public boolean isMonthly(){
	    // Covers HALF_MONTH, the plain MONTHLYn codes, every MONTHLY_PRICE_1x1 code through
	    // isMonthlyPrice1, MONTHLY_PRICE and MONTHLY_WITH_COEFFICIENT; getPriceFrequency uses this
	    // set to choose the monthly price basis.
	    return (       invoiceFrequencyNumber == HALF_MONTH
	                || invoiceFrequencyNumber == MONTHLY   
	                || invoiceFrequencyNumber == MONTHLY2   
	                || invoiceFrequencyNumber == MONTHLY3   
	                || invoiceFrequencyNumber == MONTHLY4
	                || invoiceFrequencyNumber == MONTHLY6
                    || isMonthlyPrice1()
                    || invoiceFrequencyNumber == MONTHLY_PRICE 
                    || invoiceFrequencyNumber == MONTHLY_WITH_COEFFICIENT 
		            || invoiceFrequencyNumber == MONTHLY12
	    );
	}
	
    //****
    //****  return true if invoiceFrequencyNumber parameter is MonthlyPrice1Frequency, else false
    public boolean isMonthlyPrice1(){
        // Reads the field; the overload taking a long tests its argument instead.
        return (     invoiceFrequencyNumber == MONTHLY_PRICE_111  
                  || invoiceFrequencyNumber == MONTHLY_PRICE_121   
                  || invoiceFrequencyNumber == MONTHLY_PRICE_131   
                  || invoiceFrequencyNumber == MONTHLY_PRICE_141
                  || invoiceFrequencyNumber == MONTHLY_PRICE_161
                  || invoiceFrequencyNumber == MONTHLY_PRICE_171
        );
    }
	
    //****
    //****  return next date for currentDate parameter with step parameter
	public Date getNextDateForFrequency(Date currentDate, int step){
	    // A null date or a zero step returns the input unchanged; a negative step moves backwards
	    // because each case multiplies the period length by step.
	    if (currentDate == null || step == 0) return currentDate;
	    Date nextDate;
	    // Example: MONTHLY3 with step 2 adds 3*2 = 6 months; HALF_MONTH adds fixed 15-day blocks,
	    // so two steps add 30 days and need not reach the same day of the next month.
	    switch(invoiceFrequencyNumber){
            case WEEKLY: 
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 1*step);
                break;
            case WEEKLY2:
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 2*step);
                break;
            case WEEKLY3:
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 3*step);
                break;
            case WEEKLY4:
            case WEEKLY445:
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 4*step);
                break;
            case WEEKLY8:
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 8*step);
                break;
            case WEEKLY12:
                // WEEKLY12 advances 12 weeks per step, as getMinMaxDatesForInvoicePeriod and
                // getNoOfWeekOrMonthInInvoicePeriod use 12 for it.
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 12*step);
                break;
            case WEEKLY16:
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 16*step);
                break;
            case WEEKLY26:
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 26*step);
                break;
            case WEEKLY52:
                nextDate = ABSDateUtils.getDatePlusWeeks(currentDate, 52*step);
                break;
            case HALF_MONTH:
                nextDate = ABSDateUtils.getDatePlusDays(currentDate, 15*step);
                break;
            case MONTHLY: 
                nextDate = ABSDateUtils.getDatePlusMonths(currentDate, 1*step);
                break;
            case MONTHLY_PRICE_111:
            case MONTHLY_WITH_COEFFICIENT:
            case MONTHLY_PRICE:
                nextDate = ABSDateUtils.getDatePlusMonths(currentDate, 1*step);
                break;
            case MONTHLY2:
            case MONTHLY_PRICE_121: 
                nextDate = ABSDateUtils.getDatePlusMonths(currentDate, 2*step);
                break;
            case MONTHLY3:
            case MONTHLY_PRICE_131: 
                nextDate = ABSDateUtils.getDatePlusMonths(currentDate, 3*step);
                break;
            case MONTHLY4:
            case MONTHLY_PRICE_141: 
                nextDate = ABSDateUtils.getDatePlusMonths(currentDate, 4*step);
                break;
            case MONTHLY6:
            case MONTHLY_PRICE_161: 
                nextDate = ABSDateUtils.getDatePlusMonths(currentDate, 6*step);
                break;
            case MONTHLY12:
            case MONTHLY_PRICE_171: 
                nextDate = ABSDateUtils.getDatePlusMonths(currentDate, 12*step);
                break;
            // Codes without a fixed length, such as DIRECT, DIRECT_ALL_SERVICES, MANUAL or an
            // unknown code, return currentDate unchanged, the same as a zero step.
            default: nextDate = currentDate;
	    }
	    return nextDate;
	}

    //****
    //****  Return value of price frequency  - WEEKLY, MONTHLY or WEEKLY4
	public int getPriceFrequency(){	    
	    // Yields one of three values: WEEKLY4 (40, equal to PRICEFREQUENCYNUMBER_WEEKLY4),
	    // PRICEFREQUENCYNUMBER_MONTHLY for any isMonthly code, and PRICEFREQUENCYNUMBER_WEEKLY for
	    // every other code, including DIRECT and MANUAL; the priceFrequencyNumber field plays no
	    // part.
	    if (invoiceFrequencyNumber == WEEKLY4) {
	        return WEEKLY4;
	    }else if( isMonthly() ){
            return PRICEFREQUENCYNUMBER_MONTHLY;
	    }else{
	        return PRICEFREQUENCYNUMBER_WEEKLY;
	    }
	}

    //****
    //****  Setter and getter for priceFrequencyNumber
	public void setPriceFrequencyNumber(int priceFrequencyNumber) {
		this.priceFrequencyNumber = priceFrequencyNumber;
	}
	
	public int getPriceFrequencyNumber(){
		return this.priceFrequencyNumber;
	}

	/**
	 * 
	 * @param invoiceDate
	 * @param invoiceFrequencyNumber
	 * @param clusterFinancial
	 * @param clusterFinacialYearStart
	 * @return null /Date Object 
	 */
    public static Date getDefaultCutOffDateForInvoicePerActivity(Date invoiceDate, int invoiceFrequencyNumber, boolean clusterFinancial, int clusterFinacialYearStart){
        Date cutOffDate = null;
        if (invoiceDate == null) return null; //If invoice date is not defined
        // For MONTHLY the cutoff comes from the date one month before invoiceDate, passed through
        // getLastMonthDate; every other code takes the day before the start of the period holding
        // invoiceDate.
        switch (invoiceFrequencyNumber) {        
            case MONTHLY :  //110 - invoice frequency per month
                cutOffDate = ABSDateUtils.getDatePlusMonths(invoiceDate, -1);
                cutOffDate = ABSDateUtils.getLastMonthDate(cutOffDate);            
                break;
            default:  //any other invoice frequency
                ArrayList data = getMinMaxDatesForInvoicePeriod(invoiceDate, invoiceFrequencyNumber, clusterFinancial, clusterFinacialYearStart);
                // The size and type checks guard the untyped list; data is null for codes that
                // getMinMaxDatesForInvoicePeriod cannot place, such as HALF_MONTH, WEEKLY445 or
                // the MONTHLY_PRICE codes, and then the result is null.
                if(data == null || data.size() != 2 || data.get(0) == null ||  !(data.get(0) instanceof Date)) return null;
                cutOffDate = ABSDateUtils.getDatePlusDays((Date)data.get(0), -1);
        }
        return cutOffDate;
    }
    // Returns the min and max dates of the invoice period containing invoiceDate, or null
    private static ArrayList getMinMaxDatesForInvoicePeriod(Date invoiceDate, int invoiceFrequencyNumber, boolean clusterFinancial, int clusterFinacialYearStart){
        // Only the fixed weekly and monthly codes get a step, set to the number of weeks or months
        // per period; every other code returns null before any date work.
        final int STEP_NOT_DEFINED=0;
        final int STEP_WEEKS = 1;
        final int STEP_MONTHS = 2;
        int step          = 0; //stepDate by weeks or month
        int stepType      = STEP_NOT_DEFINED; //1 - by weeks, 2 - by months
        switch (invoiceFrequencyNumber) {
            case InvoiceFrequency.WEEKLY:    
                step = 1; stepType  = STEP_WEEKS;      
                break;
            case InvoiceFrequency.WEEKLY2:    
                step = 2; stepType  = STEP_WEEKS;      
                break;
            case InvoiceFrequency.WEEKLY3:    
                step = 3; stepType  = STEP_WEEKS;      
                break;
             case InvoiceFrequency.WEEKLY4:    
                step = 4; stepType  = STEP_WEEKS;      
                break;
                
            case InvoiceFrequency.WEEKLY8:    
                step = 8; stepType  = STEP_WEEKS;      
                break;
                
            case InvoiceFrequency.WEEKLY12:    
                // Uses 12 weeks per period here, the same as getNextDateForFrequency uses for
                // WEEKLY12.
                step = 12; stepType  = STEP_WEEKS;      
                break;
                
            case InvoiceFrequency.WEEKLY16:    
                step = 16; stepType  = STEP_WEEKS;      
                break;

            case InvoiceFrequency.WEEKLY26:    
                step = 26; stepType  = STEP_WEEKS;      
                break;
                
            case InvoiceFrequency.WEEKLY52:    
                step = 52; stepType  = STEP_WEEKS;      
                break;
                
            case InvoiceFrequency.MONTHLY:  
                step = 1; stepType  = STEP_MONTHS;            
                break;
                
            case InvoiceFrequency.MONTHLY2 :
                step = 2; stepType  = STEP_MONTHS;                
                break;
                
            case InvoiceFrequency.MONTHLY3 :
                step = 3; stepType  = STEP_MONTHS;      
                break;  
             
            case InvoiceFrequency.MONTHLY4     :
                step = 4; stepType  = STEP_MONTHS;      
                break;  
                
            case InvoiceFrequency.MONTHLY6 :
                step = 6; stepType  = STEP_MONTHS;      
                break;  
                
            case InvoiceFrequency.MONTHLY12 :
                step = 12; stepType  = STEP_MONTHS;      
                break;        
            default:  //frequency without defined period
                return null;
        }
        if (step==0 || stepType==STEP_NOT_DEFINED || invoiceDate==null)  return null;
        
        int yearNumber           = stepType==STEP_WEEKS ? ABSDateUtils.getYearNumberOfWeek(invoiceDate) : ABSDateUtils.getYearNumberOfMonth(invoiceDate);            
        // The fiscal start is a week number for weekly steps and a 1-based month number for
        // monthly ones; it is used only when clusterFinancial is set and the value exceeds 1,
        // otherwise periods start at week or month 1.
        int startFiscalYear = clusterFinancial && clusterFinacialYearStart > 1? clusterFinacialYearStart : 1;
        // The month argument is startFiscalYear-1, the same minus-one form used in every
        // getDateFromYearMonthDay call in this class; the weekly form passes 2 as its third
        // argument both here and for each period start.
        Date startFiscalYearDate = stepType==STEP_WEEKS ? 
                ABSDateUtils.getDateFromYearWeekDay(yearNumber, startFiscalYear, 2) :
                ABSDateUtils.getDateFromYearMonthDay(yearNumber, startFiscalYear-1,1);        
        // If invoiceDate falls before this year's fiscal start, its fiscal year began the year
        // before, so the search starts there; with fiscal start month 4, a February invoice date
        // searches from April of the previous year.
        if (ABSDateUtils.compareSQLDates(startFiscalYearDate, invoiceDate)>0) yearNumber--;
        // The search covers one fiscal year and stops where the next one would begin, at week or
        // month startFiscalYear of yearNumber+1.
        int endYear = yearNumber+1;
        int endFiscalYear = startFiscalYear; // in this year
        int maxPeriodInYear = stepType==STEP_WEEKS ? ABSDateUtils.getWeeksInYear(yearNumber) : 12;
        // noOfPeriod becomes maxPeriodInYear divided by step, rounded up, and sizes the arrays: 52
        // weeks with step 8 gives 7 (7*8 = 56), 12 months with step 3 gives 4.
        int noOfPeriod=0;
        while((noOfPeriod*step)<maxPeriodInYear) noOfPeriod++;
        
        Date[] minDate = new Date[noOfPeriod];
        Date[] maxDate = new Date[noOfPeriod];
        
        int gr=0;
        int current = startFiscalYear;
        int yy=yearNumber;
        // Each pass builds the period starting at week or month current of year yy and ending one
        // day before the next period would start, and returns it once invoiceDate lies within it,
        // both ends inclusive.
        while(yy<endYear||(yy==endYear&&current<endFiscalYear)){
            minDate[gr] = stepType==STEP_WEEKS ? 
                    ABSDateUtils.getDateFromYearWeekDay(yy, current, 2) :
                    ABSDateUtils.getDateFromYearMonthDay(yy, current-1,1);                        
            maxDate[gr] = stepType==STEP_WEEKS ? 
                    ABSDateUtils.getDatePlusWeeks(minDate[gr], step) :
                    ABSDateUtils.getDatePlusMonths(minDate[gr], step);                        
            maxDate[gr] = ABSDateUtils.getDatePlusDays(maxDate[gr],-1);                   
            if ((ABSDateUtils.compareSQLDates(minDate[gr], invoiceDate)<=0)&&
                (ABSDateUtils.compareSQLDates(invoiceDate, maxDate[gr])<=0)){
                ArrayList data = new ArrayList(2);
                data.add(minDate[gr]);
                data.add(maxDate[gr]);
                return data;
            }
            current+=step;
            // Passing the end of the year wraps into the next one: monthly step 3 from month 11
            // reaches 14 and wraps to month 2 of yy+1; weekly wraps use the week count of
            // yearNumber for every year walked.
            if(current>maxPeriodInYear) {current -= maxPeriodInYear;yy++;}
            gr++;
        }
        // Reached when no period in the fiscal year held invoiceDate.
        return null;
    }
	/**
	 * 
	 * @param invoiceDate
	 * @param invoiceFrequencyNumber
	 * @param clusterFinancial
	 * @param clusterFinacialYearStart
	 * @param priceFrequencyNumber
	 * @return null /Date Object 
	 */
	
    public static Date getDefaultStartDateAdvanceForInvoicePerActivity(Date invoiceDate, int invoiceFrequencyNumber, boolean clusterFinancial, int clusterFinacialYearStart, int priceFrequencyNumber){
        Date date = null;
        if (invoiceDate == null) return null; //If invoice date is not defined
        // For MONTHLY the result is the first day of the month after invoiceDate, taken from the
        // year and month of the date one month later; other codes return the start of the period
        // holding invoiceDate, or null when it cannot be found.
        switch (invoiceFrequencyNumber) {        
            case MONTHLY :  //110 - invoice frequency per month                
                Date d1 = ABSDateUtils.getDatePlusMonths(invoiceDate,1);
                date = ABSDateUtils.getDateFromYearMonthDay(ABSDateUtils.getYearNumberOfMonth(d1), ABSDateUtils.getMonthNumber(d1)-1, 1);                
                break;
            default:  //any other invoice frequency
                //get lowest cut off date for invoice period
                ArrayList data = getMinMaxDatesForInvoicePeriod(invoiceDate, invoiceFrequencyNumber, clusterFinancial, clusterFinacialYearStart);
                if(data == null || data.size() != 2 || data.get(0) == null ||  !(data.get(0) instanceof Date)) return null;
                //get low cut off date for invoice date
                date = (Date)data.get(0);
                // With four-weekly invoicing and a four-weekly price, the start moves to the
                // following period: the day after this period's last day is located again and that
                // period's start is taken, so a period of weeks 5 to 8 gives the start of the
                // period holding week 9.
                if(invoiceFrequencyNumber == InvoiceFrequency.WEEKLY4 && priceFrequencyNumber == PRICEFREQUENCYNUMBER_WEEKLY4){
                    //get max cut off date for invoice period
                    date = (Date)data.get(1);
                    //set date past max date for current invoice
                    date = ABSDateUtils.getDatePlusDays(date,1);
                    //get min and max dates for new date
                    data = getMinMaxDatesForInvoicePeriod(date, invoiceFrequencyNumber, clusterFinancial, clusterFinacialYearStart);
                    if(data == null || data.size() != 2 || data.get(1) == null ||  !(data.get(1) instanceof Date)) return null;
                    //get min cut off date for new invoice period
                    date = (Date)data.get(0);
                }
        }
        return date;
    }

    public static boolean isInvoiceFrequencyAllowedForInvoicePerActivity(int invoiceFrequencyNumber) {
        // Rejects HALF_MONTH, MONTHLY_PRICE and the value 45, which is both PERIODICALLY and
        // WEEKLY445, so a WEEKLY445 code is rejected too; every other code, known or not, is
        // allowed.
        return invoiceFrequencyNumber!=PERIODICALLY && invoiceFrequencyNumber!=HALF_MONTH && invoiceFrequencyNumber!=MONTHLY_PRICE;
    }

    /**
     * 
     * @param invoiceDate
     * @param invoiceFrequencyNumber
     * @param clusterFinancial
     * @param clusterFinacialYearStart
     * @param priceFrequencyNumber
     * @return
     */
    public static Date getDefaultEndDateAdvanceForInvoicePerActivity(Date invoiceDate, int invoiceFrequencyNumber, boolean clusterFinancial, int clusterFinacialYearStart, int priceFrequencyNumber) {
        Date date = null;
        if (invoiceDate == null) return null; // if invoiceDate is not defined
        // For MONTHLY the result is the last day of the month after invoiceDate, pairing with the
        // first day that getDefaultStartDateAdvanceForInvoicePerActivity returns; other codes
        // return the last day of the period holding invoiceDate, or null when it cannot be found.
        switch (invoiceFrequencyNumber) {
            case MONTHLY:   //110 - invoice frequency per month
                Date d1 = ABSDateUtils.getDatePlusMonths(invoiceDate, 1);
                date = ABSDateUtils.getLastMonthDate(ABSDateUtils.getYearNumberOfMonth(d1), ABSDateUtils.getMonthNumber(d1)-1);
                break;
            default: // any other invoice frequency
                //get min a max cut off date for invoice period
                ArrayList data = getMinMaxDatesForInvoicePeriod(invoiceDate, invoiceFrequencyNumber, clusterFinancial, clusterFinacialYearStart);
                if (data == null || data.size() != 2 || data.get(1)==null || !(data.get(1) instanceof Date)) return null;
                //get max cut off date for invoice period
                date = (Date)data.get(1);
                // As in the start-date method, four-weekly invoicing with a four-weekly price
                // moves to the following period, found from the day after this period's end.
                if (invoiceFrequencyNumber == InvoiceFrequency.WEEKLY4 && priceFrequencyNumber==PRICEFREQUENCYNUMBER_WEEKLY4) {
                    //set date past max date for current invoice
                    date = ABSDateUtils.getDatePlusDays(date,1);
                    //get min and max dates for new date 
                    data = getMinMaxDatesForInvoicePeriod(date, invoiceFrequencyNumber, clusterFinancial, clusterFinacialYearStart);
                    if (data == null || data.size() != 2 || data.get(1)==null || !(data.get(1) instanceof Date)) return null;
                    // A following period that starts in week 53 thus spans seven days, whereas
                    // data.get(1) would give the four-week end.
                    if(ABSDateUtils.getWeekNumber((Date)data.get(0)) == 53) { // if new invoice period starts in week 53, end it six days after its start
                        date = ABSDateUtils.getDatePlusDays((Date)data.get(0),6);
                    } else date = (Date)data.get(1);                   
                }
        }
        return date;
    }
    public int getNoOfWeekOrMonthInInvoicePeriod(){
        int noOfWeekMonth = 0;
        // Gives the same per-code count of weeks or months that getNextDateForFrequency steps by,
        // except that WEEKLY445, HALF_MONTH and MONTHLY_PRICE give 0 here, as do DIRECT, MANUAL
        // and unknown codes.
        switch(invoiceFrequencyNumber){
        case  InvoiceFrequency.WEEKLY:
            noOfWeekMonth=1;
            break;
        case  InvoiceFrequency.WEEKLY4:
            // A four-weekly frequency counts 4 only while no price frequency is set (0); with any
            // price frequency it counts as 1.
            if(getPriceFrequencyNumber()==0) noOfWeekMonth=4;
            else noOfWeekMonth=1;
            break;
        case  InvoiceFrequency.WEEKLY2:
            noOfWeekMonth=2;
            break;
        case  InvoiceFrequency.WEEKLY3:
            noOfWeekMonth=3;
            break;
        case  InvoiceFrequency.WEEKLY8:
            noOfWeekMonth=8;
            break;
        case  InvoiceFrequency.WEEKLY12:
            noOfWeekMonth=12;
            break;
        case  InvoiceFrequency.WEEKLY16:
            noOfWeekMonth=16;
            break;
        case  InvoiceFrequency.WEEKLY26:
            noOfWeekMonth=26;
            break;
        case  InvoiceFrequency.WEEKLY52:
            noOfWeekMonth=52;
            break;
        case  InvoiceFrequency.MONTHLY:
        case  InvoiceFrequency.MONTHLY_PRICE_111:
        case  InvoiceFrequency.MONTHLY_WITH_COEFFICIENT:
            noOfWeekMonth=1;
            break;
        case  InvoiceFrequency.MONTHLY2:
        case  InvoiceFrequency.MONTHLY_PRICE_121:
            noOfWeekMonth=2;
            break;
        case  InvoiceFrequency.MONTHLY3:
        case  InvoiceFrequency.MONTHLY_PRICE_131:
            noOfWeekMonth=3;
            break;
        case  InvoiceFrequency.MONTHLY4:
        case  InvoiceFrequency.MONTHLY_PRICE_141:
            noOfWeekMonth=4;
            break;
        case  InvoiceFrequency.MONTHLY6:
        case  InvoiceFrequency.MONTHLY_PRICE_161:
            noOfWeekMonth=6;
            break;
        case  InvoiceFrequency.MONTHLY12:
        case  InvoiceFrequency.MONTHLY_PRICE_171:
            noOfWeekMonth=12;
            break;
        default:
            noOfWeekMonth=0;
        }            
        return noOfWeekMonth;
    }
    
    /**
     * Maps every code from MONTHLY (110) to MONTHLY12 (170) to the monthly basis, WEEKLY4 to the
     * four-weekly basis, and everything else, including 171 and HALF_MONTH (105), to weekly;
     * calculatePrice passes only 10, 40 or 110, each of which maps to itself.
     */
    public static int getInvoiceFrequencyWeeklyN_Monthly4_Weekly(int frequency ){
        if (frequency <= InvoiceFrequency.MONTHLY12 && frequency >= InvoiceFrequency.MONTHLY )
            return InvoiceFrequency.PRICEFREQUENCYNUMBER_MONTHLY;
        if (frequency == InvoiceFrequency.WEEKLY4)
            return InvoiceFrequency.PRICEFREQUENCYNUMBER_WEEKLY4;
        return InvoiceFrequency.PRICEFREQUENCYNUMBER_WEEKLY;
    }
    
    public double calculatePrice(double price){
        // Turns a price on the price basis into a per-day amount: weekly divides by 7, four-weekly
        // by 28, monthly multiplies by 12 and divides by 365, so a monthly 365 gives 12.0 and a
        // weekly 70 gives 10.0; the mapping always lands on one of these cases.
        double newPrice = 0;
        int priceFrequencyN_W_W4_M = InvoiceFrequency.getInvoiceFrequencyWeeklyN_Monthly4_Weekly(getPriceFrequency());
        switch(priceFrequencyN_W_W4_M){
            case InvoiceFrequency.PRICEFREQUENCYNUMBER_WEEKLY:{
                newPrice = price/7.0;
                break;
            }
            case InvoiceFrequency.PRICEFREQUENCYNUMBER_WEEKLY4:{
                newPrice = price/28.0;
                break;
            }
            case InvoiceFrequency.PRICEFREQUENCYNUMBER_MONTHLY:{
                newPrice = (price*12.0)/365.0;
                break;
            }
        }
        return newPrice;    
    }
	public void setCustLanguageDescription(String custLanguageDescription) {
		this.custLanguageDescription = custLanguageDescription;
	}
	public String getCustLanguageDescription() {
		return custLanguageDescription;
	}
	public void setInvoiceFrequencyLossPeriods(
			ArrayList<InvoiceFrequencyLossPeriod> invoiceFrequencyLossPeriods) {
		this.invoiceFrequencyLossPeriods = invoiceFrequencyLossPeriods;
	}
	public ArrayList<InvoiceFrequencyLossPeriod> getInvoiceFrequencyLossPeriods() {
		return invoiceFrequencyLossPeriods;
	}
	
    /**
     * Tests the given code rather than the field; the long parameter hides the field inside this
     * method.
     */
    public boolean isMonthlyPrice1(long invoiceFrequencyNumber){
        return (     invoiceFrequencyNumber == MONTHLY_PRICE_111  
                  || invoiceFrequencyNumber == MONTHLY_PRICE_121   
                  || invoiceFrequencyNumber == MONTHLY_PRICE_131   
                  || invoiceFrequencyNumber == MONTHLY_PRICE_141
                  || invoiceFrequencyNumber == MONTHLY_PRICE_161
                  || invoiceFrequencyNumber == MONTHLY_PRICE_171);
    }
	@Override
	public int hashCode() {
		// Combines the superclass hash with a hash of the ID, in step with equals, which also
		// compares IDs.
		final int PRIME = 31;
		int result = super.hashCode();
		result = PRIME * result + Objects.hash(getID());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// super.equals runs before the class test, and the cast below relies on the getClass
		// match.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		InvoiceFrequency other = (InvoiceFrequency) obj;
		return getID() == other.getID();
	}
}
