/*
 * Touch screen for starting a sort session. setInitialMode fills the batch combo with the current
 * business unit's batches of this week that are not closed, and fills the customer table from
 * active customers of the unit selected with the filterForPWB condition. Option 1 (F10) creates an
 * LTXSortSession for the selected customer, batch and workstation on the server, then returns to
 * the sort device scan screen. Option 6 (Escape) returns there without creating anything.
 * PWBSettings.batch links visits: a successful start stores the batch there, and the next load
 * preselects it.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.pwb.LTXSortSession;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.ActionTS;
import obvatia.ts.ScreenTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * New sort session (screen 13): an open batch of this week and one of the residential customers
 * of the business unit are chosen and a sort session of that customer is started on the batch;
 * then the scan screen is shown again.
 */
public class ScreenSortDeviceScanNewSession extends ScreenTS {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so the bundle is not part of the screen's serialized state.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
	private final JComboBox<Batch> cmbBatch = new JComboBox<>();
	private final CustomerNewSortSessionTable customersTable;

	public ScreenSortDeviceScanNewSession(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("btnNewSession"));
		customersTable = new CustomerNewSortSessionTable(dialogInfo);
		cmbBatch.setFont(TSSettings.TEXT_FIELD_FONT);
		cmbBatch.setPreferredSize(TSSettings.MAX_TEXT_FIELD_SIZE);
		// Shows only the batch code; anything that is not a Batch, such as null, renders as empty
		// text.
		cmbBatch.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
				return super.getListCellRendererComponent(list, value instanceof Batch batch ? batch.getBatchCode() : "", index, selected, focus);
			}
		});
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new JLabel(res.getString("colBatchNumber")));
		north.add(cmbBatch);
		setLayout(new BorderLayout(5, 5));
		add(north, BorderLayout.NORTH);
		add(customersTable, BorderLayout.CENTER);
	}

	@Override
	public void setInitialMode() {
		// Batches reload on each entry into initial mode, so a batch closed since the last visit
		// no longer appears.
		loadBatches();
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		sc.addCondition("DPbusinessunit_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
				SelectionCriteria.AND);
		sc.addCondition("filterForPWB", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		// Starting from an empty list means a failed or null lookup still repopulates the table,
		// clearing the previous customers instead of keeping them.
		List<Customer> customers = new ArrayList<>();
		try {
			List<Customer> found = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, Customer.class);
			if (found != null) {
				customers.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
		customersTable.populate(customers);
	}

	/** The batches of this week of the business unit that are not closed. */
	private void loadBatches() {
		// Year and week both come from today through ABSDateUtils, so only batches carrying
		// exactly that year and week number match.
		Date today = new Date(System.currentTimeMillis());
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition(Batch.BUSINESSUNIT, SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		sc.addCondition(Batch.YEAR, SelectionCriteria.EQUAL, Integer.valueOf(ABSDateUtils.getYearNumberOfWeek(today)), SelectionCriteria.AND);
		sc.addCondition(Batch.WEEK, SelectionCriteria.EQUAL, Integer.valueOf(ABSDateUtils.getWeekNumber(today)), SelectionCriteria.AND);
		// Cleared before the lookup, so after a failure the combo stays empty and startSession
		// returns without creating a session.
		cmbBatch.removeAllItems();
		try {
			List<Batch> batches = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, Batch.class);
			for (Batch batch : batches == null ? List.<Batch>of() : batches) {
				if (batch.getStatus() != Batch.CLOSED) {
					cmbBatch.addItem(batch);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
		// Matched by ID rather than by object identity. If nothing matches, the first added batch
		// stays selected, because a JComboBox selects its first item when none was selected.
		if (PWBSettings.batch != null) {
			for (int i = 0; i < cmbBatch.getItemCount(); i++) {
				if (cmbBatch.getItemAt(i).getID() == PWBSettings.batch.getID()) {
					cmbBatch.setSelectedIndex(i);
				}
			}
		}
	}

	/** Starts the session of the chosen customer for the current batch. */
	private void startSession() {
		Customer customer = customersTable.getSelectedCustomer();
		Batch batch = (Batch) cmbBatch.getSelectedItem();
		// Without both a customer and a batch, nothing is created and no message is shown.
		if (customer == null || batch == null) {
			return;
		}
		LTXSortSession session = new LTXSortSession();
		session.setBatch(batch);
		session.setCustomer(customer);
		session.setWorkstation(ABSSettings.getWorkstationSettings());
		try {
			IPWBMgr pwbMgr = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo());
			pwbMgr.genericCreate(session);
			// Stored only after the create succeeded, so a failure keeps the previous batch. The
			// scan screen's table is refreshed before that screen is shown again.
			PWBSettings.batch = batch;
			if (getTSParent().getScreen(PWBSettings.SCREEN_SORT_DEVICE_SCAN) instanceof ScreenSortDeviceScan scanScreen) {
				scanScreen.refreshTable();
			}
			getTSParent().showScreen(PWBSettings.SCREEN_SORT_DEVICE_SCAN);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
	}

	@Override
	public Action getActionOption(int optionNumber) {
		// Only options 1 and 6 have actions; every other number yields null.
		if (optionNumber == 1) {
			return new ActionTS(getDialogInfo(), res.getString("btnStart"), KeyEvent.VK_F10, "/obvatia/ts/icons/Ok.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					startSession();
				}
			};
		}
		if (optionNumber == 6) {
			return new ActionTS(getDialogInfo(), res.getString("btnCancel"), KeyEvent.VK_ESCAPE, "/obvatia/ts/icons/Cancel.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					getTSParent().showScreen(PWBSettings.SCREEN_SORT_DEVICE_SCAN);
				}
			};
		}
		return null;
	}
}
