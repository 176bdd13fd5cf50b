package obvatia.ts.newts;

import javax.accessibility.AccessibleContext;

/**
 * A text field that a touch keypad types into: its text, the kind of keypad it wants, and whether
 * gaining the focus may open a pop-up keypad.
 */
public interface IKeyFieldNewTS {

	String getText();

	void setText(String text);

	/** 1 numbers with a decimal point, any other digits only. */
	int getKeypadType();

	/**
	 * False suppresses the pop-up keypad on the next focus gain. registerInputFields sets it true
	 * again on a permanent focus loss.
	 */
	boolean isKeyPadAllowed();

	void setKeyPadAllowed(boolean keyPadAllowed);

	void setFocused(boolean focused);

	AccessibleContext getAccessibleContext();
}
