/*
 * Shows a two-list dialog for moving a contract's customers between available and selected for one
 * special charge, then saves the changes as additions and removals. The selected list is loaded
 * from the server the first time getCollectionSelected runs, and initialSettings keeps a copy of
 * it. On a successful save, a daemon worker thread compares that copy with the list the user ends
 * up with. It sends only the customers that were added and removed to the contract manager. A
 * progress dialog and a callback thread report the server's progress, and the parent table is
 * reloaded when the process finishes.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.ContractSpecialCharge;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.ContractCustomersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableContractCustomersForAddingSpecialCharges extends JABSAvailableOptions
{
	/**
	 * Assigned only in createHeaderPanel, so everything that reads it, including the constructor
	 * below, depends on the header having been built first.
	 */
	private transient ABSResourceBundle resContractComponent;
	private JABSRedisplayField txtSpecialCharge;
	private ContractSpecialCharge contractSpecialCharge;
	protected JABSTablePanel parentTableForRefresh;
	/**
	 * Snapshot of the selected customers taken in initialSettings; the save thread compares the
	 * final selection against it.
	 */
	private List<ContractCustomer> initialSelected;
	/**
	 * Null until the server list is first loaded; once set, getCollectionSelected reads the live
	 * selection from model1 instead of calling the server again.
	 */
	private List<ContractCustomer> actualSelected;
	
	public AvailableContractCustomersForAddingSpecialCharges(DTODialogInfo dialogInfo, JABSTablePanel tablePanel)
	{
		super(dialogInfo, 0, tablePanel);
		this.parentTableForRefresh = tablePanel;
		// resContractComponent is only assigned in createHeaderPanel, so this line depends on the
		// superclass constructor having already called it.
		setTitleForm(resContractComponent.getString("titleAddtoRemovefrom_SpecialCharges_Customers"));
		setTitleAvailable(resContractComponent.getString("titleAvailable_Customers"));
		setTitleSelected(resContractComponent.getString("titleSelected_Customers"));
		setSize(1100, 400);
		table.setSortingAllowed(false);
		setLocationRelativeTo(parentTableForRefresh);
	}

	@Override
	protected void createHeaderPanel()
	{
		resContractComponent = ABSResourceBundle.getBundle("ContractComponents_Res");
		headerPanel = new ABSGridBagPanel(this.getDialogInfo());
		JLabel lblSpecialCharge = new JLabel();
		lblSpecialCharge.setText(resContractComponent.getString("lblContractSpecialCharge"));
		txtSpecialCharge = new JABSRedisplayField();
		txtSpecialCharge.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSpecialCharge.setLabelFor(txtSpecialCharge);
		// During construction contractSpecialCharge is still null, so this leaves the field blank;
		// it shows the charge only when called again after setContractSpecialCharge.
		fillHeaderPanelControls();
		((ABSGridBagPanel) headerPanel).addComponent(lblSpecialCharge, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtSpecialCharge, 1, 2);
	}

	@Override
	public void fillHeaderPanelControls()
	{
		if (contractSpecialCharge != null)
		{
			// Shows only the first description, so a charge with an empty description list fails
			// here.
			txtSpecialCharge.setText(contractSpecialCharge.getCode(), contractSpecialCharge.getAllDescriptions().get(0).getDescription());
		}
	}
	
	@Override
	protected void createToolbar()
	{
		super.createToolbar();
		super.getBtnSave().setToolTipText(resContractComponent.getString("msgUpdate_SpecialCharges_Customers"));
		super.getBtnSave().setABSText();
	}
	
	@Override
	protected IABSTableModel initTableModel()
	{
		return new ContractCustomersTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel()
	{
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		return tcm;
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po)
	{
		return po;
	}
	
	@Override
	public void initialSettings()
	{
		super.initialSettings();
		// The copy keeps the baseline fixed even though later calls return model1's data, which
		// changes as the user moves rows.
		this.initialSelected = ABSCollectionsUtils.cloneList(this.getCollectionSelected());
	}
	
	@Override
	public boolean actionDestroy()
	{
		this.parentTableForRefresh = null;
		return super.actionDestroy();
	}
	
	@Override
	public boolean actionSave()
	{
		// The worker thread starts only if the base save succeeds; its constructor opens the
		// progress dialog on the calling thread before start.
		boolean result = super.actionSave();
		if (result)
		{
			try
			{
				(new AddRemoveContractSpecialChargeForCustomersThread()).start();
			}
			catch (RemoteException e)
			{
				ExceptionHandler.handle(e);
			}
		}
		return result;
	}
	
	@Override
	public List<ContractCustomer> getInitialCollectionAvailable()
	{
		try
		{
			return ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
					.getAvailableContractCustomersForAddingOrRemovingSpecialCharges(true, contractSpecialCharge.getContractID(), contractSpecialCharge.getID());
		}
		catch (ServerArchipelException ex)
		{
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		return new ArrayList<>();
	}

	@Override
	public List<ContractCustomer> getCollectionSelected()
	{
		if (actualSelected != null)
		{
			return model1.getDataArray();//when actualSelected is already initialized get data from model1
		}
		// else - initialize it
		try
		{
			this.actualSelected = ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
					.getAvailableContractCustomersForAddingOrRemovingSpecialCharges(false, contractSpecialCharge.getContractID(), contractSpecialCharge.getID());
			return actualSelected;
		}
		catch (ServerArchipelException ex)
		{
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		return new ArrayList<>();
	}
	
	public ContractSpecialCharge getContractSpecialCharge()
	{
		return contractSpecialCharge;
	}

	public void setContractSpecialCharge(ContractSpecialCharge contractSpecialCharge)
	{
		this.contractSpecialCharge = contractSpecialCharge;
	}
	
	private class AddRemoveContractSpecialChargeForCustomersThread extends Thread implements ABSProcessListener
	{
		private JGenerationProgress progressDlg;
		
		private AddRemoveContractSpecialChargeForCustomersThread() throws RemoteException
		{
			setDaemon(true);
			initializeProgressDialog();
		}
		
		private void initializeProgressDialog()
		{
			progressDlg = new JGenerationProgress(resContractComponent.getString("titleAddSpecialChargeToCustomers"), true, true);
			progressDlg.setSize(600, 300);
			progressDlg.setVisible(true);
			progressDlg.addABSProcessListener(this);
			// The callback object is named after this thread's hash code, and the same object is
			// passed to the server so progress reaches this dialog.
			CallbackObject callbackObj = new CallbackObject("" + AddRemoveContractSpecialChargeForCustomersThread.this.hashCode());
			progressDlg.setCallbackObject(callbackObj);
			CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
			callbackThread.start();
		}
		
		@Override
		public void run()
		{
			try
			{
				// Reads the current selection from model1, because actualSelected was already set
				// when the baseline was loaded.
				actualSelected = getCollectionSelected();//to get actual selected
				
				List<ContractCustomer> addChargesForSelectedCustomers = new ArrayList<>();
				// Computes the difference using contains, which relies on equals. For example,
				// baseline {A,B} and current {B,C} give additions {C} and removals {A}.
				for (ContractCustomer cc : actualSelected)
				{
					if (!initialSelected.contains(cc))
					{
						addChargesForSelectedCustomers.add(cc);
					}
				}
				
				List<ContractCustomer> removeChargesForSelectedCustomers = new ArrayList<>();
				for (ContractCustomer cc : initialSelected)
				{
					if (!actualSelected.contains(cc))
					{
						removeChargesForSelectedCustomers.add(cc);
					}
				}
				
				// When both lists are empty, no server call is made, and the progress dialog is
				// closed here with a warning instead.
				if (!ABSCollectionsUtils.isNotEmpty(addChargesForSelectedCustomers) && !ABSCollectionsUtils.isNotEmpty(removeChargesForSelectedCustomers))
				{
					endProcesForNothingToSave();
				}
				else
				{
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).addRemoveContractSpecialChargeToCustomers(progressDlg.getCallbackObject(),
							contractSpecialCharge,
							addChargesForSelectedCustomers,
							removeChargesForSelectedCustomers);
				}
			}
			catch (ServerArchipelException e)
			{
				ExceptionHandler.handleWithDialog(e, resContractComponent.getString("msgFailed_to_terminate"));
			}
		}
		
		private void endProcesForNothingToSave()
		{
			// Ends the dialog locally, because no server call runs that would report completion
			// through the callback object.
			progressDlg.endProcess();
			progressDlg.setWarningMessage(resContractComponent.getString("msgErrorNothingToSave_SpecialCharges_Customers"));
			progressDlg.getCallbackObject().doNotifyAll();
			progressDlg.incrementBar();
		}
		
		@Override
		public void processStarted()
		{
		}
		
		@Override
		public void processFinished()
		{
			// The reference is null after actionDestroy, so a dialog that was already closed skips
			// the refresh.
			if (parentTableForRefresh != null)
			{
				parentTableForRefresh.populate();
			}
		}
	}
}
