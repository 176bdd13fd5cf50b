package obvatia.forms.product;

import obvatia.swing.JABSTablePanel;

public class PlpcSmallTable extends JABSTablePanel {
}
