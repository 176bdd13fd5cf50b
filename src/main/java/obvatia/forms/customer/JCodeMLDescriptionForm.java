package obvatia.forms.customer;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * Base of the forms of coded objects with a description per language whose class has its own
 * code accessors (not IPOCodeMLDescription): code, description in the current language and, with
 * several languages, the foreign descriptions; subclasses add their fields below them.
 *
 * @param <T> the class of the object
 */
abstract class JCodeMLDescriptionForm<T extends PersistentObjectDesc> extends JPOCodeMLDescription {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	protected ABSGridBagPanel fieldsPanel;
	/**
	 * Next free grid row; addRow advances it by one.
	 */
	protected int nextRow;

	JCodeMLDescriptionForm(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	protected abstract String getCode(T object);

	protected abstract void setCode(T object, String code);

	/** Adds the object's own fields (fieldsPanel, rows from nextRow) and anything below them. */
	protected abstract void addFields();

	/** Shows the object's own fields. */
	protected abstract void showFields(T object, boolean editable);

	/** Puts the object's own fields into it. */
	protected abstract void readFields(T object);

	@Override
	protected void jbInit() {
		initialize();
		fieldsPanel = new ABSGridBagPanel(getDialogInfo());
		// Code and description take rows 1 and 2, with the labels in column 1 and the fields in
		// column 2.
		fieldsPanel.addComponent(lblCode, 1, 1);
		fieldsPanel.addComponent(txtCode, 1, 2);
		fieldsPanel.addComponent(lblDescription, 2, 1);
		fieldsPanel.addComponent(txtDescription, 2, 2);
		nextRow = 3;
		if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
			// The grid spans 2 columns and 7 rows, so the subclass fields start at row 10 with
			// several languages, and at row 3 otherwise.
			fieldsPanel.addFilledComponent(descriptionsGrid, nextRow, 1, 2, 7, GridBagConstraints.BOTH);
			nextRow += 7;
		}
		setLayout(new BorderLayout());
		add(fieldsPanel, BorderLayout.NORTH);
		// Runs last, since subclasses rely on fieldsPanel and nextRow being set.
		addFields();
	}

	protected void addRow(String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		fieldsPanel.addComponent(lbl, nextRow, 1);
		// The label and the field share a row, and the row only advances after both are placed.
		fieldsPanel.addComponent(field, nextRow++, 2);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		T object = (T) po;
		txtCode.setText(getCode(object));
		txtDescription.setDescriptionObject(object.getDescription(ABSSettings.getCurrentLanguage()));
		// The grid shows only the descriptions in the other languages; the current one has its own
		// field.
		descriptionsGrid.setAllDescriptions(object.getForeignDescriptions(ABSSettings.getCurrentLanguage()));
		boolean editable = canEnable() && !isInquiryMode();
		// the code identifies the object: typed only for a new one
		txtCode.setEnabled(editable && (isAddMode() || isDuplicateMode()));
		txtDescription.setEnabled(editable);
		showFields(object, editable);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		T object = (T) po;
		// The code is stored without surrounding blanks.
		setCode(object, txtCode.getText().trim());
		object.setAllDescriptions(descriptionsGrid.getAllDescriptions());
		// The grid holds only the foreign descriptions, so the current-language one is added after
		// them.
		object.addDescription(txtDescription.getDescriptionObject());
		readFields(object);
	}
}
