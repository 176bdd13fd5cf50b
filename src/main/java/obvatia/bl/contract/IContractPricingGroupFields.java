package obvatia.bl.contract;

/** The attributes of the pricing compliancy group, named as their screen components. */
public interface IContractPricingGroupFields {

	/**
	 * getName returns the component name, not the constant name. Each string must match the name
	 * of its screen component.
	 */
	enum FIELDS {
		RENT_DISCOUNT("rentDiscount"),
		WASH_DISCOUNT("washDiscount"),
		INSURANCE_PRICE("insurancePrice");

		private final String name;

		FIELDS(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
