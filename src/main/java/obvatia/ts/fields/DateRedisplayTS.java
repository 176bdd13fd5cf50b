/*
 * Shows a java.sql.Date in the default locale's short date format, or empty text for null, in a
 * centred field the user cannot edit.
 */
package obvatia.ts.fields;

import obvatia.ts.TextFieldTS;

import java.sql.Date;
import java.text.DateFormat;

/**
 * Read-only field showing a date (empty for none).
 */
public class DateRedisplayTS extends TextFieldTS {

	private static final long serialVersionUID = 1L;

	public DateRedisplayTS() {
		setEditable(false);
		setHorizontalAlignment(CENTER);
	}

	public void setDate(Date date) {
		setText(date == null ? "" : DateFormat.getDateInstance(DateFormat.SHORT).format(date));
	}
}
