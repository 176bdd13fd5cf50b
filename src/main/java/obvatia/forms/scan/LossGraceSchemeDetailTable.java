package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class LossGraceSchemeDetailTable extends JABSTablePanel {
}
