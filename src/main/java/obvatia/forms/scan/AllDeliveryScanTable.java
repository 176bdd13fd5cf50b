/*
 * Grid of delivery scans not yet on a delivery note, placed inside the garment delivery note
 * screen through GarmentDeliveryNoteAbstractTable. getCollection passes the screen's selection
 * criteria to the scan manager along with a tab number. Several scans can be selected at once.
 */
package obvatia.forms.scan;

import obvatia.models.scan.NotProcessedDeliveryScanTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.ListSelectionModel;

/** The delivery scans not yet on a delivery note, for the filters of the garment delivery note screen. */
public class AllDeliveryScanTable extends GarmentDeliveryNoteAbstractTable {

	private static final long serialVersionUID = 1L;
	/**
	 * The same value goes to the table model and to the server call, so both work with the variant
	 * for all delivery scans.
	 */
	private static final int TAB_ALL_DELIVERY_SCANS = 1;

	public AllDeliveryScanTable(JGarmentDeliveryNote garmentDeliveryNote) {
		super(garmentDeliveryNote);
		setTitle(ABSResourceBundle.getBundle("GarmentDeliveryNote_Res").getString("titleDeliveryScan"));
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new NotProcessedDeliveryScanTableModel(TAB_ALL_DELIVERY_SCANS);
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// The criteria come from the caller unchanged, so the screen's filters decide which scans
		// are loaded.
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllNotProcessedDeliveryScans(TAB_ALL_DELIVERY_SCANS, sc);
	}
}
