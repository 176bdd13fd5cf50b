/*
 * Shows RepairPointerInfo records read-only in a three-column Swing table: a combined repair
 * pointer label, the repair type description, and a front/back text. The RepairPointerInfo_Res
 * bundle is loaded lazily by whichever of getValueAt or getColumnName runs first. Column 0 builds
 * its label from the repair type's row 1 and row 2 descriptions. It falls back from the current
 * language to the default language, and then to the repair type code.
 */
package obvatia.models.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.scan.RepairPointerInfo;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class RepairPointerInfoTableModel  extends ABSPOTableModel {
    /* RESOURCES */
    ABSResourceBundle res = null;
    
    /**
     * Creates a new instance of RepairPointerInfoTableModel
     */
    public RepairPointerInfoTableModel() {
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The constructor leaves res null, so both getValueAt and getColumnName must check for it
        // before use.
        if (res == null) {
            res = ABSResourceBundle.getBundle("RepairPointerInfo_Res");
        }
        RepairPointerInfo repairPointerInfo = (RepairPointerInfo) getObjectAt(row);
        switch (col) {
            case 0: {
                // With no repair type, column 0 shows null, while column 1 shows an empty string.
                if (repairPointerInfo.getRepairType() == null) {
                    return null;
                }
                DescriptionObject row1Desc = null;
                DescriptionObject row2Desc = null;
                row1Desc = repairPointerInfo.getRepairType().getRow1Description(ABSSettings.getCurrentLanguage());
                // A description counts as missing when the object, its text, or the text itself is
                // null or empty; only then is the default language tried.
                if (row1Desc == null || row1Desc.getDescription() == null || "".equals(row1Desc.getDescription())) {
                    row1Desc = repairPointerInfo.getRepairType().getRow1Description(ABSSettings.getDefaultLanguage());
                }
                row2Desc = repairPointerInfo.getRepairType().getRow2Description(ABSSettings.getCurrentLanguage());
                if (row2Desc == null || row2Desc.getDescription() == null || "".equals(row2Desc.getDescription())) {
                    row2Desc = repairPointerInfo.getRepairType().getRow2Description(ABSSettings.getDefaultLanguage());
                }
                // With both texts present they are joined by one space; for example, "Left" and
                // "Sleeve" give "Left Sleeve".
                if ((row1Desc != null && row1Desc.getDescription() != null && !"".equals(row1Desc.getDescription()))
                        && (row2Desc != null && row2Desc.getDescription() != null && !"".equals(row2Desc.getDescription()))) {
                    return row1Desc.getDescription() + " " + row2Desc.getDescription();
                } else {
                    // Only row 1 present: its text alone is returned.
                    if ((row1Desc != null && row1Desc.getDescription() != null && !"".equals(row1Desc.getDescription()))
                            && (row2Desc == null || row2Desc.getDescription() == null || "".equals(row2Desc.getDescription()))) {
                        return row1Desc.getDescription();
                    } else {
                        // Only row 2 present: its text alone. If neither is present in either
                        // language, the repair type code is shown.
                        if ((row2Desc != null && row2Desc.getDescription() != null && !"".equals(row2Desc.getDescription()))
                                && (row1Desc == null || row1Desc.getDescription() == null || "".equals(row1Desc.getDescription()))) {
                            return row2Desc.getDescription();
                        } else {
                            return repairPointerInfo.getRepairType().getCode();
                        }
                    }
                }
            }
            // The case 0 block returns on every path, so it never falls through into this case.
            case 1:
                return repairPointerInfo.getRepairType() == null ? ""
                        : repairPointerInfo.getRepairType().getDescription(ABSSettings.getCurrentLanguage());
            case 2:
                // The "front" text is shown when isFront is true, and the "back" text otherwise.
                return repairPointerInfo.isFront() ? res.getString("front") : res.getString("back");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("RepairPointerInfo_Res");
        }
        String name;
        switch (col) {
            case 0:
                name = res.getString("colRepairPointer");
                break;
            case 1:
                name = res.getString("colDescription");
                break;
            case 2:
                name = res.getString("colFrontBack");
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        // Every column, including the combined label, is reported as String.
        switch (col) {
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        // No column is mapped to a property.
        return null;
    }
}
