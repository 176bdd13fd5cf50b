package obvatia.bl.contract;

/** The attributes of the miscellaneous compliancy group; the constants are the screen components' names. */
public interface IContractMiscellaneousGroupFields {

	/**
	 * The constant names are the component names, so renaming a constant changes what getName
	 * returns.
	 */
	enum FIELDS {
		cmbPurchaseOrderNumber,
		cmbPurchaseOrderLine;

		public String getName() {
			return name();
		}
	}
}
