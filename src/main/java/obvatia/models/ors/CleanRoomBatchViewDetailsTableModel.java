/*
 * Presents cleanroom batch detail DTOs as a 22-column table whose headers come from the
 * CleanRoomBatchStatusControl_Res bundle. getColumnName and getValueAt share the indexes 0 to 21,
 * so the header at index i labels the value at index i. getColumnCount reports COLUMNS as the
 * bound for both. Each row is fetched by index through the inherited getObjectAt, from the list
 * given to the constructor when that one is used.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CleanRoomBatchViewDetailsTableModel extends ABSPOTableModel implements IABSTableModel {

	/**
	 * Must equal the number of cases in both switches (0 to 21); a larger value adds columns with
	 * an empty header and null cells.
	 */
	public static final int COLUMNS = 22; 
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
	
	public CleanRoomBatchViewDetailsTableModel() {
    }

    public CleanRoomBatchViewDetailsTableModel(ArrayList objectList) {
    	super(objectList);
    }

	public String getColumnName (int index) {
		// An index outside 0 to 21 gives an empty header instead of an exception.
		switch(index) {
			case  0:return res.getString("colIdCode");
			case  1:return res.getString("colProductCode");
			case  2:return res.getString("colProductDescr");
			case  3:return res.getString("colParentProduct");
			case  4:return res.getString("colSize"); 
			case  5:return res.getString("colSizeDescription"); 
			case  6:return res.getString("colFinMethod");
			case  7:return res.getString("colFinMethodDescription");
			case  8:return res.getString("colCustomerNumber");
			case  9:return res.getString("colCustomerName");
			case 10:return res.getString("colWearerName");
			case 11:return res.getString("colDeliveryDate");
			case 12:return res.getString("colRouteNo");
			case 13:return res.getString("colDepartmentNo");
			case 14:return res.getString("colDepartmentName");
			case 15:return res.getString("colConsPointNo");
			case 16:return res.getString("colCounsPointDesc");
			case 17:return res.getString("colInscanUser");
			case 18:return res.getString("colInscanDate");
			case 19:return res.getString("colOutscanUser");
			case 20:return res.getString("colOutscanDate");
			case 21:return res.getString("colParentProductCode");
			default:return "";
		}
	}

	public int getColumnCount() {
        return COLUMNS;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every row object must be a DTOCleanroomBatchDetails, or this cast throws
		// ClassCastException.
		DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails)getObjectAt(rowIndex);
		switch(columnIndex) { 
			case  0:return dto.getIdCode();
			case  1:return dto.getProductCode();
			case  2:return dto.getProductDescription();
			// The colParentProduct column shows the parent product description, while column 21
			// holds the parent product code.
			case  3:return dto.getParentProductDescription();
			case  4:return dto.getSizeCode();
			case  5:return dto.getSizeDescription();
			case  6:return dto.getFinishingMethodCode();
			case  7:return dto.getFinishingMethodDescription();
			case  8:return dto.getCustomerNumber();
			case  9:return dto.getCustomerName(); 
			case 10:return dto.getWearerName(); 
			case 11:return dto.getDeliveryDate();
			// A route number of 0 becomes an empty string, and any other number is returned boxed,
			// so this column holds both String and number values.
			case 12:return dto.getRouteNumber() == 0 ? "" : dto.getRouteNumber();
			case 13:return dto.getDepartmentNo();
			case 14:return dto.getDepartmentName();
			case 15:return dto.getConsPointNo();
			case 16:return dto.getConsPointName();
			case 17:return dto.getInscanUser();
			case 18:return dto.getInscanDate();
			case 19:return dto.getOutscanUser();
			case 20:return dto.getOutscanDate(); 
			case 21:return dto.getParentProductCode(); 
			// An unknown column yields null, unlike getColumnName, which returns an empty string.
			default:return null;
		}
	} 
         
}
