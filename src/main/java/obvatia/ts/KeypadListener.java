package obvatia.ts;

/**
 * Told when the text typed on a numeric keypad is confirmed.
 */
public interface KeypadListener {

	/**
	 * Gets the text as it was before OK cleared the keypad's field.
	 */
	void keypadTextEntered(String text);
}
