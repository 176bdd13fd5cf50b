/*
 * Exposes each WorkOrderLine row held by the ABSPOTableModel base as fifteen columns: product,
 * size, grade and finishing-method codes, the ordered, filled, cancelled and prepared quantities,
 * a derived quantity still to do, descriptions in the current language, a timestamp and a system
 * user name. getValueAt, getColumnName and getColumnClass all switch on the same indices 0 to 14.
 * A column that is added or moved must therefore be changed in all three methods and in
 * NO_OF_COLUMNS together.
 */
package obvatia.models.scan;

import obvatia.bl.garment.WorkOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class BackOrdersToIssueTableModel extends ABSPOTableModel {
  /**
   * Resource bundle that supplies the column headers, loaded when the model is created.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

  /**
   * Must match the highest index (14) handled by the three switch methods, plus one.
   */
  public static final int NO_OF_COLUMNS = 15;

  /**
   * Returns the number of columns in the model.
   * @return the number of columns in the model
   */
  public int getColumnCount() {
    return NO_OF_COLUMNS;
  }

  public Object getValueAt(int row, int col) {
    // Every row object must be a WorkOrderLine or the cast fails. Product, size, grade and
    // finishing method are dereferenced without null checks.
    WorkOrderLine wol = (WorkOrderLine) getObjectAt(row);
    switch (col) {
      case 0:
        return wol.getProduct().getCode();
      case 1:
        return wol.getSizeDefinition().getCode();
      case 2:
        return wol.getRequestedGrade().getCode();
      case 3:
        return wol.getQuantityOrdered();
      case 4:
        return wol.getQuantityFilled();
      case 5:
        return wol.getQuantityCancelled();
      case 6:
        return wol.getQtyPrepared();
      case 7:
        // Goes through the overridable calculateQuantityToDo, so a subclass can change this column
        // without touching the switch.
        return this.calculateQuantityToDo(wol);
      case 8:
        // The description is looked up twice in the current language, and the cell is null when
        // that language has no description.
        return (wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
            wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
      case 9:
        return (wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
            wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
      case 10:
        return (wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
            wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
      case 11:
        return wol.getFinishingMethod().getCode();
      case 12:
        return (wol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
            wol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
      case 13:
        return wol.getTimestamp();
      case 14:
        // The user ID is resolved to a name through the application server on every call for this
        // cell.
        return ProxyAppServer.getInstance().getSysUserName(wol.getSystemUserID());
    }
    // Any index outside 0 to 14 gives a null cell.
    return null;
  }

  /**
   * Headers come from bundle keys, and an unknown index gets an empty header.
   */
  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("colProduct");
      case 1:
        return res.getString("colSize");
      case 2:
        return res.getString("colGrade");
      case 3:
        return res.getString("colQuantityOrdered");
      case 4:
        return res.getString("colQuantityFilled");
      case 5:
        return res.getString("colQuantityCancelled");
      case 6:
        return res.getString("colQuantityPrepared");
      case 7:
        return res.getString("colQuantityToDO");
      case 8:
        return res.getString("colDescription");
      case 9:
        return res.getString("colSizeDescr");
      case 10:
        return res.getString("colGradeDescr");
      case 11:
        return res.getString("colFinishingMethod");
      case 12:
        return res.getString("colFinishingMethodDescr");
      case 13:
        return res.getString("colTimestamp");
      case 14:
        return res.getString("colSystemUser");
      default:
        return "";
    }
  }

  /**
   * Columns 3 to 7 are Integer, so the int from calculateQuantityToDo is boxed to match. Indices
   * out of range fall back to String.
   */
  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return String.class;
      case 1:
        return String.class;
      case 2:
        return String.class;
      case 3:
        return Integer.class;
      case 4:
        return Integer.class;
      case 5:
        return Integer.class;
      case 6:
        return Integer.class;
      case 7:
        return Integer.class;
      case 8:
        return String.class;
      case 9:
        return String.class;
      case 10:
        return String.class;
      case 11:
        return String.class;
      case 12:
        return String.class;
      case 13:
        return Timestamp.class;
      case 14:
        return String.class;
    }
    return String.class;
  }

  public String getColumnProperty(int col) {
    return null;
  }

  /**
   * This method should be overridden in DO leaving expression "return true" as
   * default returning value.
   * All columns which are supposed to be visible should return true on specific
   * index and false all hidden columns.
   * @param column int
   * @return boolean
   */
  public boolean isColumnSuposeToShow(int column) {
    return true;
  }

  /**
   * The prepared quantity is not subtracted, and the result can go negative. For example, ordered
   * 10, filled 4, cancelled 1 gives 5, while ordered 3, filled 3, cancelled 1 gives -1.
   */
  protected int calculateQuantityToDo(WorkOrderLine wol) {
    return wol.getQuantityOrdered() - wol.getQuantityFilled() -
        wol.getQuantityCancelled();
  }

}
