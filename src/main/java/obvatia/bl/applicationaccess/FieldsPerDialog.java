package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A field of a dialog that access rights can be set on, known by its component name.
 */
public class FieldsPerDialog extends PersistentObject {

	private Dialogs dialog;
	/**
	 * The component name of the field in its dialog; both fields have getters only.
	 */
	private String field;

	public Dialogs getDialog() {
		return dialog;
	}

	public String getField() {
		return field;
	}
}
