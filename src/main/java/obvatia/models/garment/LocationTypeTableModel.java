/*
 * Presents LocationType objects as a read-only nine-column table of code, localized description,
 * picking and value-contribution flags, priority, active flag, system user, timestamp and the
 * purchase-requisition flag. getValueAt, getColumnName, getColumnClass and getColumnProperty all
 * switch on the same column index from 0 to 8. Adding or moving a column therefore means changing
 * all four together with getColumnCount. Headers come from the LocationType_Res bundle, and an
 * out-of-range column yields null from every method.
 */
package obvatia.models.garment;

import obvatia.bl.garment.LocationType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LocationTypeTableModel extends ABSPOTableModel {

    /**
     * Loaded once when the model is created; it supplies only the header labels.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("LocationType_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Each row object is assumed to be a LocationType, and any other type fails here with a
        // ClassCastException.
        LocationType lt = (LocationType) getObjectAt(row);
        switch (col) {
            case 0:
                return lt.getCode();
            case 1:
                // Uses the description for the current UI language when one exists, and otherwise
                // falls back to the factory description.
                return lt.getDescription(ABSSettings.getCurrentLanguage()) != null ? lt.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : lt.getFactoryDescription();
            case 2:
                return lt.isPickingLocation();
            case 3:
                return lt.isValueContribution();
            case 4:
                return lt.getPriority();
            case 5:
                return lt.isActive();
            case 6:
                // Resolves the stored user ID to a name through the app server on every call, so
                // each render of this cell repeats the lookup.
                return ProxyAppServer.getInstance().getSysUserName(lt.getSystemUserID());
            case 7:
                return lt.getTimestamp();
            case 8:
                // The stored flag is numeric and only 1 shows as true, so 0 or any other value
                // shows as false, matching the Boolean column class.
                return lt.isUseForPurchReqCalculation() == 1;
        }
        return null;
    }

    /**
     * Edits are discarded; together with isCellEditable returning false, the table is
     * display-only.
     */
    @Override
    public void setValueAt(Object obj, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblCode_Text");
            case 1:
                return res.getString("lblDescription_Text");
            case 2:
                return res.getString("lblPickingLocation_Text");
            case 3:
                return res.getString("lblValueContribution_Text");
            case 4:
                return res.getString("lblPriority_Text");
            case 5:
                return res.getString("lblActive_Text");
            case 6:
                return res.getString("lblSystem_user");
            case 7:
                return res.getString("lblTimestamp");
            case 8:
                return res.getString("lblUseForPurchReqCalculation");
        }
        return null;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            case 4:
                // This class is what the table uses to pick a renderer and comparator for the
                // priority column.
                return Byte.class;
            case 5:
                return Boolean.class;
            case 6:
                return String.class;
            case 7:
                return Timestamp.class;
            case 8:
                return Boolean.class;
        }
        return null;
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "code";
            case 1:
                return "factorydescription";
            case 2:
                return "packinglocation";
            case 3:
                return "valuecontribution";
            case 4:
                return "priority";
            case 5:
                return "active";
            case 6:
                // The system user and timestamp columns have no property name and return null.
                return null;
            case 7:
                return null;
            case 8:
                return "useforpurchreqcalculation";
        }
        return null;
    }
}
