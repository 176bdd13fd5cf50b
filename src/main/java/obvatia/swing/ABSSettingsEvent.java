/*
 * Event that carries, beside its source, an int type naming the changed setting; receivers compare
 * getType with the constants declared here.
 */
package obvatia.swing;

import java.util.EventObject;

/**
 * Tells that one of the session settings changed (see the type constants).
 */
public class ABSSettingsEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	public static final int SHOW_TOOLBAR_TEXT = 4;
	public static final int SHOW_FIELD_HELP = 5;
	public static final int LANGUAGE_CHANGED = 6;
	public static final int BUSINESS_UNIT_CHANGED = 7;
	public static final int CONTACTS_FOLLOW_UP_NOTIFICATION = 8;
	public static final int PLANT_DEPARTMENT_CHANGED = 9;
	public static final int WORKSPOT_CHANGED = 10;
	/**
	 * Set once by the constructor and never checked against the constants, so any int is kept.
	 */
	private final int type;

	public ABSSettingsEvent(Object source, int type) {
		super(source);
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
