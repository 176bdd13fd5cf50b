/*
 * Shows CleanCountDelivery rows as fourteen columns of product, size and finishing-method identity
 * plus delivery counts, and lets one of two delivered columns be edited. isCellEditable picks that
 * column per row by asking the delivery manager for a flag, using the row's product, size and
 * finishing method and the customer of the distribution point given through setDistributionPoint.
 * setValueAt writes the edited count back into the row object and marks the model edited. The
 * constructor flag and the workstation settings decide whether columns 7 to 9 and 13 are shown.
 */
package obvatia.models.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.CleanCountDelivery;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;

public class CleanCountDeliveryTableModel extends ABSPOTableModel  {

  /**
   * Transient, so it can be null after deserialization. getColumnName reloads it in that case.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

  /**
   * Shows columns 7 to 9 and, if the workstation has outscan pool items, column 13.
   */
  private boolean showAditionalColumnsForOutscanSortBatch;
  /**
   * While this is null, isCellEditable skips the server query, so the flag stays 0 and only column
   * 5 is editable.
   */
  private DistributionPoint distributionPoint;
  /**
   * Passed to the application server to obtain the delivery manager.
   */
  private DTODialogInfo dialogInfo;

  public CleanCountDeliveryTableModel(DTODialogInfo dialogInfo, boolean showAditionalColumnsForOutscanSortBatch) {
    this.dialogInfo = dialogInfo;
    this.showAditionalColumnsForOutscanSortBatch = showAditionalColumnsForOutscanSortBatch;
  }

  public Object getValueAt(int row, int col) {
    CleanCountDelivery ccd = (CleanCountDelivery) getObjectAt(row);
    switch (col) {
      case 0:
        return ccd.getProduct().getCode();
      case 1:
        return ccd.getProduct().getDescription(ABSSettings.getCurrentLanguage());
      case 2:
        return ccd.getSizeDefinition().getCode();
      case 3:
        return ccd.getFinishingMethod().getCode();
      case 4:
        return ccd.getSoilCount();
      case 5:
        return ccd.getDelivered();
      case 6:
        return ccd.getQuantity();
      case 7:
        return ccd.getNotSoilCount();
      case 8:
        return ccd.getStandardCount();
      case 9:
        // To-be-delivered total. For example, standard 10, not-soil 2 and soil 5 give 17.
        return ccd.getStandardCount() + ccd.getNotSoilCount() + ccd.getSoilCount() ;
      case 10:
        return ccd.getDeliveredCOG();
      case 11:
        return ccd.getQuantityCOG();
      case 12:
        return ccd.getCirculatingInventory();
      case 13:
        return ccd.getScanOutPool();
    }
    return null;
  }

  public void setValueAt(Object value, int row, int col) {
    CleanCountDelivery ccd = (CleanCountDelivery) getObjectAt(row);
    // Null values and rows without an object are ignored. Only columns 5 and 10 accept input, and
    // the value must be an Integer.
    if (value == null || ccd == null) {
      return;
    }
    if (col != 5 && col != 10) {
      return;
    }
    if (col == 5) {
      ccd.setDelivered((Integer) value);
    }
    if (col == 10) {
      ccd.setDeliveredCOG((Integer) value);
    }
    // The changed object is stored back in the row before the inherited edited flag is set.
    updateObject(row, ccd);
    isAnythingEdited = true;
  }

  public boolean isCellEditable(int row, int col) {
    CleanCountDelivery ccd = (CleanCountDelivery) getObjectAt(row);
    // getting plpc flag from COG transaction for clean product
    int plpcCOG = 0;
    try {
      // Runs only when the row and the whole chain to the customer exist. The server is queried on
      // every call, using today's date.
      if (ccd != null && distributionPoint != null && distributionPoint.getDepartment() != null && distributionPoint.getDepartment().getCustomer() != null) {
          plpcCOG = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).
              getPLPCChargeWashOnlyForCog(ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())),
                distributionPoint.getDepartment().getCustomer().getID(),
                ccd.getProduct().getID(),
                ccd.getSizeDefinition().getID(),
                ccd.getFinishingMethod().getID());
      }
    } catch (ServerArchipelException e) {
      // After a server error the flag stays 0, which makes column 5 the editable one.
      ExceptionHandler.handle(e);
    }
    // A flag of 3 makes column 10 editable and locks column 5. For example, a flag of 1 opens only
    // column 5.
    if (col == 5) {
      return (plpcCOG != 3);
    }
    else if (col == 10) {
      return (plpcCOG == 3);
    }
    // Every other column is read-only.
    return false;
  }

  public int getColumnCount() {
    return 14;
  }

  public String getColumnName(int col) {
    if(res == null) {
      res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
    }
    switch (col) {
      case 0:
        return res.getString("Product");
      case 1:
        return res.getString("Description1");
      case 2:
        return res.getString("Size");
      case 3:
        return res.getString("Fin_Method");
      case 4:
        return res.getString("Soil_Count");
      case 5:
        return res.getString("Delivered");
      case 6:
        return res.getString("Total_Delivered");
      case 7:
        return res.getString("Delivery_variations");
      case 8:
        return res.getString("Standard_delivery");
      case 9:
        return res.getString("ToBeDelivered");
      case 10:
        return res.getString("DeliveredCOG");
      case 11:
        return res.getString("Total_DeliveredCOG");
      case 12:
        return res.getString("circulatingInventory");
      case 13:
        return res.getString("ScannedOutPool");
      default:
        return "";
    }
  }

  /**
   * Columns 0 to 3 are typed String, and all count columns are Integer.
   */
  public Class getColumnClass(int col) {
    switch (col) {
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
        return Integer.class;
      default:
        return String.class;
    }
  }

  /**
   * With the flag set and zero outscan pool items, columns 7 to 9 show and column 13 stays hidden.
   * With the flag cleared, all four are hidden.
   */
  public boolean isColumnSuposeToShow(int columnIndex) {
    if (columnIndex == 13) {
      return this.showAditionalColumnsForOutscanSortBatch &&
          ABSSettings.getWorkstationSettings().getOutscanPoolItems() > 0;
    }
    else if (columnIndex > 6 && columnIndex < 10) {
      return this.showAditionalColumnsForOutscanSortBatch;
    }
    return true;
  }

  public void setDistributionPoint(DistributionPoint distributionPoint) {
    this.distributionPoint = distributionPoint;
  }

}
