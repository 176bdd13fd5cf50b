package obvatia.ts;

import java.awt.Cursor;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/**
 * The window of a touch-screen application that shows its numbered screens one at a time, in a
 * mode, with a shared keypad. Changes of the screens' fields are reported to it.
 */
public interface IMainApplicationTS extends ChangeListener {

	void showScreen(int screenNumber);

	/**
	 * The screen gets the mode before its setInitialMode runs.
	 */
	void showScreen(int screenNumber, int mode);

	/**
	 * Each parameter is handed to the screen's setter of the same name (e.g. "addID" to
	 * setAddID) before the screen is shown.
	 */
	void showScreen(int screenNumber, int mode, Map<String, Object> params);

	IScreenTS getCurrentScreen();

	IScreenTS getScreen(int screenNumber);

	int getMode();

	void shutDown();

	void setWeighUnitVersionVisible(boolean visible);

	void setCOMPanel(JPanel comPanel);

	void removeCOMPanel(JPanel comPanel);

	KeypadNumeric getKeypad();

	void setKeypadType(int type);

	void setKeypadEnabled(boolean enabled);

	void setCursor(Cursor cursor);

	void toFront();

	void requestFocus();
}
