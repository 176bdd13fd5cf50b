package obvatia.forms.pwb;

import obvatia.bl.pwb.ClientInvoiceCategoryCharge;
import obvatia.models.pwb.ClientInvoiceCategoryChargeTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import java.util.ArrayList;
import java.util.List;

/**
 * The special charges of a client invoice category; they are saved with the category.
 */
public class ClientInvoiceCategoryChargeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * One renderer serves all three amount columns, so setPriceFractionDigits changes them
	 * together.
	 */
	private final AmountCellRenderer amountRenderer = new AmountCellRenderer();

	public ClientInvoiceCategoryChargeTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("ClientCategories_Res").getString("titleSpecialCharges"));
		// old amount, new amount and price on the delivery note
		table.setCellRenderer(4, amountRenderer);
		table.setCellRenderer(5, amountRenderer);
		table.setCellRenderer(6, amountRenderer);
	}

	/** Shows the category's rows (they are saved with the category). */
	public void populate(List rows) {
		// The table gets its own list, so adding or removing rows leaves the caller's list alone.
		// The row objects themselves are shared.
		tableModel.setDataArray(rows == null ? new ArrayList<>() : new ArrayList<>(rows));
		// Refreshing the toolbar keeps its buttons in line with the new rows.
		refreshToolbar();
		displayCounter();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientInvoiceCategoryChargeTableModel();
	}

	/** The decimals of the customer's currency, for the amounts. */
	public void setPriceFractionDigits(int fractionDigits) {
		amountRenderer.setFractionDigits(fractionDigits);
		// Repaints so cells already drawn show the new number of decimals.
		table.repaint();
	}

	/**
	 * Not split: one party pays the whole charge, so the price on the client's delivery note is
	 * the full amount.
	 */
	public void updateInvoiceToInfo() {
		for (Object row : tableModel.getDataArray()) {
			ClientInvoiceCategoryCharge charge = (ClientInvoiceCategoryCharge) row;
			// Rows marked 'D' are skipped. Rows whose price already equals the new amount are left
			// untouched.
			if (charge.getDbFlag() != 'D' && charge.getPriceondelnote() != charge.getNewAmount()) {
				charge.setPriceondelnote(charge.getNewAmount());
				// A row still flagged 'I' stays an insert; any other changed row becomes an
				// update.
				if (charge.getDbFlag() != 'I') {
					charge.setDbFlag('U');
				}
			}
		}
	}
}
