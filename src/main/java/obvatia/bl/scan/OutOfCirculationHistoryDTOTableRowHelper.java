/*
 * Turns out-of-circulation history records into table cells and applies edited cells back to them.
 * getValueAtColumn reads a DTO field for each column index from 0 to 32. It turns status and
 * charge-type codes into localized text through the bundle loaded in the constructor, and turns
 * system user IDs into names through the ProxyAppServer singleton. The static helpers describe the
 * same column numbers (property path, header, class, visibility, editability) and store edits:
 * setResidualVal, setAmount and setValueForResValueAmount parse input, keep amount, percentage and
 * residual value in step, and flag the record 'U'. Every switch here must use the same column
 * numbering.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.bl.garment.ReasonCode;
import obvatia.forms.scan.OutOfCirculationHistoryPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IPOTableRowHelper;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;

public class OutOfCirculationHistoryDTOTableRowHelper implements IPOTableRowHelper {
	/**
	 * Server message bundle for the current language's locale, used only by the two code-to-text
	 * lookups; transient, so Java serialization skips it.
	 */
	private transient ABSResourceBundle res;
	public OutOfCirculationHistoryDTOTableRowHelper(Language crtLanguage) {
		res = ABSResourceBundle.getBundle("ServerMessages_Res", ABSStringUtils.getLocale(crtLanguage.getCode()));
	}
	
	@Override
	public Object getValueAtColumn(Object obj, int col) {
		// Callers must pass an OutOfCirculationHistoryDTO; any other type throws
		// ClassCastException.
		OutOfCirculationHistoryDTO outofcirculationhistory = (OutOfCirculationHistoryDTO) obj;
		Object value; 
		switch(col){
		// Common columns
		case 0:
			value =  outofcirculationhistory.getOutOfCircDate();
			break;
		case 1:
			value =  outofcirculationhistory.getCustNo();
			break;
		case 2:
			value =  outofcirculationhistory.getCustName();
			break;
		case 3:
			value =  outofcirculationhistory.getWearerNo();
			break;
		case 4:
			value =  outofcirculationhistory.getWearerName();
			break;
		case 5:
			value =  outofcirculationhistory.getPrimaryID();
			break;
		case 6:
			value =  outofcirculationhistory.getProdCode();
			break;
		case 7:
			value =  outofcirculationhistory.getProdDesc();
			break;
		case 8:
			value =  outofcirculationhistory.getReasonCode();
			break;
		case 9:
			value =  outofcirculationhistory.getReasonCodeDesc();
			break;
		case 10:
			value =  outofcirculationhistory.getQuantity();
			break;
		case 11:
			value =  outofcirculationhistory.getTheoreticalPercentage();
			break;
		case 12:
			value =  outofcirculationhistory.getToBeChargePercentage();
			break;
		case 13:
			value =  outofcirculationhistory.getEnteredPercentage();
			break;
		case 14:
			// Status code becomes a localized label; codes outside 0–5 give null.
			value =  this.getOOCHStatusAsString(outofcirculationhistory.getStatus());
			break;
		case 15:
			// Each read of this column asks the app server proxy for the user name.
			value =  ProxyAppServer.getInstance().getSysUserName(outofcirculationhistory.getSystemUserID());
			break;
		case 16:
			value =  outofcirculationhistory.getTimestamp();
			break;
		case 17:
			value =  outofcirculationhistory.getEndDateFullRent();
			break;
		case 18:
			// -999 marks "no residual value" and is shown as an empty cell; for example 12.5 is
			// shown as 12.5 but -999 becomes null.
			value =  (outofcirculationhistory.getResidualValue() != -999) ? outofcirculationhistory.getResidualValue() : null;
			break;
		case 19:
			value =  outofcirculationhistory.getInvoiceBUCode();
			break;
		case 20:
			value =  outofcirculationhistory.getInvoiceBUDesc();
			break;
		case 21:
			value =  outofcirculationhistory.getAmount();
			break;
		case 22:
			value =  outofcirculationhistory.getRowcode();
			break;
		case 23:
			value =  outofcirculationhistory.getLocationCode();
			break;
		case 24:
			value =  this.getOOCHChargeTypeAsString(outofcirculationhistory.getChargeType());
			break;
		case 25:
			value =  outofcirculationhistory.getRagReasonCode();
			break;
		case 26:
			value =  outofcirculationhistory.getRagReasonDesc();
			break;
		case 27:
			value =  outofcirculationhistory.getSizeCode();
			break;
		case 28:
			value =  outofcirculationhistory.getSizeDesc();
			break;
		case 29:
			value = outofcirculationhistory.getDistributionPointNumber();
			break;
		case 30:
			value =  outofcirculationhistory.getCostCenterCode();
			break;
		case 31:
			value =  outofcirculationhistory.getCostCenterDesc();
			break;
		case 32:
			value =  outofcirculationhistory.isMinimumAmountCharged();
			break;
		// Indices outside 0–32 give an empty cell.
		default:
			value = null;
			break;
		}
		return value;
	}
	
	/**
	 * Charge types 1 to 4 get localized labels, others null; type 1 is also the case where the
	 * setters below recompute the amount from the residual value.
	 */
	private Object getOOCHChargeTypeAsString(int chargeType) {
		String string;
    	switch(chargeType){
    	case 1:
    		string = res.getString("msgResidualValue");
    		break;
    	case 2:
    		string = res.getString("msgRestockingFee");
    		break;
    	case 3:
    		string = res.getString("msgLease_rag_from_stock");
    		break;
    	case 4:
    		string = res.getString("msgLease_buy_out");
    		break;
    	default:
    		string = null;
    		break;
    	}
		return string;
	}
	
    /**
     * Status 0 ("to be charged") is the value isStatusCharge tests for.
     */
    private String getOOCHStatusAsString(int status) {
    	String string;
    	switch(status){
    	case 0:
    		string = res.getString("msgToBeCharged");
    		break;
    	case 1:
    		string = res.getString("msgFreeOfCharge");
    		break;
    	case 2:
    		string = res.getString("msgCancelledCharge");
    		break;
    	case 3:
    		string = res.getString("msgNothingToBeCharged");
    		break;
    	case 4:
    		string = res.getString("msgNoResidualValueCharged");
    		break;
    	case 5:
    		string = res.getString("msgLeaseResidualValueCharged");
    		break;
    	default:
    		string = null;
    		break;
    	}
    	return string;
    }
	
	/**
	 * Stores an edited to-be-charged percentage and returns true only if it was accepted and
	 * differs from the stored one. Example with no custom module: value "25", quantity 2, residual
	 * value 40, charge type 1 gives amount 2 * 40 * 25 / 100 = 20.
	 */
	public static boolean setResidualVal(Object value, IOutOfCirculationHistory outofcirculationhistory,
			DecimalFormat format, double defaultMinAmount, boolean hasAujCustomModule) {
		double resValue = 0.0d;
		try{
			// Plain Double parsing is tried first, then the locale-aware format, which accepts
			// text such as a comma decimal; unparsable text counts as 0, and so does -999.
			resValue = Double.valueOf(value.toString());
			if (resValue == -999){
				resValue = 0.0;
			}
		}catch (NumberFormatException nfe) {
			try {
				resValue = format.parse(value.toString()).doubleValue();
			} catch (ParseException pe) {
				resValue = 0.0;
			}
		}
		// Only percentages from 0 to 100 inclusive are accepted.
		if (resValue < 0.0d || resValue > 100d) {
			return false;
		}
		// The stored percentage is rounded to the format's digits before comparing, so re-entering
		// a shown value counts as no change: 33.3333 stored with 2 digits equals an entered 33.33.
		double prevResidualValuePercent = ABSNumberUtils.round(outofcirculationhistory.getToBeChargePercentage(),
				format.getMaximumFractionDigits());
		if (prevResidualValuePercent == resValue) {
			return false;
		}
		outofcirculationhistory.setToBeChargePercentage(resValue);
		// 'U' marks the record as changed for the later update.
		outofcirculationhistory.setDBFlag('U');
		// With the custom module the amount is recomputed only when the residual value exceeds
		// defaultMinAmount; without it, only for charge type 1. In all other cases the amount
		// stays as it was.
		if (hasAujCustomModule && outofcirculationhistory.getResidualValue() > defaultMinAmount) {
			outofcirculationhistory.setAmount(outofcirculationhistory.getQuantity()
					* outofcirculationhistory.getResidualValue() * resValue / 100);
		} 
		else if (!hasAujCustomModule && outofcirculationhistory.getChargeType() == 1) {
			outofcirculationhistory.setAmount(outofcirculationhistory.getQuantity()
					* outofcirculationhistory.getResidualValue() * resValue / 100);
		}
		return true;
	}
	
	/**
	 * The reverse of setResidualVal: stores an edited amount and derives the percentage from it.
	 * Parsing works the same way, and the method returns false if the value is out of range or
	 * unchanged.
	 */
	public static boolean setAmount(Object value, IOutOfCirculationHistory outofcirculationhistory,
			DecimalFormat format, double defaultMinAmount, double defaultMaxAmount) {
		double amount = 0.0d;
		try {
			amount = Double.valueOf(value.toString());
			if (amount == -999) {
				amount = 0.0;
			}
		} catch (NumberFormatException nfe) {
			try {
				amount = format.parse(value.toString()).doubleValue();
			} catch (ParseException pe) {
				amount = 0;
			}
		}
		// The upper bound is the residual value when it is positive, else defaultMaxAmount; the
		// lower bound is defaultMinAmount.
		double maxAmount = outofcirculationhistory.getResidualValue() > 0 ? outofcirculationhistory.getResidualValue() :
			defaultMaxAmount;
		if (amount < defaultMinAmount || amount > maxAmount) {
			return false;
		}
		double prevAmount = outofcirculationhistory.getAmount();
		if (prevAmount == amount) {
			return false;
		}
		outofcirculationhistory.setAmount(amount);
		outofcirculationhistory.setDBFlag('U');
		// Percentage is amount over residual value, with no quantity factor: amount 10 with
		// residual value 40 gives 25; a residual value of 0 or less gives 100.
		outofcirculationhistory
				.setToBeChargePercentage(outofcirculationhistory.getResidualValue() > 0 ? (amount / outofcirculationhistory
						.getResidualValue()) * 100.0
						: 100);
		return true;
	}

	/**
	 * A null value leaves the record untouched; otherwise the value must be a ReasonCode, and its
	 * ID goes into the record's extra info.
	 */
	public static void setValueForRvChargeReasonCode(Object value, OutOfCirculationHistoryPerCustomer outofcirculationhistory) {
		if (value == null){
			return;
		}
		ReasonCode rc = (ReasonCode)value;
		outofcirculationhistory.getExtraInfo().setRvChargeReasonCodeID(rc.getID());
		outofcirculationhistory.setDBFlag('U');
	}

	/**
	 * Stores an edited per-unit residual value amount, with no range check and no special case for
	 * -999. If unchanged, nothing is flagged.
	 */
	public static void setValueForResValueAmount(Object value, IOutOfCirculationHistory outofcirculationhistory, DecimalFormat format) {
		double prevResidualValueAmt = outofcirculationhistory.getResidualValue();
		double resValueAm = 0.0;
		try{
			resValueAm = Double.valueOf(value.toString()); 
		} catch (NumberFormatException nfe) {
			try {
				resValueAm = format.parse(value.toString()).doubleValue();
			} catch (ParseException pe) {
				resValueAm = 0;
			}
		}
		if (prevResidualValueAmt == resValueAm) {
			return;
		}
		outofcirculationhistory.setResidualValue(resValueAm);
		if(outofcirculationhistory.getChargeType() == 1) {
			// For charge type 1 the amount becomes quantity times residual value, for example 3 *
			// 15 = 45.
			outofcirculationhistory.setAmount(outofcirculationhistory.getQuantity() * resValueAm);
		}
		// The percentage is reset to 0 for every charge type once the residual value changes.
		outofcirculationhistory.setToBeChargePercentage(0);
		outofcirculationhistory.setDBFlag('U');
	}

	/**
	 * Gives the dotted property path for a column; columns with no path, such as 3, 4 and 9, give
	 * null.
	 */
	public static String getCommonColumnProperty(int col) {
		String s;
		switch(col){
		// Common columns
			case 0 : s = "outOfCircDate"; break;
			case 1 : s = "customer.customernumber"; break;
			case 2 : s = "customer.name"; break;
			case 5 : s = "uniqueItem.primaryID"; break;
			case 6 : s = "product.code"; break;
			case 7 : s = "product.description"; break;
			case 8 : s = "reasonCode.code"; break;
			case 10 : s = "quantity"; break;
			case 11 : s = "theoreticalPercentage"; break;
			case 12 : s = "toBeChargePercentage"; break;
			case 13 : s = "enteredPercentage"; break;
			case 14 : s = "status"; break;
			case 17 : s = "endDateFullRent"; break;
			case 18 : s = "residualValue"; break;
			case 25 : s = "ragReason.code"; break;
			default : s = null;
		}
		return s;
	}

	/**
	 * Localized header for each column; unknown indices give an empty string rather than null.
	 */
	public static String getCommonColumnName(int col, ABSResourceBundle res) {
		String string;
		switch(col){
		// Common columns
		case 0 : string = res.getString("colDate");break;
		case 1 : string = res.getString("colCustomer_");break;
		case 2 : string = res.getString("colCustomer_Name");break;
		case 3 : string = res.getString("colWearer_");break;
		case 4 : string = res.getString("colWearer_Name");break;
		case 5 : string = res.getString("colID_Code");	break;
		case 6 : string = res.getString("colProduct");break;
		case 7 : string = res.getString("colProduct_Description");break;
		case 8 : string = res.getString("colReason");break;
		case 9 : string = res.getString("colReason_Description");break;
		case 10 : string = res.getString("colQuantity");break;
		case 11 : string = res.getString("colTheor_");break;
		case 12 : string = res.getString("colRes_Value_");break;
		case 13 : string = res.getString("colEntered_");break;
		case 14 : string = res.getString("colStatus");break;
		case 15 : string = res.getString("colSystem_User_ID");	break;
		case 16 : string = res.getString("colTimestamp");break;
		case 17 : string = res.getString("colEnd_Date_Full_Rent");break;
		case 18 : string = res.getString("colResidual_Value1");break;
		case 19 : string = res.getString("colInvoiced_Business");break;
		case 20 : string = res.getString("colInvoiced_Business1");break;
		case 21 : string = res.getString("colAmount");break;
		case 22 : string = res.getString("colRow");break;
		case 23 : string = res.getString("colLocation");break;
		case 24 : string = res.getString("colChargeType");break;
		case 25 : string = res.getString("colRagReason");break;
		case 26 : string = res.getString("colRagReason_Description");break;
		case 27 : string = res.getString("colSize");break;
		case 28 : string = res.getString("colSize_Description");break;
		case 29 : string = res.getString("colDistributionPoint");break;
		case 30 : string = res.getString("colCostCenterCode");break;
		case 31 : string = res.getString("colCostCenterDesc");break;
		case 32 : string = res.getString("colMinimumAmountCharged");break;
		default : string = "";
		}
		return string;
	}
	
	/**
	 * Column value types; unlisted columns, including those holding localized labels, are String.
	 */
	public static Class<?> getCommonColumnClass(int col) {
		Class c;
		switch(col){
			case 0 : c =  Date.class; break;
			case 1 : c =  Long.class; break;
			case 3 : c =  Long.class; break;
			case 10 : c =  Integer.class; break;
			case 11 : c =  Double.class; break;
			case 12 : c =  Double.class; break;
			case 13 : c =  Double.class; break;
			case 16 : c =  Timestamp.class; break;
			case 17 : c =  Date.class; break;
			case 18 : c =  Double.class; break;
			case 21 : c =  Double.class; break;
			case 29 : c =  Long.class; break;
			case 32 : c =  Boolean.class; break;
			default : c = String.class;
		}
		return c;
	}

	/**
	 * A record stays editable only while no invoice header is linked to it (ID 0).
	 */
	public static boolean shouldBeEditable(IOutOfCirculationHistory outofcirculationhistory) {
		return outofcirculationhistory.getInvoiceHeaderID() == 0;
	}
	
	/**
	 * Any non-negative row index counts as changed, so row 0 counts and -1 does not.
	 */
	public static boolean isResValChanged(int row) {
		return row >= 0;
	}
	
	/**
	 * Only column 32, the minimum-amount-charged flag, depends on the settings; all other columns
	 * are shown.
	 */
	public static boolean isCommonColumnSuposeToShow(int columnIndex, boolean hasMinResidualValueAmount, boolean hasJSGCustom) {
		if (columnIndex == 32) {
			return hasMinResidualValueAmount || hasJSGCustom;
		}
		return true;
	}

	public static boolean isStatusCharge(IOutOfCirculationHistory outofcirculationhistory) {
		return outofcirculationhistory.getStatus() == 0;
	}

	/**
	 * Only columns 18, 12 and 21 can ever be edited, and each requires an uninvoiced record. With
	 * the custom module, 12 also needs status 0; 21 can be edited only with the module and status
	 * 0.
	 */
	public static boolean isCellEditableFromCommonColumns(int col, IOutOfCirculationHistory outofcirculationhistory, boolean hasAujCustomModule) {
		boolean z;
		switch (col) {
			case 18:
				z = shouldBeEditable(outofcirculationhistory);
				break;
			case 12:
				z = hasAujCustomModule? isStatusCharge(outofcirculationhistory) && shouldBeEditable(outofcirculationhistory) : shouldBeEditable(outofcirculationhistory);
				break;
			case 21:
				z = hasAujCustomModule && isStatusCharge(outofcirculationhistory) && shouldBeEditable(outofcirculationhistory);
				break;
			default:
				z = false;
				break;
		}
		return z;
	}

	/**
	 * Any index up to 32 counts as common, including negative ones.
	 */
	public static boolean isCommonColumn(int name){
		if (name > 32){
			return false;
		}
		return true;
	}
}
