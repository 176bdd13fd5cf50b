/*
 * Turns invoice job schedules into table rows of nineteen cells each, declared in the constructor
 * and filled in the same order by mapObjectToRow. The grid's rows are these cell lists rather than
 * the schedules, so getObjectAt returns a list, getIndexOf accepts either a list or an object
 * found in objectList, and getRowID reads the schedule ID from the first cell. Status texts and
 * the system user name are resolved while a row is built.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceJobSchedule;
import obvatia.forms.billing.JobDaysComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Invoice job schedules, one row of 19 declared columns each; column 9 holds the status (1
 * scheduled, 2 running, 3 done, 4 failed) and column 18 whether the schedule is active.
 */
public class InvoiceJobScheduleTableModel extends ABSDefaultTableModel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");

	/**
	 * The order of these columns must match the order of the row.add calls in mapObjectToRow; a
	 * column inserted here without its cell at the same position shifts every later value under
	 * the wrong heading.
	 */
	public InvoiceJobScheduleTableModel() {
		addColumn("ID", "ID", Long.class, true, null);
		addColumn("JOB_CODE", res.getString("colCode"), String.class, true, "invoiceJob");
		addColumn("JOB_DESCRIPTION", res.getString("colDescription"), String.class, true, null);
		addColumn("FREQUENCY_NUMBER", res.getString("colFrequencyNumber"), Integer.class, true, null);
		addColumn("FREQUENCY", res.getString("colFrequency"), String.class, true, "invoiceFrequency");
		addColumn("JOB_DAY_ID", res.getString("jobDayCode"), Integer.class, true, null);
		addColumn("BU_CODE", res.getString("colBusinessUnit"), String.class, true, "businessUnit");
		addColumn("JOB_DAY", res.getString("jobDayDescription"), String.class, true, "jobDay");
		addColumn("PROCESSING_DATE", res.getString("colProcessingDate"), Date.class, true, "processingDate");
		addColumn("STATUS", res.getString("colStatus"), Integer.class, true, "status");
		addColumn("START_TIMESTAMP", res.getString("colStartTimestamp"), Timestamp.class, true, null);
		addColumn("END_TIMESTAMP", res.getString("colEndTimestamp"), Timestamp.class, true, null);
		addColumn("SIMULATION_RUN", res.getString("colSimulationRun"), Boolean.class, true, "simulationRun");
		addColumn("GENERATION_RUN", res.getString("colGenerationRun"), Boolean.class, true, "generationRun");
		addColumn("STATUS_DESCRIPTION", res.getString("colStatusDescription"), String.class, true, null);
		addColumn("REMARK", res.getString("colRemark"), String.class, true, "remark");
		addColumn("SYSTEM_USER", res.getString("colSystemUser"), String.class, true, null);
		addColumn("TIMESTAMP", res.getString("colTimestamp"), Timestamp.class, true, null);
		addColumn("ACTIVE", res.getString("colActive"), Boolean.class, true, "active");
	}

	@Override
	protected ArrayList mapObjectToRow(Object object) {
		InvoiceJobSchedule s = (InvoiceJobSchedule) object;
		ArrayList row = new ArrayList();
		row.add(s.getID());
		// A missing invoice job, frequency or business unit gives null cells instead of failing,
		// so a partly filled schedule still produces a full row of nineteen cells.
		row.add(s.getInvoiceJob() != null ? s.getInvoiceJob().getCode() : null);
		row.add(s.getInvoiceJob() != null ? s.getInvoiceJob().getDescription() : null);
		row.add(s.getInvoiceFrequency() != null ? s.getInvoiceFrequency().getInvoiceFrequencyNumber() : null);
		row.add(s.getInvoiceFrequency() != null ? s.getInvoiceFrequency().getStringDescription(ABSSettings.getCurrentLanguage()) : null);
		row.add(s.getJobDay());
		row.add(s.getBusinessUnit() != null ? s.getBusinessUnit().getCode() : null);
		row.add(JobDaysComboBox.getDescription(s.getJobDay()));
		row.add(s.getProcessingDate());
		row.add(s.getStatus());
		row.add(s.getStartTimestamp());
		row.add(s.getEndTimestamp());
		row.add(s.isSimulationRun());
		row.add(s.isGenerationRun());
		row.add(getStatusDescription(s.getStatus()));
		row.add(s.getRemark());
		// The user name is fetched through the application server proxy once, when the row is
		// mapped, and is then stored in the row.
		row.add(ProxyAppServer.getInstance().getSysUserName(s.getSystemUserID()));
		row.add(s.getTimestamp());
		row.add(s.isActive());
		return row;
	}

	/** A row is its cell values (an ArrayList, in the order of the declared columns): the grid hands these, not the schedules. */
	@Override
	public Object getObjectAt(int row) {
		// An index that is negative or past the end gives null instead of an exception.
		return row >= 0 && row < dataArray.size() ? dataArray.get(row) : null;
	}

	@Override
	public int getIndexOf(Object object) {
		// a row's cells, or the object that the row was made of
		int index = dataArray.indexOf(object);
		// -1 comes back only when neither dataArray nor objectList holds the object.
		return index >= 0 ? index : objectList.indexOf(object);
	}

	/** The ID of the schedule in the row (column 0), by which its dialog loads it. */
	@Override
	public long getRowID(int row) {
		// A row that is not a list, or whose first cell is not a Long, gives -1; a row starting
		// with 42L gives 42.
		return getObjectAt(row) instanceof ArrayList cells && cells.get(0) instanceof Long id ? id : -1;
	}

	/** Text of a schedule status (1 scheduled, 2 running, 3 done, 4 failed). */
	public String getStatusDescription(int status) {
		// Any status outside 1 to 4, including 0, yields an empty string, so the status
		// description column is blank for unknown statuses.
		switch (status) {
			case 1: return res.getString("statusScheduled");
			case 2: return res.getString("statusRunning");
			case 3: return res.getString("statusDone");
			case 4: return res.getString("statusFailed");
			default: return "";
		}
	}
}
