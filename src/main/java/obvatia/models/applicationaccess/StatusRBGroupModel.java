/*
 * Supplies a radio button group with the nine statuses of a scheduled plant process, each paired
 * with its text from the PlantProcess_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.PlantProcess;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The statuses of a scheduled plant process (PlantProcess.STATUS_ values).
 */
public class StatusRBGroupModel extends ABSRBBtnGroupModel {

	public StatusRBGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");
		// Values and texts are matched by position, so a status added here needs its text at the
		// same index in optionText; reordering one array without the other puts the wrong label on
		// a status.
		optionValues = new int[] {PlantProcess.STATUS_WAITING_FOR_NEXT_RUN, PlantProcess.STATUS_IN_PROGRESS, PlantProcess.STATUS_RUN_SUCCESSFULLY,
				PlantProcess.STATUS_FAILED, PlantProcess.STATUS_PRE_SCRIPT_FAILED, PlantProcess.STATUS_POST_SCRIPT_FAILED,
				PlantProcess.STATUS_PROCESSED_WITH_ERRORS, PlantProcess.STATUS_KILLED, PlantProcess.STATUS_MISSED_EXECUTION};
		optionText = new String[] {
				res.getString("optWaitingForNextRun"), res.getString("optInProgress"), res.getString("optRunSuccessfully"),
				res.getString("optFailed"), res.getString("optPreScriptFailed"), res.getString("optPostScriptFailed"),
				res.getString("optProcessedWithErrors"), res.getString("optKilled"), res.getString("optMissedExecution")};
	}
}
