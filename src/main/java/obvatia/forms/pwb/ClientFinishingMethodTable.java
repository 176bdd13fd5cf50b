/*
 * Grid with a single column that lists the finishing method codes of a client. setClient fills the
 * grid from the client's own list, rows can only be deleted, and getAllFinishingMethods returns
 * the rows that remain so the client form can save them with the client.
 */
package obvatia.forms.pwb;

import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientFinishingMethod;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The finishing methods of a client, by code; they are saved with the client.
 */
public class ClientFinishingMethodTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ClientFinishingMethodTable(JABSPresentationObject parent) {
		// The toolbar offers DELETE but neither ADD nor LOAD, so rows only come in through
		// setClient.
		super(parent.getDialogInfo(), false, DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// False here keeps a delete inside the grid's data, so the row is dropped when the client
		// is saved, not right away.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleFinishingMethods"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ABSPOTableModel() {
			@Override
			public String getColumnName(int col) {
				// Every column index gets the same header, because the grid shows only the code.
				return ABSResourceBundle.getBundle("Client_Res").getString("colFMCode");
			}

			@Override
			public Object getValueAt(int row, int col) {
				// A row that is not a ClientFinishingMethod shows an empty cell instead of
				// throwing a ClassCastException.
				return getObjectAt(row) instanceof ClientFinishingMethod method ? method.getCode() : null;
			}
		};
	}

	public void setClient(Client client) {
		// A null client or a client without a list gives an empty grid. Otherwise the client's
		// list goes into the model as it is.
		tableModel.populate(client == null || client.getAllFinishingMethods() == null ? new ArrayList<>() : client.getAllFinishingMethods());
		displayCounter();
	}

	@SuppressWarnings("unchecked")
	public List<ClientFinishingMethod> getAllFinishingMethods() {
		// Returns the model's current rows, so any deletes made in the grid are already reflected.
		// The unchecked cast relies on setClient having put only ClientFinishingMethod rows in the
		// model.
		return tableModel.getDataArray();
	}
}
