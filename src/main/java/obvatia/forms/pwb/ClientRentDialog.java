/*
 * Dialog for one rent line of a client. Every field is read-only text except the quantity.
 * Database access is off, so a save writes only the quantity back into the line and flags it, and
 * the line is stored later with the client. The current object is a ClientRentAdjustmentView,
 * which is the only kind of row that shows a price.
 */
package obvatia.forms.pwb;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientRentAdjustment;
import obvatia.bl.pwb.ClientRentAdjustmentView;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Shows a rented product of a client (product, size, finishing method, date and price); only the
 * quantity can change, and it is saved with the client. The grid supplies the client (getClient).
 */
public class ClientRentDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public ClientRentDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel, true);
		setTitleForm(ABSResourceBundle.getBundle("Client_Res").getString("titleRent"));
		// Nothing is written to the database from here; the edited line is saved with the client.
		setDbAccessEnabled(false);
	}

	/** The client of the rent. */
	public Client getClient() {
		return null;
	}

	/** The rent line that the dialog shows: the grid's selected row (null without one). */
	public ClientRentAdjustmentView getSelectedObject() {
		// -1 from getCurrentRowInModel gives null. Otherwise the row object is cast to the view
		// type.
		int row = getCurrentRowInModel();
		return row < 0 ? null : (ClientRentAdjustmentView) getTableModel().getObjectAt(row);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JClientRent(getDialogInfo());
	}

	/**
	 * An object with code A1 and description "Shirt" in the current language shows "A1 - Shirt".
	 * With no description it shows just "A1", and a null object shows an empty string.
	 */
	private static String codeAndDescription(IPOCodeMLDescription object) {
		if (object == null) {
			return "";
		}
		return object.getCode() + (object.getDescription(ABSSettings.getCurrentLanguage()) == null ? ""
				: " - " + object.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
	}

	/** The fields of one rent line. */
	private class JClientRent extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private JABSRedisplayField txtClient;
		private JABSRedisplayField txtProduct;
		private JABSRedisplayField txtSize;
		private JABSRedisplayField txtFinishingMethod;
		private JABSRedisplayField txtDate;
		private JABSRedisplayField txtPrice;
		private JABSNumberTextField txtQuantity;

		JClientRent(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// Starts with an empty view row until the dialog maps the selected row.
			setCurrentObject(new ClientRentAdjustmentView());
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
			txtClient = redisplay();
			txtProduct = redisplay();
			txtSize = redisplay();
			txtFinishingMethod = redisplay();
			txtDate = redisplay();
			txtPrice = redisplay();
			txtQuantity = new JABSNumberTextField(5);
			txtQuantity.setNotNull(true);
			txtQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			// Rows start at 1; the last row does not increment row.
			int row = 1;
			addRow(panel, row++, res.getString("Name"), txtClient);
			addRow(panel, row++, res.getString("clientRentTableProductLabel"), txtProduct);
			addRow(panel, row++, res.getString("clientRentTableSizeLabel"), txtSize);
			addRow(panel, row++, res.getString("clientRentTableFinMethLabel"), txtFinishingMethod);
			addRow(panel, row++, res.getString("clientRentTableProductDateLabel"), txtDate);
			addRow(panel, row++, res.getString("clientRentTablePriceLabel"), txtPrice);
			addRow(panel, row, res.getString("clientRentTableQtyLabel"), txtQuantity);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.CENTER);
		}

		private JABSRedisplayField redisplay() {
			JABSRedisplayField field = new JABSRedisplayField();
			field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			return field;
		}

		private void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
			JLabel lbl = new JLabel(label);
			lbl.setLabelFor(field);
			panel.addComponent(lbl, row, 1);
			panel.addComponent(field, row, 2);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			ClientRentAdjustment rent = (ClientRentAdjustment) object;
			Client client = getClient();
			// Number and name are passed separately. Both are empty when there is no client.
			txtClient.setText(client == null ? "" : String.valueOf(client.getClientNumber()), client == null ? "" : client.getName());
			txtProduct.setText(codeAndDescription(rent.getProduct()));
			txtSize.setText(codeAndDescription(rent.getSizeDefinition()));
			txtFinishingMethod.setText(codeAndDescription(rent.getFinishingMethod()));
			// The date is shown through toString, which for java.sql.Date gives the form
			// yyyy-mm-dd.
			txtDate.setText(rent.getAdjustmentDate() == null ? "" : rent.getAdjustmentDate().toString());
			// Only a view row carries a price. Any other adjustment shows an empty price field.
			txtPrice.setText(rent instanceof ClientRentAdjustmentView view ? String.valueOf(view.getPrice()) : "");
			txtQuantity.setValue(rent.getQuantity());
			// Whether the quantity can be edited follows canEnable of the form, checked each time
			// a row is mapped.
			txtQuantity.setEnabled(canEnable());
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			ClientRentAdjustment rent = (ClientRentAdjustment) object;
			// Only the quantity is read back, because every other field is display-only.
			rent.setQuantity((int) txtQuantity.getValue());
			// A row already flagged 'I' keeps that flag. Any other row becomes 'U', so the save
			// with the client picks it up.
			if (rent.getDbFlag() != 'I') {
				rent.setDbFlag('U');
			}
		}
	}
}
