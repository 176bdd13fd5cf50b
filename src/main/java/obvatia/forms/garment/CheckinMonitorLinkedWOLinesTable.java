package obvatia.forms.garment;

import obvatia.models.garment.CheckinMonitorLinkedWOLinesTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * Grid of the put-away form: the work order lines waiting for the product, to prepare from the checked-in quantity.
 */
public class CheckinMonitorLinkedWOLinesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public CheckinMonitorLinkedWOLinesTable(JCheckinMonitorPutAway parent) {
		super(parent.getDialogInfo(), false, 0);
		// getQtyCheckin casts this parent to JCheckinMonitorPutAway, so the parent must be that
		// form.
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("CheckinMonitor_Res").getString("titleLinkedWOLines"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		// getLinesForProcessing casts the table model to this type.
		return new CheckinMonitorLinkedWOLinesTableModel(this);
	}

	/** The quantity checked in of the form's product: no more can be handled. */
	public int getQtyCheckin() {
		// Read from the form on each call, so the value is the form's current quantity.
		return ((JCheckinMonitorPutAway) getParentPresentationObjectGeneric()).getQtyCheckin();
	}

	/** Shows the lines. */
	public void populate(List<?> lines) {
		tableModel.populate(lines);
		// The counter is updated after populating so it shows the new number of lines.
		displayCounter();
	}

	/** The marked lines to process. */
	public List getLinesForProcessing() {
		return ((CheckinMonitorLinkedWOLinesTableModel) tableModel).getLinesForProcessing();
	}
}
