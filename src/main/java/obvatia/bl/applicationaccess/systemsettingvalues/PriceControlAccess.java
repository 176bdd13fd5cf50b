package obvatia.bl.applicationaccess.systemsettingvalues;

import obvatia.bl.price.GenericPrice;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Price Control Access; Use Future Dated Prices   
 * 
 */
public class PriceControlAccess {
	public static final int FULL_ACCESS = 0;
	public static final int USE_FUTURE_DATED_PRICES = 1;
	
	/**
	 * Surcharge on garments with size code (S, M, ..) and without varinr
	 */
	public static final int SIZEBILLINGGROUPPRICECTL_NO = 0;
	public static final int SIZEBILLINGGROUPPRICECTL_YES = 1;


	/*
	 * prevents instantiation
	 */
	private PriceControlAccess() {}
	
	/**
	 * @param gp
	 * @param ssPRICECONTROLACCESS
	 * @param isUNF
	 * @return
	 */
	public static boolean isPriceTypeUnderPriceControlAccessFuturePrice(GenericPrice gp, int ssPRICECONTROLACCESS, boolean isUNF) {
		// An unsaved price (ID -1), a setting that does not restrict, or a start date after today
		// passes the check.
		return (gp.getID() == -1) 
				|| !isNotEnabledBySSPriceControlAccess(ssPRICECONTROLACCESS, isUNF) 
				|| isFuturePrice(gp);
	}
	
	/**
	 * Same as the price-type variant, but the restriction also depends on the price list type and
	 * budget protection.
	 */
	public static boolean isUnderPriceControlAccessFuturePrice(GenericPrice gp, int priceType, int ssPRICECONTROLACCESS, boolean isUNF, boolean hasBudgetProtection) {
		return (gp.getID() == -1) 
				|| !isUnderPriceControlAccess(priceType, ssPRICECONTROLACCESS, isUNF, hasBudgetProtection) 
				|| isFuturePrice(gp);
	}
	
	public static boolean isUnderPriceControlAccess(int priceType, int ssPRICECONTROLACCESS, boolean isUNF, boolean hasBudgetProtection) {
		// Restricted only when both the system setting applies and the price type is one of the
		// controlled types.
		return isNotEnabledBySSPriceControlAccess(ssPRICECONTROLACCESS, isUNF)
				&& isPriceListTypeUnderPriceControlAccess(priceType, hasBudgetProtection);
	}
	
	public static boolean isPriceListTypeUnderPriceControlAccess(int priceType, boolean hasBudgetProtection) {
		boolean result;
		
		switch(priceType) {
		// Types 1, 2, 3, 4, 7 and 10 are always controlled; type 9 only with budget protection;
		// any other type never.
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 10:
			result = true;
			break;
		case 9:
			result = hasBudgetProtection;
			break;
		default:
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Surcharge on garments with size code (S, M, ..) and without varinr
	 * 
	 * @param hasChargeSpecialSize
	 * @param ssSizeBillingGroupPriceCtl
	 * @param priceType
	 * @return boolean
	 */
	public static boolean isEligibleForSizeBillingSurcharge(boolean hasChargeSpecialSize, int ssSizeBillingGroupPriceCtl, int priceType) {
		// All three conditions must hold; the setting must be exactly 1, so any other value
		// disables the surcharge.
		return (hasChargeSpecialSize ) 
				&& (ssSizeBillingGroupPriceCtl == SIZEBILLINGGROUPPRICECTL_YES)
				&& isEligibleForSizeBillingSurcharge(priceType);
	}
	
	/**
	 * Returns true if a surcharge has to be included into the price list for the given price type
	 * 
	 * @param priceType
	 * @return boolean
	 */
	private static boolean isEligibleForSizeBillingSurcharge(int priceType) {
		boolean includeSurCharge;
		
		switch(priceType) {
		// Only price types 2, 3 and 4 carry the size surcharge, a subset of the controlled types.
		case 2:
		case 3:
		case 4:
			includeSurCharge = true;
			break;
		default:
			includeSurCharge = false;
		}
		return includeSurCharge;
	}
	
	/**
	 * @param ssPRICECONTROLACCESS
	 * @param isUNF
	 * @return
	 */
	public static boolean isNotEnabledBySSPriceControlAccess(int ssPRICECONTROLACCESS, boolean isUNF) {
		// True only for the restricted case: isUNF set and the setting equal to 1; full access (0)
		// never restricts.
		return isUNF 
				&& ssPRICECONTROLACCESS == USE_FUTURE_DATED_PRICES;
	}
	
	/**
	 * Determines minimum allowed start date for new prices
	 * 
	 * @param prices
	 * @param ssPriceControlYearsAdd
	 * @return Date
	 */
	public static Date getStartDate(List<? extends GenericPrice> prices, int ssPriceControlYearsAdd) {
		Date startDate = new Date(System.currentTimeMillis());
		
		// A zero or negative offset means no shift: today is the earliest start date and existing
		// prices are ignored.
		if (ssPriceControlYearsAdd <= 0) {
			return startDate;
		}
		
		startDate = ABSDateUtils.getDatePlusYears(startDate, ssPriceControlYearsAdd);
		
		if (prices == null || prices.isEmpty()) {
			return startDate;
		} 
		
		// Sorting by start date lets the loop stop at the first later price and bump past runs of
		// consecutive dates.
		List<GenericPrice> sortedList = prices
				.stream()
				.sorted((gp1, gp2) -> ABSDateUtils.compareSQLDates(gp1.getStartDate(), gp2.getStartDate()))
				.collect(Collectors.toList());

		// Each price on the current candidate date pushes it one day on; e.g. prices on D and D+1
		// with candidate D give D+2.
		for (GenericPrice gp: sortedList) {
			if (ABSDateUtils.compareSQLDates(gp.getStartDate(), startDate) > 0) {
				break;
			} else if (ABSDateUtils.compareSQLDates(gp.getStartDate(), startDate) == 0) { //in case an entry exists with start date == startDate
				startDate = ABSDateUtils.getDatePlusDays(startDate, 1);
			}
		}

		return startDate;
	}
	
	/**
	 * @param gp
	 * @return
	 */
	public static boolean isFuturePrice(GenericPrice gp) {
		Date today = new Date(System.currentTimeMillis());
		// Strictly after today; a price starting today is not a future price.
		return ABSDateUtils.compareSQLDates(gp.getStartDate(), today) > 0;
	}
	
}
