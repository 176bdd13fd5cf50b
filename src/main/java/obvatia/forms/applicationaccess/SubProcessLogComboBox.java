/*
 * Lists the subprocesses logged in a date range. refreshSubProcessNameForLog turns the dates into
 * midnight timestamps, queries the application access manager, and puts an "all" entry with id -1
 * first when more than one result comes back. On failure the list is emptied; clear does the same
 * on demand.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.SubProcessLogComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalTime;
import java.util.List;

public class SubProcessLogComboBox extends JABSComboBox {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("ProcessLogForm_Res");

	private SubProcessLogComboModel model;

	private SubProcessLogComboBox(DTODialogInfo dialogInfo, SubProcessLogComboModel model) {
		super(dialogInfo, model);
		this.model = model;
	}

	public static SubProcessLogComboBox createComboBox(DTODialogInfo dialogInfo) {
		SubProcessLogComboModel ccTableModel = new SubProcessLogComboModel();
		return new SubProcessLogComboBox(dialogInfo, ccTableModel);
	}

	/**
	 * Populates dropdown with all subprocesses logged between fromDate and the end of toDate
	 * 
	 * @param subProcessId
	 */
	public void refreshSubProcessNameForLog(long subProcessId, AbsLogProcessJobPart.SubProcessLogName subProcessLogName, Date fromDate, Date toDate) {

		try {
			// Time with Hour, Minute and Second values set to 0.
			Time currentZeroTimestamp = Time.valueOf(LocalTime.of(0, 0, 0));

			Timestamp fromTimestamp = ABSDateUtils.getSQLTimestamp(fromDate, currentZeroTimestamp, 0);
			// toDate is moved one day ahead, so fromDate = toDate = one day gives a range from
			// that day's 00:00 to the next day's 00:00.
			Timestamp toTimestamp = ABSDateUtils.getSQLTimestamp(ABSDateUtils.getDatePlusDays(toDate, 1), currentZeroTimestamp, 0);

			List<AbsLogProcessJobPart> allSubProcesses = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getSubProcessNameForLog(subProcessId,
					subProcessLogName, fromTimestamp, toTimestamp);
			if (allSubProcesses != null && !allSubProcesses.isEmpty()) {
				// The -1 id marks the synthetic entry. It is built for any non-empty result but
				// inserted only when there are at least two, so a single subprocess appears alone.
				AbsLogProcessJobPart processAll = new AbsLogProcessJobPart(-1L);
				processAll.setProcessName("<" + res.getString("cbAllProcesses") + ">");
				if (allSubProcesses.size() > 1) {
					allSubProcesses.add(0, processAll);
				}
			}
			// A null result is passed to the model unchanged.
			model.setDataArray(allSubProcesses);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// Emptying the model on failure keeps entries from an earlier range from staying
			// visible.
			model.removeAllRows();
		}
	}

	public void clear() {
		model.removeAllRows();
	}

}
