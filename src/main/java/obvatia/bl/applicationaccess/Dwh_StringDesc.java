/*
 * Holds one translated text for a coded value of a data warehouse dimension, as a child record
 * with its own flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * The translation of a coded value in a data warehouse dimension.
 */
public class Dwh_StringDesc extends PersistentObject implements IPOChild {

	/**
	 * Table and column locate the value and have only getters; the factory description and the
	 * string description are two separate texts, each with a setter.
	 */
	private String dimension_table;
	private String dimension_column;
	private String factorydescription;
	private String stringDesc;
	private char dbFlag = 'X';

	public String getDimension_table() {
		return dimension_table;
	}

	public String getDimension_column() {
		return dimension_column;
	}

	public String getFactorydescription() {
		return factorydescription;
	}

	public void setFactorydescription(String factorydescription) {
		this.factorydescription = factorydescription;
	}

	public String getStringDesc() {
		return stringDesc;
	}

	public void setStringDesc(String stringDesc) {
		this.stringDesc = stringDesc;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
