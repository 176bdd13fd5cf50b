package obvatia.swing;

import obvatia.swing.button.JABSButton;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Tool bar of a form: a row of buttons whose texts follow the tool bar text setting.
 */
public class JABSScrollableToolBar extends JPanel {

	private static final long serialVersionUID = 1L;

	public JABSScrollableToolBar() {
		// Left aligned, with 2 px gaps between buttons.
		super(new FlowLayout(FlowLayout.LEFT, 2, 2));
	}

	public JABSScrollableToolBar(List<? extends JButton> buttons) {
		this();
		addButtonsToolBar(buttons);
	}

	public void addButtonsToolBar(List<? extends JButton> buttons) {
		// A null list or null entries add nothing, but the layout is still redone.
		if (buttons != null) {
			for (JButton button : buttons) {
				if (button != null) {
					add(button);
				}
			}
		}
		// Needed so that buttons added after the panel is shown get laid out.
		revalidate();
	}

	public void addButton(JABSButton button) {
		add(button);
		revalidate();
	}

	public void setEnableAllButtons(boolean enable) {
		for (Component c : getComponents()) {
			// This applies to every child component, buttons or not.
			c.setEnabled(enable);
		}
	}

	/** Shows or hides the button texts after the tool bar text setting changed. */
	public void settingChanged(ABSSettingsEvent event) {
		if (event.getType() == ABSSettingsEvent.SHOW_TOOLBAR_TEXT) {
			for (Component c : getComponents()) {
				// Only JABSButtons follow the setting; other components keep their text.
				if (c instanceof JABSButton button) {
					button.setABSText();
				}
			}
			// Changing the texts changes the button widths, so the row is laid out again.
			revalidate();
		}
	}
}
