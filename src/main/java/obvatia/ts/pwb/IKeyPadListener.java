package obvatia.ts.pwb;

/**
 * Told when the enter key of the application keypad is pressed.
 */
public interface IKeyPadListener {

	/**
	 * Takes no value; the listener reads what was entered itself.
	 */
	void actionCalled();
}
