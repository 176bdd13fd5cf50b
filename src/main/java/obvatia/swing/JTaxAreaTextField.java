package obvatia.swing;

/**
 * Field of the tax area ID of an address. The ID that the program sets (loaded with the address or
 * found by the address cleaning) is its initial value; an ID typed over it is a manual one.
 */
public class JTaxAreaTextField extends JABSStringTextField {

	private static final long serialVersionUID = 1L;

	/** The addresses of a customer that have a tax area. */
	public enum Address {
		MAIL, DELIVERY, BILLING
	}

	private String initialValue;

	public JTaxAreaTextField() {
		super();
		// Only digits can be typed.
		setAllowOnlyDigits(true);
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	/** Whether the ID was typed by hand: filled and different from the one the program set. */
	public boolean isManuallySet() {
		String text = getText().trim();
		// Both sides are trimmed, so " 123 " matches an initial "123". Empty text is never manual.
		// Without an initial value, any text is manual.
		return !text.isEmpty() && (initialValue == null || !text.equals(initialValue.trim()));
	}

	/**
	 * Whether the tax area ID of this address stands as it is. With address updates on
	 * (updateAddress 1) an ID typed by hand must be checked against the address, so it does not.
	 */
	public boolean validateObject(Address address, int updateAddress) {
		// A null address, or updateAddress other than 1, always passes.
		return address == null || updateAddress != 1 || !isManuallySet();
	}
}
