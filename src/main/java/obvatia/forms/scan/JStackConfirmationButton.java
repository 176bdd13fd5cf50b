package obvatia.forms.scan;

import java.awt.Color;

import javax.swing.JButton;

/**
 * Large button of the stack check station in a signal colour.
 */
public class JStackConfirmationButton extends JButton {

	private static final long serialVersionUID = 1L;

	public JStackConfirmationButton(String text, Color color) {
		super(text);
		setBackground(color);
		// Opaque so the signal colour fills the button; the focus ring stays off.
		setOpaque(true);
		setFocusPainted(false);
	}
}
