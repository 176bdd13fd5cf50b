/*
 * Combo box of dialogs whose entries are loaded on demand from the application access manager
 * through ProxyAppServer. Each refresh method builds its own filter (a date range and plant, one
 * fixed condition, or a group of criteria) and replaces the model's whole data array with the
 * server result. In each catch block the exception goes to ExceptionHandler and the model is
 * emptied, so a failed refresh does not leave rows from an earlier filter. The model field is the
 * same DialogComboModel handed to the superclass.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.applicationaccess.DialogComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SelectionCriteriaGroup;

import java.sql.Date;
import java.util.List;

public class DialogComboBox extends JABSComboBox {

    /**
     * Kept with its concrete type so setDataArray and removeAllRows can be called without casting.
     */
    private DialogComboModel model;

    public DialogComboBox(DTODialogInfo dialogInfo, DialogComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    /**
     * Pairs the combo with a new DialogComboModel; a caller then uses one of the refresh methods
     * to fill it.
     */
    public static DialogComboBox createComboBox(DTODialogInfo dialogInfo) {
        return new DialogComboBox(dialogInfo, new DialogComboModel());
    }

    /**
     * Both dates are converted to long values with ABSDateUtils before the server call; the plant
     * id is passed unchanged.
     */
    public void refreshForProcessLog(Date fromDate, Date toDate, long plantId) {

        try {
            model.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .getDialogsForComboBoxForProcessLog(
                            ABSDateUtils.fromDateToLong(fromDate),
                            ABSDateUtils.fromDateToLong(toDate),
                            plantId));
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }

    }

/**
 * Filters with a single condition, OnlySecurityDialogs equal to true, and catches any Exception
 * rather than only server errors.
 */
public void refreshOnlySecurityDialogs() {
                    
            try {
           SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("OnlySecurityDialogs", SelectionCriteria.EQUAL,
                        Boolean.valueOf(true), SelectionCriteria.AND);
                
                model.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                        .getDialogsForComboBoxBySelectionCriteria(sc));
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
                model.removeAllRows();
            }

    }

    /**
     * Follows the same pattern as refreshOnlySecurityDialogs, with FLEXFIELDS equal to "Y" as the
     * only condition.
     */
    public void refreshForFlexFields() {

 try {
      SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("FLEXFIELDS", SelectionCriteria.EQUAL,
                        "Y", SelectionCriteria.AND);

            model.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                .getDialogsForComboBoxBySelectionCriteria(sc));
     } catch (Exception ex) {
          ExceptionHandler.handle(ex);
          model.removeAllRows();
     }

    }
    
        /**
     * Generate the combo data for the dialog type = Screen template.
     *
     * @param showAll whether an "all" entry is added
     */
    public void refreshForScreenTemplates(boolean showAll) {
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // The criteria match DIALOGTYPE 10, the type the method's documentation ties to screen
            // templates.
            sc.addCondition("DIALOGTYPE", SelectionCriteria.EQUAL,
                    Integer.valueOf(10), SelectionCriteria.AND);

            // When showAll is set, this returned list is appended to, so it has to accept
            // additions.
            List<Dialogs> dialogsList = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getDialogsForComboBoxBySelectionCriteria(sc);
            // The extra entry carries only a localized description from ScreenTemplate_Res and
            // goes last; for example, three dialogs from the server become four entries, with the
            // all label at index 3.
            if (showAll) {
                Dialogs allLabel = new Dialogs();
                allLabel.setDescription(ABSResourceBundle.getBundle("ScreenTemplate_Res").getString("lblAll"));
                dialogsList.add(allLabel);
            }
            model.setDataArray(dialogsList);
        } catch (ServerArchipelException ex) {
            // Only server exceptions are caught here; any other exception leaves the method, and
            // the model keeps its previous rows.
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }

    }

    /**
     * With a null or empty dialogTypes array, scGroup stays null and the manager receives null as
     * its criteria. With types 1 and 2 and excludeDashboards set, the group holds DIALOGTYPE 1 OR
     * 2 plus a second criteria that excludes three codes.
     */
    public void refreshForDialogTypes(boolean excludeDashboards, int... dialogTypes) {

        try {

            SelectionCriteriaGroup scGroup = null;
            if (dialogTypes != null && dialogTypes.length > 0) {

                SelectionCriteria sc = new SelectionCriteria();
                /* add each dialog type as condition */
                for (int dialogType : dialogTypes) {
                    // The type conditions use OR while every other condition here uses AND,
                    // letting several types combine in one criteria object.
                    sc.addCondition("DIALOGTYPE", SelectionCriteria.EQUAL, Integer.valueOf(dialogType), SelectionCriteria.OR);
                }

                // The three code exclusions go into their own SelectionCriteria joined with AND,
                // which keeps them separate from the OR-joined type conditions.
                if (excludeDashboards) {

                    SelectionCriteria scForExcludingDashboards = new SelectionCriteria();
                    scForExcludingDashboards.addCondition("code", SelectionCriteria.NOEQUAL, "ClientSwitchBoard",
                            SelectionCriteria.AND);
                    scForExcludingDashboards.addCondition("code", SelectionCriteria.NOEQUAL, "DepartmentSwitchBoard",
                            SelectionCriteria.AND);
                    scForExcludingDashboards.addCondition("code", SelectionCriteria.NOEQUAL, "ExtendedWearerSearch",
                            SelectionCriteria.AND);

                    // Both branches pass the same value 9 to the group constructor; only the
                    // criteria array differs.
                    scGroup = new SelectionCriteriaGroup(9, new SelectionCriteria[]{sc,
                        scForExcludingDashboards});

                } else {
                    scGroup = new SelectionCriteriaGroup(9,
                            new SelectionCriteria[]{sc});

                }

            }
            model.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                    getDialogsForComboBoxBySelectionCriteria(scGroup));

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

}
