/*
 * Lists RouteStop rows in four read-only columns: route number, stop number, delivery point code
 * and container number. A missing row, route or delivery point yields a null cell instead of an
 * exception.
 */
package obvatia.models.scan;

import obvatia.bl.delivery.RouteStop;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CPLRouteStopsTableModel extends ABSPOTableModel {

  /**
   * Left null until the first getColumnName call, which loads the bundle.
   */
  ABSResourceBundle res;

  @Override
  public Object getValueAt(int row, int col) {
    RouteStop rs = (RouteStop) this.getObjectAt(row);
    // Guards against a row index with no object behind it.
    if (rs == null) {
      return null;
    }
    switch (col) {
      case 0:
        return (rs.getRoute() != null) ? rs.getRoute().getRouteNumber() : null;
      case 1:
        return rs.getStopNumber();
      case 2:
        return (rs.getDeliveryPoint() != null) ? rs.getDeliveryPoint().getCode() : null;
      case 3:
        return rs.getContainerNumber();
    }
    return null;
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  @Override
  public int getColumnCount() {
    return 4;
  }

  @Override
  public String getColumnName(int col) {
    if (res == null) {
      res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
    }
    switch (col) {
      case 0:
        return res.getString("routeNumber");
      case 1:
        return res.getString("stopNumber");
      case 2:
        return res.getString("deliveryPointcode");
      case 3:
        return res.getString("container");
      default:
        return "";
    }
  }

  @Override
  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return Integer.class;
      case 1:
        return Integer.class;
      default:
        return String.class;
    }
  }
}
