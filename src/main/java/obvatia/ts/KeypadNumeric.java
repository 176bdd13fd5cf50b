/*
 * Numeric keypad whose read-only text field is filled only by its keys or by setText. OK passes
 * the text to each KeypadListener and then calls each IKeyPadListener without arguments. The type
 * given to setType decides, through setEnabled, which keys work, and setMaximumNoOfChar caps what
 * the keys can append.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.pwb.IKeyPadListener;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Numeric touch keypad: digits, a point key, back space, clear and OK. OK hands the typed text to
 * the keypad listeners and clears it. The type follows the focused field: 0 whole numbers and codes,
 * 1 numbers with the point key, 2 id codes, 3 no typing.
 */
public class KeypadNumeric extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	protected ButtonTS btnOk;
	private final ButtonTS[] btnDigits = new ButtonTS[10];
	private final ButtonTS btnPoint;
	private final ButtonTS btnBack;
	private final ButtonTS btnClear;
	private final TextFieldTS txtText;

	private final transient List<KeypadListener> keypadListeners = new ArrayList<>();
	private final transient List<IKeyPadListener> keyPadActionListeners = new ArrayList<>();
	/**
	 * Starts as 1, so a new keypad has the point key enabled.
	 */
	private int type = 1;
	private int maximumNoOfChar;

	public KeypadNumeric(DTODialogInfo dialogInfo) {
		this(dialogInfo, 3);
	}

	/**
	 * @param columns the number of key columns (the dialog info is not needed by the keys)
	 */
	public KeypadNumeric(DTODialogInfo dialogInfo, int columns) {
		super(new BorderLayout(2, 2));
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
		txtText = new TextFieldTS();
		txtText.setEditable(false);
		txtText.setHorizontalAlignment(TextFieldTS.RIGHT);
		add(txtText, BorderLayout.NORTH);

		JPanel keys = new JPanel(new GridLayout(0, columns, 2, 2));
		for (int i = 0; i < 10; i++) {
			btnDigits[i] = createKey(String.valueOf(i));
		}
		// getBtnPointChar is called from the constructor, so an override runs before the
		// subclass's own fields are set.
		btnPoint = createKey(String.valueOf(getBtnPointChar()));
		btnBack = createKey("<-");
		btnClear = createKey(res.getString("btnClear"));
		btnOk = createKey(res.getString("btnOk"));
		// Keys are added row by row in phone order. With the default 3 columns this gives 7 8 9, 4
		// 5 6, 1 2 3, then 0, point and back, with clear and OK in a fifth row.
		for (int i = 7; i <= 9; i++) {
			keys.add(btnDigits[i]);
		}
		for (int i = 4; i <= 6; i++) {
			keys.add(btnDigits[i]);
		}
		for (int i = 1; i <= 3; i++) {
			keys.add(btnDigits[i]);
		}
		for (JButton key : new JButton[] { btnDigits[0], btnPoint, btnBack, btnClear, btnOk }) {
			keys.add(key);
		}
		add(keys, BorderLayout.CENTER);
		// Applies the starting type to the keys just created.
		setType(type);
	}

	private ButtonTS createKey(String text) {
		ButtonTS key = new ButtonTS();
		key.setText(text);
		// Labels longer than two characters, such as the bundle word for Clear, get BUTTON_FONT;
		// digits, the point and "<-" get BUTTON_DIGIT_FONT.
		key.setFont(text.length() > 2 ? TSSettings.BUTTON_FONT : TSSettings.BUTTON_DIGIT_FONT);
		key.setMargin(new Insets(2, 2, 2, 2));
		key.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
		key.addActionListener(this);
		return key;
	}

	/** The character of the point key (the decimal separator). */
	protected char getBtnPointChar() {
		return DecimalFormatSymbols.getInstance().getDecimalSeparator();
	}

	public void setType(int type) {
		this.type = type;
		// Re-applies the current enabled state so the keys follow the new type at once.
		setEnabled(isEnabled());
	}

	/** At most this many characters can be typed; 0 means no limit. */
	public void setMaximumNoOfChar(int maximumNoOfChar) {
		this.maximumNoOfChar = maximumNoOfChar;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Type 3 disables every key, and the point key works only with type 1; type 0 or 2 leaves
		// digits, back, clear and OK enabled without it.
		boolean typing = enabled && type != 3;
		for (ButtonTS key : btnDigits) {
			key.setEnabled(typing);
		}
		btnPoint.setEnabled(typing && type == 1);
		btnBack.setEnabled(typing);
		btnClear.setEnabled(typing);
		btnOk.setEnabled(typing);
	}

	public void addKeypadListener(KeypadListener listener) {
		keypadListeners.add(listener);
	}

	public void addKeyPadActionListener(IKeyPadListener listener) {
		keyPadActionListeners.add(listener);
	}

	public String getTextfromTextField() {
		return txtText.getText();
	}

	public void setText(String text) {
		// Sets the text directly, so the character limit is not applied here.
		txtText.setText(text);
	}

	/** Types one character, as a key would. */
	public void setText(char c) {
		append(String.valueOf(c));
	}

	private void append(String text) {
		String current = txtText.getText();
		// With a limit of 4 and "1234" already typed, further keys are ignored; a zero or negative
		// limit always appends.
		if (maximumNoOfChar <= 0 || current.length() < maximumNoOfChar) {
			txtText.setText(current + text);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String text = txtText.getText();
		if (e.getSource() == btnOk) {
			// The text was read before the field is cleared, so listeners get what was typed while
			// the field is already empty for the next entry.
			txtText.setText("");
			// Copies of the lists let a listener add or remove listeners during the dispatch.
			for (KeypadListener listener : new ArrayList<>(keypadListeners)) {
				listener.keypadTextEntered(text);
			}
			for (IKeyPadListener listener : new ArrayList<>(keyPadActionListeners)) {
				listener.actionCalled();
			}
		} else if (e.getSource() == btnBack) {
			txtText.setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
		} else if (e.getSource() == btnClear) {
			txtText.setText("");
		} else if (e.getSource() instanceof JButton key) {
			append(key.getText());
		}
	}
}
