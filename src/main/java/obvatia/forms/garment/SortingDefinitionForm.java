/*
 * Single-record form for sorting definitions that opens straight into modify mode. The constructor
 * relies on the presentation having been created through createPresentationObject, loads its plant
 * data, then sets the mode from the read-only flag. Save starts disabled; a successful save
 * disables it again, and so does cancel, which also reloads the grids and clears the changed flag
 * when canChangeRecord allows it.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

public class SortingDefinitionForm extends JDataEntryPanel {
    private JSortingDefinition presentation;

    private transient ABSResourceBundle resSorting = ABSResourceBundle.getBundle("SortingDefinition_Res"); 
    
    public SortingDefinitionForm(DTODialogInfo dialogInfo, Frame f) {
    	// The read-only flag of the dialog info chooses the second and last constructor arguments.
    	super(dialogInfo, dialogInfo.isReadOnly() ? 1 : 0, f, "", dialogInfo.isReadOnly() ? 0 : 2);
		presentation.populateSortingDefinitionPlant();
		setTitle(resSorting.getString("titleSortingDefinition"));
		actionModify();
		setMode(dialogInfo.isReadOnly() ? 3 : 2);
		btnSave.setEnabled(false);
    }

    protected JABSPresentationObject createPresentationObject() {
        presentation = new JSortingDefinition(getDialogInfo());
        // This form is set as the presentation's parent.
        presentation.setParentPresentationObject(this);
        return presentation;
    }

	protected void actionEnterPressed(){}

	public void firstKeyFieldGetFocus() {}
	/**
	 * Only the customer field is enabled as a key field, and nothing is enabled while there is no
	 * presentation yet.
	 */
	public void enableKeyFields() {
		if (presentation!=null)
			presentation.srfCustomer.setEnabled(true);
	}
	public void firstModifiableFieldGetFocus() {}

	public boolean actionSave() {
		// If the save fails, the Save button stays enabled so the user can try again.
		if(saveCurrentRecord()) {
			btnSave.setEnabled(false);
			return true;
		}
		return false;
	}
    
    public void actionCancel() {
		if (canChangeRecord()) {
			presentation.refreshGrids();
			btnSave.setEnabled(false);
			presentation.setSomethingChanged(false);
		}
    }
}
