package obvatia.models.garment;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * List model of the bank codes (strings) of a BankComboBox.
 */
public class BankComboModel extends DefaultComboBoxModel<Object> {

	private static final long serialVersionUID = 1L;

	public BankComboModel(List<String> banks) {
		// A null list gives an empty model.
		if (banks != null) {
			banks.forEach(this::addElement);
		}
	}
}
