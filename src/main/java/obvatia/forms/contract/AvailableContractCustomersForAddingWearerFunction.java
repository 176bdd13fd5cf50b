/*
 * Shows a two-list dialog for choosing which contract customers receive a copy of one contract
 * wearer function. The save button is relabeled as a copy action. A successful save starts a
 * daemon thread that sends the whole selected list and the wearer function to the contract
 * manager. A progress dialog and a callback thread show progress, and the parent table is reloaded
 * when the process finishes.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.ContractWearerFunction;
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
import obvatia.util.ABSIconProvider;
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

public class AvailableContractCustomersForAddingWearerFunction extends JABSAvailableOptions
{

	/**
	 * Loaded in createHeaderPanel, which must run before the constructor's title calls read it.
	 */
	private transient ABSResourceBundle resForAddingWF;
	private JABSRedisplayField txtWearerFunction;
	private JABSTablePanel parentContractWearerFunctionTable;
	private ContractWearerFunction contractWearerFunction;

	public AvailableContractCustomersForAddingWearerFunction(DTODialogInfo dialogInfo, JABSTablePanel parentTable)
	{
		// Passes null as the superclass table, so this class keeps the parent table itself for
		// positioning and refreshing.
		super(dialogInfo, 0, null);
		this.parentContractWearerFunctionTable = parentTable;
		setTitleForm(resForAddingWF.getString("titleIncludeExcludeCustomers"));
		setTitleAvailable(resForAddingWF.getString("titleAvailable_Customers"));
		setTitleSelected(resForAddingWF.getString("titleSelected_Customers"));
		setSize(1100, 400);
		table.setSortingAllowed(false);
		setLocationRelativeTo(parentContractWearerFunctionTable);
	}

	@Override
	protected void createHeaderPanel()
	{
		resForAddingWF = ABSResourceBundle.getBundle("ContractComponents_Res");
		headerPanel = new ABSGridBagPanel(this.getDialogInfo());
		JLabel lblWearerFunction = new JLabel();
		lblWearerFunction.setText(resForAddingWF.getString("lblWearerFunction"));
		txtWearerFunction = new JABSRedisplayField();
		txtWearerFunction.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblWearerFunction.setLabelFor(txtWearerFunction);
		// contractWearerFunction is still null during construction, so the field stays blank until
		// this is called again after setContractWearerFunction.
		fillHeaderPanelControls();
		((ABSGridBagPanel) headerPanel).addComponent(lblWearerFunction, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtWearerFunction, 1, 2);
	}
	
	@Override
	protected void createToolbar()
	{
		super.createToolbar();
		// The save button is relabeled and given a new icon, because saving here copies the wearer
		// function rather than editing a record.
		super.getBtnSave().setText(resForAddingWF.getString("btnCopy"));
		super.getBtnSave().setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		super.getBtnSave().setToolTipText(resForAddingWF.getString("msgCopyWearerFunction"));
		super.getBtnSave().setABSText();
	}

	@Override
	public void fillHeaderPanelControls()
	{
		if (contractWearerFunction != null)
		{
			txtWearerFunction.setText(contractWearerFunction.getCode(), contractWearerFunction.getDescription());
		}
	}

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
	public List<ContractCustomer> getCollectionSelected()
	{
		// There is no baseline snapshot here, so the save sends every selected customer, not only
		// the ones that changed.
		return model1.getDataArray();
	}

	@Override
	public ArrayList<ContractCustomer> getInitialCollectionAvailable()
	{
		try
		{
			// The server result is cast to ArrayList to fit this override's narrower return type.
			return (ArrayList<ContractCustomer>) ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
					.getAvailableContractCustomersForAddingWearerFunction(this.contractWearerFunction.getContractID(), this.contractWearerFunction.getID());
		}
		catch (ServerArchipelException e)
		{
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
		return new ArrayList<>();
	}
	
	@Override
	public boolean actionDestroy()
	{
		this.parentContractWearerFunctionTable = null;
		return super.actionDestroy();
	}
	
	@Override
	public boolean actionSave()
	{
		// The copy runs only after the base save returns true; the thread's constructor shows the
		// progress dialog before start.
		boolean result = super.actionSave();
		if (result)
		{
			try
			{
				(new CopyWearerFunctionsToCustomersThread()).start();
			}
			catch (RemoteException e)
			{
				ExceptionHandler.handle(e);
			}
		}
		return result;
	}

	public void setContractWearerFunction(ContractWearerFunction contractWearerFunction)
	{
		this.contractWearerFunction = contractWearerFunction;
	}
	
	private class CopyWearerFunctionsToCustomersThread extends Thread implements ABSProcessListener
	{
		private JGenerationProgress progressDlg;

		public CopyWearerFunctionsToCustomersThread() throws RemoteException
		{
			setDaemon(true);
			initializeProgressDlg();;
		}

		private void initializeProgressDlg()
		{
			progressDlg = new JGenerationProgress(resForAddingWF.getString("titleAddWearerFunctionToCustomers"), true, true);
			progressDlg.setSize(600, 300);
			progressDlg.setVisible(true);
			progressDlg.addABSProcessListener(this);
			// The callback object is named after the thread's hash code and passed to the server,
			// so progress reaches this dialog.
			CallbackObject callbackObj = new CallbackObject("" + CopyWearerFunctionsToCustomersThread.this.hashCode());
			progressDlg.setCallbackObject(callbackObj);
			CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
			callbackThread.start();
		}

		@Override
		public void run()
		{
			try
			{
				// Sends the full current selection from model1 together with the wearer function.
				ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).copyContractWearerFunctionToCustomers(progressDlg.getCallbackObject(),
						contractWearerFunction,
						getCollectionSelected());
			}
			catch (ServerArchipelException e)
			{
				ExceptionHandler.handleWithDialog(e, resForAddingWF.getString("msgFailed_to_terminate"));
			}
		}
		@Override
		public void processFinished()
		{
			// Skips the reload if actionDestroy has already cleared the parent table.
			if(parentContractWearerFunctionTable != null)
			{
				parentContractWearerFunctionTable.populate();
			}
		}

		@Override
		public void processStarted()
			{
			}
	}
}
