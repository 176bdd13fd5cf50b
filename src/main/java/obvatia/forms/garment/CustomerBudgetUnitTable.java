package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class CustomerBudgetUnitTable extends JABSTablePanel {
}
