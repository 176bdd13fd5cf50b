/*
 * Lists restocking-fee history on a tab of JMaintainGarmentCharges, taking its dialog info, access
 * level and parent link from that form. getCollection asks the scan manager for
 * OutOfCirculationRestockingHistoryDTO rows that match the given criteria.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.OutOfCirculationRestockingHistoryDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

/**
 * The restocking fees of items taken out of circulation for the selected customer or dates. Only loaded for criteria with conditions.
 */
public class OutOfCirculationHistoryForRestockingTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public OutOfCirculationHistoryForRestockingTable(JMaintainGarmentCharges parentDataEntryForm) {
		// Only show-columns and print are offered on the tool bar; there are no add, modify or
		// delete actions.
		super(parentDataEntryForm.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true, true, false, true);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setTitle(ABSResourceBundle.getBundle("MaintainGarmentCharges_Res").getString("tabRestocking_Fees"));
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Null criteria, or criteria with no conditions, give an empty list instead of a query
		// with no filter.
		if (sc == null || sc.getNoConditions() == 0) {
			return Collections.emptyList();
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDynamicGetAll(sc, OutOfCirculationRestockingHistoryDTO.class);
	}
}
