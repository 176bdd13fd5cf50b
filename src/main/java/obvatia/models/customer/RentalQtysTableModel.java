/*
 * Shows ProductListPerDistributionPoint rows as a read-only twelve-column table of rental
 * quantities per department and distribution point. Most cells come straight from the row, its
 * distribution point and that point's department. Columns 9 and 10 instead call the application
 * server through ProxyAppServer on each read, and column 9 passes the DTODialogInfo given to the
 * constructor. getSumRentalQty adds up the rental quantity of all rows.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

public class RentalQtysTableModel extends ABSPOTableModel {

   /**
    * Marked transient, so Java serialization skips this field.
    */
   private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

   /**
    * Handed to getScanMgr and getProductMgr each time column 9 is read.
    */
   private DTODialogInfo dialogInfo;

   public RentalQtysTableModel(DTODialogInfo dialogInfo) {
      super();
      this.dialogInfo = dialogInfo;
   }

   @Override
   public Object getValueAt(int row, int col) {
      ProductListPerDistributionPoint plpdp = (ProductListPerDistributionPoint) getObjectAt(row);
      DistributionPoint dip = plpdp.getDistributionPoint();
      // A row without a distribution point yields null for columns 0 to 3 instead of failing; a
      // distribution point without a department blanks only columns 0 and 1.
      Department dep = dip == null ? null : dip.getDepartment();
      switch (col) {
         case 0:
            return dep == null ? null : dep.getNumber();
         case 1:
            return dep == null ? null : dep.getDescription();
         case 2:
            return dip == null ? null : dip.getDistributionPointNumber();
         case 3:
            return dip == null ? null : dip.getDescription();
         case 4:
            return plpdp.getCountSequence();
         case 5:
            return plpdp.getOrderingMethod();
         case 6:
            return plpdp.getHolydayUsageFactor();
         case 7:
            return plpdp.getRentalQuantity();
         case 8:
            return plpdp.getOnSiteQuantity();
         case 9:

            // Default result, kept when anything in the lookup below throws, since every exception
            // is only logged.
            String result = res.getString("descriptionNotApplicable");
            try {
               // Looks up the product list per customer valid at the current time for the row's
               // product, size definition and finishing method, passing -1 as customer ID when the
               // department or its customer is missing; the product, size definition and finishing
               // method must be set because their IDs are read unchecked.
               ProductListPerCustomer plpc = ProxyAppServer.getInstance()
                     .getScanMgr(dialogInfo)
                     .getProductListPerCustomer((dep != null && dep.getCustomer() != null) ? dep.getCustomer().getID() : -1l,
                           plpdp.getProduct().getID(), plpdp.getSizeDefinition().getID(), plpdp.getFinishingMethod().getID(),
                           ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
               // Billing method 4 or a size definition code of "*" selects the not-applicable
               // text; otherwise the cell shows the rent business unit that the product manager
               // returns for the same customer, product, size and finishing method.
               if (plpc.getBillingMethod() == 4 || "*".equals(plpc.getSizeDefinition().getCode()))
                  result = res.getString("rbCustomRsnNotApplicable");
               else
                  result = ProxyAppServer.getInstance().getProductMgr(dialogInfo)
                        .getBusinessUnitRentForPLPC((dep != null && dep.getCustomer() != null) ? dep.getCustomer().getID() : -1l,
                              plpdp.getProduct().getID(), plpdp.getSizeDefinition().getID(), plpdp.getFinishingMethod().getID());

            } catch (Exception ex) {
               ExceptionHandler.handleWithLogOnly(ex, "Error");
            }
            return result;
         case 10:
            // The user name is fetched from the server on every read of this cell.
            return ProxyAppServer.getInstance().getSysUserName(plpdp.getSystemUserID());
         case 11:
            return plpdp.getTimestamp();
         default:
            return null;
      }
   }

   @Override
   public boolean isCellEditable(int row, int col) {
      return false;
   }

   @Override
   public int getColumnCount() {
      return 12;
   }

   @Override
   public String getColumnName(int col) {
      String string;
      switch (col) {
         case 0:
            string = res.getString("Department_Number");
            break;
         case 1:
            string = res.getString("Department");
            break;
         case 2:
            string = res.getString("Consumption_Point");
            break;
         case 3:
            string = res.getString("Distribution_Point1");
            break;
         case 4:
            string = res.getString("Count_Sequence");
            break;
         case 5:
            string = res.getString("Ordering_Method");
            break;
         case 6:
            string = res.getString("Holyday_Usage_Factor");
            break;
         case 7:
            string = res.getString("Rental_Quantity");
            break;
         case 8:
            string = res.getString("On_Site_Quantity");
            break;
         case 9:
            string = res.getString("Rent_BusinessUnit");
            break;
         case 10:
            string = res.getString("System_User");
            break;
         case 11:
            string = res.getString("Timestamp");
            break;
         default:
            string = "";
      }
      return string;
   }

   @Override
   public Class getColumnClass(int col) {

      Class c;
      // These classes tell the table how to render each column: count sequence as Short, ordering
      // method as Byte, quantities as Integer and the last column as Timestamp.
      switch (col) {
         case 0:
            c = Long.class;
            break;
         case 1:
            c = String.class;
            break;
         case 2:
            c = Long.class;
            break;
         case 3:
            c = String.class;
            break;
         case 4:
            c = Short.class;
            break;
         case 5:
            c = Byte.class;
            break;
         case 6:
            c = Integer.class;
            break;
         case 7:
            c = Integer.class;
            break;
         case 8:
            c = Integer.class;
            break;
         case 9:
            c = String.class;
            break;
         case 10:
            c = String.class;
            break;
         case 11:
            c = Timestamp.class;
            break;

         default:
            c = String.class;
      }
      return c;
   }

   @Override
   public String getColumnProperty(int col) {
      return null;
   }

   /**
    * Sums the rental quantity of every row in model order; rows holding 5, 0 and 12 give 17, and
    * an empty model gives 0.
    */
   public int getSumRentalQty() {
      int sum = 0;
      for (int row = 0; row < getRowCount(); row++) {
         ProductListPerDistributionPoint plpd = (ProductListPerDistributionPoint) super.getObjectAt(row);
         sum += plpd.getRentalQuantity();
      }
      return sum;
   }
}
