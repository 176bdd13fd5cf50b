/*
 * Turns an out-of-circulation restocking history DTO into table cell values, one column index at a
 * time. The constructor loads a message bundle once for the given language. getValueAtColumn casts
 * each row object to the DTO and picks the matching field with a switch. A few columns are
 * computed rather than copied: system user ids become names through the app server proxy, the
 * origin becomes text through a static helper, and the status becomes a localized label.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IPOTableRowHelper;

public class OutOfCircRestockingDTOTableRowHelper implements IPOTableRowHelper {
	/**
	 * Loaded once per helper in the constructor, for the language passed in, and then reused for
	 * every cell that needs localized text.
	 */
	private transient ABSResourceBundle res;
	/**
	 * The language must be non-null, because getCode() is called on it right away. The locale
	 * comes from that code, and the bundle name "ServerMessages_Res" is fixed.
	 */
	public OutOfCircRestockingDTOTableRowHelper(Language crtLanguage) {
		res = ABSResourceBundle.getBundle("ServerMessages_Res", ABSStringUtils.getLocale(crtLanguage.getCode()));		
	}
	/**
	 * The row object must be an OutOfCirculationRestockingHistoryDTO, or the cast throws
	 * ClassCastException. The cases are not in numeric order: columns 12 to 15 come after 35.
	 */
	public Object getValueAtColumn(Object obj, int col) {
		OutOfCirculationRestockingHistoryDTO outofcirculationhistory = (OutOfCirculationRestockingHistoryDTO) obj;
		switch (col) {
    	case 0 : return outofcirculationhistory.getOutOfCircDate();
    	case 1 : return outofcirculationhistory.getCustNo();
    	case 2 : return outofcirculationhistory.getCustName();
    	case 3 : return outofcirculationhistory.getWearerNo();
    	case 4 : return outofcirculationhistory.getWearerName();
    	case 5 : return outofcirculationhistory.getPrimaryID();
    	case 6 : return outofcirculationhistory.getProdCode();
    	case 7 : return outofcirculationhistory.getProdDesc();
    	case 8 : return outofcirculationhistory.getReasonCode();
    	case 9 : return outofcirculationhistory.getReasonCodeDesc();
    	case 10 : return outofcirculationhistory.getQuantity();
    	case 11 : return outofcirculationhistory.getInCircDate();
    	// Only the user id is stored, so each call asks the ProxyAppServer singleton for the name,
    	// and that happens every time the cell is read.
    	case 16 : return ProxyAppServer.getInstance().getSysUserName(outofcirculationhistory.getSystemUserID());
    	case 17 : return outofcirculationhistory.getTimestamp();
    	case 18 : return outofcirculationhistory.getPrice();
    	case 19 : return outofcirculationhistory.getInvoiceBUCode();
    	case 20 : return outofcirculationhistory.getInvoiceBUDesc();
    	case 21 : return outofcirculationhistory.getAmount();
    	case 22 : return outofcirculationhistory.getCurrencyCode();
    	case 23 : return outofcirculationhistory.isCustomerOwned();
    	case 24 : return outofcirculationhistory.isCustomerRelated();
    	case 25 : return outofcirculationhistory.getSizeDesc();
    	case 26 : return outofcirculationhistory.getSizeDesc();
    	case 27 : return outofcirculationhistory.getQualityGradeCode();
    	case 28 : return outofcirculationhistory.getWorkstationCode();
    	case 29 : return outofcirculationhistory.getStockroomCode();
    	case 30 : return outofcirculationhistory.getInvoicenumber();
    	case 31 : return outofcirculationhistory.getCostCenterCode();
    	case 32 : return outofcirculationhistory.getCostCenterDesc();
    	// Passes the bundle to the static helper so that the origin text uses the same language as
    	// the other localized columns.
    	case 33 : return OutOfCirculationHistory.getOriginAsString(outofcirculationhistory.getOrigin(), res);
    	// Same lookup as column 16, but done on the id of the user who created the record rather
    	// than the row's system user id.
    	case 34 : return ProxyAppServer.getInstance().getSysUserName(outofcirculationhistory.getCreationSystemUserId());
    	case 35 : return outofcirculationhistory.getCreationTimestamp();
    	case 12 : return outofcirculationhistory.getOutOfCircYear();
    	case 13 : return outofcirculationhistory.getOutOfCircWeek();
    	case 14 : return outofcirculationhistory.getOutOfCircDay();
    	// Maps status to a message key: 0 to msgToBeCharged, 1 to msgFreeOfCharge, 2 to
    	// msgCancelledCharge, 3 to msgNothingToBeCharged and 4 to msgNoResidualValueCharged. Any
    	// other value, for example 5, falls through to the system user name, the same value column
    	// 16 returns.
    	case 15 : return outofcirculationhistory.getStatus() == 0 ? res.getString("msgToBeCharged") : outofcirculationhistory.getStatus() == 1 ? res.getString("msgFreeOfCharge") : outofcirculationhistory.getStatus() == 2 ? res.getString("msgCancelledCharge") : outofcirculationhistory.getStatus() == 3 ? res.getString("msgNothingToBeCharged") : outofcirculationhistory.getStatus() == 4 ? res.getString("msgNoResidualValueCharged") : ProxyAppServer.getInstance().getSysUserName(outofcirculationhistory.getSystemUserID());
		}
		// Reached for any index without a case, for example -1 or 36, so such columns show null.
		return null;
	}
}
