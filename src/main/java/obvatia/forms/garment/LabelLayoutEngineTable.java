package obvatia.forms.garment;

import obvatia.models.garment.LabelLayoutEngineTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * The label print engines of a label layout. Adding opens the choice of the available engines;
 * the rows are stored with the layout.
 */
public class LabelLayoutEngineTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public LabelLayoutEngineTable(JLabelLayout parent) {
		super(parent.getDialogInfo(), false, ADD | DELETE);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		// A deleted row only leaves the grid; the engines are stored with the layout.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("LabelLayoutEngine_Res").getString("titleLabel_Layout_Engines"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new LabelLayoutEngineTableModel();
	}

	/** Shows the engines of the layout. */
	public void populate(List engines) {
		// The row counter is updated to match the new rows.
		tableModel.populate(engines);
		displayCounter();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableLabelLayoutEngines(getDialogInfo(), getAccessLevel(), this, false);
	}
}
