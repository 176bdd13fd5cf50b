/*
 * Emblem history tab of the garment charges screen. It takes its access level and parent from that
 * screen and loads its rows through the scan manager's generic query.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.EmblemHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

/**
 * The emblem charges of the selected customer or dates. Only loaded for criteria with conditions.
 */
public class EmblemHistoryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public EmblemHistoryTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true, true, false, true);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setTitle(ABSResourceBundle.getBundle("MaintainGarmentCharges_Res").getString("tabEmblems"));
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Null criteria, or criteria with no conditions, give an empty list instead of a query
		// over everything; opening the tab before any filter is set shows no rows.
		if (sc == null || sc.getNoConditions() == 0) {
			return Collections.emptyList();
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDynamicGetAll(sc, EmblemHistory.class);
	}
}
