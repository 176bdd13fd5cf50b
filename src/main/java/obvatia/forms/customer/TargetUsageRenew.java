/*
 * Renews target usages from a chosen start date. After setDateTable links a by-department or
 * by-product table and presets the date, Save reads that table's rows; for each stored row it
 * loads the row's history from the server. A history entry that already starts on or after the
 * chosen date stops the whole renewal with an error message. Otherwise each entry ending after
 * that date is cut off the day before it, and a copy of the row starting on that date is added;
 * everything is sent in one update. The table is then moved to the new date and reloaded, and the
 * dialog closes.
 */
package obvatia.forms.customer;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class TargetUsageRenew extends JABSDialog{

	private transient ABSResourceBundle res;

	private JLabel lblStartDate;
	private JABSDateField dfStartDate;
	private JABSButton btnCancel;
	private JABSButton btnSave;
	private JABSTablePanel table;


	/**
	 * jbInit must run before setTitle, since the bundle res is only created inside initialize.
	 */
	public TargetUsageRenew(DTODialogInfo dialogInfo){
		super(dialogInfo);
		jbInit();
		pack();
		setLocationRelativeTo(null);
		setTitle(res.getString("titleRenew"));
		Image img = ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png");
		setIconImage(img);
	}


	/**
	 * Called from jbInit; creates the bundle and all components before the layout is built.
	 */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");

		lblStartDate = new JLabel();
		lblStartDate.setText(res.getString("lblStartDateHistory"));
		dfStartDate = new JABSDateField();
		dfStartDate.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
		lblStartDate.setLabelFor(dfStartDate);

		setBtnSave(new JABSSaveButton(false));
		btnSave.setTABTraverseable(false);
		final String ENTER_ACTION_KEY = "save";
		btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), ENTER_ACTION_KEY);
		// A click on Save runs the whole renewal.
		btnSave.addActionListener(e -> actionRenewTargetUsage());

		Action cancelAction = new AbstractAction("cancel") {
			public void actionPerformed(ActionEvent e) {
				actionCancelChanges();
			}
		};
		btnCancel = new JABSCancelButton(false);
		btnCancel.setTABTraverseable(false);
		final String ESC_ACTION_KEY = "cancel";
		// Escape, on key release anywhere in the focused window, triggers cancelAction through the
		// key cancel, which closes the dialog just like a click.
		btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), ESC_ACTION_KEY);
		btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);
		btnCancel.addActionListener(e -> actionCancelChanges());
	}

	/**
	 * Hides and disposes the dialog; used by Cancel, Escape and at the end of a renewal.
	 */
	protected void actionCancelChanges() {
		setVisible(false);
		dispose();
	}

	protected void jbInit() {
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.setBorder(new EmptyBorder(5,5,5,5));

		gridBagPanel.addComponent(lblStartDate, 1, 1);
		gridBagPanel.addComponent(dfStartDate,1, 2);

		ABSGridBagPanel gridBagPanelButtons = new ABSGridBagPanel(getDialogInfo());
		// The button panel has wider left and right insets than the date panel.
		gridBagPanelButtons.setBorder(new EmptyBorder(5,35,5,35));
		gridBagPanelButtons.addComponent(getBtnSave(), 1,1);
		gridBagPanelButtons.addComponent(btnCancel, 1,2);

		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(gridBagPanelButtons, BorderLayout.CENTER);
	}

	public JABSButton getBtnSave() {
		return btnSave;
	}

	public void setBtnSave(JABSButton btnSave) {
		this.btnSave = btnSave;
	}

	/**
	 * Must be called before Save, because the renewal reads this table. The date is preset from
	 * the year after the current one: in year N the field gets getFirstDateOfYear(N + 1).
	 */
	public void setDateTable(JABSTablePanel table) {
		this.table = table;
		dfStartDate.setDate(ABSClientUtils.getFirstDateOfYear(ABSDateUtils.getYearNumber(new Date(System.currentTimeMillis())) + 1));
	}

	private void actionRenewTargetUsage() {
		try {
			// Pending edits in the linked table are discarded before its data array is read.
			if(table instanceof TargetUsagePerBudgetUnitByDepTable)
				((TargetUsagePerBudgetUnitByDepTable)table).actionCancelChanges();
			if(table instanceof TargetUsagePerBudgetUnitByProdTable)
				((TargetUsagePerBudgetUnitByProdTable)table).actionCancelChanges();

			List<TargetUsagePerBudgetUnit> data = table.getTableModel().getDataArray();
			// An empty table ends the method at once: nothing is sent, the table is not reloaded
			// and the dialog stays open.
			if(data.isEmpty()) return;
			List<TargetUsagePerBudgetUnit> newRecords = new ArrayList<>();
			java.sql.Date startDate = dfStartDate.getSQLDate();
			List<TargetUsagePerBudgetUnit> dataFromDB = new ArrayList<>();

			for (TargetUsagePerBudgetUnit tubu : data) {
				// Only rows with a positive ID are renewed; rows never saved are skipped.
				if(tubu.getID() > 0) {
					dataFromDB = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getTargetUsagePerBudgetUnitHistory(tubu);
					for(TargetUsagePerBudgetUnit tubuFromDB : dataFromDB) {
						// If any history entry starts on or after the chosen date, a message names
						// the row's product, size definition and finishing method. The return
						// aborts before anything is sent, and the dialog stays open.
						if(ABSDateUtils.compareSQLDates(tubuFromDB.getStartDate(), startDate) >= 0){
							JOptionPane.showMessageDialog(this.getParent(),
									res.getString("msgRenewDateError") + "\n"
									+ (tubu.getProduct().getDescription() != null ? tubu.getProduct().getDescription()
											: tubu.getProduct().getDescription(ABSSettings.getCurrentLanguage()).toString()) + " "
											+ (tubu.getSizeDefinition().getDescription() != null ? tubu.getSizeDefinition().getDescription()
													: tubu.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage())) + " "
													+ (tubu.getFinishingMethod().getDescription() != null ? tubu.getFinishingMethod().getDescription()
															: tubu.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage())) + " ",
															res.getString("msgError"), JOptionPane.OK_OPTION);
							return;
						}
						// Example: an entry running up to the max date with chosen start S gets
						// end date S minus one day, and the new copy runs from S to the max date.
						if(ABSDateUtils.compareSQLDates(tubuFromDB.getEndDate(), startDate) == 1) {
							tubuFromDB.setEndDate(ABSDateUtils.getDatePlusDays(startDate, -1));
							TargetUsagePerBudgetUnit newRecord = (TargetUsagePerBudgetUnit) tubu.makeCopy();
							// The copy is made from the table row and loses its ID, timestamp and
							// web user, so it is sent as a separate record from the row it copies.
							newRecord.setID(-1L);
							newRecord.setStartDate(startDate);
							newRecord.setEndDate(ABSDateUtils.getABSMaxDate());
							newRecord.setTimestamp(null);
							newRecord.setWebUser(null);
							tubuFromDB.setWebUser(null);

							// The new record and the shortened history entry go into the same
							// batch.
							newRecords.add(newRecord);
							newRecords.add(tubuFromDB);
						}
					}
				}
			}
			// All changed and new records are sent in one call, which also runs when the list is
			// empty.
			ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).updateTargetUsagesPerBudgetUnit(newRecords);
			// The table's valid-at field moves to the chosen start date before the table is
			// reloaded below.
			if(table instanceof TargetUsagePerBudgetUnitByDepTable)
				((TargetUsagePerBudgetUnitByDepTable)table).dfValidAtDate.setDate(dfStartDate.getSQLDate());
			if(table instanceof TargetUsagePerBudgetUnitByProdTable)
				((TargetUsagePerBudgetUnitByProdTable)table).dfValidAtDate.setDate(dfStartDate.getSQLDate());
		} catch (Exception e) {
			// Failures are shown in a dialog, and the table is still reloaded and the dialog
			// closed.
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		}
		// Runs after the try block whether it succeeded or failed, but not after the early returns
		// above.
		table.populate();
		actionCancelChanges();
	}
}
