package obvatia.ts.UI;

import javax.swing.JPanel;

public class JABSRoundedPanel extends JPanel {
}
