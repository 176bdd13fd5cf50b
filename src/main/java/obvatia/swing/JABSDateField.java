package obvatia.swing;

import obvatia.swing.calendar.JABSBasicDateField;

public class JABSDateField extends JABSBasicDateField {
}
