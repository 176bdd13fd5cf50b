package obvatia.forms.garment.wostatuscontrolcomponents;

import javax.swing.table.DefaultTableCellRenderer;

public class StatusColorCellRenderer extends DefaultTableCellRenderer {
}
