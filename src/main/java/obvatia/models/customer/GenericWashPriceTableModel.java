package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericWashPrice;

/**
 * The wash prices of a price field: column 9 tells whether a price applies to the cost of goods
 * only; it may be changed while the field allows it (setCOGOnly).
 */
public class GenericWashPriceTableModel extends GenericPriceTableModel {

	private static final int COLUMN_COG_ONLY = 9;
	private boolean cogEditable;

	public GenericWashPriceTableModel(DTODialogInfo dialogInfo, int type) {
		super(dialogInfo, type);
	}

	/** Whether the cost-of-goods flag of the prices may be changed. */
	public void setCOGOnly(boolean cogEditable) {
		this.cogEditable = cogEditable;
		// Refreshes the whole table so that a changed editability shows at once.
		fireTableDataChanged();
	}

	@Override
	public String getColumnName(int col) {
		return col == COLUMN_COG_ONLY ? res.getString("colCOGOnly") : super.getColumnName(col);
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return col == COLUMN_COG_ONLY ? Boolean.class : super.getColumnClass(col);
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (col == COLUMN_COG_ONLY) {
			// True only for a GenericWashPrice of the COG type; any other row shows false.
			return getObjectAt(row) instanceof GenericWashPrice price && price.getPriceType() == GenericWashPrice.PRICE_TYPE_COG;
		}
		return super.getValueAt(row, col);
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		if (col == COLUMN_COG_ONLY) {
			// The row must also be editable itself; the cast assumes every row is a GenericPrice.
			return cogEditable && ((GenericPrice) getObjectAt(row)).isEditable();
		}
		return super.isCellEditable(row, col);
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		if (col == COLUMN_COG_ONLY && getObjectAt(row) instanceof GenericWashPrice price) {
			// Any value other than Boolean.TRUE sets the price back to all costs.
			price.setPriceType(Boolean.TRUE.equals(value) ? GenericWashPrice.PRICE_TYPE_COG : GenericWashPrice.PRICE_TYPE_ALL);
			// Set here because this path does not go through super.setValueAt.
			isAnythingEdited = true;
			fireTableRowsUpdated(row, row);
			return;
		}
		super.setValueAt(value, row, col);
	}
}
