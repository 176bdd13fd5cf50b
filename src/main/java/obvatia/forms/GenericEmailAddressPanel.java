/*
 * Panel with one text field for e-mail addresses and a button that opens the default mail program
 * on them. A document listener keeps the button enabled only while the field is filled, and the
 * constructor sets that state once at the start. The text is trimmed when read. Validation goes
 * through the string utilities and names the address that the exception reports. The mail launch
 * gets the text with each ';' turned into ','. The field and button can also be laid out on
 * another form's grid panel instead of this panel.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.ValidateEmailException;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * An e-mail address field (one or more addresses, separated by ',' or ';') with a button that
 * opens the mail program on them.
 */
public class GenericEmailAddressPanel extends JABSPanel {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("GenericAddress_Res");
	private final JABSStringTextField txtEmailAddress = new JABSStringTextField();
	private final JButton btnOpenEmailClient = new JButton();

	public GenericEmailAddressPanel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		txtEmailAddress.setNoOfChars(250);
		txtEmailAddress.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// All three callbacks recompute the button state, so typing, deleting and setText all keep
		// the button in step with the field.
		txtEmailAddress.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				enableBtnOpenEmailClient();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				enableBtnOpenEmailClient();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				enableBtnOpenEmailClient();
			}
		});
		btnOpenEmailClient.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
		btnOpenEmailClient.setToolTipText(res.getString("btnOpenEmailClient"));
		btnOpenEmailClient.setPreferredSize(new Dimension(22, 20));
		btnOpenEmailClient.addActionListener(e -> EmailHelper.launchDefaultMail(getEmailAddress().replace(';', ',')));
		add(txtEmailAddress);
		add(btnOpenEmailClient);
		// No document event has fired yet, so the first state has to be set here.
		enableBtnOpenEmailClient();
	}

	/** Lays the field (two columns wide) and the mail button out on a form's panel. */
	public void setComponentsOnPanel(ABSGridBagPanel panel, int row, int column) {
		// The field spans two columns from the given column, and the button takes the column after
		// them, on the same row.
		panel.addComponent(txtEmailAddress, row, column, 2, 1);
		panel.addComponent(btnOpenEmailClient, row, column + 2);
	}

	/** The mail button works only for a filled-in address. */
	public void enableBtnOpenEmailClient() {
		btnOpenEmailClient.setEnabled(txtEmailAddress.isFilled());
	}

	/** False, after telling the user which one, when an address is not valid. */
	public boolean validateEmailAddress(Component parent) {
		try {
			// Throws ValidateEmailException when an address in the trimmed text does not pass.
			ABSStringUtils.validateMultipleEmailAddresses(getEmailAddress());
			return true;
		} catch (ValidateEmailException ex) {
			// The message names the address carried by the exception. Focus then goes back to the
			// field so the user can correct it.
			JOptionPane.showMessageDialog(parent, MessageFormat.format(res.getString("msgInvalidEmailAddress"), ex.getInvalidEmailAddress()),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			txtEmailAddress.requestFocusInWindow();
			return false;
		}
	}

	public String getEmailAddress() {
		// A null text reads as "", so callers always get a string.
		return txtEmailAddress.getText() == null ? "" : txtEmailAddress.getText().trim();
	}

	public void setEmailAddress(String emailAddress) {
		txtEmailAddress.setText(emailAddress);
	}

	public JABSStringTextField getTxtEmailAddress() {
		return txtEmailAddress;
	}
}
