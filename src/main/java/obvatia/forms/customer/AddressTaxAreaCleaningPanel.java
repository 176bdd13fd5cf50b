/*
 * Grid that shows an entered address next to one tax-area lookup result, built entirely in the
 * constructor. Column 2 holds the entered values and column 3 the lookup's values. The result
 * column, and the district, tax area and confidence rows, appear only for a single result, that is
 * when areMultipleAddresses is false and cleaningAddress is not null. A last row names the address
 * types that the update covers, when addressTypeForMultiAddressUpdates is 0 to 6.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.dto.customer.DTOTaxAreaResult;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The address as entered next to the address the tax area lookup returned (with its tax area and
 * confidence), and which of the customer's addresses the result will update. With several
 * returned addresses the result is chosen in the dialog's grid, so only the entered address shows.
 */
public class AddressTaxAreaCleaningPanel extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/** Labels of the rows: street, street 2, zip code, city, county, state, country. */
	private static final String[] ROWS = {"lblStreet", "lblStreet2", "lblZipCode", "lblCity", "lblCounty", "lblState", "lblCountry"};

	public AddressTaxAreaCleaningPanel(DTODialogInfo dialogInfo, boolean areMultipleAddresses, Address address, String country,
			int addressTypeForMultiAddressUpdates, DTOTaxAreaResult cleaningAddress) {
		super(dialogInfo);
		ABSResourceBundle res = ABSResourceBundle.getBundle("AddressTaxAreaCleaning_Res");
		ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
		JABSFaddingLabel lblEntered = new JABSFaddingLabel();
		lblEntered.setText(res.getString("lblEnteredAddress"));
		panel.addComponent(lblEntered, 1, 2);
		boolean showCleaned = !areMultipleAddresses && cleaningAddress != null;
		if (showCleaned) {
			JABSFaddingLabel lblCleaned = new JABSFaddingLabel();
			lblCleaned.setText(res.getString("lblCleanedAddress"));
			panel.addComponent(lblCleaned, 1, 3);
		}
		// With no address, the entered column shows empty fields, because field turns null into an
		// empty string. The country always comes from the parameter, not from the address.
		String[] entered = address == null ? new String[ROWS.length]
				: new String[] {address.getStreet(), address.getStreet2(), address.getZipCode(), address.getCity(), address.getCounty(),
						address.getState(), country};
		String[] cleaned = showCleaned
				? new String[] {cleaningAddress.getStreetAddress1(), cleaningAddress.getStreetAddress2(), cleaningAddress.getPostalCode(),
						cleaningAddress.getCity(), cleaningAddress.getCounty(), cleaningAddress.getState(), cleaningAddress.getCountry()}
				: null;
		// Row 1 holds the column headings, so the seven address rows take rows 2 to 8. After the
		// loop, row is 9.
		int row = 2;
		for (int i = 0; i < ROWS.length; i++, row++) {
			panel.addComponent(new JLabel(res.getString(ROWS[i])), row, 1);
			panel.addComponent(field(entered[i]), row, 2);
			if (showCleaned) {
				panel.addComponent(field(cleaned[i]), row, 3);
			}
		}
		if (showCleaned) {
			panel.addComponent(new JLabel(res.getString("lblDistrict")), row, 1);
			// row++ moves each extra row below the one before. These values fill only the result
			// column, 3.
			panel.addComponent(field(cleaningAddress.getDistrict()), row++, 3);
			panel.addComponent(new JLabel(res.getString("lblTaxArea")), row, 1);
			panel.addComponent(field(String.valueOf(cleaningAddress.getTaxAreaID())), row++, 3);
			panel.addComponent(new JLabel(res.getString("lblConfidence")), row, 1);
			panel.addComponent(field(String.valueOf(cleaningAddress.getConfidenceIndicator())), row++, 3);
		}
		// Any other value, such as a negative one, shows no updated-addresses row. The value picks
		// one of the resource keys optAddressTypes0 to optAddressTypes6.
		if (addressTypeForMultiAddressUpdates >= 0 && addressTypeForMultiAddressUpdates <= 6) {
			panel.addComponent(new JLabel(res.getString("lblUpdatedAddresses")), row, 1);
			panel.addComponent(field(res.getString("optAddressTypes" + addressTypeForMultiAddressUpdates)), row, 2, 2, 1);
		}
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/**
	 * Every value goes through here, so a null shows as an empty field of the standard long width.
	 */
	private static JABSRedisplayField field(String text) {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		field.setText(text == null ? "" : text);
		return field;
	}
}
