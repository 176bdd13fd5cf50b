/*
 * Backs a fifteen-column Swing table of purchase-order line confirmations in which only the
 * confirmed quantity and the confirmed delivery date can be edited. Rows are DTOPOLineConfimation
 * objects fetched by index through getObjectAt. getValueAt reads them directly, so the inherited
 * getValueAtColumn hook just returns null. Edits go back into the same row object through
 * setValueAt, which also sets the inherited isAnythingEdited flag.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.DTOPOLineConfimation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class POLineConfirmationsTableModel extends ABSPOChildTableModel {

    /**
     * Loaded once per instance and read by getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

  @Override
  public int getColumnCount() {
        return 15;
  }

  @Override
    public String getColumnName(final int col) {
        // Indices outside 0..14 fall to the default and give an empty header.
        String columnName;
        switch (col) {
            case 0:
                columnName = res.getString("lblConfirmationDate");
                break;
            case 1:
                columnName = res.getString("lblProduct");
                break;
            case 2:
                columnName = res.getString("lblProductDescription");
                break;
            case 3:
                columnName = res.getString("lblSize_Text");
                break;
            case 4:
                columnName = res.getString("lblGrade");
                break;
            case 5:
                columnName = res.getString("lblConfirmationQuantity");
                break;
            case 6:
                columnName = res.getString("lblConfirmationUser");
                break;
            case 7:
                columnName = res.getString("lblConfirmedDeliveryDate");
                break;
            case 8:
                columnName = res.getString("lblEmployeeNumber");
                break;
            case 9:
                columnName = res.getString("lblEmployeeName");
                break;
            case 10:
                columnName = res.getString("lblEmployeeFunction");
                break;
            case 11:
                columnName = res.getString("lblEmployeeFunctionCode");
                break;
            case 12:
                columnName = res.getString("lblConfirmationUserFullName");
                break;
            case 13:
                columnName = res.getString("lblSystemUser");
                break;

            case 14:
                columnName = res.getString("lblTimestamp");
                break;


            default:
                columnName = "";
        }

        return columnName;

    }


    /**
     * Columns 0 and 14 are Timestamps, column 5 is Integer and column 7 is java.sql.Date. The
     * editors a table picks for the two editable columns must produce exactly the types setValueAt
     * accepts.
     */
    @Override
    public Class getColumnClass(final int col) {
  switch (col) {
            case 0:
                return Timestamp.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Integer.class;
            case 6:
                return String.class;
            case 7:
                return java.sql.Date.class;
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
                return String.class;
            case 14:
                return Timestamp.class;
    default: return String.class;
  }
    }

  @Override
  protected Object getValueAtColumn(final IPOChild poChild, final int col) {
        // Returns null because getValueAt below reads the row itself and never calls this hook.
        return null;  // not used
  }
    /**
     * Replaces the base lookup by reading the row object directly; the column order must match
     * getColumnName and getColumnClass.
     */
    @Override
  public Object getValueAt(final int rowIndex, final int columnIndex) {
        final DTOPOLineConfimation polc = (DTOPOLineConfimation) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 0:
                return polc.getConfirmationDate();
            case 1:
                // The product is used without a null check, so every row needs one.
                return polc.getProduct().getCode();
            case 2:
                // A product with no description in the current language shows an empty cell.
                return polc.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? polc.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
            case 3:
                return polc.getSizeCode();
            case 4:
                return polc.getGradeCode();
            case 5:
                return polc.getQuantityConfirmed();
            case 6:
                return polc.getConfirmationUser();
            case 7:
                return polc.getConfirmedDeliveryDate();
            case 8:
                return polc.getEmployeeNumber();
            case 9:
                return polc.getEmployeeName();
            case 10:
                return polc.getEmployeeFunctionCode();
            case 11:
                return polc.getEmployeeFunctionDescription();
            case 12:
                return polc.getConfirmationUserFullName();
            case 13:
                // Resolves the user name through the application server proxy on every read.
                return ProxyAppServer.getInstance().getSysUserName(polc.getSystemUserID());
            case 14:
                return polc.getTimestamp();

    default: return null;
  }
    }
  @Override
  public void setValueAt(final Object value, final int row, final int col) {
        final DTOPOLineConfimation polc = (DTOPOLineConfimation) getObjectAt(row);
        // A null value changes nothing and leaves the edited flag as it was.
        if (value == null) {
            return;
        }

        // The quantity is stored only when the editor supplies an Integer; any other type is
        // ignored.
        if ((col == 5) && value instanceof Integer) {
                polc.setQuantityConfirmed(((Integer) value));
            }

        // Date here is java.sql.Date from the imports, so a plain java.util.Date value is not
        // stored.
        if ((col == 7) && (value instanceof Date)) {
                polc.setConfirmedDeliveryDate(((Date) value));
            }

        // Set for any non-null value, even when neither branch above stored anything.
        isAnythingEdited = true;

    }
  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Only the confirmed quantity (5) and the confirmed delivery date (7) accept edits,
        // matching the two branches of setValueAt.
        return (columnIndex == 7)||(columnIndex==5);
  }
}
