package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The engine (printer language) a label printer works with.
 */
public class LabelPrintEngine extends PersistentObject {

	/**
	 * Unlike LabelPrinter, the engine has a description but no code.
	 */
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
