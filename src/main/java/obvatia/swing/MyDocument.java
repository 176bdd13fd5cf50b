package obvatia.swing;

import java.awt.event.KeyEvent;

import javax.swing.text.PlainDocument;

/**
 * Document of a framework text field that can tell whether a typed key would be accepted.
 */
public class MyDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	/** Whether the key would change the text; every key by default. */
	public boolean isKeyValid(KeyEvent e) {
		// Subclasses override this to refuse keys; here every key is accepted.
		return true;
	}
}
