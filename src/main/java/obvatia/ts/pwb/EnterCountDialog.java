/*
 * Lets the operator type or key in a whole-number count, which is parsed into lCount when the
 * dialog is accepted. Callers propose a value with setlCount, show the dialog and read getlCount
 * after it is hidden. The keypad's enter key, Enter in the text field and OK all end in accept;
 * only Cancel sets 0 without parsing.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Asks the count of a product with the keypad, proposing the current count. Cancel gives 0.
 */
public class EnterCountDialog extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final TextFieldTS txtCount = new TextFieldTS();
	private final ButtonTS btnOk = new ButtonOk();
	private final ButtonTS btnCancel = new ButtonCancel();
	/**
	 * Holds the proposed count until accept or Cancel overwrites it.
	 */
	private long lCount;

	public EnterCountDialog(DTODialogInfo dialogInfo, Dialog owner) {
		super(dialogInfo, owner, true);
		setUndecorated(true);
		JABSFaddingLabel title = new JABSFaddingLabel();
		title.setText(res.getString("Count"));
		title.setFont(TSSettings.TITLE_LABEL_FONT);
		txtCount.setLength(9);
		txtCount.setFont(TSSettings.BUTTON_DIGIT_FONT);
		txtCount.setHorizontalAlignment(SwingConstants.RIGHT);
		// Enter in the field fires an action whose source is neither OK nor Cancel, so
		// actionPerformed accepts the count.
		txtCount.addActionListener(this);
		KeypadNumeric keypad = new KeypadNumeric(dialogInfo);
		keypad.setType(0);
		// The keypad text replaces the field's text and is accepted at once.
		keypad.addKeypadListener(text -> {
			txtCount.setText(text);
			accept();
		});
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		JPanel center = new JPanel(new BorderLayout(5, 5));
		center.add(txtCount, BorderLayout.NORTH);
		center.add(keypad, BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(title, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Proposes the count. */
	public void setlCount(int count) {
		lCount = count;
		txtCount.setText(String.valueOf(count));
		// With the proposed value selected, the first typed digit replaces it instead of being
		// appended.
		txtCount.selectAll();
	}

	/** The entered count; 0 when cancelled or not a number. */
	public long getlCount() {
		return lCount;
	}

	private void accept() {
		try {
			// Example: " 12 " parses to 12. "12a", an empty field or a value beyond the long range
			// gives 0.
			lCount = Long.parseLong(txtCount.getText().trim());
		} catch (NumberFormatException ex) {
			lCount = 0;
		}
		setVisible(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnCancel) {
			lCount = 0;
			setVisible(false);
		} else {
			accept();
		}
	}
}
