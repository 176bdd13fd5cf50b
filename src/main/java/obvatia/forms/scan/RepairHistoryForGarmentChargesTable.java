package obvatia.forms.scan;

/**
 * The repair charges in the garment charges screen (one per customer tab and per date tab).
 */
public abstract class RepairHistoryForGarmentChargesTable extends RepairHistoryTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only a garment charges form can host this table.
	 */
	protected RepairHistoryForGarmentChargesTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm);
	}
}
