/*
 * Lists garment sales history records that match the selection criteria, fetched through the
 * garment manager, with only column choice and print actions. The dialog info comes from the
 * parent presentation object, which is also registered as this panel's parent.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.GarmentSalesHistory;
import obvatia.models.garment.GarmentSalesHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The garment sales (charged garments) that meet the criteria of the parent form.
 */
public class GarmentSalesHistoryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public GarmentSalesHistoryTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GarmentSalesHistoryTableModel(1);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The criteria decide which GarmentSalesHistory records come back.
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, GarmentSalesHistory.class);
	}
}
