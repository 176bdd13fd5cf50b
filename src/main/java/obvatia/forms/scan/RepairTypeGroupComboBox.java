/*
 * Builds combo boxes of repair type groups loaded through the product manager and filtered by
 * active flag and usage. createComboBox fills the model once, and refreshForContainer later
 * reloads it with active groups of usage 2. Inactive groups can be marked in two ways:
 * createComboBoxWithHightlightInactive overrides shouldAppearHightlighted, while
 * setColoredStandard installs ColorCellRenderer on both table columns, which paints inactive rows
 * orange by reading the shared model. Both loaders set the model in a finally block, so a failed
 * query hands null to the model.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairTypeGroup;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Combo box of repair type groups. Offers a variant that displays the inactive elements in another color, and the
 * ColorCellRenderer.
 */
public class RepairTypeGroupComboBox extends JABSComboBox {

    /**
     * This is shared by the renderer and refreshForContainer, and it is the same model the
     * superclass displays.
     */
    private POCodeMLDescriptionTableModel model;

    private RepairTypeGroupComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel myModel) {
        super(dialogInfo, myModel);
        model = myModel;
    }

    public static RepairTypeGroupComboBox createComboBox(DTODialogInfo dialogInfo, boolean activeOnly,
            boolean forContainer) {
        POCodeMLDescriptionTableModel myModel = new POCodeMLDescriptionTableModel();
        List<RepairTypeGroup> lines = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            if (activeOnly) {
                sc.addCondition("ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            }
            // The usage condition compares against 2, and its operator argument depends on
            // forContainer: 1 when true and 2 when false.
            sc.addCondition("USAGE", forContainer ? 1 : 2, Integer.valueOf(2), SelectionCriteria.AND);

            lines = ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(sc, RepairTypeGroup.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        } finally {
            // This runs even when the query throws, in which case lines is still null.
            myModel.setDataArray(lines);
        }
        return new RepairTypeGroupComboBox(dialogInfo, myModel);
    }

    /**
     * Creates a <code>RepairTypeGroupComboBox</code> in which the inactive elements are highlighted.
     */
    public static RepairTypeGroupComboBox createComboBoxWithHightlightInactive(DTODialogInfo dialogInfo) {
        // This model is not filled here, so the caller must load data, for instance through
        // refreshForContainer.
        POCodeMLDescriptionTableModel myModel = new POCodeMLDescriptionTableModel();

        RepairTypeGroupComboBox combo = new RepairTypeGroupComboBox(dialogInfo, myModel) {
            @Override
            protected boolean shouldAppearHightlighted(Object obj) {
                // Only RepairTypeGroup rows can be highlighted, so any other object, including
                // null, returns false.
                if (!(obj instanceof RepairTypeGroup)) {
                    return false;
                }
                return !((RepairTypeGroup) obj).isActive();
            }
        };

        combo.setHighlightUnavailableObject(true, false);
        return combo;
    }

    public void refreshForContainer() {
        List<RepairTypeGroup> lines = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            sc.addCondition("USAGE", SelectionCriteria.EQUAL, Integer.valueOf(2), SelectionCriteria.AND);
            lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc,
                    RepairTypeGroup.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        } finally {
            model.setDataArray(lines);
        }
    }

    /**
     * As an inner class, it reads the enclosing box's model and table, so each instance belongs to
     * one box, as setColoredStandard creates them.
     */
    public class ColorCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row, int col) {
            // One renderer component serves every cell, and DefaultTableCellRenderer.setBackground
            // stores the unselected background, so it is cleared first or an orange row would tint
            // every later cell.
            setBackground(null);
            if (value == null) {
                return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
            }
            int modelRow = getTable().convertViewRowToModelRow(row);
            // Model row 0 is never checked, so the first entry is never colored. Only a group with
            // an ID above 0 that is inactive turns orange.
            if (modelRow > 0) {
                Object oob = model.getDataArray().get(modelRow);
                if (oob instanceof RepairTypeGroup && ((RepairTypeGroup) oob).getID() > 0) {
                    if (!((RepairTypeGroup) oob).isActive()) {
                        setBackground(Color.ORANGE);
                    }
                }
            }
            // The super call applies the stored background to unselected cells, while selected
            // cells keep the table's selection color.
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            // The component is made opaque so the background set above is painted.
            setOpaque(true);
            return comp;
        }
    }

    public JABSTable getTable() {
        return table;
    }

    /**
     * Columns 0 and 1 each get their own renderer instance.
     */
    public void setColoredStandard() {
        table.setCellRenderer(0, new ColorCellRenderer());
        table.setCellRenderer(1, new ColorCellRenderer());
    }
}
