/*
 * Edits one business unit of an invoice job: which unit, the e-mail address and the simulation and
 * generation run flags. The parent object must be the InvoiceJob, because mapScreenToObject sets
 * it as the row's job on every save. load, create and store go through the billing manager's
 * generic methods. create writes the new ID back onto the row.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceJob;
import obvatia.bl.billing.InvoiceJobBusinessUnit;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/** Business unit of an invoice job: the unit, the address mailed and which runs it takes part in. */
public class JInvoiceJobBusinessUnit extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private BusinessUnitComboBox cmbBusinessUnit;
	private JABSStringTextField txtEmail;
	private JABSCheckBox cbSimulationRun;
	private JABSCheckBox cbGenerationRun;

	public JInvoiceJobBusinessUnit(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new InvoiceJobBusinessUnit());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
		cmbBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
		// Fills the combo with the business units before it is used, so mapObjectToScreen can
		// select the row's unit in it.
		cmbBusinessUnit.refresh();
		cmbBusinessUnit.setNotNull(true);
		cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtEmail = new JABSStringTextField();
		txtEmail.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbSimulationRun = new JABSCheckBox();
		cbSimulationRun.setText(res.getString("colSimulationRun"));
		cbGenerationRun = new JABSCheckBox();
		cbGenerationRun.setText(res.getString("colGenerationRun"));
		JLabel lblBusinessUnit = new JLabel(res.getString("colCode"));
		lblBusinessUnit.setLabelFor(cmbBusinessUnit);
		JLabel lblEmail = new JLabel(res.getString("colEmail"));
		lblEmail.setLabelFor(txtEmail);
		ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
		p.addComponent(lblBusinessUnit, 1, 1);
		p.addComponent(cmbBusinessUnit, 1, 2);
		p.addComponent(lblEmail, 2, 1);
		p.addComponent(txtEmail, 2, 2);
		// The two run flags sit in column 2 below the e-mail field, with no label in column 1,
		// since their text is on the checkbox itself.
		p.addComponent(cbSimulationRun, 3, 2);
		p.addComponent(cbGenerationRun, 4, 2);
		setLayout(new BorderLayout());
		add(p, BorderLayout.WEST);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		InvoiceJobBusinessUnit jobBU = (InvoiceJobBusinessUnit) po;
		cmbBusinessUnit.setSelectedItem(jobBU.getBusinessUnit());
		txtEmail.setText(jobBU.getEmailAddress());
		cbSimulationRun.setSelected(jobBU.isSimulationRun());
		cbGenerationRun.setSelected(jobBU.isGenerationRun());
		// The business unit is chosen only while adding. A saved row keeps its unit, and only the
		// e-mail address and run flags can change.
		cmbBusinessUnit.setEnabled(isAddMode() && canEnable());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		InvoiceJobBusinessUnit jobBU = (InvoiceJobBusinessUnit) po;
		// The cast requires the parent object to be an InvoiceJob. The link is set again on each
		// save, so a new row belongs to the job it was added from.
		jobBU.setInvoiceJob((InvoiceJob) getParentObject());
		jobBU.setBusinessUnit((BusinessUnit) cmbBusinessUnit.getSelectedItem());
		jobBU.setEmailAddress(txtEmail.getText());
		jobBU.setSimulationRun(cbSimulationRun.isSelected());
		jobBU.setGenerationRun(cbGenerationRun.isSelected());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(id, InvoiceJobBusinessUnit.class);
	}

	@Override
	public void create() throws Exception {
		// The server's new ID is kept so that a later store updates this row instead of creating
		// another.
		getCurrentObject().setID(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}
}
