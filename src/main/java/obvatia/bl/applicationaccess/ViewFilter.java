/*
 * Holds one filter condition as a grid column, an int operator and a String value, plus a char
 * flag; each is replaced through its setter without validation or any check against the others.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A filter of a grid view: a column, an operator and the value compared with.
 */
public class ViewFilter extends PersistentObject implements IPOChild {

	private GridColumn gridColumn;
	/**
	 * A raw int that defaults to 0; no allowed range is enforced in this class.
	 */
	private int operator;
	private String value;
	private char dbFlag = 'X';

	public GridColumn getGridColumn() {
		return gridColumn;
	}

	public void setGridColumn(GridColumn gridColumn) {
		this.gridColumn = gridColumn;
	}

	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
