/*
 * Presents a list of SpecialCharge objects as a 24-column table, turning each charge into cell
 * values, localized headers, column classes and property names. Five feature flags are read from
 * the application server once, in the constructor. Those flags then decide which columns
 * isColumnSuposeToShow reports as visible and which columns getColumnProperty gives a property
 * name. Header and frequency texts come from the SpecialCharge_Res bundle. Every method switches
 * on the same column index, so a column added or moved must be changed in all of them and in
 * getColumnCount together.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.billing.SpecialCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class SpecialChargeTableModel extends ABSPOTableModel {

	/**
	 * The five flags are captured only once per model instance, so a setting or module changed
	 * afterwards is not seen until a new model is built.
	 */
	private boolean useTurnoverGroup;
	private boolean hasSpecialChargeControl;
	private boolean isSettlementActive;
	private boolean hasBillAssure;
	private boolean hasBM6;

	public SpecialChargeTableModel() {
		super();

		// Each read goes through the ProxyAppServer singleton, and the results feed both column
		// visibility and column property naming.
		useTurnoverGroup = ProxyAppServer.getInstance().getBooleanSettingValue("USETURNOVERGROUP");
		hasSpecialChargeControl = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALCHARGECONTROL);
		isSettlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
		hasBillAssure = ProxyAppServer.getInstance().hasModule(ABSModules.BILLASSURE);
		hasBM6 = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);
	}

	/**
	 * Holds the headers and frequency labels; it is transient, so it is left out when the model is
	 * serialized.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("SpecialCharge_Res");

	/**
	 * Assumes every row object is a SpecialCharge, so any other type fails the cast with a
	 * ClassCastException; columns outside 0 to 23 return null.
	 */
	public Object getValueAt(int row, int col) {
		SpecialCharge specialcharge = (SpecialCharge) getObjectAt(row);

		switch (col) {
			case 0 : //SpecialChargePeer.CODE
				return specialcharge.getCode();
			case 1 : //SpecialChargePeer.DESCRIPTION
				return specialcharge.getDescription(ABSSettings.getCurrentLanguage());
			case 2 : //SpecialChargePeer.NEWAMOUNT
				// Columns 2 and 3, and 7 and 8 below, exclude each other through isFixedAmount: a
				// fixed charge shows only its amount and a percentage charge only its percentage,
				// with the other cell null so it renders empty.
				return specialcharge.isFixedAmount() ? Double.valueOf(specialcharge.getNewAmount()) : null;
			case 3 : //SpecialChargePeer.NEWPERCENTAGE
				return specialcharge.isFixedAmount() ? null : Double.valueOf(specialcharge.getNewPercentage());
			case 4 : //SpecialChargePeer.FREQUENCY
				return getSpecialChargeFrequencyValue(specialcharge.getFrequency());
			case 5 : //SpecialChargePeer.INCLUDEININVOICEMINIMUM
				return specialcharge.isIncludeInInvoiceMinimum() ? Boolean.TRUE : Boolean.FALSE;
			case 6 : //SpecialChargePeer.AUTOADDTONEWCUSTOMER
				return specialcharge.isAutoAddToNewCustomer() ? Boolean.TRUE : Boolean.FALSE;
			case 7 : //SpecialChargePeer.OLDAMOUNT
				return specialcharge.isFixedAmount() ? Double.valueOf(specialcharge.getOldAmount()) : null;
			case 8 : //SpecialChargePeer.OLDPERCENTAGE
				return specialcharge.isFixedAmount() ? null : Double.valueOf(specialcharge.getOldPercentage());
			case 9 : //SpecialChargePeer.FIXEDAMOUNT
				return specialcharge.isFixedAmount() ? Boolean.TRUE : Boolean.FALSE;
			case 10 : //SpecialChargePeer.STARTDATE
				return specialcharge.getStartDate();
			case 11 : //SpecialChargePeer.TAX_GROUP_CODE
				// A missing tax group gives an empty string for the code here but null for the
				// description in column 12.
				return specialcharge.getTaxGroup() != null ? specialcharge.getTaxGroup().getCode() : "";
			case 12 : //SpecialChargePeer.TAX_GROUP_DESCRIPTION
				return specialcharge.getTaxGroup() != null ? specialcharge.getTaxGroup().getDescription() : null;
			case 13 : //SpecialChargePeer.TURNOVER_GROUP_CODE
				return specialcharge.getTurnoverGroup() == null
					? ""
					: specialcharge.getTurnoverGroup().getCode();
			case 14 : //SpecialChargePeer.TURNOVER_GROUP_DESCRIPTION
				return specialcharge.getTurnoverGroup() == null
					? ""
					: specialcharge.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
			case 15 : //SpecialChargePeer.SYSTEM_USER
				// The user name is looked up through the application server on each cell read and
				// is not cached in the model.
				return ProxyAppServer.getInstance().getSysUserName(specialcharge.getSystemUserID());
			case 16 : //SpecialChargePeer.TIMESTAMP
				return specialcharge.getTimestamp();
			case 17 : //SpecialChargePeer.MINIMUMAMOUNT
				// Minimum and maximum apply only to percentage charges with the matching flag. For
				// example, a percentage charge with isHasMinim true and isHasMaxim false shows
				// column 17 and leaves column 18 empty, and any fixed charge leaves both empty.
				return !specialcharge.isFixedAmount() && specialcharge.isHasMinim() ? Double.valueOf(specialcharge.getMinimumAmount()) : null;
			case 18 : //SpecialChargePeer.MAXIMUMAMOUNT
				return !specialcharge.isFixedAmount() && specialcharge.isHasMaxim() ? Double.valueOf(specialcharge.getMaximumAmount()) : null;
			case 19 : //SpecialChargePeer.MININVOICEAMOUNT
				// A stored amount of exactly -999.00 is shown as an empty cell; any other value,
				// including 0, is boxed and shown.
				return specialcharge.getMinInvoiceAmount() != -999.00 ? Double.valueOf(specialcharge.getMinInvoiceAmount()) : null;
			case 20 : //SpecialChargePeer.MAXINVOICEAMOUNT
				return specialcharge.getMaxInvoiceAmount() != -999.00 ? Double.valueOf(specialcharge.getMaxInvoiceAmount()) : null;
			case 21 : //SpecialChargePeer.APPLYWHENSETFORPRODUCTGROUP
				return specialcharge.isApplyWhenSetForProductGroup() ? Boolean.TRUE : Boolean.FALSE;
			case 22 : //SpecialChargePeer.ENABLEBILLASSURE
				return specialcharge.isEnableBillAssure() ? Boolean.TRUE : Boolean.FALSE;
			case 23 : //SpecialChargePeer.DeliveryDays per week
				return specialcharge.getDeliveryDays();
			default :
				return null;
		}
	}

	/**
	 * Maps the stored frequency code to its localized label; only codes 1 to 10 are known, so 0,
	 * negative or larger codes give null and an empty cell.
	 */
	private Object getSpecialChargeFrequencyValue(int specialChargeFrequency) {
		switch (specialChargeFrequency) {
			case 1 : //SpecialCharge_Res.Weekly
				return res.getString("Weekly");
			case 2 : //SpecialCharge_Res.Every_Delivery
				return res.getString("Every_Delivery");
			case 3 : //SpecialCharge_Res.Every_Invoice
				return res.getString("Every_Invoice");
			case 4 : //SpecialCharge_Res.Every_DirectInvoice
				return res.getString("Every_DirectInvoice");
			case 5 : //SpecialCharge_Res.PerDeliveredPiece
				return res.getString("PerDeliveredPiece");
			case 6 : //SpecialCharge_Res.EveryPrintedDeliveryNote
				return res.getString("EveryPrintedDeliveryNote");
			case 7 : //SpecialCharge_Res.everyNormalVisit
				return res.getString("everyNormalVisit");
			case 8 : //SpecialCharge_Res.everySpecialVisit
				return res.getString("everySpecialVisit");
			case 9 : //SpecialCharge_Res.everyActiveWearerForEveryInvoice
				return res.getString("everyActiveWearerForEveryInvoice");
			case 10 : //SpecialCharge_Res.perRegisteredWeight
				return res.getString("perRegisteredWeight");
			default :
				return null;
		}
	}

	/**
	* @see obvatia.swing.table.ABSPOTableModel#getColumnCount()
	*/
	public int getColumnCount() {
		// Must stay one more than the highest column index handled by getValueAt, getColumnName,
		// getColumnClass and getColumnProperty.
		return 24;
	}

	/**
	 * @see obvatia.swing.table.ABSPOTableModel#isColumnSuposeToShow(int)
	 */
	public boolean isColumnSuposeToShow(int col) {
		// Columns with no case here (0, 1, 4, 5, 9, 11, 12, 15 and 16) fall through to true and
		// are always shown.
		switch (col) {
			case 2: // newAmount
			case 3: // newPercentage
			case 6: // autoAddToNewCustomer
			case 7: // oldAmount
			case 8: // oldPercentage
			case 10: // startDate
			case 17: // minimumAmount
			case 18: // maximumAmount
				// All eight of these columns are hidden as soon as the special charge control
				// module is present.
				return !hasSpecialChargeControl;
			case 13: //turnovergroup code
			case 14: //turnovergroup description
				return useTurnoverGroup;

			case 19: //MinInvAmount
			case 20: //MaxInvAmount
				// Both conditions are needed: with the control module present and turnover groups
				// enabled, columns 13 and 14 show but 19 and 20 stay hidden.
				return !hasSpecialChargeControl && useTurnoverGroup;
			case 21: //APPLYWHENSETFORPRODUCTGROUP
				return isSettlementActive;
			case 22: //BILLASSURE
				// The BillAssure column needs both the module and the settlement setting; with
				// settlement off, columns 21 and 22 are both hidden even when the module is
				// present.
				return hasBillAssure && isSettlementActive;
			case 23: //deliveryDays, only with billing method 6
				return hasBM6;
		}

		return true;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 ://SpecialChargePeer.CODE
				return res.getString("Code");
			case 1 ://SpecialChargePeer.DESCRIPTION
				return res.getString("Description");
			case 2 ://SpecialChargePeer.NEWAMOUNT
				return res.getString("Amount");
			case 3 ://SpecialChargePeer.NEWPERCENTAGE
				return res.getString("Percentage");
			case 4 ://SpecialChargePeer.FREQUENCY
				return res.getString("Frequency");
			case 5 ://SpecialChargePeer.INCLUDEININVOICEMINIMUM
				return res.getString("Include_In_Invoice");
			case 6 ://SpecialChargePeer.AUTOADDTONEWCUSTOMER
				return res.getString("Auto_Add_To_New");
			case 7 ://SpecialChargePeer.OLDAMOUNT
				return res.getString("Old_Amount");
			case 8 ://SpecialChargePeer.OLDPERCENTAGE
				return res.getString("Old_Percentage");
			case 9 ://SpecialChargePeer.FIXEDAMOUNT
				return res.getString("Fixed_Amount");
			case 10 ://SpecialChargePeer.STARTDATE
				return res.getString("Start_Date");
			case 11 ://SpecialChargePeer.TAX_GROUP_CODE
				return res.getString("Tax_Group_Code");
			case 12 ://SpecialChargePeer.TAX_GROUP_DESCRIPTION
				return res.getString("Tax_Group_Description");
			case 13 ://SpecialChargePeer.TURNOVER_GROUP_CODE
				return res.getString("Turnover_Group_Code");
			case 14 ://SpecialChargePeer.TURNOVER_GROUP
				return res.getString("Turnover_Group1");
			case 15 ://SpecialChargePeer.SYSTEM_USER
				return res.getString("System_User");
			case 16 ://SpecialChargePeer.TIMESTAMP
				return res.getString("Timestamp");
			case 17 ://SpecialChargePeer.MINIMUMAMOUNT
				return res.getString("minimumAmount");
			case 18 ://SpecialChargePeer.MAXIMUMAMOUNT
				return res.getString("maximumAmount");
			case 19 ://SpecialChargePeer.MININVOICEAMOUNT
				// Columns 19 and 20 share one resource text and differ only by the appended '>' or
				// '<' sign, which gives the two bound columns distinct headers.
				return res.getString("cbOnlyApplywhenInvoiceAmount") + ">";
			case 20 ://SpecialChargePeer.MAXINVOICEAMOUNT
				return res.getString("cbOnlyApplywhenInvoiceAmount") + "<";
			case 21 ://SpecialChargePeer.APPLYWHENSETFORPRODUCTGROUP
				return res.getString("Apply_When_Set_For_Product_Group");
			case 22 ://SpecialChargePeer.ENABLEBILLASSURE
				return res.getString("cbEnableBillAssure");
			case 23 ://SpecialChargePeer.DeliveriesPerWeek
				return res.getString("deliveriesPerWeek");
		}
		// Unknown indexes get an empty header rather than null.
		return "";
	}

	/**
	 * Column 10 reports java.sql.Date and column 16 java.sql.Timestamp, as the imports show;
	 * unknown indexes fall back to String.
	 */
	public Class getColumnClass(int col) {
		switch (col) {
			case 0 : //code
				return String.class;
			case 1 : //description
				return String.class;
			case 2 : //newAmount
				return Double.class;
			case 3 : //newPercentage
				return Double.class;
			case 4 : //frequency
				return String.class;
			case 5 : //includeInInvoiceMinimum
				return Boolean.class;
			case 6 : //autoAddToNewCustomer
				return Boolean.class;
			case 7 : //oldAmount
				return Double.class;
			case 8 : //oldPercentage
				return Double.class;
			case 9 : //fixedAmount
				return Boolean.class;
			case 10 : //startDate
				return Date.class;
			case 11 : //taxGroupCode
				return String.class;
			case 12 : //taxGroupDesc
				return String.class;
			case 13 : //turnovergroup code
				return String.class;
			case 14 : //turnovergroup description
				return String.class;
			case 15 : //system_user
				return String.class;
			case 16 : //timestamp
				return Timestamp.class;
			case 17 ://SpecialChargePeer.MINIMUMAMOUNT
				return Double.class;
			case 18 ://SpecialChargePeer.MAXIMUMAMOUNT
				return Double.class;
			case 19 ://SpecialChargePeer.MININVOICEAMOUNT
				return String.class;
			case 20 ://SpecialChargePeer.MAXINVOICEAMOUNT
				return String.class;
			case 21 ://SpecialChargePeer.APPLYWHENSETFORPRODUCTGROUP
				return Boolean.class;
			case 22 ://SpecialChargePeer.ENABLEBILLASSURE
				return Boolean.class;
			case 23 ://deliveriesPerWeek
				return Integer.class;
		}
		return String.class;
	}

	/**
	 * Returns the property name of the <code>SpecialCharge</code> corresponding to a given column in the table.
	 */
	public String getColumnProperty(int col) {
		// Columns 15, 16, 19 and 20 have no case and return null, as does any index past 23.
		switch (col) {
			case 0 :
				return "code";
			case 1 :
				return "description";
			case 2 :
				return "newAmount";
			case 3 :
				return "newPercentage";
			case 4 :
				return "frequency";
			case 5 :
				return "includeInInvoiceMinimum";
			case 6 :
				return "autoAddToNewCustomer";
			case 7 :
				return "oldAmount";
			case 8 :
				return "oldPercentage";
			case 9 :
				return "fixedAmount";
			case 10 :
				return "startDate";
			case 11 : //taxGroupCode
				return "taxGroupCode";
			case 12 : //taxGroupDesc
				return "taxGroupDesc";
			case 13 : //turnovergroup code
				// Columns 13, 14, 21, 22 and 23 return a name only under the same flag conditions
				// that make isColumnSuposeToShow display them, and null otherwise.
				return useTurnoverGroup ? "turnoverGroupCode" : null;
			case 14 : //turnovergroup description
				return useTurnoverGroup ? "turnoverGroup" : null;
			case 17 ://SpecialChargePeer.MINIMUMAMOUNT
				return "minAmount";
			case 18 ://SpecialChargePeer.MAXIMUMAMOUNT
				return "maxAmount";
			case 21 : //APPLYWHENSETFORPRODUCTGROUP
				return isSettlementActive ? "APPLYWHENSETFORPRODUCTGROUP" : null;
			case 22 : //ENABLEBILLASSURE 
				return hasBillAssure && isSettlementActive ? "billAssure" : null;
			case 23 : //deliveryDays
				return hasBM6 ? "deliveryDays" : null;

		}
		return null;
	}
}
