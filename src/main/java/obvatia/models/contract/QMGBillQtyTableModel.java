/*
 * Extends QMGBasicTableModel with two columns whose rows are StandardDeliveryLine objects: index
 * 10, the delivery scheme code, and index 11, the fixed rental (bill) quantity, which can be
 * edited. Editing column 11 puts the new quantity into the line and at once sends it to the
 * contract manager on the app server, using the dialog info passed to the constructor. All other
 * columns defer to the base model.
 */
package obvatia.models.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.QMGBasicTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

public class QMGBillQtyTableModel extends QMGBasicTableModel implements IABSTableModel {

   /**
    * getColumnCount adds these two to the base count, so indexes 10 and 11 line up only if the
    * base model has ten columns.
    */
   private static final int NO_OF_ADDITIONAL_COLS = 2;
   private DTODialogInfo dialogInfo;

   public QMGBillQtyTableModel(DTODialogInfo dialogInfo) {
      this.dialogInfo = dialogInfo;
   }

   public int getColumnCount() { return super.getColumnCount() + NO_OF_ADDITIONAL_COLS; }

   public String getColumnName(int col) {
      String string;
      switch(col){
      case 10: string = res.getString("colDelScheme"); break;
      case 11: string = res.getString("colBillQty"); break;
      default : string = super.getColumnName(col);
      }

      return string;
   }

   public Class<?> getColumnClass(int col) {
      if(col == 11)
         return Integer.class;
      return super.getColumnClass(col);
   }

   public Object getValueAt(int rowIndex, int columnIndex) {
      StandardDeliveryLine sdl = (StandardDeliveryLine)getObjectAt(rowIndex);
      Object o;
      switch(columnIndex){
      // A line without a delivery scheme shows an empty string.
      case 10: o = sdl.getDeliveryScheme() != null ? sdl.getDeliveryScheme().getCode() : ""; break;
      case 11: o = sdl.getFixedRentQuantity(); break;
      default: o = super.getValueAt(rowIndex, columnIndex);
      }
      return o;
   }

   public void setValueAt(Object value, int row, int col) {
      if(col == 11)
         setBillingQty(value, row, col);
      else
         super.setValueAt(value, row, col);
   }

   public boolean isCellEditable(int rowIndex, int columnIndex) {
      if(columnIndex == 11)
         return true;
      return super.isCellEditable(rowIndex, columnIndex);
   }

   private void setBillingQty(Object value, int row, int col) {
      // Nothing happens for null or an unchanged value; editing 4 to 4 makes no server call.
      if(value != null && !(value.equals(getValueAt(row, col)))){
         StandardDeliveryLine stdl = (StandardDeliveryLine)getObjectAt(row);
         stdl.setFixedRentQuantity((Integer)value);
         try {
            // If the update fails the exception is handled, but the line keeps the new quantity in
            // memory.
            ProxyAppServer.getInstance().getContractMgr(dialogInfo).updateCustomerFixedRentalQty(stdl);
         } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
         }
      }
   }
}
