/*
 * Letters-and-digits keypad whose search text comes only from its own keys, because the text field
 * is read-only. Every change, including the reset in setSearchOnName, goes through setSearchText,
 * which notifies the search text listeners. getSearchText then turns the text into a value of the
 * search column's type, and isSearchEnabled tells whether that conversion works.
 */
package obvatia.ts;

import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Letters and digits keypad of a find dialog: the text searched for in the search column. Text
 * columns are searched by their beginning, other columns by the typed value.
 */
public class KeypadAlfanumeric extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	private static final String KEYS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String EXTENDED_KEYS = "-./*";

	private final TextFieldTS txtSearch = new TextFieldTS();
	private final JLabel lblSearchOn = new JLabel();
	private final JButton btnSpace = new ButtonTS();
	private final JButton btnBack = new ButtonTS();
	private final JButton btnClear = new ButtonTS();
	/**
	 * Null until setSearchOnName is called; with a null column the search is never enabled.
	 */
	private SearchColumn searchColumn;
	private final transient List<ChangeListener> searchTextChangeListeners = new ArrayList<>();

	public KeypadAlfanumeric() {
		this(false);
	}

	/**
	 * @param extended with the keys of the characters - . / * as well
	 */
	public KeypadAlfanumeric(boolean extended) {
		super(new BorderLayout(4, 2));
		txtSearch.setEditable(false);
		lblSearchOn.setFont(TSSettings.TEXT_FIELD_FONT);
		JPanel north = new JPanel(new BorderLayout(4, 2));
		north.add(lblSearchOn, BorderLayout.WEST);
		north.add(txtSearch, BorderLayout.CENTER);
		add(north, BorderLayout.NORTH);

		// Twelve keys per row: the 36 plain keys plus space, back and clear make 39, which fill
		// three rows and three keys of a fourth; extended, 43 keys leave seven in the fourth row.
		JPanel keys = new JPanel(new GridLayout(0, 12, 2, 2));
		String chars = extended ? KEYS + EXTENDED_KEYS : KEYS;
		for (char c : chars.toCharArray()) {
			keys.add(createKey(new ButtonTS(), String.valueOf(c)));
		}
		// The space key shows "_" but types a real space, which actionPerformed handles
		// separately.
		keys.add(createKey(btnSpace, "_"));
		keys.add(createKey(btnBack, "<-"));
		keys.add(createKey(btnClear, "C"));
		add(keys, BorderLayout.CENTER);
	}

	private JButton createKey(JButton key, String text) {
		key.setText(text);
		key.setFont(TSSettings.BUTTON_BIG_FONT);
		key.addActionListener(this);
		return key;
	}

	public void setSearchOnName(SearchColumn searchColumn) {
		this.searchColumn = searchColumn;
		lblSearchOn.setText(searchColumn.getName());
		// Changing the column clears the text and notifies the listeners.
		setSearchText("");
	}

	public String getSearchOnName() {
		return searchColumn == null ? null : searchColumn.getName();
	}

	/** The SelectionCriteria operator of the search. */
	public int getSerachType() {
		return isTextSearch() ? SelectionCriteria.BEGIN_WITH_CASE_INSENSITIVE : SelectionCriteria.EQUAL;
	}

	/**
	 * The typed text as a value of the search column's class (text, or a number).
	 */
	public Object getSearchText() {
		// Numbers are parsed from the trimmed text, so " 12 " becomes 12 on a Long column; text
		// that cannot be parsed throws NumberFormatException.
		String text = txtSearch.getText().trim();
		Class<?> type = searchColumn == null ? String.class : searchColumn.getType();
		if (type == Long.class) {
			return Long.valueOf(text);
		} else if (type == Integer.class) {
			return Integer.valueOf(text);
		} else if (type == Short.class) {
			return Short.valueOf(text);
		} else if (type == Double.class) {
			return Double.valueOf(text);
		}
		// Text columns, and any type other than the four checked, get the untrimmed text.
		return txtSearch.getText();
	}

	/** Something is typed and fits the search column. */
	public boolean isSearchEnabled() {
		if (searchColumn == null || txtSearch.getText().trim().isEmpty()) {
			return false;
		}
		// Parsing is the check: "12A" on an Integer column throws, and the search is disabled.
		try {
			getSearchText();
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	public void addSearchTextChangeListener(ChangeListener listener) {
		searchTextChangeListeners.add(listener);
	}

	private boolean isTextSearch() {
		Class<?> type = searchColumn == null ? null : searchColumn.getType();
		// Any Number subclass counts as numeric and is matched with EQUAL; other types and a
		// missing column are matched case-insensitively by their beginning.
		return type == null || !Number.class.isAssignableFrom(type);
	}

	private void setSearchText(String text) {
		txtSearch.setText(text);
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : searchTextChangeListeners) {
			listener.stateChanged(event);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String text = txtSearch.getText();
		if (e.getSource() == btnBack) {
			// Back space on empty text keeps it empty instead of failing in substring.
			setSearchText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
		} else if (e.getSource() == btnClear) {
			setSearchText("");
		} else if (e.getSource() == btnSpace) {
			setSearchText(text + " ");
		} else {
			// Any other source is a letter, digit or extended key, and its label is the character
			// typed.
			setSearchText(text + ((JButton) e.getSource()).getText());
		}
	}
}
