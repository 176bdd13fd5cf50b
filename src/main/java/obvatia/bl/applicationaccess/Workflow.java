package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

import java.util.List;

/**
 * A wizard: a sequence of steps (dialogs, texts, URLs, reports) that users of the linked user
 * groups and business units follow from the toolbar.
 */
public class Workflow extends PersistentObjectDesc {

	private String code;
	/**
	 * New workflows start active.
	 */
	private boolean active = true;
	private int displaySequence;
	/**
	 * Read-only here and not derived from workflowSteps, so it can differ from
	 * workflowSteps.size().
	 */
	private int numberOfSteps;
	/**
	 * Read-only here; tested by hasInaccessibleSteps.
	 */
	private String inaccessibleSteps;
	private List<WorkflowStep> workflowSteps;
	private List<BusinessUnitPerWorkflow> businessUnitsPerWorkflow;
	private List<UserGroupPerWorkflow> userGroupsPerWorkflow;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getDisplaySequence() {
		return displaySequence;
	}

	public void setDisplaySequence(int displaySequence) {
		this.displaySequence = displaySequence;
	}

	public int getNumberOfSteps() {
		return numberOfSteps;
	}

	public String getInaccessibleSteps() {
		return inaccessibleSteps;
	}

	public List<WorkflowStep> getWorkflowSteps() {
		return workflowSteps;
	}

	public void setWorkflowSteps(List<WorkflowStep> workflowSteps) {
		this.workflowSteps = workflowSteps;
	}

	public List<BusinessUnitPerWorkflow> getBusinessUnitsPerWorkflow() {
		return businessUnitsPerWorkflow;
	}

	public void setBusinessUnitsPerWorkflow(List<BusinessUnitPerWorkflow> businessUnitsPerWorkflow) {
		this.businessUnitsPerWorkflow = businessUnitsPerWorkflow;
	}

	public List<UserGroupPerWorkflow> getUserGroupsPerWorkflow() {
		return userGroupsPerWorkflow;
	}

	public void setUserGroupsPerWorkflow(List<UserGroupPerWorkflow> userGroupsPerWorkflow) {
		this.userGroupsPerWorkflow = userGroupsPerWorkflow;
	}

	/** Steps the current user may not open (listed by the server) stop the wizard from starting. */
	public boolean hasInaccessibleSteps() {
		// Null, empty and whitespace-only text all count as none, so "  " still lets the wizard
		// start; String.isBlank needs Java 11 or later.
		return inaccessibleSteps != null && !inaccessibleSteps.isBlank();
	}
}
