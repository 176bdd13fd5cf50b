package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.table.ABSPOTableModel;

import java.util.Comparator;

/**
 * Combo box of the options of an ABSRBBtnGroupModel: each option is a value with a text. Options
 * can be hidden and shown again; clearing selects the default option.
 */
public abstract class JABSOptionsComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;
	protected int defaultOptionValue = 0;
	/** When above 0, the visible options are fixed. */
	protected int restrictedOptionIndex = 0;

	protected JABSOptionsComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
		// Sorted once, here, by each option's text; options added later keep their place.
		if (isSortingByDefault() && model.getDataArray() != null) {
			model.getDataArray().sort(Comparator.comparing(Object::toString));
		}
	}

	/** Whether the options are listed in alphabetical order. */
	protected boolean isSortingByDefault() {
		return false;
	}

	public abstract int getSelectedOption();

	public abstract void setSelectedOption(int optionValue);

	public abstract void setOptionVisible(int optionValue, boolean visible);

	public abstract boolean isOptionVisible(int optionValue);

	public void setDefaultOptionValue(int defaultOptionValue) {
		this.defaultOptionValue = defaultOptionValue;
	}

	public int getDefaultOptionValue() {
		return defaultOptionValue;
	}

	public void setSortingAllowed(boolean sortingAllowed) {
		table.setSortingAllowed(sortingAllowed);
	}

	@Override
	public void clearField() {
		// 0 means no default: clearing then selects the empty item, so an option of value 0 can't
		// be the default.
		if (defaultOptionValue != 0) {
			setSelectedOption(defaultOptionValue);
		} else {
			setSelectedNullItem();
		}
	}
}
