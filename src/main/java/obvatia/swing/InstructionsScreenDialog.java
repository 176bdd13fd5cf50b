package obvatia.swing;

import javax.swing.JDialog;

public class InstructionsScreenDialog extends JDialog {
}
