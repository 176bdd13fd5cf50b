package obvatia.forms.pwb;

import obvatia.bl.pwb.ClientContactPerson;
import obvatia.bl.pwb.ClientResident;
import obvatia.models.pwb.ClientContactPersonTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact persons of a resident client; they are saved with the client, and removing one
 * marks it for deletion.
 */
public class ClientContactPersonTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ClientContactPersonTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// Removing a row only marks it; the database changes when the client is saved.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleContactPersons"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientContactPersonTableModel();
	}

	/** Shows the contact persons of a resident; null empties the grid. */
	public void setClientResident(ClientResident client) {
		// A missing client or contact list gives an empty grid.
		tableModel.populate(client == null || client.getAllContactPersons() == null ? new ArrayList<>() : client.getAllContactPersons());
		displayCounter();
	}

	/** All contact persons, those marked for deletion too, to save with the client. */
	@SuppressWarnings("unchecked")
	public List<ClientContactPerson> getAllContactPersons() {
		return tableModel.getDataArray();
	}

	/** The contact person that receives the invoices, if one is marked. */
	public ClientContactPerson getInvoiceContactPerson() {
		// The first marked person wins; later ones are ignored. Returns null when no row is
		// marked. Every row must be a ClientContactPerson.
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			ClientContactPerson person = (ClientContactPerson) tableModel.getObjectAt(row);
			if (person.isInvoiceContactPerson()) {
				return person;
			}
		}
		return null;
	}
}
