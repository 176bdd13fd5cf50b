package obvatia.util;

import java.text.SimpleDateFormat;

/** A SimpleDateFormat whose calendar counts weeks as ABSCalendar does. */
public class ABSSimpleDateFormat extends SimpleDateFormat {

    private static final long serialVersionUID = 1L;

    public ABSSimpleDateFormat(String pattern) {
        super(pattern);
        // Replaces the calendar made by the super constructor, so week fields such as w and Y
        // follow ABSCalendar.
        setCalendar(ABSCalendar.getInstance());
    }
}
