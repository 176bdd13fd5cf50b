/*
 * Adds two Boolean columns to the screen components table, for expanded and access mode, at
 * indexes 3 and 4 after the inherited three. Every other index is passed to the superclass.
 * Editing either column writes into the ScreenTemplateLine and moves an unchanged line from 'X' to
 * 'U'. The access mode cell is editable only when the component's access mode is 2 and the
 * template's access mode is 0.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.ScreenTemplateLine;
import obvatia.util.ABSResourceBundle;

public class ScreenComponentsWidgetsTableModel extends ScreenComponentsTableModel {
    /**
     * This bundle is loaded separately from the parent's private one, with the same bundle name.
     */
    private final transient ABSResourceBundle tableModelRes = ABSResourceBundle.getBundle("ScreenTemplate_Res");

    /**
     * The new indexes start at 3 so they follow the parent's COLUMN_TIMESTAMP, which is 2.
     */
    public static final int COLUMN_EXPANDED = 3;
    public static final int COLUMN_ACCESS_MODE = 4;
    private static final int COLUMNS_COUNT = 5;
    
    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    @Override
    public String getColumnName(int column) {
        if (column == COLUMN_EXPANDED) {
            return tableModelRes.getString("colExpanded");
        } else if (column == COLUMN_ACCESS_MODE) {
           // The access mode column is headed with the full access label, because a checked cell
           // means access mode 0.
           return tableModelRes.getString("lblFullAccess"); 
        } else {
            return super.getColumnName(column);
        }
    }

    @Override
    public Class<?> getColumnClass(int column) {
        if (column == COLUMN_EXPANDED || column == COLUMN_ACCESS_MODE) {
            return Boolean.class;
        } else {
            return super.getColumnClass(column);
        }
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ScreenTemplateLine screenTemplateLine = (ScreenTemplateLine)getObjectAt(rowIndex);

        // A cell is editable when the superclass allows it, when it is in the expanded column, or
        // when it is in the access mode column and the condition holds. Example: component mode 2
        // with template mode 0 makes it editable, while template mode 1 does not.
        return super.isCellEditable(rowIndex,columnIndex) || columnIndex == COLUMN_EXPANDED
                || isAccessModeEditable(columnIndex, 
                        screenTemplateLine.getScreenComponentDialog().getScreenComponent().getAccessMode(), screenTemplateLine.getScreenTemplate().getAccessMode()); 
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ScreenTemplateLine screenTemplateLine = (ScreenTemplateLine)getObjectAt(rowIndex);
        
        if (columnIndex == COLUMN_EXPANDED) {
            // an unchanged line ('X') is marked for update ('U')
            if (screenTemplateLine.getDbFlag() == 'X') {
                screenTemplateLine.setDbFlag('U');
            }
            screenTemplateLine.setExpanded((Boolean)value);
        } 
        // setValueAt repeats the condition from isCellEditable, so a direct call cannot change
        // access mode on a line where editing is not allowed.
        if (isAccessModeEditable(columnIndex, 
                        screenTemplateLine.getScreenComponentDialog().getScreenComponent().getAccessMode(), screenTemplateLine.getScreenTemplate().getAccessMode())) {
            if (screenTemplateLine.getDbFlag() == 'X') {
                screenTemplateLine.setDbFlag('U');
            }    
            // 0 = full access, 1 = read only
            screenTemplateLine.setAccessMode(Boolean.TRUE.equals(value) ? 0 : 1);
        }
        // The superclass setValueAt runs after these column-specific updates for every column.
        super.setValueAt(value, rowIndex, columnIndex);
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        ScreenTemplateLine line = (ScreenTemplateLine)poChild;
        
        if (col == COLUMN_EXPANDED) {
            return line.isExpanded();
        } else if (col == COLUMN_ACCESS_MODE) {
            // The box is checked only for mode 0, so modes 1 and 2 both show unchecked.
            return line.getAccessMode() == 0;
        } else {
            return super.getValueAtColumn(poChild, col);
        }
    }

    /**
     * Returns true only for column 4 when the component mode is 2 and the template mode is 0.
     */
    private static boolean isAccessModeEditable(int columnIndex, int screenComponentAccess, int screenTemplateAccess) {
        return columnIndex == COLUMN_ACCESS_MODE 
                        && screenComponentAccess == 2 
                        && screenTemplateAccess == 0;
    }
}
