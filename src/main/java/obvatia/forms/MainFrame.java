package obvatia.forms;

import obvatia.LoggerConfiguration;
import obvatia.bl.PersistentObject;
import obvatia.bl.VersionDto;
import obvatia.bl.VersionEclipseLaunchRetrieval;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.DialogEnum;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.PreferenceReopenLastUsedEnum;
import obvatia.bl.applicationaccess.Workflow;
import obvatia.bl.applicationaccess.WorkflowStep;
import obvatia.bl.applicationaccess.WorkflowStepText;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.product.ProductSize;
import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.forms.applicationaccess.JContactCategory;
import obvatia.forms.billing.JAdjustInvoiceHeader;
import obvatia.forms.billing.JApplyCash;
import obvatia.forms.contract.JContractPurchaseOrdersCustomer;
import obvatia.forms.customer.ExchangeCartsTable;
import obvatia.forms.customer.JAcquisitionCode;
import obvatia.forms.customer.JDistributionPoint;
import obvatia.forms.customer.JNationalAccount;
import obvatia.forms.customer.JWasteSite;
import obvatia.forms.customer.JWebUserMenu;
import obvatia.forms.customer.RentalQuantitiesTable;
import obvatia.forms.delivery.JCustomerOrdersCountDateDetails;
import obvatia.forms.garment.JDeliveryToCustomer;
import obvatia.forms.garment.JLabelLayout;
import obvatia.forms.garment.JWorkOrderReferenceNumber;
import obvatia.forms.product.JAggLaundryProductSizes;
import obvatia.forms.product.SupplierPerProductSizesTable;
import obvatia.forms.scan.JTreatmentScanDetails;
import obvatia.forms.scan.tubsorting.JSortTubReleased;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.LoggingHandler;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.ABSSettingsEvent;
import obvatia.swing.ABSStatusBar;
import obvatia.swing.EmbeddedPanelIC;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.IToolTipEnabledForm;
import obvatia.swing.JABSMenuBar;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.PullDownMenuIC;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.LastUserProperties;
import obvatia.util.PropertiesChecked;
import obvatia.util.SelectionCriteria;
import obvatia.util.ServerConfiguration;
import obvatia.util.StartScreen;
import obvatia.util.UniqueInstanceMonitor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Collections;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's main window: the menu bar of the user's menus (JABSMenuBar, which calls back
 * through PullDownMenuIC), the side bar with the current workspot's items or a workflow, the tabs
 * of the open screens and the status bar. mainFunction starts the client: folders, log, splash
 * screen, settings, the properties file, the connection to the application server and the login.
 */
public class MainFrame extends JFrame implements PullDownMenuIC {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LogManager.getLogger();
	/** Most screens that are open at once; opening one more replaces the selected one. */
	private static final int MAX_TABS = 5;
	private static final String LAST_USED_DIALOGS_FILE = "LastUsedDialogs";
	/**
	 * In milliseconds: the memory label is refreshed every 5 seconds.
	 */
	private static final int MEMORY_REFRESH_MILLIS = 5000;
	/**
	 * The recorded keys are cut to their last 60 characters.
	 */
	private static final int MAX_KEYS_PRESSED = 60;
	/** Client property of a tab's screen: its dialog code. */
	private static final String DIALOG_CODE = "dialogCode";

	private static ABSFolders folders = ABSFolders.getInstance();
	private static String propertyFileName = "absclient.properties";
	/**
	 * The one main window. getInstance returns null until a MainFrame is constructed.
	 */
	private static MainFrame mainFrame;
	private static StartScreen splashScreen;
	private static VersionDto manualAbsVersion;
	private static String stationNumber;
	private static int portClient;
	private static boolean enableGPIOLights;
	private static boolean octaneLoggingEnabled;
	/**
	 * Written by the AWT key listener on the event dispatch thread.
	 */
	private static String keysPressed = "";
	/** Workstation settings are looked up by the computer's name instead of the station number. */
	public static boolean settingsByComputerName = false;

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MainFrame_Res");
	private JABSMenuBar menuBar;
	private ABSStatusBar statusBar;
	private final SideBar sideBar = new SideBar();
	private final JTabbedPane tabPanes = new JTabbedPane();
	private final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	/** The menu item of each tab, by tab index (null for a screen not opened from a menu item). */
	private final transient MenuItem[] menuItems = new MenuItem[MAX_TABS];
	/** Dialogs and frames opened from the menus, beside the main window. */
	private final transient List<Window> externalDialogs = new ArrayList<>();
	/** Windows that have been opened on the screen, so that a disposed one is told apart from one never shown. */
	private final transient Set<Window> openedWindows = Collections.newSetFromMap(new WeakHashMap<>());
	/** The menu items of the screens that were open when the right panel was last emptied. */
	private transient List<MenuItem> lastUsedMenuItems = new ArrayList<>();
	private transient Window lastDialog;
	private String lastDialogCode;
	private transient Workflow sideBarWizardCurrentWorkflow;
	/**
	 * A Swing Timer, so its ticks run on the event dispatch thread. It runs only while the memory
	 * usage setting is on (refreshMemoryUsageTimer).
	 */
	private final Timer memoryUsageTimer = new Timer(MEMORY_REFRESH_MILLIS, e -> updateClientMemoryUsageInformation());
	private boolean replaceForm;
	private boolean closeAllOtherForms;
	private boolean openingFormFromMenu;
	/** The tab that the screen being opened from the menus takes: a new last tab, or the selected one when all are in use (showForm). */
	private int openingTabNumber;

	public MainFrame() {
		// Set first, so getInstance already returns this window while the rest of the constructor
		// and initSession run.
		mainFrame = this;
		// Closing goes through processWindowEvent to fileExit_action, which may ask first, or may
		// find a screen that refuses to close.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
		tabPanes.addChangeListener(e -> actionTabChanged());
		splitPane.setLeftComponent(sideBar);
		splitPane.setRightComponent(tabPanes);
		splitPane.setOneTouchExpandable(true);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(splitPane, BorderLayout.CENTER);
		// Listens to every key event of the application, not only this window's.
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> recordKeyPressed((KeyEvent) event), AWTEvent.KEY_EVENT_MASK);
		// Records every window the application opens, weakly, so closed windows can still be
		// collected. showForm uses this to skip a modal dialog that already showed itself and was
		// disposed.
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			if (event.getID() == WindowEvent.WINDOW_OPENED) {
				openedWindows.add(((WindowEvent) event).getWindow());
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
		initSession();
		ProxyAppServer.getInstance().setMainFrame(this);
		ExceptionHandler.setParentFrame(this);
		setSize(new Dimension(ABSSettings.getScreenWidth(), ABSSettings.getScreenHeight()));
		setLocationRelativeTo(null);
		Workstation ws = ABSSettings.getWorkstationSettings();
		if (ws != null && ws.isStartClientMaximized()) {
			setExtendedState(MAXIMIZED_BOTH);
		}
		setVisible(true);
	}

	/** Builds what depends on the logged in user: menu bar, status bar, side bar and title. */
	private void initSession() {
		// A new menu bar is built at each login, with the new user's menus.
		menuBar = new JABSMenuBar();
		menuBar.setInterfaceControler(this);
		setJMenuBar(menuBar);
		try {
			ProxyAppServer.getInstance().setCurrentLanguage(ABSSettings.getCurrentLanguage());
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
		res = ABSResourceBundle.getBundle("MainFrame_Res");
		// On a new login the previous user's status bar is replaced.
		if (statusBar != null) {
			getContentPane().remove(statusBar);
		}
		statusBar = new ABSStatusBar(null, ProxyAppServer.getInstance().getSysUserProfile().getFullName());
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		// A workflow of the previous session is no longer shown.
		sideBar.wizard = false;
		sideBar.setWorkspot(currentWorkspot());
		viewShowSidebar();
		refreshMemoryUsageTimer();
		refreshTitle();
		validate();
	}

	/** The workspot that the menu bar starts with: the default menu, else the first one. */
	private Menu currentWorkspot() {
		List<Menu> menus = menuBar.getMenus();
		if (menus == null || menus.isEmpty()) {
			return null;
		}
		return menus.stream().filter(Menu::isDefaultMenu).findFirst().orElse(menus.get(0));
	}

	private void refreshTitle() {
		String bu = ABSSettings.getCurrentBusinessUnit() == null ? "" : " - " + ABSSettings.getCurrentBusinessUnit().getDescription();
		setTitle(res.getString("titleMainFrame") + " - " + ProxyAppServer.getInstance().getSysUserProfile().getFullName() + bu);
	}

	public static MainFrame getInstance() {
		return mainFrame;
	}

	public JABSMenuBar getABSMenuBar() {
		return menuBar;
	}

	public ABSStatusBar getStatusBarPanel() {
		return statusBar;
	}

	public JTabbedPane getTabPanes() {
		return tabPanes;
	}

	public MenuItem[] getMenuItems() {
		return menuItems;
	}

	/** The selected tab; while a screen opened from the menus is being built, the tab that it will take. */
	public int getSelectedTabNumber() {
		// Forms that ask for the selected tab from their constructor get the tab they will take,
		// not the one still showing.
		return openingFormFromMenu ? openingTabNumber : tabPanes.getSelectedIndex();
	}

	/** True while a screen is closed to make room for a new one (all tabs are in use). */
	public boolean isReplaceForm() {
		return replaceForm;
	}

	/** True while the other screens are closed from a tab's "close others" item. */
	public boolean isCloseAllOtherForms() {
		return closeAllOtherForms;
	}

	/** True while a screen opened from the menus is being built. */
	public boolean isOpeningFormFromMenu() {
		return openingFormFromMenu;
	}

	// start

	/**
	 * Starts the client: arguments (-D debug, -I user folder, -J home folder, -ABSVERSION:file),
	 * folders, logs, splash screen, properties, the single instance check, the connection, the
	 * workstation, the login and the main window. Any failure ends the process.
	 */
	public static void mainFunction(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "Unsupported LookAndFeel!");
		}
		String installDirFromUserPath = null;
		String absHomeDir = null;
		String userDir = null;
		// Release mode, unless a debug option is given.
		int work = ExceptionHandler.RELEASE;
		try {
			// Default folders first; -I or -J replace them below.
			folders.initFolderSettings();
			for (int arg = 0; args != null && arg < args.length; arg++) {
				String option = args[arg];
				if ("-DEBUG".equalsIgnoreCase(option) || "/DEBUG".equalsIgnoreCase(option) || "-D".equalsIgnoreCase(option)
						|| "/D".equalsIgnoreCase(option)) {
					work = ExceptionHandler.DEBUG;
				} else if (("-JInstall".equalsIgnoreCase(option) || "/JInstall".equalsIgnoreCase(option) || "-J".equalsIgnoreCase(option)
						|| "/J".equalsIgnoreCase(option)) && args.length > arg + 1) {
					// Taken only when a value follows. A -J or -I given as the last argument is
					// ignored.
					absHomeDir = args[++arg];
				} else if (("-Install".equalsIgnoreCase(option) || "/Install".equalsIgnoreCase(option) || "-I".equalsIgnoreCase(option)
						|| "/I".equalsIgnoreCase(option)) && args.length > arg + 1) {
					userDir = args[++arg];
					// -I gives the user folder and, from it, the client's install folder.
					installDirFromUserPath = folders.getInstallDirFromUserPath(userDir, "client");
				} else if (option.toLowerCase().startsWith("-absversion:")) {
					// The path is everything after the first colon: "-ABSVERSION:C:\v.txt" gives
					// "C:\v.txt".
					manualAbsVersion = new VersionEclipseLaunchRetrieval().getVersionFromFile(option.substring(option.indexOf(':') + 1));
				}
			}
			if (installDirFromUserPath != null || absHomeDir != null) {
				folders.initFolderSettings(installDirFromUserPath, absHomeDir, userDir);
			}
			new File(folders.getUserLogFolder()).mkdirs();
			// The folder is made and the properties are set before initLogger, so the log4j
			// configuration may refer to them when it is read.
			System.setProperty("log4j2.LogDir", folders.getUserLogFolder());
			System.setProperty("log4j2.AppLogFilename", "ClientRollingFile.log");
			LoggerConfiguration.initLogger(folders.getUserLog4jConfigFolder() + "log4j2.xml");
			ExceptionHandler.setWorkingMode(work);
			ExceptionHandler.setLogFileName(folders.getUserLogFolder(), ExceptionHandler.CLIENT_ERROR_LOG);
			// In release mode the console output goes to a log file. In debug mode it stays on the
			// console.
			if (work == ExceptionHandler.RELEASE) {
				ExceptionHandler.redirectConsoleOutput(folders.getUserLogFolder(), ExceptionHandler.CLIENT_JAVA_CONSOLE_LOG);
			}
			LastUserProperties.setPath(folders.getUserConfigFolder());
			JABSMenuBar.setPath(folders.getUserConfigFolder());
			splashScreen = new StartScreen();
			splashScreen.setVisible(true);
			splashScreen.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Until the main window exists, error dialogs are placed over the splash screen. The
			// constructor takes over with setParentFrame(this).
			ExceptionHandler.setParentFrame(splashScreen);
			new ABSSettings();

			PropertiesChecked prop = new PropertiesChecked(splashScreen);
			prop.load(getPropertyFileName());
			// Required. parseInt below throws on a value that is not a number, and that ends
			// start-up.
			String portUniqueClient = prop.getProperty("PortUniqueClient", true);
			UniqueInstanceMonitor.monitor(null, portUniqueClient, splashScreen);
			portClient = Integer.parseInt(portUniqueClient);
			enableGPIOLights = Boolean.parseBoolean(prop.getProperty("EnableGPIOLights", "false"));
			octaneLoggingEnabled = Boolean.parseBoolean(prop.getProperty("EnableLoggingForOctane", "false"));
			LoggingHandler.initOctaneLogger(octaneLoggingEnabled, false);

			ArrayList<ServerConfiguration> availableServers = getAvailableServers(prop);
			ProxyAppServer.setFromClient(true);
			ProxyAppServer.startClientApplication(availableServers);
			// Required. retrieveWorkstationSettings fails on a number the server does not know,
			// and that ends start-up.
			setStationNumber(prop.getProperty("StationNumber", true));
			retrieveWorkstationSettings();
			ProxyAppServer.logApplicationServers(folders.getUserLogFolder() + ExceptionHandler.HEALTH_CHECK_CLIENT_LOG, availableServers, false, null,
					false, ABSSettings.getWorkstationSettings(), false, false);
			writeInfoInLogFile();

			// The login comes before the main window, whose status bar and title need the
			// logged-in user's profile.
			new JABSLogin(null, splashScreen, false, false, portClient);
			// Applied before the main window is built, so its screens show times in the
			// workstation's zone.
			applyWorkstationTimeZone();
			new MainFrame();
			splashScreen.setVisible(false);
			// Only once the main window exists, as the screens open in its tabs.
			mainFrame.openDialogsOfLastSession();
		} catch (Exception e) {
			// Any failure during start-up shows a message, shuts down the server connection and
			// exits with status 0.
			ExceptionHandler.handleWithDialog(e, "Client fails to initialize");
			ProxyAppServer.shutdown();
			System.exit(0);
		} finally {
			// Runs after success and failure alike. splashScreen is null only if start-up failed
			// before it was made.
			if (splashScreen != null) {
				splashScreen.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	/**
	 * The application servers of the properties file: NSServer and NSPort (1099 by default), then
	 * NSServer2/NSPort2 and so on for the further servers of a cluster.
	 */
	public static ArrayList<ServerConfiguration> getAvailableServers(PropertiesChecked prop) {
		ArrayList<ServerConfiguration> servers = new ArrayList<>();
		// NSServer is required. A port that is not a number throws NumberFormatException.
		servers.add(new ServerConfiguration(prop.getProperty("NSServer", true), Integer.parseInt(prop.getProperty("NSPort", "1099").trim())));
		// The numbering stops at the first gap: with NSServer2 and NSServer4 set, only NSServer
		// and NSServer2 are used.
		for (int i = 2; prop.getProperty("NSServer" + i) != null; i++) {
			servers.add(new ServerConfiguration(prop.getProperty("NSServer" + i).trim(), Integer.parseInt(prop.getProperty("NSPort" + i, "1099").trim())));
		}
		return servers;
	}

	public static void setStationNumber(String number) {
		stationNumber = number;
	}

	public static String getStationNumber() {
		return stationNumber;
	}

	/** Loads the settings of this workstation (the station number of the properties file). */
	public static void retrieveWorkstationSettings() throws Exception {
		Workstation ws = ProxyAppServer.getInstance().getAuthenticationMgr(null).getWorkstationByNumber(stationNumber);
		if (ws == null) {
			throw new IllegalStateException(MessageFormat.format(ABSResourceBundle.getBundle("MainFrame_Res").getString("msgStationNumberUnknown"),
					stationNumber, getPropertyFileName()));
		}
		ABSSettings.setWorkstationSettings(ws);
	}

	private static void applyWorkstationTimeZone() {
		Workstation ws = ABSSettings.getWorkstationSettings();
		// Without a time zone the JVM's default stays. An ID that TimeZone does not know gives
		// GMT.
		if (ws != null && ws.getTimezone() != null && !ws.getTimezone().isEmpty()) {
			TimeZone.setDefault(TimeZone.getTimeZone(ws.getTimezone()));
		}
	}

	private static void writeInfoInLogFile() {
		Runtime rt = Runtime.getRuntime();
		ExceptionHandler.addToLog(ABSDateUtils.getDateTime());
		ExceptionHandler.addToLog("Client");
		ExceptionHandler.addToLog("OS version                   " + System.getProperty("os.name") + " " + System.getProperty("os.version"));
		ExceptionHandler.addToLog("Java JRE version             " + System.getProperty("java.vendor") + " " + System.getProperty("java.version"));
		// freeMemory is the free part of the current heap, not of the maximum.
		ExceptionHandler.addToLog("Available memory             " + rt.freeMemory());
		ExceptionHandler.addToLog("getPropertyFileName          " + getPropertyFileName());
		ExceptionHandler.addToLog("Station number               " + stationNumber);
		ExceptionHandler.addToLog("Classpath                    " + System.getProperty("java.class.path"));
		ExceptionHandler.addToLog(" ");
	}

	public static String getPropertyFileName() {
		return folders.getUserConfigFolder() + propertyFileName;
	}

	public static ABSFolders getFolders() {
		return folders;
	}

	/** Folder of the user's saved settings. */
	public static String getPath() {
		return folders.getUserConfigFolder();
	}

	/** The version given with -ABSVERSION:file, which replaces the libraries' own versions. */
	public static VersionDto getManualAbsVersion() {
		return manualAbsVersion;
	}

	public static boolean isEnableGPIOLights() {
		return enableGPIOLights;
	}

	public static boolean isOctaneLoggingEnabled() {
		return octaneLoggingEnabled;
	}

	/** Turns the reader logging on or off and keeps the choice in the properties file. */
	public static void storeOctaneSDKLoggerSettings(boolean enabled) {
		octaneLoggingEnabled = enabled;
		LoggingHandler.initOctaneLogger(enabled, false);
		try {
			PropertiesChecked prop = new PropertiesChecked(mainFrame);
			// The file is read again, so its other properties are kept when it is written back.
			prop.load(getPropertyFileName());
			prop.setProperty("EnableLoggingForOctane", String.valueOf(enabled));
			try (OutputStream out = new FileOutputStream(getPropertyFileName())) {
				prop.store(out, null);
			}
		} catch (IOException ex) {
			// The setting stays in effect for this session even when the file cannot be written.
			ExceptionHandler.handleWithLogOnly(ex, getPropertyFileName());
		}
	}

	/** The keys typed since the screen recorder last cleared them. */
	public static String getKeysPressed() {
		return keysPressed;
	}

	public static void setKeysPressed(String keys) {
		keysPressed = keys;
	}

	private static void recordKeyPressed(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			String keys = keysPressed + KeyEvent.getKeyText(e.getKeyCode()) + " ";
			// Keeps the tail: at 66 characters the first 6 are dropped, which can cut a key name
			// in two.
			keysPressed = keys.length() > MAX_KEYS_PRESSED ? keys.substring(keys.length() - MAX_KEYS_PRESSED) : keys;
		}
	}

	/** Where a window goes to be centred over another (over the screen without one). */
	public static Point getCenterPoint(Component window, Component parent) {
		Dimension size = window.getSize();
		if (parent == null || !parent.isShowing()) {
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// Clipped at 0, so a window larger than the screen starts at the top left: a 2000 wide
			// window on a 1920 wide screen gets x 0.
			return new Point(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
		}
		Point location = parent.getLocationOnScreen();
		Dimension parentSize = parent.getSize();
		// Not clipped: a window larger than its parent gets a negative offset.
		return new Point(location.x + (parentSize.width - size.width) / 2, location.y + (parentSize.height - size.height) / 2);
	}

	// opening screens

	public void menuItem_action(MenuItem menuItem) {
		// Items without a dialog open nothing.
		if (menuItem != null && menuItem.getDialogs() != null) {
			openDialog(menuItem.getDialogs().getCode(), menuItem.isReadOnly(), menuItem);
		}
	}

	/**
	 * Opens the screen of a dialog code: a dialog or frame beside the main window, any other form
	 * in a tab (a presentation object inside a data entry panel).
	 */
	private void openDialog(String code, boolean readOnly, MenuItem menuItem) {
		// Some dialogs cannot be opened read-only at all.
		if (readOnly && isNotOpenInReadOnly(code)) {
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgNotOpenInReadOnly"), code), getTitle(),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// A single-task item selects its open tab instead of opening a second copy. Only tabs are
		// searched, not external windows.
		if (menuItem != null && menuItem.isSingleTask()) {
			int open = indexOfOpenDialog(code);
			if (open >= 0) {
				tabPanes.setSelectedIndex(open);
				return;
			}
		}
		Class<?> formClass = DialogFormMap.formOf(code);
		if (formClass == null) {
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgDialogNotAvailable"), code), getTitle(),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		DTODialogInfo dialogInfo = new DTODialogInfo(code, readOnly);
		String title = menuItem != null && menuItem.getDescription() != null ? menuItem.getDescription() : code;
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// This must match the tab showForm picks. 3 open tabs give 3; 5 open with the third
		// selected give 2; with none selected, 0.
		openingTabNumber = tabPanes.getTabCount() < MAX_TABS ? tabPanes.getTabCount() : Math.max(0, tabPanes.getSelectedIndex());
		// Set before the form is built and cleared in finally, so getSelectedTabNumber is
		// redirected only during this call.
		openingFormFromMenu = true;
		try {
			showForm(createForm(formClass, dialogInfo), dialogInfo, title, menuItem);
		} catch (InvocationTargetException ite) {
			// Exceptions from constructors arrive wrapped. FormCannotBeLoadedException becomes a
			// plain warning with its own message.
			Throwable cause = ite.getCause();
			if (cause instanceof FormCannotBeLoadedException) {
				JOptionPane.showMessageDialog(this, cause.getMessage(), title, JOptionPane.WARNING_MESSAGE);
			} else {
				ExceptionHandler.handleWithDialog(cause, MessageFormat.format(res.getString("msgCannotOpenDialog"), title));
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, MessageFormat.format(res.getString("msgCannotOpenDialog"), title));
		} finally {
			openingFormFromMenu = false;
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		updateClientMemoryUsageInformation();
	}

	private static boolean isNotOpenInReadOnly(String code) {
		for (DialogsNotOpenInReadOnlyEnum dialog : DialogsNotOpenInReadOnlyEnum.values()) {
			if (dialog.getDialogName().equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** A form built by its constructor (dialog info, main window) or else (dialog info). */
	private Object createForm(Class<?> formClass, DTODialogInfo dialogInfo) throws ReflectiveOperationException {
		for (Constructor<?> constructor : formClass.getConstructors()) {
			Class<?>[] types = constructor.getParameterTypes();
			// The second parameter may be any type this window is, such as MainFrame or JFrame.
			// The first matching constructor in getConstructors order wins.
			if (types.length == 2 && types[0] == DTODialogInfo.class && types[1].isInstance(this)) {
				return constructor.newInstance(dialogInfo, this);
			}
		}
		// Without such a constructor this throws NoSuchMethodException, which openDialog reports.
		return formClass.getConstructor(DTODialogInfo.class).newInstance(dialogInfo);
	}

	/**
	 * Shows a built form: a window beside the main window, anything else in a tab.
	 */
	private void showForm(Object form, DTODialogInfo dialogInfo, String title, MenuItem menuItem) {
		String code = dialogInfo.getDialogCode();
		if (form instanceof Window window) {
			// a modal dialog that showed itself has already been opened, closed and disposed;
			// a window that its constructor did not pack is packed here
			if (!window.isDisplayable() && openedWindows.contains(window)) {
				return;
			}
			// A window still 0 wide was not sized by its constructor.
			if (window.getWidth() == 0) {
				window.pack();
			}
			// Kept until its windowClosed, so that closeExternalDialogs can dispose it.
			externalDialogs.add(window);
			lastDialog = window;
			lastDialogCode = code;
			if (dialogInfo.isReadOnly()) {
				ProxyAppServer.addReadOnlyDialog(code);
			}
			window.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					externalDialogs.remove(window);
					if (dialogInfo.isReadOnly()) {
						ProxyAppServer.removeReadOnlyDialog(code);
					}
					// Only the last opened dialog drives the side bar mark; an earlier one closing
					// leaves the mark alone.
					if (lastDialog == window) {
						markButtonSelected(false);
					}
				}
			});
			markButtonSelected(true);
			// A window that showed itself keeps its own place.
			if (!window.isVisible()) {
				window.setLocation(getCenterPoint(window, this));
				window.setVisible(true);
			}
			return;
		}
		// A presentation object alone is wrapped in a data entry panel. Any other form is the
		// tab's component itself.
		Component panel = form instanceof JABSPresentationObjectGeneric<?> po ? dataEntryPanel(po, dialogInfo, title) : (Component) form;
		int index = tabPanes.getTabCount();
		// All tabs are in use, so the selected screen is closed to make room. replaceForm tells
		// that screen why while it closes.
		if (index >= MAX_TABS) {
			index = Math.max(0, tabPanes.getSelectedIndex());
			replaceForm = true;
			try {
				if (!closeTab(index)) {
					// When the screen refuses to close, the new form is not shown.
					return;
				}
			} finally {
				replaceForm = false;
			}
		}
		// Shifts the menu items right, so they stay aligned with the tabs: at index 1, slots 1 to
		// 3 move to 2 to 4. Fewer than MAX_TABS tabs are open here, so the slot that drops off the
		// end is null.
		System.arraycopy(menuItems, index, menuItems, index + 1, MAX_TABS - index - 1);
		menuItems[index] = menuItem;
		if (panel instanceof JComponent component) {
			// dialogCodeOfTab reads this property. A tab whose screen is not a JComponent has no
			// code.
			component.putClientProperty(DIALOG_CODE, code);
		}
		tabPanes.insertTab(title, null, panel, null, index);
		tabPanes.setTabComponentAt(index, new TabTitle(title));
		if (dialogInfo.isReadOnly()) {
			ProxyAppServer.addReadOnlyDialog(code);
		}
		// Selecting fires actionTabChanged, which updates the current form, the counter and the
		// side bar.
		tabPanes.setSelectedIndex(index);
		// the forms open their scanner fields with their ports
		if (panel instanceof DataEntryFormIC scanForm) {
			try {
				// A failure here is reported, and the screen stays open.
				scanForm.openComports();
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		// A grid with a parent chooser is filled only once a parent is chosen. Other grids are
		// filled now, unless they already are.
		if (panel instanceof JABSTablePanel table && GRID_PARENTS.containsKey(table.getClass())) {
			addParentChooser(table, dialogInfo);
		} else if (panel instanceof JABSTablePanel table && !table.isTablePopulated()) {
			table.populate();
		}
		if (panel instanceof JABSTablePanel table) {
			// the grid takes the screen's initial focus (grids that load on entering ignore that first one), then the screen's first field
			table.getTable().requestFocusInWindow();
			table.setFocusFields();
		}
		if (panel instanceof IToolTipEnabledForm toolTipForm) {
			JABSPresentationObject.setHelpFieldActivated(ABSSettings.isShowFieldHelp(), toolTipForm);
		}
	}

	/**
	 * A screen that is a presentation object alone: it is edited in place in a data entry panel. A form
	 * that holds no record is a look-up or processing screen and gets no add, modify or delete, nor
	 * does a form that only shows records; a form without key fields of its own gets a list of the
	 * stored records of its class to choose from.
	 */
	private JDataEntryPanel<?> dataEntryPanel(JABSPresentationObjectGeneric<?> po, DTODialogInfo dialogInfo, String title) {
		PersistentObject record = po.getCurrentObject();
		// A record chooser only for a form that holds a record and has no key fields to look one
		// up with.
		JComboBox<PersistentObject> records = record == null || JDataEntryPanel.hasKeyFields(po) ? null : recordChooser();
		JComboBox<PersistentObject> parents = FORM_PARENTS.containsKey(po.getClass()) ? recordChooser() : null;
		// Forms without a record get no buttons. Others get their set in BUTTONS, by default add,
		// modify and delete.
		int buttons = record == null ? 0
				: BUTTONS.getOrDefault(po.getClass(), JDataEntryPanel.BUTTON_ADD | JDataEntryPanel.BUTTON_MODIFY | JDataEntryPanel.BUTTON_DELETE);
		JDataEntryPanel<?> panel = new JDataEntryPanel<>(dialogInfo, this, buttons) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return po;
			}

			@Override
			protected void jbInit() {
				super.jbInit();
				if (records != null) {
					JPanel chooser = new JPanel(new FlowLayout(FlowLayout.LEFT));
					if (parents != null) {
						chooser.add(parents);
					}
					chooser.add(records);
					presentationPanel.add(chooser, BorderLayout.NORTH);
				}
			}

			/** A look-up or processing screen (no record, or no buttons) without key fields of its own is used whole. */
			@Override
			public void enableKeyFields() {
				if (buttons == 0 && !JDataEntryPanel.hasKeyFields(po)) {
					enableAllFields();
				} else {
					super.enableKeyFields();
				}
			}

			@Override
			public void setMode(int mode) {
				super.setMode(mode);
				if (parents != null) {
					// The choosers can be used only in mode 3. Entering that mode lists the
					// records again and selects the form's current one.
					parents.setEnabled(mode == 3);
				}
				if (records != null) {
					records.setEnabled(mode == 3);
					if (mode == 3) {
						listRecords(records, record.getClass(), dialogInfo, po.getParentObject(), recordConditions(po));
						records.setSelectedItem(po.getCurrentObject());
					}
				}
			}
		};
		panel.setTitle(title);
		if (records != null) {
			listRecords(records, record.getClass(), dialogInfo, null, recordConditions(po));
			// Added after the first listing. Later listings clear the selection, which fires this
			// listener with null, and showRecord ignores null.
			records.addActionListener(e -> showRecord(panel, (PersistentObject) records.getSelectedItem()));
		}
		if (parents != null && records != null) {
			// the chosen parent's records are listed, and a new one is made under it
			parents.addActionListener(e -> {
				// The chosen parent is set, and the form's initial record is made current again
				// under it.
				po.setParentObject((PersistentObject) parents.getSelectedItem());
				((JABSPresentationObjectGeneric) po).setCurrentObject(record);
				panel.actionAfterLoad();
				listRecords(records, record.getClass(), dialogInfo, po.getParentObject(), recordConditions(po));
			});
			listRecords(parents, FORM_PARENTS.get(po.getClass()), dialogInfo, null, null);
			if (parents.getItemCount() > 0) {
				// Selecting the first parent fires the listener above, which lists that parent's
				// records.
				parents.setSelectedIndex(0);
			}
		}
		return panel;
	}

	/**
	 * Add and modify, without delete.
	 */
	private static final int ADD_MODIFY = JDataEntryPanel.BUTTON_ADD | JDataEntryPanel.BUTTON_MODIFY;

	/**
	 * Record forms that make, change or delete fewer records than others, with the buttons they have: forms that only show a stored
	 * record (their create and store do nothing or refuse), forms that only change one (their create does nothing, or the record is
	 * made elsewhere) and forms whose remove does nothing; look-up screens on a record (none: their fields look records up).
	 */
	private static final Map<Class<?>, Integer> BUTTONS = Map.ofEntries(Map.entry(JCustomerOrdersCountDateDetails.class, 0),
			Map.entry(JDeliveryToCustomer.class, 0), Map.entry(JContractPurchaseOrdersCustomer.class, 0),
			Map.entry(JAggLaundryProductSizes.class, JDataEntryPanel.BUTTON_MODIFY),
			Map.entry(JTreatmentScanDetails.class, 0), Map.entry(JSortTubReleased.class, 0), Map.entry(JApplyCash.class, JDataEntryPanel.BUTTON_MODIFY),
			Map.entry(JAdjustInvoiceHeader.class, JDataEntryPanel.BUTTON_MODIFY), Map.entry(JAcquisitionCode.class, ADD_MODIFY),
			Map.entry(JContactCategory.class, ADD_MODIFY), Map.entry(JDistributionPoint.class, ADD_MODIFY), Map.entry(JLabelLayout.class, ADD_MODIFY),
			Map.entry(JNationalAccount.class, ADD_MODIFY), Map.entry(JWasteSite.class, ADD_MODIFY), Map.entry(JWebUserMenu.class, ADD_MODIFY),
			Map.entry(JWorkOrderReferenceNumber.class, ADD_MODIFY));

	/** Record forms that read the parent of their record (getParentObject): the parent's class, its stored records chosen above the form. */
	private static final Map<Class<?>, Class<? extends PersistentObject>> FORM_PARENTS = Map.of(JDistributionPoint.class, Department.class);

	/** A list of records, each shown by its recordText. */
	private static JComboBox<PersistentObject> recordChooser() {
		JComboBox<PersistentObject> records = new JComboBox<>();
		records.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
				// Null, as with no selection, shows as empty.
				return super.getListCellRendererComponent(list, value == null ? "" : recordText(value), index, selected, focus);
			}
		});
		records.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return records;
	}

	/**
	 * Grids of the records of one parent record, which their callers hand them: the parent's class
	 * and how the grid takes it.
	 */
	private static final Map<Class<?>, Map.Entry<Class<? extends PersistentObject>, BiConsumer<JABSTablePanel, PersistentObject>>> GRID_PARENTS = Map.of(
			RentalQuantitiesTable.class, Map.entry(DistributionPoint.class, (grid, dp) -> ((RentalQuantitiesTable) grid).setDistributionPoint((DistributionPoint) dp)),
			ExchangeCartsTable.class, Map.entry(DistributionPoint.class, (grid, dp) -> ((ExchangeCartsTable) grid).setDistributionPoint((DistributionPoint) dp)),
			SupplierPerProductSizesTable.class, Map.entry(ProductSize.class, (grid, size) -> ((SupplierPerProductSizesTable) grid).setProductSize((ProductSize) size)));

	/** The stored parents listed above the grid: the chosen one is handed to the grid, which then lists its records. */
	private static void addParentChooser(JABSTablePanel grid, DTODialogInfo dialogInfo) {
		Map.Entry<Class<? extends PersistentObject>, BiConsumer<JABSTablePanel, PersistentObject>> parent = GRID_PARENTS.get(grid.getClass());
		JComboBox<PersistentObject> parents = recordChooser();
		// No parent is chosen at first, so the grid stays empty until the user picks one.
		listRecords(parents, parent.getKey(), dialogInfo, null, null);
		parents.addActionListener(e -> {
			parent.getValue().accept(grid, (PersistentObject) parents.getSelectedItem());
			grid.populate();
		});
		// The chooser joins the grid's north area. The grid must have a BorderLayout with a
		// JComponent in that area; otherwise the casts below fail.
		JPanel chooser = new JPanel(new FlowLayout(FlowLayout.LEFT));
		chooser.setAlignmentX(LEFT_ALIGNMENT);
		chooser.add(parents);
		((JComponent) ((BorderLayout) grid.getLayout()).getLayoutComponent(BorderLayout.NORTH)).add(chooser);
	}


	/** The conditions of the records that a form's chooser lists (null: all of its class): Apply cash applies payments (the credit side), not charges. */
	private static SelectionCriteria recordConditions(JABSPresentationObjectGeneric<?> po) {
		if (!(po instanceof JApplyCash)) {
			return null;
		}
		SelectionCriteria payments = new SelectionCriteria();
		// "C" selects the credit side.
		payments.addEqualCondition("debitCredit", "C");
		return payments;
	}

	/** The stored records of the class (those of the parent, if one is given; those that meet the conditions, if any), none chosen. */
	private static void listRecords(JComboBox<PersistentObject> records, Class<? extends PersistentObject> type, DTODialogInfo dialogInfo,
			PersistentObject parent, SelectionCriteria conditions) {
		try {
			// With a parent, its records are loaded by its ID and the conditions are not applied.
			// Null conditions list every record of the class.
			List<? extends PersistentObject> all = parent == null ? ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(conditions, type)
					: ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoadAll(parent.getID(), type);
			records.setModel(new DefaultComboBoxModel<>(all.toArray(new PersistentObject[0])));
			// No record is chosen after a new listing.
			records.setSelectedIndex(-1);
		} catch (Exception ex) {
			// On failure the previous list stays.
			ExceptionHandler.handle(ex);
		}
	}

	/** A record in the chooser: its code, number (also as ClassNumber), name and description, where it has them. */
	private static String recordText(Object record) {
		// a value that two of these attributes give (a number also kept as ClassNumber) is shown once
		Set<String> values = new LinkedHashSet<>();
		// For example, a Department gives "getDepartmentNumber".
		String classNumber = "get" + record.getClass().getSimpleName() + "Number";
		// what identifies a record to a user: its code or number, else its remit identification (payments) or invoice
		// number (charges), purchase order number, scan prefix (UHF tag filters), table name (audit trailing) or login name (web users),
		// then its name
		for (String getter : new String[] {"getCode", "getNumber", classNumber, "getRemitIdentification", "getInvoiceNumber", "getPurchaseOrderNumber",
				"getScanPrefixFilter", "getTablename", "getLoginName", "getName", "getDescription"}) {
			try {
				Object value = record.getClass().getMethod(getter).invoke(record);
				// a number 0 is none given
				if (value != null && !String.valueOf(value).isBlank() && !"0".equals(String.valueOf(value))) {
					// The LinkedHashSet keeps getter order and drops repeats: code "A1" and number
					// "A1" give "A1".
					values.add(String.valueOf(value));
				}
			} catch (ReflectiveOperationException ex) {
				// the record has no such attribute
			}
		}
		// A record with none of these attributes is shown by its toString.
		return values.isEmpty() ? record.toString() : String.join(" ", values);
	}

	/** Shows the chosen record, loaded by the form itself. */
	private static void showRecord(JDataEntryPanel<?> panel, PersistentObject chosen) {
		JABSPresentationObjectGeneric po = panel.getPresentationObject();
		// Only in mode 3, and only once the form agrees to leave its current record (actionClose
		// returns false to keep it).
		if (chosen == null || panel.getMode() != 3 || !panel.actionClose()) {
			return;
		}
		try {
			PersistentObject loaded = po.load(chosen.getID());
			// When the form's load finds nothing, the listed object is shown.
			po.setCurrentObject(loaded != null ? loaded : chosen);
			panel.actionAfterLoad();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, panel.getTitle());
		}
	}

	private int indexOfOpenDialog(String code) {
		for (int i = 0; i < tabPanes.getTabCount(); i++) {
			// Tabs opened without a menu item are never found.
			if (menuItems[i] != null && menuItems[i].getDialogs() != null && code.equals(menuItems[i].getDialogs().getCode())) {
				return i;
			}
		}
		return -1;
	}

	private String dialogCodeOfTab(int index) {
		// An index out of range, or a screen that is not a JComponent, has no code.
		if (index < 0 || index >= tabPanes.getTabCount() || !(tabPanes.getComponentAt(index) instanceof JComponent component)) {
			return null;
		}
		return (String) component.getClientProperty(DIALOG_CODE);
	}

	/** The screen of the selected tab. */
	private Component currentForm() {
		return tabPanes.getSelectedComponent();
	}

	private void actionTabChanged() {
		int index = tabPanes.getSelectedIndex();
		// No tab selected gives -1, and so no current form.
		ABSSettings.setCurrentOpenedForm(dialogCodeOfTab(index));
		if (statusBar != null) {
			statusBar.resetCounterLines();
		}
		Component form = currentForm();
		if (form instanceof EmbeddedPanelIC embedded) {
			embedded.displayCounter();
		} else if (form instanceof JABSTablePanel table) {
			table.displayCounter();
		}
		sideBar.markSelected(dialogCodeOfTab(index), true);
	}

	/** The printing engine's current form: the last dialog opened from the menus, else the selected tab. */
	public void setCurrentOpenForm() {
		// A dialog that was disposed no longer counts.
		ABSSettings.setCurrentOpenedForm(lastDialog != null && lastDialog.isDisplayable() ? lastDialogCode : dialogCodeOfTab(tabPanes.getSelectedIndex()));
	}

	/** Shows the side bar item of the last screen opened from the menus as selected or not. */
	public void markButtonSelected(boolean selected) {
		sideBar.markSelected(lastDialog != null ? lastDialogCode : dialogCodeOfTab(tabPanes.getSelectedIndex()), selected);
	}

	/** Closes the last dialog opened from the menus. */
	public void disposeLastDlg() {
		if (lastDialog != null) {
			externalDialogs.remove(lastDialog);
			lastDialog.dispose();
			lastDialog = null;
			lastDialogCode = null;
		}
	}

	// closing screens

	/**
	 * The main window keeps the screen's size: a form shown in a data entry dialog that packs "its frame" (the first
	 * commit's JWearerInventory.mapObjectToScreen) reaches the main window, the dialog being no frame.
	 */
	@Override
	public void pack() {
		// Once the window shows, pack is ignored, so a form's pack cannot resize it.
		if (!isShowing()) {
			super.pack();
		}
	}

	/** Ctrl+W and the exit buttons of screens: closes the selected tab. */
	public void actionCloseTab(ActionEvent e) {
		closeTab(tabPanes.getSelectedIndex());
	}

	/** Closes the screen of a tab; false when the screen refuses (unsaved changes kept). */
	private boolean closeTab(int index) {
		// An index out of range has nothing to close and counts as closed.
		if (index < 0 || index >= tabPanes.getTabCount()) {
			return true;
		}
		Component form = tabPanes.getComponentAt(index);
		if (form instanceof EmbeddedPanelIC embedded) {
			// Close, then destroy. Either one refusing keeps the tab.
			if (!embedded.actionClose() || !embedded.actionDestroy()) {
				return false;
			}
		} else if (form instanceof JABSTablePanel table && !table.actionClose()) {
			return false;
		}
		String code = dialogCodeOfTab(index);
		MenuItem menuItem = menuItems[index];
		tabPanes.removeTabAt(index);
		// Shifts the menu items left with the tabs: at index 1, slots 2 to 4 move to 1 to 3, and
		// the last slot is cleared.
		System.arraycopy(menuItems, index + 1, menuItems, index, MAX_TABS - index - 1);
		menuItems[MAX_TABS - 1] = null;
		// The read-only registration is removed when the tab's menu item is read-only.
		if (menuItem != null && menuItem.isReadOnly()) {
			ProxyAppServer.removeReadOnlyDialog(code);
		}
		sideBar.markSelected(code, false);
		// Closing the last tab leaves no current form and no counter.
		if (tabPanes.getTabCount() == 0) {
			ABSSettings.setCurrentOpenedForm(null);
			statusBar.resetCounterLines();
		}
		updateClientMemoryUsageInformation();
		return true;
	}

	private void closeOtherTabs(int keep) {
		Component kept = tabPanes.getComponentAt(keep);
		closeAllOtherForms = true;
		try {
			// Runs backwards, so a removal does not move the tabs still to be visited. The kept
			// screen is matched by component, because its index changes.
			for (int i = tabPanes.getTabCount() - 1; i >= 0; i--) {
				if (tabPanes.getComponentAt(i) != kept) {
					// A screen that refuses stays open; the others are still closed.
					closeTab(i);
				}
			}
		} finally {
			closeAllOtherForms = false;
		}
	}

	/**
	 * Closes every screen of the tabs and remembers them as the last used ones; false when a
	 * screen refuses to close.
	 */
	public boolean emptyRightPanel() {
		List<MenuItem> closed = new ArrayList<>();
		while (tabPanes.getTabCount() > 0) {
			// Read before closeTab shifts the array.
			MenuItem menuItem = menuItems[0];
			if (!closeTab(0)) {
				// Stops at the first refusal, and lastUsedMenuItems is then left as it was.
				return false;
			}
			if (menuItem != null) {
				closed.add(menuItem);
			}
		}
		// Emptying a panel that held no menu screens does not wipe the screens remembered earlier.
		if (!closed.isEmpty()) {
			lastUsedMenuItems = closed;
		}
		return true;
	}

	public void closeExternalDialogs() {
		// Iterates over a copy, because the windowClosed listener removes windows from the list.
		for (Window window : new ArrayList<>(externalDialogs)) {
			window.dispose();
		}
		externalDialogs.clear();
		lastDialog = null;
		lastDialogCode = null;
	}

	public void removeLastUsedDialogCodesAndMenuItems() {
		lastUsedMenuItems = new ArrayList<>();
	}

	/** Opens again the screens that were open when the right panel was last emptied. */
	public void openLastUsedDialogs() {
		// Called off the event thread, the screens are opened on it while the caller waits.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(this::openLastUsedDialogs);
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException ite) {
				ExceptionHandler.handle(ite.getCause());
			}
			return;
		}
		List<String> codes = new ArrayList<>();
		for (MenuItem menuItem : lastUsedMenuItems) {
			// Every remembered item opened its screen through menuItem_action, which needs its
			// dialog.
			codes.add(menuItem.getDialogs().getCode());
		}
		// Screens are reopened by code through the current menus. Codes that are no longer in them
		// are skipped.
		openDialogs(codes);
	}

	private void openDialogs(List<String> codes) {
		for (String code : codes) {
			MenuItem menuItem = findMenuItem(code);
			if (menuItem != null) {
				menuItem_action(menuItem);
			}
		}
	}

	/** The item of a dialog code in the user's menus, the current workspot's first. */
	private MenuItem findMenuItem(String code) {
		List<Menu> menus = new ArrayList<>();
		// The current workspot comes first, so its item wins over the same dialog in another menu.
		if (sideBar.workspot != null) {
			menus.add(sideBar.workspot);
		}
		if (menuBar.getMenus() != null) {
			menus.addAll(menuBar.getMenus());
		}
		for (Menu menu : menus) {
			for (MenuGroup group : menu.getMenuGroups()) {
				for (MenuItem item : group.getMenuItems()) {
					if (item.getDialogs() != null && code.equals(item.getDialogs().getCode())) {
						return item;
					}
				}
			}
		}
		return null;
	}

	private Path lastUsedDialogsFile() {
		return Path.of(folders.getUserConfigFolder(), LAST_USED_DIALOGS_FILE);
	}

	/** Keeps the dialog codes of the open tabs for the next start, when the workstation reopens them. */
	private void storeDialogsOfSession() {
		if (!isReopenDialogsAtStart()) {
			return;
		}
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < tabPanes.getTabCount(); i++) {
			codes.add(dialogCodeOfTab(i));
		}
		try {
			// The file is overwritten at every exit, one code per line.
			Files.write(lastUsedDialogsFile(), codes, StandardCharsets.UTF_8);
		} catch (IOException ex) {
			ExceptionHandler.handleWithLogOnly(ex, lastUsedDialogsFile().toString());
		}
	}

	/** Opens the screens of the last session when the workstation asks for it. */
	private void openDialogsOfLastSession() {
		// Nothing opens when the file is missing or unreadable.
		if (isReopenDialogsAtStart() && Files.isReadable(lastUsedDialogsFile())) {
			try {
				openDialogs(Files.readAllLines(lastUsedDialogsFile(), StandardCharsets.UTF_8));
			} catch (IOException ex) {
				ExceptionHandler.handleWithLogOnly(ex, lastUsedDialogsFile().toString());
			}
		}
	}

	private static boolean isReopenDialogsAtStart() {
		Workstation ws = ABSSettings.getWorkstationSettings();
		PreferenceReopenLastUsedEnum preference = ws == null ? null : ws.getPreferenceOpenLastUsed();
		return preference == PreferenceReopenLastUsedEnum.REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE
				|| preference == PreferenceReopenLastUsedEnum.REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE_OR_SWITCHING_BU;
	}

	// menu File

	/** Logs out and lets a user log in again; the main window is rebuilt for the new user. */
	public void fileLogin_action() {
		// A screen that refuses to close cancels the logout.
		if (!emptyRightPanel()) {
			return;
		}
		closeExternalDialogs();
		removeLastUsedDialogCodesAndMenuItems();
		ProxyAppServer.getInstance().logoutAndUpdateUserTimestamp();
		ProxyAppServer.removeAllReadOnlyDialogs();
		setVisible(false);
		// The window is hidden while JABSLogin runs, then rebuilt by initSession for the new user.
		new JABSLogin(this, null, false, false, portClient);
		initSession();
		setVisible(true);
	}

	/** Ends the client, after asking when the workstation wants it. */
	public void fileExit_action() {
		Workstation ws = ABSSettings.getWorkstationSettings();
		if (ws != null && ws.isConfirmClosingClient() && JOptionPane.showConfirmDialog(this, res.getString("msgConfirmExit"), getTitle(),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		// Stored before the tabs are closed, since emptyRightPanel removes them. It is stored even
		// when a screen then refuses and the exit is cancelled.
		storeDialogsOfSession();
		if (!emptyRightPanel()) {
			return;
		}
		closeExternalDialogs();
		memoryUsageTimer.stop();
		ProxyAppServer.shutdownWhenSystemUserAction();
		if (ExceptionHandlerBase.getErrorLog() != null) {
			ExceptionHandlerBase.getErrorLog().done();
		}
		dispose();
		System.exit(0);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The close box goes through the same checks as File exit. When those checks cancel, the
		// window stays open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			fileExit_action();
		} else {
			super.processWindowEvent(e);
		}
	}

	public void fileChangePassword_action() {
		JABSLogin.changePassword(this, ProxyAppServer.getInstance().getSysUserProfile().getName(), null);
	}

	/** After a change of language: the texts of the main window. */
	public void fileLanguage_action() {
		res = ABSResourceBundle.getBundle("MainFrame_Res");
		statusBar.reloadResourceFile();
		statusBar.refreshBUText();
		sideBar.refresh();
		refreshTitle();
		settingChanged(ABSSettingsEvent.LANGUAGE_CHANGED);
	}

	public void filePrint_action() {
		JABSTablePanel table = tableOfCurrentForm();
		if (table != null) {
			table.actionPrint();
		}
	}

	/** Writes the grid of the selected screen to a file of separated values. */
	public void fileExport_action() {
		JABSTablePanel tablePanel = tableOfCurrentForm();
		if (tablePanel == null || tablePanel.getTable() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgNothingToExport"), getTitle(), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		JFileChooser chooser = new JFileChooser(folders.getUserReportsFolder());
		chooser.setSelectedFile(new File(tablePanel.getFormName() + ".csv"));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		JTable table = tablePanel.getTable();
		// Written in UTF-8 with ";" between cells: a header row of column names, then the rows in
		// view order, with sorting and moved columns included.
		try (PrintWriter out = new PrintWriter(chooser.getSelectedFile(), StandardCharsets.UTF_8)) {
			List<String> cells = new ArrayList<>();
			for (int column = 0; column < table.getColumnCount(); column++) {
				cells.add(csvCell(table.getColumnName(column)));
			}
			out.println(String.join(";", cells));
			for (int row = 0; row < table.getRowCount(); row++) {
				cells.clear();
				for (int column = 0; column < table.getColumnCount(); column++) {
					cells.add(csvCell(table.getValueAt(row, column)));
				}
				out.println(String.join(";", cells));
			}
		} catch (IOException ex) {
			ExceptionHandler.handleWithDialog(ex, chooser.getSelectedFile().getPath());
		}
	}

	private static String csvCell(Object value) {
		String text = value == null ? "" : value.toString();
		// Quoted only when needed: a;b becomes "a;b", and say "hi" becomes "say ""hi""".
		return text.contains(";") || text.contains("\"") || text.contains("\n") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
	}

	/** The grid that print and export use: the screen itself or the grid it names. */
	private JABSTablePanel tableOfCurrentForm() {
		Component form = currentForm();
		if (form instanceof JABSTablePanel table) {
			return table;
		}
		return form instanceof EmbeddedPanelIC embedded ? embedded.getTableToExport() : null;
	}

	// menu View

	public void viewShowSidebar() {
		sideBar.setVisible(ABSSettings.isShowSidebar());
		// A divider at 0 hides the side bar. Otherwise it sits at the side bar's preferred width,
		// 230.
		splitPane.setDividerLocation(ABSSettings.isShowSidebar() ? sideBar.getPreferredSize().width : 0);
		splitPane.revalidate();
	}

	public void viewAnimatedSidebar() {
		sideBar.refresh();
	}

	public void viewShowAsGrid() {
		sideBar.refresh();
	}

	public void viewShowBigIcons() {
		sideBar.refresh();
	}

	public void viewShowSmallIcons1line() {
		sideBar.refresh();
	}

	public void viewShowToolbar() {
		settingChanged(ABSSettingsEvent.SHOW_TOOLBAR_TEXT);
	}

	public void viewShowFieldHelp() {
		for (int i = 0; i < tabPanes.getTabCount(); i++) {
			if (tabPanes.getComponentAt(i) instanceof IToolTipEnabledForm form) {
				JABSPresentationObject.setHelpFieldActivated(ABSSettings.isShowFieldHelp(), form);
			}
		}
		settingChanged(ABSSettingsEvent.SHOW_FIELD_HELP);
	}

	public void viewShowCounter() {
		statusBar.resetCounterLines();
		if (ABSSettings.isShowCounter()) {
			// The counter is shown again for the selected tab.
			actionTabChanged();
		}
	}

	public void viewShowMemoryUsage() {
		refreshMemoryUsageTimer();
	}

	public void viewSave() {
		menuBar.actionSaveViewSettings();
	}

	public void viewRefreshGrid() {
		JABSTablePanel table = tableOfCurrentForm();
		if (table != null) {
			table.actionRefreshGrid();
		}
	}

	public void viewUserInstruction() {
		menuBar.actionUserInstructions();
	}

	/** Tells every open screen that a setting changed. */
	private void settingChanged(int type) {
		ABSSettingsEvent event = new ABSSettingsEvent(this, type);
		for (int i = 0; i < tabPanes.getTabCount(); i++) {
			Component form = tabPanes.getComponentAt(i);
			if (form instanceof EmbeddedPanelIC embedded) {
				embedded.settingChanged(event);
			} else if (form instanceof JABSTablePanel table) {
				table.settingChanged(event);
			}
		}
	}

	/** Shows or hides the memory label of the status bar, refreshed every few seconds. */
	public void refreshMemoryUsageTimer() {
		if (statusBar == null) {
			return;
		}
		if (ABSSettings.isShowMemoryUsage()) {
			statusBar.addMemoryUsageLabel();
			memoryUsageTimer.start();
		} else {
			memoryUsageTimer.stop();
			statusBar.removeMemoryUsageLabel();
		}
	}

	public void updateClientMemoryUsageInformation() {
		if (statusBar != null) {
			statusBar.updateMemoryUsage();
		}
	}

	public void actionRefreshUserText(String fullName) {
		statusBar.refreshUserText(fullName);
		refreshTitle();
	}

	// business unit, workspot, plant department

	public void businessUnit_action() {
		statusBar.refreshBUText();
		refreshTitle();
		settingChanged(ABSSettingsEvent.BUSINESS_UNIT_CHANGED);
	}

	public void workspot_action(Menu menu) {
		ABSSettings.setCurrentWorkspot(this, menu);
		sideBar.setWorkspot(menu);
		statusBar.refreshBUText();
		settingChanged(ABSSettingsEvent.WORKSPOT_CHANGED);
	}

	public void actionPlantDepartment() {
		if (statusBar != null) {
			statusBar.refreshBUText();
		}
		settingChanged(ABSSettingsEvent.PLANT_DEPARTMENT_CHANGED);
	}

	// side bar

	public void refreshSideBarForNewLook() {
		sideBar.refresh();
	}

	public void actionGetFocusOnSearchSideField() {
		sideBar.txtSearch.requestFocusInWindow();
	}

	public void setSideBarWizardCurrentWorkflow(Workflow workflow) {
		this.sideBarWizardCurrentWorkflow = workflow;
	}

	/** Shows the steps of the current workflow in the side bar, or the workspot's items again. */
	public void showSideBarWizard(boolean show) {
		// The wizard shows only when a workflow has been set.
		sideBar.wizard = show && sideBarWizardCurrentWorkflow != null;
		if (!sideBar.wizard) {
			// Leaving the wizard enables the workflow toolbar again.
			menuBar.enableWorkflowToolbar(true);
		}
		sideBar.refresh();
	}

	private void runWorkflowStep(WorkflowStep step) {
		switch (step.getStepType()) {
			case WorkflowStep.TYPE_DIALOG -> openDialogOfMenus(step.getDialog().getDialog());
			case WorkflowStep.TYPE_REPORT -> openDialogOfMenus(step.getReport().getDialog());
			case WorkflowStep.TYPE_URL -> browse(step.getUrl().getUrl());
			case WorkflowStep.TYPE_TEXT -> {
				WorkflowStepText text = step.getText(ABSSettings.getCurrentLanguage());
				// A step without text in the current language shows an empty message.
				JOptionPane.showMessageDialog(this, text == null ? "" : text.getText(), sideBarWizardCurrentWorkflow.getDescription(),
						JOptionPane.INFORMATION_MESSAGE);
			}
			default -> logger.warn("Workflow step {} of unknown type {}", step.getID(), step.getStepType());
		}
	}

	private void openDialogOfMenus(Dialogs dialog) {
		MenuItem menuItem = findMenuItem(dialog.getCode());
		if (menuItem != null) {
			menuItem_action(menuItem);
		} else {
			// A dialog that is not in the user's menus opens without a menu item, so it is neither
			// read-only nor single task.
			openDialog(dialog.getCode(), false, null);
		}
	}

	// switchboard and module menus

	public void actionDashBoard() {
		openDialog(DialogEnum.DASHBOARD.getCode(), false, null);
	}

	public void actionExtendedWearerSearch() {
		openDialog("ExtendedWearerSearch", false, null);
	}

	public void actionClientDashBoard() {
		openDialog("ClientSwitchBoard", false, null);
	}

	public void actionDepartmentDashBoard() {
		openDialog("DepartmentSwitchBoard", false, null);
	}

	public void actionContactManager() {
		openDialog("ContactMonitorForm", false, null);
	}

	public void actionServiceRegistration() {
		openDialog("TSAppServiceChargeRegistrationDialog", false, null);
	}

	// menu Help

	/** File of a screen's field help texts (name=text), if the help folder has one. */
	public String getHelpContextFileForDialogs(String className) {
		File file = new File(helpFolder(), className + ".properties");
		// Null when the help folder has no such file.
		return file.isFile() ? file.getPath() : null;
	}

	/** Opens the help page of a screen, or the general help when it has none. */
	public void helpContextForDialogs(String className) {
		File page = new File(helpFolder(), className + ".html");
		if (page.isFile()) {
			browse(page.toURI().toString());
		} else {
			helpGeneral();
		}
	}

	/** Help for the screen of the selected tab. */
	public void helpContext() {
		Component form = currentForm();
		if (form == null) {
			helpGeneral();
		} else {
			// The page is named after the form class's simple name as getClassNoDollar gives it.
			helpContextForDialogs(JABSPresentationObject.getClassNoDollar(form.getClass()).getSimpleName());
		}
	}

	public void helpGeneral() {
		File page = new File(helpFolder(), "index.html");
		if (page.isFile()) {
			browse(page.toURI().toString());
		} else {
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgHelpNotFound"), page.getPath()), getTitle(),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public void helpABSHomePage() {
		browse(res.getString("urlHomePage"));
	}

	private static String helpFolder() {
		return folders.getConfigFolder(ABSFolders.folderHELP);
	}

	private void browse(String uri) {
		try {
			Desktop.getDesktop().browse(new URI(uri));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, MessageFormat.format(res.getString("msgCannotOpenPage"), uri));
		}
	}

	/** The client's environment: system, memory, server, user, workstation. */
	public void helpSystemInformation() {
		Runtime rt = Runtime.getRuntime();
		ProxyAppServer proxy = ProxyAppServer.getInstance();
		// 1048576 bytes make 1 MB. The used heap is shown against the maximum.
		String text = "OS: " + System.getProperty("os.name") + " " + System.getProperty("os.version")
				+ "\nJava: " + System.getProperty("java.vendor") + " " + System.getProperty("java.version")
				+ "\nMemory (MB): " + (rt.totalMemory() - rt.freeMemory()) / 1048576 + " / " + rt.maxMemory() / 1048576
				+ "\nServer: " + proxy.getServerName() + ":" + proxy.getPortNumber()
				+ "\nUser: " + proxy.getUserName()
				+ "\nStation: " + stationNumber
				+ "\nProperties: " + getPropertyFileName()
				+ "\nLog: " + folders.getUserLogFolder();
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		JOptionPane.showMessageDialog(this, new JScrollPane(area), res.getString("titleSystemInformation"), JOptionPane.INFORMATION_MESSAGE);
	}

	public void helpLicenseInfo() {
		JLicenseInfo dialog = new JLicenseInfo(null, this);
		dialog.setLocation(getCenterPoint(dialog, this));
		dialog.setVisible(true);
	}

	public void helpAboutABS() {
		Archipel_AboutBox dialog = new Archipel_AboutBox(this);
		dialog.setLocation(getCenterPoint(dialog, this));
		dialog.setVisible(true);
	}

	public void helpDiagnostics() {
		DiagnosticsDlg dialog = DiagnosticsDlg.getInstance(null, this);
		dialog.setLocation(getCenterPoint(dialog, this));
		dialog.setVisible(true);
	}

	/** Title of a tab: the screen's name and a button that closes it (right click: close the others). */
	private final class TabTitle extends JPanel {

		private static final long serialVersionUID = 1L;

		TabTitle(String title) {
			super(new FlowLayout(FlowLayout.LEFT, 4, 0));
			setOpaque(false);
			add(new JLabel(title));
			JButton btnClose = new JButton("x");
			btnClose.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			btnClose.setContentAreaFilled(false);
			btnClose.setToolTipText(res.getString("btnCloseTab"));
			// The tab's index is looked up at click time, as closing other tabs shifts it.
			btnClose.addActionListener(e -> closeTab(tabPanes.indexOfTabComponent(this)));
			add(btnClose);
			JPopupMenu popup = new JPopupMenu();
			JMenuItem closeOthers = new JMenuItem(res.getString("mnuCloseOtherTabs"));
			closeOthers.addActionListener(e -> closeOtherTabs(tabPanes.indexOfTabComponent(this)));
			popup.add(closeOthers);
			setComponentPopupMenu(popup);
			addMouseListener(new java.awt.event.MouseAdapter() {
				@Override
				public void mousePressed(java.awt.event.MouseEvent e) {
					// The title panel takes the mouse presses, so it selects its own tab.
					tabPanes.setSelectedIndex(tabPanes.indexOfTabComponent(TabTitle.this));
				}
			});
		}
	}

	/**
	 * The side bar: a search field and the items of the current workspot by menu group (in a
	 * grid or a list, big or small), or the steps of a workflow.
	 */
	private final class SideBar extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JTextField txtSearch = new JTextField();
		private final JPanel items = new JPanel();
		private final JLabel lblTitle = new JLabel();
		private transient Menu workspot;
		private boolean wizard;

		SideBar() {
			super(new BorderLayout());
			items.setLayout(new BoxLayout(items, BoxLayout.Y_AXIS));
			txtSearch.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					refresh();
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					refresh();
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					refresh();
				}
			});
			txtSearch.addActionListener(e -> openFirstItem());
			lblTitle.setFont(lblTitle.getFont().deriveFont(Font.BOLD));
			JPanel north = new JPanel(new BorderLayout(0, 2));
			north.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			north.add(lblTitle, BorderLayout.NORTH);
			north.add(txtSearch, BorderLayout.CENTER);
			add(north, BorderLayout.NORTH);
			JPanel top = new JPanel(new BorderLayout());
			top.add(items, BorderLayout.NORTH);
			add(new JScrollPane(top), BorderLayout.CENTER);
			// viewShowSidebar puts the divider at this width.
			setPreferredSize(new Dimension(230, 0));
		}

		void setWorkspot(Menu menu) {
			workspot = menu;
			refresh();
		}

		/** Builds the buttons again from the workspot (or workflow) and the view settings. */
		void refresh() {
			items.removeAll();
			if (wizard) {
				// wizard is true only when a workflow is set (showSideBarWizard).
				lblTitle.setText(sideBarWizardCurrentWorkflow.getDescription());
				JPanel steps = group();
				for (WorkflowStep step : sideBarWizardCurrentWorkflow.getWorkflowSteps()) {
					if (step.isActive() && matches(step.getDescription())) {
						steps.add(button(step.getDescription(), null, e -> runWorkflowStep(step)));
					}
				}
				// The close button is always shown, whatever the search filter.
				steps.add(button(res.getString("btnCloseWizard"), null, e -> showSideBarWizard(false)));
				items.add(steps);
			} else if (workspot != null) {
				lblTitle.setText(ABSSettings.getWorkspotDescription(null, workspot));
				for (MenuGroup menuGroup : workspot.getMenuGroups()) {
					JPanel buttons = group();
					for (MenuItem menuItem : menuGroup.getMenuItems()) {
						// Hidden items and items without a dialog get no button.
						if (menuItem.isVisible() && menuItem.getDialogs() != null && matches(menuItem.getDescription())) {
							buttons.add(button(menuItem.getDescription(), menuItem.getDialogs().getCode(), e -> menuItem_action(menuItem)));
						}
					}
					// Groups with no matching item are left out, label included.
					if (buttons.getComponentCount() > 0) {
						JLabel lblGroup = new JLabel(menuGroup.getDescription());
						lblGroup.setBorder(BorderFactory.createEmptyBorder(6, 4, 2, 4));
						items.add(lblGroup);
						items.add(buttons);
					}
				}
			}
			items.revalidate();
			items.repaint();
		}

		private JPanel group() {
			// Two columns in grid view, otherwise one.
			JPanel group = new JPanel(new GridLayout(0, ABSSettings.isShowAsGrid() ? 2 : 1, 2, 2));
			group.setAlignmentX(LEFT_ALIGNMENT);
			return group;
		}

		private boolean matches(String text) {
			String filter = txtSearch.getText().trim().toLowerCase();
			// A case-insensitive substring match. An empty filter matches all; a null text matches
			// only the empty filter.
			return filter.isEmpty() || (text != null && text.toLowerCase().contains(filter));
		}

		private AbstractButton button(String text, String code, java.awt.event.ActionListener action) {
			// Placeholder for an item without a description.
			JToggleButton button = new JToggleButton(text == null ? "????????" : text);
			// The name carries the dialog code that markSelected looks for. It is null for
			// workflow steps.
			button.setName(code);
			button.setHorizontalAlignment(ABSSettings.isShowBigIcons() ? AbstractButton.CENTER : AbstractButton.LEFT);
			button.setFont(button.getFont().deriveFont(ABSSettings.isShowBigIcons() ? 14f : 11f));
			// Starts selected when its dialog is open in a tab.
			button.setSelected(code != null && indexOfOpenDialog(code) >= 0);
			button.addActionListener(action);
			return button;
		}

		/** ENTER in the search field opens the first item that it finds. */
		private void openFirstItem() {
			for (Component group : items.getComponents()) {
				// items holds group labels and panels. The first panel's first button is the first
				// match; in the wizard, that is the first step or the close button.
				if (group instanceof JPanel panel && panel.getComponentCount() > 0 && panel.getComponent(0) instanceof AbstractButton button) {
					button.doClick();
					return;
				}
			}
		}

		void markSelected(String code, boolean selected) {
			for (Component group : items.getComponents()) {
				if (group instanceof JPanel panel) {
					for (Component c : panel.getComponents()) {
						// A null code selects nothing.
						if (c instanceof AbstractButton button && code != null && code.equals(button.getName())) {
							button.setSelected(selected);
						}
					}
				}
			}
		}
	}
}
