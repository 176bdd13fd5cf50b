/*
 * Adds a button to the address panel that passes the address to the map helper. The button is made
 * on the first layout and then placed to the right of the fields on every panel they are laid out
 * on. The country, which setSelectedCountryID can replace, decides how the address text is
 * formatted.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.util.ExceptionHandler;

import javax.swing.JButton;

/** An address panel with a button that shows the address on a map. */
public class GenericAddressMapPanel extends GenericAddressPanel {

	private static final long serialVersionUID = 1L;

	private JButton btnMap;

	public GenericAddressMapPanel(DTODialogInfo dialogInfo, Country country) {
		super(dialogInfo, country);
	}

	@Override
	public int setComponentsOnPanel(ABSGridBagPanel panel, int row, int labelColumn, int fieldWidth) {
		int nextRow = super.setComponentsOnPanel(panel, row, labelColumn, fieldWidth);
		// The superclass constructor already calls this override, so the button is made then.
		// btnMap has no initializer, so the value set there is kept.
		if (btnMap == null) {
			btnMap = new JButton(res.getString("btnShowOnMap"));
			btnMap.addActionListener(e -> actionShowOnMap());
		}
		// Placed on the first row, the street line, in the column just after the label and the
		// fieldWidth columns of the fields.
		panel.addComponent(btnMap, row, labelColumn + 1 + fieldWidth);
		return nextRow;
	}

	/** The country whose format the address is shown on the map in. */
	public void setSelectedCountryID(long countryID) {
		try {
			country = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(countryID, Country.class);
		} catch (Exception ex) {
			// A failed load is only logged, and the previous country stays in use.
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
	}

	private void actionShowOnMap() {
		Address address = getPanelAddress();
		String text = country == null ? null : address.getAddressFormatedByCountryCode(country.getCode(), country.getDescription(), true, false);
		// Used without a country or when formatting returns null: for example "Main St 1, 12345
		// Springfield".
		LocationHelper.locateByAddress(text != null ? text : address.getStreet() + ", " + address.getZipCode() + " " + address.getCity());
	}
}
