/*
 * Displays CleanUpScanConfiguration rows in six columns: transaction type ID, transaction
 * description, clean-scan week limit, minimum remaining scans, system user and timestamp. The
 * description uses the current language's text and falls back to the transaction type's factory
 * description. getColumnProperty gives property names for the first four columns only.
 */
package obvatia.models.scan;

import obvatia.bl.scan.CleanUpScanConfiguration;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CleanUpScanConfigurationTableModel extends ABSPOTableModel {

  /**
   * Loaded in the constructor, so it is set before any header is requested.
   */
  ABSResourceBundle res;

  public CleanUpScanConfigurationTableModel() {
    res = ABSResourceBundle.getBundle("CleanUpScanConfiguration_Res");
  }

  public int getColumnCount() {
    return 6;
  }

  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("lblTransaction");
      case 1:
        return res.getString("lblDescription");
      case 2:
        return res.getString("lblCleanScanUptoWeek");
      case 3:
        return res.getString("lblMinRemainingScans");
      case 4:
        return res.getString("lblSystem_user");
      case 5:
        return res.getString("lblTimestamp");
      default:
        // An out-of-range index gets a null header.
        return null;
    }
  }

  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return Long.class;
      case 1:
        return String.class;
      case 2:
        return Integer.class;
      case 3:
        return Integer.class;
      case 4:
        return Long.class;
      case 5:
        return Timestamp.class;
      default:
        return null;
    }
  }

  public Object getValueAt(int row, int col) {
    CleanUpScanConfiguration cleanupscan = (CleanUpScanConfiguration) getObjectAt(row);
    String transdesc = null;
    // A null row, or a row without a plant, gives null in every column.
    if (cleanupscan != null && cleanupscan.getPlant() != null) {
      // Uses the current language's description when one exists, otherwise the factory
      // description.
      if (cleanupscan.getTransactionType().getDescription(ABSSettings.getCurrentLanguage()) !=
          null) {
        transdesc = cleanupscan.getTransactionType().getDescription(ABSSettings.getCurrentLanguage()).
            getDescription();
      }
      else {
        transdesc = cleanupscan.getTransactionType().getFactoryDescription();
      }
      switch (col) {
        case 0:
          return cleanupscan.getTransactionType().getID();
        case 1:
          return transdesc;
        case 2:
          return cleanupscan.getCleanScansUpToWeek();
        case 3:
          return cleanupscan.getMinNoScansRemaining();
        case 4:
          // The user ID is turned into a name through the application server on each call.
          return ProxyAppServer.getInstance().getSysUserName(cleanupscan.getSystemUserID());
        case 5:
          return cleanupscan.getTimestamp();
      }

    }

    return null;
  }

  /**
   * Only columns 0 to 3 map to property names. User, timestamp and any other index give null.
   */
  public String getColumnProperty(int column) {
    switch (column) {
      case 0:
        return "transactiontype_id";
      case 1:
        return "description";
      case 2:
        return "cleanscansUpToWeek";
      case 3:
        return "minNoScansRemaining";
    }
    return null;
  }

}
