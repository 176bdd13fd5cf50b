/*
 * Provides a two-list dialog for adding contract customers to a child record of a contract,
 * identified by id and contractID. Subclasses supply the title and the server call that returns
 * the available list. Customers already attached to the child are split by their 'D' flag: those
 * not flagged start on the selected side as copies, and flagged ones are added back to the
 * available side. The constructor stores the inputs and then runs initialSettings, so these lists
 * are built from them.
 */
package obvatia.forms.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomer;
import obvatia.models.customer.ContractCustomersTableModel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class AvailableContractCustomersForChildGeneric<U extends ContractCustomer & IPOChild> extends JABSAvailableOptions
{
	/**
	 * ID of the child record, such as a brand, that the subclass passes to the server.
	 */
	protected long id;
	protected long contractID;
	/**
	 * Current customer links of the child. Entries flagged 'D' are treated as not selected.
	 */
	List<U> selected;

	public AvailableContractCustomersForChildGeneric(DTODialogInfo dialogInfo,
													 int accessLevel,
													 JABSTablePanel tablePanel,
													 long id,
													 long contractID,
													 final List<U> selected)
	{
		super(dialogInfo, accessLevel, tablePanel);
		setTitleForm(getDlgTitle());
		setSize(new Dimension(900, 300));
		this.id = id;
		this.contractID = contractID;
		this.selected = selected;
		// Called only after id, contractID and selected are assigned, because the collection
		// methods below read them.
		initialSettings();
		refreshArrowToolbar();
	}

	protected abstract String getDlgTitle();

	@Override
	protected IABSTableModel initTableModel()
	{
		return new ContractCustomersTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel()
	{
		TableColumnModel tcm;
		tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 130));
		tcm.addColumn(new TableColumn(1, 130));
		tcm.addColumn(new TableColumn(2, 80));
		tcm.addColumn(new TableColumn(3, 80));
		// Column 6 follows column 3, so model columns 4 and 5 are not shown.
		tcm.addColumn(new TableColumn(6, 180));
		return tcm;
	}

	@Override
	public void fillHeaderPanelControls()
	{
		/**NOOP**/
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po)
	{
		return po;
	}

	@Override
	public List getCollectionSelected()
	{
		if (selected != null)
		{
			// Returns copies of the links not flagged 'D', so moving rows does not change the
			// caller's objects. For example, {A, B flagged 'D'} gives {A}.
			return new ArrayList(selected.stream()
										 .filter(cc -> cc.getDbFlag() != 'D')
										 .map(cc -> (ContractCustomer) cc.makeCopy())
										 .collect(Collectors.toList()));
		}
		// Returns null when no selected list was given.
		return selected;
	}

	@Override
	public List<U> getInitialCollectionAvailable()
	{
		List<U> availableList = null;
		try
		{
			availableList = getAvailableList();

			if (availableList != null && selected != null)
			{
				// Links flagged 'D' are copied back into the available list so they can be
				// selected again. With {A, B flagged 'D'}, B is added here.
				availableList.addAll(selected.stream()
											 .filter(cc -> cc.getDbFlag() == 'D')
											 .map(cc -> (U) cc.makeCopy())
											 .collect(Collectors.toList()));
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.handle(e);
		}

		// Returns null if getAvailableList failed or itself returned null.
		return availableList;
	}

	protected abstract List<U> getAvailableList() throws Exception;

	@Override
	protected void createHeaderPanel()
	{
		headerPanel = new javax.swing.JPanel();
	}

	@Override
	protected boolean isOkToSelect(PersistentObject obj)
	{
		return true;
	}
}
