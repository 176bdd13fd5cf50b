/*
 * Edits a transport article through the code-and-descriptions form it extends, adding a default
 * flag and two numeric fields. The rows for the numeric fields appear only when the matching
 * server module is present. The extra values move between the fields and the article in showFields
 * and readFields. Load, create, store and remove each make one generic call to the contract
 * manager.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.TransportArticle;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRealTextField;
import obvatia.util.ABSResourceBundle;

/**
 * A transport article (cart, container) deliveries are loaded in: code, descriptions, whether it
 * is the default one and, with the load optimizer or truck load assistant, how full it may be
 * loaded and its volume factor.
 */
public class JTransportArticle extends JCodeMLDescriptionForm<TransportArticle> {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private JABSCheckBox cbDefault;
	private JABSRealTextField txtMaxFillPercentage;
	private JABSRealTextField txtVolumeFactor;

	public JTransportArticle(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new TransportArticle());
	}

	@Override
	protected void addFields() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TransportArticles_Res");
		cbDefault = new JABSCheckBox(res.getString("lblDefault_Text"));
		// The fill percentage takes six digits with two decimals; the volume factor takes eight
		// with three.
		txtMaxFillPercentage = new JABSRealTextField(6, 2);
		txtMaxFillPercentage.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtVolumeFactor = new JABSRealTextField(8, 3);
		txtVolumeFactor.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		// Both fields are built whether or not their row is shown, so showFields and readFields
		// can set and read them without null checks.
		if (ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER)) {
			addRow(res.getString("lblMaxFillPercentage"), txtMaxFillPercentage);
		}
		if (ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT)) {
			addRow(res.getString("lblVolumeFactor"), txtVolumeFactor);
		}
		// nextRow is the inherited row counter of the fields panel, so the check box lands below
		// any optional rows, in the field column.
		fieldsPanel.addComponent(cbDefault, nextRow++, 2);
	}

	@Override
	protected String getCode(TransportArticle article) {
		return article.getCode();
	}

	@Override
	protected void setCode(TransportArticle article, String code) {
		article.setCode(code);
	}

	@Override
	protected void showFields(TransportArticle article, boolean editable) {
		cbDefault.setSelected(article.isDefault());
		txtMaxFillPercentage.setValue(article.getMaxFillPercentage());
		txtVolumeFactor.setValue(article.getVolumeFactor());
		// All three fields follow the single editable flag passed in.
		cbDefault.setEnabled(editable);
		txtMaxFillPercentage.setEnabled(editable);
		txtVolumeFactor.setEnabled(editable);
	}

	@Override
	protected void readFields(TransportArticle article) {
		article.setDefault(cbDefault.isSelected());
		article.setMaxFillPercentage(txtMaxFillPercentage.getValue());
		article.setVolumeFactor(txtVolumeFactor.getValue());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, TransportArticle.class);
	}

	@Override
	public void create() throws Exception {
		// genericCreate returns the new record's ID, which is kept on the article so that later
		// store and remove calls address that record.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), TransportArticle.class);
	}
}
