/*
 * Carries one audit-trail record as sixteen String fields that have getters only. No constructor
 * or setter is declared, so every field stays null unless assigned by means outside the declared
 * methods, and the record cannot be changed through this class.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * One change recorded by the audit trail of a table: the row, the column with its old and new
 * value, and who made it where.
 */
public class ViewTableListDetails extends PersistentObject {

	private String tablename;
	private String uniqueKey;
	private String action;
	private String columnName;
	private String oldValue;
	/**
	 * Keeps the underscore in its name, and getNew_value matches it, so a rename must cover both.
	 */
	private String new_value;
	private String businessUnitCode;
	private String businessUnitDesc;
	private String sysuser;
	private String workStation;
	/**
	 * extraField1 to extraField6 are spare Strings; this class gives them no meaning.
	 */
	private String extraField1;
	private String extraField2;
	private String extraField3;
	private String extraField4;
	private String extraField5;
	private String extraField6;

	public String getTablename() {
		return tablename;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public String getAction() {
		return action;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getOldValue() {
		return oldValue;
	}

	public String getNew_value() {
		return new_value;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public String getBusinessUnitDesc() {
		return businessUnitDesc;
	}

	public String getSysuser() {
		return sysuser;
	}

	public String getWorkStation() {
		return workStation;
	}

	public String getExtraField1() {
		return extraField1;
	}

	public String getExtraField2() {
		return extraField2;
	}

	public String getExtraField3() {
		return extraField3;
	}

	public String getExtraField4() {
		return extraField4;
	}

	public String getExtraField5() {
		return extraField5;
	}

	public String getExtraField6() {
		return extraField6;
	}
}
