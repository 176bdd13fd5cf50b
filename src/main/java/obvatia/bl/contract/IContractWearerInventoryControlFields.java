package obvatia.bl.contract;

/** The attributes of the wearer inventory control compliancy group, named as their screen components. */
public interface IContractWearerInventoryControlFields {

	/**
	 * The constant names are upper case with no separators. getName returns the camel-case
	 * component name, so use getName when matching components.
	 */
	enum FIELDS {
		TXTCIRCULATINGINVENTORYCONTROL("txtCirculatingInventoryControl"),
		TXTMAXIMUMINVENTORYCONTROL("txtMaximumInventoryControl");

		private final String name;

		FIELDS(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
