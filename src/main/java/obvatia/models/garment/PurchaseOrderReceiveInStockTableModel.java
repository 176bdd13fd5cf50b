/*
 * Shows the receive-in-stock history entries of a purchase order as a ten-column table, with
 * getValueAt, getColumnName and getColumnClass switching on the same column indexes. Columns 0 and
 * 4 both show the receive date under different headers, and column 3 joins the row and location
 * codes into one string.
 */
package obvatia.models.garment;

import obvatia.bl.garment.ReceiveInStockHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PurchaseOrderReceiveInStockTableModel extends ABSPOTableModel
{

   /**
    * Transient, so it is not serialized; getColumnName reloads it when it is null, for example
    * after deserialization.
    */
   transient ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

   @Override
   public int getColumnCount()
   {
      return 10;
   }

   @Override
   public Object getValueAt(int row, int col)
   {
      Object value;
      // Rows must hold ReceiveInStockHistory objects or this cast throws.
      ReceiveInStockHistory rih = (ReceiveInStockHistory) getObjectAt(row);

      switch (col)
      {
         case 0:
            value = rih.getReceiveDate();
            break;

         case 1:
            value = rih.getQuantity();
            break;

         case 2:
            value = rih.getPrimaryId();
            break;

         case 3:
            // Joins row and location with " / ", e.g. row "A3" and location "12" give "A3 / 12"; a
            // null part appears as the text "null" through string concatenation.
            value = String.valueOf(rih.getRowCode() + " / " + rih.getLocationCode());
            break;

         case 4:
            value = rih.getReceiveDate();
            break;

         case 5:
            value = rih.getReceiptNumber();
            break;

         case 6:
            value = rih.getLotNumber();
            break;

         case 7:
            // The user id is resolved to a name through the server proxy for each cell request.
            value = ProxyAppServer.getInstance().getSysUserName(rih.getSystemUserID());
            break;

         case 8:
            value = rih.getTimestamp();
            break;

         case 9:
            value = rih.getSupplierDelNoteNumber();
            break;

         // Indexes outside 0 to 9 yield an empty cell.
         default:
            value = null;
            break;
      }
      return value;
   }

   @Override
   public String getColumnName(int index)
   {
      if (res == null)
         res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

      switch (index)
      {
         case 0:
            return res.getString("ReceptionDateTime");

         case 1:
            return res.getString("OriginalQuantity");

         case 2:
            return res.getString("IDCode");

         case 3:
            return res.getString("RowLocation");

         case 4:
            return res.getString("ReceptionDate");

         case 5:
            return res.getString("ReceiptNumber");

         case 6:
            return res.getString("LotNumber");

         case 7:
            return res.getString("System_User1");

         case 8:
            return res.getString("Timestamp1");

         case 9:
            return res.getString("colSupplierDN");

      }
      return "";
   }

   @Override
   public Class<?> getColumnClass(int columnIndex)
   {
      // Only the date, quantity, receipt number, user and timestamp columns get specific classes;
      // ids, row/location, lot and delivery note fall to String.
      Class ret;
      switch (columnIndex)
      {
         case 0:
            ret = Timestamp.class;
            break;

         case 1:
            ret = Long.class;
            break;

         case 4:
            ret = Timestamp.class;
            break;

         case 5:
            ret = Long.class;
            break;

         case 7:
            ret = String.class;
            break;

         case 8:
            ret = Timestamp.class;
            break;

         default:
            ret = String.class;
            break;
      }

      return ret;
   }

}
