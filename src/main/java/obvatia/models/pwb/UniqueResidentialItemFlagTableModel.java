/*
 * Shows the flag records attached to a parent object as a six-column table: code, localized
 * description, free text, start date, system user name and timestamp. Header texts come from a
 * resource bundle, and cell values are read from each row after casting it to
 * UniqueResidentialItemFlag. Only the free-text and start-date columns accept edits. Each edit
 * writes into the row object and updates its DB flag.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class UniqueResidentialItemFlagTableModel extends ABSPOChildTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        Object value = null;
        UniqueResidentialItemFlag uniqueItemFlag = (UniqueResidentialItemFlag)poChild;

        switch (col) {
            case 0:
                value = uniqueItemFlag.getCode();
                break;

            case 1:
                // When no description exists for the current language the cell shows an empty
                // string, not null; the description is looked up twice, once for the check and
                // once for the text.
                value = uniqueItemFlag.getDescription(ABSSettings.getCurrentLanguage()) == null ? "" : uniqueItemFlag.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;

            case 2:
                value = uniqueItemFlag.getFreeText();
                break;

            case 3:
                value = uniqueItemFlag.getStartDate();
                break;

            case 4:
                // Converts the stored user ID to a display name through the application server
                // proxy each time this cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(uniqueItemFlag.getSystemUserID());
                break;

            case 5:
                value = uniqueItemFlag.getTimestamp();
                break;
        }

        return value;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        String name = "";

        switch (col) {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Description");
                break;
            case 2:
                name = res.getString("Remark");
                break;
            case 3:
                name = res.getString("Start_Date");
                break;
            case 4:
                name = res.getString("System_User1");
                break;
            case 5:
                name = res.getString("Timestamp1");
                break;
        }

        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        // String is the default, so an index outside 0 to 5 also reports String.
        Class c = String.class;

        switch (col) {
            case 0:
                c = String.class;
                break;

            case 1:
                c = String.class;
                break;

            case 2:
                c = String.class;
                break;

            case 3:
                c = Date.class;
                break;

            case 4:
                c = String.class;
                break;

            case 5:
                c = Timestamp.class;
                break;
        }

        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Limits the cast and the flag change to the two columns that isCellEditable allows.
        if (col == 2 || col == 3) {
            UniqueResidentialItemFlag uniqueItemFlag = (UniqueResidentialItemFlag)this.getObjectAt(row);

            switch (col) {
                case 2:
                    // Calls toString on the value directly, so the value must not be null.
                    uniqueItemFlag.setFreeText(value.toString());
                    break;

                case 3:
                    if (value == null) {
                        uniqueItemFlag.setStartDate(null);
                    } else {
                        // Expects a java.util.Date and builds a java.sql.Date from the same
                        // millisecond value.
                        uniqueItemFlag.setStartDate(new Date(((java.util.Date)value).getTime()));
                    }
                    break;
            }

            // A row already flagged 'I' keeps that flag after an edit; a row with any other flag,
            // such as 'U' or a blank, ends up flagged 'U'.
            if (uniqueItemFlag.getDbFlag() != 'I') {
                uniqueItemFlag.setDbFlag('U');
            }
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        if (col == 2 || col == 3) {
            return true;
        } else {
            return false;
        }
    }
}
