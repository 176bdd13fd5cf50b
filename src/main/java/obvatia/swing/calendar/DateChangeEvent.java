package obvatia.swing.calendar;

import java.util.EventObject;

public class DateChangeEvent extends EventObject {
}
