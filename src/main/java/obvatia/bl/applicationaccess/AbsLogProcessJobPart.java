package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * A sub-process within the log of a job, with its log lines.
 */
public class AbsLogProcessJobPart extends PersistentObject {

	private AbsLogProcessJob absLogProcessJob;
	private String processName;
	/**
	 * Nothing in this class sets the list, so it is null unless filled when the part is loaded.
	 */
	private List<AbsLogProcessJobLine> allAbsLogProcessJobLines;

	/**
	 * Sets only the ID; every other field stays unset.
	 */
	public AbsLogProcessJobPart(long id) {
		super(id);
	}

	public AbsLogProcessJob getAbsLogProcessJob() {
		return absLogProcessJob;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public List<AbsLogProcessJobLine> getAllAbsLogProcessJobLines() {
		return allAbsLogProcessJobLines;
	}

	/** What the sub-process lists are ordered by. */
	public enum SubProcessLogName {
		/**
		 * One constant for each kind of job whose sub-processes are listed.
		 */
		DIALOG, PROCESS, MOBILEDEVICE, ROUTECONTROL
	}
}
