package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.BatchJob;
import obvatia.forms.JABSFrame;
import obvatia.forms.MainFrame;
import obvatia.models.scan.BatchJobsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Outscan of sort batches: the first screen lists the batch jobs (new ones can be made); the chosen batch
 * job is locked for this workstation and scanned in the second screen. Details shows the contents and the
 * customer process list of a batch job in a window of their own.
 */
public class JOutScanSortBatchSelection extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * SELECTION and SCAN are the card names of the list screen and the scan screen.
	 */
	private static final String SELECTION = "selection";
	private static final String SCAN = "scan";
	private transient ABSResourceBundle res;
	private CardLayout cards;
	private JABSTablePanel batchJobsTable;
	private JOutscanSortBatch scanPanel;
	/**
	 * True while the scan card is shown. Closing a details window reopens the com ports only then.
	 */
	private boolean scanShown;
	/** The details window of a batch job; closed with the scan screen. */
	JFrame detailsFrame;

	public JOutScanSortBatchSelection(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
		batchJobsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new BatchJobsTableModel();
			}

			@Override
			public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
				return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllBatchJobs(sc);
			}

			@Override
			protected ArrayList getButtonsToolBarSpecial() {
				ArrayList<JABSButton> buttons = new ArrayList<>();
				buttons.add(button(res.getString("btnNewBatchJob"), e -> actionNewBatchJob()));
				buttons.add(button(res.getString("btnScan"), e -> actionScan()));
				// Without a selected batch job, Details does nothing.
				buttons.add(button(res.getString("btnDetails"), e -> {
					if (getSelectedObject() != null) {
						actionDetails(false, (BatchJob) getSelectedObject());
					}
				}));
				return buttons;
			}
		};
		batchJobsTable.setTitle(res.getString("titleLabel_Text"));
		cards = new CardLayout();
		setLayout(cards);
		add(batchJobsTable, SELECTION);
		cards.show(this, SELECTION);
	}

	private static JABSButton button(String text, java.awt.event.ActionListener listener) {
		JABSButton button = new JABSButton(true);
		button.setText(text);
		button.addActionListener(listener);
		return button;
	}

	/** Loads the batch jobs of the first screen. */
	public void populateFirstTab() {
		batchJobsTable.populate();
	}

	/** Makes a new batch job for the workstation's plant department and selects it. */
	private void actionNewBatchJob() {
		try {
			BatchJob batchJob = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					.createNewBatchJob(ABSSettings.getWorkstationSettings().getPlantDepartment());
			batchJobsTable.populate();
			// The new batch job is found by ID after the reload. Its model row is converted to a
			// view row because the table order can differ. If it is not found (-1), nothing is
			// selected.
			int row = batchJobsTable.getTableModel().getIndexOf(batchJob.getID());
			if (row >= 0) {
				int viewRow = batchJobsTable.getTable().convertModelRowToViewRow(row);
				batchJobsTable.getTable().setRowSelectionInterval(viewRow, viewRow);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Locks the selected batch job and shows the scan screen for it. */
	private void actionScan() {
		// Scanning requires the lock; if it fails, the list screen stays.
		if (!lockcurrentBatchJob()) {
			return;
		}
		try {
			// The scan panel is created and added once, then reused with the newly selected batch
			// job.
			if (scanPanel == null) {
				scanPanel = new JOutscanSortBatch(getDialogInfo(), MainFrame.getInstance(), this);
				add(scanPanel, SCAN);
			}
			scanPanel.setBatchJob((BatchJob) batchJobsTable.getSelectedObject());
			cards.show(this, SCAN);
			// Set before the com ports open, so a details window closed from here can reopen them.
			scanShown = true;
			scanPanel.openComports();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Locks the selected batch job for this workstation and makes it the current one; false when none is selected or it can't be locked. */
	public boolean lockcurrentBatchJob() {
		BatchJob batchJob = (BatchJob) batchJobsTable.getSelectedObject();
		if (batchJob == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectBatchJob"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		try {
			// The batch job becomes current only after the lock succeeds. If locking throws, it is
			// not made current.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).lockBatchJob(batchJob);
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setCurrentBatchJob(batchJob);
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}

	/** Back to the list of batch jobs. */
	public void showFirstScreen() {
		// Cleared before switching, so a details window closed later does not reopen the com
		// ports.
		scanShown = false;
		cards.show(this, SELECTION);
		batchJobsTable.populate();
	}

	/** Shows the contents and customer process list of the batch job; from the scan screen, scanning goes on when the window closes. */
	public void actionDetails(boolean fromScan, BatchJob batchJob) {
		// Only one details window at a time. Disposing the old one runs its windowClosed listener,
		// which reopens the com ports if it came from the scan screen and scanning is still shown.
		if (detailsFrame != null) {
			detailsFrame.dispose();
		}
		JABSFrame frame = new JABSFrame(getDialogInfo());
		frame.setTitle(res.getString("Batch_") + " " + batchJob.getBatchNumber());
		JTabbedPane tabs = new JTabbedPane();
		BatchJobContentTable contentTable = new BatchJobContentTable(getDialogInfo(), batchJob);
		CustomerProcessListTable processListTable = new CustomerProcessListTable(getDialogInfo(), batchJob);
		tabs.addTab(res.getString("Batch_"), contentTable);
		tabs.addTab(res.getString("Delivery_Quantities"), processListTable);
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(tabs, BorderLayout.CENTER);
		frame.setSize(new Dimension(900, 500));
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// Only for a window opened from the scan screen, and only while that screen is
				// still shown.
				if (fromScan && scanShown) {
					scanPanel.openComports();
				}
			}
		});
		// Both tabs are filled before the window is shown.
		contentTable.populate();
		processListTable.populate();
		detailsFrame = frame;
		frame.setLocationRelativeTo(MainFrame.getInstance());
		frame.setVisible(true);
	}

	public void openComports() {
		// Opens only while scanning is shown. closeComports acts whenever a scan panel exists.
		if (scanShown) {
			scanPanel.openComports();
		}
	}

	public void closeComports() {
		if (scanPanel != null) {
			scanPanel.closeComports();
		}
	}
}
