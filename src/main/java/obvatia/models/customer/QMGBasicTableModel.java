/*
 * Adapts a list of StandardDeliveryLine rows to a ten-column Swing table whose headers come from
 * the ContractQM_Res bundle. getValueAt reads each line, its StandardDelivery, its customer and
 * its distribution point. Column 0 is the only editable column: it is a checkbox, and setValueAt
 * writes its edits back to the line's average-based-standard flag.
 */
package obvatia.models.customer;

import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class QMGBasicTableModel extends ABSPOTableModel {
   protected ABSResourceBundle res = ABSResourceBundle
		   .getBundle("ContractQM_Res");
   
   @Override
   public int getColumnCount() {
      // Must match the indexes 0 to 9 handled in getColumnName and getValueAt; any other index
      // falls to their default branches.
      return 10;
   }

   @Override
   public String getColumnName(int col) {
       String string;
      switch (col) {
         case 0:
           string = res.getString("colSelect");
           break;
         case 1:
           string = res.getString("colCustomerNumber");
           break;
         case 2:
           string = res.getString("colCustomerName");
           break;
         case 3:
           string = res.getString("colMax");
           break;
         case 4:
           string = res.getString("colDep");
           break;
         case 5:
           string = res.getString("colConsPoint");
           break;
         case 6:
           string = res.getString("colTotal");
           break;
         case 7:
           string = res.getString("colDepCode");
           break;
         case 8:
           string = res.getString("colCPCode");
           break;
         case 9:
           string = res.getString("colBUCode");
           break;
         default:
           string = "";
      }
      return string;
   }

   @Override
   public boolean isCellEditable(int row, int col) {
      // Only the selection checkbox can be edited, which pairs with setValueAt writing nothing for
      // other columns.
      return col == 0;
   }

   @Override
   public Class<?> getColumnClass(int col) {
	      // Column 0 is Boolean so the table draws a checkbox, columns 3 and 6 (maximum and total)
	      // are Integer, and every other index, out-of-range ones included, is String.
	      return ((col == 3) || (col == 6)) ? Integer.class : ((col == 0) ? 
	    		  Boolean.class : String.class);
   }

   @Override
   public void setValueAt(Object value, int row, int col) {
      // Edits to any other column are dropped; the value is cast to Boolean, matching the class
      // declared for column 0.
      if (col == 0) {
         StandardDeliveryLine sdl = (StandardDeliveryLine) this.getObjectAt(row);
         sdl.setAverageBasedStandard((Boolean) value);
      }
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
     Object o;
      StandardDeliveryLine sdl = (StandardDeliveryLine) this.getObjectAt(rowIndex);
      StandardDelivery sd = sdl.getStandardDelivery();

      switch (columnIndex) {
        case 0:
          o = sdl.isAverageBasedStandard();
          break;
        case 1:
          // The customer columns show an empty string when the line has no product list per
          // customer or that list has no customer, while the distribution point columns below fall
          // back to null.
          o = sdl.getProductListPerCustomer()!=null&&sdl.getProductListPerCustomer().getCustomer()!=null?sdl.getProductListPerCustomer().getCustomer().getNumber():"";
          break;
        case 2:
          o = sdl.getProductListPerCustomer()!=null&&sdl.getProductListPerCustomer().getCustomer()!=null?sdl.getProductListPerCustomer().getCustomer().getName():"";
          break;
        case 3:
          o = sdl.getMaximum();
          break;
        case 4:
          // Null when the delivery, its distribution point or that point's department is missing;
          // column 7 reuses this guard but shows the department description instead of its number.
          o = (sd != null && sd.getDistributionPoint() != null && sd.getDistributionPoint().getDepartment() != null) ? sd
                  .getDistributionPoint().getDepartment().getNumber()
                  : null;
          break;
        case 5:
          o = (sd != null && sd.getDistributionPoint() != null) ? sd
                  .getDistributionPoint().getDistributionPointNumber()
                  : null;
          break;
        case 6:
          o = sdl.getTotal();
          break;
        case 7:
          o = (sd != null && sd.getDistributionPoint() != null && sd.getDistributionPoint().getDepartment() != null) ? sd
                  .getDistributionPoint().getDepartment().getDescription()
                  : null;
          break;
        case 8:
          o = (sd != null) && (sd.getDistributionPoint() != null) ? sd
                  .getDistributionPoint().getDescription()
                  : null;
          break;
        case 9:
          // The code of the customer's default business unit, or an empty string if any link from
          // the product list to that unit is missing.
          o = sdl.getProductListPerCustomer()!= null && sdl.getProductListPerCustomer().getCustomer()!=null && sdl.getProductListPerCustomer().getCustomer().getDefaultBU()!=null? sdl
                  .getProductListPerCustomer().getCustomer().getDefaultBU()
                  .getCode() : "";
          break;
        default:
          o = null;
      }
      return o;
   }
}
