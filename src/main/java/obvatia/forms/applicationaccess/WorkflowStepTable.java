package obvatia.forms.applicationaccess;

import obvatia.forms.POSequenceTable;
import obvatia.models.applicationaccess.WorkflowStepTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * The steps of a workflow in the order they run; the order is changed with the up and down
 * buttons and the steps are saved with the workflow.
 */
public class WorkflowStepTable extends POSequenceTable {

	public WorkflowStepTable(JABSPresentationObject parent) {
		super(parent, DELETE | SHOW_COLUMNS | PRINT);
		// Deleting a step only removes it from the table; the database changes when the workflow
		// is saved.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Workflow_Res").getString("titleSteps"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkflowStepTableModel();
	}
}
