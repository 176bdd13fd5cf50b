package obvatia.swing.calendar;

import javax.swing.table.AbstractTableModel;

public class ABSCalendarModel extends AbstractTableModel {
}
