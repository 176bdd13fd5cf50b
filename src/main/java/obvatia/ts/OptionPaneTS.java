package obvatia.ts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Option panes of the touch-screen applications: the JOptionPane dialogs with large text and
 * buttons.
 */
public class OptionPaneTS {

	private OptionPaneTS() {
	}

	public static void showMessageDialog(Component parent, String message, String title, int messageType) {
		show(parent, new JOptionPane(message, messageType), title);
	}

	/**
	 * @return the option chosen (JOptionPane.YES_OPTION ...), or JOptionPane.CLOSED_OPTION
	 */
	public static int showConfirmDialog(Component parent, String message, String title, int optionType, int messageType) {
		return showOptionsDialog(parent, message, title, optionType, messageType, null);
	}

	/**
	 * Without options the buttons of the option type are shown and the chosen option is returned;
	 * with options, the index of the chosen one. Closing the dialog gives JOptionPane.CLOSED_OPTION.
	 */
	public static int showOptionsDialog(Component parent, String message, String title, int optionType, int messageType,
			Object[] options) {
		// The first option is the initially selected one. Without options, JOptionPane picks its
		// own default.
		JOptionPane pane = new JOptionPane(message, messageType, optionType, null, options,
				options == null || options.length == 0 ? null : options[0]);
		Object value = show(parent, pane, title);
		if (options == null) {
			// Anything but an Integer (the dialog was closed) gives CLOSED_OPTION.
			return value instanceof Integer option ? option : JOptionPane.CLOSED_OPTION;
		}
		// An empty options array always gives CLOSED_OPTION.
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(value)) {
				return i;
			}
		}
		return JOptionPane.CLOSED_OPTION;
	}

	/**
	 * Builds (does not show) the modal message of a locked batch addition. While the lock lasts the
	 * message has no button (it is closed by its owner, or the window's close button); once released
	 * it shows an OK button.
	 */
	public static JDialog showMessageForAddLock(Frame parent, String message, String title, int lockedMessageType,
			int releasedMessageType, boolean released) {
		// The empty options array shows no buttons at all; DEFAULT_OPTION alone would show OK.
		JOptionPane pane = released ? new JOptionPane(message, releasedMessageType)
				: new JOptionPane(message, lockedMessageType, JOptionPane.DEFAULT_OPTION, null, new Object[0]);
		enlarge(pane);
		JDialog dialog = pane.createDialog(parent, title);
		// The caller shows the dialog, so the window's close button must dispose it.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		return dialog;
	}

	private static Object show(Component parent, JOptionPane pane, String title) {
		enlarge(pane);
		JDialog dialog = pane.createDialog(parent, title);
		// Blocks until the modal dialog is closed; the chosen value is read after dispose.
		dialog.setVisible(true);
		dialog.dispose();
		return pane.getValue();
	}

	private static void enlarge(Container container) {
		for (Component child : container.getComponents()) {
			child.setFont(TSSettings.BUTTON_BIG_FONT);
			if (child instanceof JButton button) {
				// 130 by 60 pixels, a size for touch.
				button.setPreferredSize(new Dimension(130, 60));
			}
			if (child instanceof Container inner) {
				// Recurses into nested panels so labels and buttons inside them get the big font
				// too.
				enlarge(inner);
			}
		}
	}
}
