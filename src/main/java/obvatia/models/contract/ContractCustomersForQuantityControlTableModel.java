/*
 * Lists contract customers together with two quantity-control flags, wearer and CPL, which the
 * user can edit. Each row is a DTOContractCustomerForQuantityControl. getValueAt reads its fields,
 * and setValueAt writes only the two flag columns back into the same DTO, which stays in memory
 * because nothing is sent to the server here. isCellEditable opens just those two columns. The
 * brand code and brand description columns are hidden unless the contract management brand module
 * is licensed, which is checked once in the constructor.
 */
package obvatia.models.contract;

import obvatia.bl.ABSModules;
import obvatia.dto.contract.DTOContractCustomerForQuantityControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContractCustomersForQuantityControlTableModel extends ABSPOTableModel {
   private transient ABSResourceBundle res;
   /**
    * Cached module check that controls whether columns 6 and 7 are visible.
    */
   private boolean hasContractManagementBrand;

   public ContractCustomersForQuantityControlTableModel() {
      res = ABSResourceBundle.getBundle("ContractComponents_Res");
      hasContractManagementBrand = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENTBRAND);
   }

   public int getColumnCount() { return 8; }

   public String getColumnName(int column) {
      String string;
      switch(column){
      case 0: string = res.getString("colCustomerNumber"); break;
      case 1: string = res.getString("colName"); break;
      case 2: string = res.getString("colWearerControl"); break;
      case 3: string = res.getString("colCPLControl"); break;
      case 4: string = res.getString("colSystemUser"); break;
      case 5: string = res.getString("colTimestamp"); break;
      case 6: string = res.getString("colBrand"); break;
      case 7: string = res.getString("colBrandDesc"); break;
      default : string = "";
      }
      return string;
   }

   public Class<?> getColumnClass(int column) {
      // Column 0 (customer number) is Long, the two flag columns are Boolean so they render as
      // check boxes, column 5 is Timestamp, and all others, the brand columns included, are
      // String.
      Class c;
      switch(column){
      case 0: c = Long.class; break;
      case 2: c = Boolean.class; break;
      case 3: c = Boolean.class; break;
      case 5: c = Timestamp.class; break;
      default : c = String.class;
      }
      return c;
   }

   public Object getValueAt(int rowIndex, int columnIndex) {
      DTOContractCustomerForQuantityControl dto = (DTOContractCustomerForQuantityControl)getObjectAt(rowIndex);
      Object o;
      switch(columnIndex){
      case 0: o = dto.getCustomerNumber(); break;
      case 1: o = dto.getCustomerName(); break;
      case 2: o = dto.isWearerQtyControl(); break;
      case 3: o = dto.isCplQtyControl(); break;
      // The system user name is looked up through the app server on every read of this cell.
      case 4: o = ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID()); break;
      case 5: o = dto.getTimestamp(); break;
      case 6: o = dto.getBrandCode(); break;
      case 7: o = dto.getBrandDescription(); break;
      default : o = null;
      }
      return o;
   }

   public void setValueAt(Object value, int rowIndex, int columnIndex) {
      // A null value is ignored, so the flag keeps its previous value.
      if(value == null)
         return;
      DTOContractCustomerForQuantityControl dto = (DTOContractCustomerForQuantityControl)getObjectAt(rowIndex);
      // Only columns 2 and 3 change the DTO; values for any other column are dropped silently.
      if(columnIndex == 2)
         dto.setWearerQtyControl((Boolean)value);
      else if(columnIndex == 3)
         dto.setCplQtyControl((Boolean)value);
   }

   public boolean isCellEditable(int rowIndex, int columnIndex) {
      return columnIndex == 2 || columnIndex == 3;
   }

   public boolean isColumnSuposeToShow(int columnIndex) {
      // Brand code and brand description are shown only with the brand module.
      if(columnIndex == 6 || columnIndex == 7){
         return hasContractManagementBrand;
      }
      return true;
   }
}
