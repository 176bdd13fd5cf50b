package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * Whole number between a minimum and a maximum, with large "-" and "+" buttons (for touch
 * screens) and, after them, the extra buttons of the subclass. A change of the value is told as a
 * "text" property change.
 */
public class JABSCustomSpinner extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final Dimension BUTTON_SIZE = new Dimension(60, 40);
	private final transient DTODialogInfo dialogInfo;
	private final long minValue;
	private final long maxValue;
	private final int step;
	private final JABSStringTextField txtValue = new JABSStringTextField();
	private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
	private long value;

	public JABSCustomSpinner(DTODialogInfo dialogInfo, long minValue, long maxValue, int step, long initialValue) {
		super(new BorderLayout());
		this.dialogInfo = dialogInfo;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.step = step;
		// The text has room for as many characters as the maximum has digits; for example, 3 for a
		// maximum of 100.
		txtValue.setNoOfChars(String.valueOf(maxValue).length());
		txtValue.setAllowOnlyDigits(true);
		txtValue.setHorizontalAlignment(SwingConstants.CENTER);
		txtValue.setFont(txtValue.getFont().deriveFont(Font.BOLD, 18f));
		txtValue.setPreferredSize(new Dimension(80, BUTTON_SIZE.height));
		// Typed text is taken as the value while it is typed.
		txtValue.addPropertyChangeListener("text", e -> takeTypedValue());
		// A step past a limit stops at that limit; for example, 95 plus 10 with a maximum of 100
		// gives 100.
		JButton btnDown = button("-", e -> setValue(value - this.step));
		JButton btnUp = button("+", e -> setValue(value + this.step));
		buttons.add(btnDown);
		buttons.add(btnUp);
		// This is called from the constructor, so an override runs before the subclass's own
		// fields are set.
		ArrayList<JButton> extraButtons = getExtraButtons();
		if (extraButtons != null) {
			for (JButton extra : extraButtons) {
				buttons.add(extra);
			}
		}
		add(txtValue, BorderLayout.WEST);
		add(buttons, BorderLayout.CENTER);
		// The starting value is kept within the limits too (0 with limits 1 to 10 starts at 1). No
		// change is told, because the text listener finds the value already taken.
		value = Math.max(minValue, Math.min(maxValue, initialValue));
		txtValue.setText(String.valueOf(value));
	}

	private static JButton button(String text, java.awt.event.ActionListener action) {
		JButton button = new JButton(text);
		button.setPreferredSize(BUTTON_SIZE);
		button.setFont(button.getFont().deriveFont(Font.BOLD, 18f));
		button.addActionListener(action);
		return button;
	}

	/** Buttons placed after "-" and "+". */
	protected ArrayList<JButton> getExtraButtons() {
		return new ArrayList<>();
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public long getValue() {
		return value;
	}

	/** Sets the value, kept between the minimum and the maximum. */
	public void setValue(long newValue) {
		long old = value;
		value = Math.max(minValue, Math.min(maxValue, newValue));
		// The text is set only when it differs, so that the text listener does not tell the change
		// a second time.
		if (!txtValue.getText().equals(String.valueOf(value))) {
			txtValue.setText(String.valueOf(value));
		}
		if (old != value) {
			// Listeners hear only real changes, with the old and the new value as strings.
			firePropertyChange("text", String.valueOf(old), String.valueOf(value));
		}
	}

	/** A typed value within the limits is taken. */
	private void takeTypedValue() {
		String text = txtValue.getText().trim();
		if (!text.isEmpty()) {
			long typed = Long.parseLong(text);
			// A typed value outside the limits is not taken, so the value stays as it was.
			if (typed != value && typed >= minValue && typed <= maxValue) {
				long old = value;
				value = typed;
				firePropertyChange("text", String.valueOf(old), String.valueOf(value));
			}
		}
	}

	/** The text that shows the value (for the label of the field). */
	public JTextComponent getTextComponent() {
		return txtValue;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		txtValue.setEnabled(enabled);
		// The extra buttons are switched along with "-" and "+".
		for (java.awt.Component c : buttons.getComponents()) {
			c.setEnabled(enabled);
		}
	}
}
