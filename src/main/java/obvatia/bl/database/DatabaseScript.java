package obvatia.bl.database;

import obvatia.bl.PersistentObject;

/**
 * A database script that users with the right may run from the client, now or scheduled in a plant
 * process. The reference and comment given at a run are logged with its execution history.
 */
public class DatabaseScript extends PersistentObject {

	/**
	 * A fixed version ID keeps serialized scripts compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	private boolean active;
	/** Where the script is offered, one of the values of DatabaseScriptsTableModel.UsageRBGroup. */
	private int usage;
	private boolean executionHistory;
	private String reference;
	private String comment;

	public DatabaseScript() {
		this(-1);
	}

	public DatabaseScript(long id) {
		super(id);
		// Both constructors end here, so every new script starts active, with empty code and
		// description and no history logging.
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		code = "";
		description = "";
		active = true;
		usage = 0;
		executionHistory = false;
		reference = null;
		comment = null;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getUsage() {
		return usage;
	}

	public void setUsage(int usage) {
		this.usage = usage;
	}

	/** Whether each run is logged, with a reference and comment asked from the user. */
	public boolean isExecutionHistory() {
		return executionHistory;
	}

	public void setExecutionHistory(boolean executionHistory) {
		this.executionHistory = executionHistory;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
