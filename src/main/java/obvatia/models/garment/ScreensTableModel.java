/*
 * Turns FlagOptions objects into rows of an editable ten-column table and keeps two of its flag
 * columns in step. The constructor fixes the column order: ID, dialog ID, description, Show,
 * Remove, Selectable, Confirm, Ask_Accept, system user and timestamp. mapObjectToRow must add its
 * values in that same order, and isCellEditable and setValueAt refer to columns 3, 4 and 5 by
 * those positions. The isSelectable switch is read both when a row is built and when editability
 * is checked.
 */
package obvatia.models.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.FlagOptions;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScreensTableModel extends ABSEditableTableModel {

    /**
     * Transient, so it is not serialized with the model; it is only read in the constructor to
     * label the columns.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");
    /**
     * Defaults to false. While it is false, column 5 is filled with false for every row that is
     * mapped and column 3 is read-only. Rows mapped before isSelectable(true) is called keep the
     * forced false.
     */
    private boolean isSelectable;

    /**
     * The order of these calls sets the column indexes that mapObjectToRow, isCellEditable and
     * setValueAt rely on.
     */
    public ScreensTableModel() {
        addColumn("COLUMN_0", "ID", Long.class, false, false);
        addColumn("COLUMN_1", "DIALOG_ID", Long.class, false, false);
        addColumn("COLUMN_2", res.getString("lblDescription"), String.class, false, true);
        addColumn("COLUMN_3", res.getString("lblShow"), Boolean.class, true, true);
        addColumn("COLUMN_4", res.getString("lblRemove"), Boolean.class, true, true);
        addColumn("COLUMN_5", res.getString("lblSelectable"), Boolean.class, true, true);
        addColumn("COLUMN_6", res.getString("lblConfirm"), Boolean.class, true, true);
        addColumn("COLUMN_7", res.getString("lblAsk_Accept"), Boolean.class, false, true);
        addColumn("COLUMN_8", res.getString("lblSystem_user"), String.class, true, null);
        addColumn("COLUMN_9", res.getString("lblTimestamp"), Timestamp.class, true, null);
    }

    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        FlagOptions fo = (FlagOptions) obj;
        ArrayList row = new ArrayList(9);
        row.add(Long.valueOf(fo.getID()));
        // A null dialog gives dialog ID 0 here and leaves the description empty.
        row.add(Long.valueOf(fo.getDialogs() == null ? 0 : fo.getDialogs().getID()));
        // Description fallback: first the dialog's description in the current language. If there
        // is none, the description in the first configured license language whose code starts with
        // the default locale's two-letter language (locale "de" matches a code beginning "DE"). If
        // there is still none, "EN_US" is used. With no dialog the cell stays null.
        String desc = null;
        DescriptionObject descObj = fo.getDialogs() == null ? null
                : fo.getDialogs().getDescription(ABSSettings.getCurrentLanguage());
        if (descObj != null) {
            desc = descObj.getDescription();
        }
        if (desc == null && fo.getDialogs() != null) {
            String langName = Locale.getDefault().getLanguage();
            List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
            for (Language licenseLanguage : licenseLanguages) {
                // Only the first matching license language is tried, because the loop breaks even
                // when that language has no description; the EN_US lookup then runs. Each code
                // must be at least two characters long for substring(0, 2).
                if (licenseLanguage.getCode().substring(0, 2).equalsIgnoreCase(langName)) {
                    desc = fo.getDialogs().getDescription(licenseLanguage.getCode());
                    break;
                }
            }
            if (desc == null) {
                desc = fo.getDialogs().getDescription("EN_US");
            }
        }
        row.add(desc);
        row.add(fo.isShow());
        row.add(fo.isRemove());
        // Column 5 is forced to false while the model is not selectable, whatever the object
        // holds.
        if (!isSelectable) {
            row.add(false);
        } else {
            row.add(fo.isSelectable());
        }
        row.add(fo.isConfirm());
        row.add(fo.isAskAccept());
        row.add(ProxyAppServer.getInstance().getSysUserName(fo.getSystemUserID()));
        row.add(fo.getTimestamp());
        return row;
    }

    public void isSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Selectable is editable only while the same row's Remove cell reads as true, so a row
        // without Remove cannot be marked selectable.
        if (columnIndex == 5) {
            return Boolean.parseBoolean(getValueAt(rowIndex, 4).toString());
        } else if (columnIndex == 3 && !isSelectable) {
            return false;
        }
        return super.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Clearing Remove first clears Selectable on the same row through a recursive call, which
        // keeps the rule in isCellEditable. Any value whose text is not "true" (ignoring case)
        // counts as clearing.
        if (column == 4 && !Boolean.parseBoolean(aValue.toString())) {
            setValueAt(false, row, 5);
        }
        super.setValueAt(aValue, row, column);
        // Set after every write, including the recursive write to column 5.
        isAnythingEdited = true;
    }
}
