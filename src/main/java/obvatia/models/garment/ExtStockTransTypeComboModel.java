package obvatia.models.garment;

import obvatia.models.POCodeMLDescriptionTableModel;

/**
 * Combo model of ExtStockTransType objects: code and description in the user's language.
 */
public class ExtStockTransTypeComboModel extends POCodeMLDescriptionTableModel {

	private static final long serialVersionUID = 1L;

	public ExtStockTransTypeComboModel() {
		// Passes true to POCodeMLDescriptionTableModel, just as LocationTypeComboModel does.
		super(true);
	}
}
