package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A page of touch screen buttons. */
public class TouchScreenPage extends PersistentObject {

	private String applicationCode;

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}
}
