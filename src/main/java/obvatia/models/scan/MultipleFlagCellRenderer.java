package obvatia.models.scan;

import javax.swing.table.DefaultTableCellRenderer;

public class MultipleFlagCellRenderer extends DefaultTableCellRenderer {
}
