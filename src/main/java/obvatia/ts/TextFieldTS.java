/*
 * Sizes a text field for touch input and attaches a document filter that refuses any edit that
 * would take the text past the configured length. The filter reads the length field on each edit,
 * so setLength takes effect on the next edit without a new filter. setFocused only recolours the
 * background.
 */
package obvatia.ts;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Touch-screen text field: large font, optional maximum length, and a highlight while its entity
 * field has the focus.
 */
public class TextFieldTS extends JTextField {

	private static final long serialVersionUID = 1L;

	private int length;

	public TextFieldTS() {
		setFont(TSSettings.TEXT_FIELD_FONT);
		setPreferredSize(TSSettings.MIN_TEXT_FIELD_SIZE);
		setMinimumSize(TSSettings.MIN_TEXT_FIELD_SIZE);
		((AbstractDocument) getDocument()).setDocumentFilter(new LengthFilter());
	}

	/**
	 * At most length characters can be typed; 0 means no limit.
	 */
	public void setLength(int length) {
		this.length = length;
		setColumns(length);
	}

	public void setFocused(boolean focused) {
		// Non-editable fields take the look-and-feel's inactive background, so losing the focus
		// restores the matching shade.
		Color normal = UIManager.getColor(isEditable() ? "TextField.background" : "TextField.inactiveBackground");
		setBackground(focused ? TSSettings.FOCUSED_FIELD_COLOR : normal);
	}

	private class LengthFilter extends DocumentFilter {
		@Override
		public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
			// Routed through replace so that inserts and replacements share one length check.
			replace(fb, offset, 0, text, attr);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int removed, String text, AttributeSet attrs) throws BadLocationException {
			// Example: with length 5 and text abcd, pasting xy over one selected character gives 4
			// - 1 + 2 = 5, which is accepted; a result of 6 drops the whole edit rather than
			// truncating it.
			int newLength = fb.getDocument().getLength() - removed + (text == null ? 0 : text.length());
			if (length <= 0 || newLength <= length) {
				super.replace(fb, offset, removed, text, attrs);
			}
		}
	}
}
