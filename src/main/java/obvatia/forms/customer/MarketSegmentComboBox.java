package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.MarketSegment;
import obvatia.models.customer.MarketSegmentComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the market segments (those used for internal purchase orders, when asked).
 */
public class MarketSegmentComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private MarketSegmentComboBox(DTODialogInfo dialogInfo, MarketSegmentComboModel model) {
		super(dialogInfo, model);
	}

	/** An empty combo box; refresh fills it. */
	public static MarketSegmentComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
		return new MarketSegmentComboBox(dialogInfo, new MarketSegmentComboModel(null));
	}

	/** The market segments, only those used for internal purchase orders with forInternalPO. */
	public void refresh(boolean forInternalPO) {
		SelectionCriteria sc = new SelectionCriteria();
		if (forInternalPO) {
			// Without forInternalPO no condition is added, so every segment is loaded.
			sc.addCondition("useForInternalPO", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		}
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getMarketSegmentCollectionForCombo(sc));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The segment flagged as default for internal purchase orders, else the first one (null: none). */
	public MarketSegment getDefaultSelectedPO() {
		MarketSegment first = null;
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			MarketSegment segment = (MarketSegment) tableModel.getObjectAt(row);
			// The first flagged segment in row order wins over any later one.
			if (segment.isDefaultForInternalPO()) {
				return segment;
			}
			// The first row is kept as the fallback; an empty model returns null.
			first = first == null ? segment : first;
		}
		return first;
	}
}
