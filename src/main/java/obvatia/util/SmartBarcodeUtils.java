package obvatia.util;

public class SmartBarcodeUtils {
	/*
	 * Argument contract.
	 * DB 2 : RouteNumber
       DB 1 : Definition of the route day: Possible inputs:
		    1 -Sunday
		    2 -Monday
		    3 -Tuesday
		    4 -Wednesday
		    5 -Thursday
		    6 -Friday
		    7 -Monday and Thursday
		    8 -Tuesday and Friday
		    9 -Any day of the week
       DB 2  : The sort sequence number
       DB 3 : Locker number
       DB 2 : Product sort group code
    		1 - shirts 
    		3 - pants 
    		6 - other 
   	*/
	
	public static final String PRODUCT_SORT_GROUP_SHIRT = "1";
	public static final String PRODUCT_SORT_GROUP_PANTS = "3";
	public static final String PRODUCT_SORT_GROUP_OTHER = "6";

	public static final int SUNDAY = 1;
	public static final int MONDAY = 2;
	public static final int TUESDAY = 3;
	public static final int WEDNESDAY = 4;
	public static final int THURSDAY = 5;
	public static final int FRIDAY = 6;
	public static final int MONDAY_AND_THURSDAY = 7;
	public static final int TUESDAY_AND_FRIDAY = 8;
	public static final int OTHER_DAY = 9;
	
	 public enum SelectionSteps {
		 SELECT_WEARER_EMPLOYMENT(1),		 
		 SELECT_WEARER_INVENTORY_PRODUCT(2),
		 SELECT_WEARER_INVENTORY_SIZE(3); // always the last step; its next step is itself
		 
	      private int sequence;	
	  	  SelectionSteps(int sequence) {
			  this.sequence = sequence;
		}
	  	  /**
	  	   * Maps by the next sequence number: EMPLOYMENT moves to PRODUCT, and every other step
	  	   * moves to SIZE. The initial value of result is always overwritten.
	  	   */
	  	  public SelectionSteps getNextStep(){
	  		SelectionSteps result=SelectionSteps.SELECT_WEARER_EMPLOYMENT;
	  		switch(sequence + 1){
	  		case 2: 		result=SELECT_WEARER_INVENTORY_PRODUCT; break;
	  		default: 		result=SELECT_WEARER_INVENTORY_SIZE; break;
	  		}
	  		return result;
	  	  }
	 }
	
	/**
	 * The barcode is read by fixed positions: 0-1 route, 2 route day, 3-4 sort sequence, 5-7
	 * locker, 8-9 product group. Codes shorter than 10 characters throw
	 * StringIndexOutOfBoundsException, and non-digits in numeric fields throw
	 * NumberFormatException.
	 */
	public static int getRouteNumber(String idCode) {
	  	return Integer.parseInt(idCode.substring(0, 2));
	} 
	public static int getRouteDay(String idCode) {
      return Integer.parseInt(idCode.substring(2, 3));
	}
	public static String getSortSequence(String idCode) {
		return idCode.substring(3, 5);
	}	
	public static String getLockerNumber(String idCode) {
		return idCode.substring(5, 8);
	}
	public static String getProductSortGroupCode(String idCode) {
		// Only the two-digit value matters here, not a literal group code. For example, "45" gives
		// "3" (pants), and "60" gives "6".
		int 	  productSortGroupCode = Integer.parseInt(idCode.substring(8, 10));
//	 			The definition of the product sort group code is the following:
//				00 - 29  "1" -shirts
//				30 - 59  "3" -pants
//				60 - 99  "6" -other
		return productSortGroupCode<=29	?PRODUCT_SORT_GROUP_SHIRT: 
				productSortGroupCode<=59?PRODUCT_SORT_GROUP_PANTS:
						                 PRODUCT_SORT_GROUP_OTHER;
	}
	
	/**
	 * The barcode day numbers start with 1 = Sunday, while absRouteDay counts 1 = Monday through 7
	 * = Sunday. So barcode day 1 matches absRouteDay 7, and barcode day 7 matches 1 or 4.
	 */
	public static boolean validateRouteDay(String idCode, long absRouteDay) {
		int routeDayFromSmartBarcode = getRouteDay(idCode);
		boolean result;
		switch (routeDayFromSmartBarcode) {
			case SUNDAY: 	 result = absRouteDay == 7; break;
			case MONDAY: 	 result = absRouteDay == 1;	break;
			case TUESDAY: 	 result = absRouteDay == 2;	break;
			case WEDNESDAY:  result = absRouteDay == 3;	break;
			case THURSDAY:   result = absRouteDay == 4;	break;
			case FRIDAY:     result = absRouteDay == 5;	break;
			case MONDAY_AND_THURSDAY:  result = absRouteDay == 1 || absRouteDay == 4; break;
			case TUESDAY_AND_FRIDAY:   result = absRouteDay == 2 || absRouteDay == 5;	break;
			// Code 9 accepts any absRouteDay. Code 0 or any undefined code is rejected by default.
			case OTHER_DAY:  result = true;	break;
			default: result = false;
		}
		return result;
	}

}
