/*
 * Provides a combo box of turnover groups whose rows are fetched from the billing manager on the
 * application server. The rows can be filtered by criteria such as the active flag, a tax-group id
 * or code, a plant, allocatability or the excludeDefinedForTaxes flag. Factory methods fetch an
 * initial list, build the model from it and pass the model to the private constructor. The refresh
 * methods later fetch again and replace the model's rows. The last tax-group id loaded is cached,
 * so when the inherited optimiseCombo flag is on, a refresh for the same id skips the server call.
 * Server failures go to ExceptionHandler instead of the caller.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.models.billing.TurnoverGroupComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public class TurnoverGroupComboBox extends JABSComboBox {
    /**
     * Model that most refresh methods write into; it is assigned by the private constructor, which
     * every factory method uses.
     */
    private TurnoverGroupComboModel turnoverGroupTableModel;
    /**
     * Tax-group id of the last refresh(long) or refreshExcludingDefinedForTaxes call. The default
     * -1 means nothing has been loaded yet. When -1 is passed in, no tax-group filter is added,
     * because only ids >= 0 add a condition.
     */
    private long taxGroupID = -1;

    private TurnoverGroupComboBox(DTODialogInfo dialogInfo, TurnoverGroupComboModel turnoverGroupTableModel) {
        super(dialogInfo, turnoverGroupTableModel);
        this.turnoverGroupTableModel = turnoverGroupTableModel;
        // Turns off the inherited same-id shortcut, so every refresh on a factory-built box goes
        // to the server.
        this.optimiseCombo = false;
    }

    public TurnoverGroupComboBox(DTODialogInfo dialogInfo) {
        super(dialogInfo, new TurnoverGroupComboModel());
    }

    public static TurnoverGroupComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, true);
    }

    /**
     * When withPopulate is false, or when the fetch throws, data stays null and the model is built
     * from null.
     */
    public static TurnoverGroupComboBox createComboBox(DTODialogInfo dialogInfo, boolean withPopulate) {
        List<TurnoverGroup> data = null;
        if (withPopulate) {
            try {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                data = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getAllTurnoverGroupsCombo(sc);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        TurnoverGroupComboModel turnoverGroupTM = new TurnoverGroupComboModel(data);

        return new TurnoverGroupComboBox(dialogInfo, turnoverGroupTM);
    }

    public static TurnoverGroupComboBox createComboBoxExcludingDefinedForTaxes(DTODialogInfo dialogInfo) {
        List<TurnoverGroup> data = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            // Adds excludeDefinedForTaxes = Y on top of active = Y, and both conditions are joined
            // with AND.
            sc.addCondition("excludeDefinedForTaxes", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getAllTurnoverGroupsCombo(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        TurnoverGroupComboModel turnoverGroupTM = new TurnoverGroupComboModel(data);

        return new TurnoverGroupComboBox(dialogInfo, turnoverGroupTM);
    }

    public void refresh(long taxGroupID) {
        // Skips only when the shortcut is on and the id matches the cached one. For example, with
        // 7 cached, refresh(7) returns without fetching and refresh(8) fetches.
        if (optimiseCombo && this.taxGroupID == taxGroupID) {
            return;
        }
        // The id is cached before the fetch, so a failed fetch still records the new id.
        this.taxGroupID = taxGroupID;
        List<TurnoverGroup> data = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            // A negative id, such as the -1 default, loads every active group regardless of tax
            // group.
            if (taxGroupID >= 0) {
                sc.addCondition("taxGroup_id", SelectionCriteria.EQUAL, taxGroupID, SelectionCriteria.AND);
            }
            data = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).getAllTurnoverGroupsCombo(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            // The finally block still runs after this return, so on failure the model is given
            // null data.
            return;
        } finally {
            turnoverGroupTableModel.setDataArray(data);
        }
    }

    /**
     * Filters by tax-group code instead of id. It neither reads nor updates the cached taxGroupID,
     * so the shortcut never applies here.
     */
    public void refresh(String taxGroupCode) {
        List<TurnoverGroup> data = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            sc.addCondition("taxgroup_code", SelectionCriteria.EQUAL, taxGroupCode, SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).getAllTurnoverGroupsCombo(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            turnoverGroupTableModel.setDataArray(data);
        }
    }

    /**
     * Uses the same caching and tax-group filter as refresh(long), plus excludeDefinedForTaxes =
     * Y. Both methods share one cached id, so with the shortcut on, refresh(5) followed by this
     * call with 5 is skipped.
     */
    public void refreshExcludingDefinedForTaxes(long taxGroupID) {
        if (optimiseCombo && this.taxGroupID == taxGroupID) {
            return;
        }
        this.taxGroupID = taxGroupID;
        List<TurnoverGroup> data = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            if (taxGroupID >= 0) {
                sc.addCondition("taxGroup_id", SelectionCriteria.EQUAL, taxGroupID, SelectionCriteria.AND);
            }
            sc.addCondition("excludeDefinedForTaxes", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).getAllTurnoverGroupsCombo(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            turnoverGroupTableModel.setDataArray(data);
        }
    }

    /**
     * Uses a dedicated plant lookup with no SelectionCriteria, and writes through getModel()
     * instead of the field. A failure still sets null data through finally.
     */
    public void refreshForPlant(long plantID) {
        List<TurnoverGroup> data = null;
        try {
            data = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).getTurnoverGroupsForPlant(plantID);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return;
        }
        finally {
            ((TurnoverGroupComboModel) this.getModel()).setDataArray(data);
        }
    }

    /**
     * Like refreshForPlant, this uses its own server lookup with no active filter, and sets null
     * data if the lookup fails.
     */
    public void refreshForNotAllocatable() {
        List<TurnoverGroup> data = null;
        try {
            data = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).getTurnoverGroupsNotAllocatable();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return;
        }
        finally {
            ((TurnoverGroupComboModel) this.getModel()).setDataArray(data);
        }
    }

    /**
     * Resetting the cached id to -1 makes a later refresh for the previously loaded id fetch
     * again.
     */
    public void removeAllItems() {
        taxGroupID = -1;
        super.removeAllItems();
    }

    /**
     * If the server call throws, the failure is reported and null is returned.
     */
    public TurnoverGroup getDefaultMiscTurnoverGroup() {
        try {
            return ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).getDefaultMiscTurnoverGroup();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return null;
        }
    }

    public void refreshNotExcludingDefinedForTaxes() {
        // Because data starts as an empty list, a failed fetch leaves the model with an empty list
        // instead of null, unlike the other refresh methods.
        List<TurnoverGroup> data = new ArrayList<>();
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            // The opposite of the exclusion filter: it keeps only groups whose
            // excludeDefinedForTaxes flag is N.
            sc.addCondition("excludeDefinedForTaxes", SelectionCriteria.EQUAL, "N", SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).getAllTurnoverGroupsCombo(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            turnoverGroupTableModel.setDataArray(data);
        }
    }
}
