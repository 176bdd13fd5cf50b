/*
 * Depot table built on the code/description superclass: columns below 4 come from the superclass,
 * and columns 4 to 9 add address details, phone, fax and tax area. The tax area column is shown
 * only when the server reports the VERTEX module, which is checked once at construction.
 */
package obvatia.models.plant;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Address;
import obvatia.bl.plant.Depot;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

public class DepotTableModel extends ABSPOChildCodeDescriptionTableModel {
  ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

  private boolean hasVERTEX = false;

  public DepotTableModel() {
    // Read once, so a module change on the server is only seen by a newly built model.
    hasVERTEX = ProxyAppServer.getInstance().hasModule(ABSModules.VERTEX);
    setRecordName(res.getString("Depot"));
  }

  public int getColumnCount() {
    return 10;
  }

  public String getColumnName(int col) {
    switch (col) {
      case 4:
        return res.getString("Zipcode");
      case 5:
        return res.getString("City");
      case 6:
        return res.getString("County");
      case 7:
        return res.getString("Phone");
      case 8:
        return res.getString("Fax");
      case 9:
        return res.getString("colTaxArea");
      default:
        return super.getColumnName(col);
    }
  }

  @SuppressWarnings("unchecked")
  public Class getColumnClass(int col) {
    switch (col) {
      case 4:
        return String.class;
      case 5:
        return String.class;
      case 6:
        return String.class;
      case 7:
        return String.class;
      case 8:
        return String.class;
      case 9:
        return String.class;
      default:
        return super.getColumnClass(col);
    }
  }

  /**
   * A depot without an address gives null in the zip, city, county and tax area columns, while
   * phone and fax are still read from the depot itself.
   */
  public Object getValueAt(int row, int col) {
    Depot depot = (Depot) getObjectAt(row);
    if (depot == null) {
      return null;
    }
    Address address = depot.getAddress();
    switch (col) {
      case 4:
        return (address == null) ? null : address.getZipCode();
      case 5:
        return (address == null) ? null : address.getCity();
      case 6:
        return (address == null) ? null : address.getCounty();
      case 7:
        return depot.getPhoneNo();
      case 8:
        return depot.getFaxNo();
      case 9:
        return (address == null) ? null : address.getTaxAreaID();
      default:
        return super.getValueAt(row, col);
    }
  }

  /**
   * Only column 9 (tax area) can be hidden; every other column is always shown.
   */
  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
    if (columnIndex == 9) {
      return hasVERTEX;
    }
    return true;
  }

}
