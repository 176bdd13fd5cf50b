/*
 * Edits one sales wearer of a customer. jbInit builds the customer display, the name, emblem name
 * and active fields, and mapObjectToScreen and mapScreenToObject move values between these fields
 * and a SalesWearer. load, create, store and remove go through the garment manager of the
 * application server. The customer is held in a field: setCustomer sets it, or it is taken from a
 * loaded wearer, and it is written onto the object on default filling and on every mapping to it.
 * validateObject needs a customer and a name, then asks the server for wearers with the same name
 * and lets the user decide whether to save.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.SalesWearer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A sales wearer of a customer: a person for whom garments are sold on sales notes, with the
 * name embroidered on his emblems. A name already used by another sales wearer of the customer
 * is reported before saving.
 */
public class JSalesWearer extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private transient Customer customer;
	private JABSRedisplayField txtCustomer;
	private JABSTextField txtName;
	private JABSTextField txtEmblemName;
	private JABSCheckBox cbActive;

	public JSalesWearer(DTODialogInfo dialogInfo, int mode, int accessLevel, SalesWearerDialog parentDialog) {
		super(dialogInfo, mode, accessLevel, parentDialog);
		// Starts on an empty SalesWearer, so fillDefaultValues has an object to cast and fill.
		setCurrentObject(new SalesWearer());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("WorkOrder_Res");
		txtCustomer = new JABSRedisplayField();
		txtName = new JABSTextField(50);
		// Pressing Enter in the name field copies the name into an empty emblem name, so an emblem
		// name already typed is kept; the lambda reads txtEmblemName only when it fires, after
		// that field is made below.
		txtName.addActionListener(e -> {
			if (txtEmblemName.getText() == null || txtEmblemName.getText().isEmpty()) {
				txtEmblemName.setText(txtName.getText());
			}
		});
		txtEmblemName = new JABSTextField(30);
		// The emblem name may stay empty: mapScreenToObject then stores the name as the emblem
		// name.
		txtEmblemName.setNotNull(false);
		cbActive = new JABSCheckBox(res.getString("lblActive_Text"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		panel.addComponent(txtCustomer, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblName_Text")), 2, 1);
		panel.addComponent(txtName, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblEmblemName_Text")), 3, 1);
		panel.addComponent(txtEmblemName, 3, 2);
		panel.addComponent(cbActive, 4, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/** The customer the sales wearer belongs to. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		// The customer display takes the number and the name; without a customer both parts are
		// cleared.
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
	}

	@Override
	public void fillDefaultValues() {
		SalesWearer sw = (SalesWearer) getCurrentObject();
		sw.setActive(true);
		sw.setCustomer(customer);
		setCurrentObject(sw);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		SalesWearer sw = (SalesWearer) po;
		// A wearer without a customer leaves the customer already set on the form in place.
		if (sw.getCustomer() != null) {
			setCustomer(sw.getCustomer());
		}
		txtName.setText(sw.getName());
		txtEmblemName.setText(sw.getEmblemName());
		// A new wearer (ID 0 or below) is shown as active whatever its flag says.
		cbActive.setSelected(sw.getID() <= 0 || sw.isActive());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		SalesWearer sw = (SalesWearer) po;
		sw.setCustomer(customer);
		sw.setName(txtName.getText());
		// An empty emblem name is replaced by the name, so the stored wearer never has an empty
		// emblem name while it has a name.
		sw.setEmblemName(txtEmblemName.getText() == null || txtEmblemName.getText().isEmpty() ? txtName.getText() : txtEmblemName.getText());
		sw.setActive(cbActive.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// A missing customer fails here too and shows the same message about the name; a name of
		// only spaces counts as empty.
		if (customer == null || txtName.getText() == null || txtName.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, res.getString("lblName_Text") + " " + res.getString("shouldFill"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		try {
			SalesWearer sw = (SalesWearer) getCurrentObject();
			List<SalesWearer> homonyms = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getHomonymSalesWearers(sw);
			// The wearer's own record is left out by comparing IDs, so saving a wearer again under
			// its own name asks nothing, while a new wearer (ID 0 or below) is asked about any
			// namesake; answering No stops the save.
			if (homonyms != null && homonyms.stream().anyMatch(h -> h.getID() != sw.getID())) {
				return JOptionPane.showConfirmDialog(this, res.getString("msgHomonymSalesWearer"), res.getString("msgWarning"),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
			}
		} catch (Exception ex) {
			// A failed lookup is reported and blocks the save.
			obvatia.util.ExceptionHandler.handle(ex);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, SalesWearer.class);
	}

	@Override
	public void create() throws Exception {
		SalesWearer sw = (SalesWearer) getCurrentObject();
		// The ID from the server is set on the form's object, so later store and remove calls use
		// it.
		sw.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(sw));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), SalesWearer.class);
	}
}
