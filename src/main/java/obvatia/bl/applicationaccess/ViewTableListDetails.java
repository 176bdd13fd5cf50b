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
	private String new_value;
	private String businessUnitCode;
	private String businessUnitDesc;
	private String sysuser;
	private String workStation;
	private String extraField1;
	private String extraField2;
	private String extraField3;
	private String extraField4;
	private String extraField5;
	private String extraField6;

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNew_value() {
		return new_value;
	}

	public void setNew_value(String new_value) {
		this.new_value = new_value;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public void setBusinessUnitCode(String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

	public String getBusinessUnitDesc() {
		return businessUnitDesc;
	}

	public void setBusinessUnitDesc(String businessUnitDesc) {
		this.businessUnitDesc = businessUnitDesc;
	}

	public String getSysuser() {
		return sysuser;
	}

	public void setSysuser(String sysuser) {
		this.sysuser = sysuser;
	}

	public String getWorkStation() {
		return workStation;
	}

	public void setWorkStation(String workStation) {
		this.workStation = workStation;
	}

	public String getExtraField1() {
		return extraField1;
	}

	public void setExtraField1(String extraField1) {
		this.extraField1 = extraField1;
	}

	public String getExtraField2() {
		return extraField2;
	}

	public void setExtraField2(String extraField2) {
		this.extraField2 = extraField2;
	}

	public String getExtraField3() {
		return extraField3;
	}

	public void setExtraField3(String extraField3) {
		this.extraField3 = extraField3;
	}

	public String getExtraField4() {
		return extraField4;
	}

	public void setExtraField4(String extraField4) {
		this.extraField4 = extraField4;
	}

	public String getExtraField5() {
		return extraField5;
	}

	public void setExtraField5(String extraField5) {
		this.extraField5 = extraField5;
	}

	public String getExtraField6() {
		return extraField6;
	}

	public void setExtraField6(String extraField6) {
		this.extraField6 = extraField6;
	}
}
