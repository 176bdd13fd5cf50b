/*
 * Presents packing note order lines as an 18-column read-only table with one
 * DTOORPackStatusControlShowOrders per row and headers from ORPackStatusControl_Res. It also
 * supplies a footer with a "Totals" label and sums of three quantity columns, and maps some
 * columns to property names through getColumnProperty. Column indexes have to agree across
 * getColumnClass, getColumnName, getValueAt, getColumnProperty and the footer, so adding or moving
 * a column means changing all of them.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOORPackStatusControlShowOrders;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ORPackStatusControlShowOrdersTableModel extends ABSPOTableModel {

	 /**
	  * Bundle holding both the header labels and the footer's "Totals" text.
	  */
	 ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
	
	@Override
	public int getColumnCount() {
		return 18;
	}

	@Override
	public Class getColumnClass(int col) {
		Class columnClass; 

		switch (col) {
		case 0 : 
			columnClass = String.class;
			break;
		case 1 : 
			columnClass = Long.class;
			break;
		case 2 : 
			columnClass = Integer.class;
			break;
		case 3 : 
			columnClass = String.class;
			break;
		case 4 : 
			columnClass = Integer.class;
			break;
		case 5 : 
			columnClass = Date.class;
			break;
		case 6 : 
			columnClass = Integer.class;
			break;
		case 7 : 
			columnClass = Integer.class;
			break;
		case 8 : 
			columnClass = Integer.class;
			break;
		case 9 : 
			columnClass = Integer.class;
			break;
		case 10 : 
			columnClass = String.class;
			break;
		case 11 : 
			columnClass = String.class;
			break;
		case 12 : 
			columnClass = Integer.class;
			break;
		case 13 : 
			columnClass = String.class;
			break;
		case 14 : 
			columnClass = String.class;
			break;
		case 15 : 
			columnClass = String.class;
			break;
		case 16 : 
			columnClass = String.class;
			break;
		case 17 : 
			columnClass = String.class;
			break;
			
		default : // Can't occur
			columnClass = String.class;
			break;
		}//end switch
		return columnClass;
	}//end getColumnClass
	
	@Override
	public String getColumnName(int col) {
		String name = null;
		switch (col) {
		case 0 :
			name = res.getString("lblPNBU");
			break;
		case 1 :
			name = res.getString("lblPNNoteNumber");
			break;
		case 2 :
			name = res.getString("lblcustomerNumber");
			break;
		case 3 :
			name = res.getString("lblcustomerName");
			break;
		case 4 :
			name = res.getString("lbldepartmentNumber");
			break;
		case 5 :
			name = res.getString("lblPNDeliveryDate");
			break;
		case 6 :
			name = res.getString("lblPNLToBeDeliveredAmount");
			break;
		case 7 :
			name = res.getString("lblPNLDeliveredAmount");
			break;
		case 8 :
			name = res.getString("lblPNLCQuantity");
			break;
		case 9 :
			name = res.getString("lblPNNEEDED");
			break;
		case 10 :
			name = res.getString("lblbusinessUnitDescription");
			break;
		case 11 :
			name = res.getString("lbldepartmentDescription");
			break;
		case 12 :
			name = res.getString("lblPNDistributionPointNumber");
			break;
		case 13 :
			name = res.getString("lbldistributionPointDescription");
			break;
		case 14 :
			name = res.getString("lblPNLSizeDefinitionCode");
			break;
		case 15 :
			name = res.getString("lblsizeDefinitionDescription");
			break;
		case 16 :
			name = res.getString("lblPNLFinishingMethodCode");
			break;
		case 17 :
			name = res.getString("lblfinishingMethodDescription");
			break;
		}//end switch
		return name;
	}//End getColumnName

	
	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		DTOORPackStatusControlShowOrders dto = (DTOORPackStatusControlShowOrders) getObjectAt(row);
		
		if (dto == null )
			return value;
			
		switch (col) {
		case 0 :
			value = dto.getPNBU();
			break;
		case 1 :
			value = dto.getPNNoteNumber();
			break;
		case 2 :
			value = dto.getCustomerNumber();
			break;
		case 3 :
			value = dto.getCustomerName();
			break;
		case 4 :
			value = dto.getDepartmentNumber();
			break;
		case 5 :
			value = dto.getPNDeliveryDate();
			break;
		case 6 :
			value = dto.getPNLToBeDeliveredAmount();
			break;
		case 7 :
			value = dto.getPNLDeliveredAmount();
			break;
		case 8 :
			value = dto.getPNLCQuantity();
			break;
		case 9 :
			value = dto.getPNNEEDED();
			break;
		case 10 :
			value = dto.getBusinessUnitDescription();
			break;
		case 11 :
			value = dto.getDepartmentDescription();
			break;
		case 12 :
			value = dto.getPNDistributionPointNumber();
			break;
		case 13 :
			value = dto.getDistributionPointDescription();
			break;
		case 14 :
			value = dto.getPNLSizeDefinitionCode();
			break;
		case 15 :
			value = dto.getSizeDefinitionDescription();
			break;
		case 16 :
			value = dto.getPNLFinishingMethodCode();
			break;
		case 17 :
			value = dto.getFinishingMethodDescription();
			break;
		}//end switch
		return value;
	}//end getValueAt

	
	/**
	 * The footer shows the "Totals" label under column 0 and sums over every row under columns 6,
	 * 7 and 9, and leaves all other columns blank; for example, rows holding 3, 5 and 2 give "10".
	 */
	public Object getColumnFooterValue(int columnIndex) {
		if(columnIndex == 0)
			return res.getString("Totals");
		if(!(columnIndex == 6 || columnIndex == 7 || columnIndex == 9))
			return "";
		// Accumulated in a long, so the total can exceed the int range of the individual cell
		// values.
		long s=0, crtVal=0 ;
		
		for( int i = 0; i < getRowCount(); i++){
			getValueAt(i,  columnIndex);
			// The cast requires the getters behind columns 6, 7 and 9 to return Integer, as
			// getColumnClass declares.
			crtVal = ((Integer)getValueAt( i,  columnIndex)).intValue() ;
			s += crtVal;
		}//end for 
		// The total is returned as text, like the label and the blank cells.
		return ""+s;
	}//end getColumnFooterValue

	@Override
	public String getColumnProperty(int nrCol) {
		// Columns with no case here (9, 10, 11, 15 and 17) return null. The names don't always
		// match the getters used in getValueAt; for example, column 0 maps to "PNProcessBUCode"
		// while its value comes from getPNBU.
		String s=null;
		switch (nrCol) {
		case 0:
			s = "PNProcessBUCode";
			break;
		case 1:
			s = "PNNoteNumber";
			break;
		case 2:
			s = "customerNumber";
			break;
		case 3:
			s = "customerName";
			break;
		case 4:
			s = "departmentNumber";
			break;
		case 5:
			s = "PNDeliveryDate";
			break;
		case 6:
			s = "PNLToBeDeliveredAmount";
			break;
		case 7:
			s = "PNLDeliveredAmount";
			break;
		case 8:
			s = "PNLCQuantity";
			break;
		case 12:
			s = "distributionPointNumber";
			break;
		case 13:
			s = "distributionPointDesc";
			break;
		case 14:
			s = "sizeDefinitionCode";
			break;
		case 16:
			s = "finishingMethodCode";
			break;
		}//end switch
		return s;
	}//end getColumnProperty

	
	

}//end class
