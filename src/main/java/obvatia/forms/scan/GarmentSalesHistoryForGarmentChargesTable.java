package obvatia.forms.scan;

import obvatia.forms.garment.GarmentSalesHistoryTable;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

/**
 * The garment sales of the selected customer or dates in the garment charges screen. Only loaded
 * for criteria with conditions.
 */
public class GarmentSalesHistoryForGarmentChargesTable extends GarmentSalesHistoryTable {

	private static final long serialVersionUID = 1L;

	public GarmentSalesHistoryForGarmentChargesTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm);
		// The table takes the access level of the garment charges screen it belongs to.
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setTitle(ABSResourceBundle.getBundle("MaintainGarmentCharges_Res").getString("tabGarmentSales"));
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Null criteria or criteria without conditions give an empty list and never reach the
		// superclass query.
		return sc == null || sc.getNoConditions() == 0 ? Collections.emptyList() : super.getCollection(sc);
	}
}
