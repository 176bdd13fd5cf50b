/*
 * Backs a 35-column read-only table of mounting work orders: getValueAt casts each row to
 * WorkOrder and hands it with the column index to a MountingOrderStatusControlRowHelper, while the
 * header, class and property switches in this class describe the same indexes. The selection type
 * given at construction changes two headers and decides whether customer ranking is shown, and a
 * SalesForce module check decides the Opportunity column. The nested MountingOrderStatusRBBtnGroup
 * builds status choices from the server's statuses of type MO.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.MountingOrderStatusControlRowHelper;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.List;

/**
 * Mounting order status control table model.
 */
public class MountingOrderStatusControlTableModel extends ABSPOTableModel
{
  /**
   * Header texts come from this bundle; the constructor loads the same bundle again.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MountingOrderStatusControl_Res");
  /**
   * Built in the constructor with the language current at that time; getValueAt delegates every
   * cell to it.
   */
  private MountingOrderStatusControlRowHelper tableRowHelper;
  /**
   * Selection type, also returned as the tab number: values 3 and 4 switch the headers of columns
   * 2 and 10, and only 1 and 3 show column 29.
   */
  private int selType;
  /** indicates if the Opportunity column should be shown */
  private boolean hasSalesForce;
  
  
  /**
   * Class for mounting order status.
   */
  public static class MountingOrderStatusRBBtnGroup extends ABSRBBtnGroupModel
  {
    /**
     * Constructor.
     */
    @SuppressWarnings("unchecked")
		public MountingOrderStatusRBBtnGroup()
    {
      List<Status> s;
      // Only delivery statuses whose type equals "MO" are loaded.
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("type", SelectionCriteria.EQUAL, "MO", SelectionCriteria.AND);
      
      try
      {
      	// The delivery manager is obtained with a null argument; any exception here or in the loop
      	// goes to ExceptionHandler instead of leaving the constructor.
      	s = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(sc, Status.class);
      	
        // With no statuses the option arrays are not assigned here, so they keep whatever the
        // parent class set.
        if(s.isEmpty())
        	return;
        
        // Entry i of both arrays describes the same status, so they are sized and filled together.
        optionValues = new int[s.size()];
        optionText = new String[s.size()];
      
        for(int i = 0; i < s.size(); i++)
        {
          Status stat = s.get(i);
          // Status codes must be integer text; a code such as "A1" throws NumberFormatException,
          // which lands in the catch and leaves the remaining entries at 0 and null.
          optionValues[i] = Integer.parseInt(stat.getCode());
          
          // A status without a description in the current language gets an empty label.
          if (stat.getDescription(ABSSettings.getCurrentLanguage()) != null) 
        	    optionText[i] = stat.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
        	  else optionText[i] = "";
        }
      }
      catch (Exception e)
      {
        ExceptionHandler.handle(e);
      }
    }
  }
  
  
  /**
   * Constructor.
   * @param selType selection type
   */
  public MountingOrderStatusControlTableModel(int selType)
  {
    this.selType = selType;
    tableRowHelper = new MountingOrderStatusControlRowHelper(ABSSettings.getCurrentLanguage());
    res = ABSResourceBundle.getBundle("MountingOrderStatusControl_Res"); //$NON-NLS-1$;
    // Read once here, so isColumnSuposeToShow does not see module changes made after the model is
    // created.
    hasSalesForce = ProxyAppServer.getInstance().hasModule(ABSModules.SALESFORCE);
  }
  
  /**
   * Get the tab number.
   * @return tab number
   */
  public int getTabNo()
  {
    return selType;
  }
  
  @Override
  public int getColumnCount()
  {
    // Must match the 0 to 34 cases of the column switches; the row helper is expected to handle
    // the same indexes.
    return 35;
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    // Rows must be WorkOrder objects; the helper supplies the value for each column.
    WorkOrder wo = (WorkOrder) getObjectAt(row);
    return tableRowHelper.getValueAtColumn(wo, column);
  }
  
  @Override
  public String getColumnName(int col)
  {
    switch(col)
    {
      case 0:
        return res.getString("colNumber");
      case 1:
        return res.getString("colStatus");
      case 2:
        // Selection types 3 and 4 use the alternate label: selType 4 shows colNeededDate2 and
        // selType 1 colNeededDate1. Column 10 follows the same rule.
        return (selType == 3 || selType == 4) ? res.getString("colNeededDate2") : res.getString("colNeededDate1");
      case 3:
        return res.getString("colExpectedCompletionDate");
      case 4:
        return res.getString("colRoute");
      case 5:
        return res.getString("colRouteDay");
      case 6:
        return res.getString("colCustRef");
      case 7:
      	return res.getString("colDepartmentNr");
      case 8:
      	return res.getString("colDepartmentDesc");
      case 9:
      	return res.getString("colExpectedMountingDate");
      case 10:
        return (selType == 3 || selType == 4) ? res.getString("colActualMountingDate2") : res.getString("colActualMountingDate1");
      case 11:
      	return res.getString("colConfirmationDate");
      case 12:
        return res.getString("colCompletionDate");
      case 13:
      	return res.getString("colReasonCode");
      case 14:
      	return res.getString("colReasonDesc");
      case 15:
      	return res.getString("colPlantDeptCode");
      case 16:
      	return res.getString("colPlantDeptDesc");
      case 17:
      	return res.getString("colUserName");
      case 18:
        return res.getString("colServiceTeamCode");
      case 19:
      	return res.getString("colServiceTeamDesc");
      case 20:
        return res.getString("colConsumptionPoint");
      case 21:
      	return res.getString("colConsumptionPointDesc");
      case 22:
      	return res.getString("colCustomer");
      case 23:
      	return res.getString("colAvailability");
      case 24:
      	return res.getString("colPickListNumber");
      case 25:
        return res.getString("colStockroomCode");
      case 26:
        return res.getString("colStockroomName");
      case 27:
        return res.getString("colProcessingBU");
      case 28:
        return res.getString("colProcessingPlant");
      case 29:
        return res.getString("colCustomerRanking");
      case 30:
        return res.getString("colOpportunity");
      case 31:
        return res.getString("colAddressStreet");
      case 32:
        return res.getString("colAddressStreet2");
      case 33:
        return res.getString("colAddressZipCode");
      case 34:
        return res.getString("colAddressCity");
    }
    
    // Indexes outside 0 to 34 get an empty header.
    return "";
  }
  
  @SuppressWarnings("unchecked")
	@Override
  public Class getColumnClass(int column)
  {
    // Columns 1 and 23 report button-group model classes instead of value types;
    // WorkOrderAvailabilityRBBtnGroup needs no import because it sits in this same package. Any
    // index outside the cases falls to String.
    switch(column)
    {
    	case 0:
    		return Long.class;	//WO number
      case 1:
        return MountingOrderStatusRBBtnGroup.class; //WO status
      case 2:
        return Date.class;	//Needed Date    
      case 3:
        return Date.class;	//Expected Completion Date    		
      case 4:
        return Integer.class;	//Route
      case 5:
      	return String.class;	//Driving day
      case 6:
      	return String.class;	//Reference number;
      case 7:
      	return Long.class;	//Department number
      case 8:
      	return String.class;	//Department description
      case 9:
      	return Date.class;	//Expected mounting date
      case 10:
      	return Date.class;	//Actual mounting date
      case 11:
      	return Date.class;	//Confirmation date
      case 12:
        return Date.class;	  //Completion Date 		
      case 13:
        return String.class;	//Reason code
      case 14:
      	return String.class;	//Reason description
      case 15:
      	return String.class;	//Plant department
      case 16:
      	return String.class;	//Plant department description
      case 17:
      	return String.class;	//User name
      case 18:
      	return String.class;	//Service team code
      case 19:
      	return String.class;	//Service team name
      case 20:
        return Long.class;	//Consumption point
      case 21:
        return String.class;	//Consumption point description    	
      case 22:
        return Long.class;	//Customer
      case 23:
      	return WorkOrderAvailabilityRBBtnGroup.class;	//Availability
      case 24:
      	return Long.class;	//Picklist Number
      case 25:
      	return String.class;	//Stockroom code
      case 26:
      	return String.class;	//Stockroom description
      case 27:
      	return String.class;	//Proc. BU Code
      case 28:
      	return String.class;	//Proc. Plant Code
      case 29:
      	return String.class;	//Customer ranking
      case 30:
      	return String.class;	//Opportunity
      case 31:
      	return String.class;	//Street
      case 32:
      	return String.class;	//Street 2
      case 33:
      	return String.class;	//Zip code
      case 34:
      	return String.class;	//City
      default:
    	return String.class;
    }
  }
  
  @Override
  //Get the property name associated with the current column
  public String getColumnProperty(int col)
  {
    // Returns null for columns 1, 14, 24 and 29 and for any index out of range; the other names
    // mix upper and lower case and dotted paths and are returned exactly as written.
    switch(col)
    {
      case 0:
        return "workOrderNumber";
      case 1:
        return null;
      case 2:
        return "neededDate";
      case 3:
        return "expectedCompleteDate";
      case 4:
        return "ROUTENUMBER";
      case 5:
        return "DRIVINGDAY";
      case 6:
        return "referenceNumber";
      case 7:
        return "wo_deptnumber";
      case 8:
        return "wo_deptname";
      case 9:
        return "expectedmountingdate";
      case 10:
        return "mountingdate";
      case 11:
        return "confirmationdate";
      case 12:
        return "completionDate";
      case 13:
        return "reasonCode";
      case 14:
        return null;
      case 15:
        return "plantDeptCode";
      case 16:
        return "plantDeptDesc";
      case 17:
        return "username";
      case 18:
        return "serviceTeamCode";
      case 19:
        return "serviceTeamDesc";
      case 20:
        return "dpoint.distributionpointnumber";
      case 21:
        return "dpoint.description";
      case 22:
        return "customernumber";
      case 23:
        return "availability";
      case 24:
      	return null;
      case 25:
        return "StockRoom.CODE";
      case 26:
        return "StockRoom.NAME";
      case 27:
        return "ProcessingBUCode";
      case 28:
        return "ProcessingBUPlantCode";
      case 29:
      	return null;
      case 30:
        return "OPPORTUNITY";
      case 31:
        return "street";
      case 32:
        return "street2";
      case 33:
        return "zipCode";
      case 34:
        return "city";
    }
    
    return null;
  }
  
  /**
   * Column 29 shows only for selection types 1 and 3, so for selType 2 it is hidden; column 30
   * shows only when the SalesForce module was present at construction. Every other column is
   * always shown.
   */
  @Override
  public boolean isColumnSuposeToShow(int column)
  {
	  //Customer ranking
      if (column == 29 && selType != 1 && selType != 3)
   	    return false;
	  
      //Opportunity column
      if(column == 30 && !hasSalesForce)
    	return false;  
     
      return true;
  }
}
