package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

/**
 * The text shown by a text step of a workflow, in one language.
 */
public class WorkflowStepText extends PersistentObject implements IPOChild {

	private Language language;
	/**
	 * Read-only: only a getter exists for the text.
	 */
	private String text;
	/**
	 * Every instance starts with 'X'; only setDbFlag changes it.
	 */
	private char dbFlag = 'X';

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public String getText() {
		return text;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
