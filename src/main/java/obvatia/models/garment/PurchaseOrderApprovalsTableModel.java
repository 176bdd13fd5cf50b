/*
 * Shows purchase order approvals as a fixed eight-column table over DTOPurchaseOrderApproval
 * objects held by the ABSPOTableModel base, with headers taken from the PurchaseOrder_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.DTOPurchaseOrderApproval;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class PurchaseOrderApprovalsTableModel extends ABSPOTableModel{
  ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

  @Override
  public int getColumnCount(){
    // Must match the eight cases 0..7 shared by getColumnName, getColumnClass and getValueAt;
    // adding a column means updating all four.
    return 8;
  }

  public String getColumnName(int col){
      switch (col){
        case 0:
          return res.getString("lblEmployeeNumber");
        case 1:
          return res.getString("lblEmployeeName");
        case 2:
          return res.getString("lblEmployeeFunction");
        case 3:
          return res.getString("lblApprovalTimestamp");
        case 4:
          return res.getString("lblEmployeeFunctionCode");
        case 5:
          return res.getString("lblApprovalUserFullName");
        case 6:
          return res.getString("lblSystemUser");
        case 7:
          return res.getString("lblTimestamp");
        default:
          // Indexes past 7 get an empty header.
          return "";
      }
  }

  public Class getColumnClass(int col){
    switch (col){
      case 0:
        return String.class;
      case 1:
        return String.class;
      case 2:
        return String.class;
      case 3:
        // The declared class picks the renderer the table uses: java.sql.Date for column 3 and
        // Timestamp for column 7.
        return Date.class;
      case 4:
        return String.class;
      case 5:
        return String.class;
      case 6:
        return String.class;
      case 7:
        return Timestamp.class;
      default:
        return String.class;
    }
  }


  public Object getValueAt(int rowIndex, int columnIndex) {
    // The cast throws ClassCastException if the row holds any other type.
    DTOPurchaseOrderApproval poa = (DTOPurchaseOrderApproval)getObjectAt(rowIndex);
    switch (columnIndex){
      case 0:
        return poa.getEmployeeNumber();
      case 1:
        return poa.getEmployeeName();
      case 2:
        return poa.getEmployeeFunctionDescription();
      case 3:
        return poa.getApprovalTimestamp();
      case 4:
        return poa.getEmployeeFunctionCode();
      case 5:
        return poa.getApprovalUserFullName();
      case 6:
        // The stored system user ID is turned into a name through the app server each time the
        // cell is read.
        return ProxyAppServer.getInstance().getSysUserName(poa.getSystemUserID());
      case 7:
        return poa.getTimestamp();
      default:
        return null;
    }
  }
}
