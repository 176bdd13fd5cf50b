package obvatia.ts;

import javax.swing.JToggleButton;

public class ToggleButtonTS extends JToggleButton {
}
