/*
 * Lists issue history records on a shipment list as a 17-column table. Each cell is read from the
 * IssueHistory row or from its linked unique item, shipment list line, work order, wearer,
 * product, size, grade or reason code. Descriptions use the language returned by
 * ABSSettings.getCurrentLanguage at the moment of each read. Header texts come from a bundle
 * loaded on the first header request.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Wearer;
import obvatia.bl.scan.IssueHistory;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * This model is used to hold value of Items on shipment list.
 *
 */
public class ItemsOnShipmentListTableModel extends ABSPOTableModel {
  /**
   * Null until getColumnName first runs; no other method here uses it.
   */
  ABSResourceBundle res;

  public Object getValueAt(int row, int col) {
    IssueHistory iss = (IssueHistory)getObjectAt(row);
    // Worked out once per cell read, and null when the record has no wearer employment; columns 3
    // and 4 then give null and an empty name.
    Wearer w = iss.getWearerEmployment() != null ? iss.getWearerEmployment().getWearer() : null;
    switch (col) {
          // Unique item, work order and wearer may be absent and get an empty string or null.
          // Product, size definition, grade, reason code and shipment list line are dereferenced
          // without a check, so every row must have them set.
          case 0 : return iss.getUniqueItem() != null ? iss.getUniqueItem().getPrimaryID() : "";
          case 1 : return iss.getShipmentListLine().getTransportUnitNumber();
          case 2 : return iss.getWorkOrder() != null ? Long.valueOf(iss.getWorkOrder().getWorkOrderNumber()) : null;
          case 3 : return w != null ? Long.valueOf(w.getWearerNumber()) : null;
          case 4 : return w != null ? w.getFullName() : "";
          case 5 : return iss.getProduct().getDescription(ABSSettings.getCurrentLanguage());
          case 6 : return iss.getSizeDefinition().getCode();
          case 7 : return iss.getRequestedGrade().getCode();
          case 8 : return iss.getReasonCode().getCode();
          case 9 : return iss.getUniqueItem() != null ? iss.getUniqueItem().getSecondaryID() : "";
          case 10 : return iss.getProduct().getCode();
          case 11: return iss.getProduct().getLongDescription(ABSSettings.getCurrentLanguage());
          case 12: return iss.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
          case 13: return iss.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage());
          case 14: return iss.getReasonCode().getDescription(ABSSettings.getCurrentLanguage());
          case 15: return iss.getInCircDate();
          case 16: return iss.getAssignDate();
      // Any column outside 0..16 yields null.
      default:
        return null;
    }
  }

  public int getColumnCount() { return 17; }

  public String getColumnName(int col) {
    // Loaded on the first header request and reused by every later call.
    if (res==null)
      res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
    switch(col) {
        case 0:  return res.getString("lblIDCode");
        case 1:  return res.getString("lblTransportUnitNo");
        case 2:  return res.getString("lblWorkOrderNo");
        case 3:  return res.getString("lblWearer");
        case 4:  return res.getString("lblWearerName");
        case 5:  return res.getString("lblProductDescr");
        case 6:  return res.getString("lblSize");
        case 7:  return res.getString("lblGrade");
        case 8:  return res.getString("lblReasonCode");
        case 9:  return res.getString("lblSecondaryID");
        case 10:  return res.getString("lblProductCode");
        case 11:  return res.getString("lblProductLongDescr");
        case 12:  return res.getString("lblSizeDescr");
        case 13:  return res.getString("lblGradeDescr");
        case 14:  return res.getString("lblReasonCodeDescr");
        case 15:  return res.getString("lblIssueDate");
        case 16:  return res.getString("lblAssignDate");
    }
    return "";
  }

  /**
   * Columns 15 and 16 declare java.sql.Date to match the issue and assign dates returned by
   * getValueAt; any other unknown column falls back to String.
   */
  public Class getColumnClass(int col) {
    switch(col) {
      case 0: return String.class;
      case 1: return Integer.class;
      case 2: return Long.class;
      case 3: return Long.class;
      case 4: return String.class;
      case 5: return String.class;
      case 6: return String.class;
      case 7: return String.class;
      case 8: return String.class;
      case 9: return String.class;
      case 10: return String.class;
      case 11: return String.class;
      case 12: return String.class;
      case 13: return String.class;
      case 14: return String.class;
      case 15: return Date.class;
      case 16: return Date.class;
      default:
        return String.class;
    }
  }

}
