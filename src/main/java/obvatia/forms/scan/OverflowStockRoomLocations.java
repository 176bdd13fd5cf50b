/*
 * Lists the locations of one stockroom that are flagged as overflow locations, in a table without
 * a title. setStockroomID must be called before the table loads. getCollection then asks the
 * stockroom manager for all locations of that stockroom and keeps only the overflow ones.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.models.garment.StockRoomLocationTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * The overflow locations of a stockroom, for putting away items that have no standard location.
 */
public class OverflowStockRoomLocations extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * This stays -1 until setStockroomID is called, so a load before that filters on stockroom -1.
	 */
	private long stockroomID = -1;

	public OverflowStockRoomLocations(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0, true, true, false);
		setTitleVisible(false);
	}

	public void setStockroomID(long stockroomID) {
		this.stockroomID = stockroomID;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new StockRoomLocationTableModel();
	}

	@Override
	public Collection<StockRoomLocation> getCollection(SelectionCriteria sc) throws Exception {
		// The criteria passed in are ignored: only the stockroom condition is sent, and the
		// overflow filter runs on the client after the load.
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("stockRoom", SelectionCriteria.EQUAL, stockroomID, SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockRoomLocationLocations(criteria).stream()
				.filter(StockRoomLocation::isOverflowLocation).collect(Collectors.toList());
	}
}
