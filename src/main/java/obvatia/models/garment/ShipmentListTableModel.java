/*
 * Presents shipment lists as rows of an 11-column Swing table, one ShipmentList per row, taken
 * from the rows held by the ABSPOTableModel base through getObjectAt. getValueAt, getColumnName
 * and getColumnClass each switch on the same column index, so a column that is added or moved must
 * be changed in all three and in getColumnCount together. Headers come from the
 * ShipmentListStatusControl_Res bundle, loaded on the first getColumnName call; status
 * descriptions use the current language from ABSSettings.
 */
package obvatia.models.garment;

import obvatia.bl.garment.ShipmentList;
import obvatia.bl.garment.StockRoomServicingBU;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ShipmentListTableModel extends ABSPOTableModel {
  
  /**
   * Header bundle, left null until getColumnName first needs it and then kept for later calls.
   */
  private ABSResourceBundle res;
  
  public Object getValueAt(int row, int col) {
    ShipmentList shipmentlist = (ShipmentList) getObjectAt(row);
    Object o;
    // The first stockroom of the ship-to business unit feeds the customs columns 7 to 9; it stays
    // null when the unit is missing or has no stockrooms, and those columns then show null. It is
    // looked up on every call, whatever the column.
    StockRoomServicingBU srb = null;
    if(shipmentlist.getShipToBusinessUnit()!=null && shipmentlist.getShipToBusinessUnit().getAllStockrooms()!=null && shipmentlist.getShipToBusinessUnit().getAllStockrooms().size()>0){
      srb = shipmentlist.getShipToBusinessUnit().getAllStockrooms().get(0);
    }
    
    switch (col) {
      case 0 :
        o = shipmentlist.getShipmentListNumber();
        break;

      case 1 :
        o = shipmentlist.getShipToBusinessUnit()==null?null:shipmentlist.getShipToBusinessUnit().getDescription();
        break;

      case 2 :
        o = shipmentlist.getStatus()==null?null:shipmentlist.getStatus().getDescription(ABSSettings.getCurrentLanguage());
        break;

      case 3 :
        o = shipmentlist.getShipToBusinessUnit()==null?null:shipmentlist.getShipToBusinessUnit().getCode();
        break;

      case 4 :
        o = shipmentlist.getCompletionDate();
        break; 
      case 5 :
        // The user name is resolved through ProxyAppServer on each call, so each redraw of this
        // cell asks for it again.
        o = ProxyAppServer.getInstance().getSysUserName(shipmentlist.getSystemUserID());
        break;
      case 6 :
        o = shipmentlist.getTimestamp();
        break;
      case 7 :
        o = srb==null?null:srb.isCustomsDeclaration();
        break;
      case 8 :
        o = srb==null || srb.getCustomsEmployee()==null?null:Long.valueOf(srb.getCustomsEmployee().getEmployeeNumber());
        break;
      case 9 :
        o = srb==null || srb.getCustomsEmployee()==null?null:srb.getCustomsEmployee().getName();
        break;
      case 10 :
        // True only when the flag equals 1; any other value reads as false.
        o = 1 == shipmentlist.getReceiveOnLocalStock();
        break;
        
      default :
        o = null;
        break;
    }

    return o;
  }

  public int getColumnCount() {
    return 11;
  }
  
  
  public String getColumnName(int col) {
    if (res == null) {
      res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
    }

    String string;

    switch (col) {
      case 0 :
        string = res.getString("lblShipmentListNo");


        break;

      case 1 :
        string = res.getString("lblShipToBU");

        break;

      case 2 :
        string = res.getString("lblStatus");

        break;
      case 3 :
        string = res.getString("lblShipToBUCode");

        break;  
      case 4 :
        string = res.getString("lblCompletionDate");

        break;
      case 5 :
        string = res.getString("lblSystemUser");

        break;
      case 6 :
        string = res.getString("lblTimestamp");

        break;
      case 7 :
        string = res.getString("lblCustomsDeclaration");

        break;
      case 8 :
        string = res.getString("lblEmployeeNumber");

        break;
      case 9 :
        string = res.getString("lblEmployeeName");

        break;  
      case 10 :
        string = res.getString("lblReceiveOnStock");

        break;
      default :
        string = "";

        break;
    }
    return string;
  }

  
  /**
   * Columns without a case here (1, 2, 3, 5 and 9) fall to String; column 8 is Long to match the
   * Long.valueOf built in getValueAt.
   */
  public Class getColumnClass(int col) {
    Class c;

    switch (col) {
      case 0 :
        c = Long.class;
        break;

      case 4 :
        c = Date.class;
        break;
      case 6 :
        c = Timestamp.class;
        break;
      case 7 :
        c = Boolean.class;
        break;
      case 8 :
        c = Long.class;
        break;


      case 10 :
        c = Boolean.class;
        break;
      default :
        c = String.class;
        break;
    }

    return c;
  }
}
