package obvatia.forms.garment;

import javax.swing.table.DefaultTableCellRenderer;

public class AvailabilityColorCellRenderer extends DefaultTableCellRenderer {
}
