/*
 * Collects the employee who prints the OR pack labels queued on this workstation and hands the job
 * to a background thread. setNoOfORLW fills the count and needs the fields built in
 * initializeMainPanel, since it writes to txtNoOfLabels and btnOk. actionOk checks the employee
 * and the count and then creates PrintLabelsThread. That thread shows a progress window, has the
 * ORS manager print through a callback and passes the returned print queue on to the direct label
 * printing. After success, cancel or error alike, the labels grid is read again with its last
 * criteria.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.plant.Employee;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Prints the OR pack labels queued on this workstation (from the labels grid): the user names the
 * employee who prints them; the labels are printed in the background with a progress window and
 * the labels grid is read again when done.
 */
public class ORPackStatusControlPrintLabelsDlg extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtNoOfLabels;
	private JABSEmployeeSearchField srfEmployee;
	private transient ORPackStatusControlLabelsTable labelsTable;
	/**
	 * Queued label count from setNoOfORLW; it stays 0 until set, so actionOk refuses to print
	 * before a positive count arrives.
	 */
	private int noOfORLW;

	public ORPackStatusControlPrintLabelsDlg(JFrame frame, String title, boolean modal, ORPackStatusControlLabelsTable labelsTable) {
		super(labelsTable.getDialogInfo(), frame, false, modal, title);
		this.labelsTable = labelsTable;
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		txtNoOfLabels = new JABSRedisplayField();
		txtNoOfLabels.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), getDialogInfo() == null ? "" : getDialogInfo().getDialogCode());
		srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblQUEUEDFORPRINTING"), txtNoOfLabels);
		addRow(panel, 2, res.getString("lblEmployee"), srfEmployee);
		mainPanel = panel;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** The number of labels queued on this workstation. */
	public void setNoOfORLW(int noOfORLW) {
		this.noOfORLW = noOfORLW;
		txtNoOfLabels.setText(String.valueOf(noOfORLW));
		// OK is enabled only for a positive count; for example, 0 queued labels leaves it
		// disabled, and actionOk checks the count again.
		btnOk.setEnabled(noOfORLW > 0);
	}

	@Override
	public boolean actionOk() {
		Employee employee = srfEmployee.getSelectedEmployee();
		// Returning false keeps the dialog open; the warning reuses the employee label text as its
		// message.
		if (employee == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblEmployee"), getTitle(), JOptionPane.WARNING_MESSAGE);
			srfEmployee.requestFocusInWindow();
			return false;
		}
		if (noOfORLW <= 0) {
			return false;
		}
		// The thread starts itself from its constructor, so creating it is enough; actionOk
		// returns true while the printing goes on in the background.
		new PrintLabelsThread(employee.getID(), noOfORLW);
		return true;
	}

	/** Prints the queued labels with a progress window; starts itself. */
	private final class PrintLabelsThread extends Thread {
		private final long employeeID;
		private final int numberOfLabels;
		private final JGenerationProgress progress;

		PrintLabelsThread(long employeeID, int numberOfLabels) {
			this.employeeID = employeeID;
			this.numberOfLabels = numberOfLabels;
			// The progress window, its callback object and the callback thread are all set up on
			// the calling thread before start(), so run always finds a callback object on the
			// progress window.
			progress = new JGenerationProgress(res.getString("titlePrintLabels"), false, true, false, 50000L, false);
			progress.setVisible(true);
			// The callback object is keyed by this thread's hash code, giving each print run its
			// own key.
			CallbackObject callbackObject = new CallbackObject(hashCode() + "");
			progress.setCallbackObject(callbackObject);
			new CallbackThread(progress, callbackObject).start();
			start();
		}

		@Override
		public void run() {
			try {
				// an empty list: the labels queued for this workstation on the server
				List<PrintQueue> printQueue = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).printCleanroomLabels(progress.getCallbackObject(),
						ABSSettings.getWorkstationSettings().getID(), employeeID, numberOfLabels, new ArrayList<>());
				// The queue returned by the server is copied into a new ArrayList before it goes
				// to the direct label printing.
				ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList<>(printQueue));
			} catch (ProcessCancelledException pce) {
				// the user stopped the printing; what was printed stays printed
			} catch (Throwable thr) {
				// The progress window is closed before the error dialog is shown.
				progress.dispose();
				ExceptionHandler.handleWithDialog(thr, res.getString("msgCannot_print"));
			}
			// Runs after both catch branches, so the grid is refreshed even after a cancel or an
			// error; invokeLater moves the refresh onto the event dispatch thread because run
			// executes on this worker thread.
			SwingUtilities.invokeLater(() -> labelsTable.populateLastSelectionCriteria());
		}
	}
}
