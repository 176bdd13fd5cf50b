/*
 * Shows the credit transactions applied against one AR transaction in a read-only table, with an
 * option to hide unapplied entries. getCollection fetches the credits for the parent transaction
 * only when its ID changes or it is flagged as reloaded. It hands them to the table model and
 * returns the model's filtered view. The hideUnapplied checkbox re-filters the same data without
 * another fetch. populate takes the invoice decimals from the transaction's currency, and
 * AmountCellRenderer uses them to format the two amount columns.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CashApplication;
import obvatia.models.billing.AppliedPaidTableModel;
import obvatia.models.billing.PaidClosedByTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PaidClosedByTable extends JABSTablePanel {
	/**
	 * Fraction digits used by AmountCellRenderer; set from the transaction currency in populate.
	 */
	int decimals;
	ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
	JABSCheckBox hideUnapplied;
	List<CashApplication> initialCollection;
	/**
	 * ID of the transaction whose credits were last loaded; -1 forces the next getCollection to
	 * fetch.
	 */
	long previousArTransID;

	public PaidClosedByTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, 96);
		this.setTitle(res.getString("Paid/Closed_By"));
		this.setAccessLevel(parentDataEntryForm.getAccessLevel());
		this.setParentPresentationObject(parentDataEntryForm);
		this.setDisplayCounterInStatusBar(false);
		previousArTransID = -1;
	}

	/**
	 * No entry dialog is offered and deleteRecord does nothing, so rows cannot be edited or
	 * removed here.
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// Delete records unavailable
	}

	protected IABSTableModel initTableModel() {
		return new PaidClosedByTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
		// Eight columns, each 80 wide, mapped to model indices 0 to 7.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 80));
		tcm.addColumn(new TableColumn(1, 80));
		tcm.addColumn(new TableColumn(2, 80));
		tcm.addColumn(new TableColumn(3, 80));
		tcm.addColumn(new TableColumn(4, 80));
		tcm.addColumn(new TableColumn(5, 80));
		tcm.addColumn(new TableColumn(6, 80));
		tcm.addColumn(new TableColumn(7, 80));
		return tcm;
	}

	
	@Override
	protected void configureTable() {
		// Model columns 4 and 5 hold amounts and are formatted with the currency's decimals.
		this.table.setCellRenderer(4, new AmountCellRenderer());
		this.table.setCellRenderer(5, new AmountCellRenderer());
	}

	public Collection getCollection(SelectionCriteria sc) {
		try {
			ArrayList returnCollection = null;
			ARTransaction parentArTransaction = (ARTransaction) getParentObject();
			// A reload flag on the transaction resets the cached ID so the credits are fetched
			// again.
			if (parentArTransaction.isReloaded()) {
				previousArTransID = -1;
			}
				// When the ID matches the last call and no reload was flagged, nothing is fetched
				// and null is returned.
				if (previousArTransID != parentArTransaction.getID()) { 
					if (parentArTransaction.getID() != -1) {
						initialCollection = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo())
							.getCreditsForDebit(parentArTransaction.getID());
		
						((AppliedPaidTableModel) this.tableModel).setInitialCollection((ArrayList) initialCollection);
						// The model first stores the full list, then setDataArray(boolean) returns
						// it filtered by the hideUnapplied checkbox. createAddToolPanel must
						// already have built that checkbox.
						this.tableModel.setDataArray(initialCollection);
						returnCollection = ((AppliedPaidTableModel) this.tableModel).setDataArray(hideUnapplied.isSelected());
					} else {
						// A transaction ID of -1 yields no rows.
						returnCollection = null;
					}
				}
			previousArTransID = parentArTransaction.getID();
			// Clearing the reload flag means the next call for the same transaction reuses the
			// loaded data.
			parentArTransaction.setReloaded(false);
			return returnCollection;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return null;
	}

	public void populate() {
		if (getParentObject() == null)
			return;
		// Without a currency, decimals keeps its previous value, which is 0 before any currency
		// has been seen.
		if (((ARTransaction) getParentObject()).getCurrency() != null)
			decimals = ((ARTransaction) getParentObject()).getCurrency()
					.getInvoiceAmountDecimals();
		// No criteria are passed; getCollection works only from the parent transaction.
		this.populate(null);
	}

	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
			ARTransaction trans = (ARTransaction) getParentObject();
		// The print header is a single row with the invoice label, number and transaction date.
		header.add(new ABSPrintGridHeaderRow(res.getString("Invoice"), trans
				.getInvoiceNumber(), trans.getArtransactionDate()));
		return header;
	}

	class AmountCellRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			// Null amounts show as blank with no tooltip.
			if (value == null) {
				Component comp = super.getTableCellRendererComponent(table, "",
						isSelected, hasFocus, row, col);
				setToolTipText(null);
				return comp;
			}
			Double amount = (Double) value;
			// Example: with decimals 2, an amount of 1234.5 is shown right aligned as 1,234.50 in
			// a locale that groups with commas.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(decimals);
			numberFormat.setMinimumFractionDigits(decimals);
			return super.getTableCellRendererComponent(table,
					numberFormat.format(amount.doubleValue()), isSelected,
					hasFocus, row, col);
		}
	}
	

	@Override
	protected void createAddToolPanel() {
		final ABSResourceBundle res = ABSResourceBundle
				.getBundle("CustomerFinDetails_Res");
		addToolPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		final PaidClosedByTable pcbTable = this;

		hideUnapplied = new JABSCheckBox();
		hideUnapplied.setEnabled(true);
		hideUnapplied.setText(res.getString("lblHideUnapplied"));
		// The checkbox starts selected, so unapplied entries are hidden on first load; toggling it
		// re-filters the model's data without a server call.
		hideUnapplied.setSelected(true);
		hideUnapplied.addActionListener(e -> {
			((PaidClosedByTableModel)pcbTable.tableModel).setDataArray(hideUnapplied.isSelected());		
		});
		addToolPanel.add(hideUnapplied);

	}

}
