/*
 * Drop-down of a customer's locker sort groups, which can only be created through the static
 * factories because the constructor is private. Each load builds a SelectionCriteria on
 * CUSTOMER_ID, optionally narrowed to LOCKER_ACTIVE = Y. It then fetches LockerSortGroup rows
 * through the garment manager and hands the list to the shared LockerSortGroupComboModel. A failed
 * fetch is passed to ExceptionHandler and the model receives null. Values that are not in the
 * loaded list are reported as highlighted.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.LockerSortGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Swing combo box for {@link LockerSortGroup}
 */
public class LockerSortGroupComboBox extends JABSComboBox {

    /**
     * Kept so the refresh methods can replace the list without casting getModel().
     */
    private LockerSortGroupComboModel model;

    private LockerSortGroupComboBox(DTODialogInfo dialogInfo, LockerSortGroupComboModel lockerSortGroupTM) {
        super(dialogInfo, lockerSortGroupTM);
        this.model = lockerSortGroupTM;
    }

    public static LockerSortGroupComboBox createComboBox(DTODialogInfo dialogInfo) {
        // Starts with an empty list and makes no server call; one of the refresh methods fills it
        // later.
        LockerSortGroupComboModel lockerSortGroupTM = new LockerSortGroupComboModel(new ArrayList<>());
        return new LockerSortGroupComboBox(dialogInfo, lockerSortGroupTM);
    }

    public static LockerSortGroupComboBox createComboBox(DTODialogInfo dialogInfo, long customerID) {
        // Stays null if the query throws, so the model is then built over null.
        java.util.List<LockerSortGroup> data = null;

        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Both conditions are ANDed, so only the customer's active groups are loaded.
            sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
            sc.addCondition("LOCKER_ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericGetAll(sc, LockerSortGroup.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        LockerSortGroupComboModel lockerSortGroupTM = new LockerSortGroupComboModel(data);
        return new LockerSortGroupComboBox(dialogInfo, lockerSortGroupTM);
    }

    @Override
    public boolean shouldAppearHightlighted(Object obj) {

        // Anything that is not a LockerSortGroup, null included, is never highlighted.
        if (!(obj instanceof LockerSortGroup)) {
            return false;
        }

        // not in the loaded list (e.g. inactive) = highlighted
        return !((ABSCodeDescriptionTableModel) getModel()).getDataArray().contains(obj);

    }
    
    /**
     * Refreshes with all locker sort groups of the customer, inactive ones included.
     * @param customerID customer ID
     */
    public void refresh(long customerID) {
        refresh(customerID, false);
    }

    /**
     * Reloads the list for the customer. With onlyActive true, only groups with LOCKER_ACTIVE = Y
     * are fetched, and on failure the model is set to null.
     */
    public void refresh(long customerID, boolean onlyActive) {
        java.util.List<LockerSortGroup> data = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
            // only active locker sort groups when requested
            if(onlyActive) {
                sc.addCondition("LOCKER_ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);                
            }
            data = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, LockerSortGroup.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }

    /**
     * Loads every group of the customer and drops inactive ones on the client side, using isActive
     * rather than a LOCKER_ACTIVE condition.
     */
    public void refreshForLocker(long customerID) {
        java.util.List<LockerSortGroup> data = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, LockerSortGroup.class);
            // only active locker sort groups for locker dialog
            if (data == null || data.isEmpty()) {
                // The not-null flag is set from the unfiltered result, before inactive groups are
                // removed.
                setNotNull(false);
            } else {
                setNotNull(true);
                // Iterator.remove edits the returned list in place, which avoids a
                // ConcurrentModificationException and requires genericGetAll to return a
                // modifiable list.
                for (Iterator it = data.iterator(); it.hasNext();) {
                    LockerSortGroup group = (LockerSortGroup) it.next();
                    if (!group.isActive()) {
                        it.remove();
                    }
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }

}
