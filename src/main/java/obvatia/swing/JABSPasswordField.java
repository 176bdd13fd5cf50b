/*
 * Holds a password typed into a form field and limits its length through its own document. A
 * document listener marks the password as changed on every insert or removal. `clearField` empties
 * the field and then resets that mark.
 */
package obvatia.swing;

import java.awt.Color;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Password field of a form: at most noOfChars characters; it tells whether the user typed a new
 * password.
 */
public class JABSPasswordField extends JPasswordField implements ABSDataEntryField {

	private static final long serialVersionUID = 1L;
	/**
	 * Zero or below means no limit.
	 */
	private int noOfChars = 0;
	/**
	 * Any insertion or removal sets this, including `setText` calls from code. Only `clearField`
	 * and `setPwdChanged` reset it.
	 */
	private boolean pwdChanged = false;
	private Color notNullColor;
	private String notNullText;
	private boolean notNull = false;
	private String fieldName;
	private String helpText;

	public JABSPasswordField() {
		super();
		getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				pwdChanged = true;
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				pwdChanged = true;
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				// attribute changes are no edit
			}
		});
	}

	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			private static final long serialVersionUID = 1L;

			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				// An insert that would pass the limit is dropped whole, not cut. For example, with
				// `noOfChars` 8 and a length of 6, pasting 3 characters inserts nothing. A null
				// string inserts nothing either.
				if (str != null && (noOfChars <= 0 || getLength() + str.length() <= noOfChars)) {
					super.insertString(offs, str, a);
				}
			}
		};
	}

	public void setNoOfChars(int noOfChars) {
		this.noOfChars = noOfChars;
	}

	public boolean isPwdChanged() {
		return pwdChanged;
	}

	public void setPwdChanged(boolean pwdChanged) {
		this.pwdChanged = pwdChanged;
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void setNotNullColor(Color notNullColor) {
		this.notNullColor = notNullColor;
	}

	@Override
	public Color getNotNullColor() {
		return notNullColor;
	}

	@Override
	public void setNotNullText(String notNullText) {
		this.notNullText = notNullText;
	}

	@Override
	public String getNotNullText() {
		return notNullText;
	}

	@Override
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public boolean isFilled() {
		// Counts the characters of the password array, so a password of spaces counts as filled.
		return getPassword().length > 0;
	}

	@Override
	public void setABSToolTipText(String toolTip) {
		this.helpText = toolTip;
	}

	@Override
	public String getABSToolTipText() {
		return helpText;
	}

	@Override
	public void clearField() {
		setText("");
		// Reset after `setText`, because its removal of the old text has just set the mark.
		pwdChanged = false;
	}

	@Override
	public void actionDestroy() {
		// The mark stays as the removal set it.
		setText("");
	}
}
