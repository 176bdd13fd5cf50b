package obvatia.swing.calendar;

import javax.swing.JPopupMenu;

public class JABSCalendarPopupMenu extends JPopupMenu {
}
