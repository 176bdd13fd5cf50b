package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Process;
import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

import java.util.List;

/**
 * Combo box of the processes that a plant can schedule.
 */
public class ProcessComboBox extends JABSComboBox {

	/** Shows a process by its description. */
	private static class ProcessComboModel extends ABSPOTableModel {
		@Override
		public Object getValueAt(int row, int col) {
			Object process = getObjectAt(row);
			// Rows that are not a Process show as blank.
			return process instanceof Process p ? p.getDescription() : null;
		}
	}

	/**
	 * Private, so combos are only made through createComboBox, which fills them.
	 */
	private ProcessComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ProcessComboModel());
	}

	/** A combo of all processes. */
	public static ProcessComboBox createComboBox(DTODialogInfo dialogInfo) {
		ProcessComboBox combo = new ProcessComboBox(dialogInfo);
		combo.refreshForProcessLog();
		return combo;
	}

	/** All processes, to select their log. */
	public void refreshForProcessLog() {
		try {
			// Null criteria load all processes. On failure, the error is reported and the earlier
			// entries stay.
			tableModel.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(null, Process.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The processes that may be scheduled for a plant: for the user's own plant those it allows. */
	public void setPlant(Plant plant) {
		// No plant or another plant falls back to all processes; only the user's own plant is
		// restricted.
		if (plant == null || plant.getID() != ABSSettings.getCurrentBusinessUnit().getPlant().getID()) {
			refreshForProcessLog();
			return;
		}
		try {
			List<Process> processes = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getProcessListAllowedForCurrentUserPlant();
			tableModel.setDataArray(processes);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
