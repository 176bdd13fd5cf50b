package obvatia.swing;

import obvatia.swing.table.ABSPOTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Combo box of the time zone IDs (for example "Europe/Brussels"); the selected item is the ID.
 */
public class JABSTimeZoneComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	public JABSTimeZoneComboBox() {
		// Every ID the runtime knows, copied into a list of its own for the model.
		super(null, new ABSPOTableModel(new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()))));
		// Marked as required, so an empty choice is flagged.
		setNotNull(true);
	}
}
