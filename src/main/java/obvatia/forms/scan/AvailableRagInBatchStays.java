/*
 * Lets the user choose the stays of a rag-in batch, swapping items between an available grid and a
 * selected grid. The available list holds stays with stayType 1. It is loaded once and cached in
 * allData. The selected list comes from the parent field's stays, or from
 * IRagInBatchStays.getStaysCollection when the parent has none. Saving copies the selected grid's
 * rows into a new list, hands it to parentField.setStays, and asks the parent to refresh. The
 * RAGINBATCHSTAY flag is read once per instance, as the object is built, and controls the access
 * level and the removal of the grid mouse listeners.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Stay;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 *	Forms class for the panel to select stays in a Rag In Batch <br><br>
 * 	When the RAGINBATCHSTAY setting is not used as default, the panel is read-only
 *	and the double-click selection on the grids is disabled.
 * 
 */

public class AvailableRagInBatchStays extends JABSAvailableOptions
{
	private static final Logger logger = LogManager.getLogger();
	private transient ABSResourceBundle res;
	/**
	 * Gives the initial selection and receives the saved list. actionClose and actionSave
	 * dereference it without a check, so those paths need it to be set.
	 */
	IRagInBatchStays parentField;
	/**
	 * A null value means the list has not been loaded. After a failed load it stays an empty list,
	 * and the server is not asked again.
	 */
	List<Stay> allData;
	/**
	 * Evaluated during field initialisation, before the constructor body runs, so the access-level
	 * check below already sees it.
	 */
	boolean isDefaultSettingRagInBatchStay = ProxyAppServer.getInstance().isSettingUsedAsDefault("RAGINBATCHSTAY");

	public AvailableRagInBatchStays(DTODialogInfo dialogInfo, IRagInBatchStays parentField) 
	{
		// Starts with access level 0 and no table panel; the level is lowered to 1 only when the
		// setting is not the default.
		super(dialogInfo, 0, null, false);
		if(!isDefaultSettingRagInBatchStay)
			setAccessLevel(1);
		this.parentField = parentField;
		// getColumnName may already have loaded res, so the bundle is loaded here only when res is
		// still null.
		if (res == null)
			res = ABSResourceBundle.getBundle("RagInBatchForm_Res");
		setTitleForm(res.getString("Stays"));
		setTitleAvailable(res.getString("Available_Stays"));
		setTitleSelected(res.getString("Selected_Stays"));

		// Called here after the setting flag and the parent field are in place, so the listener
		// removal in initialSettings sees the final flag.
		initialSettings();
		refreshArrowToolbar();
	}
        
        @Override
	public void initialSettings() 
	{
		super.initialSettings();
		if(!isDefaultSettingRagInBatchStay)
		{
			// The grids are null-checked because either one may not have been created yet. The
			// select and deselect actions are removed by casting them to MouseListener.
			if(table!=null) table.removeMouseListener((MouseListener) selectOneAction);
			if(table1!=null) table1.removeMouseListener((MouseListener) deselectOneAction);
		}
	}
        
        @Override
	protected IABSTableModel initTableModel() {
		return new myTableModel();
	}
        
        @Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 80));
		tcm.addColumn(new TableColumn(1, 160));
		return tcm;
	}

        @Override
	public List getInitialCollectionAvailable() 
	{
		if (allData == null) 
		{
			allData = new ArrayList<>();
			try 
			{
				SelectionCriteria sc = null;
				sc = new SelectionCriteria();
				// Only stays whose stayType is 1 are offered.
				sc.addCondition("stayType", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
				
				allData = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, Stay.class);
			} 
			catch (Exception ex) 
			{
				logger.error("", ex);
			}
		}
		// Set on every call. For example, 12 cached stays mark the dialog as changed, and an empty
		// result clears the flag.
		setSomethingChanged(!allData.isEmpty());
		return allData;
	}

        @Override
	public List<Stay> getCollectionSelected() {
		// The parent's own list wins. The shared collection from IRagInBatchStays is used only
		// when the parent is missing or has no list.
		if(parentField!=null && parentField.getStays()!=null)
			return parentField.getStays();
		return IRagInBatchStays.getStaysCollection(getDialogInfo());
	}

        @Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		// Stays go into the selected grid unchanged, with no wrapper object.
		return po;
	}

        @Override
	public void fillHeaderPanelControls() 
	{

	}
        
        @Override
	protected void createHeaderPanel() {
		// The header panel is left empty because this dialog has no header fields.
		headerPanel = new JPanel();
		
	}
	private class myTableModel extends ABSPOTableModel 
	{
		public myTableModel() 
		{
		}

		private myTableModel(ArrayList objectList) {
			super(objectList);
		}

		@Override
		public int getColumnCount() {
			// Shows two columns, code and factory description; any other column index yields null.
			return 2;
		}

		@Override
		public String getColumnName(int col) 
		{
			// res is loaded here if it has not been loaded yet.
			if (res == null) 
			{
				res = ABSResourceBundle.getBundle("RagInBatchForm_Res");
			}
			String string;
			switch (col) 
			{
				case 0:
					string = res.getString("Code");
					break;
				case 1:
					string = res.getString("Description");
					break;
				default:
					string = null;
					break;
			}
			return string;
		}
		
		@Override
		public Object getValueAt(int row, int col) 
		{

			String code;
			// Every row object must be a Stay; column 1 shows the factory description, not a
			// general description.
			Stay stay = (Stay) getObjectAt(row);
			switch (col) 
			{
				case 0:
					code=stay.getCode();
					break;
				case 1:
					code=stay.getFactoryDescription();
					break;
				default:
					code=null;
					break;
			}
			return code;

		}
	}
        
        @Override
	public boolean actionClose() {
		try {
			// When the dialog is in state 1 with unsaved changes, it is switched to state 0. Its
			// location and size are kept and it is shown again before canChangeRecord runs.
			if (getState() == 1
					&& isSomethingChanged()) {
				Point p = this.getLocation();
				Dimension size = this.getSize();

				this.setState(0);

				this.setLocation(p);
				this.setSize(size);
				this.setVisible(true);
			}

			// A false result keeps the dialog open, and the parent is not refreshed.
			if (!canChangeRecord())
				return false;
			parentField.refreshAfterSelectingStays();
			setSomethingChanged(false);
			dispose();
			return true;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return false;
		}
	}

        @Override
	public boolean actionSave()
	{
		// The parent is refreshed only after a successful save, and the dialog is then hidden
		// rather than disposed.
		if(saveSelectedItems())
		{
			parentField.refreshAfterSelectingStays();
			setVisible(false);
			setSomethingChanged(false);
			return true;
		}
		return false;
	}

        @Override
	protected boolean saveSelectedItems() 
	{
		// With nothing changed this returns true at once and leaves the parent's stays untouched.
		if (!isSomethingChanged())
			return true;
		if (!validateSelectedValues())
			return false;
		ArrayList model2 = new ArrayList();
		short currentSequence=1;

		try 
		{
			PersistentObject tablePo;
			// Each row of model1 passes through selectedObject2TableObject, which returns it
			// unchanged in this class.
			Iterator it = model1.getDataArray().iterator();
			while (it.hasNext()) 
			{
				tablePo = selectedObject2TableObject((PersistentObject) it.next());
				model2.add(tablePo);
			}
			
			List<Stay> newStays = new ArrayList<>();
			newStays.addAll(model2);
			// The parent receives a new list, not the grid's own backing list.
			parentField.setStays(newStays);
		} 
		catch (Exception e)
		{
			ExceptionHandler.handle(e);
			return false;
		}

		return true;
	}
}
