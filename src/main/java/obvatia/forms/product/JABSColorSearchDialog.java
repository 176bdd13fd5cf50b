/*
 * Adds five check boxes to the search dialog's tool panel, one for each color filter of its
 * JABSColorSearchField: custom color and the four emblem types. setFiltersFromSearchField copies
 * the field's flags into the boxes, and any tick copies all five boxes back into the field. Both
 * directions cast searchField to JABSColorSearchField. createAddToolPanel must have run before
 * setFiltersFromSearchField, because until then the boxes are null.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Color;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSExclusiveSearchDialog;
import obvatia.util.ABSResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Search dialog of colors, with the filters of its field (custom colors, colors for an emblem
 * type) as check boxes.
 */
public class JABSColorSearchDialog extends JABSExclusiveSearchDialog<Color> {

	private static final long serialVersionUID = 1L;
	private JABSCheckBox cbCustomColor;
	private JABSCheckBox cbCompany;
	private JABSCheckBox cbName;
	private JABSCheckBox cbOther;
	private JABSCheckBox cbTitle;

	public JABSColorSearchDialog(DTODialogInfo dialogInfo, JABSColorSearchField searchField, JFrame frame) {
		super(dialogInfo, searchField, frame);
	}

	@Override
	protected void createAddToolPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ColorSearchDialog_Res");
		// The panel must exist before filterBox runs, since each box adds itself to it.
		addToolPanel = new JPanel();
		cbCustomColor = filterBox(res.getString("cbCustomColor"));
		cbCompany = filterBox(res.getString("cbEmblemTypeCompany"));
		cbName = filterBox(res.getString("cbEmblemTypeName"));
		cbOther = filterBox(res.getString("cbEmblemTypeOther"));
		cbTitle = filterBox(res.getString("cbEmblemTypeTitle"));
	}

	private JABSCheckBox filterBox(String text) {
		JABSCheckBox box = new JABSCheckBox();
		box.setText(text);
		// A click on any box writes all five flags to the field, not only its own.
		box.addActionListener(e -> setFiltersOnSearchField());
		addToolPanel.add(box);
		return box;
	}

	/** Shows the filters that the field has. */
	public void setFiltersFromSearchField() {
		JABSColorSearchField field = (JABSColorSearchField) searchField;
		cbCustomColor.setSelected(field.isFilterOnCustomColor());
		cbCompany.setSelected(field.isFilterOnEmblemTypeCompany());
		cbName.setSelected(field.isFilterOnEmblemTypeName());
		cbOther.setSelected(field.isFilterOnEmblemTypeOther());
		cbTitle.setSelected(field.isFilterOnEmblemTypeTitle());
	}

	/** The field searches with the filters that the user ticks. */
	private void setFiltersOnSearchField() {
		JABSColorSearchField field = (JABSColorSearchField) searchField;
		field.setFilterOnCustomColor(cbCustomColor.isSelected());
		field.setFilterOnEmblemTypeCompany(cbCompany.isSelected());
		field.setFilterOnEmblemTypeName(cbName.isSelected());
		field.setFilterOnEmblemTypeOther(cbOther.isSelected());
		field.setFilterOnEmblemTypeTitle(cbTitle.isSelected());
	}
}
