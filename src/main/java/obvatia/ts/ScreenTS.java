package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSPanel;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * Base of a touch-screen screen: it knows its application window, number, mode and title. Its
 * default tool bar holds a button for each of its action options 1 to 6.
 */
public abstract class ScreenTS extends JABSPanel implements IScreenTS {

	private static final long serialVersionUID = 1L;
	/**
	 * The number of equal slots in the default tool bar.
	 */
	private static final int NO_OF_ACTION_OPTIONS = 6;

	/**
	 * Null until addScreen hands the screen to a window.
	 */
	protected transient IMainApplicationTS tsParent;
	protected int mode;
	private int screenNumber;
	private String title;

	protected ScreenTS(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	public void setTSParent(IMainApplicationTS parent) {
		this.tsParent = parent;
	}

	public IMainApplicationTS getTSParent() {
		return tsParent;
	}

	@Override
	public void setScreenNumber(int screenNumber) {
		this.screenNumber = screenNumber;
	}

	public int getScreenNumber() {
		return screenNumber;
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * The action shown on tool bar button optionNumber (1 to 6), or null for none.
	 */
	public Action getActionOption(int optionNumber) {
		// By default there is no action, which gives an empty bar.
		return null;
	}

	@Override
	public Box getToolBar() {
		// With the row count fixed at 1, GridLayout ignores the 6 columns, so 3 actions fill the
		// bar as 3 wider buttons.
		JPanel panel = new JPanel(new GridLayout(1, NO_OF_ACTION_OPTIONS, 4, 1));
		for (int i = 1; i <= NO_OF_ACTION_OPTIONS; i++) {
			Action action = getActionOption(i);
			// An option without an action leaves no gap.
			if (action != null) {
				ButtonTS button = new ButtonTS();
				button.setAction(action);
				panel.add(button);
			}
		}
		Box toolBar = Box.createHorizontalBox();
		toolBar.add(panel);
		// Keeps the bar at least 55 pixels high, even with no actions.
		toolBar.add(Box.createRigidArea(new Dimension(1, 55)));
		return toolBar;
	}

	@Override
	public void setInitialMode() {
		// nothing to reset by default
	}

	@Override
	public void close() {
		// nothing to release by default
	}

	@Override
	public void selectNextField() {
		// a screen without fields has nothing to select
	}

	@Override
	public void addKeyadNumeric(KeypadNumeric keypad) {
		// screens that use the keypad place it in their own layout
	}

	@Override
	public void removeKeyadNumeric(KeypadNumeric keypad) {
		// see addKeyadNumeric
	}

	@Override
	public void keypadTextEntered(String keypadText) {
		// screens that use the keypad handle its text
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// screens react to the changes of their own fields
	}
}
