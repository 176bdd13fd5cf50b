/*
 * Shows and edits one system user record as a tabbed Swing form: login and password, user group,
 * language, permissions, login history, active dates, REST resources, user roles and
 * module-dependent app defaults. jbInit reads the module flags and system settings once, and those
 * flags decide which widgets and tabs exist at all. Later methods repeat the same flag checks so
 * they never touch a widget that was not built. mapObjectToScreen fills the widgets from a
 * SysUserProfile, and mapScreenToObject writes them back. create and store then send the profile
 * to the application access manager, while validateObject checks the password and dates. Selecting
 * a user group reloads the inherited access rights and roles.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.BIUserAccess;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.SystemUserAppDefaults;
import obvatia.bl.applicationaccess.SystemUserRole;
import obvatia.bl.applicationaccess.UserAccessRightsList;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.PlantDepartment;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.LanguageComboBox;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.forms.plant.PlantDepartmentComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPasswordField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSEncryption;
import obvatia.util.ABSEncryptionFactory;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Form panel for a SysUserProfile; the inherited framework drives jbInit, load, the two mapping
 * methods, validateObject, and create or store, depending on the mode returned by getMode().
 */
public class JSystemUser extends JABSPresentationObject {

    /**
     * Resource bundle for all labels and messages; jbInit loads it first because every later
     * widget and dialog text reads from it.
     */
    private transient ABSResourceBundle res;
    protected javax.swing.JLabel lblFullName;
    protected JABSStringTextField txtFullName;
    protected javax.swing.JLabel lblLoginName;
    protected JABSStringTextField txtLoginName;
    protected javax.swing.JLabel lblDomainUserName;
    protected JABSStringTextField txtDomainUserName;
    protected javax.swing.JLabel lblLastLogin;
    protected JABSRedisplayDate rdLastLogin;
    protected javax.swing.JLabel lblRemark;
    protected JABSStringTextField txtRemark;
    protected javax.swing.JLabel lblPassword;
    protected JABSPasswordField txtPassword;
    protected javax.swing.JLabel lblRetypePassword;
    protected JABSPasswordField txtRetypePassword;
    protected javax.swing.JLabel lblUserGroup;
    /**
     * Selecting an item here fires the listener built in jbInit, which can replace the contents of
     * the access-rights and user-role tables.
     */
    protected UserGroupComboBox cmbUserGroup;
    protected javax.swing.JLabel lblLanguage;
    protected LanguageComboBox cmbLanguage;
    /**
     * In mode 2, unchecking this box asks whether the edited user's contacts should be reassigned.
     */
    protected JABSCheckBox cbActive;
    protected JABSCheckBox cbSysadmin;
    protected JABSFaddingLabel titleElectronicPayment;
    protected JABSCheckBox cbCreditCardInfo;
    protected JABSCheckBox cbACHAuthorised;
    protected JABSFaddingLabel titleContactManager;
    protected JABSCheckBox cbContactManagerFullRights;
    protected JABSCheckBox cbShowContactAtLogin;
    protected JABSFaddingLabel titleMiscellaneuos;
    protected JABSCheckBox cbEmployee;
    /**
     * Only enabled while cbEmployee is checked; mapScreenToObject stores its employee only if both
     * the box is checked and the field is filled.
     */
    private JABSEmployeeSearchField srfEmployee;
    protected JABSCheckBox cbAuthorizeWeightOverride;
    protected JABSFaddingLabel titleSystemAdm;
    protected JABSCheckBox cbAuthorizeDebugOnServer;
    protected JABSCheckBox cbMayRunDBScripts;
    protected JABSCheckBox cbManageLicenses;
    protected JABSFaddingLabel titleStockRoomAuthorizations;
    protected JABSCheckBox cbAuthorizeStockroomWO;
    protected JABSCheckBox cbAuthorizeStockroomMO;
    protected JABSCheckBox cbAuthorizeWO;
    protected JABSCheckBox cbAuthorizeSN;
    protected JABSCheckBox cbAuthorizePriorityWO;
    protected JABSCheckBox cbAuthorizeUndoReception;
    /**
     * Guards the three radio buttons in btnGroupOOSAllowed; toggling it runs actionCbOOSAllowed.
     */
    protected JABSCheckBox cbOOSAllowed;
    protected JLabel lblAllow;
    protected ABSRBBtnGroup btnGroupOOSAllowed;
    protected JABSCheckBox cbAuthorizePurchaseRequisitionOtherUser;
    /**
     * Read but not assigned in this class; the annotation ties it to the business intelligence
     * module, and it decides whether cbBIUser and btnBIAccessRights are created.
     */
    @LicenseModuleAvailable(module = ABSModules.BUSINESSINTELLIGENCE)
    private boolean hasBusinessInteligence;
    /**
     * Read but not assigned in this class; the annotation ties it to the user roles module, and it
     * gates the role tab and the role list written to the profile.
     */
    @LicenseModuleAvailable(module = ABSModules.USERROLES)
    private boolean hasUserRoles;
    protected JABSCheckBox cbBIUser;
    protected JABSButton btnBIAccessRights;
    /**
     * Last BI access dialog that was opened; it is disposed before a new one is shown and asked to
     * close in canCloseChildDialogs.
     */
    protected BIUserAccessDialog biAccessRightsDialog;
    protected boolean hasContactManager;
    protected boolean hasCreditCardInterface;
    protected boolean hasCentralStock;
    protected boolean hasContainerShippingScan;
    /**
     * Set in jbInit; when false, accessRightsListTable is never constructed, so every use of that
     * table sits behind this flag.
     */
    protected boolean hasACCESSRIGHTS;
    protected boolean hasPSPOOS;
    protected boolean hasPriceRatification;
    protected boolean hasAdvancedPurchasing;
    protected boolean hasPackingAssistantAndroid;
    protected boolean hasLinen;
    protected boolean hasLDAP;
    protected boolean hasACHAutoPayment;
    protected boolean hasCreditCardChargeSchedule;

    // system settings
    private boolean ssDefPasswordExpDefault;
    /**
     * Default expiry in days from the DEFPASSWORDEXPIRATION setting; it is loaded into the spinner
     * only in mode 1.
     */
    private short ssDefPasswordExp;
    /**
     * When false, cbPrintParkedSheet is shown disabled.
     */
    private boolean ssPAAllowParkedPackNote;
    /**
     * Default for cbPrintParkedSheet, used when the user has no SystemUserAppDefaults yet.
     */
    private boolean ssPAPrintParkedSheet;
    /**
     * Not assigned in this class; jbInit creates cbTwoFactorAuth only when this value equals 1,
     * which is why every use of that checkbox is null-checked.
     */
    @SystemSettingValue(settingCode = "MULTIFACTORAUTHENTICATION")
    protected int ssMULTIFACTORAUTHENTICATION;
    //components
    private javax.swing.JPanel tabPriceRatification;
    private javax.swing.JPanel tabAppDefaults;
    /**
     * Enabled only while checked, so an administrator can clear a lockout but cannot set one from
     * here.
     */
    private JABSCheckBox cbLockedOut;
    private JABSCheckBox cbLoggedIn;
    private JABSCheckBox cbUserNeedChangePassword;
    private JABSCheckBox cbTwoFactorAuth;
    private JABSFaddingLabel titlePackingAssistant;
    private JABSCheckBox cbLeftHandOperation;
    private JABSCheckBox cbShowPiecesNotBundles;
    private JABSCheckBox cbPrintParkedSheet;
    private JLabel lblDefaultPlantDepartment;
    protected PlantDepartmentComboBox cmbDefaultPlantDepartment;
    private JLabel lblOperationMode;
    private ABSRBBtnGroup btnGroupOperationMode;
    private JABSSpinField spExpiresEvery;
    private JABSRedisplayDate txtLastInvalidLogin;
    private JABSRedisplayDate txtPasswordChanged;
    private JABSRedisplayField txtOnAppServer;
    private JABSRedisplayField txtOnWorkstation;
    private JABSRedisplayField txtInvalidLogins;
    //variables
    String oldPwd, tempRetype;
    /**
     * Set from outside through setSaving; while true, the retype field's focus-lost check shows no
     * message, so saving does not raise a spurious prompt.
     */
    boolean dialogIsSaving;
    /**
     * Contact reassignment window opened from actionActiveDeselected; actionDestroy disposes it.
     */
    private ReassignContactsForm reassignForm;
    private AccessRightsListTable accessRightsListTable;
    private JABSFaddingLabel titlePriceRatification;
    private ABSRBBtnGroup btnGroupPriceRatification;
    private boolean hasBulkPackingAssistant;
    /**
     * Evaluated once per instance when it is constructed; it only controls whether cbACHAuthorised
     * is enabled in mapObjectToScreen.
     */
    private boolean isCreditCardConnect = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITCARDGATEWAY") == 3;
    private RestResourcesPerSystemUserTable restResourcesTable;
    private SystemUserRoleTable userRolesTable;
    private JABSDateField dfDateActive;
    private JABSDateField dfDateInactive;

    /**
     * Starts with an empty SysUserProfile as the current object, so the mapping methods always
     * receive a profile even before any record is loaded.
     */
    public JSystemUser(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new SysUserProfile());
    }

    @Override
    public void create() throws Exception {
        try {
            PersistentObject po = getCurrentObject();
            SysUserProfile systemUser = (SysUserProfile) po;
            // Records the logged-in user as the updater before the profile is sent to the server.
            systemUser.setUpdatedBySystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
            // Clears the client cache of system users before the insert, so later lookups reread
            // the list from the server.
            ProxyAppServer.getInstance().resetSysUsersCache();
            // The server returns the new primary key, which is written back into the same object
            // so that later saves or child records can use it.
            po.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).addSystemUser(po));
        } catch (UniqueConstrainedException uniqueC) {
            showUniqueErrorMessage();
            throw uniqueC;
        }
    }

    /**
     * Chooses between two duplicate-user messages based on hasLDAP; the LDAP variant uses the
     * message key that names the domain user.
     */
    private void showUniqueErrorMessage() {
        if (hasLDAP) {
            JOptionPane.showMessageDialog(this, res.getString("msgDuplicateSystemUserWithDomaninName"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, res.getString("msgDuplicateSystemUser"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public PersistentObject load(long id) throws Exception {
        // Keeps the loaded password text in oldPwd; mapScreenToObject compares the field against
        // it to decide whether to rehash and reset the lockout counters.
        SysUserProfile obj = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(id, SysUserProfile.class);
        oldPwd = obj.getPassword();
        return obj;
    }

    @Override
    public void store() throws Exception {
        try {
            SysUserProfile po = (SysUserProfile) getCurrentObject();
            po.setUpdatedBySystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
            ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updateSystemUser(po);
            // When the edited record is the logged-in user, the cached profile is refreshed and
            // the main frame's user caption is updated to the new full name.
            if (po.getID() == ProxyAppServer.getInstance().getSysUserProfile().getID()) {
                ProxyAppServer.getInstance().refreshCachedSysUserProfile();
                MainFrame.getInstance().actionRefreshUserText(po.getFullName());
            }
        } catch (UniqueConstrainedException uniqueC) {
            showUniqueErrorMessage();
            throw uniqueC;
        }
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // A null object is ignored, so nothing else in this method has to guard against it.
        if (po == null) {
            return;
        }
        SysUserProfile systemUser = (SysUserProfile) po;
        systemUser.setFullName(txtFullName.getText());
        systemUser.setName(txtLoginName.getText());
        systemUser.setDomainUser(txtDomainUserName.getText());
        // The raw field text is stored first; when pwdChanged is true it is replaced below by a
        // hashed or plain value, depending on the mode.
        systemUser.setPassword(txtPassword.getText());
        // True when exactly one of the new text and oldPwd is null, or when both are set and
        // differ. For example, if oldPwd is null and the field holds abc, the result is true; if
        // the field still holds the loaded value, the result is false and the stored password is
        // kept as loaded.
        boolean pwdChanged = (systemUser.getPassword() == null && oldPwd != null)
                || (systemUser.getPassword() != null && oldPwd == null)
                || (systemUser.getPassword() != null && oldPwd != null && !systemUser.getPassword().equals(oldPwd));
        systemUser.setUserGroup((UserGroup) cmbUserGroup.getSelectedItem());
        systemUser.setLanguage((Language) cmbLanguage.getSelectedItem());
        systemUser.setRemark(txtRemark.getText());
        systemUser.setActive(cbActive.isSelected());
        systemUser.setSysadmin(cbSysadmin.isSelected());
        systemUser.setContactManagerFullRights(cbContactManagerFullRights.isSelected());
        systemUser.setShowContactAtLogin(cbShowContactAtLogin.isSelected());
        systemUser.setCreditCardAuthorised(cbCreditCardInfo.isSelected());
        systemUser.setAchInfoAccessAllowed(cbACHAuthorised.isSelected());
        systemUser.setChangePasswordNexLogin(cbUserNeedChangePassword.isSelected());

        // cbTwoFactorAuth exists only when the multifactor setting enabled it in jbInit; otherwise
        // the profile's flag is left as it was.
        if (cbTwoFactorAuth != null) {
            systemUser.setTwoFactorAuthentication(cbTwoFactorAuth.isSelected());
        }
        systemUser.setPasswordExpires((short) spExpiresEvery.getIntValue());
        systemUser.setLockedOut(cbLockedOut.isSelected());
        // A checked box keeps the profile's current logged-in value unchanged; an unchecked box
        // sets it to 0. Because the box can only be unchecked here, this is how an administrator
        // clears a logged-in state.
        systemUser.setLoggedIn(cbLoggedIn.isSelected()? systemUser.getLoggedIn() : 0);
        // The counter field is filled by mapObjectToScreen with String.valueOf of a short, so it
        // parses back to the same number unless the password change below resets it to 0.
        systemUser.setIncorrectLoginsSincePwChange(Short.parseShort(txtInvalidLogins.getText()));
        if (pwdChanged) {
            // In every mode except 1, 6 and 4, the new password is passed through the
            // PBKDF2SHA256B64 encryption from the factory together with the user ID, and the
            // algorithm name is saved next to it. In modes 1, 6 and 4 the plain field text is
            // kept.
            if (getMode() != 1 && getMode() != 6 && getMode() != 4) {
                ABSEncryption absEncryption = new ABSEncryptionFactory().getABSEncryption("PBKDF2SHA256B64");
                // An empty password field is replaced by a fixed placeholder literal before it is
                // encrypted, so encrypt always receives non-empty text.
                systemUser.setPassword(absEncryption.encrypt((!"".equals(txtPassword.getText())) ? txtPassword.getText() : "EMPTY", systemUser.getID()));
                systemUser.setPasswordEncryption("PBKDF2SHA256B64");
            } else {
                systemUser.setPassword(txtPassword.getText());
            }
            // Any password change also stamps the change time, clears the lockout and resets the
            // failed-login count, and these override the checkbox and counter values mapped just
            // above.
            systemUser.setPasswordChangeTimeStamp(new java.sql.Timestamp(System.currentTimeMillis()));
            systemUser.setLockedOut(false);
            systemUser.setIncorrectLoginsSincePwChange((short) 0);
        }
        if (cbEmployee.isSelected() && srfEmployee.isFilled()) {
            systemUser.setEmployee(srfEmployee.getSelectedEmployee());
        } else {
            systemUser.setEmployee(null);
        }
        // The four stockroom checkboxes exist only when the central stock module is present, so
        // without that module the profile keeps its loaded values.
        if (hasCentralStock) {
            systemUser.setMayChangeStockroomForWO(cbAuthorizeStockroomWO.isSelected());
            systemUser.setMayChangeStockroomForMO(cbAuthorizeStockroomMO.isSelected());
            systemUser.setMayChangeDeliveryWO(cbAuthorizeWO.isSelected());
            systemUser.setMayChangeDeliverySN(cbAuthorizeSN.isSelected());
        }
        systemUser.setMayChangePriorityForWO(cbAuthorizePriorityWO.isSelected());
        // Without the container shipping scan module, the weight override is forced to the
        // not-applicable value, whatever was stored before.
        if (hasContainerShippingScan) {
            systemUser.setWeightOverride(cbAuthorizeWeightOverride.isSelected() ? SysUserProfile.WEIGHT_OVERRIDE_AUTHORIZED_TO_APPROVE : SysUserProfile.WEIGHT_OVERRIDE_NOT_APPLICABLE);
        } else {
            systemUser.setWeightOverride(SysUserProfile.WEIGHT_OVERRIDE_NOT_APPLICABLE);
        }
        systemUser.setMayUndoStockReception(cbAuthorizeUndoReception.isSelected());
        systemUser.setMayDebugAndMaintainServer(cbAuthorizeDebugOnServer.isSelected());
        systemUser.setMayRunDBScripts(cbMayRunDBScripts.isSelected());
        systemUser.setManageLicenses(cbManageLicenses.isSelected());
        
        // An unchecked box maps to the not-authorized constant; otherwise the selected radio value
        // is stored, mirroring how mapObjectToScreen derives the checkbox from a value greater
        // than that constant.
        if (cbOOSAllowed.isSelected()) {
            systemUser.setOosAllowed(btnGroupOOSAllowed.getSelectedValue());
        } else {
            systemUser.setOosAllowed(SysUserProfile.OOSALLOWED_NOT_AUTHORIZED);
        }
        
        systemUser.setOverridePreqOtherUsers(cbAuthorizePurchaseRequisitionOtherUser.isSelected() ? SysUserProfile.OVERRIDEPREQOTHERUSERS_AUTHORIZED : SysUserProfile.OVERRIDEPREQOTHERUSERS_NOT_AUTHORIZED);
        if (hasACCESSRIGHTS) {
            Iterator<UserAccessRightsList> it = accessRightsListTable.getTableModel().getDataArray().iterator();
            while (it.hasNext()) {
                UserAccessRightsList obj = it.next();
                obj.setSystemUser(systemUser);
                obj.setDbFlag('I');
            }
            systemUser.setGeneralAccessRightsList(accessRightsListTable.getTableModel().getDataArray());
        }
        if (hasPriceRatification) {
            systemUser.setRatificationAuthorization(btnGroupPriceRatification.getSelectedValue());
        }
        // App defaults are created on demand by getSystemUserAppDefaults, and each setting is
        // written only when the module that built its widget is present, matching the creation
        // rules in jbInit.
        if(hasLinen || hasPackingAssistantAndroid || hasBulkPackingAssistant) {
            SystemUserAppDefaults systemUserAppDefaults = getSystemUserAppDefaults(systemUser);
            if(hasPackingAssistantAndroid||hasBulkPackingAssistant) {
                systemUserAppDefaults.setLeftHandOperation(cbLeftHandOperation.isSelected());
            }
            if(hasLinen || hasPackingAssistantAndroid) {
                systemUserAppDefaults.setPrintParkedSheet(cbPrintParkedSheet.isSelected());
            }
            if(hasPackingAssistantAndroid) {
                systemUserAppDefaults.setPiecesNotBundles(cbShowPiecesNotBundles.isSelected());
                systemUserAppDefaults.setDefaultPlantDepartment((PlantDepartment) cmbDefaultPlantDepartment.getSelectedItem());
                systemUserAppDefaults.setPaMode(btnGroupOperationMode.getSelectedValue());
            }
        }
        if (hasBusinessInteligence) {
            systemUser.setExistBIUserAccessRecords(cbBIUser.isSelected());
        }
        // True when the login name equals the name of any ALWAYS_ACTIVE_SYS enum constant; such
        // users get the minimum active date and maximum inactive date whatever the date fields
        // hold.
        boolean isSysUser = Stream.of(SysUserProfile.ALWAYS_ACTIVE_SYS.values()).anyMatch(v -> systemUser.getName().equals(v.name()));
        // An empty active-date field is stored as the minimum date, which mapObjectToScreen shows
        // as empty again, so a blank field round-trips.
        if (dfDateActive.getDate() != null&&!isSysUser) {
            systemUser.setDateActive(dfDateActive.getSQLDate());
        }else
            systemUser.setDateActive(ABSDateUtils.getABSMinDate());
        systemUser.setDateInactive(isSysUser?ABSDateUtils.getABSMaxDate():dfDateInactive.getSQLDate());
    
        // The REST resources table contents are always copied to the profile, unlike the role list
        // below, which depends on hasUserRoles.
        systemUser.setRestResources(restResourcesTable.getTableModel().getDataArray());
        
        if(hasUserRoles) {
           systemUser.setUserRoles(userRolesTable.getTableModel().getDataArray());
        }
    }

    /**
     * Returns the profile's existing app defaults, or attaches a new one keyed by the profile ID,
     * so the callers can set fields without a null check.
     */
    private SystemUserAppDefaults getSystemUserAppDefaults(SysUserProfile systemUser) {
        SystemUserAppDefaults systemUserAppDefaults = systemUser.getSystemUserAppDefaults();
        if(systemUserAppDefaults == null) {
            systemUserAppDefaults = new SystemUserAppDefaults(systemUser.getID());
            systemUser.setSystemUserAppDefaults(systemUserAppDefaults);
        }
        return systemUserAppDefaults;
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        SysUserProfile systemUser = (SysUserProfile) po;
        // Whether getAccessLevel returns 0; several enablement rules below depend on it.
        boolean fullAccess = getAccessLevel() == 0;
        // In mode 4, the login history, lock state, counters and password are cleared on the
        // object before it is shown, so the form starts with no history and an empty password.
        // oldPwd still holds the loaded value, so the empty field counts as a change when mapped
        // back.
        if (getMode() == 4) {
            systemUser.setLastIncorrectLoginTimeStamp(null);
            systemUser.setLastLoginAppServer(null);
            systemUser.setLastLoginWorkStation(null);
            systemUser.setLoggedIn(0);
            systemUser.setLastLoginTimeStamp(null);
            systemUser.setLockedOut(false);
            systemUser.setIncorrectLoginsSincePwChange((short) 0);
            systemUser.setPasswordChangeTimeStamp(null);
            systemUser.setPassword("");
        }
        txtFullName.setText(systemUser.getFullName());
        txtLoginName.setText(systemUser.getName());
        txtDomainUserName.setText(systemUser.getDomainUser());
        txtPassword.setText(systemUser.getPassword());
        // Both password fields get the same text, so the equality check in validateObject passes
        // until the user edits one of them.
        txtRetypePassword.setText(systemUser.getPassword());
        // Resetting these makes the retype field's focus listener reinitialise on its next focus,
        // and re-enables its check after a save.
        tempRetype = null;
        dialogIsSaving = false;
        // Setting the group fires the combo's item listener, which reloads the group's default
        // access rights and inherited roles; the user's own lists are loaded later in this method
        // and replace them.
        cmbUserGroup.setSelectedItem(systemUser.getUserGroup());
        cmbLanguage.setSelectedItem(systemUser.getLanguage());
        txtRemark.setText(systemUser.getRemark());
        cbActive.setSelected(systemUser.isActive());
        cbSysadmin.setSelected(systemUser.isSysadmin());
        cbContactManagerFullRights.setSelected(systemUser.isContactManagerFullRights());
        cbShowContactAtLogin.setSelected(systemUser.isShowContactAtLogin());
        cbCreditCardInfo.setSelected(systemUser.isCreditCardAuthorised());
        cbACHAuthorised.setEnabled(isCreditCardConnect);
        cbACHAuthorised.setSelected(systemUser.isAchInfoAccessAllowed());
        // Runs after the contact-manager boxes are set because it may hide them and clear the
        // full-rights box when the group has no active contact manager.
        actionUserGroupChanged();
        cbMayRunDBScripts.setSelected(systemUser.isMayRunDBScripts());
        cbManageLicenses.setSelected(systemUser.isManageLicenses());
        if (hasPSPOOS) {
            // This can fire the checkbox listener, which selects the both option; the next line
            // then sets the radio group to the stored value, so the stored value wins.
            cbOOSAllowed.setSelected(systemUser.getOosAllowed() > SysUserProfile.OOSALLOWED_NOT_AUTHORIZED);
            btnGroupOOSAllowed.setSelectedValue(systemUser.getOosAllowed());
        }

        if (hasAdvancedPurchasing) {
            cbAuthorizePurchaseRequisitionOtherUser.setSelected(systemUser.getOverridePreqOtherUsers() == SysUserProfile.OVERRIDEPREQOTHERUSERS_AUTHORIZED);
        }
        UserGroup userGroup = null;
        // The user group shown in the parent dialog's SystemUserTable, if any, preselects and
        // locks the group for a record added in mode 1.
        if (getParentDataEntryForm() != null && ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel() != null) {
            userGroup = ((SystemUserTable) ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel()).getSystemUserGroup();
        }
        try {
            srfEmployee.clearField();
            // In mode 1, the group comes from the parent table and is editable only when no group
            // was supplied; the DB-scripts box is checked, overriding the value mapped above. In
            // other modes, the employee controls are set only when fullAccess is true.
            if (getMode() == 1) {
                cmbUserGroup.setSelectedItem(userGroup);
                cmbUserGroup.setEnabled(userGroup == null);
                cbMayRunDBScripts.setSelected(true);
            } else {
                if (fullAccess) {
                    cmbUserGroup.setEnabled(true);
                    if (systemUser.getEmployee() == null) {
                        // The employee checkbox stays disabled in mode 3; selecting it fires
                        // actionCbEmployee, which enables the search field under the same rule.
                        cbEmployee.setEnabled(getMode() != 3);
                        cbEmployee.setSelected(false);
                    } else {
                        cbEmployee.setEnabled(getMode() != 3);
                        cbEmployee.setSelected(true);
                        srfEmployee.setPersistentObject(systemUser.getEmployee());
                    }
                }
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        // In mode 1, when the language list has exactly one entry, it is selected so that the
        // required combo is already filled.
        if (getMode() == 1 && cmbLanguage.getModel().getSize() == 1) {
            cmbLanguage.setSelectedIndex(0);
        }
         rdLastLogin.setDate(systemUser.getLastLoginTimeStamp());
        cbUserNeedChangePassword.setSelected(systemUser.isChangePasswordNexLogin());
        if(cbTwoFactorAuth!=null){
             // In mode 4 the two-factor box starts checked; otherwise it shows the stored flag.
             // Only users whose own profile is sysadmin can change it, and only when canEnable()
             // also allows it.
             cbTwoFactorAuth.setSelected(getMode() == 4?true:systemUser.isTwoFactorAuthentication());
             cbTwoFactorAuth.setEnabled(canEnable()&&ProxyAppServer.getInstance().getSysUserProfile().isSysadmin());
        }
        // The expiry spinner can be edited only with fullAccess and when the DEFPASSWORDEXPIRATION
        // setting is used as a default; mode 1 takes the setting value, and other modes take the
        // user's value.
        spExpiresEvery.setEnabled(fullAccess && ssDefPasswordExpDefault);
        if (getMode() == 1) {
            spExpiresEvery.setIntValue(ssDefPasswordExp);
        } else {
            spExpiresEvery.setIntValue(systemUser.getPasswordExpires());
        }
        cbLockedOut.setSelected(systemUser.isLockedOut());
        // Each of these boxes is enabled only while checked, so it can only be cleared. The action
        // listeners in jbInit disable the box again once it is unchecked, so it cannot be
        // rechecked in the same session. The logged-in box is also disabled in mode 1.
        cbLockedOut.setEnabled(fullAccess && cbLockedOut.isSelected());
        cbLoggedIn.setSelected(systemUser.getLoggedIn() > 0);
        cbLoggedIn.setEnabled(fullAccess && getMode() != 1 && cbLoggedIn.isSelected());
        if (systemUser.getLastLoginAppServer() != null) {
            // The app server is shown as name:port, for example host1:8080, and is left empty when
            // the user has no recorded server.
            txtOnAppServer.setText(systemUser.getLastLoginAppServer().getServerName() + ":" + systemUser.getLastLoginAppServer().getServerPort());
        } else {
            txtOnAppServer.setText(null);
        }
        if (systemUser.getLastLoginWorkStation() != null) {
            txtOnWorkstation.setText(systemUser.getLastLoginWorkStation().getCode(), systemUser.getLastLoginWorkStation().getDescription());
        } else {
            txtOnWorkstation.setText(null);
        }
        txtInvalidLogins.setText(String.valueOf(systemUser.getIncorrectLoginsSincePwChange()));
        txtLastInvalidLogin.setDate(systemUser.getLastIncorrectLoginTimeStamp());
        txtPasswordChanged.setDate(systemUser.getPasswordChangeTimeStamp());

        if (hasCentralStock) {
            cbAuthorizeStockroomWO.setSelected(systemUser.isMayChangeStockroomForWO());
            cbAuthorizeStockroomMO.setSelected(systemUser.isMayChangeStockroomForMO());
            cbAuthorizeWO.setSelected(systemUser.isMayChangeDeliveryWO());
            cbAuthorizeSN.setSelected(systemUser.isMayChangeDeliverySN());
        }
        cbAuthorizePriorityWO.setSelected(systemUser.isMayChangePriorityForWO());

        if (hasContainerShippingScan) {
            cbAuthorizeWeightOverride.setSelected(systemUser.getWeightOverride() == SysUserProfile.WEIGHT_OVERRIDE_AUTHORIZED_TO_APPROVE);
        }

        cbAuthorizeUndoReception.setSelected(systemUser.isMayUndoStockReception());
        cbAuthorizeDebugOnServer.setSelected(systemUser.isMayDebugAndMaintainServer());

        // Reloads the user's own access rights over the group defaults that the combo listener
        // loaded; in mode 1 the group defaults stay.
        if (hasACCESSRIGHTS && getMode() != 1) {
            accessRightsListTable.populate(systemUser.getGeneralAccessRightsList());
        }
        if (hasPriceRatification) {
            btnGroupPriceRatification.setSelectedValue(systemUser.getRatificationAuthorization());
        }
        if (hasPackingAssistantAndroid || hasBulkPackingAssistant) {
            // A missing app-defaults object is shown as unchecked, and for the print box as the
            // PAPRINTPARKEDSHEET setting, so new users see the system defaults.
            cbLeftHandOperation.setSelected(systemUser.getSystemUserAppDefaults() != null && systemUser.getSystemUserAppDefaults().isLeftHandOperation());
        }
         if (hasLinen || hasPackingAssistantAndroid) {
            cbPrintParkedSheet.setEnabled(ssPAAllowParkedPackNote);
            cbPrintParkedSheet.setSelected(systemUser.getSystemUserAppDefaults() != null ? systemUser.getSystemUserAppDefaults().isPrintParkedSheet() : ssPAPrintParkedSheet);
        } 
        if(hasPackingAssistantAndroid){
            cbShowPiecesNotBundles.setSelected(systemUser.getSystemUserAppDefaults() != null && systemUser.getSystemUserAppDefaults().isPiecesNotBundles());
            cmbDefaultPlantDepartment.setSelectedItem(systemUser.getSystemUserAppDefaults() != null ? systemUser.getSystemUserAppDefaults().getDefaultPlantDepartment() : null);
            // A user without app defaults shows operation mode 0, the same value jbInit
            // preselects.
            btnGroupOperationMode.setSelectedValue(systemUser.getSystemUserAppDefaults() != null ? systemUser.getSystemUserAppDefaults().getPaMode() : 0);
        }
        if (hasBusinessInteligence) {
            cbBIUser.setSelected(systemUser.isExistBIUserAccessRecords());
            btnBIAccessRights.setEnabled(cbBIUser.isSelected());
        }
        // Only an active date later than the minimum date is shown; the minimum date stored by
        // mapScreenToObject for a blank field appears empty here.
        if (ABSDateUtils.compareSQLDates(systemUser.getDateActive(), ABSDateUtils.getABSMinDate()) > 0) {
            dfDateActive.setDate(systemUser.getDateActive());
        } else {
            dfDateActive.setDate(null);
        }
        dfDateInactive.setDate(systemUser.getDateInactive());
        // Users whose login name matches an ALWAYS_ACTIVE_SYS constant, and read-only dialogs, get
        // disabled date fields, because mapScreenToObject overrides those dates anyway.
        boolean isSysAdm = Stream.of(SysUserProfile.ALWAYS_ACTIVE_SYS.values()).anyMatch(v -> systemUser.getName().equals(v.name()));
        boolean canEnable = !getDialogInfo().isReadOnly() && !isSysAdm;
        dfDateActive.setEnabled(canEnable);
        dfDateInactive.setEnabled(canEnable);
        
        // REST resources are fetched from the server by the user's ID instead of being read from
        // the profile.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("restSystemUser", SelectionCriteria.EQUAL, systemUser.getID(), SelectionCriteria.AND);
        restResourcesTable.populate(sc);
        
        if(hasUserRoles) {
            // A user added in mode 1 under a preset group, with no roles yet, inherits the group's
            // role list before the table is filled.
            if(getMode() == 1 && userGroup != null && systemUser.getUserRoles().isEmpty()) {
                systemUser.setUserRoles(getInheritedUserRoleList(userGroup.getID()));
            }
            userRolesTable.populate(systemUser.getUserRoles());
        }
    }

    private void showMessage() {
        JOptionPane.showMessageDialog(this, res.getString("msgChangePwdSamePassword"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        txtRetypePassword.clearField();
    }

    public void setSaving(boolean b) {
        dialogIsSaving = b;
    }

    @SuppressWarnings("UseSpecificCatch")
    @Override
    protected void jbInit() {
        // Loads the bundle and module flags before any widget is built, because the flags decide
        // which widgets are created and which tabs are added.
        res = ABSResourceBundle.getBundle("SystemUser_Res");
        hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
        hasContainerShippingScan = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERSHIPPINGSCAN);
        hasACCESSRIGHTS = ProxyAppServer.getInstance().hasModule(ABSModules.ACCESSRIGHTS);
        hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
        hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
        hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
        hasPackingAssistantAndroid = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGASSISTANTANDROID);
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
        hasBulkPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);
        hasACHAutoPayment = ProxyAppServer.getInstance().hasModule(ABSModules.ACHAUTOPAYMENT);
        hasCreditCardChargeSchedule = ProxyAppServer.getInstance().hasModule(ABSModules.CREDITCARDCHARGESCHEDULE);
        // If the LDAP check fails, the error is reported and hasLDAP stays false, so the
        // domain-user field stays hidden.
        try {
            hasLDAP = ProxyAppServer.getInstance().getAuthenticationMgr(getDialogInfo()).isLDAPModule();
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        ABSGridBagPanel panelGeneral = new ABSGridBagPanel(getDialogInfo());

        lblFullName = new JLabel();
        lblFullName.setText(res.getString("lblFullName_Text"));
        txtFullName = new JABSStringTextField();
        txtFullName.setNotNull(true);
        txtFullName.setNoOfChars(40);
        txtFullName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblFullName.setLabelFor(txtFullName);

        lblLoginName = new JLabel();
        lblLoginName.setText(res.getString("lblLoginName_Text"));
        txtLoginName = new JABSStringTextField();
        txtLoginName.setNotNull(true);
        txtLoginName.setNoOfChars(20);
        txtLoginName.setUppercase(true);
        txtLoginName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblLoginName.setLabelFor(txtLoginName);
        lblDomainUserName = new JLabel();
        lblDomainUserName.setText(res.getString("lblDomainUserName_Text"));
        txtDomainUserName = new JABSStringTextField();
        txtDomainUserName.setNotNull(false);
        txtDomainUserName.setNoOfChars(60);
        txtDomainUserName.setUppercase(true);
        txtDomainUserName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblDomainUserName.setLabelFor(txtDomainUserName);
        // The domain user name field and its label are visible only for LDAP, and the
        // duplicate-user message follows the same flag.
        txtDomainUserName.setVisible(hasLDAP);
        lblDomainUserName.setVisible(hasLDAP);
        lblLastLogin = new JLabel();
        lblLastLogin.setText(res.getString("lblLastValidLogin"));
        rdLastLogin = new JABSRedisplayDate(JABSRedisplayDate.DATE_TIME);
        rdLastLogin.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblPassword = new JLabel();
        lblPassword.setText(res.getString("lblPassword_Text"));
        txtPassword = new JABSPasswordField();
        txtPassword.setNoOfChars(20);
        txtPassword.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblPassword.setLabelFor(txtPassword);

        lblRetypePassword = new JLabel();
        lblRetypePassword.setText(res.getString("lblRetypePassword_Text"));
        txtRetypePassword = new JABSPasswordField();
        txtRetypePassword.setNoOfChars(20);
        txtRetypePassword.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        // Detects a retype that matches tempRetype. On the first focus after mapping, tempRetype
        // becomes an empty string and the changed flag is reset. On focus loss, a changed field
        // that compareStrings finds equal to tempRetype shows the error message and clears the
        // field, unless a save is in progress.
        txtRetypePassword.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent e) {
                if (tempRetype == null) {
                    tempRetype = "";
                    txtRetypePassword.setPwdChanged(false);
                }
                super.focusGained(e);
            }

            @Override
            public void focusLost(FocusEvent e) {
                String tempRetypeNew = txtRetypePassword.getText();
                if (!dialogIsSaving && txtRetypePassword.isPwdChanged() && ABSStringUtils.compareStrings(tempRetypeNew, tempRetype) == 0) {
                    showMessage();
                }
                super.focusLost(e);
            }
        });
        lblRetypePassword.setLabelFor(txtRetypePassword);
        lblUserGroup = new JLabel();
        lblUserGroup.setText(res.getString("lblUserGroup_Text"));
        cmbUserGroup = UserGroupComboBox.createComboBox(getDialogInfo());
        cmbUserGroup.setNotNull(true);
        cmbUserGroup.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // Each group change updates the contact-manager section and replaces the access-rights
        // table and role table with the group's lists; clearing the group empties both tables.
        cmbUserGroup.addItemListener((ItemEvent e) -> {
            actionUserGroupChanged();
            if (hasACCESSRIGHTS) {
                if (cmbUserGroup.getSelectedItem() == null) {
                    accessRightsListTable.clearTable();
                } else {
                    accessRightsListTable.populate(getAccessRightList(((UserGroup) cmbUserGroup.getSelectedItem()).getID()));
                }
            }
            if(hasUserRoles) {
                if (cmbUserGroup.getSelectedItem() == null) {
                    userRolesTable.clearTable();
                } else {
                    userRolesTable.populate(getInheritedUserRoleList(((UserGroup) cmbUserGroup.getSelectedItem()).getID()));
                }
            }
        });
        lblUserGroup.setLabelFor(cmbUserGroup);
        lblLanguage = new JLabel();
        lblLanguage.setText(res.getString("lblLanguage_Text"));
        cmbLanguage = LanguageComboBox.createComboBoxForSystemUser(getDialogInfo());
        cmbLanguage.setNotNull(true);
        cmbLanguage.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblLanguage.setLabelFor(cmbLanguage);
        lblRemark = new JLabel();
        lblRemark.setText(res.getString("lblRemark_Text"));
        txtRemark = new JABSStringTextField();
        txtRemark.setNotNull(false);
        txtRemark.setNoOfChars(80);
        txtRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblRemark.setLabelFor(txtRemark);
        cbActive = new JABSCheckBox(res.getString("cbActive_Text"));
        // Only in mode 2, and only when the box is unchecked, does the contact reassignment check
        // run.
        cbActive.addActionListener((ActionEvent e) -> {
            if (getMode() == 2 && !cbActive.isSelected()) {
                actionActiveDeselected();
            }
        });
        cbSysadmin = new JABSCheckBox(res.getString("cbSysadmin_Text"));
        hasContactManager = ProxyAppServer.getInstance().hasModule(ABSModules.CONTACTMANAGER);

        // These settings are read once here and used in mapObjectToScreen for the expiry spinner
        // and the print-parked-sheet box.
        ssDefPasswordExpDefault = ProxyAppServer.getInstance().isSettingUsedAsDefault("DEFPASSWORDEXPIRATION");
        ssDefPasswordExp = (short) ProxyAppServer.getInstance().getIntegerSettingValue("DEFPASSWORDEXPIRATION");
        ssPAAllowParkedPackNote = ProxyAppServer.getInstance().getBooleanSettingValue("PAALLOWEDPARKEDPACKNOTE");
        ssPAPrintParkedSheet = ProxyAppServer.getInstance().getBooleanSettingValue("PAPRINTPARKEDSHEET");

        titleElectronicPayment = new JABSFaddingLabel();
        titleElectronicPayment.setText(res.getString("titleElectronicPayment"));
        titleContactManager = new JABSFaddingLabel(res.getString("titleContactManager"));
        titleMiscellaneuos = new JABSFaddingLabel(res.getString("titleMiscellaneuos"));
        cbACHAuthorised = new JABSCheckBox(res.getString("cbACHAuthorised"));
        cbContactManagerFullRights = new JABSCheckBox(res.getString("lblContact_Manager"));
        cbShowContactAtLogin = new JABSCheckBox(res.getString("cbShowContactAtLogin"));
        if (hasCentralStock) {
            titleStockRoomAuthorizations = new JABSFaddingLabel(res.getString("titleStockRoomAuthorizations"));
            cbAuthorizeStockroomWO = new JABSCheckBox(res.getString("cbAuthorizeStockroomWO"));
            cbAuthorizeStockroomMO = new JABSCheckBox(res.getString("cbAuthorizeStockroomMO"));
            cbAuthorizeWO = new JABSCheckBox(res.getString("cbAuthorizeWO"));
            cbAuthorizeSN = new JABSCheckBox(res.getString("cbAuthorizeSN"));
        }
        cbAuthorizePriorityWO = new JABSCheckBox(res.getString("cbAuthorizePriorityWO"));
        cbEmployee = new JABSCheckBox(res.getString("lblEmployee"));
        cbEmployee.setSelected(false);
        cbEmployee.setEnabled(false);
        cbEmployee.addItemListener((ItemEvent itemEvent) -> {
            actionCbEmployee();
        });
        srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), new ArrayList<>());
        srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfEmployee.setEnabled(false);
        cbUserNeedChangePassword = new JABSCheckBox(res.getString("cbUserNeedChangePassword"));
        // cbTwoFactorAuth stays null unless this setting equals 1, and both the layout and the
        // mapping methods check it for null.
        if (ssMULTIFACTORAUTHENTICATION == 1) {
           cbTwoFactorAuth = new JABSCheckBox(res.getString("cbTwoFactorAuth"));
        }
        hasCreditCardInterface = ProxyAppServer.getInstance().hasModule(ABSModules.CREDITCARDINTERFACE);
        cbCreditCardInfo = new JABSCheckBox(res.getString("cbCreditCardInfo_Text"));

        if (hasACCESSRIGHTS) {
            accessRightsListTable = new AccessRightsListTable(this);
            accessRightsListTable.setPreferredSize(new Dimension(600, 300));
        }
        
        // The role table is created whatever the module flags, but it is added as a tab and
        // written back only when hasUserRoles is true.
        userRolesTable = new SystemUserRoleTable(getDialogInfo(), this);

        JTabbedPane tab = new JTabbedPane();
        JPanel tabGeneral = new JPanel(new BorderLayout());
        JPanel tabPassword = new JPanel(new BorderLayout());
        JPanel tabAccess = new JPanel(new BorderLayout());
        JPanel tabSystemAdm = new JPanel(new BorderLayout());

        // tabGeneral
        ABSGridBagPanel tabGeneralPanel = new ABSGridBagPanel(getDialogInfo());
        tabGeneral.add(tabGeneralPanel, BorderLayout.NORTH);
        // tabPassword
        ABSGridBagPanel tabPasswordPanel = new ABSGridBagPanel(getDialogInfo());
        tabPassword.add(tabPasswordPanel, BorderLayout.NORTH);
        // tabAccessRights
        ABSGridBagPanel tabAccessPanel = new ABSGridBagPanel(getDialogInfo());
        tabAccess.add(tabAccessPanel, BorderLayout.NORTH);
        // tabSystemAdm
        ABSGridBagPanel tabSystemAdmPanel = new ABSGridBagPanel(getDialogInfo());
        tabSystemAdm.add(tabSystemAdmPanel, BorderLayout.NORTH);
        //tabPassword components
        JABSFaddingLabel lblPasswordSettings = new JABSFaddingLabel(res.getString("lblPasswordSettings"));
        JABSFaddingLabel lblStatus = new JABSFaddingLabel(res.getString("lblStatus"));
        JABSFaddingLabel lblHistory = new JABSFaddingLabel(res.getString("lblHistory"));
        cbLockedOut = new JABSCheckBox(res.getString("cbLockedOut"));
        // A box that is unchecked disables itself; with the enablement set in mapObjectToScreen
        // this makes clearing one-way.
        cbLockedOut.addActionListener((ActionEvent e) -> {
            cbLockedOut.setEnabled(cbLockedOut.isSelected());
        });
        cbLoggedIn = new JABSCheckBox(res.getString("cbLoggedIn"));
        cbLoggedIn.addActionListener((ActionEvent e) -> {
            cbLoggedIn.setEnabled(cbLoggedIn.isSelected());
        });
        JLabel lblExpiresEvery = new JLabel(res.getString("lblExpiresEvery"));
        JLabel lblDays = new JLabel(res.getString("lblDays"));
        spExpiresEvery = new JABSSpinField();
        // Expiry is limited to 0 through 999 days; mapScreenToObject casts the value to short,
        // which holds that range.
        spExpiresEvery.setMinMaxValues(0, 999);
        JLabel lblLastInvalidLogin = new JLabel(res.getString("lblLastInvalidLogin"));
        JLabel lblPasswordChanged = new JLabel(res.getString("lblPasswordChanged"));
        JLabel lblOnAppServer = new JLabel(res.getString("lblOnAppServer"));
        JLabel lblOnWorkstation = new JLabel(res.getString("lblOnWorkstation"));
        JLabel lblInvalidLogins = new JLabel(res.getString("lblInvalidLogins"));
        txtLastInvalidLogin = new JABSRedisplayDate(JABSRedisplayDate.DATE_TIME);
        txtLastInvalidLogin.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtPasswordChanged = new JABSRedisplayDate(JABSRedisplayDate.DATE_TIME);
        txtPasswordChanged.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtOnAppServer = new JABSRedisplayField();
        txtOnAppServer.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtOnWorkstation = new JABSRedisplayField();
        txtOnWorkstation.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtInvalidLogins = new JABSRedisplayField();
        txtInvalidLogins.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        if (hasContainerShippingScan) {
            cbAuthorizeWeightOverride = new JABSCheckBox(res.getString("weightOverideAuth"));
        }
        cbAuthorizeUndoReception = new JABSCheckBox(res.getString("cbAuthorizeUndoReception"));
        cbAuthorizeDebugOnServer = new JABSCheckBox(res.getString("cbAuthorizeDebugAndMaintainServer"));
        titleSystemAdm = new JABSFaddingLabel(res.getString("tabSystemAdm"));
        JLabel lblAuthorizedTo = new JLabel(res.getString("lblAuthorizedTo"));
        cbMayRunDBScripts = new JABSCheckBox(res.getString("cbMayRunDBScripts"));
        cbManageLicenses = new JABSCheckBox(res.getString("cbManageLicenses"));
        cbOOSAllowed = new JABSCheckBox(res.getString("cbOOSAllowed"));
        cbOOSAllowed.addItemListener((ItemEvent itemEvent) -> {
            actionCbOOSAllowed();
        });
        lblAllow = new JLabel(res.getString("lblAllow"));
        // The three radio buttons are fetched from this group by SysUserProfile constant in the
        // layout and in actionCbOOSAllowed.
        btnGroupOOSAllowed = new OOSAllowedBtnGroup().createABSRBBtnGroup();
        cbAuthorizePurchaseRequisitionOtherUser = new JABSCheckBox(res.getString("colAuthorizedPurchaseReqAnotherSystemUser"));
        if (hasBusinessInteligence) {
            cbBIUser = new JABSCheckBox(res.getString("cbBIUser"));
            cbBIUser.setName("cbBIUser");
            cbBIUser.addActionListener((ActionEvent e) -> {
                btnBIAccessRights.setEnabled(cbBIUser.isSelected());
            });
            btnBIAccessRights = new JABSButton();
            btnBIAccessRights.setText(res.getString("btnBIAccessRights_Text"));
            btnBIAccessRights.setName("btnBIAccessRights");
            btnBIAccessRights.addActionListener((ActionEvent e) -> {
                actionBIAccessRights();
            });
        }
        //tabPriceRatification
        if (hasPriceRatification) {
            tabPriceRatification = new JPanel(new BorderLayout());
            titlePriceRatification = new JABSFaddingLabel();
            titlePriceRatification.setText(res.getString("tabPriceRatification"));
            btnGroupPriceRatification = new PriceRatificationBtnGroup().createABSRBBtnGroup();
            // New forms start with the no-ratification option until mapObjectToScreen sets the
            // stored value.
            btnGroupPriceRatification.setSelectedValue(SysUserProfile.PRICE_NO_RATIFICATION);
        }
        //tabAppDefaults
        if (hasLinen || hasPackingAssistantAndroid || hasBulkPackingAssistant) {
            tabAppDefaults = new JPanel(new BorderLayout());
            cbLeftHandOperation = new JABSCheckBox(res.getString("cbLeftHandOperation"));
            titlePackingAssistant = new JABSFaddingLabel();
            // The section title reads Packing Assistant when the Android module is present, and
            // Bulk Packing Assistant otherwise.
            titlePackingAssistant.setText(hasPackingAssistantAndroid ? res.getString("titlePackingAssistant") : res.getString("titleBulkPackingAssistant"));
            if (hasLinen || hasPackingAssistantAndroid) {
                cbPrintParkedSheet = new JABSCheckBox(res.getString("cbPrintParkedSheet"));
            }
            if(hasPackingAssistantAndroid){
                cbShowPiecesNotBundles = new JABSCheckBox(res.getString("cbShowPiecesNotBundles"));
                lblDefaultPlantDepartment = new JLabel(res.getString("lblDefaultPlantDep"));
                cmbDefaultPlantDepartment = PlantDepartmentComboBox.createComboBox(getDialogInfo());
                cmbDefaultPlantDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
                // The department list is loaded for the plant of the current business unit and
                // starts with no selection; auto-select is turned off so a user without a default
                // department stays empty.
                cmbDefaultPlantDepartment.refresh(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
                cmbDefaultPlantDepartment.setDefaultSelectedObject(null);
                cmbDefaultPlantDepartment.setSelectedNullItem();
                cmbDefaultPlantDepartment.setAutoSelectFirstRow(false);
                lblDefaultPlantDepartment.setLabelFor(cmbDefaultPlantDepartment);
                lblOperationMode = new JLabel(res.getString("rbtnOperationMode"));
                btnGroupOperationMode = new OperationModeRBBtnGroup().createABSRBBtnGroup();
                btnGroupOperationMode.setSelectedValue(0);
            }
        }
        
        // The REST resources table is built for every user and added as a tab whatever the module
        // flags.
        restResourcesTable = new RestResourcesPerSystemUserTable(getDialogInfo(), this);
        
        JABSFaddingLabel titleActiveDates = new JABSFaddingLabel(res.getString("titleActiveDates"));
        JLabel lblDateActive = new JLabel(res.getString("lblDateActive"));
        JLabel lblDateInactive = new JLabel(res.getString("lblDateInactive"));
        dfDateActive = new JABSDateField();
        lblDateActive.setLabelFor(dfDateActive);
        dfDateInactive=new JABSDateField();
        // Marks the inactive date as the end of a date range.
        dfDateInactive.setEndDateField();
        lblDateInactive.setLabelFor(dfDateInactive);
        
        //general components
        panelGeneral.addComponent(lblFullName, 1, 1);
        panelGeneral.addComponent(txtFullName, 1, 2, 5, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);

        panelGeneral.addComponent(lblLoginName, 2, 1);
        panelGeneral.addComponent(txtLoginName, 2, 2, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);

        panelGeneral.addComponent(lblDomainUserName, 2, 4);
        panelGeneral.addComponent(txtDomainUserName, 2, 5, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);

        panelGeneral.addComponent(lblLastLogin, 2, 4);

        panelGeneral.addComponent(lblPassword, 3, 1);
        panelGeneral.addComponent(txtPassword, 3, 2, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);

        panelGeneral.addComponent(lblRetypePassword, 4, 1);
        panelGeneral.addComponent(txtRetypePassword, 4, 2, 5, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);

        panelGeneral.addComponent(lblUserGroup, 5, 1);
        panelGeneral.addComponent(cmbUserGroup, 5, 2, 5, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        panelGeneral.addComponent(lblLanguage, 6, 1);
        panelGeneral.addComponent(cmbLanguage, 6, 2, 5, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        panelGeneral.addComponent(lblRemark, 7, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        panelGeneral.addComponent(txtRemark, 7, 2, 5, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        panelGeneral.addComponent(cbActive, 8, 2);
        panelGeneral.addComponent(cbSysadmin, 9, 2);
        // Row counter for the general tab; it is incremented only after a row is placed, so rows
        // for absent modules leave no gaps. Label and field pairs share a row by incrementing only
        // on the second add.
        byte line = 1;
        //tabGeneral components
        tabGeneralPanel.addFilledComponent(titleElectronicPayment, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        // The credit-card box is placed if either card module is present, and the ACH box only if
        // both the card interface and ACH auto payment are present.
        if (hasCreditCardInterface || hasCreditCardChargeSchedule) {
            tabGeneralPanel.addComponent(cbCreditCardInfo, line++, 1, 3, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        }
        if (hasCreditCardInterface && hasACHAutoPayment) {
            tabGeneralPanel.addComponent(cbACHAuthorised, line++, 1, 3, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        }
        tabGeneralPanel.addFilledComponent(titleContactManager, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        tabGeneralPanel.addComponent(cbContactManagerFullRights, line++, 1, 3, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        tabGeneralPanel.addComponent(cbShowContactAtLogin, line++, 1, 3, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        tabGeneralPanel.addFilledComponent(titleActiveDates, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        tabGeneralPanel.addComponent(lblDateActive, line, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(0, 50, 0, 0));
        tabGeneralPanel.addComponent(dfDateActive, line++, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        tabGeneralPanel.addComponent(lblDateInactive, line, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(0, 50, 0, 0));
        tabGeneralPanel.addComponent(dfDateInactive, line++, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        
        //tabGeneral components
        tabGeneralPanel.addFilledComponent(titleMiscellaneuos, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        // The checkbox and search field share one row, with the indent of 50 pixels used for every
        // item under a section title.
        tabGeneralPanel.addComponent(cbEmployee, line, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        tabGeneralPanel.addComponent(srfEmployee, line++, 2, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        if (hasContainerShippingScan) {
            tabGeneralPanel.addComponent(cbAuthorizeWeightOverride, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        }
        if (hasCentralStock) {
            tabGeneralPanel.addFilledComponent(titleStockRoomAuthorizations, line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
            tabGeneralPanel.addComponent(cbAuthorizeStockroomWO, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            tabGeneralPanel.addComponent(cbAuthorizeStockroomMO, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            tabGeneralPanel.addComponent(cbAuthorizeWO, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            tabGeneralPanel.addComponent(cbAuthorizeSN, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        }
        tabGeneralPanel.addComponent(cbAuthorizePriorityWO, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        tabGeneralPanel.addComponent(cbAuthorizeUndoReception, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        if (hasPSPOOS) {
            tabGeneralPanel.addComponent(cbOOSAllowed, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            JPanel oosPanel = new JPanel(new FlowLayout());
            oosPanel.add(lblAllow);
            // The three buttons are placed by their SysUserProfile constants in a flow panel,
            // indented 70 pixels under the checkbox.
            oosPanel.add(btnGroupOOSAllowed.getRBButton(SysUserProfile.OOSALLOWED_AUTHORIZED_TO_MARK_OOS));
            oosPanel.add(btnGroupOOSAllowed.getRBButton(SysUserProfile.OOSALLOWED_AUTHORIZED_TO_UNMARK_OOS));
            oosPanel.add(btnGroupOOSAllowed.getRBButton(SysUserProfile.OOSALLOWED_AUTHORIZED_BOTH));
            tabGeneralPanel.addComponent(oosPanel, line++, 1, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 70, 0, 0));
        }
        if (hasAdvancedPurchasing) {
            tabGeneralPanel.addComponent(cbAuthorizePurchaseRequisitionOtherUser, line++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        }
        if (hasBusinessInteligence) {
            tabGeneralPanel.addComponent(cbBIUser, line, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            tabGeneralPanel.addComponent(btnBIAccessRights, line, 2, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        }
        //tabPassword components

        line = 1;
        // The password tab uses two column groups: settings in columns 1 to 3 and status in
        // columns 4 to 6.
        tabPasswordPanel.addFilledComponent(lblPasswordSettings, line, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        tabPasswordPanel.addFilledComponent(lblStatus, line, 4, 3, 1, GridBagConstraints.HORIZONTAL);
        line++;
        tabPasswordPanel.addComponent(lblPassword, line, 1);
        tabPasswordPanel.addFilledComponent(txtPassword, line, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        tabPasswordPanel.addComponent(cbLockedOut, line, 4, 3, 1);
        line++;
        tabPasswordPanel.addComponent(lblRetypePassword, line, 1);
        tabPasswordPanel.addFilledComponent(txtRetypePassword, line, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        tabPasswordPanel.addComponent(cbLoggedIn, line, 4, 3, 1);
        line++;
        // The app-defaults tab is laid out here with its own row counter, and its rows follow the
        // same module rules that created the widgets.
        if (hasLinen || hasPackingAssistantAndroid || hasBulkPackingAssistant) {
            ABSGridBagPanel tabAppDefaultsPanel = new ABSGridBagPanel(getDialogInfo());
            tabAppDefaults.add(tabAppDefaultsPanel, BorderLayout.NORTH);
            int lineAppDefaultPanel = 1;
            tabAppDefaultsPanel.addFilledComponent(titlePackingAssistant, lineAppDefaultPanel++, 1, 2, 1, GridBagConstraints.HORIZONTAL);
            if (hasPackingAssistantAndroid || hasBulkPackingAssistant) {
                tabAppDefaultsPanel.addComponent(cbLeftHandOperation, lineAppDefaultPanel++, 1, 2, 1);
            }
            if(hasPackingAssistantAndroid){
                tabAppDefaultsPanel.addComponent(cbShowPiecesNotBundles, lineAppDefaultPanel++, 1, 2, 1);
            }
            if (hasLinen || hasPackingAssistantAndroid) {
                tabAppDefaultsPanel.addComponent(cbPrintParkedSheet, lineAppDefaultPanel++, 1, 2, 1);
            }

            if(hasPackingAssistantAndroid) {
                tabAppDefaultsPanel.addComponent(lblDefaultPlantDepartment, lineAppDefaultPanel, 1);
                tabAppDefaultsPanel.addComponent(cmbDefaultPlantDepartment, lineAppDefaultPanel++, 2);
                tabAppDefaultsPanel.addComponent(lblOperationMode, lineAppDefaultPanel, 1);
                tabAppDefaultsPanel.addComponent(btnGroupOperationMode.getRBButton(0), lineAppDefaultPanel++, 2);
                tabAppDefaultsPanel.addComponent(btnGroupOperationMode.getRBButton(1), lineAppDefaultPanel, 2);
            }
        }
        // The expiry row sits below the two password rows, and the change-at-next-login box shares
        // it in the status column.
        tabPasswordPanel.addComponent(lblExpiresEvery, line, 1);
        tabPasswordPanel.addComponent(spExpiresEvery, line, 2);
        tabPasswordPanel.addComponent(lblDays, line, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        tabPasswordPanel.addComponent(cbUserNeedChangePassword, line, 4, 3, 1);
        line++;
        // The two-factor box takes a row only when it was created, and otherwise the history
        // section moves up.
        if (cbTwoFactorAuth!=null){
            tabPasswordPanel.addComponent(cbTwoFactorAuth, line, 4, 3, 1);
            line++;
        }
        
        tabPasswordPanel.addComponent(lblHistory, line, 1, 6, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        line++;
        tabPasswordPanel.addComponent(lblLastLogin, line, 1);
        tabPasswordPanel.addFilledComponent(rdLastLogin, line, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        tabPasswordPanel.addComponent(lblOnAppServer, line, 4);
        tabPasswordPanel.addComponent(txtOnAppServer, line, 5, 2, 1);
        line++;
        tabPasswordPanel.addComponent(lblOnWorkstation, line, 4);
        tabPasswordPanel.addComponent(txtOnWorkstation, line, 5, 2, 1);
        line++;
        tabPasswordPanel.addComponent(lblLastInvalidLogin, line, 1);
        tabPasswordPanel.addFilledComponent(txtLastInvalidLogin, line, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        line++;
        tabPasswordPanel.addComponent(lblPasswordChanged, line, 1);
        tabPasswordPanel.addFilledComponent(txtPasswordChanged, line, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        tabPasswordPanel.addComponent(lblInvalidLogins, line, 4, 2, 1);
        tabPasswordPanel.addComponent(txtInvalidLogins, line, 6);
        line++;

        //tabAccessRights components
        if (hasACCESSRIGHTS) {
            tabAccessPanel.addFilledComponent(accessRightsListTable, 1, 1, GridBagConstraints.BOTH);
        }
        //tabSystemAdm components
        tabSystemAdmPanel.addFilledComponent(titleSystemAdm, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        tabSystemAdmPanel.addComponent(lblAuthorizedTo, 2, 1);
        tabSystemAdmPanel.addComponent(cbAuthorizeDebugOnServer, 2, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        tabSystemAdmPanel.addComponent(cbMayRunDBScripts, 3, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        tabSystemAdmPanel.addComponent(cbManageLicenses, 4, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        // The four radio buttons are placed in row order by their SysUserProfile price constants.
        if (hasPriceRatification) {
            ABSGridBagPanel tabPriceRatificationPanel = new ABSGridBagPanel(getDialogInfo());
            tabPriceRatification.add(tabPriceRatificationPanel, BorderLayout.NORTH);
            tabPriceRatificationPanel.addFilledComponent(titlePriceRatification, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
            tabPriceRatificationPanel.addComponent(btnGroupPriceRatification.getRBButton(SysUserProfile.PRICE_NO_RATIFICATION), 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            tabPriceRatificationPanel.addComponent(btnGroupPriceRatification.getRBButton(SysUserProfile.PRICE_ENTER_ONLY), 3, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            tabPriceRatificationPanel.addComponent(btnGroupPriceRatification.getRBButton(SysUserProfile.PRICE_RATIFY_ONLY), 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
            tabPriceRatificationPanel.addComponent(btnGroupPriceRatification.getRBButton(SysUserProfile.PRICE_ENTER_AND_RATIFY), 5, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 0));
        }
        //tab components
        tab.add(res.getString("tabGeneral"), tabGeneral);
        // The tab order is fixed: general, password, then the optional access rights, system
        // admin, the optional price ratification and app defaults tabs, REST resources, and roles.
        tab.add(res.getString("tabPassword"), tabPassword);
        if (hasACCESSRIGHTS) {
            tab.add(res.getString("tabAccessRights"), tabAccess);
        }
        tab.add(res.getString("tabSystemAdm"), tabSystemAdm);
        if (hasPriceRatification) {
            tab.add(res.getString("tabPriceRatification"), tabPriceRatification);
        }
        if (hasLinen || hasPackingAssistantAndroid || hasBulkPackingAssistant) {
            tab.add(res.getString("tabAppDefaults"), tabAppDefaults);
        }
        tab.add(res.getString("titleRestResources"), restResourcesTable);
        if(hasUserRoles) {
            tab.addTab(res.getString("tabUserRoles"), userRolesTable);
        }

        // general
        line = 10;
        // The tab pane spans 11 columns on row 10, below the nine rows of general fields.
        panelGeneral.addFilledComponent(tab, line, 1, 11, 1, GridBagConstraints.HORIZONTAL);
        setLayout(new BorderLayout());
        add(panelGeneral, BorderLayout.CENTER);
    }

    private void actionBIAccessRights() {
        // Save and exit stay disabled while the BI dialog is open; every early return and the
        // error path below turn them back on.
        getParentDataEntryForm().enableSaveExitButtons(false);
        BIUserAccess biUserAccess;
        SysUserProfile systemUser = (SysUserProfile) getCurrentObject();
        try {
            // In mode 1 an existing system user with the same name blocks the BI setup. Save and
            // exit are enabled again on this path.
            SysUserProfile sysUserFound = findSysUser(systemUser.getName());
            if (getMode() == 1 && sysUserFound != null && sysUserFound.getName() != null) {
                showUniqueErrorMessage();
                cbBIUser.setSelected(false);
                btnBIAccessRights.setEnabled(false);
                getParentDataEntryForm().enableSaveExitButtons(true);
                return;
            }
            // A BI user already registered under this login name, but linked to no system user or
            // to another one, needs confirmation before it is connected. The answer is stored on
            // the profile and a no unticks the BI box.
            biUserAccess = findBIUser(systemUser.getName());
            if (biUserAccess != null && biUserAccess.getID() > 0 && (biUserAccess.getBiSystemUser() == null
                    || biUserAccess.getBiSystemUser().getID() != systemUser.getID())) {
                int op = JOptionPane.showConfirmDialog(this, res.getString("msgConnectToUserNameInUse"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                systemUser.setConnectExistingBIUserToSystemUser(op == JOptionPane.YES_OPTION);
                if (op != JOptionPane.YES_OPTION) {
                    cbBIUser.setSelected(false);
                    btnBIAccessRights.setEnabled(false);
                    getParentDataEntryForm().enableSaveExitButtons(true);
                    return;
                }
            }
            // With no BI user found, modes 2 and 4 create a new BIUserAccess for this profile, and
            // other modes use the one already held by the profile.
            if (biUserAccess == null) {
                if (getMode() == 2 || getMode() == 4) {
                    biUserAccess = new BIUserAccess(systemUser);
                } else {
                    biUserAccess = systemUser.getBiUserAccess();
                }
            }
            // Any previous dialog is disposed first, so at most one BI dialog is held in
            // biAccessRightsDialog.
            if (biAccessRightsDialog != null) {
                biAccessRightsDialog.dispose();
            }
            biAccessRightsDialog = new BIUserAccessDialog(getDialogInfo(), getParentFrame(), this, biUserAccess);
            biAccessRightsDialog.setVisible(true);
            biAccessRightsDialog.requestFocus();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            getParentDataEntryForm().enableSaveExitButtons(true);
        }
    }

    /**
     * Looks up a BI user by login name; a server error is reported and turned into null, so the
     * caller treats it as not found.
     */
    private BIUserAccess findBIUser(String name) {
        BIUserAccess biUserAccess;
        try {
            biUserAccess = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).findBIUser(name);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
            biUserAccess = null;
        }
        return biUserAccess;
    }

    /**
     * Same pattern as findBIUser for system users: a server error is reported and turned into
     * null.
     */
    private SysUserProfile findSysUser(String name) {
        SysUserProfile sysuser;
        try {
            sysuser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getSysUserProfile(name);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
            sysuser = null;
        }
        return sysuser;
    }

    @Override
    public boolean canCloseChildDialogs() {
        // The base class check runs first; only when it allows closing is the BI dialog asked to
        // close, and a dialog that refuses blocks the close.
        boolean retValue = super.canCloseChildDialogs();
        if (!retValue) {
            return false;
        }
        return biAccessRightsDialog == null || biAccessRightsDialog.actionClose();
    }

    public void restoreFocusOnFullName() {
        if (txtFullName != null) {
            txtFullName.grabFocus();
        }
    }

    /**
     * Returns the group's default access rights, or an empty list after reporting a server error,
     * so the table can be filled without a null check.
     */
    private ArrayList<UserAccessRightsList> getAccessRightList(long userGroupId) {
        ArrayList<UserAccessRightsList> arls = new ArrayList<>();
        try {
            arls = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getGeneralAccessRightListForUserGroup(userGroupId);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return arls;
    }
    
    /**
     * Same fallback as getAccessRightList: a failed lookup yields an empty role list.
     */
    private List<SystemUserRole> getInheritedUserRoleList(long userGroupId) {
        List<SystemUserRole> surs = new ArrayList<>();
        try {
            surs = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getInheritedUserRoleList(userGroupId);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return surs;
    }

    private void actionActiveDeselected() {
        try {
            SysUserProfile sysuser = null;
            // Loads the logged-in user, not the edited one, to test whether that user's group has
            // an active contact manager and whether that user has full contact rights.
            sysuser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
            if (sysuser.getUserGroup().isContactManagerActive() && sysuser.isContactManagerFullRights()) {
                // Only if the edited user has contacts connected, and the user answers yes, is a
                // new reassignment form opened for that user's ID, and any earlier form is
                // disposed first.
                boolean hasContacts = ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).hasSystemUserConnectedContacts(currentObject.getID());
                if (hasContacts) {
                    int ret = JOptionPane.showConfirmDialog(this, res.getString("msgSystemUserHasContacts"), res.getString("Question"), JOptionPane.YES_NO_OPTION);
                    if (ret == JOptionPane.YES_OPTION) {
                        if (reassignForm != null) {
                            reassignForm.dispose();
                        }
                        reassignForm = new ReassignContactsForm(getDialogInfo(), getParentFrame(), currentObject.getID());
                        reassignForm.setVisible(true);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    protected void actionUserGroupChanged() {
        UserGroup user = (UserGroup) (cmbUserGroup.getSelectedItem());
        // The contact-manager section is shown only when the group has the contact manager active
        // and the module is licensed. In any other case it is hidden and full rights are cleared,
        // so a hidden box cannot save as checked.
        if (user != null && user.isContactManagerActive()) {
            titleContactManager.setVisible(hasContactManager);
            cbContactManagerFullRights.setVisible(hasContactManager);
            cbShowContactAtLogin.setVisible(hasContactManager);

        } else {
            titleContactManager.setVisible(false);
            cbContactManagerFullRights.setVisible(false);
            cbContactManagerFullRights.setSelected(false);
            cbShowContactAtLogin.setVisible(false);
        }
        // The parent window is resized because showing or hiding the section changes the preferred
        // size.
        if (getParentDataEntryForm() != null) {
            ((Window) getParentDataEntryForm()).pack();
        }
    }

    @Override
    protected boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }
        // Repeats the focus-lost check of the retype field at save time; it applies only after the
        // field has gained focus, because tempRetype is still null before that.
        if (tempRetype != null && txtRetypePassword.isPwdChanged() && ABSStringUtils.compareStrings(txtRetypePassword.getText(), tempRetype) == 0) {
            showMessage();
            return false;
        }
        // Both password fields must hold identical text before any other password rule is checked.
        if (!txtPassword.getText().equals(txtRetypePassword.getText())) {
            JOptionPane.showMessageDialog(this, res.getString("msgRetype_password"),
                    res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // A user who must change the password at next login passes here, so neither the password
        // rules nor the date-order check below run.
        if ( cbUserNeedChangePassword.isSelected()) {
            return true;
        } 
        SysUserProfile sysUser = (SysUserProfile) getCurrentObject();
        // Complexity and minimum length come from the user group held by the current object.
        byte suPasswordComplexity = sysUser.getUserGroup().getPasswordComplexity();
        byte suMinPassLen = sysUser.getUserGroup().getMinPasswordLength();
        String pwd = txtPassword.getText();
        // An empty field counts as no password; it is then checked only when the group requires a
        // password.
        if ("".equals(pwd)) {
            pwd = null;
        }
        if (sysUser.getUserGroup().isPasswordRequired()||pwd!=null) {
            String errMsg = null;
            try {
                errMsg = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).validatePassword(txtPassword.getText(),txtLoginName.getText(), suPasswordComplexity, suMinPassLen);
            } catch (Exception e) {
                // A failed server check turns the exception message into the error text, so any
                // failure blocks the save the same way a rule violation does.
                errMsg = e.getMessage();
            }
            if (errMsg != null && !"".equals(errMsg)) {
                JOptionPane.showMessageDialog(this, errMsg, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        // Rejects an active date later than the inactive date, using the dates stored on the
        // current object.
        if (ABSDateUtils.compareSQLDates(sysUser.getDateActive(), sysUser.getDateInactive()) > 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgDateActiveBeforeDateInactive"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private void actionCbEmployee() {
        if (cbEmployee.isSelected()) {
            // Checking the box enables the search field except in mode 3; unchecking disables it
            // and clears the employee, so mapScreenToObject stores no employee.
            srfEmployee.setEnabled(getMode() != 3);
        } else {
            srfEmployee.setEnabled(false);
            srfEmployee.clearField();
        }
    }

    @Override
    public void actionDestroy() {
        super.actionDestroy();
        // The reassignment form is a separate window, so it is disposed here along with the form.
        if (reassignForm != null) {
            reassignForm.dispose();
        }
    }

    private void actionCbOOSAllowed() {
        // The three radio buttons are enabled only while the checkbox is checked. Unchecking
        // clears the selection, and checking selects both, so a checked box always carries a
        // value.
        btnGroupOOSAllowed.getRBButton(SysUserProfile.OOSALLOWED_AUTHORIZED_TO_MARK_OOS).setEnabled(cbOOSAllowed.isSelected());
        btnGroupOOSAllowed.getRBButton(SysUserProfile.OOSALLOWED_AUTHORIZED_TO_UNMARK_OOS).setEnabled(cbOOSAllowed.isSelected());
        btnGroupOOSAllowed.getRBButton(SysUserProfile.OOSALLOWED_AUTHORIZED_BOTH).setEnabled(cbOOSAllowed.isSelected());
        if (!cbOOSAllowed.isSelected()) {
            btnGroupOOSAllowed.setSelectedValueNone();
        } else {
            btnGroupOOSAllowed.getRBButton(SysUserProfile.OOSALLOWED_AUTHORIZED_BOTH).setSelected(true);
        }
    }

    private class OOSAllowedBtnGroup extends ABSRBBtnGroupModel {

        /**
         * Three radio labels, for mark, unmark and both, used by btnGroupOOSAllowed.
         */
        OOSAllowedBtnGroup() {
            configureABSRBBtnGroup(new String[] {
                res.getString("rbOOSAllowedMark"),
                res.getString("rbOOSAllowedUnMark"),
                res.getString("rbOOSAllowedBoth") });
        }
    }

    private class PriceRatificationBtnGroup extends ABSRBBtnGroupModel {

        PriceRatificationBtnGroup() {
            // Four labels whose positions are marked 0 to 3 and placed in the layout by the
            // SysUserProfile price constants.
            configureABSRBBtnGroup(false, new String[]{
                res.getString("rbNoRatification"), // 0
                res.getString("rbAddModifyDeletePrice"), // 1
                res.getString("rbRatifyPrices"), // 2
                res.getString("rbAddAndRatify")//3
            });
        }
    }
     /**
      * Two labels at positions 0 and 1; jbInit places the buttons by those indexes, and both
      * mapping methods read and write the same values as paMode.
      */
     public class OperationModeRBBtnGroup extends ABSRBBtnGroupModel {

        public OperationModeRBBtnGroup() {
            configureABSRBBtnGroup(false, new String[]{
                res.getString("rbPackingNoteMode"), // 0
                res.getString("rbPaperlessMode") // 1
            });
        }
    }
}
