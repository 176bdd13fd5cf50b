package obvatia.forms.garment;

import obvatia.models.garment.ReasoncodeStockPerBUModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * Per business unit, whether a reason code may be chosen and the stock room it defaults to
 * (optionally fixed). The rows are stored with the reason code.
 */
public class ReasoncodeStockPerBUTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ReasoncodeStockPerBUTable(JReasonCode parent) {
		super(parent.getDialogInfo(), false, 0);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		setTitle(ABSResourceBundle.getBundle("ReasonCode_Res").getString("lblStockroom_Text"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ReasoncodeStockPerBUModel(getDialogInfo());
	}

	@Override
	protected void configureTable() {
		// The stock room choices are loaded once, for the current business unit, when the table is
		// configured. Column 3 edits with that list.
		StockRoomComboBox cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.refreshCurrentBU();
		table.setCellEditor(3, new MyComboBoxCellEditor(cmbStockRoom));
	}

	/** Shows the stock rooms per business unit of the reason code. */
	public void populate(List<?> stockrooms) {
		tableModel.populate(stockrooms);
		// The counter follows the rows just shown.
		displayCounter();
	}
}
