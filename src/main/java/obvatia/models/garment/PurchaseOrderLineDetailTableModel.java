/*
 * Shows PurchaseOrderLineDetail children in a nine-column table on top of ABSPOChildTableModel,
 * which hands each child and column to getValueAtColumn. Two private helpers turn the customer
 * link, ownership flag and numeric origin into localized labels from the PurchaseOrder_Res bundle.
 * The remaining columns read the detail's fields directly.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.PurchaseOrderLineDetail;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PurchaseOrderLineDetailTableModel extends ABSPOChildTableModel {

  /**
   * The number of columns, as getColumnCount returns it.
   */
  public static final int NO_OF_COLUMNS = 9;
  /**
   * Loaded per instance at construction and used both for headers and for the stock type and
   * origin labels.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

  public PurchaseOrderLineDetailTableModel() {
    super();

  }

  @Override
  public int getColumnCount() {
    return NO_OF_COLUMNS;
  }

  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("colStockType");
      case 1:
        return res.getString("colCustomerNumber");
      case 2:
        return res.getString("colCustomerName");
      case 3:
        return res.getString("colOrigin");
      case 4:
        return res.getString("colPrewash");
      case 5:
        return res.getString("colQuantityOrdered");
      case 6:
        return res.getString("colQuantityCancelled");
      case 7:
        return res.getString("colTimestamp");
      case 8:
        return res.getString("colSystemUser");
      default:
        return "";
    }
  }

  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return String.class;
      case 1:
        return Long.class;
      case 2:
        return String.class;
      case 3:
        return String.class;
      case 4:
        // Prewash is declared Boolean because getValueAtColumn turns the stored number into a
        // comparison result.
        return Boolean.class;
      case 5:
        return Integer.class;
      case 6:
        return Integer.class;
      case 7:
        return Timestamp.class;
      case 8:
        return String.class;
      default:
        return String.class;
    }
  }

  private String getStockTypeForPOLD(PurchaseOrderLineDetail pold) {
    // The customer link decides first: with no link the result is general stock whatever
    // isCustomerOwned says, and with a link the ownership flag picks owned or related.
    String result = "";
    if (pold.getCustomerLink() != null) {
      if (pold.isCustomerOwned()) {
        result = res.getString("customerOwnedStock");
      } else {
        result = res.getString("customerRelatedStock");
      }
    } else {
      result = res.getString("generalStock");
    }
    return result;
  }

  private String getPOLDOrigin(int origin) {
    // origin 0 means generated, anything else manual
    if (origin == 0) {
      return res.getString("originGenerated");
    }
    return res.getString("originManual");
  }

  @Override
  protected Object getValueAtColumn(IPOChild poChild, int col) {
    PurchaseOrderLineDetail pold = (PurchaseOrderLineDetail) poChild;
    switch (col) {
      case 0:
        return getStockTypeForPOLD(pold);
      case 1:
        // Without a customer link the number column is null and the name column is an empty
        // string.
        return pold.getCustomerLink() != null ? pold.getCustomerLink().getCustomerNumber() : null;
      case 2:
        return pold.getCustomerLink() != null ? pold.getCustomerLink().getName() : "";
      case 3:
        return getPOLDOrigin(pold.getOrigin());
      case 4:
        // Only a prewash value of exactly 1 shows as checked; 0, 2 or any other value shows
        // unchecked.
        return pold.getPrewash() == 1;
      case 5:
        return pold.getQuantityOrdered();
      case 6:
        return pold.getQuantityCancelled();
      case 7:
        return pold.getTimestamp();
      case 8:
        // The user name is looked up through the app server each time this cell is read.
        return ProxyAppServer.getInstance().getSysUserName(pold.getSystemUserID());
      default:
        return null;
    }
  }
}
