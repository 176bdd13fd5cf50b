package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class DialogsPerReasonCodeTable extends JABSTablePanel {
}
