/*
 * Shows general price lists as a read-only table of 19 columns whose cell values come from a row
 * helper working on DTOs. System settings and module flags, read once in the constructor, decide
 * which columns show. The model registers as its own listener: on each change event it checks the
 * event's first row and, when access by user group applies and the user is not a sysadmin, removes
 * that price list if the user's group is not among its non-deleted group assignments.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.GeneralPriceListTableRowHelper;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.PriceListUserGroup;
import obvatia.dto.price.DTOGeneralPriceList;
import obvatia.dto.price.DTOGeneralPriceListAssembler;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.StringAsNumber;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public final class GeneralPriceListTableModel extends ABSPOTableModel implements TableModelListener{
        
	/**
	 * Loaded in the constructor, so getColumnName uses it without a null check.
	 */
	private transient ABSResourceBundle res;
	/**
	 * Maps a DTO and a column index to the cell value for getValueAt.
	 */
	private transient GeneralPriceListTableRowHelper tableRowHelper = new GeneralPriceListTableRowHelper();

	/**
	 * Columns 9 and 10 show only when this setting is exactly 1; 0 or 2 hides them.
	 */
	private int chainPerGeneralPriceListSystemSetting;
	/**
	 * Any nonzero value turns on the user-group filtering in tableChanged.
	 */
	private int ssPriceListMaintByUserGroup;
	
	private boolean hasMasterAccountManagement;
	private boolean hasPriceListUserGroupAccess;

	public GeneralPriceListTableModel() {
        this(-1);
    }

	public GeneralPriceListTableModel(int priceType) {
		res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		readSystemSettings();
		initializeModules();
		// Makes tableChanged run on this model's own change events.
		addTableModelListener(this);
	}
	
	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
	 */
	public String getColumnProperty(int col) {
		 String strCol = null;
	
	      // Columns without a case, such as 4 or 6 to 18, have no property name and give null.
	      switch (col) {
	          case 0:
	              strCol = "code";
	              break;
	          case 1:
	              strCol = "description";
	              break;
	          case 2:
	              strCol = "currency_code";
	              break;
	          case 3:
	              strCol = "AUTOPRICEUPDATE";
	              break;
	          case 5:
	              strCol = "priceIndexCode";
	              break;
        }  
	      return strCol;
	 }
	 
	 public Class<?> getColumnClass(int col) {
		 // Unlisted columns, for example 1, 2, 5 and 6, default to String.
		 Class<?> clazz;
		 
		 switch (col) {
            case 0:
                clazz = StringAsNumber.class;
                break;
            case 3:
                clazz = Boolean.class;
                break;
            case 4:
                clazz = Boolean.class;
                break;
            case 7:                              
                clazz = java.sql.Timestamp.class;
                break;
            case 8:                              
                clazz = Boolean.class;
                break;
            case 10:                              
                clazz = java.sql.Date.class;
                break;
            case 11:                              
                clazz = StringAsNumber.class;
                break;
            case 13:                              
                clazz =  Boolean.class;
                break;
            case 14:                              
                clazz =  Date.class;
                break;
            case 15:                              
                clazz =  Boolean.class;
                break;
            case 17:                              
                clazz = Boolean.class;
                break;
           default:
                clazz = String.class;
                break;
		 }
		 
		 return clazz;
	 } 
	 
	 public String getColumnName(int col) {
	        String strCol;

	        switch (col) {
	            case 0:
	                strCol = res.getString("Code");
	                break;
	            case 1:
	                strCol = res.getString("Description");
	                break;
	            case 2:
	                strCol = res.getString("Currency");
	                break;
	            case 3:
	                strCol = res.getString("Autom_Update");
	                break;
	            case 4:                              
	                strCol = res.getString("Active");
	                break;
	            case 5:                              
	                strCol = res.getString("Price_Index_Code");
	                break;
	            case 6:                              
	                strCol =  res.getString("System_user");
	                break;
	            case 7:                              
	                strCol =  res.getString("Timestamp");
	                break;
	            case 8:
	            	strCol = res.getString("colIsGeneral");
	            	break;
	            case 9:
	            	strCol = res.getString("lblChain_Text");
	            	break;
	            case 10:
	            	strCol = res.getString("lblPriceUpdateLockDate_Text");
	            	break;
	            case 11:
	            	strCol = res.getString("ContractCode");
	            	break;
	            case 12:
	            	strCol = res.getString("ContractDescription");
	            	break;
	            case 13:
	            	strCol = res.getString("Agreed");
	            	break;
	            case 14:
	            	strCol = res.getString("StartDate");
	            	break;
	            case 15:
	            	strCol = res.getString("OnlyMaintainedBy");
	            	break;
	            case 16:
	            	strCol = res.getString("OnlyMaintainedByDesc");
	            	break;
	            case 17:
	            	strCol = res.getString("AuthorizedBy");
	            	break;
	            case 18:
	            	strCol = res.getString("AuthorizedByDesc");
	            	break;
	            default:
	                strCol = "";
	        }

	        return strCol;
	    }
	 
	 @Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		try {
			Object obj = getObjectAt(row);
			
			// A GeneralPriceList is turned into a new DTO on every cell read; an object that is
			// already a DTO is used as it is.
			if (obj instanceof GeneralPriceList) {
				obj = DTOGeneralPriceListAssembler.createDTOGeneralPriceList((GeneralPriceList) obj);
			} 
			
			DTOGeneralPriceList gpl = (DTOGeneralPriceList)obj;
			
			value = tableRowHelper.getValueAtColumn(gpl, col);
		} catch (Exception e) {			
			// Any failure, including the cast of some other row type, is only logged and the cell
			// shows null.
			ExceptionHandler.handleWithLogOnly(e, "");
		}

		return value;
	}

	
	
	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// Must match cases 0 to 18 of getColumnName.
		return 19;
	}
	
	private void readSystemSettings() {
		chainPerGeneralPriceListSystemSetting = 0;
		chainPerGeneralPriceListSystemSetting = ProxyAppServer.getInstance().getIntegerSettingValue("CHAINPERGENERALPRICELIST");
		ssPriceListMaintByUserGroup = ProxyAppServer.getInstance().getIntegerSettingValue("PRICELISTMAINTBYUSERGROUP");
	}
	
	private void initializeModules() {
		hasMasterAccountManagement = ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
		hasPriceListUserGroupAccess = ProxyAppServer.getInstance().hasModule(ABSModules.PRICELISTUSERGROUPACCESS);
	}

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if ((columnIndex == 9) || (columnIndex == 10)) {
            return chainPerGeneralPriceListSystemSetting == 1;
        }
        else if((columnIndex >= 11) && (columnIndex <=18)){
        	// Columns 11 to 18 show only with the master account management module.
        	return hasMasterAccountManagement;        
        }
        return true;
    }
    
    public void tableChanged(TableModelEvent e) {
		// A null event is ignored.
		if(e == null) return;
		
		// Filtering applies only when all three hold: the user-group access module, a nonzero
		// setting and a non-sysadmin user.
		if(hasPriceListUserGroupAccess && (ssPriceListMaintByUserGroup != 0) && !ProxyAppServer.getInstance().getSysUserProfile().isSysadmin()){
			// Only the event's first row is checked, so a change that spans several rows tests
			// just that one.
			int row = e.getFirstRow();
			Object obj = getObjectAt(row);
			
			// No object at that row, or one that is not a GeneralPriceList such as a DTO, leaves
			// the table unchanged.
			if(obj == null) return;
			if(!(obj instanceof GeneralPriceList)) return;
			
			GeneralPriceList gpl = (GeneralPriceList)obj;
			
			// A list with no group assignments is left visible.
			if(gpl.getAllUserGroupsPerPriceList() == null) return;
			
			boolean found = false;
			// The current user's group is compared by ID with each assignment.
			long currentUserGroupID = ProxyAppServer.getInstance().getSysUserProfile().getUserGroup().getID();
			Iterator it = gpl.getAllUserGroupsPerPriceList().iterator();
			while(it.hasNext()){
				PriceListUserGroup plug = (PriceListUserGroup)it.next();
				// Assignments flagged 'D' do not count.
				if(plug.getDbFlag() == 'D') continue;
				
				if(plug.getUserGroup().getID() == currentUserGroupID){
					found = true;
				}
			}
			
			// The row is dropped from this model when no live assignment matches the user's group.
			if(!found){
				removeRow(row);
			}
		}
	}
}
