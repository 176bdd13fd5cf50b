package obvatia.swing;

import java.awt.Color;

/**
 * Field of a form: it may be required (not null), tells whether it is filled and has a help text.
 */
public interface ABSDataEntryField {

	void setFieldName(String fieldName);

	String getFieldName();

	void setNotNullColor(Color notNullColor);

	Color getNotNullColor();

	void setNotNullText(String notNullText);

	String getNotNullText();

	void setNotNull(boolean notNull);

	boolean isNotNull();

	/**
	 * Whether the field holds a value; each field decides what counts as filled.
	 */
	boolean isFilled();

	void setABSToolTipText(String toolTip);

	String getABSToolTipText();

	void clearField();

	void actionDestroy();
}
