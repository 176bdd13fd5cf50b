package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.calendar.DateChangeListener;
import obvatia.util.ABSCalendar;

import java.awt.BorderLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Delivery date field between a "previous day" and a "next day" button; the left and right arrow
 * keys move the date too, as long as changeDateOnLeftOrRight allows it.
 */
public class JABSSelectDeliveryDateField extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JABSDateFieldDelivery dateField;
	private final KeyEventDispatcher arrowKeyDispatcher;

	/** columns: width of the date field in characters. */
	public JABSSelectDeliveryDateField(DTODialogInfo dialogInfo, int columns) {
		this(dialogInfo, columns, null);
	}

	/** listener: told of every change of the date (null: none). */
	public JABSSelectDeliveryDateField(DTODialogInfo dialogInfo, int columns, DateChangeListener listener) {
		super(new BorderLayout());
		dateField = new JABSDateFieldDelivery(dialogInfo);
		dateField.setColumns(columns);
		JButton previous = new JButton("<");
		previous.addActionListener(e -> moveDate(-1));
		JButton next = new JButton(">");
		next.addActionListener(e -> moveDate(1));
		add(previous, BorderLayout.WEST);
		add(dateField, BorderLayout.CENTER);
		add(next, BorderLayout.EAST);
		if (listener != null) {
			dateField.addDateChangeListener(listener);
		}
		// A key event dispatcher sees every key event of the application before the focused
		// component does. Returning true uses up the arrow key, so a focused text field, this date
		// field included, does not move its caret. isShowing keeps a panel that is off screen from
		// reacting.
		arrowKeyDispatcher = e -> {
			if (e.getID() == KeyEvent.KEY_PRESSED && isShowing() && changeDateOnLeftOrRight()
					&& (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT)) {
				moveDate(e.getKeyCode() == KeyEvent.VK_LEFT ? -1 : 1);
				return true;
			}
			return false;
		};
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Registered here and removed in removeNotify, so the dispatcher only lives while the
		// panel is in a displayable tree. Each add must be matched by a remove.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(arrowKeyDispatcher);
	}

	@Override
	public void removeNotify() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(arrowKeyDispatcher);
		super.removeNotify();
	}

	/** Whether the arrow keys move the date now. */
	public boolean changeDateOnLeftOrRight() {
		return true;
	}

	private void moveDate(int days) {
		// An empty field counts from today. add rolls over month ends: 1 March minus one day gives
		// the last day of February.
		Calendar cal = dateField.getValue() != null ? dateField.getValue() : ABSCalendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, days);
		dateField.setValue(cal);
		dateField.fireDateChanged(new DateChangeEvent(dateField, cal));
	}

	public JABSDateFieldDelivery getDateField() {
		return dateField;
	}
}
