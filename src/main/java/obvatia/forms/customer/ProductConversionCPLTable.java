package obvatia.forms.customer;

import obvatia.models.customer.ProductConversionCPLTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;

/**
 * The consumption-point product lines (per distribution point and standard delivery line) that
 * a linen or orpack product conversion converts: which ones are converted and their new rental
 * quantity.
 */
public class ProductConversionCPLTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private final transient JABSPresentationObject parent;
	private boolean cellsEditable;

	public ProductConversionCPLTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
		this.parent = parent;
		// Cells start editable until setCellsEditable(false) is called.
		cellsEditable = true;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductConversionCPLTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean areCellsEditable() {
				// The panel's field is read on each call, so a later setCellsEditable takes effect
				// without a new model.
				return cellsEditable;
			}

			@Override
			public void setValueAt(Object value, int row, int col) {
				// Every edited cell marks the parent form changed. The whole row is then
				// repainted.
				super.setValueAt(value, row, col);
				if (parent != null) {
					parent.setSomethingChanged(true);
				}
				fireTableRowsUpdated(row, row);
			}
		};
	}

	@Override
	protected void configureTable() {
		table.setCellEditor(5, NumberCellEditor.createNumberCellEditor(6));
	}

	public void setCellsEditable(boolean cellsEditable) {
		this.cellsEditable = cellsEditable;
	}
}
