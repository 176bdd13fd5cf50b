/*
 * Lists print queue records under the labels tab of the garment charges form, taking that form's
 * dialog info and access level and making it the parent. Null criteria, or criteria without
 * conditions, give an empty list without any server call. Any other criteria go to the scan
 * manager's generic query for PrintQueue, and its exceptions pass to the caller.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.forms.applicationaccess.LabelQueueGarmentTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

/**
 * The label charges (printed labels) of the selected customer or dates. Only loaded for criteria
 * with conditions.
 */
public class LabelQueueForGarmentChargesTable extends LabelQueueGarmentTable {

	private static final long serialVersionUID = 1L;

	public LabelQueueForGarmentChargesTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo());
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setTitle(ABSResourceBundle.getBundle("MaintainGarmentCharges_Res").getString("tabLabels"));
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		if (sc == null || sc.getNoConditions() == 0) {
			return Collections.emptyList();
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDynamicGetAll(sc, PrintQueue.class);
	}
}
