/*
 * Grid of the washing processes held by a machine object; its rows are copied from the machine
 * rather than read from the server, and deletion is kept off the database. The data-entry dialog
 * it supplies is an AvailableMachineWashingProcess bound to this grid.
 */
package obvatia.forms.product;

import obvatia.bl.product.Machine;
import obvatia.models.product.MachineWashingProcessTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The washing processes that a machine runs; adding opens the choice of the available processes.
 * The rows are stored with the machine.
 */
public class MachineWashingProcessTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public MachineWashingProcessTable(JMachine parent) {
		super(parent.getDialogInfo(), false, ADD | DELETE);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Machine_Res").getString("titleWashingProcesses"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MachineWashingProcessTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// With no machine or no list the grid is empty; otherwise it gets a copy of the machine's
		// list.
		return getParentObject() instanceof Machine machine && machine.getAllMachineWashingProcess() != null
				? new ArrayList<>(machine.getAllMachineWashingProcess()) : new ArrayList<>();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableMachineWashingProcess(getDialogInfo(), getAccessLevel(), this);
	}
}
