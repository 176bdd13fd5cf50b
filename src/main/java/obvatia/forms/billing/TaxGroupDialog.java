package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.Country;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/** Adds and modifies the tax groups of a grid (of a country, or the foreign variants of a group). */
public class TaxGroupDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public TaxGroupDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
		super(dialogInfo, accessLevel, myModel);
		setTitleForm(ABSResourceBundle.getBundle("TaxGroup_Res").getString("Tax_Group"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// JTaxGroup is the form that the setters below cast absPresentationObject to.
		return new JTaxGroup(getDialogInfo());
	}

	/** The country of the tax groups; it is then fixed on the form. */
	public void setParentCountry(Country parentCountry) {
		((JTaxGroup) absPresentationObject).setParentCountry(parentCountry);
	}

	/** The form edits the foreign-country variants of this tax group. */
	public void setParentTaxGroup(TaxGroup parentTaxGroup) {
		// Setting a parent always switches the form to foreign mode, even when the parent passed
		// is null.
		JTaxGroup form = (JTaxGroup) absPresentationObject;
		form.setParentTaxGroup(parentTaxGroup);
		form.setForeignTaxGroup(true);
	}
}
