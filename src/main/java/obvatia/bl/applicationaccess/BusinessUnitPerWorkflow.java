package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.BusinessUnit;

/**
 * A business unit in which a workflow is offered.
 */
public class BusinessUnitPerWorkflow extends BusinessUnit implements IPOChild {

	private char dbFlag = 'X';

	/**
	 * Only an id constructor is declared, so every instance must be given an id.
	 */
	public BusinessUnitPerWorkflow(long id) {
		super(id);
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
