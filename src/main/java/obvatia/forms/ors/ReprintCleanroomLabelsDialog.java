/*
 * Lists the reprint-flagged cleanroom labels of one sterilization run and prints the ones the user
 * moves to the selected side. The constructor fills the header and both lists through the base
 * class, then caches the two model data arrays. Pressing the save button, relabelled as print,
 * calls saveSelectedItems. That method hides the dialog and hands the selected labels to a
 * background thread. The thread has the server build print queue entries, prints them directly,
 * reports progress through a callback-driven progress dialog, and finally closes the parent's data
 * entry form.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.ors.OrLabelsPerWorkstation;
import obvatia.bl.ors.SterilizationRun;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.models.ors.ReprintCleanroomLabelsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog with a list of available orLabels that can be reprinted
 * 
 */
public class ReprintCleanroomLabelsDialog extends JABSAvailableOptions {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res"); //$NON-NLS-1$
	/**
	 * Cache of the available labels, replaced by each successful server load in
	 * getInitialCollectionAvailable and returned by getCollectionAvailable.
	 */
	private transient List availOrg;
	private transient List selectOrg;
	private SterilizationRun parentObj;
	
	private JABSRedisplayField txtChargeNumber;
	private JABSRedisplayField txtSterilizer;
	private JABSRedisplayField txtStatus;
	
	/**
	 * Created by each PrintLabelsThread and read back by its run method to get the callback object
	 * and to close the dialog on failure.
	 */
	private JGenerationProgress generationProgress;
	JABSPresentationObject parentFrame;
	
	/**
	 * Constructor for Dialog
	 * 
	 * @param dialogInfo
	 * @param accessLevel
	 * @param tablePanel
	 * @param sterilizationRun
	 * @param parentFrame
	 */
	public ReprintCleanroomLabelsDialog(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, PersistentObject sterilizationRun, JABSPresentationObject parentFrame) {
		super(dialogInfo, accessLevel, tablePanel);
		parentObj = (SterilizationRun) sterilizationRun;
		this.parentFrame = parentFrame;
		ABSResourceBundle resSterilizationRunStatusControl = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
		setTitleForm(resSterilizationRunStatusControl.getString("titleReprintCleanroomLabels"));
		setTitleAvailable(resSterilizationRunStatusControl.getString("titleAvailableProducts"));
		setTitleSelected(resSterilizationRunStatusControl.getString("titleSelectedProducts"));
		// A run with ID -1 fails the ID > 0 check in getInitialCollectionAvailable, so no server
		// query is made and the available list stays empty.
		if (parentObj == null) {
			parentObj = new SterilizationRun(-1L);
		}
		initialSettings();
		// Read only after initialSettings so that the lists the base class filled are the ones
		// cached.
		availOrg = getTableModelAvailable().getDataArray();
		selectOrg = getTableModelSelected().getDataArray();
		setSize(900, 600);
		centerFrame();
	}

	public boolean actionClose() {
		dispose();
		return true;
	}

	protected void createToolbar() {
		super.createToolbar();
		ABSResourceBundle resSterilizationRunStatusControl = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
		// The inherited save button is reused as the print button, so clicking it runs
		// saveSelectedItems.
		super.getBtnSave().setText(resSterilizationRunStatusControl.getString("PrintLabels"));
		super.getBtnSave().setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
		super.getBtnSave().setToolTipText(resSterilizationRunStatusControl.getString("PrintLabels"));
		super.getBtnSave().setABSText();
	}

	protected void configureTable() {
		// Column 4 is the only editable column given a numeric editor here, and finishing an edit
		// keeps the cursor on the same row.
		NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(1, true, null, Long.valueOf(999));
		this.table.setCellEditor(4, nce);
		this.table.setNextRowWhenStopEdit(false);
	}
	
	/**
	 * Table model of the labels, limited to five columns
	 * 
	 *
	 */
	private class myTableModel extends ReprintCleanroomLabelsTableModel
	{
		/**
		 * Limits the view to the five columns, indices 0 to 4, that initTableColumnModel defines.
		 */
		public int getColumnCount() {
			return 5;
		}
	}

	protected IABSTableModel initTableModel() {
		return new myTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 80));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 80));
		tcm.addColumn(new TableColumn(3, 80));
		tcm.addColumn(new TableColumn(4, 75));
		return tcm;

	}

	/**
	 * Get available Collection for orLabelsPerWorkstation with requested sterilizationRun and 
	 * which were reprinted from dialog
	 */
	public java.util.List getInitialCollectionAvailable() {
		if (parentObj != null && parentObj.getID() > 0) {
			SelectionCriteria sc = new SelectionCriteria();
			// Both conditions must hold: the label belongs to this run and has the fromreprint
			// flag set.
			sc.addCondition("sterilizationrun", SelectionCriteria.EQUAL, Long.valueOf(parentObj.getID()), SelectionCriteria.AND);
			sc.addCondition("fromreprint", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
			try {
				availOrg = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(sc, OrLabelsPerWorkstation.class);
			} catch (Exception e) {
				// On a failed load the error is reported and the previously cached list is
				// returned unchanged.
				ExceptionHandler.handle(e, "");
			}
			return availOrg;
		}
		// Callers get null, not an empty list, when the run is missing or unsaved.
		return null;
	}

	@Override
	public ArrayList getCollectionSelected() {
		return null;
	}

	@Override
	public java.util.List getCollectionAvailable() {
		return availOrg;
	}

	@Override
	public void fillHeaderPanelControls() {
		if (parentObj != null) {
			txtChargeNumber.setText(parentObj.getChargeNumber());
			// Shows the sterilizer as "code | description", for example "ST1 | Autoclave", or an
			// empty string when the run has no sterilizer.
			txtSterilizer.setText(parentObj.getSterilizer() != null ? parentObj.getSterilizer().getCode() + " | " + parentObj.getSterilizer().getDescription() : ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The text fields are created in createHeaderPanel, so this must run after that
			// method.
			txtStatus.setText(JSterilizationRunStatusControl.getStatusDescription(parentObj.getStatus()));
		}
	}

	protected void createHeaderPanel() {
		ABSResourceBundle resSterilizationRunStatusControl = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		this.headerPanel = new JPanel();
		JLabel lblChargeNumber = new JLabel();
		lblChargeNumber.setText(resSterilizationRunStatusControl.getString("ChargeNumber"));
		txtChargeNumber = new JABSRedisplayField();
		txtChargeNumber.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblChargeNumber.setLabelFor(txtChargeNumber);

		JLabel lblSterilizer = new JLabel();
		lblSterilizer.setText(resSterilizationRunStatusControl.getString("Sterilizer"));
		txtSterilizer = new JABSRedisplayField();
		txtSterilizer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSterilizer.setLabelFor(txtSterilizer);

		JLabel lblStatus = new JLabel();
		lblStatus.setText(resSterilizationRunStatusControl.getString("Status"));
		txtStatus = new JABSRedisplayField();
		txtStatus.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblStatus.setLabelFor(txtStatus);

		// Post-increment puts each label and its field on the same row before moving down, giving
		// rows 1, 2 and 3 for charge number, sterilizer and status.
		int idx = 1;
		panel.addComponent(lblChargeNumber, idx, 1, 1, 1);
		panel.addComponent(txtChargeNumber, (idx++), 2, 1, 1);
		panel.addComponent(lblSterilizer, idx, 1, 1, 1);
		panel.addComponent(txtSterilizer, (idx++), 2, 1, 1);

		panel.addComponent(lblStatus, idx, 1, 1, 1);
		panel.addComponent(txtStatus, (idx++), 2, 1, 1);
		this.headerPanel.setLayout(new BorderLayout());
		this.headerPanel.add(panel, BorderLayout.WEST);
	}

	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		return (OrLabelsPerWorkstation) po;
	}

	protected boolean saveSelectedItems() {
		selectOrg = getTableModelSelected().getDataArray();
		// Always returns true, so the save is treated as done even if starting the print failed
		// and only an error was reported.
		if (selectOrg != null) {
			// The dialog is hidden, not disposed, while printing runs in the background.
			setVisible(false);
			try {
				// The thread starts itself in its constructor, so creating it is enough. A failure
				// while setting it up, such as a run without an employee, is reported here.
				new PrintLabelsThread(ABSSettings.getWorkstationSettings().getID(), this.parentObj.getEmployee().getID(), selectOrg, this.parentFrame);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		return true;
	}

	/**
	 * thread class for PrintingLabels, to have a possibility to show in the dialog(GenerationProgress) the number of labels/information to print
	 * 
	 *
	 */
	private final class PrintLabelsThread extends Thread {
		long workstationID;
		long employeeID;
		private List orLabelsPerWorkstation;
		private JABSPresentationObject parent;

		public PrintLabelsThread(final long workstationID, final long employeeID, final List orLabelsPerWorkstation, final JABSPresentationObject parent) {
			super();
			this.workstationID = workstationID;
			this.employeeID = employeeID;
			this.parent = parent;
			this.orLabelsPerWorkstation = orLabelsPerWorkstation;
			// Replaces the outer progress field, so the most recently started thread owns it.
			generationProgress = new JGenerationProgress(res.getString("titlePrintLabels"), false, true, true, 50000L, false); //$NON-NLS-1$
			generationProgress.setVisible(true);
			CallbackObject callbackObj = new CallbackObject(hashCode() + ""); //$NON-NLS-1$
			generationProgress.setCallbackObject(callbackObj);
			// The callback thread is started before this thread so that progress updates sent
			// during the server call are picked up.
			CallbackThread callbackThread = new CallbackThread(generationProgress, callbackObj);
			callbackThread.start();
			start();
		}

		public void processFinished() {

		}

		public void run() {
			try {
				List<PrintQueue> printQueueList = new ArrayList<PrintQueue>();
				// The server receives the callback object and the label count so the progress
				// dialog can track how many labels have been handled.
				printQueueList = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).printCleanroomLabels(generationProgress.getCallbackObject(), workstationID, employeeID, orLabelsPerWorkstation.size(), orLabelsPerWorkstation);
				ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList<PrintQueue>(printQueueList));

			} catch (ProcessCancelledException pce) {
			} catch (Throwable thr) {
				generationProgress.dispose();
				ExceptionHandler.handleWithDialog(thr, res.getString("msgPrintFailed")); //$NON-NLS-1$
			}
			// Runs after success, cancel and failure alike, closing the parent's data entry form
			// when there is one.
			if (parent.getParentDataEntryForm() != null) {
				parent.getParentDataEntryForm().actionClose();
			}
		}


	}
}
