package obvatia.swing;

import javax.swing.JDialog;

public class JABSGridSettingsNew extends JDialog {
}
