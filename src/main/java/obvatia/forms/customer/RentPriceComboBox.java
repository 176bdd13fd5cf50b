package obvatia.forms.customer;

/**
 * Choices of the rent price grids' frequency column.
 */
public final class RentPriceComboBox {

	/**
	 * Never instantiated; the class only holds the choice type.
	 */
	private RentPriceComboBox() {
	}

	/** A choice: the invoice frequency number (the code that the price stores) and its text. */
	public static class RentPriceSelection {
		private final Integer code;
		private final String text;

		public RentPriceSelection(Integer code, String text) {
			this.code = code;
			this.text = text;
		}

		public Integer getCode() {
			return code;
		}

		@Override
		public String toString() {
			// The combo box shows this text, while the price stores getCode().
			return text;
		}
	}
}
