package obvatia.forms.garment;

import obvatia.bl.garment.InternalSupplyChain;
import obvatia.bl.garment.StockRoom;
import obvatia.forms.POSequenceTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The internal suppliers (stock rooms) that supply the parent's stock room, in order of priority;
 * adding opens the choice of the available suppliers.
 */
public class InternalSupplyChainTable extends POSequenceTable {

	private static final long serialVersionUID = 1L;

	public InternalSupplyChainTable(JABSPresentationObject parent) {
		super(parent, ADD | DELETE);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new InternalSupplyChainTableModel();
	}

	/** The stock room whose supply chain the grid shows. */
	public StockRoom getStockroom() {
		// Null when the parent is not a stock room, so callers must check before reading its ID.
		return getParentObject() instanceof StockRoom stockRoom ? stockRoom : null;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a stock room there is nothing to query, so the grid shows no rows.
		if (getStockroom() == null) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		// Only the chain rows of this stock room are loaded, in whatever order the manager returns
		// them.
		criteria.addCondition("stockroom_id", SelectionCriteria.EQUAL, getStockroom().getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericGetAll(criteria, InternalSupplyChain.class);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableInternalSupplyChains(getDialogInfo(), getAccessLevel(), this);
	}
}
