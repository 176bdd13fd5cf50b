/*
 * A Swing data-entry form for a waste site record, edited through a code field and a description
 * field. The constructor seeds an empty WasteSite as the current object. create, load and store
 * send that object to the customer manager reached through the app server proxy. mapObjectToScreen
 * and mapScreenToObject copy the two fields between the object and the text fields. Those fields
 * stay null until jbInit has called initialize to build them.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.WasteSite;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JWasteSite extends JABSPresentationObject {

	protected JPanel panelMain;

	protected javax.swing.JLabel lblCode;
	protected JABSStringTextField txtCode;

	protected JLabel lblDescription;
	protected JABSDescriptionField txtDescription;

	public JWasteSite(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WasteSite());
	}

	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		// The ID returned by genericCreate is written back onto the current object, so the form
		// keeps the server-side identity of the record it just created.
		po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(po));
	}

	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, WasteSite.class);
	}

	public void remove() throws Exception {
	}

	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	protected void mapScreenToObject(PersistentObject po) {
		// The cast throws ClassCastException for any object other than a WasteSite.
		WasteSite w = (WasteSite) po;
		w.setCode(txtCode.getText());
		w.setDescription(txtDescription.getText());

	}

	protected void mapObjectToScreen(PersistentObject po) {
		WasteSite w = (WasteSite) po;
		txtCode.setText(w.getCode());
		txtDescription.setText(w.getDescription());
	}

	public JComponent getFocusedComponent(int mode) {
		JABSStringTextField focused = null;

		// Mode 2 puts the initial focus on the description field; every other mode value falls to
		// the code field.
		switch (mode) {
		case 2:
			focused = this.txtDescription;
			break;
		default:
			focused = txtCode;
			break;
		}
		return focused;

	}

	protected void initialize() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WasteSite_Res");

		lblCode = new javax.swing.JLabel();
		lblCode.setText(res.getString("lblCode_Text"));
		// The code is marked required, limited through setNoOfChars to 6, forced to uppercase and
		// given the short width; setLabelFor ties the label to the field for mnemonic focus and
		// accessibility.
		txtCode = new JABSStringTextField();
		txtCode.setNotNull(true);
		txtCode.setNoOfChars(6);
		txtCode.setUppercase(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblCode.setLabelFor(txtCode);

		lblDescription = new JLabel();
		lblDescription.setText(res.getString("lblDescription_Text"));
		txtDescription = new JABSDescriptionField();
		txtDescription.setNoOfChars(30);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDescription.setLabelFor(txtDescription);

	}

	protected void jbInit() {
		initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		// Labels sit at second index 1 and their fields at 2; the code pair uses first index 1 and
		// the description pair 2.
		gridBagPanel.addComponent(lblCode, 1, 1);
		gridBagPanel.addComponent(txtCode, 1, 2);
		gridBagPanel.addComponent(lblDescription, 2, 1);
		gridBagPanel.addComponent(txtDescription, 2, 2);

		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}

}
