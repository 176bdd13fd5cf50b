/*
 * Lists the automatic flags of one flag type and edits them through a nested data entry dialog.
 * getCollection adds a filter on the stored type, and another filter when the module check fails,
 * to the caller's criteria, then fetches the rows through the scan manager. The dialog rebuilds
 * its flag combo when it opens and after each navigation step. Each rebuild passes the same type
 * and the flag id of the selected row. The type stays 0 until setAutomaticFlagType is called, and
 * both getCollection and the combo refreshes read it.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.AutomaticFlag;
import obvatia.models.scan.AutomaticFlagTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Forms class for the table panel showing all Automatic Flags
 * 
 */
public class AutomaticFlagTable extends JABSTablePanel {

	/**
	 * Supplies the panel title only; the dialog loads its own copy of the same bundle.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("AutomaticFlags_Res");
	
	/**
	 * Filters the rows in getCollection and is narrowed to int for every combo refresh, so values
	 * outside the int range would change in the refresh calls.
	 */
	private long automaticFlagType = 0L;
	
	public AutomaticFlagTable(JABSPresentationObject jPresentation) {

		super(jPresentation.getDialogInfo(), true, 98);
		// The panel takes its access level from the parent, and createDataEntryDialog passes it
		// on, so the dialog gets the same rights.
		setParentPresentationObject(jPresentation);
		setAccessLevel(jPresentation.getAccessLevel());
		setTitle(res.getString("titleAutomaticFlags"));

	}

        @Override
	@SuppressWarnings("unchecked")
	public Collection<AutomaticFlag> getCollection(SelectionCriteria conditions) throws Exception {
		
		// A null argument is replaced with empty criteria, so the type filter always has criteria
		// to attach to.
		if(conditions == null)
			conditions = new SelectionCriteria();
		
		// The type condition is joined with AND to any conditions the caller already supplied.
		conditions.addConditionWithDeletePrevious("flagtype", 
			SelectionCriteria.EQUAL, 
			automaticFlagType, 
			SelectionCriteria.AND);
                
                
		if (!hasTemporaryAssignPoolGarment())
		{
			// hide the temporary-assign-to-pool flag when the module is missing
			conditions.addCondition("id", SelectionCriteria.NOEQUAL,
					Integer.valueOf(31),
					SelectionCriteria.AND);
		}

		// genericGetAll is cast to the typed collection, which is why the method suppresses
		// unchecked warnings.
		return (Collection<AutomaticFlag>) ProxyAppServer.getInstance()
				.getScanMgr(getDialogInfo()).genericGetAll(conditions, AutomaticFlag.class);
	}
        
        /**
         * Check if the connected database has the Temp Assign Pool Garment module
         * @return 
         */
        private static boolean hasTemporaryAssignPoolGarment() {
		 // Asked again on every getCollection call; the result is not cached.
		 return ProxyAppServer.getInstance().hasModule(ABSModules.TEMPASSIGNPOOLGARMENTS);
	}

        @Override
	public void deleteRecord(long id) throws Exception {
		 
	}

        @Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog gets the panel's access level and table model.
		return new AutomaticFlagDialog(getDialogInfo(), getAccessLevel(),
				tableModel);
	}

        @Override
	protected IABSTableModel initTableModel() {
		return new AutomaticFlagTableModel(getDialogInfo());
	}

        @Override
	protected TableColumnModel initTableColumnModel() {
		// Model columns 0 to 2 use preferred widths of 303, 75 and 345; the dialog reads column 1
		// as a flag code.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 303));
		tcm.addColumn(new TableColumn(1, 75));
		tcm.addColumn(new TableColumn(2, 345));
		return tcm;
	}

	public void setAutomaticFlagType(long automaticFlagType) {
		this.automaticFlagType = automaticFlagType;

	}

	public long getAutomaticFlagType() {
		return automaticFlagType;
	}
	
	/**
	 * 
	 *	Forms class for the data entry dialog of the AutomaticFlag object 
	 */
	private class AutomaticFlagDialog extends JDataEntryDialog {

		private transient ABSResourceBundle res = ABSResourceBundle
				.getBundle("AutomaticFlags_Res");

		/**
		 * Set by createPresentationObject; dialogOpened and refreshComboFlagswhenScanTable reach
		 * cmbFlag through it, so both need the presentation object to exist first.
		 */
		JAutomaticFlag af;

		public AutomaticFlagDialog(DTODialogInfo dialogInfo, int accessLevel,
				IABSTableModel myModel) throws Exception {

			super(dialogInfo, accessLevel, myModel, false);
			setTitleForm(res.getString("titleAutomaticFlag"));
		}

                @Override
		protected JABSPresentationObject createPresentationObject() {
			 af = new JAutomaticFlag(getDialogInfo());
			return af;
		}
		
                @Override
		public boolean actionClose() {
			// The row is read before closing because populate reloads the rows, and the selection
			// is then restored to the same index.
			int row = table.getSelectedRow();
			boolean ret = super.actionClose();
			if (ret)
				tablePanel.populate();
			table.setRowSelectionInterval(row, row);
			return ret;
		}
			
		/**
		 * Turns the flag code in column 1 of the selected row into an id with a lookup on the FLAG
		 * table, matching CODE and returning FLAG_ID. If the lookup throws, the error is handled
		 * and id stays -1, so the combo is refreshed with -1 and selection by -1 is attempted. If
		 * the cell is null, the combo is only refreshed and the changed flag is left as it was.
		 */
		void refreshComboFlagswhenScanTable(){
			if(table.getValueAt(table.getSelectedRow(), 1)!=null) {
				long id=-1L;
				try {
					id = ProxyAppServer
							.getInstance()
							.getHelperMgr(getDialogInfo())
							.getIDByCode("FLAG", "CODE", "FLAG_ID",table.getValueAt(table.getSelectedRow(), 1));
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
				af.cmbFlag.refreshWithNoAutomflags((int)automaticFlagType, id);
				af.cmbFlag.setSelectedItemByID(id);
				// Refilling and selecting the combo in code must not count as a user edit, so the
				// changed flag is cleared.
				af.setSomethingChanged(false);
			}
			else af.cmbFlag.refreshWithNoAutomflags((int)automaticFlagType,-1L);
		}
                
                @Override
		public boolean actionFirst() {
			// The base navigation runs first, so the combo is rebuilt for the row that has just
			// become selected.
			boolean ret = super.actionFirst();
			refreshComboFlagswhenScanTable();		
			return ret;
		}

                @Override
		public boolean actionLast() {
			boolean ret = super.actionLast();
			refreshComboFlagswhenScanTable();
			return ret;
		}

                @Override
		public boolean actionNext() {
			boolean ret = super.actionNext();
			refreshComboFlagswhenScanTable();
			return ret;
		}

                @Override
		public boolean actionPrevious() {
			boolean ret = super.actionPrevious();
			refreshComboFlagswhenScanTable();
			return ret;
		}
	}
        @Override
	public void dialogOpened() {
		// Needs dataEntryDialog to be the AutomaticFlagDialog built by createDataEntryDialog. The
		// combo is filled before super.dialogOpened, using the selected object's flag id or -1
		// when it has no flag.
		AutomaticFlag afobj = (AutomaticFlag) super.getSelectedObject();		
			if(afobj.getFlag()!=null)
				((AutomaticFlagDialog)dataEntryDialog).af.cmbFlag.refreshWithNoAutomflags((int)automaticFlagType,afobj.getFlag().getID());
			else
				((AutomaticFlagDialog)dataEntryDialog).af.cmbFlag.refreshWithNoAutomflags((int)automaticFlagType,-1L);
		super.dialogOpened();
	}
        }
