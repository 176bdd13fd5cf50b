/*
 * Shows and edits the flags of the type currently chosen in the parent form, querying the garment
 * manager with a flag-type criterion. The last chosen type is also copied to a static field, which
 * is shared by all instances. The edit dialog reads it to pick its presentation, and column
 * visibility reads it to hide columns. The Ergon container module state is read in createGrid and
 * then drives both the removal of the column with model index 3 and the hidden-column set for type
 * 3. Opening and closing dialogs are reported to the parent form so it can lock its type selector.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.models.garment.FlagTableModel;
import obvatia.models.garment.FlagType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class represents a flag table
 *
 * @see JABSTablePanel
 */

public class FlagTable extends JABSTablePanel 
{	
  //~ Static variables/initializers --------------------------------------------

  private static short flagType;
  /**
   * These are model column indexes hidden only when the Ergon container module is present and the
   * static flag type is 3.
   */
  private static final Set<Integer> HIDDEN_COLUMNS = Set.of(3, 5,6,10,11,12,13,14,15,16);

  //~ Instance variables -------------------------------------------------------

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");
  /**
   * A null value means no type is chosen, which disables adding and printing and makes a grid
   * refresh simply empty the table.
   */
  private FlagType lastFlagType;
  private boolean hasErgonContainerModule;

  //~ Constructors -------------------------------------------------------------

  public FlagTable(JABSPresentationObject parent) {
    super(parent.getDialogInfo(), true, 111);
    setParentPresentationObject(parent);
    setAccessLevel(parent.getAccessLevel());
    setTitle(res.getString("Flags"));
  }
  
  
//-----------------------------------------------------------------------------
  public Collection getCollection(SelectionCriteria sc) throws Exception
  {
	  // The auto-flag criterion is added for the query and removed in finally, so a caller's
	  // criteria object is returned without it even if the query throws.
	  if (sc == null) sc = new SelectionCriteria();
	  try{
		  sc.addCondition("selectAutoFlag", SelectionCriteria.EQUAL, "null", SelectionCriteria.AND);
		  return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, Flag.class);
	  }
	  finally{
		  sc.removeCondition("selectAutoFlag", 1, "null", 9);
	  }
  }
  //-------------------------------------------------------------------------- 
   public void deleteRecord(long id) throws Exception
   {
	   ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(id, Flag.class);
   }  
  //--------------------------------------------------------------------------
  protected DataEntryFormIC createDataEntryDialog() throws Exception{
    return (new FlagDialog(getDialogInfo(), getAccessLevel(), tableModel));
  }
   
//--------------------------------------------------------------------------
  protected IABSTableModel initTableModel()
  {
    return new FlagTableModel();
  }
 
//--------------------------------------------------------------------------
  protected TableColumnModel initTableColumnModel()
  {
    TableColumnModel tcm = new DefaultTableColumnModel();
    // Five columns are shown by default, with model indexes 0, 1, 2, 3 and 7 and widths in pixels.
    // Index 3 is later toggled by populate(long).
    tcm.addColumn(new TableColumn(0, 52));
    tcm.addColumn(new TableColumn(1, 300));
    tcm.addColumn(new TableColumn(2, 75));
    tcm.addColumn(new TableColumn(3, 75));
    tcm.addColumn(new TableColumn(7, 100));
    return tcm;
  }
  
//--------------------------------------------------------------------------
  public ArrayList getHeaderForPrint()
  {   
    FlagType ft = lastFlagType ;
    ArrayList list = new ArrayList();
    // The printout gets one header row with the chosen type's name, or an empty value when no type
    // is chosen.
    list.add(new ABSPrintGridHeaderRow(res.getString("Type_of_Flag"),ft!=null?ft.getTypeOfFlag():""));
    return list;
  } 

//--------------------------------------------------------------------------
  private void populate(long flagType) {
		// Only with the Ergon container module does the column with model index 3 get toggled.
		// Type 3 removes it, and any other type re-adds it with width 75, appended as the last
		// column.
		if (hasErgonContainerModule)
			try {
				tableColumnModel = getTableColumnModel(getABSGridInfo());
				Enumeration<TableColumn> columns = tableColumnModel.getColumns();
				TableColumn tc = null;
				Iterator<TableColumn> itCol = columns.asIterator();
				while (itCol.hasNext()) {
					TableColumn t = itCol.next();
					if (t.getModelIndex() == 3) {
						tc = t;
						break;
					}
				}
				if (flagType == 3L && tc != null) {
					tableColumnModel.removeColumn(tc);
				}
				if (flagType != 3L && tc == null) {
					tableColumnModel.addColumn(new TableColumn(3, 75));
				}
				table.setColumnModel(tableColumnModel);
				repaint();
			} catch (Exception e) {
				// A failure while adjusting columns is only logged, and the table is still
				// populated for the type.
				ExceptionHandler.handleWithLogOnly(e, "");
			} 

		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("flagType", SelectionCriteria.EQUAL, flagType, SelectionCriteria.AND);
		// The inherited populate loads rows matching the flag-type criterion.
		populate(sc);
	}

  //-------------------------------------------------------------------------- 
  public static void setFlagType(short flagType) {
    FlagTable.flagType = flagType;
  }
  public static short getFlagType() {
	    return flagType;
	  }
  
  //--------------------------------------------------------------------------
  protected void configureTable() {
    table.setDefaultRenderer(Color.class, new FlagTable.MyColorCellRenderer());
  }  
 
//--------------------------------------------------------------------------
  public void actionFlagTypeChanged(FlagType ft)
  {
	lastFlagType = ft;
    if (ft == null) {
      clearTable();
    } else {
      // The static type is set before populate so that column visibility and the dialog choice
      // already see the new type.
      setFlagType(ft.getFlagTypeNo());
      populate(ft.getFlagTypeNo());
    }
    refreshToolbar();
  }
  
  //--------------------------------------------------------------------------
  protected void refreshToolbar() 
  {
	super.refreshToolbar();
    // Adding needs a chosen type and access level 0. Printing needs only a chosen type. Both are
    // set after the base refresh so these states override it.
    boolean enableAdd = lastFlagType!=null && getAccessLevel()==0;
    if (btnAdd!=null) btnAdd.setEnabled(enableAdd);
	if (btnPrint!=null)
    	btnPrint.setEnabled(lastFlagType!=null);
  }
  
//--------------------------------------------------------------------------
public void actionRefreshGrid() {
    if (lastFlagType == null) {
      // Without a type, the rows are cleared instead of querying with no type filter.
      tableModel.removeAllRows();
    } else {
      super.actionRefreshGrid();
    }
  }
  
  //--------------------------------------------------------------------------
  public void dialogOpened() {
    super.dialogOpened();
    JABSPresentationObject parent = getParentPresentationObject();
    if (parent instanceof FlagFormPresentationObject)
      ((FlagFormPresentationObject)parent).childDialogOpened(FlagFormPresentationObject.TAB_FLAGS);

  }

//--------------------------------------------------------------------------
public void dialogClosed() {
    super.dialogClosed();
    JABSPresentationObject parent = getParentPresentationObject();
    if (parent instanceof FlagFormPresentationObject)
      ((FlagFormPresentationObject)parent).childDialogClosed(FlagFormPresentationObject.TAB_FLAGS);
  }
  
  //--------------------------------------------------------------------------
  protected void openDialogFromExistingRow(int viewMode) throws Exception{
	    int row = table.getSelectedRow();
	    // The dialog opens for the selected row only when a row is selected and the model has
	    // rows. Any edit is cancelled first, and the row is reselected if cancelling moved the
	    // selection.
	    if (row >= 0 && tableModel.getRowCount() > 0) {
	      cancelEditing();
	      if (table.getSelectedRow()!=row) table.setRowSelectionInterval(row, row);
	      openDialog(viewMode);
	    } else
	      super.openDialogFromExistingRow(viewMode);
	  }
  
  //--------------------------------------------------------------------------
	protected void openDialog(int viewMode)
			throws Exception {
		if (dataEntryDialog != null) {
			// An existing dialog must agree to be destroyed. If it refuses, no new dialog opens
			// and the old one is kept.
			if (!dataEntryDialog.actionDestroy())
				return;
			dataEntryDialog = null;
		}

		super.openDialog(viewMode);
	}
  
  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------
  public static class MyColorCellRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, Object value, 
               boolean isSelected, boolean hasFocus, int row, int col)
    {

      // The cell value is expected to be a Color and is used as the background. An empty string is
      // passed on so that the cell shows no text.
      Color clr = (Color)value;
      setBackground(clr);
      return super.getTableCellRendererComponent(table,"",
                 isSelected,hasFocus,row,col);
    }
  }
  
  private class FlagDialog extends JDataEntryDialog {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle(
                                                   "Flag_Res");
    public FlagDialog(DTODialogInfo dialogInfo,
    		                  int accessLevel,
    		                  IABSTableModel myModel) throws Exception {
      super(dialogInfo,accessLevel,myModel, true);
      setTitleForm(res.getString("Flag"));    
	  Dimension frameSize = getSize();
	  // Adds 180 pixels to the dialog's default height, keeping its width.
	  frameSize.height = getSize().height + 180;
	  setSize(frameSize);    
    }

    protected JABSPresentationObject createPresentationObject() {
    	// Type 5 uses a separate presentation object, and every other type uses JFlag. The choice
    	// reads the static type set by the table.
    	if (getFlagType() == 5)
    		return new JFlagUIService(getDialogInfo());
    	else
    		return new JFlag(getDialogInfo());
      }   
  }

  @Override
  protected void createGrid() {
	  // Read before the base grid is built, so any column-visibility check made during that build
	  // already sees the module state.
	  hasErgonContainerModule = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER); 
	  super.createGrid();
  }
  
  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
	  if (hasErgonContainerModule && flagType == 3
		&& HIDDEN_COLUMNS.contains(columnIndex))
			return false;
		return super.isColumnSuposeToShow(columnIndex);
  }

}
