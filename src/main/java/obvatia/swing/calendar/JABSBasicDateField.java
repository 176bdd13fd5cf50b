package obvatia.swing.calendar;

import obvatia.swing.JABSTextField;

public class JABSBasicDateField extends JABSTextField {
}
