package obvatia.models.garment;

import obvatia.models.POCodeMLDescriptionTableModel;

/**
 * Combo model of LocationType objects: code and description in the user's language.
 */
public class LocationTypeComboModel extends POCodeMLDescriptionTableModel {

	private static final long serialVersionUID = 1L;

	public LocationTypeComboModel() {
		// Passes true to POCodeMLDescriptionTableModel, just as ExtStockTransTypeComboModel does.
		super(true);
	}
}
