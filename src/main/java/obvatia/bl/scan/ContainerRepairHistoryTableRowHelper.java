/*
 * Turns one ContainerRepairHistory record into table cell values, one column index at a time, for
 * a table model that asks through the IPOTableRowHelper interface. The constructor loads a message
 * bundle for the caller's language, and getValueAtColumn reads it only through getStatus, which
 * turns the numeric status into display text. Most columns are read straight from the record's
 * related objects (customer, container, types, cost center, distribution point). The repair
 * timestamp is cut down to its date, and the creation user id is looked up as a user name through
 * the application server proxy.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IPOTableRowHelper;

import java.sql.Date;

public class ContainerRepairHistoryTableRowHelper implements IPOTableRowHelper{
	/**
	 * Bundle for the language passed to the constructor; status texts stay in that language for
	 * the helper's whole life.
	 */
	ABSResourceBundle res;
	
    //Datum, KundenNr, KundenBez, BehältN., BehältArt, RepArt, Menge, Status, Betrag, GebBtlArtBez, RepArtBez,
    //KostenStelle, KostStelBez, EHPreis, Pro Minute, Minuten, Umverpackung, UbpakBez, BenutzeName, ErstDat
    final static int ID_REPAIR_TIMESTAMP = 0;
    final static int ID_CUSTOMER_NUMBER = 1;
    final static int ID_CUSTOMER_NAME = 2;
    final static int ID_CONTAINER_NUMBER = 3;
    final static int ID_CONTAINER_TYPE = 4;
    final static int ID_REPAIR_TYPE = 5;
    final static int ID_QUANTITY = 6;
    final static int ID_STATUS = 7;
    final static int ID_AMOUNT = 8;
    final static int ID_CONTAINER_TYPE_DESCRIPTION=9;
    final static int ID_REPAIR_TYPE_DESCRIPTION=10;
    final static int ID_COST_CENTER_CODE=11;
    final static int ID_COST_CENTER_DESCRIPTION=12;
    final static int ID_UNIT_PRICE=13;
    final static int ID_PRICE_PER_MINUTE=14;
    final static int ID_CALCULATED_MINUTES=15;
    final static int ID_OUTER_PACKAGE_NUMBER=16;
    final static int ID_OUTER_PACKAGE_DESCRIPTION=17;
    final static int ID_CREATION_SYSTEM_USER_ID=18;
    final static int ID_CREATION_TIMESTAMP=19;

    /**
     * The bundle lookup happens once here, using the locale derived from the language code, so
     * getStatus does no per-cell lookup.
     */
    public ContainerRepairHistoryTableRowHelper(Language currentLanguage) {
    	//Initializing ResourceBundle for NationalLanguageSupport
    	res = ABSResourceBundle.getBundle("ServerMessages_Res", ABSStringUtils.getLocale(currentLanguage.getCode()));
    }

	
    /**
     * The cast means any object that is not a ContainerRepairHistory throws ClassCastException; a
     * column index outside 0 to 19 matches no case and returns null.
     */
    public Object getValueAtColumn(Object obj, int col){
		Object ret=null;
		ContainerRepairHistory containerRepairHistory=(ContainerRepairHistory)obj;
		switch(col){
			case ID_REPAIR_TIMESTAMP:
				// Drops the time of day, so two repairs at different hours on the same day give
				// equal Date values in this column.
				ret=Date.valueOf(containerRepairHistory.getRepairTimestamp().toLocalDateTime().toLocalDate());
				break;
			case ID_CUSTOMER_NUMBER:
				ret=containerRepairHistory.getCustomer().getNumber();
				break;
			case ID_CUSTOMER_NAME:
				ret=containerRepairHistory.getCustomer().getName();
				break;
			case ID_CONTAINER_NUMBER:
				ret=containerRepairHistory.getContainer().getPrimaryID();
				break;
			case ID_CONTAINER_TYPE:
				ret=containerRepairHistory.getContainerType().getCode();
				break;
			case ID_CONTAINER_TYPE_DESCRIPTION:
				ret=containerRepairHistory.getContainerType().getDescription();
				break;
			case ID_REPAIR_TYPE:
				ret=containerRepairHistory.getContainerRepairType().getCode();
				break;
			case ID_REPAIR_TYPE_DESCRIPTION:
				ret=containerRepairHistory.getContainerRepairType().getDescription();
				break;
			case ID_QUANTITY:
				ret=containerRepairHistory.getQuantity();
				break;
			case ID_STATUS:
				// Shown as localized text rather than the raw code; see getStatus.
				ret=getStatus(containerRepairHistory);
				break;
			case ID_AMOUNT:
				ret=containerRepairHistory.getAmount();
				break;
			case ID_COST_CENTER_CODE:
				ret=containerRepairHistory.getCostCenter().getCode();
				break;
			case ID_COST_CENTER_DESCRIPTION:
				ret=containerRepairHistory.getCostCenter().getDescription();
				break;
			case ID_UNIT_PRICE:
				ret=containerRepairHistory.getUnitPrice();
				break;
			case ID_PRICE_PER_MINUTE:
				ret=containerRepairHistory.getPricePerMinute();
				break;
			case ID_CALCULATED_MINUTES:
				ret=containerRepairHistory.getCalculatedMinutes();
				break;
			case ID_OUTER_PACKAGE_NUMBER:
				ret=containerRepairHistory.getDistributionPoint().getDistributionPointNumber();
				break;
			case ID_OUTER_PACKAGE_DESCRIPTION:
				ret=containerRepairHistory.getDistributionPoint().getDescription();
				break;
			case ID_CREATION_SYSTEM_USER_ID:
				// Each read of this cell goes through the ProxyAppServer singleton to turn the
				// stored user id into a name.
				ret=ProxyAppServer.getInstance().getSysUserName(containerRepairHistory.getCreationSystemUserID());
				break;
			case ID_CREATION_TIMESTAMP:
				// Unlike the repair timestamp in column 0, the creation timestamp is returned
				// whole, time included.
				ret=containerRepairHistory.getTimestamp();
				break;
		}
		return ret;
	}
	
	/**
	 * Maps status codes 0 to 3 to bundle keys, for example status 2 gives the text stored under
	 * msgCancelledCharge; any other code returns null, leaving the cell empty.
	 */
	private Object getStatus(ContainerRepairHistory containerHistory){
		String ret=null;
		switch(containerHistory.getStatus()){
			case 0:
				ret=res.getString("msgToBeCharged");
				break;
				
			case 1:
				ret=res.getString("msgFreeOfCharge");
				break;
				
			case 2:
				ret=res.getString("msgCancelledCharge");
				break;
				
			case 3:
				ret=res.getString("msgNothingToBeCharged");
				break;
		}
		return ret;
	}	
}
