/*
 * Provides a data entry panel for editing a customer's tax and turnover definition, and refuses to
 * load unless the server setting TAXDEFINITION equals "EU". Its presentation object is built in
 * createPresentationObject, and the customer selector is wired so that choosing a customer reloads
 * the form. An empty or failed selection resets the form to a blank default customer. Export
 * returns the table behind the currently selected tab.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.FormCannotBeLoadedException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

/**
 * This form allows users to modify customizations of the tax definition.
 * It is used in country mode TAXDEFINITION = EU.
 */
public class SpecificTaxAndTurnoverDefinitionForm extends JDataEntryPanel {
	/**
	 * Assigned only in createPresentationObject; enableKeyFields and getTableToExport dereference
	 * it without a null check, so they rely on it already being created.
	 */
	JSpecificTaxAndTurnoverDefinition presentation;

	public SpecificTaxAndTurnoverDefinitionForm(DTODialogInfo dialogInfo, Frame f) throws FormCannotBeLoadedException {
		this(dialogInfo, 0, f);
	}

	public SpecificTaxAndTurnoverDefinitionForm(DTODialogInfo dialogInfo, int accessType, Frame f)
			throws FormCannotBeLoadedException {
		super(dialogInfo, accessType, f, "", false);
		// Calling equals on the "EU" literal means a null setting counts as not EU instead of
		// throwing.
		boolean taxdefinitionEU = "EU".equals(ProxyAppServer.getInstance().getStringSettingValue("TAXDEFINITION"));
		if (!taxdefinitionEU) {
			throw new FormCannotBeLoadedException("Form is available only for TAXDEFINITION = EU .");
		}
	}

    @Override
	protected void actionEnterPressed() {
		try {
			Customer po = presentation.srfCustomer.getSelectedCustomer();
			// With no customer selected, a fresh Customer with default values is shown and the
			// modifying buttons are switched off.
			if (po == null) {
				presentation.setCurrentObject(new Customer());
				presentation.fillDefaultValues();
				disableModifyingButtons();
				return;
			}
			presentation.setCurrentObject(po);
			actionAfterLoad();
		} catch (Exception e) {
			// Any failure falls back to the same blank state as an empty selection before the
			// error dialog appears, so no half-loaded customer stays on screen.
			presentation.setCurrentObject(new Customer());
			presentation.fillDefaultValues();
			disableModifyingButtons();
			ExceptionHandler.handleWithDialog(e, null);
		}

	}

	@Override
    protected JABSPresentationObject createPresentationObject() {
		presentation = new JSpecificTaxAndTurnoverDefinition(getDialogInfo());
		presentation.setParentPresentationObject(this);
		// Choosing a customer in the selector runs the same load path as pressing Enter.
		presentation.srfCustomer.addActionListener(e -> actionEnterPressed());
		return presentation;
	}

	@Override
    public void firstKeyFieldGetFocus() {
		if (presentation != null && presentation.srfCustomer != null) {
			presentation.srfCustomer.selectDefaultValue();
		}
	}

	@Override
    public void enableKeyFields() {
		presentation.srfCustomer.setEnabled(true);
	}

	@Override
    public void firstModifiableFieldGetFocus() {
	}

	@Override
    public JABSTablePanel getTableToExport() {
		JABSTablePanel productsTable;
		// Tab index maps to a table: 0 products, 1 weighings, 2 special charges, 3 invoice line
		// types; any other index returns null.
		switch (presentation.mainPanel.getSelectedIndex()) {
		case 0:
			productsTable = presentation.productsTable;
			break;
		case 1:
			productsTable = presentation.weighingsTable;
			break;
		case 2:
			productsTable = presentation.specialChargesTable;
			break;
		case 3:
			productsTable = presentation.invLineTypeTable;
			break;
		default:
			productsTable = null;
			break;
		}
		return productsTable;
	}
}
