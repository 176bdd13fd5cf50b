package obvatia.forms.garment;

import obvatia.swing.JDataEntryDialog;

public class JABSPriceTable extends JDataEntryDialog {
}
