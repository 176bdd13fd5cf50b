/*
 * Combo box of countries, loaded once from the customer manager when it is created, optionally
 * narrowed by selection criteria; refresh can add a country the criteria left out.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Country;
import obvatia.models.customer.CountryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Combo box of the countries (that meet the criteria given).
 */
public class CountryComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private CountryComboBox(DTODialogInfo dialogInfo, CountryComboModel model) {
		super(dialogInfo, model);
	}

	/**
	 * No criteria: null is passed on to genericGetAll.
	 */
	public static CountryComboBox createComboBox(DTODialogInfo dialogInfo) {
		return createComboBox(dialogInfo, null);
	}

	public static CountryComboBox createComboBox(DTODialogInfo dialogInfo, SelectionCriteria sc) {
		List<Country> countries = null;
		try {
			// If loading fails the handler reports it and countries stays null, so the model is
			// built from null.
			countries = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(sc, Country.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new CountryComboBox(dialogInfo, new CountryComboModel(countries));
	}

	/** Makes sure the list holds this country (one the criteria left out). */
	public void refresh(Country country) {
		refreshExtraObject(country);
	}
}
