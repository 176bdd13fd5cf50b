/*
 * Shows work order line approval records as a 49-column Swing table, one DTOWorkOrderLineApproval
 * per row, fetched through getObjectAt. getColumnName, getColumnClass and getValueAt each switch
 * on the same column index, and getColumnCount returns the total. Adding or moving a column
 * therefore means changing all four together. Most cells are read straight from the row object. A
 * few are converted on the way: hex colours become Color, a priority category goes to its code,
 * and a user ID becomes a user name through the application server. The loadAvailableQty flag, set
 * from outside, decides whether a zero in the available and pickable quantity columns shows as 0
 * or as an empty cell.
 */
package obvatia.models.garment;

import obvatia.bl.garment.DTOWorkOrderLineApproval;
import obvatia.forms.garment.ShipToRBGroupModel;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Rows come from the ABSPOTableModel base; this class only maps each row object to cell values,
 * header texts and column classes.
 */
@SuppressWarnings("serial")
public class IntercompanyOrderingMonitorTableModel extends ABSPOTableModel {
	
	/** resource bundle */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("IntercompanyOrderingMonitor_Res");
	
	/** true if the available quantity was loaded */
	private boolean loadAvailableQty;

	@Override
	public String getColumnName(int iColumn) {
		// Any index outside 0..48 falls through the switch and gets an empty header.
		String colName = "";
		switch(iColumn) {
			case 0: 
				colName = res.getString("colPONumber");
				break;
			case 1: 
				colName = res.getString("colWONumber");
				break;
			case 2: 
				colName = res.getString("colWORequestDate");
				break;
			case 3: 
				colName = res.getString("colWONeededDate");
				break;
			case 4: 
				colName = res.getString("colOrderingStockroom");
				break;
			case 5: 
				colName = res.getString("colOrderingStockroomName");
				break;
			case 6: 
				colName = res.getString("colShipTo");
				break;
			case 7: 
				colName = res.getString("colShipToStockroom");
				break;
			case 8: 
				colName = res.getString("colShipToStockroomName");
				break;
			case 9: 
				colName = res.getString("colShipToCustomer");
				break;
			case 10: 
				colName = res.getString("colProduct");
				break;
			case 11: 
				colName = res.getString("colSize");
				break;
			case 12: 
				colName = res.getString("colGrade");
				break;
			case 13: 
				colName = res.getString("colModification1");
				break;
			case 14: 
				colName = res.getString("colModification2");
				break;
			case 15: 
				colName = res.getString("colModification3");
				break;
			case 16: 
				colName = res.getString("colCodeUniquely");
				break;
			case 17: 
				colName = res.getString("colPrewash");
				break;
			case 18: 
				colName = res.getString("colQtyRequested");
				break;
			case 19: 
				colName = res.getString("colQtyAvailable");
				break;
			case 20: 
				colName = res.getString("colIPOPriority");
				break;
			case 21: 
				colName = res.getString("colIPOPriorityCode");
				break;
			case 22: 
				colName = res.getString("colIPOPriorityDescription");
				break;
			case 23: 
				colName = res.getString("colIPOPriorityColor");
				break;
			case 24: 
				colName = res.getString("colIPOPriorityCategory");
				break;
			case 25: 
				colName = res.getString("colSDOPriority");
				break;
			case 26: 
				colName = res.getString("colSDOPriorityCode");
				break;
			case 27: 
				colName = res.getString("colSDOPriorityDescription");
				break;
			case 28: 
				colName = res.getString("colSDOPriorityColor");
				break;
			case 29: 
				colName = res.getString("colWOEntryDate");
				break;
			case 30: 
				colName = res.getString("colWOExpectedCompleteDate");
				break;
			case 31: 
				colName = res.getString("colWOInternalShippingDate");
				break;
			case 32: 
				colName = res.getString("colShipToDescription");
				break;
			case 33: 
				colName = res.getString("colShipToCustomerName");
				break;
			case 34: 
				colName = res.getString("colDelPointCode");
				break;
			case 35: 
				colName = res.getString("colDelPointDescription");
				break;
			case 36: 
				colName = res.getString("colProductDescription");
				break;
			case 37: 
				colName = res.getString("colSizeDescription");
				break;
			case 38: 
				colName = res.getString("colGradeDescription");
				break;
			case 39: 
				colName = res.getString("colTypeOfMerchandise");
				break;
			case 40: 
				colName = res.getString("colDescriptionModification1");
				break;
			case 41: 
				colName = res.getString("colDescriptionModification2");
				break;
			case 42: 
				colName = res.getString("colDescriptionModification3");
				break;				
			case 43: 
				colName = res.getString("colSizeGroupCode");
				break;
			case 44: 
				colName = res.getString("colSizeGroupDescription");
				break;
			case 45: 
				colName = res.getString("colTimestamp");
				break;
			case 46: 
				colName = res.getString("colSystemUser");
				break;
			case 47: 
				colName = res.getString("colPickableQty");
				break;
			case 48: 
				colName = res.getString("colPickableQtyWithModi");
				break;
		}
		return colName;
	}

	@Override
	public Class<?> getColumnClass(int iColumn) {
		// The class returned here has to match what getValueAt returns for the same column, or
		// renderers and sorting of that column will treat the value wrongly.
		switch(iColumn) {
			case 0: return Long.class;
			case 1: return Long.class;
			case 2: return Date.class;
			case 3: return Date.class;
			case 4: return String.class;
			case 5: return String.class;
			// Columns 6 and 32 both read getPohShipTo, but are declared Integer here and
			// ShipToRBGroupModel at column 32, so the same value can be rendered two ways.
			case 6: return Integer.class;
			case 7: return String.class; 
			case 8: return String.class;
			case 9: return Long.class;
			case 10: return String.class;
			case 11: return String.class;  
			case 12: return String.class; 
			case 13: return String.class;
			case 14: return String.class;
			case 15: return String.class;
			case 16: return Boolean.class;
			case 17: return Boolean.class;
			case 18: return Long.class;
			case 19: return Long.class;
			case 20: return String.class;
			case 21: return String.class;
			case 22: return String.class;
			case 23: return Color.class;
			case 24: return String.class;
			case 25: return String.class; 
			case 26: return String.class; 
			case 27: return String.class; 
			case 28: return Color.class; 
			case 29: return Date.class;
			case 30: return Date.class;
			case 31: return Date.class;
			case 32: return ShipToRBGroupModel.class;
			case 33: return String.class; 
			case 34: return String.class; 
			case 35: return String.class; 
			case 36: return String.class; 
			case 37: return String.class; 
			case 38: return String.class; 
			case 39: return MerchandiseTypeRBBtnGroupModel.class; 
			case 40: return String.class; 
			case 41: return String.class; 
			case 42: return String.class; 
			case 43: return String.class; 
			case 44: return String.class; 
			case 45: return Timestamp.class;
			case 46: return String.class;
			case 47: return Long.class;
			case 48: return Long.class;
		}
		// Any index outside 0..48 is treated as text.
		return String.class;
	}

	@Override
	public int getColumnCount() {
		// Must equal the highest case in the switches plus one: 48 + 1 = 49.
		return 49;
	}

	@Override
	public Object getValueAt(int iRowIndex, int iColumnIndex) {
		// Stays null for an unknown column, so such a cell is empty.
		Object value = null;
		//get object at index iRowIndex
		DTOWorkOrderLineApproval wol = (DTOWorkOrderLineApproval) getObjectAt(iRowIndex);
		//set column values
		switch(iColumnIndex) {
			case 0: 
				value = wol.getPurchaseOrderNumber();
				break;
			case 1: 
				value = wol.getWorkOrderNumber();
				break;
			case 2: 
				value = wol.getWoRequestDate();
				break;
			case 3: 
				value = wol.getWoNeededDate();					
				break;
			case 4: 
				value = wol.getOrderingStockroomCode();
				break;
			case 5: 
				value = wol.getOrderingStockroomName();						
				break;
			case 6: 
				value = wol.getPohShipTo();
				break;
			case 7: 
				value = wol.getPohShipToStockroomCode();
				break;
			case 8: 
				value = wol.getPohShipToStockroomName();
				break;
			case 9: 
				// Customer numbers of 0 or below are shown as an empty cell; for example 0 yields
				// null, while 1045 stays 1045.
				value = wol.getPohShipToCustomerNumber() > 0 ? wol.getPohShipToCustomerNumber() : null;
				break;
			case 10: 
				value = wol.getProductCode();						
				break;
			case 11: 
				value = wol.getSizeCode();
				break;
			case 12: 
				value = wol.getQualityGradeCode();						
				break;
			case 13: 
				value = wol.getModification1Code(); 					
				break;
			case 14: 
				value = wol.getModification2Code();						
				break;
			case 15: 
				value = wol.getModification3Code();						
				break;
			case 16: 
				value = wol.isWolCodeUniquely();						
				break;
			case 17: 
				value = wol.isWolPrewash();						
				break;
			case 18: 
				value = wol.getRequestedQty(); 
				break;
			case 19: 
				// Blank only when the quantity is 0 and loadAvailableQty is false. For example, 0
				// with the flag true shows 0, and 5 shows 5 whatever the flag.
				value = wol.getAvailableQty() == 0 && !loadAvailableQty? null : wol.getAvailableQty();
				break;
			case 20: 
				value = wol.getIpoPrioritySequenceNumber();
				break;
			case 21: 
				value = wol.getIpoPriorityCode();
				break;
			case 22: 
				value = wol.getIpoPriorityDescription();
				break;
			case 23: 
				// Turns the stored hex colour text into a Color, matching the Color class declared
				// for column 23.
				value = ABSStringUtils.getColorFromHexaValue(wol.getIpoPriorityColor());					
				break;
			case 24: 
				// Uses the static mapping in OrderPriorityTableModel, so categories read the same
				// here as in that model.
				value = OrderPriorityTableModel.getCategoryCode(wol.getIpoPriorityCategory());					
				break;
			case 25: 
				value = wol.getSdoPrioritySequenceNumber();
				break;
			case 26: 
				value = wol.getSdoPriorityCode();						
				break;
			case 27: 
				value = wol.getSdoPriorityDescription();						
				break;
			case 28: 
				// Same hex-to-Color conversion as column 23, for the second priority's colour.
				value = ABSStringUtils.getColorFromHexaValue(wol.getSdoPriorityColor());					
				break;
			case 29: 
				value = wol.getWoEntryDate();
				break;
			case 30: 
				value = wol.getWoExpectedCompleteDate();
				break;
			case 31: 
				value = wol.getWoInternalShippingDate();
				break;
			case 32: 
				value = wol.getPohShipTo();
				break;
			case 33: 
				value = wol.getPohShipToCustomerName();						
				break;
			case 34: 
				value = wol.getPohDeliveryPointCode(); 					
				break;
			case 35: 
				value = wol.getPohDeliveryPointDescription();						
				break;
			case 36: 
				value = wol.getProductDescription();						
				break;
			case 37: 
				value = wol.getSizeDescription();						
				break;
			case 38: 
				value = wol.getQualityGradeDescription();						
				break;
			case 39: 
				value = wol.getTypeOfMerchandise();						
				break;
			case 40: 
				value = wol.getModification1Description();						
				break;
			case 41: 
				value = wol.getModification2Description();						
				break;
			case 42: 
				value = wol.getModification3Description();						
				break;
			case 43: 
				value = wol.getSizeGroupCode();						
				break;
			case 44: 
				value = wol.getSizeGroupDescription();						
				break;
			case 45: 
				value = wol.getTimestamp();
				break;
			case 46: 
				// Calls getSysUserName on the application server on every read of this cell; the
				// model keeps no user name of its own.
				value = ProxyAppServer.getInstance().getSysUserName(wol.getSystemUserID());
				break;
			case 47: 
				// Same blanking rule as column 19: a zero is hidden only while loadAvailableQty is
				// false.
				value = wol.getPickableQty() == 0 && !loadAvailableQty? null : wol.getPickableQty();
				break;
			case 48: 
				// Same rule again, for the pickable quantity that includes modifications.
				value = wol.getPickableQtyWithModifications() == 0 && !loadAvailableQty? null : wol.getPickableQtyWithModifications();
				break;
		}
		return value;
	}

	public boolean isLoadAvailableQty() {
        return loadAvailableQty;
    }

    /**
     * Only stores the flag and fires no table event, so cells already painted keep their old blank
     * or zero until the table is repainted or its data changes.
     */
    public void setLoadAvailableQty(boolean loadAvailableQty) {
        this.loadAvailableQty = loadAvailableQty;
    }

}
