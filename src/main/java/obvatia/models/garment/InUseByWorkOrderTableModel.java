/*
 * Displays DTOInUseByWorkOrder rows as an eight-column table. getValueAt casts each row object to
 * the DTO and returns one of its fields per column. getColumnName reads headers from the
 * WorkOrderReferenceNumber_Res bundle. getColumnClass reports Long for the work order, customer
 * and wearer numbers and java.sql.Date for the two date columns. All three switches share indexes
 * 0 to 7 and must be changed together.
 */
package obvatia.models.garment;

import obvatia.dto.garment.DTOInUseByWorkOrder;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class InUseByWorkOrderTableModel extends ABSPOTableModel {

  /**
   * Loaded when each instance is created, before any header is requested.
   */
  private ABSResourceBundle i18n = ABSResourceBundle.getBundle("WorkOrderReferenceNumber_Res");

  @Override
  public int getColumnCount() {
    // Covers indexes 0 to 7, which are exactly the cases handled in each switch below.
    return 8;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // The cast throws ClassCastException for any other row type. Indexes outside 0 to 7 return
    // null.
    DTOInUseByWorkOrder dto = (DTOInUseByWorkOrder) getObjectAt(rowIndex);
    Object ret = null;
    switch (columnIndex) {
      case 0:
        ret = dto.getWorkOrderNumber();
        break;
      case 1:
        ret = dto.getCustomerNumber();
        break;
      case 2:
        ret = dto.getCustomerName();
        break;
      case 3:
        ret = dto.getWearerNumber();
        break;
      case 4:
        ret = dto.getWearerName();
        break;
      case 5:
        ret = dto.getWorkOrderStatusDescription();
        break;
      case 6:
        ret = dto.getWorkOrderRequestedDate();
        break;
      case 7:
        ret = dto.getWorkOrderExpectedFulfillmentDate();
        break;
    }
    return ret;
  }

  public String getColumnName(int pColumn) {
    // An unknown index keeps this empty header.
    String columnName = "";
    switch (pColumn) {
      case 0: {
        columnName = i18n.getString("colWorkOrderNumber");
        break;
      }

      case 1: {
        columnName = i18n.getString("colCustomerNumberInUseBy");
        break;
      }
      case 2: {
        columnName = i18n.getString("colCustomerNameInUseBy");
        break;
      }
      case 3: {
        columnName = i18n.getString("colWearerNumber");
        break;
      }
      case 4: {
        columnName = i18n.getString("colWearerName");
        break;
      }
      case 5: {
        columnName = i18n.getString("colStatusDescription");
        break;
      }
      case 6: {
        columnName = i18n.getString("colRequestedDeliveryDate");
        break;
      }
      case 7: {
        // Column 7 uses a lbl-prefixed key, unlike the col-prefixed keys of the other columns.
        columnName = i18n.getString("lblExpectedCompleteDate");
        break;
      }
    }
    return columnName;
  }

  public Class getColumnClass(int pColumn) {
    // String is the fallback for columns 2, 4 and 5 and for any index outside 0 to 7.
    Class columnClass = String.class;
    switch (pColumn) {
      case 0: {
        columnClass = Long.class;
        break;
      }

      case 1: {
        columnClass = Long.class;
        break;
      }
      case 2: {
        columnClass = String.class;
        break;
      }
      case 3: {
        columnClass = Long.class;
        break;
      }
      case 4: {
        columnClass = String.class;
        break;
      }
      case 5: {
        columnClass = String.class;
        break;
      }
      case 6: {
        columnClass = java.sql.Date.class;
        break;
      }
      case 7: {
        columnClass = java.sql.Date.class;
        break;
      }
      default: {
        columnClass = String.class;
      }
    }
    return columnClass;
  }

}
