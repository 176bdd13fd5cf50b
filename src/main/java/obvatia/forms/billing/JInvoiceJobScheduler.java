/*
 * Shows two tabs. The first lists the invoice jobs, which are edited through InvoiceJobDialog. The
 * second holds the schedules, loaded into InvoiceJobScheduleTable for the chosen processing date
 * and the scheduled-only flag when Load is pressed. The form holds no object of its own, and
 * create and store are empty because each grid saves its own rows. The job list is loaded as soon
 * as its table is built, while the schedule list stays empty until the first Load.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceJob;
import obvatia.models.billing.InvoiceJobComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The invoice jobs and their schedules: the schedules of a processing date (or only the scheduled
 * ones) are loaded on request. Both grids save their rows through their own dialogs.
 */
public class JInvoiceJobScheduler extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSDateField dfProcessingDate;
	private JABSCheckBox cbScheduledOnly;
	private InvoiceJobScheduleTable scheduleTable;

	public JInvoiceJobScheduler(DTODialogInfo dialogInfo, DataEntryFormIC parentDataEntryForm) {
		super(dialogInfo, parentDataEntryForm);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
		// The date field starts from ABSCalendar.getInstance().
		dfProcessingDate = new JABSDateField(ABSCalendar.getInstance());
		cbScheduledOnly = new JABSCheckBox();
		cbScheduledOnly.setText(res.getString("lblScheduledOnly"));
		JABSLoadButton btnLoad = new JABSLoadButton(true);
		// The date and checkbox are read at the moment of the press, so changing the filter has no
		// effect until Load is pressed again.
		btnLoad.addActionListener(e -> scheduleTable.populate(dfProcessingDate.getSQLDate(), cbScheduledOnly.isSelected()));
		JPanel filter = new JPanel(new FlowLayout(FlowLayout.LEFT));
		filter.add(new JLabel(res.getString("colProcessingDate")));
		filter.add(dfProcessingDate);
		filter.add(cbScheduledOnly);
		filter.add(btnLoad);
		scheduleTable = new InvoiceJobScheduleTable(getDialogInfo());
		JPanel schedules = new JPanel(new BorderLayout());
		schedules.add(filter, BorderLayout.NORTH);
		schedules.add(scheduleTable, BorderLayout.CENTER);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleInvoiceJob"), new InvoiceJobTable(getDialogInfo()));
		tabs.addTab(res.getString("tableTitleInvoiceJobSchedule"), schedules);
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	@Override
	public void create() {
		// nothing of its own to save: the grids saved their rows
	}

	@Override
	public void store() {
		// nothing of its own to save: the grids saved their rows
	}

	/** The invoice jobs, edited in InvoiceJobDialog. */
	private static class InvoiceJobTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;

		InvoiceJobTable(DTODialogInfo dialogInfo) {
			// The flags are combined with OR and allow adding, changing, deleting and printing
			// jobs.
			super(dialogInfo, false, ADD | MODIFY | DELETE | PRINT);
			// Filling the table in the constructor shows the jobs as soon as the tab is created.
			populate();
		}

		@Override
		protected IABSTableModel initTableModel() {
			// The table uses InvoiceJobComboModel, the same model class the schedule form uses for
			// its job combo.
			return new InvoiceJobComboModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceJob.class);
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			// The dialog gets the access level and the model this table shows.
			return new InvoiceJobDialog(getDialogInfo(), getAccessLevel(), tableModel);
		}

		@Override
		public void deleteRecord(long id) throws Exception {
			// The job is deleted on the server by its ID alone.
			ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(id, InvoiceJob.class);
		}
	}
}
