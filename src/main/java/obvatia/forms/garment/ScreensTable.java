/*
 * Lists the scan screens that apply to a flag and edits that flag's options for each one.
 * populate(Flag, boolean) must run first: it stores the flag and the hasFlag switch that
 * getCollection reads, asks the server to fill the flag's options when the flag exists, and builds
 * the criteria. Whether a cell can be edited depends on the parent form's outscan dialog, on a set
 * of dialog IDs looked up once in the constructor, and on the flag's auto-flag and
 * prohibit-delivery settings. Edits go back either row by row through actionSave and saveRecord,
 * or are collected by getFlagOptions and reapplied after a reload by saveFlagOptions; both paths
 * clear the change tracking and select row 0.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.models.garment.ScreensTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSEditableTablePanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ScreensTable extends JABSEditableTablePanel
{
    private static final Logger logger = LogManager.getLogger();
    /**
     * Resource texts for titles and error messages; transient, so the bundle is not written when
     * the panel is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");
    /**
     * The flag last passed to populate; actionSave and saveRecord use its ID, so populate must
     * have run before them.
     */
    private Flag flag;
    /**
     * True when the table shows one stored flag's options, false when it lists the screens for a
     * flag type; getCollection and the criteria builder branch on it.
     */
    protected boolean hasFlag;
    /**
     * Dialog IDs of the scan screens whose columns 1 and 2 can be locked; each stays -1 if its
     * lookup fails.
     */
    long outScanSortBatchDlgID = -1L;
    long deliveryNoteDlgID = -1L;
    long outscanBulkPutUpByRouteDlgID = -1L;
    long bundleSortScanDlgID = -1L;
    long uniqueBundleDlg = -1L;
    long outscanMultiReadDlgID = -1L;
    boolean hasErgonContainer;
    public ScreensTable(JABSPresentationObject parentDataEntryForm)
    {
        super(parentDataEntryForm.getDialogInfo(), "", false, 32);
        setTitle(res.getString("Screens"));
        setReportTitle(res.getString("Screens"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        // Rows are not removed from the database through this table, and deleteRecord is empty as
        // well.
        setDelFromDatabase(false);
        setParentPresentationObject(parentDataEntryForm);
        try
        {
            // Each lookup resolves a dialog code in the DIALOGS table to its dialog_id; the first
            // failure is handled once and every ID not yet read keeps -1, which isCellEditable
            // then compares against.
            outScanSortBatchDlgID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "OutScanSortBatch");
            deliveryNoteDlgID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "DeliveryNote");
            outscanBulkPutUpByRouteDlgID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "OutscanBulkPutUpByRoute");
            bundleSortScanDlgID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "BundleSortScan");
            uniqueBundleDlg = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "UniqueBundle");
            outscanMultiReadDlgID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "MultireadShipment");
            hasErgonContainer = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER);
        }
        catch(Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * Returns the rows for the criteria built by populate; on any server error it reports the
     * error and returns an empty list instead of throwing.
     */
    public Collection getCollection(SelectionCriteria sc)
            throws Exception
    {
        try
        {
            // with a flag, read the flag's own options; otherwise all screens for the flag type
            if (hasFlag)
                return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, FlagOptions.class);
            else
                return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getScreens4FlagType(sc);
        }
        catch(Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
        return Collections.emptyList();
    }

    public void deleteRecord(long id)
            throws Exception
    {
    }

    protected DataEntryFormIC createDataEntryDialog()
            throws Exception
    {
        return null;
    }

    protected IABSTableModel initTableModel()
    {
        // Anonymous model that narrows the inherited editability by the row's dialog and the
        // flag's settings.
        return new obvatia.models.garment.ScreensTableModel()
        {

            // Example: for an auto flag whose attached auto flag has ID 7, a DeliveryNote row
            // returns false in columns 1 and 2; on the parent's outscan row of a prohibit-delivery
            // flag, columns 1, 4 and 5 return false and the others follow the inherited rule.
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                    // dlgId -1 and outscanDlgId -2 start unequal, so a row without a parent or
                    // object never counts as the outscan row; cell 1 of the row holds the dialog
                    // ID.
                    long dlgId=-1;
                    long outscanDlgId = -2;

                    if (getParentPresentationObject() != null) {
                        // The parent is cast to JPlantFlag whenever it is not a JFlag; both supply
                        // the outscan dialog ID.
                        if (getParentPresentationObject() instanceof JFlag)
                                outscanDlgId = ((JFlag) getParentPresentationObject()).getDialogIdOutscan();
                            else
                                outscanDlgId = ((JPlantFlag) getParentPresentationObject()).getDialogIdOutscan();
                        Object fo = getTableModel().getObjectAt(rowIndex);
                        if (fo != null) {
                            // The dialog ID is read from index 1 only when the row has an object
                            // behind it.
                            dlgId = (long) getValueAtForNotVisibleColumn(rowIndex, 1);
                        }
                    }

                // for the restricted auto flags the first two columns of the scan dialogs are locked
            if (checkColumnEditableAutoFlag()==false && (columnIndex == 2 || columnIndex== 1)
                    && (dlgId == outscanDlgId || dlgId == outScanSortBatchDlgID ||
                dlgId == deliveryNoteDlgID ||	dlgId == outscanBulkPutUpByRouteDlgID ||
                    dlgId == bundleSortScanDlgID || dlgId == uniqueBundleDlg ||
                    dlgId == outscanMultiReadDlgID)  ) {
                        return false;
                }
                    // Rows other than the outscan one keep the inherited rule unchanged.
                    if (dlgId != outscanDlgId) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else {
                        if (columnIndex == 1 || columnIndex == 4 || columnIndex == 5) {
                            // On the outscan row, columns 1, 4 and 5 are also locked when the flag
                            // prohibits delivery.
                            return checkColumnEditable(super.isCellEditable(rowIndex, columnIndex));
                        } else { //if dlgId == outscanDlgId
                            return super.isCellEditable(rowIndex, columnIndex);
                        }
                    }
            }
        };
    }

    /**
     * Returns false only for an auto flag whose attached auto flag has ID 4, 7, 12 or 16; a parent
     * object that is not a Flag, or a flag that is not an auto flag, gives true. Example: attached
     * ID 12 gives false, attached ID 5 gives true.
     */
    protected boolean checkColumnEditableAutoFlag()
        {
            Object obj = getParentObject();
            if (obj instanceof Flag)
            {
                Flag flag = (Flag)obj;
                return !flag.isAutoFlag() || (  (flag.getAttachedAutoFlag().getID() != 4)    &&
                                                (flag.getAttachedAutoFlag().getID() != 7)    &&
                                                (flag.getAttachedAutoFlag().getID() != 12)   &&
                                                (flag.getAttachedAutoFlag().getID() != 16));
            }
            return true;
        }

    /**
     * Passes the inherited editability through, unless the parent object is a Flag that prohibits
     * delivery, which forces false.
     */
    protected boolean checkColumnEditable(boolean defaultEditable)
        {
            Object obj = getParentObject();
            if(obj instanceof Flag)
            {
                Flag flag = (Flag)obj;

                // all columns should be not editable
                if(flag.isProhibitDelivery())
                    return false;
            }

            return defaultEditable;
        }
    
    protected TableColumnModel initTableColumnModel()
    {
        // Six columns on model indexes 0 to 5; the first is 200 wide and the rest 50, matching
        // cells 1 to 5 that mapRowToObject reads.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 200));
        tcm.addColumn(new TableColumn(1, 50));
        tcm.addColumn(new TableColumn(2, 50));
        tcm.addColumn(new TableColumn(3, 50));
        tcm.addColumn(new TableColumn(4, 50));
        tcm.addColumn(new TableColumn(5, 50));
        return tcm;
    }

    public PersistentObject mapRowToObject(int row, PersistentObject obj)
    {
        // Copies the five switch cells into the given options object and returns that same object.
        FlagOptions fo = (FlagOptions)obj;
        try
        {
            // Boolean.valueOf on the text gives true only for "true" in any letter case, so any
            // other text becomes false; a null cell throws, is logged, and leaves the later
            // switches unchanged.
            fo.setShow(Boolean.valueOf(tableModel.getValueAt(row, 1).toString()));
            fo.setRemove(Boolean.valueOf(tableModel.getValueAt(row, 2).toString()));
            fo.setSelectable(Boolean.valueOf(tableModel.getValueAt(row, 3).toString()));
            fo.setConfirm(Boolean.valueOf(tableModel.getValueAt(row, 4).toString()));
            fo.setAskAccept(Boolean.valueOf(tableModel.getValueAt(row, 5).toString()));
        }
        catch(Exception e)
        {
            logger.error("", e);
        }

        return fo;
    }

    protected void createHeaderPanel()
    {
    }

    public ArrayList getHeaderForPrint()
    {
        return null;
    }

    protected void fillTable(Flag flag)
    {
        try
        {
            // Has the server prepare the flag's options for its type before they are read; a
            // failure is shown in a dialog and populate goes on.
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).fillTable(flag.getID(), flag.getFlagType());
        }
        catch(Exception e)
        {
            ExceptionHandler.handleWithDialog(e, res.getString("Screens_error"));
        }
    }

    protected SelectionCriteria buildOriginalSelectionCriteria(Flag f, boolean hasFlag)
    {
        // A missing or unsaved flag yields no criteria when one flag's options are wanted.
        if (hasFlag && (f == null || f.getID() <= 0L))
        {
            return null;
        } else
        {
            SelectionCriteria sc = new SelectionCriteria();
            String s;
            // The flag type picks the screen column that must be "Y"; a type outside 1 to 4 throws
            // IllegalArgumentException with the type appended.
            switch (f.getFlagType())
            {
            case 1:
                s = "GARMENTSCAN";
                break;

            case 2:
                s = "ORPACKSCAN";
                break;

            case 3:
                s = "CONTAINERSCAN";
                break;

            case 4:
                s = "RESIDENTIALITEMSCAN";
                break;

            default:
                throw new IllegalArgumentException(new StringBuilder().append(res.getString("Screens_InvalidFlagType")).append(" ").append(f.getFlagType()).toString());
            }
            String column = s;
            // Example: type 3 with hasFlag and ID 42 gives CONTAINERSCAN = "Y", DIALOGTYPE = 10
            // and flag_id = 42, all joined by AND.
            sc.addCondition(column, SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            if (f.getFlagType() == 3)
                sc.addCondition("DIALOGTYPE", SelectionCriteria.EQUAL, Integer.valueOf(10), SelectionCriteria.AND);
            if (hasFlag)
                sc.addCondition("flag_id", SelectionCriteria.EQUAL, Long.valueOf(f.getID()), SelectionCriteria.AND);
            return sc;
        }
    }

    public void populate(Flag flag, boolean hasFlag)
    {
        // Both are stored before the early return, so getCollection sees the new hasFlag even when
        // nothing is loaded.
        this.flag = flag;
        this.hasFlag = hasFlag;
        if (hasFlag && (flag == null || flag.getID() <= 0L))
        {
            return;
        } else
        {
            // The server fill runs before the criteria are built, so the read finds the prepared
            // options.
            if (hasFlag)
                fillTable(flag);
            SelectionCriteria sc = buildOriginalSelectionCriteria(flag, hasFlag);
            ((ScreensTableModel)tableModel).isSelectable(!flag.isAutoFlag() || !flag.isAutoNotSelectableFlag());
            // The model's selectable switch, set just above, is true unless the flag is both an
            // auto flag and auto-not-selectable; the reload then runs with the new criteria.
            populate(sc);
            return;
        }
    }

    public void populate(SelectionCriteria sc)
    {
        super.populate(sc);
    }

     private short getFlagType(){
        return flag.getFlagType();
     }

     /**
      * Returns null when nothing changed outside mode 4; otherwise the options of the rows to
      * copy, holding the rows' shown values, and resets the change tracking and selects the first
      * row.
      */
     public ArrayList getFlagOptions(){
        if((!(((ABSEditableTableModel)tableModel).isSomethingChanged())) && getMode() != 4)
            return null;

         ArrayList fo = null;

        // mode 4: duplicate mode, every row is taken
        if(getMode() == 4)
        {
            // Mode 4 collects every row, so the result is a list even when nothing changed.
            if(fo == null)
                fo = new ArrayList();
            for(int row = 0; row < tableModel.getRowCount(); row++)
                fo.add(mapRowToObject(row, (FlagOptions) tableModel.getObjectAt(row)));
        }
        else
        {
            // Outside mode 4 only modified rows with row ID 0, which have no stored options yet,
            // are taken; if none qualify, the result stays null.
            int rows = ((ABSEditableTableModel)tableModel).getModifiedRows().size();
            for(int i = 0; i < rows; i++)
            {
                if(fo == null)
                    fo = new ArrayList();
                int row = ((ABSEditableTableModel)tableModel).getModifiedRows().get(i).intValue();
                if(tableModel.getRowID(row) == 0L)
                    fo.add(mapRowToObject(row, (FlagOptions) tableModel.getObjectAt(row)));
                }
        }




        ((ABSEditableTableModel)tableModel).setSomethingChanged(false);
        ((ABSEditableTableModel)tableModel).getModifiedRows().clear();
        // Clearing the tracking lets the next save start fresh; selecting row 0 needs at least one
        // row, since JTable rejects an interval outside its rows.
        ListSelectionModel selectionModel = table.getSelectionModel();
        selectionModel.clearSelection();
        table.setRowSelectionInterval(0,0);
        return fo;
     }

     public boolean actionSave(long idFlag){

      // The flag ID is set first because saveRecord gives new rows, those with ID 0, the flag's
      // ID.
      flag.setID(idFlag);
      setMode(3);
      // Stopping the cell editor commits a pending edit into the model, so it is counted and
      // saved.
      table.editingStopped(new ChangeEvent(table));
      int index;
      if(((ABSEditableTableModel)tableModel).isSomethingChanged())
      {
          // First pass saves modified rows that already have stored options; the first failure is
          // reported and false returned, leaving earlier rows saved and the tracking intact.
          index = ((ABSEditableTableModel)tableModel).getModifiedRows().size();
          for(int i = 0; i < index; i++)
          {
              int row = ((ABSEditableTableModel)tableModel).getModifiedRows().get(i).intValue();
              if(tableModel.getRowID(row) != 0L)
                  try
                  {
                      saveRecord(row);
                  }
                  catch(Exception e)
                  {
                      ExceptionHandler.handle(e);
                      return false;
                  }
          }
      }
      // Second pass saves every new row, whether or not it was marked modified, with the same stop
      // on failure.
      index = tableModel.getRowCount();
      for(int i = 0; i < index; i++)
          if(tableModel.getRowID(i) == 0L)
              try
              {
                  saveRecord(i);
              }
              catch(Exception e)
              {
                  ExceptionHandler.handle(e);
                  return false;
              }

      ((ABSEditableTableModel)tableModel).setSomethingChanged(false);
      ((ABSEditableTableModel)tableModel).getModifiedRows().clear();
      // Reset as in getFlagOptions, reached only once both passes succeed.
      ListSelectionModel selectionModel = table.getSelectionModel();
      selectionModel.clearSelection();
      table.setRowSelectionInterval(0,0);
      return true;
     }

    /**
     * The server copy is loaded by row and dialog ID, overlaid with the row values and written
     * back; a new row (ID 0) is the flag's option for its screen and takes the flag's ID, so only
     * a row without either throws.
     */
    public void saveRecord(int row)
            throws Exception
    {
        long id = 0L;
        long idDialog = 0L;

        FlagOptions fo = null;
        // Example: a row with ID 0 under flag ID 42 loads options 42 for the row's dialog.
        id = tableModel.getRowID(row) != 0L ? tableModel.getRowID(row) : flag.getID();
        // The dialog ID at index 1 must parse as a long, or NumberFormatException ends the save.
        idDialog = Long.parseLong(((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(row, 1).toString());

        if(id != 0L)
        {
            fo = (FlagOptions)ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getFlagOptions(id,idDialog);
            fo = (FlagOptions)mapRowToObject(row, fo);
            System.err.println("save rec " + row + "---"+fo);
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateFlagOptions(fo);
        } else
        {
            throw new IllegalArgumentException(new StringBuilder().append("ScreensTable.saveRecord(").append(row).append(") id==0").toString());
        }
    }


    /**
     * Collects pending rows before reloading, since populate replaces the model. Each collected
     * option is matched to the reloaded row with the same dialog ID, found in cell 1 of the row,
     * and its values are written to that row's option.
     */
    public void saveFlagOptions(Flag flag)throws Exception{

        ArrayList list = getFlagOptions();
        // The reload passes hasFlag true, so the table now shows the stored options for this flag.
        populate(flag,true);
        if(list != null)
            for(int i = 0; i < list.size(); i++)
            {
                long idDialog = 0L;
                long id = 0L;
                FlagOptions foList = (FlagOptions)list.get(i);

                // Scans the rows for the one whose dialog ID matches the collected option; id then
                // holds that row's options ID.
                for(int row = 0; row < tableModel.getRowCount(); row++)
                {
                    idDialog = Long.parseLong(((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(row, 1).toString());
                    id = tableModel.getRowID(row);
                    if(foList.getDialogs().getID() == idDialog)
                        break;
                }
                // Only a row with stored options, a non-zero ID, is updated; the update object
                // carries just the ID, the dialog and the five switches.
                if(id != 0L)
                {
                    FlagOptions fo = new FlagOptions(id);
                    fo.setDialogs(new Dialogs(idDialog));
                    fo.setShow(foList.isShow());
                    fo.setRemove(foList.isRemove());
                    fo.setSelectable(foList.isSelectable());
                    fo.setConfirm(foList.isConfirm());
                    fo.setAskAccept(foList.isAskAccept());
                    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateFlagOptions(fo);
                }
            }

    }
    

    public void setTableForDuplicateMode(){
        try{
            // Mode 4 makes getFlagOptions return every row instead of only the new modified ones.
            setMode(4);
        }catch(Exception e){
            ExceptionHandler.handle(e);
        }
        
    }

    /**
     * Returns true at the first row with ID 0, meaning options that are not yet stored.
     */
    public boolean areNewRowsInTable(){
        int rows = tableModel.getRowCount();

        for(int i = 0; i < rows; i++)
            if(tableModel.getRowID(i) == 0L)
                return true;

        return false;
    }
}
