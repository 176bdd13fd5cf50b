package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * How to create the Combo using this method.
 *
 * <pre>
 * bcomboSystemUser = SystemUserComboBox.createComboBox (...);
 * bcomboSystemUser.setActionCommand (&quot;SystemUserCombo&quot;);
 * </pre>
 *
 */
public class SystemUserComboBox extends JABSComboBox {

  /**
   * Shared by every combo in the JVM. Each createComboBox call with populate true overwrites it,
   * and refreshAll reuses it only when it was not filtered to active users.
   */
  private static java.util.List<SysUserProfile> allData = null;
  private static boolean allDataActiveOnly = false;
  private SystemUserComboModel systemUserTableModel;

  private SystemUserComboBox(final DTODialogInfo dialogInfo, final SystemUserComboModel systemUserTableModel) {
    super(dialogInfo, systemUserTableModel);
    this.systemUserTableModel = systemUserTableModel;
  }

  /**
   * Create a new instance of the combo
   *
   * @param dialogInfo
   *
   * @return a new instance
   */
  public static SystemUserComboBox createComboBox(final DTODialogInfo dialogInfo) {
    return createComboBox(dialogInfo, false);
  }

  /**
   * Create a new instance of the combo
   *
   * @param dialogInfo     object
   * @param onlyActiveSUPs if set to true only active Users will appear in the combo box
   *
   * @return a new instance
   */
  public static SystemUserComboBox createComboBox(final DTODialogInfo dialogInfo, final boolean onlyActiveSUPs) {
    return createComboBox(dialogInfo, onlyActiveSUPs, true);
  }

  /**
   * Create a new instance of the combo
   *
   * @param dialogInfo     object
   * @param onlyActiveSUPs if set to true only active Users will appear in the combo box
   * @param populate       populate the data (useful to have an empty combo that can be refreshed later)
   *
   * @return a new instance
   */
  public static SystemUserComboBox createComboBox(final DTODialogInfo dialogInfo, final boolean onlyActiveSUPs,
      final boolean populate) {
    return createComboBox(dialogInfo, onlyActiveSUPs, populate, false);
  }

  /**
   * Create a new instance of the combo
   *
   * @param dialogInfo                 object
   * @param onlyActiveSUPs             if set to true only active Users will appear in the combo box
   * @param populate                   populate the data (useful to have an empty combo that can be refreshed later)
   * @param displayInactiveHighlighted Highlights the entries that are inactive or not yet active
   *
   * @return a new instance
   */
  public static SystemUserComboBox createComboBox(final DTODialogInfo dialogInfo, final boolean onlyActiveSUPs,
      final boolean populate, final boolean displayInactiveHighlighted) {
    return createComboBox(dialogInfo, onlyActiveSUPs, populate, displayInactiveHighlighted, 0);
  }

  /**
   * Create a new instance of the combo
   *
   * @param dialogInfo                 object
   * @param onlyActiveSUPs             if set to true only active Users will appear in the combo box
   * @param populate                   populate the data (useful to have an empty combo that can be refreshed later)
   * @param displayInactiveHighlighted Highlights the entries that are inactive or not yet active
   * @param systemUserSearch           search against the user name (0) or the full name (otherwise)
   *
   * @return a new instance
   */
  public static SystemUserComboBox createComboBox(final DTODialogInfo dialogInfo, final boolean onlyActiveSUPs,
          final boolean populate, final boolean displayInactiveHighlighted, int systemUserSearch) {
    // With populate false, the model gets the list left by an earlier call, or null if nothing has
    // loaded yet.
    if (populate) {
      try {
        SelectionCriteria sc = null;
        if (onlyActiveSUPs) {
          sc = new SelectionCriteria();
          sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }
        // If the load throws, allData keeps its previous value and the combo is built from that.
        allData = getAllSysUserProfiles(dialogInfo, sc);
        allDataActiveOnly = onlyActiveSUPs;
      } catch (Exception ex) {
        ExceptionHandler.handle(ex);
      }
    }
    final SystemUserComboModel systemUserTM = new SystemUserComboModel(allData, systemUserSearch);

    SystemUserComboBox combo = null;
    if (displayInactiveHighlighted) {
      combo = new SystemUserComboBox(dialogInfo, systemUserTM) {

        @Override
        protected boolean shouldAppearHightlighted(Object obj) {
          if (obj instanceof SysUserProfile) {
            final SysUserProfile sysUser = (SysUserProfile) obj;
            // An entry is highlighted if it is inactive, if today is before its dateActive, or if
            // today is after its dateInactive.
            return !sysUser.isActive()
                || ABSDateUtils.compareSQLDates(Date.valueOf(LocalDate.now()), sysUser.getDateActive()) < 0
                || ABSDateUtils.compareSQLDates(Date.valueOf(LocalDate.now()), sysUser.getDateInactive()) > 0;
          } else {
            return false;
          }
        }
      };
    } else {
      combo = new SystemUserComboBox(dialogInfo, systemUserTM);
    }

    return combo;
  }

  /**
   * Refresh information from database. If it has localData, it does not refresh the data. If the global variable allData
   * is not set it will
   * load the
   * data first.
   */
  public void refreshAll() {
    // Only queries the server when no unfiltered shared list exists. The fresh result is given to this model
    // but not stored in allData. If the query fails, null is passed to the model.
    java.util.List<SysUserProfile> data = allDataActiveOnly ? null : allData;

    try {
      if (data == null) {
        data = getAllSysUserProfiles(getDialogInfo(), null);
      }
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }

    this.systemUserTableModel.setDataArray(data);
  }

  /**
   * Get all SysUserProfiles. Uses Server connection
   *
   * @param dialogInfo object
   *
   * @return the collection of SysUserProfiles from DB
   */
  @SuppressWarnings("unchecked")
  private static java.util.List<SysUserProfile> getAllSysUserProfiles(final DTODialogInfo dialogInfo, SelectionCriteria sc)
      throws ServerArchipelException {
    java.util.List<SysUserProfile> data = ProxyAppServer.getInstance()
        .getApplicationAccessMgr(dialogInfo).genericGetAll(sc, SysUserProfile.class);

    // The superuser entry is removed unless the logged-in session user equals it. remove() drops
    // only the first equal element.
    final SysUserProfile absUser = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).getABSSysUser();

    if (absUser != null && !ProxyAppServer.getInstance().getSysUserProfile().equals(absUser)) {
      // if session log in user is not superuser remove
      // superuser from combo
      data.remove(absUser);
    }

    return data;
  }

  /**
   * Refresh information from databases. It always loads new data
   *
   * @param businessUnitID the id of the BusinessUnit
   */
  public void refresh(final long businessUnitID) {

    // Unlike getAllSysUserProfiles, this query does not remove the superuser entry. If it fails,
    // null is passed to setDataArray.
    java.util.List<SysUserProfile> data = null;

    try {
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("businessunit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);

      data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
          .genericGetAll(sc, SysUserProfile.class);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }

    this.systemUserTableModel.setDataArray(data);
  }

  /**
   * Refresh only for active values information from databases. It always loads new data
   *
   * @param businessUnitID the if of the BusinessUnit
   */
  public void refreshForActive(final long businessUnitID) {

    // Same as refresh(long) but restricted to active users. If the query fails, null is passed to
    // the model.
    java.util.List<SysUserProfile> data = null;

    try {
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
      sc.addCondition("businessunit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);

      data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
          .genericGetAll(sc, SysUserProfile.class);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }

    this.systemUserTableModel.setDataArray(data);
  }

  /**
   * Refresh only with the minimal information of the Systemuser
   *
   * @param businessUnitID the id of the BusinessUnit
   */
  public void refreshSystemUserMinimalInfo(final long businessUnitID) {

    ArrayList<SysUserProfile> data = null;

    try {
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
      sc.addCondition("businessunit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);

      // Loads the active users of the business unit through getSystemUsersMinimalInfo instead of
      // genericGetAll.
      data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getSystemUsersMinimalInfo(sc);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }

    this.systemUserTableModel.setDataArray(data);

  }

  /**
   * Refresh only with the minimal information of the Systemuser
   *
   * @param businessUnitList the list of id's of the BusinessUnit
   */
  public void refreshSystemUserMinimalInfo(final List<Long> businessUnitList) {
    ArrayList<SysUserProfile> data = null;
    try {
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
      sc.addCondition("businessunit", SelectionCriteria.IN, businessUnitList, SelectionCriteria.AND);

      // The whole id list goes into one condition on "businessunit". If the query fails, null is
      // passed to the model.
      data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getSystemUsersMinimalInfo(sc);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }

    this.systemUserTableModel.setDataArray(data);
  }

}
