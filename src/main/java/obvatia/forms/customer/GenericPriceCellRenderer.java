package obvatia.forms.customer;

import javax.swing.table.DefaultTableCellRenderer;

public class GenericPriceCellRenderer extends DefaultTableCellRenderer {
}
