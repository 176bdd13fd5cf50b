/*
 * Runs touch-screen screens in a modal dialog. Each screen registered with addScreen becomes a
 * card of a CardLayout, named after its number, and showScreen switches the visible card, the tool
 * bar below it and the header's screen title. Only the current screen gets keypad text and general
 * change events. Switching closes the previous screen and hands the shared keypad to the new one.
 * A screen's tool bar is fetched once and cached by number until that screen is replaced, and
 * closing the window runs shutDown, which closes the current screen before disposing.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.TSSettings;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * A touch-screen application shown in a dialog of the client: its numbered screens one at a time, each
 * with its tool bar, and a shared keypad. Closing the dialog closes the shown screen.
 */
public class MainClientApplicationTS extends JABSDialog implements IMainApplicationTS {

	private static final long serialVersionUID = 1L;
	/**
	 * One keypad is shared by all screens; its listener forwards text to whichever screen is
	 * current at the moment of the key press.
	 */
	private final transient KeypadNumeric keypad;
	/**
	 * Maps a screen number to its screen; the number as a string is also the screen's CardLayout
	 * card name.
	 */
	private final transient Map<Integer, IScreenTS> screens = new HashMap<>();
	/**
	 * Caches each screen's tool bar; showScreen fills it lazily and addScreen clears an entry when
	 * its screen is replaced.
	 */
	private final transient Map<Integer, Box> toolBars = new HashMap<>();
	private transient IScreenTS currentScreen;
	/**
	 * The mode passed to the last showScreen call; the one-argument overload passes 0.
	 */
	private int mode;
	private final JLabel lblTitle = new JLabel();
	private final JLabel lblScreenTitle = new JLabel();
	private final JLabel lblWeighUnitVersion = new JLabel();
	private final JPanel screenPanel = new JPanel(new CardLayout());
	private final JPanel toolBarPanel = new JPanel(new BorderLayout());
	private final JPanel comPanels = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));

	public MainClientApplicationTS(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner, true);
		keypad = new KeypadNumeric(dialogInfo);
		keypad.addKeypadListener(text -> {
			// Keypad text entered before any screen is shown is dropped.
			if (currentScreen != null) {
				currentScreen.keypadTextEntered(text);
			}
		});
		lblTitle.setFont(TSSettings.TITLE_LABEL_FONT);
		lblScreenTitle.setFont(TSSettings.TEXT_FIELD_FONT);
		lblWeighUnitVersion.setFont(TSSettings.SWING_FONT);
		JPanel header = new JPanel(new BorderLayout(10, 2));
		header.add(lblTitle, BorderLayout.WEST);
		header.add(lblScreenTitle, BorderLayout.CENTER);
		header.add(lblWeighUnitVersion, BorderLayout.EAST);
		JPanel south = new JPanel(new BorderLayout());
		south.add(toolBarPanel, BorderLayout.CENTER);
		south.add(comPanels, BorderLayout.SOUTH);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(header, BorderLayout.NORTH);
		getContentPane().add(screenPanel, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// The close button does not dispose the dialog directly; the listener below sends it
		// through shutDown so the current screen is closed first.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				shutDown();
			}
		});
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		// Keeps the header label in step with the window title.
		lblTitle.setText(title);
	}

	/** A screen added under a number in use replaces the screen under it. */
	public void addScreen(IScreenTS screen, int screenNumber) {
		// put returns the screen that held this number before; its card and cached tool bar must
		// be removed, or the old component stays in the card layout and showScreen would reuse its
		// old tool bar.
		IScreenTS replaced = screens.put(screenNumber, screen);
		if (replaced != null) {
			screenPanel.remove((Component) replaced);
			toolBars.remove(screenNumber);
		}
		screen.setScreenNumber(screenNumber);
		screen.setTSParent(this);
		screenPanel.add((Component) screen, String.valueOf(screenNumber));
	}

	/** Lays the dialog out and shows it over its owner. */
	public void complete() {
		pack();
		// pack lays the components out first, then the fixed 1024 x 768 size overrides the packed
		// size.
		setSize(1024, 768);
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	@Override
	public void showScreen(int screenNumber) {
		showScreen(screenNumber, 0);
	}

	@Override
	public void showScreen(int screenNumber, int mode) {
		showScreen(screenNumber, mode, null);
	}

	@Override
	public void showScreen(int screenNumber, int mode, Map<String, Object> params) {
		IScreenTS screen = screens.get(screenNumber);
		// An unregistered number throws before anything changes, so the screen already shown stays
		// open.
		if (screen == null) {
			throw new IllegalArgumentException("No screen " + screenNumber);
		}
		// The old screen is closed and loses the keypad before the new screen receives it, so the
		// keypad is handed from one screen to the next.
		if (currentScreen != null) {
			currentScreen.close();
			currentScreen.removeKeyadNumeric(keypad);
		}
		currentScreen = screen;
		this.mode = mode;
		// Parameters are applied before setMode and setInitialMode, so the screen already has them
		// when it enters its mode.
		if (params != null) {
			setParameters(screen, params);
		}
		screen.setMode(mode);
		screen.addKeyadNumeric(keypad);
		// Clearing first removes the previous screen's tool bar even when the new screen has none.
		toolBarPanel.removeAll();
		// getToolBar is called only on the first show of a number; computeIfAbsent stores no null
		// result, so a screen without a tool bar is asked again on every show.
		Box toolBar = toolBars.computeIfAbsent(screenNumber, n -> screen.getToolBar());
		if (toolBar != null) {
			toolBarPanel.add(toolBar, BorderLayout.CENTER);
		}
		lblScreenTitle.setText(screen.getTitle());
		((CardLayout) screenPanel.getLayout()).show(screenPanel, String.valueOf(screenNumber));
		// setInitialMode runs after the card is visible; validate and repaint then lay out and
		// draw the swapped card and tool bar.
		screen.setInitialMode();
		getContentPane().validate();
		repaint();
	}

	/** Each parameter goes to the screen's setter of that name ("addID" to setAddID). */
	private static void setParameters(IScreenTS screen, Map<String, Object> params) {
		for (Map.Entry<String, Object> param : params.entrySet()) {
			String setter = "set" + Character.toUpperCase(param.getKey().charAt(0)) + param.getKey().substring(1);
			try {
				for (Method method : screen.getClass().getMethods()) {
					if (method.getName().equals(setter) && method.getParameterCount() == 1) {
						method.invoke(screen, param.getValue());
					}
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
	}

	@Override
	public IScreenTS getCurrentScreen() {
		return currentScreen;
	}

	@Override
	public IScreenTS getScreen(int screenNumber) {
		return screens.get(screenNumber);
	}

	@Override
	public int getMode() {
		return mode;
	}

	/** Closes the shown screen and the dialog (the client goes on). */
	@Override
	public void shutDown() {
		if (currentScreen != null) {
			currentScreen.close();
			// Clearing currentScreen means a later showScreen will not close the same screen a
			// second time.
			currentScreen = null;
		}
		dispose();
	}

	@Override
	public void setWeighUnitVersionVisible(boolean visible) {
		lblWeighUnitVersion.setVisible(visible);
	}

	@Override
	public void setCOMPanel(JPanel comPanel) {
		// Null panels are ignored; each non-null panel is appended left to right in the bottom row
		// under the tool bar.
		if (comPanel != null) {
			comPanels.add(comPanel);
			comPanels.revalidate();
		}
	}

	@Override
	public void removeCOMPanel(JPanel comPanel) {
		if (comPanel != null) {
			comPanels.remove(comPanel);
			comPanels.revalidate();
			// A removal needs a repaint as well as revalidate so the freed area is redrawn.
			comPanels.repaint();
		}
	}

	@Override
	public KeypadNumeric getKeypad() {
		return keypad;
	}

	@Override
	public void setKeypadType(int type) {
		keypad.setType(type);
	}

	@Override
	public void setKeypadEnabled(boolean enabled) {
		keypad.setEnabled(enabled);
	}

	/** A change of an entity field goes to the field's screen, any other to the shown screen. */
	@Override
	public void stateChanged(ChangeEvent e) {
		// An event from an entity field that has a parent screen goes to that screen even when it
		// is not the one shown. Every other event goes to the current screen and is dropped when
		// no screen is shown.
		if (e.getSource() instanceof EntityFileldTS field && field.getParent() != null) {
			field.getParent().stateChanged(e);
		} else if (currentScreen != null) {
			currentScreen.stateChanged(e);
		}
	}
}
