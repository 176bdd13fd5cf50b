/*
 * Edits one schedule of an invoice job: job, business unit, invoice frequency, job day, processing
 * date, run flags, remark and active flag. The job day list depends on the frequency.
 * refreshJobDays reloads it whenever the frequency changes, and once more before the stored job
 * day is selected. mapObjectToScreen locks a saved schedule whose status is not 1 by switching the
 * form to mode 3 and disabling every field. mapScreenToObject gives a schedule with status 0 the
 * status 1 on save. load, create and store go through the billing manager's generic methods.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.InvoiceJob;
import obvatia.bl.billing.InvoiceJobSchedule;
import obvatia.bl.billing.JobDay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.models.billing.InvoiceJobComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Schedule of an invoice job: the job, business unit, invoice frequency, job day and date it runs
 * on. Only a scheduled (status 1) schedule may be changed.
 */
public class JInvoiceJobSchedule extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSComboBox cmbInvoiceJob;
	private BusinessUnitComboBox cmbBusinessUnit;
	private InvoiceFrequencyComboBox cmbFrequency;
	private JobDaysComboBox cmbJobDay;
	private JABSDateField dfProcessingDate;
	private JABSCheckBox cbSimulationRun;
	private JABSCheckBox cbGenerationRun;
	private JABSStringTextField txtRemark;
	private JABSCheckBox cbActive;

	public JInvoiceJobSchedule(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new InvoiceJobSchedule());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
		InvoiceJobComboModel jobModel = new InvoiceJobComboModel();
		try {
			// A null criteria asks for every invoice job. If the call fails, the error is reported
			// and the job combo stays empty, but the form is still built.
			jobModel.setDataArray(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(null, InvoiceJob.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		cmbInvoiceJob = new JABSComboBox(getDialogInfo(), jobModel);
		cmbInvoiceJob.setNotNull(true);
		cmbBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbBusinessUnit.refresh();
		cmbFrequency = InvoiceFrequencyComboBox.createComboBox(getDialogInfo());
		cmbFrequency.setNotNull(true);
		cmbJobDay = JobDaysComboBox.createComboBox(getDialogInfo());
		cmbJobDay.setNotNull(true);
		// the job days depend on the frequency (weekly or monthly)
		cmbFrequency.addActionListener(e -> refreshJobDays());
		dfProcessingDate = new JABSDateField();
		dfProcessingDate.setNotNull(true);
		cbSimulationRun = new JABSCheckBox();
		cbSimulationRun.setText(res.getString("colSimulationRun"));
		cbGenerationRun = new JABSCheckBox();
		cbGenerationRun.setText(res.getString("colGenerationRun"));
		txtRemark = new JABSStringTextField();
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbActive = new JABSCheckBox();
		cbActive.setText(res.getString("colActive"));
		ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		// Each pair is a resource key and its field. The loop labels the field and places both on
		// the next row, so the six pairs fill rows 1 to 6 and the three checkboxes follow on rows
		// 7, 8 and 9.
		for (Object[] line : new Object[][] {{"colCode", cmbInvoiceJob}, {"colBusinessUnit", cmbBusinessUnit}, {"colFrequency", cmbFrequency},
				{"jobDayDescription", cmbJobDay}, {"colProcessingDate", dfProcessingDate}, {"colRemark", txtRemark}}) {
			JLabel label = new JLabel(res.getString((String) line[0]));
			label.setLabelFor((java.awt.Component) line[1]);
			p.addComponent(label, row, 1);
			p.addComponent((java.awt.Component) line[1], row++, 2);
		}
		p.addComponent(cbSimulationRun, row++, 2);
		p.addComponent(cbGenerationRun, row++, 2);
		p.addComponent(cbActive, row, 2);
		setLayout(new BorderLayout());
		add(p, BorderLayout.WEST);
	}

	private void refreshJobDays() {
		InvoiceFrequency frequency = (InvoiceFrequency) cmbFrequency.getSelectedItem();
		// When no frequency is selected, 0 is passed to the job day refresh.
		cmbJobDay.refresh(frequency == null ? 0 : frequency.getInvoiceFrequencyNumber());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		InvoiceJobSchedule schedule = (InvoiceJobSchedule) po;
		cmbInvoiceJob.setSelectedItem(schedule.getInvoiceJob());
		cmbBusinessUnit.setSelectedItem(schedule.getBusinessUnit());
		cmbFrequency.setSelectedItem(schedule.getInvoiceFrequency());
		// Called explicitly so that the job day list matches the frequency just set before the
		// stored job day ID is looked up in it.
		refreshJobDays();
		cmbJobDay.setSelectedItemByID(schedule.getJobDay());
		dfProcessingDate.setDate(schedule.getProcessingDate());
		cbSimulationRun.setSelected(schedule.isSimulationRun());
		cbGenerationRun.setSelected(schedule.isGenerationRun());
		txtRemark.setText(schedule.getRemark());
		// A new schedule (ID zero or below) starts active; a saved one shows its stored flag.
		cbActive.setSelected(schedule.getID() <= 0 || schedule.isActive());
		// a schedule that ran or runs is only shown
		setMode(schedule.getID() > 0 && schedule.getStatus() != 1 ? 3 : getMode());
		// canEnable is read after the mode switch, so a locked schedule gets all nine fields
		// disabled.
		boolean enabled = canEnable();
		for (java.awt.Component c : new java.awt.Component[] {cmbInvoiceJob, cmbBusinessUnit, cmbFrequency, cmbJobDay, dfProcessingDate,
				cbSimulationRun, cbGenerationRun, txtRemark, cbActive}) {
			c.setEnabled(enabled);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		InvoiceJobSchedule schedule = (InvoiceJobSchedule) po;
		schedule.setInvoiceJob((InvoiceJob) cmbInvoiceJob.getSelectedItem());
		schedule.setBusinessUnit((BusinessUnit) cmbBusinessUnit.getSelectedItem());
		schedule.setInvoiceFrequency((InvoiceFrequency) cmbFrequency.getSelectedItem());
		// The job day is stored as the int ID of the selected JobDay; when nothing is selected, 0
		// is stored.
		schedule.setJobDay(cmbJobDay.getSelectedItem() instanceof JobDay day ? (int) day.getID() : 0);
		schedule.setProcessingDate(dfProcessingDate.getSQLDate());
		schedule.setSimulationRun(cbSimulationRun.isSelected());
		schedule.setGenerationRun(cbGenerationRun.isSelected());
		schedule.setRemark(txtRemark.getText());
		schedule.setActive(cbActive.isSelected());
		// A schedule with no status yet (0) is saved with status 1, and any other status is kept.
		// For example, a new schedule goes from 0 to 1, while one already at 1 stays at 1.
		if (schedule.getStatus() == 0) {
			schedule.setStatus(1);
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(id, InvoiceJobSchedule.class);
	}

	@Override
	public void create() throws Exception {
		// The new ID is written back so that later saves update the same schedule.
		getCurrentObject().setID(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}
}
