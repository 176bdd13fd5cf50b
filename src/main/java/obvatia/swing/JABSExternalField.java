package obvatia.swing;

import javax.swing.JComponent;

public class JABSExternalField extends JComponent {
}
