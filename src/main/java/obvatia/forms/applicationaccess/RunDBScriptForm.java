/*
 * Shows a selection dialog that collects a reference and a free-text comment for a database script
 * run, with a read-only process field above them. initializeMainPanel builds the grid and starts
 * with OK disabled. A focus listener on the reference field enables OK only when the field holds
 * something other than whitespace or a lone "?". actionOk repeats that check and shows an error
 * instead of accepting. Callers fill the process text, OK caption and label through setters, and
 * read back the reference, the comment and whether Cancel was chosen.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.ABSSelectionDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class RunDBScriptForm extends ABSSelectionDialog {

	transient ABSResourceBundle res;

	private JLabel lblProcess;
	private JABSTextField txtProcess;

	private JABSTextField txtReference;
	private JABSTextArea txtComment;
	/**
	 * Set to true only by actionCancel and reset to false in initializeMainPanel; closing through
	 * addEscapeListener disposes without touching it, so wasCanceled then returns false.
	 */
	private boolean cancelledAction;

	/** Creates a new instance of RunDBScriptForm */
	public RunDBScriptForm(DTODialogInfo dialogInfo, Frame frame) {
		this(dialogInfo, frame, false, false, "");
	}

	/** Creates a new instance of RunDBScriptForm */
	public RunDBScriptForm(DTODialogInfo dialogInfo, Frame frame, boolean showImediately, boolean modal, String title) {
		super(dialogInfo, frame, showImediately, modal, title);
	}

	@Override
	public boolean actionOk() {
		// Whitespace is stripped before the length test, so "   " is rejected; the "?" test
		// compares the raw text, so only exactly "?" is rejected and " ?" passes.
		if ((txtReference.getText().replaceAll("\\s+", "").length() < 1) || "?".equals(txtReference.getText())) {
			JOptionPane.showMessageDialog(this, res.getString("msgReferenceNotFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public void actionCancel() {
		cancelledAction = true;
		dispose();
	}

	@Override
	public void initializeMainPanel() throws Exception {

		// res is assigned here, so actionOk and every label lookup depend on this method having
		// run first.
		res = ABSResourceBundle.getBundle("DatabaseScripts_Res");
		cancelledAction = false;
		// OK stays disabled until the reference field loses focus while holding valid text; see
		// the focus listener below.
		btnOk.setEnabled(false);

		int row = 1;

		lblProcess = new JLabel();
		lblProcess.setText(res.getString("lblProcess"));
		JLabel lblReference = new JLabel();
		lblReference.setText(res.getString("lblReference"));
		JLabel lblComment = new JLabel();
		lblComment.setText(res.getString("lblComment"));

		txtProcess = new JABSTextField();
		txtProcess.setEditable(false);
		txtProcess.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		txtReference = new JABSTextField();
		txtReference.setNotNull(true);
		txtReference.setEditable(true);
		txtReference.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		txtReference.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(final FocusEvent e) {
				// nothing to do
			}

			@Override
			public void focusLost(final FocusEvent e) {
				// Same rule as actionOk, applied only on focus loss: typing "abc" and tabbing away
				// enables OK, and clearing the field and tabbing away disables it again.
				btnOk.setEnabled((txtReference.getText().replaceAll("\\s+", "").length() >= 1) && !"?".equals(txtReference.getText()));
			}
		});

		txtComment = new JABSTextArea(20, 50);
		txtComment.setEditable(true);

		mainPanel = new ABSGridBagPanel(getDialogInfo());

		final JScrollPane scrollPane = new JScrollPane(txtComment);
		scrollPane.setPreferredSize(new Dimension(50, 50));

		mainPanel.addComponent(lblProcess, row, 1);
		mainPanel.addFilledComponent(txtProcess, row++, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblReference, row, 1);
		mainPanel.addFilledComponent(txtReference, row++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		// The extra increment leaves row 3 empty: process sits on row 1, reference on row 2, and
		// the comment area on row 4.
		row++;
		mainPanel.addComponent(lblComment, row, 1);
		mainPanel.addFilledComponent(scrollPane, row++, 2, 2, 2, GridBagConstraints.BOTH);

		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
	}

	/**
	 * Binds Escape on the given dialog's root pane while its window has focus; the key hides and
	 * disposes the dialog directly, bypassing actionCancel.
	 */
	public static void addEscapeListener(final ABSSelectionDialog dialog) {
		ActionListener escListener = e -> {
			dialog.setVisible(false);
			dialog.dispose();
		};

		dialog.getRootPane().registerKeyboardAction(escListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public void setTxtProcess(String text) {
		txtProcess.setText(text);
	}

	public void setBtnOkText(String text) {
		btnOk.setText(text);
		btnOk.setToolTipText(text);
	}

	public boolean wasCanceled() {
		return cancelledAction;
	}

	public void setProcessLabel(String text) {
		lblProcess.setText(text);
	}

	public void setFocus() {
		txtReference.requestFocusInWindow();
	}

	public String getReference() {
		return txtReference.getText();
	}

	public String getComment() {
		return txtComment.getText();
	}
}
