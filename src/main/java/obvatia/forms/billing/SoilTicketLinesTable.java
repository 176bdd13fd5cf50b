package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.SoilLine;
import obvatia.bl.billing.SoilTicket;
import obvatia.bl.billing.SoilTicketLine;
import obvatia.models.billing.SoilTicketLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** The product lines of a soil ticket, whose counts are entered in the grid and saved with Save. */
public class SoilTicketLinesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private transient SoilTicket soilTicket;

	public SoilTicketLinesTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		// Read-only toolbar apart from column choice and printing: lines are never added or
		// deleted here, only their counts edited.
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// The grid is editable so counts can be typed straight into the cells.
		setEditable(true);
		((SoilTicketLinesTableModel) tableModel).setParentPanel(this);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SoilTicketLinesTableModel(getDialogInfo(), false, null);
	}

	/** Shows the lines of this soil ticket. */
	public void setSoilTicket(SoilTicket soilTicket) {
		// Set the ticket before populate(), because getCollection reads this field.
		this.soilTicket = soilTicket;
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// With no ticket, or one not saved yet (ID 0 or below), an empty list is shown and the
		// server is not called.
		if (soilTicket == null || soilTicket.getID() <= 0) {
			return new ArrayList<>();
		}
		sc.addCondition(SoilLine.SOILTICKET, SelectionCriteria.EQUAL, Long.valueOf(soilTicket.getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, SoilTicketLine.class);
	}

	/** Whether counts were entered and not saved. */
	public boolean isSomethingChanged() {
		return ((SoilTicketLinesTableModel) tableModel).isAnythingEdited();
	}

	/** Saves the lines of the soil ticket. */
	public boolean actionSave() {
		// Ends any cell edit before the rows are read, so the loop sees the grid's current state.
		cancelEditing();
		try {
			// Every line is sent, edited or not. On the first failure the loop stops: lines
			// already sent stay saved, false is returned and the grid is not reloaded.
			for (Object line : tableModel.getDataArray()) {
				ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericUpdate((SoilLine) line);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		populate();
		return true;
	}

	/**
	 * A count that differs from the customer's inventory by more than the allowed variation
	 * (SOILCOUNTVARIATION, percent) is refused unless the user confirms it.
	 */
	public static boolean exceededVariationAmount(JPanel panel, SoilLine soilLine, Object value) {
		// The setting is read on every call, even when the checks below then return early.
		int variation = ProxyAppServer.getInstance().getIntegerSettingValue("SOILCOUNTVARIATION");
		// False means "accept". The check is skipped for other line types, for non-Integer values,
		// when there is no inventory, and when the setting is 0 or below.
		if (!(soilLine instanceof SoilTicketLine line) || !(value instanceof Integer count) || line.getInventory() <= 0 || variation <= 0) {
			return false;
		}
		// The limit is inclusive. With inventory 200 and variation 10, counts 180 to 220 pass
		// without a question; 221 asks.
		if (Math.abs(count - line.getInventory()) * 100.0 <= line.getInventory() * (double) variation) {
			return false;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("SoilCountEntry_Res");
		// Anything but Yes, including closing the dialog, returns true and refuses the count.
		return JOptionPane.showConfirmDialog(panel, MessageFormat.format(res.getString("msgVariationExceeded"), count, line.getInventory(), variation),
				res.getString("msgWarning"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION;
	}
}
