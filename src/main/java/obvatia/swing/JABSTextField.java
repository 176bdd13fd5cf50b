package obvatia.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field of a form. It takes at most noOfChars characters (0: no limit), reports every edit
 * as a "text" property change, and an empty required field shows the not null colour.
 */
public class JABSTextField extends JTextField implements ABSDataEntryField, DocumentListener {

	private static final long serialVersionUID = 1L;
	/**
	 * The look and feel may define no such colour; the constructor then falls back to a pale
	 * yellow.
	 */
	private Color notNullColor = UIManager.getColor("ABSDataEntryField.notNullColor");
	private String notNullText = UIManager.getString("ABSDataEntryField.notNullText");
	private boolean notNull = false;
	/** True while the field tells its listeners of a change of its text. */
	private transient boolean notifying;
	private String fieldName;
	private String helpText;
	protected int noOfChars = 0;
	/** The field is part of another control (a cell editor): it keeps its text as typed. */
	protected boolean usedInCustomControl = false;
	/** Whether the field is still empty; documents of subclasses keep it. */
	protected boolean notFilled = true;

	/** Document that refuses text beyond noOfChars and lets subclasses check each insertion. */
	protected class LimitedDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str == null) {
				return;
			}
			// The filter runs before the length check, so the limit counts the characters that are
			// really inserted.
			String text = filterText(str);
			// Example: limit 10, 8 characters present, "abcd" pasted: only "ab" goes in. Math.max
			// keeps the cut at 0 when the document is already longer than a lowered limit.
			if (noOfChars > 0 && getLength() + text.length() > noOfChars) {
				text = text.substring(0, Math.max(0, noOfChars - getLength()));
			}
			if (!text.isEmpty()) {
				super.insertString(offs, text, a);
			}
		}
	}

	public JABSTextField() {
		this(0);
	}

	/** A grid-bag panel narrower than its fields shrinks its other components, not the fields. */
	@Override
	public Dimension getMinimumSize() {
		// Unless a minimum was set, the minimum is the preferred size.
		return isMinimumSizeSet() ? super.getMinimumSize() : getPreferredSize();
	}

	/** noOfChars is also the width of the field in columns. */
	public JABSTextField(int noOfChars) {
		super(noOfChars);
		this.noOfChars = noOfChars;
		if (notNullColor == null) {
			notNullColor = new Color(255, 255, 210);
		}
		getDocument().addDocumentListener(this);
		// Follows setDocument: the old document stops reporting to this field and the new one
		// starts, or edits of a replaced document would fire no "text" change.
		addPropertyChangeListener("document", e -> {
			if (e.getOldValue() instanceof Document old) {
				old.removeDocumentListener(this);
			}
			if (e.getNewValue() instanceof Document doc) {
				doc.addDocumentListener(this);
			}
		});
	}

	@Override
	protected Document createDefaultModel() {
		return new LimitedDocument();
	}

	/** Text that an insertion really adds (for example in upper case); the text itself here. */
	protected String filterText(String text) {
		return text;
	}

	public void setNoOfChars(int noOfChars) {
		this.noOfChars = noOfChars;
	}

	public int getNoOfChars() {
		return noOfChars;
	}

	public void setUsedInCustomControl(boolean usedInCustomControl) {
		this.usedInCustomControl = usedInCustomControl;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		textChanged();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		textChanged();
	}

	private void textChanged() {
		notifying = true;
		try {
			// With a null old value the change is fired on every edit, even when the text looks
			// the same.
			firePropertyChange("text", null, getText());
		} finally {
			notifying = false;
		}
	}

	/** A text that a listener of the field's own change writes (a total) is written once that change has been told. */
	@Override
	public void setText(String text) {
		if (notifying) {
			// Swing documents refuse a change made while they notify their listeners, so the text
			// is written after the current notification has ended.
			SwingUtilities.invokeLater(() -> {
				// Skipped when the field already holds the text; null counts as "".
				if (!(text == null ? "" : text).equals(getText())) {
					setText(text);
				}
			});
		} else {
			super.setText(text);
		}
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		// attribute changes are no edit
	}

	@Override
	protected void paintComponent(Graphics g) {
		Color background = getBackground();
		// Only a required, enabled, editable and empty field is highlighted.
		boolean highlight = notNull && isEnabled() && isEditable() && getDocument().getLength() == 0;
		if (highlight) {
			setBackground(notNullColor);
		}
		super.paintComponent(g);
		if (highlight) {
			// The field's own background is put back, so getBackground never returns the highlight
			// colour.
			setBackground(background);
		}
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
		repaint();
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public boolean isFilled() {
		// Text of blanks only counts as not filled.
		return !getText().trim().isEmpty();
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
	}

	@Override
	public void actionDestroy() {
		// Also detaches every "text" listener, so the field reports no more edits.
		getDocument().removeDocumentListener(this);
		for (PropertyChangeListener l : getPropertyChangeListeners("text")) {
			removePropertyChangeListener("text", l);
		}
	}
}
