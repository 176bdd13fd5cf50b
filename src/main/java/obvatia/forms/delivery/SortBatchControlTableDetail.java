/*
 * Lists sort batches in a table panel that offers column choice and printing. The criteria the
 * filter panel passes in are narrowed to the plant of the current business unit. They are then
 * sent to the delivery manager, and the SortBatchControlTableModel shows the rows that come back.
 * The panel's title is read from the sort batch control resource bundle.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.SortBatch;
import obvatia.models.delivery.SortBatchControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

/** The sort batches of the current plant that the filter panel asks for (date range, open ones). */
public class SortBatchControlTableDetail extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public SortBatchControlTableDetail(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		setTitle(ABSResourceBundle.getBundle("SortBatchControl_Res").getString("titleSortBatchControl"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SortBatchControlTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The plant condition is added to the criteria object the caller passed in and is joined
		// with AND. Any date or open-batch condition already in it still applies.
		sc.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, SortBatch.class);
	}
}
