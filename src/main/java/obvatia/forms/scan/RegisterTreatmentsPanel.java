package obvatia.forms.scan;

import javax.swing.JPanel;

public class RegisterTreatmentsPanel extends JPanel {
}
