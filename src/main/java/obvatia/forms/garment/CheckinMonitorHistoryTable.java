package obvatia.forms.garment;

import obvatia.models.garment.CheckinMonitorHistoryTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * Grid of the put-away form: the check-in history (corrections of checked-in quantities).
 */
public class CheckinMonitorHistoryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public CheckinMonitorHistoryTable(JCheckinMonitorPutAway parent) {
		super(parent.getDialogInfo(), false, 0);
		// The parent is set so the grid's model and the form can reach the put-away form.
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("CheckinMonitor_Res").getString("titleHistory"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CheckinMonitorHistoryTableModel(this);
	}

	/** Shows the lines. */
	public void populate(List<?> lines) {
		tableModel.populate(lines);
		// The counter is updated after populating so it shows the new number of lines.
		displayCounter();
	}

	/** The marked lines to process. */
	public List getLinesForProcessing() {
		// The cast holds because initTableModel always creates this model.
		return ((CheckinMonitorHistoryTableModel) tableModel).getLinesForProcessing();
	}
}
