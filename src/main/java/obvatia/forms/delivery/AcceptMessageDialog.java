/*
 * Shows a read-only, word-wrapped message in a modal dialog centred on its owner, which closes
 * when OK is pressed; OK is the default button, so Enter closes it too.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSOKButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A message (a scan error) that the user confirms with OK before scanning on. */
public class AcceptMessageDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public AcceptMessageDialog(DTODialogInfo dialogInfo, Frame owner, String title, String message) {
		// The true makes the dialog modal, so showing it blocks input to the owner until it is
		// disposed.
		super(owner, title, true);
		JTextArea text = new JTextArea(message, 4, 40);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		JABSOKButton btnOk = new JABSOKButton();
		btnOk.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btnOk);
		pack();
		setLocationRelativeTo(owner);
	}
}
