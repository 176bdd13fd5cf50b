/*
 * Builds a combo box of all languages through a factory that loads them from the customer manager,
 * and shows each language as code and description.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.models.customer.LanguageTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the languages, shown as code and description.
 */
public class LanguageComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is private, so instances come only from the factory.
	 */
	private LanguageComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	/** The languages that a system user may work in. */
	public static LanguageComboBox createComboBoxForSystemUser(DTODialogInfo dialogInfo) {
		ABSPOTableModel model = new LanguageTableModel();
		try {
			model.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Language.class));
		} catch (Exception ex) {
			// A failed load goes to the exception handler and the combo is still returned, without
			// the loaded languages.
			ExceptionHandler.handle(ex);
		}
		return new LanguageComboBox(dialogInfo, model);
	}

	@Override
	protected String getDisplayText(Object value) {
		// A language with code EN and description English shows as "EN - English"; other values
		// use the inherited text.
		return value instanceof Language language ? language.getCode() + " - " + language.getDescription() : super.getDisplayText(value);
	}
}
