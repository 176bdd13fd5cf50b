/*
 * A table on the garment charges screen that lists IssueHistoryDTO rows, fetched by the scan
 * manager for the criteria it is given. It takes its dialog info, access level and parent from the
 * JMaintainGarmentCharges that creates it.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.IssueHistoryDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

/**
 * The special size charges of issued items for the selected customer or dates. Only loaded for criteria with conditions.
 */
public class IssueHistoryForSpecialSizeChargeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public IssueHistoryForSpecialSizeChargeTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true, true, false, true);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setTitle(ABSResourceBundle.getBundle("MaintainGarmentCharges_Res").getString("tabSpecialSizeCharge"));
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// An empty list is returned for null criteria or criteria with no conditions, so an
		// unfiltered query over the whole issue history is never sent; the null check comes first
		// so getNoConditions is never called on null.
		if (sc == null || sc.getNoConditions() == 0) {
			return Collections.emptyList();
		}
		// This uses the same call and DTO class as the preparation and exchange charge tables; in
		// this class only the title differs from them.
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDynamicGetAll(sc, IssueHistoryDTO.class);
	}
}
