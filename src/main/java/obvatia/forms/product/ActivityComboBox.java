/*
 * Combo box of activities whose model is filled at creation from the product manager, optionally
 * narrowed by selection criteria. It can later be reloaded for one customer, for a business unit
 * with a customer number range, or for a business unit alone. Each reload replaces the model's
 * data with the server result. On failure the error goes to ExceptionHandler and the model is
 * given null.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Activity;
import obvatia.models.product.ActivityComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActivityComboBox extends JABSComboBox {

  private ActivityComboModel activityTableModel;

  private ActivityComboBox(DTODialogInfo dialogInfo, ActivityComboModel tm) {
    super(dialogInfo, tm);
    activityTableModel = tm;
  }

  public static ActivityComboBox createComboBox(DTODialogInfo dialogInfo) {
    // The cast selects the overload that takes SelectionCriteria, which passes null criteria to
    // genericGetAll.
    return createComboBox(dialogInfo, (SelectionCriteria)null);
  }

  public void refresh(long customerID) {
    List<Activity> activities = null;
    try {
      activities = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomerActivitiess(customerID);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
    // Called even when the lookup failed, so the model then receives null.
    activityTableModel.setDataArray(activities);
  }

    //refresh activities for given customer number range and given business unit.
    public void refreshActivitiesForInternalProcessingBU(long businessUnitID, long minCustomerNumber, long maxCustomerNumber) {
      List<Activity> activities = null;
      try {
        // The INTERNALBUSINESSUNIT setting is read from the server on every call and passed as the
        // last argument of the activity query.
        int ssInternalBU = ProxyAppServer.getInstance().getIntegerSettingValue("INTERNALBUSINESSUNIT");
        activities = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
            getAllActivitiesForInternalProcessingBU(businessUnitID, minCustomerNumber, maxCustomerNumber, ssInternalBU);
      } catch (Exception ex) {
        ExceptionHandler.handle(ex);
      }
      activityTableModel.setDataArray(activities);
    }

    //refresh activities for given business unit.
    public void refreshForBusinessUnitActivities(long businessUnitID) {
      List<Activity> activities = null;
      try {
           activities = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllBusinessUnitActivitiesForCombo(businessUnitID);
      } catch (Exception ex) {
        ExceptionHandler.handle(ex);
      }
          // Runs after a failed lookup too, so a failure leaves the model holding null.
          activityTableModel.setDataArray(activities);

    }

    public static ActivityComboBox createComboBox(DTODialogInfo dialogInfo, SelectionCriteria sc) {
        Collection activities = null;
        try {
          activities = ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(sc, Activity.class);
        } catch (Exception ex) {
          ExceptionHandler.handle(ex);
        }
        // The result must be an ArrayList or null, or this cast throws ClassCastException. A
        // failed load passes null to the model.
        ActivityComboModel atm = new ActivityComboModel((ArrayList)activities);
        return new ActivityComboBox(dialogInfo, atm);
    }


}
