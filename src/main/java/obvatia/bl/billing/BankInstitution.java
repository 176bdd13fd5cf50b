package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Bank that accounts are held with; elevenProof tells whether its account numbers pass the eleven test. */
public class BankInstitution extends PersistentObject {

	private String description;
	private String idCode;
	private boolean elevenProof;

	/**
	 * Eleven test of a bank account number: the digits weighted from their count down to 1 must
	 * add up to a multiple of 11. Dots and spaces are ignored; anything else fails the test.
	 */
	public static boolean isElevenProof(String accountNumber) {
		// A null accountNumber throws a NullPointerException here rather than returning false.
		String digits = accountNumber.replace(".", "").replace(" ", "");
		if (digits.isEmpty() || !digits.chars().allMatch(Character::isDigit)) {
			return false;
		}
		// Example: "123456789" gives 1*9 + 2*8 + 3*7 + 4*6 + 5*5 + 6*4 + 7*3 + 8*2 + 9*1 = 165,
		// and 165 % 11 = 0, so it passes.
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			sum += (digits.charAt(i) - '0') * (digits.length() - i);
		}
		return sum % 11 == 0;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIdCode() {
		return idCode;
	}

	/**
	 * Stored flag of the bank, not a result of isElevenProof(String).
	 */
	public boolean isElevenProof() {
		return elevenProof;
	}
}
