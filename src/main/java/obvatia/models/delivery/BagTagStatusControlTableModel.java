/*
 * Shows bag-tag status records as a 31-column table whose rows are DTOBagTag objects. getValueAt,
 * getColumnName and getColumnClass share the same indices up to the count in getColumnCount, so a
 * change to one column must be made in all of them. Column 30 is shown only when the server
 * reports the extra-bags module, and getColumnProperty gives property keys for columns 29 and 30
 * only. updateObject converts a BagTag into its DTO form before storing it, which lets getValueAt
 * cast every row to DTOBagTag.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.BagTag;
import obvatia.bl.delivery.DTOBagTag;
import obvatia.forms.delivery.JBagTagStatusControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class BagTagStatusControlTableModel extends ABSPOTableModel 
{
	private ABSResourceBundle res=ABSResourceBundle.getBundle("BagTagStatusControl_Res");
	/**
	 * Read once when the model is created, so a later change in modules does not alter which
	 * columns are shown.
	 */
	private boolean hasExtraBags=ProxyAppServer.getInstance().hasModule(ABSModules.EXTRABAGS);
	
	public int getColumnCount()
	{
		return 31;
	}


	@Override
	public boolean isColumnSuposeToShow(int col)
	{
		// Column 30 is hidden when the extra-bags module is missing; every other index, including
		// indices out of range, reports true.
		if(col==30) //ExtraBag
		{
			return this.hasExtraBags==true;
		}
		return true;
	}


	@Override
	public Object getValueAt(int rowIndex,int columnIndex)
	{
		// The cast relies on every stored row being a DTOBagTag, which updateObject keeps true by
		// converting BagTag objects.
		DTOBagTag bagTag=(DTOBagTag)getObjectAt(rowIndex);
		
		switch(columnIndex)
		{
			case 0: //Primary id
					return bagTag.getPrimaryID();
			
			case 1: //Customer number
					return bagTag.getCustomerNumber();
			
			case 2: //Customer name
					return bagTag.getCustomerName();
			
			case 3: //Department number
					return bagTag.getDepartmentNumber();
			
			case 4: //Cons.point number
					return bagTag.getDistributionPointNr();
			
			case 5: //Current status
					return bagTag.getStatus();
			
			case 6: //Current stay
					return bagTag.getStayDescription();
			
			case 7: //Delivery date
					return bagTag.getDeliveryDate();
			
			case 8: //Pickup date
					return bagTag.getPickUpDate();
			
			case 9: //Work station code
					return bagTag.getWorkstationCode();
			
			case 10: //Department description
					 return bagTag.getDepartmentDescription();
					 
			case 11: //Cons.point description
					 return bagTag.getDistributionPointDesc();
			
			case 12: //Delivery packing note number
					 // A packing note number of 0 or below gives an empty cell; for example, 0
					 // gives null and 17 gives 17.
					 return bagTag.getPackingNoteNR() > 0 ? bagTag.getPackingNoteNR() : null;
			
			case 13: //Return route number
					 // Route and stop numbers use a different cutoff from the packing note number:
					 // only negative values are blanked, so -1 gives null but 0 is shown as 0.
					 // Columns 15, 19, 21, 22 and 24 follow the same rule.
					 return bagTag.getRouteNumber() >= 0 ? bagTag.getRouteNumber() : null;
			
			case 14: //Return route description
					 return bagTag.getRouteDesc();
			
			case 15: //Return stop nr
					 return bagTag.getStopNr() >=0 ? bagTag.getStopNr() : null;
			
			case 16: //Unexpected
					 return bagTag.isUnexpected();
					 
			case 17: //Unloaded date
					 return bagTag.getUnloadedDate();
					 
			case 18: //Sorted date
					 return bagTag.getSortedDate();
			
			case 19: //Pickup route number
					 return bagTag.getPickUpRouteNumber() >= 0 ? bagTag.getPickUpRouteNumber() : null;
			
			case 20: //Pickup route description
					 return bagTag.getPickUpRouteDesc();
			
			case 21: //Pickup stop nr
					 return bagTag.getPickUpStopNr() >= 0 ? bagTag.getPickUpStopNr() : null;
					
			case 22: //Delivery route number
					 return bagTag.getPnRouteNumber() >= 0 ? bagTag.getPnRouteNumber() : null;
			
			case 23: //Delivery route description
					 return bagTag.getPnRouteDesc();
			
			case 24: //Delivery stop nr
					 return bagTag.getPnStopNr() >= 0 ? bagTag.getPnStopNr() : null;

			case 25: //Current delivery priority
					 return bagTag.getPriority();
			
			case 26: //Last scanned timestamp
					 return bagTag.getLastScanTimestamp();
			
			case 27: //System user
					 // The stored user id is turned into a display name through the application
					 // server proxy on every call.
					 return ProxyAppServer.getInstance().getSysUserName(bagTag.getSystemUserID());
			
			case 28: //Timestamp
					 return bagTag.getTimestamp();
			
			case 29: //Reprinted
					 // A tag counts as reprinted when it is not an extra bag and its primary id
					 // does not end in "00"; for example, an id ending in "03" gives true and one
					 // ending in "00" gives false. An id shorter than two characters makes
					 // substring throw StringIndexOutOfBoundsException.
					 return !bagTag.isExtraBag() && !"00".equals(bagTag.getPrimaryID().substring(bagTag.getPrimaryID().length()-2));
			
			case 30: //Extra bag
					 return bagTag.isExtraBag();
			
			default: return null;
		}
	}
	
	public String getColumnName(int col)
	{
		switch(col)
		{
			case 0: return res.getString("lblPrimaryID");
				    
			case 1: return res.getString("lblCustNr");
			
			case 2: return res.getString("lblCustName");
			 
			case 3: return res.getString("lblDepartment");
			 
			case 4: return res.getString("lblConsPoint");
			 
			case 5: return res.getString("lblStatus");
			 
			case 6: return res.getString("lblStay");
			
			case 7: return res.getString("lblDeliveryDate");
			
			case 8: return res.getString("lblPickUpDate");
			
			case 9: return res.getString("lblWorkstation");
			
			case 10: return res.getString("lblDepartmentDesc");
			
			case 11: return res.getString("lblConsPointDesc");
					
			case 12: return res.getString("lblPackingNoteNumber");
			
			case 13: return res.getString("lblReturnRoute");
			
			case 14: return res.getString("lblReturnRouteDesc");
			
			case 15: return res.getString("lblReturnStop");
					
			case 16: return res.getString("lblUnexpected"); 			
			
			case 17: return res.getString("lblUnloadedDate"); 			
			
			case 18: return res.getString("lblSortedDate"); 
					
			case 19: return res.getString("lblPickUpRoute");
	   		 
	   		case 20: return res.getString("lblPickUpRouteDesc");
	   		
	   		case 21: return res.getString("lblPickUpStop");
	   		
	   		case 22: return res.getString("lblDeliveryRoute");
	   		 
	   		case 23: return res.getString("lblDeliveryRouteDesc");
	   		
	   		case 24: return res.getString("lblDeliveryStop");
	   		
	   		case 25: return res.getString("lblPriority");
		   	
		   	case 26: return res.getString("lblLastScannedTimestamp");
		   	
		   	case 27: return res.getString("lblUsername");
		 	   		
		 	case 28: return res.getString("lblTimestamp");			 	  
		 	  	  
		    case 29: return res.getString("lblReprinted");
		    
		    case 30: return res.getString("lblExtraBag");
			
			default: return null;
		}		
	}
	
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int col)
	{
		switch(col)
		{
			case 0: return String.class;
				    
			case 1: return Long.class;
			
			case 2: return String.class;
			 
			case 3: return Long.class;
			 
			case 4: return Long.class;
			 
			// The status column names the status option model from the form class rather than a
			// value type, while the cell holds whatever getStatus() returns.
			case 5: return JBagTagStatusControl.StatusRBModel.class;
			 
			case 6: return String.class;
			
			case 7: return Date.class;
			
			case 8: return Date.class;
			
			case 9: return String.class;
			
			case 10: return String.class;
			
			case 11: return String.class;
			
			case 12: return Integer.class;
			
			case 13: return Integer.class;
			
			case 14: return String.class;
			
			case 15: return Integer.class;
			
			case 16: return Boolean.class;
				   
			case 17: return Date.class;
			
			case 18: return Date.class;
					   
			case 19: return Integer.class;
			
			case 20: return String.class;
			
			case 21: return Integer.class;
						
			case 22: return Integer.class;
			
			case 23: return String.class;
			
			case 24: return Integer.class;
			
			case 25: return Integer.class;
			
			case 26: return Timestamp.class;
			
			case 27: return String.class;
			
			case 28: return Timestamp.class;
			
			case 29: return Boolean.class;
			
			case 30: return Boolean.class;
			// Unknown indices fall back to String here, whereas getColumnName and getValueAt
			// return null for them.
			default: return String.class;
		}		
	}
	
	@Override
	public String getColumnProperty(int col)
	{
		// Only columns 29 and 30 have a property name; every other column returns null.
		switch(col)
		{
			case 29: //Reprinted
					return "REPRINTED";
			
			case 30: //Extra bag
					return "EXTRABAG";
			
			default: return null;
		}
	}
	
	@Override
	public void updateObject(int row,Object obj,boolean fire)
	{
		// A BagTag is converted with BagTag.toDTOObject before it is stored, so getValueAt can
		// cast every row to DTOBagTag; any other object is passed through unchanged.
		if(obj instanceof BagTag)
		{
			DTOBagTag dto=BagTag.toDTOObject((BagTag)obj);
			
			super.updateObject(row, dto, fire);
		}
		else
			super.updateObject(row, obj, fire);
	}
}
