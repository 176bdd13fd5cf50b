package obvatia.swing.calendar;

public class ABSCalendarCellModel {
}
