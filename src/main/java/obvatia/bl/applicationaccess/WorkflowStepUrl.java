package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The web address that a URL step of a workflow opens.
 */
public class WorkflowStepUrl extends PersistentObject {

	/**
	 * Read-only: this class has no setter, and the text is not checked to be a valid URL here.
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
