/*
 * Presents mobile devices as a read-only twenty-column table: getValueAt casts each row object to
 * MobileDevice and picks one property per column index, while getColumnName, getColumnClass and
 * getColumnProperty answer for the same indexes from parallel switch statements. The seven module
 * flags, fixed by the constructor, feed isColumnSuposeToShow, which hides the columns of absent
 * modules. A column added or moved must be changed in every switch, in getColumnCount and in the
 * visibility checks together, or headers, types and values fall out of step.
 */
package obvatia.models.garment;

import obvatia.bl.garment.MobileDevice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class MobileDeviceTableModel extends ABSPOTableModel
{
    /**
     * Header texts for getColumnName are read from the MobileDevice_Res bundle by key.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("MobileDevice_Res");
    
    /**
     * Module flags default to false and are only set by the constructor; isColumnSuposeToShow
     * reads them to hide columns. hasRouteAssistantSoilScanModule only matters for columns 7 and
     * 8, and hasRAModuleUS only for columns 12 and 13.
     */
    boolean hasRouteAssistantModule = false;
    boolean hasLinenAssistantModule = false;
    boolean hasRAModuleUS = false;
    boolean hasPackingAssistantModule = false;
    boolean hasPickingAssistantModule = false;
    boolean hasRouteAssistantSoilScanModule = false;
    boolean hasPDAPERLInterfaceModule = false;
   
    /**
     * Takes the flags in the same order as the fields; since all seven are booleans the compiler
     * cannot catch swapped arguments, so callers must match this order exactly.
     */
    public MobileDeviceTableModel(boolean hasRouteAssistantModule, boolean hasLinenAssistantModule, boolean hasRAModuleUS, boolean hasPackingAssistantModule, boolean hasPickingAssistantModule, boolean hasRouteAssistantSoilScanModule, boolean hasPDAPERLInterfaceModule)
    {
        super();
        this.hasRouteAssistantModule = hasRouteAssistantModule;
        this.hasLinenAssistantModule = hasLinenAssistantModule;
        this.hasRAModuleUS = hasRAModuleUS;
        this.hasPackingAssistantModule = hasPackingAssistantModule;
        this.hasPickingAssistantModule = hasPickingAssistantModule;
        this.hasRouteAssistantSoilScanModule = hasRouteAssistantSoilScanModule;
        this.hasPDAPERLInterfaceModule = hasPDAPERLInterfaceModule;
  
    }

  @Override   
  public Object getValueAt(int r, int c)
  {
    // Stays null for a column index outside 0 to 19, so such a cell shows nothing.
    Object o = null;

    // Rows must hold MobileDevice objects; any other type fails this cast with ClassCastException.
    MobileDevice mobiledevice = (MobileDevice) getObjectAt(r);

    switch (c)
    {
      case 0: 
        o = mobiledevice.getCode();
        break;
      case 1: 
        o = mobiledevice.getDescription();
        break;
      case 2: 
   	      // Boolean getters are autoboxed, which matches the Boolean.class that getColumnClass
   	      // reports for columns 2, 4, 5, 9, 12, 14 and 19.
   	      o = mobiledevice.isRouteAssistant();
   	      break;
      case 3: 
   	      // The Route Assistant version is shown only for devices flagged as Route Assistant,
   	      // otherwise an empty string. When the trimmed version starts with a digit of 2 or more,
   	      // a dot is inserted after the first character: "21" gives "2.1" and "305" gives "3.05".
   	      // A version starting with 0 or 1, such as "15", is shown unchanged, and a null or empty
   	      // version becomes an empty string.
   	      o = mobiledevice.isRouteAssistant() ? (mobiledevice.getRouteAssistantVersion() != null && !"".equals(mobiledevice.getRouteAssistantVersion()) && Character.getNumericValue(mobiledevice.getRouteAssistantVersion().trim().charAt(0)) >= 2 ? mobiledevice.getRouteAssistantVersion().substring(0, 1) + "." + mobiledevice.getRouteAssistantVersion().substring(1,mobiledevice.getRouteAssistantVersion().length()) 
   	                                                                                                                                                       : (mobiledevice.getRouteAssistantVersion() != null ? mobiledevice.getRouteAssistantVersion() : ""))
   	                                                                                   : "";
   	      break;
      case 4: 
   	      o = mobiledevice.isLinenAssistant();
          break;
      case 5: 
   	      o = mobiledevice.isPackingAssistant();
          break;
      case 6: 
   	      // Null versions become empty strings so this String column never holds null.
   	      o = (mobiledevice.getPackingAssistantVersion() != null ? mobiledevice.getPackingAssistantVersion() : "");
          break;
      case 7: 
   	      // Workstation code here and description in the next case fall back to an empty string
   	      // when the device has no packing workstation or the value is null or empty.
   	      o = (mobiledevice.getPackingAssistantWorkstation() != null && mobiledevice.getPackingAssistantWorkstation().getCode() != null && !"".equals(mobiledevice.getPackingAssistantWorkstation().getCode()) ? mobiledevice.getPackingAssistantWorkstation().getCode() : "");
          break;
      case 8: 
   	      o = (mobiledevice.getPackingAssistantWorkstation() != null && mobiledevice.getPackingAssistantWorkstation().getDescription() != null && !"".equals(mobiledevice.getPackingAssistantWorkstation().getDescription()) ? mobiledevice.getPackingAssistantWorkstation().getDescription() : "");
          break;
      case 9: 
        o = mobiledevice.isActive();
        break;
      case 10: 
        // The user name is not stored on the device; it is looked up through ProxyAppServer from
        // the system user ID every time this cell is read.
        o = ProxyAppServer.getInstance().getSysUserName(mobiledevice.getSystemUserID());
        break;
      case 11: 
        o = mobiledevice.getTimestamp();
        break;
      case 12: 
   	      o = mobiledevice.isInitialLoadRequired();
          break;
      case 13: 
   	      o = mobiledevice.getLastLoadStartTimestamp();
          break;
      case 14: 
   	      o = mobiledevice.isPickingAssistant();
          break;
      case 15: 
   	      o = (mobiledevice.getPickingAssistantVersion() != null ? mobiledevice.getPickingAssistantVersion() : "");
          break;
      case 16: 
        // Unlike the workstation columns, the business unit is not null-checked, so every device
        // is expected to carry one.
        o = mobiledevice.getBusinessUnit().getCode();
        break;
      case 17: 
        o = mobiledevice.getBusinessUnit().getDescription();
        break;
      case 18: 
        o = mobiledevice.getIPAddress();
        break;
      case 19: 
          o = mobiledevice.isLoadOffCycleCustomers();
          break;
    }

    return o;
  }
  
  /**
   * Left empty because isCellEditable returns false for every cell, so the table never writes
   * values back.
   */
  @Override
  public void setValueAt(Object o, int r, int c)
  {

  }

  @Override
  public boolean isCellEditable(int r, int c)
  {
    return false;
  }
  
  @Override
  public int getColumnCount()
  {
    // Must equal the number of cases in getValueAt, getColumnName and getColumnClass, which cover
    // 0 to 19.
    return 20;
  }
  
  @Override
  public String getColumnName(int c)
  {
    // Unknown column indexes get an empty header instead of null.
    String s = "";

    switch (c)
    {
      case 0: 
        s = res.getString("lblCode");
        break;
      case 1: 
        s = res.getString("lblDesc");
        break;
      case 2: 
        s = res.getString("lblRouteAssistant");
        break;
      case 3: 
  	      s = res.getString("lblRouteAssistantVersion");
  	      break;
      case 4: 
        s = res.getString("lblLinenAssistant");
        break;
      case 5: 
     	  s = res.getString("lblPackAssist");
     	  break;
      case 6: 
     	  s = res.getString("lblPackAssistVersion");
     	  break;
      case 7: 
     	  s = res.getString("lblPackAssistWorkstationCode");
     	  break;
      case 8: 
  	      s = res.getString("lblPackAssistWorkstationDesc");
  	      break;
      case 9: 
        s = res.getString("lblActive");
        break;
      case 10: 
        s = res.getString("lblSystemUser");
        break;
      case 11: 
        s = res.getString("lblTimestamp");
        break;
      case 12: 
  	      s = res.getString("lblInitialLoadReq");
  	      break;
      case 13: 
  	      s = res.getString("lblLastLoadTimestamp");
  	      break;
      case 14: 
     	  s = res.getString("lblPickAssist");
     	  break;
      case 15: 
     	  s = res.getString("lblPickAssistVersion");
     	  break;
      case 16: 
        s = res.getString("lblBusinessUnitCode");
        break;
      case 17: 
        s = res.getString("lblBusinessUnitDescription");
        break;
      case 18: 
          s = res.getString("lblIPAddress");
          break;
      case 19: 
          s = res.getString("lblLoadOffCycleCustomers");
          break;
    }

    return s;
  }
  
  @Override
  public Class getColumnClass(int c)
  {
    // String is the default, which also covers any index outside 0 to 19; the Timestamp columns 11
    // and 13 carry the values of getTimestamp and getLastLoadStartTimestamp.
    Class cls = String.class;

    switch (c)
    {
      case 0: 
        cls = String.class;
        break;
      case 1: 
        cls = String.class;
        break;
      case 2: 
        cls = Boolean.class;
        break;
      case 3: 
  	      cls = String.class;
  	      break;
      case 4: 
        cls = Boolean.class;
        break;
      case 5: 
    	cls = Boolean.class;
        break;
      case 6: 
    	cls = String.class;
        break;
      case 7: 
    	cls = String.class;
        break;
      case 8: 
  	      cls = String.class;
  	      break;
      case 9: 
        cls = Boolean.class;
        break;
      case 10: 
        cls = String.class;
        break;
      case 11: 
        cls = java.sql.Timestamp.class;
        break;
      case 12: 
    	cls = Boolean.class;
    	break;
      case 13: 
    	cls = java.sql.Timestamp.class;
    	break;
      case 14: 
    	cls = Boolean.class;
    	break;
      case 15: 
    	cls = String.class;
    	break;
      case 16: 
        cls = String.class;
        break;
      case 17: 
        cls = String.class;
        break;
      case 18: 
          cls = String.class;
          break;
      case 19: 
          cls = Boolean.class;
          break;
    }

    return cls;
  }
  
  @Override
  public String getColumnProperty(int c)
  {
    // Only columns 0 to 13 have a property name; columns 14 to 19 and any other index return null.
    String s = null;

    switch (c)
    {
      case 0: 
        s = "code";
        break;
      case 1: 
        s = "description";
        break;
      case 2: 
        s = "routeAssistant";
        break;
      case 3: 
    	s = "routeAssistantVersion";
    	break;
      case 4: 
        s = "linenAssistant";
        break;
      case 5: 
       	s = "packingAssistant";
       	break;
      case 6: 
       	s = "packingAssistantVersion";
       	break;
      case 7: 
       	s = "packingAssistWorkstationCode";
       	break;
      case 8: 
    	s = "packingAssistWorkstationDesc";
    	break;
      case 9: 
        s = "active";
        break;
      case 10: 
        s = "initialloadrequired";
        break;
      case 11: 
        s = "lastloadtimestamp";
        break;
      case 12: 
    	s = "pickingAssistant";
    	break;
      case 13: 
    	s = "pickingAssistantVersion";
    	break;
    }
       
    
    return s;
  }
  
  /**
   * Hides a column only when the module it belongs to is absent; columns 0, 1, 9, 10, 11, 16, 17
   * and 19 are always shown. Columns 7 and 8 stay visible if either the packing or the soil-scan
   * module is present: with packing absent but soil scan present they are kept, while columns 5
   * and 6 are hidden.
   */
  @Override
  public boolean isColumnSuposeToShow(int columnIndex)
  {
	  //Route Assistant
      if((!hasRouteAssistantModule) && (columnIndex == 2 || columnIndex == 3))
    	  return false;
      
      //Linen Assistant
      if((!hasLinenAssistantModule) && (columnIndex == 4))
    	  return false;

      //Packing Assistant
      if((!hasPackingAssistantModule) && (columnIndex == 5 || columnIndex == 6))
    	  return false;

      //Packing Assistant || Route Assistant SoilScan
      if((!hasPackingAssistantModule) && (!hasRouteAssistantSoilScanModule) && (columnIndex == 7 || columnIndex == 8))
    	  return false;

      //Route Assistant US Version
      if((!hasRAModuleUS) && (columnIndex == 12 || columnIndex == 13))
    	  return false;
      
      //Picking Assistant
      if((!hasPickingAssistantModule) && (columnIndex == 14 || columnIndex == 15))
    	  return false;
      
      //PDA/PERL Interface
      if((!hasPDAPERLInterfaceModule) && (columnIndex == 18))
    	  return false;  
      
   return true;
  }
}
