/*
 * Pairs an id with a description, both given at construction. Only the description can be changed
 * later, and there is no no-argument constructor.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Day on which an invoice job runs. */
public class JobDay extends PersistentObject {

	private String description;

	public JobDay(long id, String description) {
		super(id);
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
