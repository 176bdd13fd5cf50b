package obvatia.models.garment;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * List model of the locker codes (strings) of a LockerComboBox.
 */
public class LockerComboModel extends DefaultComboBoxModel<Object> {

	private static final long serialVersionUID = 1L;

	public LockerComboModel(List<String> lockers) {
		// A null list gives an empty model.
		if (lockers != null) {
			lockers.forEach(this::addElement);
		}
	}
}
