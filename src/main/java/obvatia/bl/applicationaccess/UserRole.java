/*
 * Holds one user role as a persistent record. The record carries a code, a description, active and
 * MFA flags, an owning role group, a remark, creation and audit stamps, and the screen-template
 * links granted to the role. A new instance starts active and MFA-required, with a placeholder
 * RoleGroup and an empty template list. makeCopy builds a new role and deep-copies each template
 * link, pointing each copy back at the new role. Custom serialization sends the two transient
 * timestamps as longs after the default fields.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class UserRole extends PersistentObject {
	public static final String ACTIVE = "ACTIVE";
	public static final String ROLEGROUPID = "ROLEGROUP_ID";
	public static final String SYSUSER = "SYSUSER";
	public static final String TIMESTAMP = "TIMESTAMP";
	
	private String code;
	private String description;
	private boolean active;
	/**
	 * Starts as a new RoleGroup from fillDefaultValues, so a fresh role carries no null group
	 * until a setter puts one there.
	 */
	private RoleGroup roleGroup;
	private String remark;
	private boolean mfaRequired;
	
	private long creationSystemUserID;
	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it as a long
	 * instead.
	 */
	private transient Timestamp creationTimestamp;
	private long auditSystemUserID;
	private transient Timestamp auditTimestamp;

	/**
	 * setAllUserRoleTemplates stores the given list reference itself, so a null passed in is kept
	 * and makeCopy then copies no templates.
	 */
	private List<UserRoleTemplate> templates;
	
	public UserRole() {
		this(-1L);
	}

	public UserRole(long id) {
		super(id);
		fillDefaultValues();
	}

	public void fillDefaultValues() {
		active = true;
		roleGroup = new RoleGroup();
		templates = new ArrayList<UserRoleTemplate>();
		mfaRequired = true;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public RoleGroup getRoleGroup() {
		return roleGroup;
	}

	public void setRoleGroup(RoleGroup roleGroup) {
		this.roleGroup = roleGroup;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isMfaRequired() {
		return mfaRequired;
	}

	public void setMfaRequired(boolean mfaRequired) {
		this.mfaRequired = mfaRequired;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public void setCreationSystemUserID(long creationSystemUserID) {
		this.creationSystemUserID = creationSystemUserID;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public long getAuditSystemUserID() {
		return auditSystemUserID;
	}

	public void setAuditSystemUserID(long auditSystemUserID) {
		this.auditSystemUserID = auditSystemUserID;
	}

	public Timestamp getAuditTimestamp() {
		return auditTimestamp;
	}

	public void setAuditTimestamp(Timestamp auditTimestamp) {
		this.auditTimestamp = auditTimestamp;
	}
	
	public void setAllUserRoleTemplates(List<UserRoleTemplate> templates) {
		this.templates = templates;
	}
	
	public List<UserRoleTemplate> getAllUserRoleTemplates() {
		return templates;
	}
	
	public PersistentObject makeCopy() {
		// The copy gets the default constructor's id and its own empty template list, and it
		// shares this role's RoleGroup object by reference rather than cloning it.
		UserRole userRole = new UserRole();
		userRole.setActive(active);
		userRole.setDescription(description);
		userRole.setRoleGroup(roleGroup);
		userRole.setMfaRequired(mfaRequired);
		if (templates != null) {
			for (UserRoleTemplate template: templates) {
				// Each template copy still points at this role, so it is re-parented to the new
				// role before being added; a role with two templates yields a copy with two new
				// links, each flagged 'I' by UserRoleTemplate.makeCopy.
				UserRoleTemplate userRoleTemplate = (UserRoleTemplate) template.makeCopy();
				userRoleTemplate.setUserRole(userRole);
				userRole.templates.add(userRoleTemplate);
			}
		}
		return userRole;
	}
	
	public String toString() {
		return "userRole_ID = " + getID() + ", code = " + code 
				+ ", description = " + description + " + active = " + active;
	}

	private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
		s.defaultWriteObject();
		// Creation is written before audit because readObject reads the two longs back by
		// position.
		s.writeLong(ABSDateUtils.fromTimestampToLong(creationTimestamp));
		s.writeLong(ABSDateUtils.fromTimestampToLong(auditTimestamp));
	}
	
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
		s.defaultReadObject();
		creationTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
		auditTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
	}
}
