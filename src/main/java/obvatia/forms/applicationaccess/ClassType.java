/*
 * Names the value kinds a column or field can carry, from strings and numbers to dates and
 * objects.
 */
package obvatia.forms.applicationaccess;

public enum ClassType {

	STRING, STRING_AS_NUMBER, LONG, INTEGER,ABS_COLORED_INTEGER, DOUBLE,ABS_DOUBLE,UTIL_DATE,SQL_DATE, TIMESTAMP, TIME, BOOLEAN,
			ABS_RB_BTN_GROUP_MODEL, OBJECT;
}
