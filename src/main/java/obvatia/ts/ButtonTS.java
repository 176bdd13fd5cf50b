package obvatia.ts;

import javax.swing.JButton;

public class ButtonTS extends JButton {
}
