package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the codes of a stock room's rows, or of the locations in one row. Loading is
 * optimised: the same stock room (and row) is read only once until resetOptimizedFields.
 */
public class RowComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;
	private String loadedFor;

	public RowComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ABSPOTableModel());
	}

	public void refreshRows(long stockRoomID) {
		refreshRows(stockRoomID, null);
	}

	/** The row codes of the stock room that meet the criteria. */
	public void refreshRows(long stockRoomID, SelectionCriteria sc) {
		SelectionCriteria criteria = withStockRoom(stockRoomID, sc);
		try {
			setCodes(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockRoomLocationRows(criteria));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The location codes of one row of the stock room. */
	public void refreshLocations(long stockRoomID, String row, SelectionCriteria sc) {
		// The cache key joins the stock room, the row and the criteria's string form. Stock room
		// 12, row "A" and no criteria give "12|A|null".
		String key = stockRoomID + "|" + row + "|" + sc;
		if (key.equals(loadedFor)) {
			return;
		}
		// The stock room and row conditions are added to the caller's criteria object itself, not
		// to a copy.
		SelectionCriteria criteria = withStockRoom(stockRoomID, sc);
		criteria.addCondition("sl.rowcode", SelectionCriteria.EQUAL, row, SelectionCriteria.AND);
		try {
			List<String> codes = new ArrayList<>();
			for (StockRoomLocation location : ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
					.getAllStockRoomLocationLocations(criteria)) {
				codes.add(location.getLocationCode());
			}
			setCodes(codes);
			// The key is stored only after a successful load, so a failed read is retried on the
			// next call.
			loadedFor = key;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Lets the form run its listeners for a freshly loaded list. */
	@Override
	public void fireActionEvent() {
		// This is public so the form can call it; JComboBox declares it protected.
		super.fireActionEvent();
	}

	/** The next refreshLocations reads the server again. */
	public void resetOptimizedFields() {
		loadedFor = null;
	}

	private static SelectionCriteria withStockRoom(long stockRoomID, SelectionCriteria sc) {
		SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
		criteria.addConditionWithDeletePrevious("sl.stockroom_id", SelectionCriteria.EQUAL, stockRoomID, SelectionCriteria.AND);
		return criteria;
	}

	private void setCodes(List<String> codes) {
		// Any new list clears the key. After refreshRows, the next refreshLocations always reads
		// the server again.
		loadedFor = null;
		tableModel.setDataArray(codes);
	}
}
