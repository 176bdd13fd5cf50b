/*
 * Lists plant-specific flag options for the current business unit's plant, filtered by the flag
 * type chosen in the parent form. actionFlagTypeChanged stores the chosen FlagType and copies its
 * number into a static field that getCollection reads. It then reloads the grid and updates the
 * toolbar; with no type chosen, the grid is emptied and adding and printing are disabled. Adding
 * and editing go through PlantFlagDialog, except for flag type 5, which shows a warning instead.
 * Dialog opening and closing are reported to a FlagFormPresentationObject parent.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.garment.FlagType;
import obvatia.models.garment.PlantFlagTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlantFlagTable extends JABSTablePanel {
    private transient ABSResourceBundle res;
    /**
     * Static, so it is shared by every PlantFlagTable and holds whatever value was last set by any
     * instance.
     */
    private static short flagType;
    /**
     * Null until a flag type is chosen; it gates adding, printing and refreshing.
     */
    private FlagType lastFlagType;

    public PlantFlagTable(JABSPresentationObject parent) {
        super(parent.getDialogInfo(), true, 103);
        res = ABSResourceBundle.getBundle("Flag_Res");
        this.setParentPresentationObject(parent);
        this.setAccessLevel(parent.getAccessLevel());
        setTitle(res.getString("plantSpecificFlagsTableTitle"));
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public Collection getCollection(SelectionCriteria sc) throws Exception {
        // Ignores sc and filters by the current plant's ID and the static flagType.
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllFlagsForPlantFlagOptions(ABSSettings.
            getCurrentBusinessUnit().getPlant().getID(), flagType);
      }

    public void deleteRecord(long id) throws Exception {
        // Passes the current plant's ID together with the selected row's id to
        // deletAllPlantFlagOptions.
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deletAllPlantFlagOptions(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), id);
    }

    public  String getDeleteErrorMessage() {
      return res.getString("msgDoYouWantToDeletePlantFlagOptions");
    }
    
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog shares this table's model and access level.
        return new PlantFlagDialog(this.getDialogInfo(), this.getAccessLevel(), tableModel);
    }

    protected IABSTableModel initTableModel() {
        return new PlantFlagTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Two columns: a narrow first column of 52 pixels and a second of 300.
        tcm.addColumn(new TableColumn(0, 52));
        tcm.addColumn(new TableColumn(1, 300));
        return tcm;
    }

    public ArrayList getHeaderForPrint() {
        // The print header holds one row with the flag type text, or an empty string when no type
        // is chosen.
        FlagType ft = lastFlagType;
        ArrayList list = new ArrayList();
        list.add(new ABSPrintGridHeaderRow(res.getString("Type_of_Flag"), ft != null ? ft.getTypeOfFlag() : ""));
        return list;
    }

    private void populate(short flagType) {
        SelectionCriteria sc = new SelectionCriteria();
      // The short flag type is widened to a long to build the Long condition value.
      sc.addCondition("flagType", SelectionCriteria.EQUAL, Long.valueOf(flagType), SelectionCriteria.AND);
        populate(sc);
    }

    public static void setFlagType(short flagType) {
        PlantFlagTable.flagType = flagType;
    }

    public static short getFlagType() {
        return PlantFlagTable.flagType;
    }

    protected void configureTable() {
        // Cells of class Color are drawn with FlagTable's color renderer.
        table.setDefaultRenderer(Color.class, new FlagTable.MyColorCellRenderer());
    }

    public void actionFlagTypeChanged(FlagType ft) {
        lastFlagType = ft;
        // A null type clears the rows instead of querying.
        if (ft == null) {
            clearTable();
        } else {
            // The static field must be set before populate, because getCollection reads it.
            setFlagType(ft.getFlagTypeNo());
            populate(ft.getFlagTypeNo());
        }
        refreshToolbar();
    }

    protected void refreshToolbar() {
        super.refreshToolbar();
        // Add is enabled only when a flag type is chosen and the access level is 0; print only
        // needs a chosen type.
        boolean enableAdd = lastFlagType != null && getAccessLevel() == 0;
        if (this.btnAdd != null) {
            btnAdd.setEnabled(enableAdd);
        }
        if (btnPrint != null) {
            btnPrint.setEnabled(lastFlagType != null);
        }
    }

    public void actionRefreshGrid() {
        // With no type chosen, a refresh just empties the model instead of querying.
        if (lastFlagType == null) {
            tableModel.removeAllRows();
        } else {
            super.actionRefreshGrid();
        }
    }

    public void dialogOpened() {
        super.dialogOpened();
        JABSPresentationObject parent = getParentPresentationObject();
        // Only a FlagFormPresentationObject parent is notified, and 2 is passed as given.
        if (parent instanceof FlagFormPresentationObject) {
            ((FlagFormPresentationObject) parent).childDialogOpened(2);
        }
    }

    public void dialogClosed() {
        super.dialogClosed();
        JABSPresentationObject parent = getParentPresentationObject();
        if (parent instanceof FlagFormPresentationObject) {
            ((FlagFormPresentationObject) parent).childDialogClosed(2);
        }
    }

    protected void openDialog(int mode) throws Exception{
            // Plant specific flags of this type are maintained elsewhere
            if (flagType == 5) {
                JOptionPane.showMessageDialog(this, res.getString("msgPlantSpecificSettingsUI"),
                                          res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
        // An open data entry dialog is destroyed; if actionDestroy returns false, the method
        // returns and leaves that dialog in place.
        if (dataEntryDialog != null) {
          if (!dataEntryDialog.actionDestroy()) return;
          dataEntryDialog = null;
        }
        return;
      }
      // Every other flag type opens the inherited data entry dialog.
      super.openDialog(mode);
    }

    private class PlantFlagDialog extends JDataEntryDialog {
        /**
         * This inner class has its own bundle field, which shadows the outer table's res.
         */
        transient ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");
        public PlantFlagDialog(DTODialogInfo dialogInfo, int accessLevel,
                               IABSTableModel myModel) throws Exception{
            super(dialogInfo, accessLevel, myModel, true);
            this.setTitleForm(res.getString("titlePlantFlagDlg"));
        }

        protected JABSPresentationObject createPresentationObject() {
            // Each dialog edits its record through a new JPlantFlag.
            return new JPlantFlag(getDialogInfo());
        }
    }
}
