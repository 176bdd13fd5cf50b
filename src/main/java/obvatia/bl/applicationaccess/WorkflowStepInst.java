/*
 * Ties a workflow step instruction to one Language and carries a char flag, both replaced through
 * plain setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

/**
 * The instruction of a workflow step in one language.
 */
public class WorkflowStepInst extends PersistentObject implements IPOChild {

	private Language language;
	/**
	 * Starts as 'X' for every new instance until setDbFlag overwrites it.
	 */
	private char dbFlag = 'X';

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
