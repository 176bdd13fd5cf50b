/*
 * Edits a communication method on the shared coded-form base, which lays out the code and
 * descriptions. addFields puts one default tick box on the row after them, and showFields and
 * readFields move the method's default flag to and from it. Loading, creating, updating and
 * deleting each go through the customer manager's generic calls for CommunicationMethod.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CommunicationMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.util.ABSResourceBundle;

/** A way of communicating with customers (mail, fax, e-mail ..): code, descriptions and whether it is the default. */
public class JCommunicationMethod extends JCodeMLDescriptionForm<CommunicationMethod> {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private JABSCheckBox cbDefault;

	public JCommunicationMethod(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// An empty method is the current object until one is loaded or created.
		setCurrentObject(new CommunicationMethod());
	}

	@Override
	protected void addFields() {
		cbDefault = new JABSCheckBox(ABSResourceBundle.getBundle("CommunicationMethod_Res").getString("lblDefault_Text"));
		// The box sits in the field column with no label in column one; nextRow moves on past it,
		// so any later row goes below it.
		fieldsPanel.addComponent(cbDefault, nextRow++, 2);
	}

	@Override
	protected String getCode(CommunicationMethod method) {
		return method.getCode();
	}

	@Override
	protected void setCode(CommunicationMethod method, String code) {
		method.setCode(code);
	}

	@Override
	protected void showFields(CommunicationMethod method, boolean editable) {
		cbDefault.setSelected(method.isDefault());
		cbDefault.setEnabled(editable);
	}

	@Override
	protected void readFields(CommunicationMethod method) {
		method.setDefault(cbDefault.isSelected());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, CommunicationMethod.class);
	}

	@Override
	public void create() throws Exception {
		// The server returns the new ID, and the current object takes it so that later updates and
		// deletes address the stored method.
		getCurrentObject().setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), CommunicationMethod.class);
	}
}
