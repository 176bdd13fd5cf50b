/*
 * Stores one plant's system setting as text and converts it to and from the type named by
 * typeOfValue. Each typed setter writes its text form into value, and each typed getter parses
 * value back, so a setting written with setIntValue(5) reads back as 5. getTypedValue picks the
 * getter by type code and boxes the result. toDate does the strict date parsing shared by the date
 * value and the factory default.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * A system setting of a plant. The value is kept as text; typeOfValue tells how to read it: 'B'
 * boolean (Y/N), 'C' character, 'S' string, 'I' integer, 'L' long, 'F' float, 'D' date (yyyy-mm-
 * dd).
 */
public class SystemSetting extends PersistentObject {

	public static final char TYPE_BOOLEAN = 'B';
	public static final char TYPE_CHAR = 'C';
	public static final char TYPE_STRING = 'S';
	public static final char TYPE_INTEGER = 'I';
	public static final char TYPE_LONG = 'L';
	public static final char TYPE_FLOAT = 'F';
	public static final char TYPE_DATE = 'D';

	private String name;
	private String description;
	private SettingGroup group;
	private Plant plant;
	private char typeOfValue;
	private String value;
	private String factoryDefault;
	private double minValue;
	private double maxValue;
	private String allowedChars;
	private boolean defaultAllowed;
	private boolean useAsDefault;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SettingGroup getGroup() {
		return group;
	}

	public void setGroup(SettingGroup group) {
		this.group = group;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public char getTypeOfValue() {
		return typeOfValue;
	}

	public void setTypeOfValue(char typeOfValue) {
		this.typeOfValue = typeOfValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getFactoryDefault() {
		return factoryDefault;
	}

	public double getMinValue() {
		return minValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public String getAllowedChars() {
		return allowedChars;
	}

	public boolean isDefaultAllowed() {
		return defaultAllowed;
	}

	public boolean isUseAsDefault() {
		return useAsDefault;
	}

	public void setUseAsDefault(boolean useAsDefault) {
		this.useAsDefault = useAsDefault;
	}

	public boolean getBooleanValue() {
		// Any text other than Y or y, null included, reads as false.
		return "Y".equalsIgnoreCase(value);
	}

	public void setBooleanValue(boolean b) {
		value = b ? "Y" : "N";
	}

	public void setCharValue(char c) {
		value = String.valueOf(c);
	}

	public void setStringValue(String s) {
		value = s;
	}

	public int getIntValue() {
		// Null or blank text reads as 0, and surrounding spaces are trimmed; other non-numeric
		// text such as "12a" makes Integer.parseInt throw NumberFormatException.
		return value == null || value.isBlank() ? 0 : Integer.parseInt(value.trim());
	}

	public void setIntValue(int i) {
		value = String.valueOf(i);
	}

	public long getLongValue() {
		return value == null || value.isBlank() ? 0L : Long.parseLong(value.trim());
	}

	public void setLongValue(long l) {
		value = String.valueOf(l);
	}

	public double getFloatValue() {
		return value == null || value.isBlank() ? 0.0 : Double.parseDouble(value.trim());
	}

	public void setFloatValue(double d) {
		value = String.valueOf(d);
	}

	public java.sql.Date getDateValue() throws ParseException {
		return toDate(value);
	}

	public void setDateValue(java.sql.Date date) {
		// java.sql.Date.toString writes yyyy-mm-dd, the form toDate reads back, so a date survives
		// the round trip.
		value = date == null ? null : date.toString();
	}

	public java.sql.Date getDateFactoryDefault() throws ParseException {
		return toDate(factoryDefault);
	}

	private static java.sql.Date toDate(String text) throws ParseException {
		if (text == null || text.isBlank()) {
			return null;
		}
		// A new SimpleDateFormat is made on each call. setLenient(false) rejects out-of-range
		// input such as a 30th of February with a ParseException instead of rolling it into March.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		return new java.sql.Date(format.parse(text.trim()).getTime());
	}

	/** The value as the object its type gives (Boolean, Character, String, Integer, Long, Float or date); null for an unknown type or an unreadable date. */
	public Object getTypedValue() {
		// Null text stays null for every type, while blank text gives 0 for the number types and
		// null for a date.
		if (value == null) {
			return null;
		}
		switch (typeOfValue) {
			case TYPE_BOOLEAN: return getBooleanValue();
			// Only the first character is kept; an empty value gives null rather than failing on
			// charAt(0).
			case TYPE_CHAR: return value.isEmpty() ? null : value.charAt(0);
			case TYPE_STRING: return value;
			case TYPE_INTEGER: return getIntValue();
			case TYPE_LONG: return getLongValue();
			// Read as double and narrowed to float, so precision beyond about seven significant
			// digits is lost.
			case TYPE_FLOAT: return (float) getFloatValue();
			case TYPE_DATE:
				try {
					// A ParseException becomes null, but a NumberFormatException from the number
					// cases is not caught and reaches the caller.
					return getDateValue();
				} catch (ParseException e) {
					return null;
				}
			default: return null;
		}
	}
}
