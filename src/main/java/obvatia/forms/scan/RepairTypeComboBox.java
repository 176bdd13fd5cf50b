/*
 * Builds combo boxes of repair types whose two-column model shows each type's code and its
 * description in the current language. The private constructor forces creation through the static
 * factories. Most factories fill a fresh model from the scan manager, by a category code or an
 * active-only flag, before wrapping it, while createComboBoxNoRefresh skips loading. refresh and
 * refreshByRepairUsage later replace the model's rows in place. Any exception while loading goes
 * to ExceptionHandler, and the box is still returned or kept with the rows it already held.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class RepairTypeComboBox extends JABSComboBox {

    /**
     * Passed as refreshType, this loads nothing, because only ALL_CATEG, 1 and 2 trigger a load in
     * createComboBox, so any other value leaves the model unfilled.
     */
    public static final int NO_REFRESH = -1;

    /**
     * This refreshType loads every repair type with no selection criteria, and it is the default
     * of the one-argument createComboBox.
     */
    public static final int ALL_CATEG = -2;

    /**
     * This is the same model the superclass was given, kept so the refresh methods can swap its
     * rows.
     */
    private RepairTypeComboModel repairCmbModel;

    private RepairTypeComboBox(DTODialogInfo dialogInfo, RepairTypeComboModel repairCmbModel) {
        super(dialogInfo, repairCmbModel);
        this.repairCmbModel = repairCmbModel;
    }

    public static RepairTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, ALL_CATEG);
    }

    public static RepairTypeComboBox createComboBox(DTODialogInfo dialogInfo, int refreshType) {
        RepairTypeComboBox.RepairTypeComboModel repairCmbModel = new RepairTypeComboBox.RepairTypeComboModel();
        try {
            // For example, ALL_CATEG (-2) calls genericGetAll with null criteria, 1 or 2 is passed
            // on to getModChargesForCombo, and NO_REFRESH (-1) or any other value skips both
            // branches.
            if (refreshType == ALL_CATEG) {
                List<RepairType> dataArray = ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericGetAll(null, RepairType.class);
                repairCmbModel.setDataArray(dataArray);
            } else if (refreshType == 2 || refreshType == 1) {
                List<RepairType> dataArray = ProxyAppServer.getInstance().getScanMgr(dialogInfo)
                        .getModChargesForCombo(refreshType);
                repairCmbModel.setDataArray(dataArray);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return new RepairTypeComboBox(dialogInfo, repairCmbModel);
    }

    public void refresh(int categ) {
        try {
            List<RepairType> dataArray = null;
            // A negative category loads nothing and hands null to the model in place of a list.
            if (categ >= 0) {
                dataArray = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRepairTypesForCombo(categ);
            }
            repairCmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    public void refreshByRepairUsage(int repairsUsage) {
        try {
            List<RepairType> dataArray = null;
            // As in refresh, a negative usage skips the query and sends null to the model.
            if (repairsUsage >= 0) {
                dataArray = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                        .getRepairTypesForComboByRepairUsage(repairsUsage);
            }
            repairCmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * Returns a box with an empty model, to be filled later with refresh or refreshByRepairUsage.
     */
    public static RepairTypeComboBox createComboBoxNoRefresh(DTODialogInfo dialogInfo) {
        RepairTypeComboModel repairCmbModel = new RepairTypeComboModel();
        return new RepairTypeComboBox(dialogInfo, repairCmbModel);
    }

    public static RepairTypeComboBox createComboBox(DTODialogInfo dialogInfo, boolean activeOnly) {
        RepairTypeComboBox.RepairTypeComboModel repairCmbModel = new RepairTypeComboModel();
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Without activeOnly the criteria stay empty, so every repair type is loaded.
            if (activeOnly) {
                sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            }
            List<RepairType> dataArray = ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericGetAll(sc, RepairType.class);
            repairCmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return new RepairTypeComboBox(dialogInfo, repairCmbModel);
    }

    /**
     * Column 0 holds the code and column 1 holds the description for the current language from
     * ABSSettings.
     */
    public static class RepairTypeComboModel extends ABSCodeMLDescriptionTableModel {

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(int row, int col) {
            RepairType sc = (RepairType) getObjectAt(row);
            switch (col) {
                case 0:
                    return sc.getCode();
                case 1:
                    // A type without a description in that language shows an empty string rather
                    // than null.
                    if (sc.getDescription(ABSSettings.getCurrentLanguage()) == null)
                        return "";
                    else
                        return sc.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                // Columns past 1 yield null.
                default:
                    return null;
            }
        }
    }
}
