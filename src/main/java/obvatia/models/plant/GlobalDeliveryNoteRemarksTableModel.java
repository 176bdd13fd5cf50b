/*
 * Five-column table of global delivery note remarks showing active and inactive dates, the
 * description in the current language, the system user name and the timestamp. Headers come from
 * the Plant_Res bundle, and unknown columns give null in every method.
 */
package obvatia.models.plant;

import obvatia.bl.delivery.DeliveryNoteRemark;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class GlobalDeliveryNoteRemarksTableModel extends ABSPOTableModel {

     private ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    @Override
    public int getColumnCount() {
        return 5;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        DeliveryNoteRemark dnr = (DeliveryNoteRemark) getObjectAt(row);
        switch (col) {
            case 0: return dnr.getDateActive();
            case 1: return dnr.getDateInactive();
            // The description language is taken from ABSSettings.getCurrentLanguage on every read,
            // so a language change shows on the next read.
            case 2: return dnr.getDescription(ABSSettings.getCurrentLanguage());
            // The stored system user ID is turned into a name through the application server proxy
            // on each cell read.
            case 3: return ProxyAppServer.getInstance().getSysUserName(dnr.getSystemUserID());
            case 4: return dnr.getTimestamp();

            default:  return null;
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:  return Date.class;
            case 1:  return Date.class;
            case 2:  return String.class;
            case 3:  return String.class;
            case 4:  return Timestamp.class;
            default:  return null;
        }
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:  return res.getString("colRemarkDateActive");
            case 1:  return res.getString("colRemarkDateInactive");
            case 2:  return res.getString("colRemarkDescription");
            case 3:  return res.getString("colSystemUser");
            case 4:  return res.getString("colTimestamp");
            default:  return null;
        }
    }
    
}
