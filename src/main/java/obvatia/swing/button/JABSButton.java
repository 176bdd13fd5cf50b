package obvatia.swing.button;

import obvatia.swing.ABSSettings;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Button of the framework. A tool bar button shows its text only when the user's settings ask for
 * tool bar texts; the text stays in the tool tip. A button that does not allow enabling (access
 * rights) stays disabled.
 */
public class JABSButton extends JButton {

	private static final long serialVersionUID = 1L;
	/**
	 * One bundle shared by every button; each key also needs a key_ToolTipText entry.
	 */
	protected static final ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
	private boolean toolBarButton;
	private String absText;
	private boolean allowsEnabled = true;

	public JABSButton() {
		this(false);
	}

	public JABSButton(boolean toolBarButton) {
		this.toolBarButton = toolBarButton;
	}

	public JABSButton(String text) {
		this(false);
		setText(text);
	}

	/** Standard button: text and tool tip from Buttons_Res under key, icon from /obvatia/icons. */
	protected JABSButton(boolean toolBarButton, String key, String iconName) {
		this(toolBarButton);
		setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/" + iconName));
		setText(resButtons.getString(key));
		setToolTipText(resButtons.getString(key + "_ToolTipText"));
		// Runs after text and tool tip are set, so absText keeps the resource text and
		// removeABSText keeps the resource tool tip.
		setABSText();
	}

	/** Shows the button's text, or only its icon for a tool bar button when texts are off. */
	public void setABSText() {
		// A null or empty text keeps the earlier absText, so hiding the text with "" does not lose
		// it.
		if (getText() != null && !getText().isEmpty()) {
			absText = getText();
		}
		// Only a button with an icon hides its text; without an icon the text stays, so the button
		// never shows blank.
		if (toolBarButton && getIcon() != null && !ABSSettings.isShowToolbarText()) {
			removeABSText();
		} else {
			super.setText(absText);
		}
	}

	public void removeABSText() {
		// A tool tip that is already set wins; only a missing one falls back to the text.
		if (getToolTipText() == null) {
			setToolTipText(absText);
		}
		super.setText("");
	}

	public String getABSText() {
		return absText;
	}

	/** A button within a tool bar shows its text by the tool bar text setting. */
	public void setWithinToolBar(boolean withinToolBar) {
		this.toolBarButton = withinToolBar;
		setABSText();
	}

	/** Whether the TAB key stops on this button. */
	public void setTABTraverseable(boolean traverseable) {
		setFocusable(traverseable);
	}

	/** False keeps the button disabled whatever setEnabled asks. */
	public void setAllowsEnabled(boolean allowsEnabled) {
		this.allowsEnabled = allowsEnabled;
		// Passing true again does not re-enable the button; setEnabled must be called as well.
		if (!allowsEnabled) {
			super.setEnabled(false);
		}
	}

	public boolean isAllowsEnabled() {
		return allowsEnabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// While allowsEnabled is false, setEnabled(true) still leaves the button disabled.
		super.setEnabled(enabled && allowsEnabled);
	}

	/** Drops the button's listeners, when its window closes. */
	public void actionDestroy() {
		for (ActionListener l : getActionListeners()) {
			removeActionListener(l);
		}
	}
}
