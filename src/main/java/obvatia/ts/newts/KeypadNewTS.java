/*
 * Builds a touch keypad whose keys edit the text of the IKeyFieldNewTS last passed to
 * setInputTextField, and whose confirm button is passed on as an event to the listeners added with
 * addActionListener. Every key sends its click back to this panel's own actionPerformed, which
 * tells confirm, back space and clear apart from the typing keys by the event source. The keypad
 * writes to one field at a time and changes no text until a field is set. Switching fields, as the
 * focus listeners of JBasePopUpDialogNewTS do, only swaps that reference.
 */
package obvatia.ts.newts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.UI.ButtonTSUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * New-style touch keypad typing into its input text field: digits (and the decimal point for
 * keypad type 1), back space and clear; its confirm button tells the action listeners.
 */
public class KeypadNewTS extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final JButton btnConfirm;
	private final JButton btnBack;
	private final JButton btnClear;
	private final transient List<ActionListener> actionListeners = new ArrayList<>();
	/**
	 * The field the edit keys write to. It is null until setInputTextField is called, and while it
	 * is null every key except confirm does nothing.
	 */
	private transient IKeyFieldNewTS inputTextField;

	/**
	 * @param confirmText the text of the confirm button
	 * @param keypadType 1 adds the decimal point key
	 */
	public KeypadNewTS(DTODialogInfo dialogInfo, String confirmText, Color background, int keypadType) {
		super(new BorderLayout(4, 4));
		setBackground(background);
		JPanel keys = new JPanel(new GridLayout(0, 3, 4, 4));
		keys.setBackground(background);
		for (String key : new String[] { "7", "8", "9", "4", "5", "6", "1", "2", "3" }) {
			keys.add(createKey(key));
		}
		// Keypad type 1 gets the decimal separator of the default locale, typed as shown on the
		// key. Other types get an empty panel, so the zero still sits in the middle column of the
		// three-column grid.
		keys.add(keypadType == 1 ? createKey(String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator()))
				: new JPanel());
		keys.add(createKey("0"));
		// Back space and clear are kept in fields so actionPerformed can recognise them by source;
		// every other key except confirm types its own label. Clear sits in the south row next to
		// confirm, not in the grid.
		btnBack = createKey("<-");
		keys.add(btnBack);
		btnClear = createKey("C");
		btnConfirm = createKey(confirmText);
		btnConfirm.setPreferredSize(new Dimension(0, 60));
		JPanel south = new JPanel(new GridLayout(1, 2, 4, 4));
		south.setBackground(background);
		south.add(btnClear);
		south.add(btnConfirm);
		add(keys, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
	}

	private JButton createKey(String text) {
		ButtonTSUI key = new ButtonTSUI(text, true);
		key.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
		key.setPreferredSize(new Dimension(80, 60));
		// Keys cannot take the focus, so pressing one leaves the focus on the field being typed
		// into.
		key.setFocusable(false);
		key.addActionListener(this);
		return key;
	}

	public void setInputTextField(IKeyFieldNewTS inputTextField) {
		this.inputTextField = inputTextField;
	}

	/** Told when the confirm button is pressed. */
	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnConfirm) {
			ActionEvent confirm = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "confirm");
			// The listener list is copied before the loop, so a listener that adds another while
			// it is being told does not disturb the iteration.
			for (ActionListener listener : new ArrayList<>(actionListeners)) {
				listener.actionPerformed(confirm);
			}
			return;
		}
		if (inputTextField == null) {
			return;
		}
		// A null text counts as empty. For example, back space on "12" gives "1", back space on ""
		// keeps "", and key "5" on "12" gives "125".
		String text = inputTextField.getText() == null ? "" : inputTextField.getText();
		if (e.getSource() == btnClear) {
			inputTextField.setText("");
		} else if (e.getSource() == btnBack) {
			inputTextField.setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
		} else {
			inputTextField.setText(text + ((JButton) e.getSource()).getText());
		}
	}
}
