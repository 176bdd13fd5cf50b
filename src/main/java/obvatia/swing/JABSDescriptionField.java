package obvatia.swing;

import obvatia.bl.DescriptionObject;

/**
 * Text field for the description of an object in the current language: it edits a
 * DescriptionObject, which it marks for update or insert when saved.
 */
public class JABSDescriptionField extends JABSStringTextField {

	private static final long serialVersionUID = 1L;
	private transient DescriptionObject descriptionObject;

	public JABSDescriptionField() {
		super();
		setNotNull(true);
	}

	public void setNotNull(Boolean notNull) {
		// A null argument counts as false.
		setNotNull(notNull != null && notNull.booleanValue());
	}

	public void setDescriptionObject(DescriptionObject descriptionObject) {
		this.descriptionObject = descriptionObject;
		setText(descriptionObject == null ? "" : descriptionObject.getDescription());
	}

	/** The description with the typed text; a new one (flag 'I') in the current language if none. */
	public DescriptionObject getDescriptionObject() {
		if (descriptionObject == null) {
			descriptionObject = new DescriptionObject('I', ABSSettings.getCurrentLanguage(), getText());
		} else {
			// A description still flagged 'I' stays an insert, and an unchanged text keeps its
			// flag, so only a real edit of a stored description marks it 'U'.
			if (descriptionObject.getDbFlag() != 'I' && !getText().equals(descriptionObject.getDescription())) {
				descriptionObject.setDbFlag('U');
			}
			// The text is copied back even when the flag is left as it was.
			descriptionObject.setDescription(getText());
		}
		return descriptionObject;
	}
}
