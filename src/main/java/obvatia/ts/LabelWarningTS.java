package obvatia.ts;

import javax.swing.JLabel;

public class LabelWarningTS extends JLabel {
}
