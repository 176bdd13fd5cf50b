package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Combo box of the descriptions of the invoice email statuses that may be chosen.
 */
public class EmailStatusComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private EmailStatusComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	public static EmailStatusComboBox createEmailStatusComboBox(DTODialogInfo dialogInfo) {
		// Starts with the choices of an unsent invoice: not to send and to send.
		EmailStatusComboBox combo = new EmailStatusComboBox(dialogInfo, new ABSPOTableModel(getEmailStatusListForMaintainInvoiceHeader(0)));
		combo.setNotNull(true);
		return combo;
	}

	/**
	 * The statuses offered for an invoice with this status: not to send and to send, and the
	 * current one (sent or failed) when it is another.
	 */
	public static List<String> getEmailStatusListForMaintainInvoiceHeader(int currentStatus) {
		List<String> list = new ArrayList<>();
		list.add(EmailStatus.getEmailStatusDescriptionFromCode(0));
		list.add(EmailStatus.getEmailStatusDescriptionFromCode(1));
		// Sent and failed are only offered as the current status, so a user cannot pick them. A
		// code above 3 adds an empty description.
		if (currentStatus > 1) {
			list.add(EmailStatus.getEmailStatusDescriptionFromCode(currentStatus));
		}
		return list;
	}

	/** Offers the statuses of an invoice with this status and selects it. */
	public void refreshCmbEmailStatusForMaintainInvoiceHeader(int currentStatus) {
		tableModel.setDataArray(getEmailStatusListForMaintainInvoiceHeader(currentStatus));
		// Selected after the items are replaced, so the current description is among them.
		setSelectedItem(EmailStatus.getEmailStatusDescriptionFromCode(currentStatus));
	}

	/** Shows a status code or description as its description. */
	public static TableCellRenderer createEmailStatusTableRenderer() {
		return new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				// Numbers are taken as status codes; any other value is taken as a description
				// already and shown as it is.
				Object text = value instanceof Number code ? EmailStatus.getEmailStatusDescriptionFromCode(code.intValue()) : value;
				return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
			}
		};
	}
}
