/*
 * Turns each Client row into the nineteen columns of a client switchboard table, reading cells
 * from the client, its customer and, for ClientResident rows, from the room, category and first
 * contact person. getValueAt, getColumnName and getColumnClass all switch on the same column
 * index, so adding or moving a column means changing all three and getColumnCount together.
 * Optional sources such as the default business unit, room, category and contact person yield an
 * empty string when absent. The gender column is shown only when a server setting, read once when
 * the model is built, allows it.
 */
package obvatia.models.pwb;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientResident;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ClientSwitchBoardTableModel extends ABSPOTableModel {

	/**
	 * Column headers are looked up by key in the ClientDashBoard_Res bundle.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ClientDashBoard_Res");

	/**
	 * Read from the app server once per model instance, so a later change to the setting is seen
	 * only by models created afterwards.
	 */
	private int ssHIDEGENDERFIELD = ProxyAppServer.getInstance().getIntegerSettingValue("HIDEGENDERFIELD");

	@Override
	public Object getValueAt(int row, int col) {
		// Every row object must be a Client; any other type makes this cast throw
		// ClassCastException.
		final Client client = (Client) getObjectAt(row);

		return switch (col) {
			// Columns 0x0 and 0xa both read the customer's default business unit, one showing its
			// code and the other its description, and both fall back to an empty string when the
			// customer has none.
			case 0x0 -> client.getCustomer().getDefaultBU() != null ? client.getCustomer().getDefaultBU().getCode()
					: "";
			case 0x1 -> client.getCustomer().getNumber();
			case 0x2 -> client.getClientNumber();
			case 0x3 -> client.getSearchName();
			case 0x4 -> client.getName();
			// Only residents have a room; like column 0x12, residents without a department room get
			// an empty string.
			case 0x5 -> client instanceof ClientResident && ((ClientResident) client).getDepartmentRoom() != null
					? ((ClientResident) client).getDepartmentRoom().getRoomNumber()
					: "";
			// The description is resolved for the language ABSSettings reports as current, so the
			// same gender reads differently for users with different languages.
			case 0x6 -> client.getGender().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 0x7 -> client.getAdminNumber();
			case 0x8 -> client.getDateActive();
			case 0x9 -> client.getDateInactive();
			case 0xa ->
				client.getCustomer().getDefaultBU() != null ? client.getCustomer().getDefaultBU().getDescription() : "";
			case 0xb -> client.getCustomer().getName();
			// Shows the address of the first contact person only; clients without contact persons
			// get an empty string.
			case 0xc ->
				client instanceof ClientResident
						&& ((ClientResident) client).getAllContactPersons() != null
						&& !((ClientResident) client).getAllContactPersons().isEmpty()
								? ((ClientResident) client).getAllContactPersons().get(0)
										.getAddress().getStreet()
								: "";
			case 0xd -> client instanceof ClientResident
					&& ((ClientResident) client).getAllContactPersons() != null
					&& !((ClientResident) client).getAllContactPersons().isEmpty()
							? ((ClientResident) client).getAllContactPersons().get(0)
									.getAddress().getZipCode()
							: "";
			case 0xe -> client instanceof ClientResident
					&& ((ClientResident) client).getAllContactPersons() != null
					&& !((ClientResident) client).getAllContactPersons().isEmpty()
							? ((ClientResident) client).getAllContactPersons().get(0)
									.getAddress().getCity()
							: "";
			// Category code and description are shown for residents with a category only (the client
			// screen requires one for capped clients only); other clients get an empty string.
			case 0xf -> client instanceof ClientResident && ((ClientResident) client).getClientCategory() != null
					? ((ClientResident) client).getClientCategory().getCategoryCode() : "";
			case 0x10 -> client instanceof ClientResident && ((ClientResident) client).getClientCategory() != null
					? ((ClientResident) client).getClientCategory().getDescription() : "";
			case 0x11 -> client.getFirstName();
			// Uses the same department-room null check as column 0x5 but shows the room's
			// department description instead of the room number.
			case 0x12 -> client instanceof ClientResident && ((ClientResident) client).getDepartmentRoom() != null
					? ((ClientResident) client).getDepartmentRoom().getDepartment().getDescription()
					: "";
			// Any index outside 0x0 to 0x12 yields null.
			default -> null;
		};
	}

	@Override
	public int getColumnCount() {
		// Nineteen columns, indices 0x0 to 0x12, matching the cases in getValueAt, getColumnName
		// and getColumnClass.
		return 0x13;
	}

	@Override
	public String getColumnName(int col) {

		return switch (col) {
			case 0x0 -> res.getString("colBUCode");
			case 0x1 -> res.getString("colCustNr");
			case 0x2 -> res.getString("colClientNr");
			case 0x3 -> res.getString("colClientSearchName");
			case 0x4 -> res.getString("colClientName");
			case 0x5 -> res.getString("colRoomNumber");
			case 0x6 -> res.getString("colGender");
			case 0x7 -> res.getString("colAdminNr");
			case 0x8 -> res.getString("colDateActive");
			case 0x9 -> res.getString("colDateInActive");
			case 0xa -> res.getString("colBUDesc");
			case 0xb -> res.getString("colCustName");
			case 0xc -> res.getString("colCustStreet");
			case 0xd -> res.getString("colCustZipCode");
			case 0xe -> res.getString("colCustCity");
			case 0xf -> res.getString("colClientCategory");
			case 0x10 -> res.getString("colClientCategoryDesc");
			case 0x11 -> res.getString("colFirstName");
			case 0x12 -> res.getString("colDepartment");
			default -> "";
		};

	}

	@Override
	public Class getColumnClass(int col) {
		// JTable chooses renderers and sort comparison by this class, so it must fit what
		// getValueAt returns: Long for the customer and client numbers, Date for the two activity
		// dates, and String for the rest, including the empty-string fallbacks.
		return switch (col) {
			case 0x0 -> String.class;
			case 0x1 -> Long.class;
			case 0x2 -> Long.class;
			case 0x3 -> String.class;
			case 0x4 -> String.class;
			case 0x5 -> String.class;
			case 0x6 -> String.class;
			case 0x7 -> String.class;
			case 0x8 -> Date.class;
			case 0x9 -> Date.class;
			case 0xa -> String.class;
			case 0xb -> String.class;
			case 0xc -> String.class;
			case 0xd -> String.class;
			case 0xe -> String.class;
			case 0xf -> String.class;
			case 0x10 -> String.class;
			case 0x11 -> String.class;
			case 0x12 -> String.class;
			default -> String.class;
		};
	}

	protected boolean canChangeRecords1() {
		return true;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		return switch (columnIndex) {
			// The gender column is visible only when the setting equals the visible value; every
			// other column follows the base class rule.
			case 0x6 -> ssHIDEGENDERFIELD == SystemSettingValues.SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE;
			default -> super.isColumnSuposeToShow(columnIndex);
		};
	}

}
