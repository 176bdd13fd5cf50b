/*
 * Password entity field: getTextField hands out its own JPasswordField, and text is read and
 * written through that field.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JComponent;
import javax.swing.JPasswordField;

/**
 * Entity field for a password: its text is typed into a password field and never shown.
 */
public class EntityPasswordTS extends EntityFileldTS {

	private final JPasswordField txtPassword = new JPasswordField();

	public EntityPasswordTS(DTODialogInfo dialogInfo, String name, int length) {
		super(dialogInfo, name, length);
		txtPassword.setFont(TSSettings.TEXT_FIELD_FONT);
		// The field is as wide as the given length, in columns.
		txtPassword.setColumns(length);
	}

	@Override
	public JComponent getTextField() {
		return txtPassword;
	}

	@Override
	public String getText() {
		return getPassword();
	}

	@Override
	public void setText(String text) {
		txtPassword.setText(text);
	}

	public String getPassword() {
		// Copies the password characters into a String, which getText also returns.
		return new String(txtPassword.getPassword());
	}

	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		// Unfocused, it takes the background of txtEntity, so it matches that field's normal
		// colour.
		txtPassword.setBackground(focused ? TSSettings.FOCUSED_FIELD_COLOR : txtEntity.getBackground());
	}
}
