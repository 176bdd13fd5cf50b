package obvatia.forms.product;

import obvatia.swing.JABSTablePanel;

public class FillPercentageTable extends JABSTablePanel {
}
