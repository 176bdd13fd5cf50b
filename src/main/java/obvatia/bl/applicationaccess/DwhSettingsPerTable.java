package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * Whether a table is loaded into the data warehouse, from which source system, and whether it is a
 * fact table.
 */
public class DwhSettingsPerTable extends PersistentObject implements IPOChild {

	private String tableName;
	private int sourceSystem;
	private boolean isFactYN;
	/**
	 * Only loadYN can be changed here; table name, source system and the fact flag have getters
	 * only.
	 */
	private boolean loadYN;
	private char dbFlag = 'X';

	public String getTableName() {
		return tableName;
	}

	public int getSourceSystem() {
		return sourceSystem;
	}

	public boolean isIsFactYN() {
		return isFactYN;
	}

	public boolean isLoadYN() {
		return loadYN;
	}

	public void setLoadYN(boolean loadYN) {
		this.loadYN = loadYN;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
