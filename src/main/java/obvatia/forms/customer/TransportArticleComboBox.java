/*
 * Lists every transport article the customer manager returns and shows each one as "code -
 * description". The constructor is private, so createComboBox is the only way to build one.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.TransportArticle;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the transport articles, shown as code and description.
 */
public class TransportArticleComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private TransportArticleComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	public static TransportArticleComboBox createComboBox(DTODialogInfo dialogInfo) {
		ABSPOTableModel model = new ABSPOTableModel();
		try {
			// When loading fails, the error goes to ExceptionHandler and the combo box is still
			// returned, with a model whose data array was never set.
			model.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, TransportArticle.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new TransportArticleComboBox(dialogInfo, model);
	}

	@Override
	protected String getDisplayText(Object value) {
		// Code A1 with description Towels shows as "A1 - Towels". Values that are not transport
		// articles fall back to the inherited text.
		return value instanceof TransportArticle transportArticle ? transportArticle.getCode() + " - " + transportArticle.getDescription() : super.getDisplayText(value);
	}
}
