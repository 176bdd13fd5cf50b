package obvatia.forms.scan;

import javax.swing.JPanel;

public class GuaranteedMinDeliveryPanel extends JPanel {
}
