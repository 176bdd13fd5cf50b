package obvatia.swing.table;

/**
 * Value of a table cell shown as a group of radio buttons: the selected option value.
 */
public class RBGroupDataModel {

	private int selectedValue;

	public RBGroupDataModel(int selectedValue) {
		this.selectedValue = selectedValue;
	}

	public int getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(int selectedValue) {
		this.selectedValue = selectedValue;
	}
}
