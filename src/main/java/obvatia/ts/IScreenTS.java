package obvatia.ts;

import javax.swing.Box;
import javax.swing.event.ChangeListener;

/**
 * A screen of a touch-screen application: its window shows it under a number and mode, gives it
 * the keypad and shows its tool bar.
 */
public interface IScreenTS extends ChangeListener {

	void setScreenNumber(int screenNumber);

	void setTSParent(IMainApplicationTS parent);

	void setMode(int mode);

	/** Called each time the screen is shown, after its mode is set. */
	void setInitialMode();

	/** Called when another screen replaces this one. */
	void close();

	Box getToolBar();

	String getTitle();

	void selectNextField();

	/**
	 * The window hands its shared keypad to the screen here and takes it back with
	 * removeKeyadNumeric.
	 */
	void addKeyadNumeric(KeypadNumeric keypad);

	void removeKeyadNumeric(KeypadNumeric keypad);

	/**
	 * Receives the text entered on the keypad.
	 */
	void keypadTextEntered(String keypadText);
}
