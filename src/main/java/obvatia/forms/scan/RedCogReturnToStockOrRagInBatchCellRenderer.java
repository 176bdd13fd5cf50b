/*
 * A table cell renderer that adds nothing to DefaultTableCellRenderer and renders cells just as it
 * does.
 */
package obvatia.forms.scan;

import javax.swing.table.DefaultTableCellRenderer;

public class RedCogReturnToStockOrRagInBatchCellRenderer extends DefaultTableCellRenderer {
}
