package obvatia.ts;

import obvatia.util.ExceptionHandler;

import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

/**
 * Large touch-screen button. An action's accelerator key also presses the button while its window
 * has the focus.
 */
public class ButtonTS extends JButton {

	private static final long serialVersionUID = 1L;

	public ButtonTS() {
		setFont(TSSettings.BUTTON_FONT);
		setFocusPainted(false);
		setMinimumSize(TSSettings.MIN_BUTTON_SIZE);
	}

	public ButtonTS(String iconResource) {
		this();
		setIconResource(iconResource);
	}

	/**
	 * A missing image is logged and leaves the button without icon.
	 */
	public void setIconResource(String iconResource) {
		// A null resource also goes through the logging branch. In both cases any earlier icon is
		// removed.
		URL url = iconResource == null ? null : getClass().getResource(iconResource);
		if (url == null) {
			ExceptionHandler.addToLog("Resource " + iconResource + " not found");
			setIcon(null);
		} else {
			setIcon(new ImageIcon(url));
		}
	}

	@Override
	public void setAction(Action a) {
		super.setAction(a);
		// An action without an accelerator adds no key binding.
		KeyStroke accelerator = a == null ? null : (KeyStroke) a.getValue(Action.ACCELERATOR_KEY);
		if (accelerator != null) {
			// The key works wherever the focus is inside the window. Each call reuses the single
			// "pressAction" entry, so the key runs the last action set.
			getInputMap(WHEN_IN_FOCUSED_WINDOW).put(accelerator, "pressAction");
			getActionMap().put("pressAction", a);
		}
	}
}
