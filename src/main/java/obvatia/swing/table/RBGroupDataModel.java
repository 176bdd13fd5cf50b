package obvatia.swing.table;

/**
 * Value of a table cell shown as a group of radio buttons: the selected option value.
 */
public class RBGroupDataModel {

	private int selectedValue;
	/** Options as {value, text}, in their order. */
	private final java.util.List<Object[]> options = new java.util.ArrayList<>();

	public RBGroupDataModel(int selectedValue) {
		this.selectedValue = selectedValue;
	}

	/** Sets the value and text of the option at an index. */
	public void setOption(int index, int value, String text) {
		// Pads the list with nulls up to index. Setting index 2 first leaves entries 0 and 1 null.
		while (options.size() <= index) {
			options.add(null);
		}
		options.set(index, new Object[] {value, text});
	}

	public java.util.List<Object[]> getOptions() {
		// Returns the list itself, so changes made through it change this model.
		return options;
	}

	public int getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(int selectedValue) {
		this.selectedValue = selectedValue;
	}
}
