package obvatia.ts;

import javax.swing.table.DefaultTableCellRenderer;

public class TableCellRendererTS extends DefaultTableCellRenderer {
}
