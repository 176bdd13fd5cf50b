package obvatia.forms.scan;

import javax.swing.JButton;

public class JStackConfirmationButton extends JButton {
}
