package obvatia.swing.calendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPopupMenu;

/**
 * Popup of a date field that shows the calendar.
 */
public class JABSCalendarPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;
	private final JABSCalendar calendar;

	public JABSCalendarPopupMenu(JABSBasicDateField dateField) {
		setLayout(new BorderLayout());
		calendar = new JABSCalendar(this, dateField);
		add(calendar, BorderLayout.CENTER);
	}

	public JABSCalendar getCalendar() {
		return calendar;
	}

	/** Shown as wide as the year and month over the days need in the font on screen. */
	@Override
	public void show(Component invoker, int x, int y) {
		Dimension size = calendar.getPreferredSize();
		if (((BorderLayout) calendar.getLayout()).getLayoutComponent(BorderLayout.NORTH) instanceof Container header) {
			for (Component c : header.getComponents()) {
				if (c instanceof Container group && group.isPreferredSizeSet()) {
					Dimension content = group.getLayout().preferredLayoutSize(group);
					group.setPreferredSize(new Dimension(Math.max(group.getPreferredSize().width, content.width), group.getPreferredSize().height));
				}
			}
			size.width = Math.max(size.width, header.getPreferredSize().width);
		}
		Insets insets = getInsets();
		setPreferredSize(new Dimension(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom));
		super.show(invoker, x, y);
	}
}
