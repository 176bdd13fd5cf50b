package obvatia.ts.newts;

import javax.swing.table.DefaultTableCellRenderer;

public class TableCellRendererTSnewTS extends DefaultTableCellRenderer {
}
