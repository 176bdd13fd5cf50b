/*
 * Lists the packs in keeping deposit that match the search conditions of the parent
 * JDepositORPacks form, one selectable row at a time. getCollection merges the parent's conditions
 * into the given criteria and fetches DTODepositORPacks rows from the ORS manager. populate and
 * getCollection both call displayCounter after loading. Selecting a row enables the Modify button,
 * which is relabelled as Details and opens DepositORPackDetailsDialog over the shared table model.
 */
package obvatia.forms.ors;

import obvatia.dto.ors.DTODepositORPacks;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.ors.DepositORPacksTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Grid that lists the packs in keeping deposit*/
public class DepositORPacksTable
extends JABSTablePanel
implements ListSelectionListener
{
	/** Resource Bundle*/
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DepositORPacks_Res");
	
	public DepositORPacksTable(JABSPresentationObject parentDataEntryForm, String title)
	{
		super(parentDataEntryForm.getDialogInfo(), false, 98, false, true, false);
		setTitle(title);
		setAccessLevel(1);
		setParentPresentationObject(parentDataEntryForm);
		
		// Only one pack row can be selected at a time.
		getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(this);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog()
	throws Exception
	{
		return new DepositORPackDetailsDialog(getDialogInfo(), 1, tableModel);
	}

	@Override
	protected IABSTableModel initTableModel()
	{
		return new DepositORPacksTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel()
	{
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Nine columns map model indices 0 to 8, and index 4 is the narrowest at 50 pixels.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 50));
		tcm.addColumn(new TableColumn(5, 100));
		tcm.addColumn(new TableColumn(6, 100));
		tcm.addColumn(new TableColumn(7, 100));
		tcm.addColumn(new TableColumn(8, 100));
		return tcm;
	}
	
	@Override
	public void populate(SelectionCriteria sc) {
		super.populate(sc);
		displayCounter();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc)
	throws Exception
	{
		List<DTODepositORPacks> list = new ArrayList<DTODepositORPacks>();
		
		// The parent must be a JDepositORPacks, otherwise this cast throws ClassCastException.
		SelectionCriteria searchCriteria = ((JDepositORPacks)getParentPresentationObject()).getConditions();
		// merge the parent form's conditions into sc
		if(sc == null)
			sc = new SelectionCriteria();
		
		// Each parent condition is appended to sc, so conditions already present in sc are kept.
		// Duplicates are not filtered out.
		Iterator<SelectionCriteria.ConditionObject> it = searchCriteria.getConditions().iterator();
		while (it.hasNext()) {
			sc.addCondition(it.next());
		}
		
		try{
			// A ServerArchipelException is handled and leaves the empty list in place. Other
			// exceptions propagate to the caller.
			list = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getDepositORPacks(sc);
		}catch(ServerArchipelException sae){
			ExceptionHandler.handle(sae);
		}
		displayCounter();
		return list;
	}

	@Override
	public void deleteRecord(long id)
	throws Exception {} // not used

	@Override
	protected void createActionsAndButtons()
	{
		super.createActionsAndButtons();
		// This reloads the bundle if the field initializer has not yet run when the superclass
		// constructor calls this method.
		if(res==null)
			res = ABSResourceBundle.getBundle("DepositORPacks_Res");
		btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
		btnModify.setText(res.getString("btnDetails"));
		btnModify.setToolTipText(res.getString("btnDetails"));
		if(ABSSettings.isShowToolbarText())
			btnModify.setABSText();
	}

	@Override
	public int getAccessLevel()
	{
		return 1;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Details is enabled on every selection event, including one that clears the selection.
		btnModify.setEnabled(true);
	}
}
