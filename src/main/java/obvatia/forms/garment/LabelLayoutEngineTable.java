package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class LabelLayoutEngineTable extends JABSTablePanel {
}
