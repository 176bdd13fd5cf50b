package obvatia.models.product;

import obvatia.models.POCodeMLDescriptionTableModel;

import java.util.List;

/**
 * Combo model of activities: code and description in the user's language.
 */
public class ActivityComboModel extends POCodeMLDescriptionTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The given activities become the rows of the combo.
	 */
	public ActivityComboModel(List activities) {
		super(true);
		setDataArray(activities);
	}
}
