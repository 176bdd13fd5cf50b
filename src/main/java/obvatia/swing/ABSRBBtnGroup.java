package obvatia.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Group of radio buttons, each standing for an option value. The buttons are usually placed one
 * by one in a form (getRBButton); visibility and enabling apply to all of them. A change of the
 * selected value fires the property change "selectedValue" that the forms' listeners wait for.
 */
public class ABSRBBtnGroup extends JPanel {

	private static final long serialVersionUID = 1L;
	private final int[] optionValues;
	private final JABSRadioButton[] buttons;
	private final ButtonGroup group = new ButtonGroup();
	/**
	 * Starts at 0, the value of "no selection", so the first selection is reported as a change
	 * from 0.
	 */
	private int lastValue;
	/**
	 * Guards the forced notification: a listener that sets the same value again while being told
	 * is not told a second time, which would otherwise recurse.
	 */
	private boolean tellingAgain;

	public ABSRBBtnGroup(int[] optionValues, JABSRadioButton[] buttons) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.optionValues = optionValues;
		this.buttons = buttons;
		for (JABSRadioButton button : buttons) {
			group.add(button);
			add(button);
			button.addItemListener(e -> {
				// Only SELECTED is handled: the button that loses the selection reports DESELECTED
				// too, and handling both would fire twice per click.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					selectionChanged();
				}
			});
		}
	}

	private void selectionChanged() {
		int old = lastValue;
		lastValue = getSelectedValue();
		// firePropertyChange fires nothing when old and new are equal. Since no selection also
		// gives 0, an option whose value is 0 cannot be told from no selection.
		firePropertyChange("selectedValue", old, lastValue);
	}

	/** A listener of the group hears its changes of selection only ("selectedValue"), not its enabling or other component events. */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		super.addPropertyChangeListener("selectedValue", listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Listeners taken from getPropertyChangeListeners come wrapped in proxies that carry their
		// property name, so they are removed as they are. Plain listeners are removed from
		// "selectedValue", where addPropertyChangeListener put them.
		if (listener instanceof PropertyChangeListenerProxy) {
			super.removePropertyChangeListener(listener);
		} else {
			super.removePropertyChangeListener("selectedValue", listener);
		}
	}

	/** The button of an option value. */
	public JABSRadioButton getRBButton(int optionValue) {
		for (int i = 0; i < optionValues.length; i++) {
			if (optionValues[i] == optionValue) {
				return buttons[i];
			}
		}
		// Null when no option has the value.
		return null;
	}

	/** Value of the selected option, 0 when none is selected. */
	public int getSelectedValue() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				return optionValues[i];
			}
		}
		return 0;
	}

	/**
	 * Selects the option of a value. The listeners hear it also when it is the value already chosen: forms set the value to
	 * have their listeners lay out the fields that go with it (one listener setting it again is not told again).
	 */
	public void setSelectedValue(int optionValue) {
		JABSRadioButton button = getRBButton(optionValue);
		// An unknown value clears the selection rather than keeping the previous one.
		if (button == null) {
			setSelectedValueNone();
		} else if (!button.isSelected()) {
			button.setSelected(true);
		} else if (!tellingAgain) {
			tellingAgain = true;
			try {
				// An old value of null makes the event fire even though the value is unchanged;
				// equal non-null values would be dropped.
				firePropertyChange("selectedValue", null, Integer.valueOf(optionValue));
			} finally {
				tellingAgain = false;
			}
		}
	}

	public void setSelectedValue(Integer optionValue) {
		if (optionValue == null) {
			setSelectedValueNone();
		} else {
			setSelectedValue(optionValue.intValue());
		}
	}

	public void setSelectedValueNone() {
		group.clearSelection();
		// Reports a change from the last value to 0; nothing fires when no option was selected
		// already.
		selectionChanged();
	}

	public void deselectAll() {
		setSelectedValueNone();
	}

	public void setOptionEnabled(int optionValue, boolean enabled) {
		JABSRadioButton button = getRBButton(optionValue);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}

	/**
	 * Added to every button. Action events come from clicks, not from setSelectedValue.
	 */
	public void addActionListener(ActionListener listener) {
		for (JABSRadioButton button : buttons) {
			button.addActionListener(listener);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The buttons may sit in other containers of the form, so the state is passed to each one.
		super.setEnabled(enabled);
		for (JABSRadioButton button : buttons) {
			button.setEnabled(enabled);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		for (JABSRadioButton button : buttons) {
			button.setVisible(visible);
		}
	}

	public void actionDestroy() {
		for (JABSRadioButton button : buttons) {
			button.actionDestroy();
			// Taken out of the ButtonGroup so the group no longer refers to the button.
			group.remove(button);
		}
	}
}
