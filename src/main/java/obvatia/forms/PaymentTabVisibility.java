package obvatia.forms;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.proxy.ProxyAppServer;

/**
 * PaymentTabVisibility helper class. Implements only static methods.
 * System String Setting - PAYMENTTABWITHEXTERNALAR
 * 'N' means that the PaymentTab element is visible and editable
 * 'R' means that the PaymentTab element is visible, but read only
 * 'H' means that the PaymentTab element is invisible
 */
public final class PaymentTabVisibility
{
	private static final char HIDDEN = 'H';
	private static final char READ_ONLY = 'R';
	
	/**
	 * Read once when the class loads. Later changes to the setting are not seen until restart.
	 * Each character controls one component by position.
	 */
	private static String ssPAYMENTTABWITHEXTERNALAR 
			= ProxyAppServer.getInstance().getStringSettingValue("PAYMENTTABWITHEXTERNALAR");
	
	private PaymentTabVisibility()
	{
		//Shall not be instantiated
	}
	
	public static boolean isBillingTabUSStyle()
	{
		// A BILLINGTAB value of 2 selects the US billing style.
		return SystemSettingValues.SS_BILLING_TAB_US_STYLE == ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB");
	}
	
	public static boolean isPositionValid(int position)
	{
		// Positions outside the setting string are invalid. Under US style, such positions are
		// treated as hidden and not editable.
		return (position >=0)&&(position<ssPAYMENTTABWITHEXTERNALAR.length());
	}	
	/**
	 * Payment tab component check, US billing style only
	 */
	public static boolean isPaymentTabComponentUSVisible()
	{
		// Visible only when all four positions are 'N'.
		return isBillingTabUSStyle() && "NNNN".equals(ssPAYMENTTABWITHEXTERNALAR);
	}
	
	/**
	 * Payment tab component check, always visible unless US billing style restricts it
	 */
	public static boolean isPaymentTabComponentVisible()
	{
		return !isBillingTabUSStyle() || (isBillingTabUSStyle() && "NNNN".equals(ssPAYMENTTABWITHEXTERNALAR)); 
	}
	
	/**
	 * Component visible check, US billing style only
	 */
	public static boolean isComponentUSVisible(int position)
	{
		return isBillingTabUSStyle() && isPositionValid(position) && (ssPAYMENTTABWITHEXTERNALAR.charAt(position) != HIDDEN);
	}
	
	/**
	 * Component visible check, always visible unless US billing style hides it
	 */
	public static boolean isComponentVisible(int position)
	{
		// For example, with "NRHN" under US style, position 2 is hidden and position 1 is visible.
		// Without US style, everything is visible.
		return !isBillingTabUSStyle() || (isBillingTabUSStyle() && isPositionValid(position) && (ssPAYMENTTABWITHEXTERNALAR.charAt(position) != HIDDEN)); 
	}
	
	public static boolean isComponentEditable(int position)
	{
		// For example, with "NRHN" under US style, position 1 is read only.
		return !isBillingTabUSStyle() || (isBillingTabUSStyle() && isPositionValid(position) && (ssPAYMENTTABWITHEXTERNALAR.charAt(position) != READ_ONLY)); 
	}
		
}
