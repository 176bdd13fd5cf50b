/*
 * A plain JLabel whose two constructors only pass on to the superclass.
 */
package obvatia.swing;

import javax.swing.JLabel;

/**
 * Label of a form.
 */
public class JABSLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public JABSLabel() {
		super();
	}

	public JABSLabel(String text) {
		super(text);
	}
}
