/*
 * Read-only Swing table model that shows each WearerInventory child object as one row of 61
 * columns: codes and descriptions of related records, quantities, dates, three modification slots,
 * contract purchase order fields and wearer inventory control figures. getValueAtColumn maps a
 * column index to a cell value. getColumnName, getColumnClass and getColumnProperty give the
 * header from the "Wearer_Res" bundle, the value type and a property name for the same index, so
 * all four switches must keep the same numbering. isColumnSuposeToShow hides control columns
 * according to a module flag read from the server at construction, and getForegroundColorForRow
 * colours a row by its temporary rent stop dates.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.IReplacementCharger;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.forms.garment.WearerInventoryTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

public class WearerInventoryTableModel extends ABSPOActiveChildTableModel implements IABSColoredRowTableModel, IReplacementCharger{
	public WearerInventoryTableModel() {
    }
	
    /**
     * Named indices for columns that other code refers to. They are not in ascending order by
     * name: 53 is the calculated circulation column and 54 the customer flag, and indices 52 to 60
     * sit at the end of the 61-column range.
     */
    public static final int COL_CIRCINVENTORY = 5;
    public static final int COL_MAXINVENTORY= 6;
    public static final int COL_WIC_PLPCMAX = 52;
    public static final int COL_WIC_CUSTEXTRAINFO = 54;
    public static final int COL_WIC_PLPCINVENTORYPERC = 55;
    public static final int COL_WIC_CIRCCALCULATED = 53;
    public static final int COL_WIC_CIRCINVFROMUI = 56;
    public static final int COL_CREATION_USER = 58;
    public static final int COL_CREATION_TIMESTAMP = 59;
    public static final int COL_EXT_TIMESTAMP = 60;
    
    /**
     * Bundle for header text and for the replacement billing text of column 51. It is loaded when
     * the model is built, and transient keeps it out of the serialized state.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
    /**
     * Asked of the server only once, at construction, so a module change later in the session does
     * not affect which columns are shown.
     */
    private boolean hasWearerInventoryControl = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);

    /**
     * Casts the child to WearerInventory, so any other type throws ClassCastException. Each
     * related object is checked for null and yields null when absent, and an index with no case
     * also gives null.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
		// Captured once and used only by the phase-in description columns 42 and 44. The other
		// description columns read the current language again on each call.
		Language crtLanguage = ABSSettings.getCurrentLanguage();
        WearerInventory wearerinventory = (WearerInventory) poChild;
        switch (col) {
            // Boxed as Short to match the Short class reported for column 0.
            case 0:    				return (wearerinventory.getWearerEmployment() == null ? null : Short.valueOf(wearerinventory.getWearerEmployment().getSequenceNumber()));
            case 1: 			    return (wearerinventory.getProduct() == null ? null : wearerinventory.getProduct().getCode());
            case 2:    				return (wearerinventory.getSizeDefinition() == null ? null : wearerinventory.getSizeDefinition().getCode());
            case 3: 				return (wearerinventory.getProduct() == null ? null : wearerinventory.getProduct().getDescription(ABSSettings.getCurrentLanguage()));
            case 4: 				return (wearerinventory.getFinishingMethod() == null ? null : wearerinventory.getFinishingMethod().getCode());
            case COL_CIRCINVENTORY: 				return (wearerinventory.getCircInventory());
            case COL_MAXINVENTORY: 				return (wearerinventory.getMaxInventory());
            case 7: 				return (wearerinventory.getChangesPerWeek());
			// Modification slots: columns 8 and 10 show the code and description of the
			// modification with sequence number 1, columns 11 and 12 sequence 2, and columns 23
			// and 24 sequence 3. The first match wins, and no match gives null. Example:
			// modifications with sequence numbers 2 and 3 give null in column 8 and the sequence-2
			// code in column 11.
			case 8: 				if (wearerinventory.getAllModifications() == null)
										return null;
									ArrayList modifications = wearerinventory.getAllModifications();
									for (Iterator it = modifications.iterator(); it.hasNext();) {
										WearerInventoryModification wm = (WearerInventoryModification)it.next();
										if (wm.getSequenceNumber() == 1)
											return (wm.getCode());
									}
									return null;
            case 9: 				return (wearerinventory.getActualPrice() == null ? null : Double.valueOf(wearerinventory.getActualPrice().getPrice()));
			case 10: 				if (wearerinventory.getAllModifications() == null)
										return null;
									// The variable is declared under case 8 and only reassigned
									// here. This compiles because the whole switch block is one
									// scope.
									modifications = wearerinventory.getAllModifications();
									for (Iterator it = modifications.iterator(); it.hasNext();) {
										WearerInventoryModification wm = (WearerInventoryModification)it.next();
										if (wm.getSequenceNumber() == 1)
											return (wm.getDescription(ABSSettings.getCurrentLanguage()));
									}
									return null;
			case 11: 				if (wearerinventory.getAllModifications() == null)
										return null;
									modifications = wearerinventory.getAllModifications();
									for (Iterator it = modifications.iterator(); it.hasNext();) {
										WearerInventoryModification wm = (WearerInventoryModification)it.next();
										if (wm.getSequenceNumber() == 2)
											return (wm.getCode());
									}
									return null;
			case 12: 				if (wearerinventory.getAllModifications() == null)
										return null;
									modifications = wearerinventory.getAllModifications();
									for (Iterator it = modifications.iterator(); it.hasNext();) {
										WearerInventoryModification wm = (WearerInventoryModification)it.next();
										if (wm.getSequenceNumber() == 2)
											return (wm.getDescription(ABSSettings.getCurrentLanguage()));
									}
									return null;
			case 13:  				return (wearerinventory.getFinishingMethod() == null ? null : wearerinventory.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()));
			case 14: 				return (wearerinventory.getSizeDefinition() == null ? null : wearerinventory.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()));
			case 15: 				return (wearerinventory.getSpecialGrade() == null ? null : wearerinventory.getSpecialGrade().getCode());
			case 16:				return (wearerinventory.getSpecialGrade() == null ? null : wearerinventory.getSpecialGrade().getDescription(ABSSettings.getCurrentLanguage()));
			case 17: 				return (wearerinventory.getEmblemTemplate() == null ? null : wearerinventory.getEmblemTemplate().getCode());
			case 18:	 			return (wearerinventory.getEmblemTemplate() == null ? null : wearerinventory.getEmblemTemplate().getDescription());
			case 19: 				return (wearerinventory.getFreeOfChargeQty());
			case 20: 				return (wearerinventory.getMaxFreeOfCharge());
			// Turns the stored user ID into a name through the server proxy on every cell read.
			case 21: 				return ProxyAppServer.getInstance().getSysUserName(wearerinventory.getSystemUserID());
			case 22: 				return (wearerinventory.getTimestamp());
		    case 23: 				if (wearerinventory.getAllModifications() == null)
										return null;
									modifications = wearerinventory.getAllModifications();
									for (Iterator it = modifications.iterator(); it.hasNext();) {
										WearerInventoryModification wm = (WearerInventoryModification)it.next();
										if (wm.getSequenceNumber() == 3)
											return (wm.getCode());
									}
									return null;
			case 24: 				if (wearerinventory.getAllModifications() == null)
										return null;
									modifications = wearerinventory.getAllModifications();
									for (Iterator it = modifications.iterator(); it.hasNext();) {
										WearerInventoryModification wm = (WearerInventoryModification)it.next();
										if (wm.getSequenceNumber() == 3)
											return (wm.getDescription(ABSSettings.getCurrentLanguage()));
									}
									return null;
		    case 25: 				return (wearerinventory.getDateActive());
		    case 26: 				return (wearerinventory.getDateInActive());
		    case 27: 				return (wearerinventory.getSeason() == null ? null : wearerinventory.getSeason().getCode());
		    case 28: 				return (wearerinventory.getQtyToBeReturnedReplacement());
		    case 29: 				return (wearerinventory.getQtyToBeReturnedDecreaseMax());
		    case 30:				return (wearerinventory.getTemporaryRentStopStartDate());
			case 31:  				return (wearerinventory.getTemporaryRentStopEndDate());
			case 32:  				return (wearerinventory.getRemark());
			case 33:  				return (wearerinventory.getDispenseCredit());
			case 34:  				return (wearerinventory.isPersonalizedGarment());
			case 35:  				return (wearerinventory.getSeason() == null ? null 
																					: wearerinventory.getSeason().getSeasonType().getDescription(ABSSettings
																																					.getCurrentLanguage()));
			// Totals add the regular and free-of-charge figures. With max 5 and max free 2, column
			// 36 shows 7. Column 37 adds circulating and free quantities in the same way.
			case 36: 				return (wearerinventory.getMaxInventory()+wearerinventory.getMaxFreeOfCharge());
			case 37: 				return (wearerinventory.getCircInventory()+wearerinventory.getFreeOfChargeQty());
			case 38: 				return (wearerinventory.getIssuedQuit());
			case 39:    				return wearerinventory.getDestinationProductConversionCode();
			case 40:    				return wearerinventory.getNumberOfSubstitutes();
			case 41:					return wearerinventory.getPhaseInProductCode();
			case 42:					return wearerinventory.getPhaseInProductDescription(crtLanguage);
			case 43:					return wearerinventory.getPhaseInSizeCode();
			case 44:					return wearerinventory.getPhaseInSizeDescription(crtLanguage);
			case 45: 				return (wearerinventory.getStartDateProductConversion());
			case 46: 				return (wearerinventory.getContractPurchaseOrder() == null ? null : wearerinventory.getContractPurchaseOrder()
																									   .getPurchaseOrderNumber());
			case 47: 				return (wearerinventory.getContractPurchaseOrder() == null ? null : wearerinventory.getContractPurchaseOrder()
																									   .getExpirationDate());
			case 48: 				return (wearerinventory.getContractPurchaseOrder() == null ? null : Double.valueOf(wearerinventory.getContractPurchaseOrder().getValue()));
			case 49: 				return (wearerinventory.getContractPurchaseOrder() == null ? null : Double.valueOf(wearerinventory.getContractPurchaseOrder().getInvoicedAmount()));	
			case 50: 				return (wearerinventory.getContractPurchaseOrderLine() == null ? null : wearerinventory.getContractPurchaseOrderLine().getLineNumber());					 
			// Passes the bundle, the outstanding replacement charge and the previous max inventory
			// to getReplacementStillToBeCharged, which builds the String status shown in this
			// column.
			case 51: 				return getReplacementStillToBeCharged(res, wearerinventory.getReplStillToBeCharged(), wearerinventory.getOldMaxInventory());
			// Control columns show a value only when the customer control flag equals 1. Zero
			// counts as unset and shows blank: with flag 1, a max of 0 gives null and a max of 4
			// gives 4. Column 53 requires a value above 0, while 52 and 55 only require non-zero.
			case COL_WIC_PLPCMAX:					return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 && wearerinventory.getWicPlpcExtraInfoControlMaxInventory() != 0 ? wearerinventory.getWicPlpcExtraInfoControlMaxInventory() : null);
			case COL_WIC_CIRCCALCULATED: 				return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 && wearerinventory.getWicCalculatedControlCircInventory() > 0 ? wearerinventory.getWicCalculatedControlCircInventory() : null);			
			case COL_WIC_CUSTEXTRAINFO: 				return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl());			
			case COL_WIC_PLPCINVENTORYPERC:    			return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 && wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() != 0 ? wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() : null);
			// Shows the circulation figure entered in the UI only when the flag is 1 and either
			// the control max or the control percentage is non-zero. Example: max 0 and percentage
			// 20 still show it.
			case COL_WIC_CIRCINVFROMUI: 				return (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 && (wearerinventory.getWicPlpcExtraInfoControlMaxInventory() != 0 || wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() != 0) ? wearerinventory.getWicCircInventoryForWearerInventoryControlFromUI() : null);
			case 57: 				return (wearerinventory.getWicScanLast60Days());
			case COL_CREATION_USER: 				return ProxyAppServer.getInstance().getSysUserName(wearerinventory.getCreationSystemUserID());
			case COL_CREATION_TIMESTAMP: 				return (wearerinventory.getCreationTimestamp());
			case COL_EXT_TIMESTAMP: 				return (wearerinventory.getExternalTimestamp());
            default: 				return null;
        }
    }

    /**
     * Edits are ignored. Together with isCellEditable returning false, the table is fully
     * read-only.
     */
    public void setValueAt(Object value, int row, int col) {
    	return;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Covers indices 0 to 60. It must stay one above the highest column constant,
     * COL_EXT_TIMESTAMP.
     */
    public int getColumnCount() {
        return 61;
    }

    /**
     * Columns with no case here, 54, 55 and 56, get an empty header. isColumnSuposeToShow always
     * hides them.
     */
    public String getColumnName(int col) {
        switch (col) {
	        case 0: return res.getString("Empl_");
	        case 1: return res.getString("Code");
	        case 2: return res.getString("Size");
	        case 3: return res.getString("Description");
	        case 4: return res.getString("Fin_Method");
	        case COL_CIRCINVENTORY: return res.getString("Circ_Inv_");
	        case COL_MAXINVENTORY: return res.getString("Max_Inv_");
	        case 7: return res.getString("Chgs_wk");
	        case 8: return res.getString("Modification1");
	        case 9: return res.getString("Price");
	        case 10: return res.getString("Modification11");
	        case 11: return res.getString("Modification2");
	        case 12: return res.getString("Modification21");
	        case 13: return res.getString("Fin_Meth_Description");
	        case 14: return res.getString("Size_Description");
	        case 15: return res.getString("Special_Grade");
	        case 16: return res.getString("Special_Grade1");
	        case 17: return res.getString("Emblem_Template");
	        case 18: return res.getString("Emblem_Template1");
	        case 19: return res.getString("lblFree_Qty");
	        case 20: return res.getString("lblMaxFreeInv");
	        case 21: return res.getString("SystemUser");
	        case 22: return res.getString("Timestamp");
	        case 23: return res.getString("lblModification311");
	        case 24: return res.getString("lblModification32");
	        case 25: return res.getString("Date_Active");
	        case 26: return res.getString("Date_Inactive");
	        case 27: return res.getString("lblSeason");
	        case 28: return res.getString("QtyToBeReturnRepl");
	        case 29: return res.getString("QtyToBeReturnDecrease");
			case 30: return res.getString("TemporaryRentStopStartDate");
			case 31: return res.getString("TemporaryRentStopEndDate");
			case 32: return res.getString("lblRemark_Text");
			case 33: return res.getString("lblCredit");
			case 34: return res.getString("lblPersonalized");
			case 35: return res.getString("lblSeasonDescr");
			case 36: return res.getString("lblTotalMax");
			case 37: return res.getString("lblTotalCirc");
			case 38: return res.getString("lblIssuedQuit");
			case 39: return res.getString("lblDestinationProduct");
			case 40: return res.getString("lblSubstitutes");
			case 41: return res.getString("colPhaseInProductCode");
			case 42: return res.getString("colPhaseInProductDescr");
			case 43: return res.getString("colPhaseInSizeCode");
			case 44: return res.getString("colPhaseInSizeDescr");
			case 45: return res.getString("colPhaseInStartDate");
			case 46: return res.getString("lblContractPurchaseOrderNumber");
			case 47: return res.getString("lblContractPurchaseOrderExpDate");
			case 48: return res.getString("lblContractPurchaseOrderValue");
			case 49: return res.getString("lblContractPurchaseOrderInvoicedAmount");
			case 50: return res.getString("lblContractPurchaseOrderLineNumber");
			case 51: return res.getString("colReplacementBillingStatus");
			case COL_WIC_PLPCMAX: return res.getString("lblControlMax");
			case COL_WIC_CIRCCALCULATED: return res.getString("lblControlCirc");
			case 57: return res.getString("lblScanInLast60Days");
			case COL_CREATION_USER: return res.getString("inventoryCreatedBy");
			case COL_CREATION_TIMESTAMP: return res.getString("inventoryCreatedOn");
			case COL_EXT_TIMESTAMP: return res.getString("inventoryExternallyModifiedOn");
		}
        return "";
    }

    /**
     * Any index not listed falls back to String.class. When a column's getter changes type, this
     * switch must change too, so values and the reported class stay in agreement.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return Short.class;
            case COL_CIRCINVENTORY: return Integer.class;
            case COL_MAXINVENTORY: return Integer.class;
            case 7: return Integer.class;
            case 9: return Double.class;
            case 19: return Integer.class;
            case 20: return Integer.class;
            case 22: return Timestamp.class;
            case 25: return Date.class;
            case 26: return Date.class;
            case 28: return Integer.class;
            case 29: return Integer.class;
            case 30: return Date.class;
            case 31: return Date.class;
            case 33: return Integer.class;
            case 34: return Boolean.class;
            case 36: return Integer.class;
            case 37: return Integer.class;
            case 38: return Long.class;
            case 40: return Long.class;
            case 45: return Date.class;
            case 47: return Date.class;
            case 48: return Double.class;
			case 49: return Double.class;
			case 50: return Integer.class;
			case 51: return String.class;
			case COL_WIC_PLPCMAX: return Long.class;
			case COL_WIC_CIRCCALCULATED: return Long.class;
			case 57: return Long.class;
			case COL_CREATION_TIMESTAMP: return Timestamp.class;
			case COL_EXT_TIMESTAMP: return Timestamp.class;
        }
        return String.class;
    }

    /**
     * Only some columns name a property. Columns whose value is computed, looked up by sequence
     * number or resolved through the server return null, as does every index not listed, such as
     * 28 to 35 and 39 to 57.
     */
    public String getColumnProperty(int col) {
        switch (col) {
	        case 0: return null;
	        case 1: return "product.code";
	        case 2: return "sizeDefinition.code";
	        case 3: return "product.description";
	        case 4: return "finishingMethod";
	        case COL_CIRCINVENTORY: return "circInventory";
	        case COL_MAXINVENTORY: return "maxInventory";
	        case 7: return "changesPerWeek";
	        case 8: return null;
	        case 9: return null;
	        case 10: return null;
	        case 11: return null;
	        case 12: return null;
	        case 13: return null;
	        case 14: return "sizeDefinition.description";
	        case 15: return "specialGrade.code";
	        case 16: return null;
	        case 17: return "emblemTemplate.code";
	        case 18: return "emblemTemplate.description";
	        case 19: return "freeOfChargeQty";
	        case 20: return "maxFreeOfCharge";
	        case 21: return null;
	        case 22: return null;
	        case 23: return null;
	        case 24: return null;
	        case 25: return "dateActive";
	        case 26: return "dateInactive";
	        case 27: return "season.code";
	        case 36: return "totalmaxInventory";
	        case 37: return "totalcircInventory";
	        case 38: return "issuedQuit";
			case COL_CREATION_USER: return "creationSystemUserID";
			case COL_CREATION_TIMESTAMP: return "creationTimestamp";
			case COL_EXT_TIMESTAMP: return "externalTimestamp";
        }
        return null;
    }

	/**
	 * Three visibility groups: columns 52, 53 and 57 follow the wearer inventory control module
	 * flag, columns 54, 55 and 56 are never shown, and every other index is shown.
	 */
	public boolean isColumnSuposeToShow(int columnIndex){
		if (	columnIndex == COL_WIC_PLPCMAX || 
			columnIndex == COL_WIC_CIRCCALCULATED || 
			columnIndex == 57) {
			return hasWearerInventoryControl;
		}
		
		// always hidden
		if (	columnIndex == COL_WIC_CUSTEXTRAINFO ||
			columnIndex == COL_WIC_PLPCINVENTORYPERC ||
			columnIndex == COL_WIC_CIRCINVFROMUI)
			return false;
		return true;
	}
    
	/**
	 * Takes a model row index, so callers working in view coordinates must convert first when the
	 * table is sorted. A missing row object gives null.
	 */
	public Color getForegroundColorForRow(int modelRow) {
		Object obj = getObjectAt(modelRow);
		if (obj == null)
			return null;
		
		WearerInventory wearerInventory = (WearerInventory)obj;
		
		Date startDate = null;
		Date endDate = null;
		
		// Either date may stay null. The choice of colour, including the case where neither date
		// is set, is made entirely by WearerInventoryTable.getTemporaryRentStopColor.
		if (wearerInventory.getTemporaryRentStopStartDate() != null)
			startDate = wearerInventory.getTemporaryRentStopStartDate();
			
		if (wearerInventory.getTemporaryRentStopEndDate() != null)
			endDate = wearerInventory.getTemporaryRentStopEndDate();
		
		return WearerInventoryTable.getTemporaryRentStopColor(startDate, endDate);
	}

}
