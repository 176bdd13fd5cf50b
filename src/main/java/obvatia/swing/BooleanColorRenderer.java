/*
 * Renders table cells exactly as DefaultTableCellRenderer does, adding no members.
 */
package obvatia.swing;

import javax.swing.table.DefaultTableCellRenderer;

public class BooleanColorRenderer extends DefaultTableCellRenderer {
}
