/*
 * Employee function with a code, description, active flag and a list of EmployeeFunctionAuth
 * entries, which Employee references through setEmployeeFunction. fillDefaultValues marks it
 * active with empty code and description.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

import java.util.List;

public class EmployeeFunction extends PersistentObject {

	public static final String ACTIVE = "ACTIVE";
	public static final String CODE = "CODE";
	public static final String DESCRIPTION = "DESCRIPTION";

	private String code;
	private String description;
	private boolean active;

	/**
	 * Only the setter assigns this, storing the caller's list itself, and the getter hands back
	 * that same list, so changes through either reference are shared; it stays null until set.
	 */
	private List<EmployeeFunctionAuth> employeeFunctionAuthorizations;

	public EmployeeFunction() {
		this(-1);
	}

	public EmployeeFunction(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public List<EmployeeFunctionAuth> getEmployeeFunctionAuthorizations() {
		return employeeFunctionAuthorizations;
	}

	public void setEmployeeFunctionAuthorizations(
			List<EmployeeFunctionAuth> eListAuth) {
		this.employeeFunctionAuthorizations = eListAuth;
	}

	@Override
	public void fillDefaultValues() {
		// A reset function is active by default; the authorization list is not touched here.
		code = "";
		description = "";
		active = true;
	}

	@Override
	public String toString() {
		String toString = "EmployeeFunction: " + ", id=" + this.getID()
				+ ", code= " + this.getCode() + ", description= "
				+ this.getDescription() + ", active= " + this.isActive();
		return toString;
	}

	public PersistentObject makeCopy() {
		// The cast checks at run time that the parent's copy is an EmployeeFunction, throwing
		// ClassCastException otherwise.
		return (EmployeeFunction) super.makeCopy();
	}

}
