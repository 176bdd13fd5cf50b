package obvatia.swing;

import javax.swing.JLabel;

public class JABSCompliancyLabel extends JLabel {
}
