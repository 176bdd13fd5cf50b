package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

/**
 * Window of a touch-screen application: a header, the numbered screens of which one is shown at a
 * time (in a mode), the shown screen's tool bar and the status panels of the scan devices. It holds
 * the application's keypad (handed to the shown screen) and the object the screens work on.
 */
public class MainApplicationTS extends JFrame implements IMainApplicationTS {

	private static final long serialVersionUID = 1L;

	/**
	 * The last window created. It is set first in the constructor, so getInstance works while the
	 * window is still being built.
	 */
	private static MainApplicationTS instance;

	private final transient DTODialogInfo dialogInfo;
	protected KeypadNumeric keypad;
	private final transient Map<Integer, IScreenTS> screens = new HashMap<>();
	/**
	 * Each screen's tool bar, built on its first showing and dropped when the screen is replaced.
	 */
	private final Map<Integer, Box> toolBars = new HashMap<>();
	private transient IScreenTS currentScreen;
	/**
	 * -1 until a screen is added. After that it is the number of the first screen ever added.
	 */
	private int firstScreenNumber = -1;
	private int mode;
	private transient Object dataObject;

	protected final JPanel headerPanel = new JPanel(new BorderLayout(10, 2));
	protected final JLabel lblTitle = new JLabel();
	protected final JLabel lblScreenTitle = new JLabel();
	protected final JLabel lblWeighUnitVersion = new JLabel();
	private final JPanel screenPanel = new JPanel(new CardLayout());
	private final JPanel toolBarPanel = new JPanel(new BorderLayout());
	private final JPanel comPanels = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));

	public MainApplicationTS(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		instance = this;
		// Runs before the listener and jbInit. A subclass may create another keypad or none
		// (null), and both later steps check for null.
		initializeKeypad();
		if (keypad != null) {
			// The text goes to whichever screen is shown when OK is pressed.
			keypad.addKeypadListener(text -> {
				if (currentScreen != null) {
					currentScreen.keypadTextEntered(text);
				}
			});
		}
		jbInit();
		// Closing the window goes through shutDown, which ends the program.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				MainApplicationTS.this.windowClosing(e);
			}
		});
	}

	/** The application window of this program. */
	public static MainApplicationTS getInstance() {
		return instance;
	}

	/** Start-up, login and settings; see ABSTSApplication. */
	public static void initialize(String[] args) throws Exception {
		ABSTSApplication.initialize(args);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Creates the keypad shared by the screens. */
	protected void initializeKeypad() {
		keypad = new KeypadNumeric(dialogInfo);
	}

	private void jbInit() {
		lblTitle.setFont(TSSettings.TITLE_LABEL_FONT);
		lblScreenTitle.setFont(TSSettings.TEXT_FIELD_FONT);
		lblWeighUnitVersion.setFont(TSSettings.SWING_FONT);
		String weightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
		String version = ABSTSApplication.getVersionTs();
		// A missing unit or version is left out together with its spacing.
		lblWeighUnitVersion.setText((weightUnit == null ? "" : weightUnit + "   ") + (version == null ? "" : version));
		// Called from the constructor, so an override must not rely on its own class's fields,
		// which are not yet initialized.
		createHeaderPanel();
		JPanel south = new JPanel(new BorderLayout());
		south.add(toolBarPanel, BorderLayout.CENTER);
		south.add(comPanels, BorderLayout.SOUTH);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(headerPanel, BorderLayout.NORTH);
		getContentPane().add(screenPanel, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	/**
	 * The title and the shown screen's title, the user, business unit and workstation, the weight
	 * unit and the version.
	 */
	protected void createHeaderPanel() {
		JLabel lblInfo = new JLabel();
		lblInfo.setFont(TSSettings.SWING_FONT.deriveFont(Font.PLAIN));
		// Without workstation settings or a business unit, the info line stays empty.
		if (ABSSettings.getWorkstationSettings() != null && ABSSettings.getCurrentBusinessUnit() != null) {
			lblInfo.setText(ProxyAppServer.getInstance().getSysUserProfile().getName() + " - "
					+ ABSSettings.getCurrentBusinessUnit().getDescription() + " - "
					+ ABSSettings.getWorkstationSettings().getDescription());
		}
		JPanel east = new JPanel(new BorderLayout());
		east.setOpaque(false);
		east.add(lblInfo, BorderLayout.NORTH);
		east.add(lblWeighUnitVersion, BorderLayout.SOUTH);
		headerPanel.add(lblTitle, BorderLayout.WEST);
		headerPanel.add(lblScreenTitle, BorderLayout.CENTER);
		headerPanel.add(east, BorderLayout.EAST);
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		lblTitle.setText(title);
	}

	/** Lays the window out, sizes and shows it (in place of the splash screen). */
	public void complete() {
		ProxyAppServer.getInstance().setMainFrame(this);
		ExceptionHandler.setParentFrame(this);
		pack();
		setFrameSize();
		// A null splash screen centres the window on the screen.
		centerFrame(ABSTSApplication.getSplashScreen());
		setVisible(true);
		if (ABSTSApplication.getSplashScreen() != null) {
			ABSTSApplication.getSplashScreen().setVisible(false);
		}
	}

	/** The size of the screen, as the main window; maximized when the workstation says so. */
	protected void setFrameSize() {
		if (ABSSettings.getWorkstationSettings() != null && ABSSettings.getWorkstationSettings().isStartClientMaximized()) {
			setExtendedState(Frame.MAXIMIZED_BOTH);
		} else {
			setSize(ABSSettings.getScreenWidth(), ABSSettings.getScreenHeight());
		}
	}

	/** Centres the window on the screen of the given one. */
	public void centerFrame(Window window) {
		setLocationRelativeTo(window);
	}

	/** A screen added under a number in use replaces the screen shown under it. */
	public void addScreen(IScreenTS screen, int screenNumber) {
		// put returns the screen replaced under that number; its card and cached tool bar must go.
		IScreenTS replaced = screens.put(screenNumber, screen);
		if (replaced != null) {
			screenPanel.remove((Component) replaced);
			toolBars.remove(screenNumber);
		}
		// The first number added stays the screen of setCurrentScreen, even if its screen is later
		// replaced.
		if (firstScreenNumber == -1) {
			firstScreenNumber = screenNumber;
		}
		screen.setScreenNumber(screenNumber);
		screen.setTSParent(this);
		// The card name is the number as text; showScreen shows the card by the same name.
		screenPanel.add((Component) screen, String.valueOf(screenNumber));
	}

	@Override
	public void showScreen(int screenNumber) {
		showScreen(screenNumber, 0);
	}

	@Override
	public void showScreen(int screenNumber, int mode) {
		showScreen(screenNumber, mode, null);
	}

	/**
	 * Closes the shown screen, hands the parameters to the new one, sets its mode and tool bar, gives
	 * it the keypad and initializes it.
	 */
	@Override
	public void showScreen(int screenNumber, int mode, Map<String, Object> params) {
		IScreenTS screen = screens.get(screenNumber);
		if (screen == null) {
			// An unknown number throws before anything changes, so the shown screen stays shown
			// and open.
			throw new IllegalArgumentException("No screen " + screenNumber);
		}
		if (currentScreen != null) {
			// The old screen is closed and the keypad taken from it before the new screen gets its
			// parameters, mode and keypad.
			currentScreen.close();
			if (keypad != null && currentScreen instanceof ScreenTableTS) {
				getContentPane().remove(keypad);
			} else if (keypad != null) {
				currentScreen.removeKeyadNumeric(keypad);
			}
		}
		currentScreen = screen;
		this.mode = mode;
		if (params != null) {
			// Parameters are set before the mode, the keypad and setInitialMode.
			setParameters(screen, params);
		}
		screen.setMode(mode);
		if (keypad != null && screen instanceof ScreenTableTS) {
			// a table screen types its cells on the application's keypad (ScreenTableTS.SetFocusKeypadAction): shown beside it
			getContentPane().add(keypad, BorderLayout.EAST);
		} else if (keypad != null) {
			screen.addKeyadNumeric(keypad);
		}
		toolBarPanel.removeAll();
		// computeIfAbsent stores nothing when getToolBar returns null, so such a screen is asked
		// again on each showing.
		Box toolBar = toolBars.computeIfAbsent(screenNumber, n -> screen.getToolBar());
		if (toolBar != null) {
			toolBarPanel.add(toolBar, BorderLayout.CENTER);
		}
		lblScreenTitle.setText(screen.getTitle());
		((CardLayout) screenPanel.getLayout()).show(screenPanel, String.valueOf(screenNumber));
		// Runs last, after the card is shown and the keypad placed.
		screen.setInitialMode();
		// Needed because the keypad may have been added to or removed from the content pane.
		getContentPane().validate();
		repaint();
	}

	/** Each parameter goes to the screen's setter of that name ("addID" to setAddID). */
	private static void setParameters(IScreenTS screen, Map<String, Object> params) {
		for (Map.Entry<String, Object> param : params.entrySet()) {
			// The name must not be empty, since charAt(0) runs outside the try below.
			String setter = "set" + Character.toUpperCase(param.getKey().charAt(0)) + param.getKey().substring(1);
			try {
				Method method = null;
				for (Method m : screen.getClass().getMethods()) {
					// getMethods gives public methods only, inherited ones included. If several
					// one-argument setters share the name, the last one found is used.
					if (m.getName().equals(setter) && m.getParameterCount() == 1) {
						method = m;
					}
				}
				if (method == null) {
					throw new IllegalArgumentException(screen.getClass().getSimpleName() + " has no " + setter);
				}
				// A value the setter cannot take fails here. Like a missing setter, it is shown in
				// a dialog, and the remaining parameters are still set.
				method.invoke(screen, param.getValue());
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
	}

	/** Shows the first screen again in mode 0, ready for the next object. */
	public void setCurrentScreen() {
		if (firstScreenNumber != -1) {
			// No parameters are passed; the screen keeps the values set on its earlier showings.
			showScreen(firstScreenNumber, 0);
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

	/** Changes the mode of the application and of the shown screen. */
	public void setMode(int mode) {
		// Stored even when no screen is shown, though each showScreen sets its own mode.
		this.mode = mode;
		if (currentScreen != null) {
			currentScreen.setMode(mode);
		}
	}

	public Object getDataObject() {
		return dataObject;
	}

	public void setDataObject(Object dataObject) {
		this.dataObject = dataObject;
	}

	/** Marks the header while an object is being changed. */
	public void setHeaderHilighted(boolean hilighted) {
		// The look and feel's panel colour restores the normal header.
		headerPanel.setBackground(hilighted ? Color.YELLOW : UIManager.getColor("Panel.background"));
	}

	/**
	 * A change of an entity field goes to the field's screen, any other to the shown screen.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		// A field without a screen is handled like any other source, by the shown screen.
		if (e.getSource() instanceof EntityFileldTS field && field.getParent() != null) {
			field.getParent().stateChanged(e);
		} else if (currentScreen != null) {
			currentScreen.stateChanged(e);
		}
	}

	@Override
	public void setWeighUnitVersionVisible(boolean visible) {
		lblWeighUnitVersion.setVisible(visible);
	}

	@Override
	public void setCOMPanel(JPanel comPanel) {
		// A null panel is ignored.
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
			// The repaint clears the area the removed panel covered.
			comPanels.repaint();
		}
	}

	@Override
	public KeypadNumeric getKeypad() {
		return keypad;
	}

	@Override
	public void setKeypadType(int type) {
		if (keypad != null) {
			keypad.setType(type);
		}
	}

	@Override
	public void setKeypadEnabled(boolean enabled) {
		if (keypad != null) {
			keypad.setEnabled(enabled);
		}
	}

	public void windowClosing(WindowEvent e) {
		shutDown();
	}

	/** Closes the shown screen, logs out and ends the program. */
	@Override
	public void shutDown() {
		if (currentScreen != null) {
			currentScreen.close();
		}
		// The screen is closed before the application shuts down; the window is disposed last.
		ABSTSApplication.shutDown();
		dispose();
		// Ends the program with status 0, whatever shutDown did.
		System.exit(0);
	}
}
