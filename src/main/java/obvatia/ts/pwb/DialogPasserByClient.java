/*
 * Collects a passer-by's name, address and remark in a form and hands them back through getters
 * once the dialog is hidden. The constructor builds one label and field row per entry.
 * actionPerformed sets okPressed only when the trimmed name is not empty, so callers check
 * isOkPressed before reading getName, getAddress and getRemark. clear resets the flag and all
 * fields so the same instance can take the next passer-by.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.DialogTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Name, address and remark of a passer-by (a client that is not a regular one) for whom a client
 * delivery note is made. The dialog shows itself when created; a name is required for OK.
 */
public class DialogPasserByClient extends DialogTS {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final TextFieldTS txtName = new TextFieldTS();
	private final TextFieldTS txtStreet = new TextFieldTS();
	private final TextFieldTS txtZipCode = new TextFieldTS();
	private final TextFieldTS txtCity = new TextFieldTS();
	private final TextFieldTS txtRemark = new TextFieldTS();
	private boolean okPressed;

	public DialogPasserByClient(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent);
		titleLabel.setText(res.getString("titlePasserBy"));
		// Each label goes in column 1 and its field in column 2. The row counter advances only
		// after the field is placed, so the five pairs fill rows 1 to 5.
		int row = 1;
		// Each entry pairs a resource key with its field; the casts below rely on that order, key
		// first and field second.
		for (Object[] line : new Object[][] {{"lblName", txtName}, {"lblStreet", txtStreet}, {"lblZipCode", txtZipCode},
				{"lblCity", txtCity}, {"lblRemark", txtRemark}}) {
			JLabel label = new JLabel(res.getString((String) line[0]));
			label.setFont(TSSettings.TEXT_FIELD_FONT);
			TextFieldTS field = (TextFieldTS) line[1];
			field.setPreferredSize(ABSGridBagPanel.HUGE_FIELD);
			appPanel.addAnchoredComponent(label, row, 1, GridBagConstraints.WEST);
			appPanel.addFilledComponent(field, row++, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		}
		complete(parent);
	}

	/** Empties the fields for the next passer-by. */
	public void clear() {
		// Resetting the flag keeps an earlier OK from counting for the next passer-by.
		okPressed = false;
		for (TextFieldTS field : new TextFieldTS[] {txtName, txtStreet, txtZipCode, txtCity, txtRemark}) {
			field.setText("");
		}
		txtName.requestFocusInWindow();
	}

	public boolean isOkPressed() {
		return okPressed;
	}

	/** The passer-by's name. */
	@Override
	public String getName() {
		// Field initializers run only after the superclass constructor, so txtName is still null
		// if getName is called during that construction; the component's own name is returned
		// then.
		return txtName == null ? super.getName() : txtName.getText().trim();
	}

	/** The address typed, or null when none of its fields was filled. */
	public Address getAddress() {
		// All three address fields must be blank to give null, and a field holding only spaces
		// counts as blank. Example: street "  ", zip code "" and city "Gent" give an Address with
		// street "", zip code "" and city "Gent".
		if (txtStreet.getText().isBlank() && txtZipCode.getText().isBlank() && txtCity.getText().isBlank()) {
			return null;
		}
		Address address = new Address();
		address.setStreet(txtStreet.getText().trim());
		address.setZipCode(txtZipCode.getText().trim());
		address.setCity(txtCity.getText().trim());
		return address;
	}

	public String getRemark() {
		return txtRemark.getText().trim();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOk) {
			// Because getName trims, a name of only spaces is rejected; the dialog stays open and
			// okPressed keeps its value.
			if (getName().isEmpty()) {
				OptionPaneTS.showMessageDialog(this, res.getString("msgNameRequired"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			okPressed = true;
			setVisible(false);
		} else if (e.getSource() == btnCancel) {
			// Events from sources other than OK and Cancel change nothing.
			okPressed = false;
			setVisible(false);
		}
	}
}
