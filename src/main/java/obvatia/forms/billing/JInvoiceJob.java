/*
 * Edits an invoice job, its code and description, and shows the business units of a saved job in
 * InvoiceJobBusinessUnitTable. mapObjectToScreen and mapScreenToObject move the two fields between
 * the screen and the InvoiceJob. load, create, store and remove each call the billing manager's
 * generic methods with the job or its ID. create writes the server's new ID back onto the job.
 * That positive ID is what makes the business unit table appear the next time the job is mapped to
 * the screen.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceJob;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/** Invoice job: code, description and (once saved) the business units it runs for. */
public class JInvoiceJob extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private InvoiceJobBusinessUnitTable businessUnitsTable;

	public JInvoiceJob(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new InvoiceJob());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
		txtCode = new JABSStringTextField();
		// The code is entered in upper case and is required; the description is required too.
		txtCode.setUppercase(true);
		txtCode.setNotNull(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDescription = new JABSStringTextField();
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JLabel lblCode = new JLabel(res.getString("colCode"));
		lblCode.setLabelFor(txtCode);
		JLabel lblDescription = new JLabel(res.getString("colDescription"));
		lblDescription.setLabelFor(txtDescription);
		ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
		p.addComponent(lblCode, 1, 1);
		p.addComponent(txtCode, 1, 2);
		p.addComponent(lblDescription, 2, 1);
		p.addComponent(txtDescription, 2, 2);
		businessUnitsTable = new InvoiceJobBusinessUnitTable(this);
		setLayout(new BorderLayout());
		add(p, BorderLayout.NORTH);
		add(businessUnitsTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		InvoiceJob job = (InvoiceJob) po;
		txtCode.setText(job.getCode());
		txtDescription.setText(job.getDescription());
		// The code can be typed only while adding; a saved job keeps its code, while the
		// description follows canEnable.
		txtCode.setEnabled(isAddMode() && canEnable());
		txtDescription.setEnabled(canEnable());
		// business units are added to a saved job only
		businessUnitsTable.setVisible(job.getID() > 0);
		if (job.getID() > 0) {
			// The table is filled only for a saved job, since a new job has no business units to
			// load.
			businessUnitsTable.populate();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		InvoiceJob job = (InvoiceJob) po;
		job.setCode(txtCode.getText());
		job.setDescription(txtDescription.getText());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(id, InvoiceJob.class);
	}

	@Override
	public void create() throws Exception {
		// The returned ID replaces the unsaved one, so later store and remove calls address the
		// new row.
		getCurrentObject().setID(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), InvoiceJob.class);
	}
}
