/*
 * Builds and maintains the application's main menu bar, whose contents depend on the logged-in
 * user, the licensed modules and the current business unit. Construction runs in a fixed order.
 * The File menu loads the user and the localized texts, the business unit menu picks and applies
 * the current unit, and the server's menu tree for the user group fills the Workspot and
 * Operations menus. Optional module menus, Preferences and Help are appended after that. Most menu
 * actions go to a PullDownMenuIC controller set after construction. Switching language, business
 * unit or dialog-code display rebuilds the menus through reloadMenu, and view preferences are kept
 * in a local serialized file and, for workstation options, on the server.
 */
package obvatia.swing;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.PreferenceReopenLastUsedEnum;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workflow;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.scan.CustomerProcessListDetail;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.JABSSearchMenuItem;
import obvatia.forms.MainFrame;
import obvatia.forms.applicationaccess.SwitchBUDialog;
import obvatia.forms.customer.ErpSettings;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.forms.scan.ReturnToStockSettings;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.LoggingHandler;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.JABSProgressBar;
import obvatia.util.LastUserProperties;
import obvatia.util.ProcessExecuter;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The most recently constructed instance is kept in a static field and handed out by getInstance,
 * so other screens reach the bar without holding a reference.
 */
public class JABSMenuBar extends JMenuBar {
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Holds all menu texts. It is fetched again after the default Locale changes (in initFileMenu
	 * and actionLanguageChanged), and refresh relabels the existing items from it.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("JABSMenuBar_Res");
	/**
	 * Receives most menu actions. It is null while jbInit runs, so the code reached from
	 * construction checks it before use, while the item listeners call it directly.
	 */
	PullDownMenuIC interfaceControler;
	//menu File
	JMenu menuFile;
	JMenu languageMenu;
	JMenuItem printItem;
	JMenuItem exportItem;
	JMenuItem changePasswordItem;
	JMenuItem loginItem;
	JMenuItem exitItem;
	// cascade menu Operations
	JMenu menuWorkspot;
	JMenu menuOperations;
	JMenu menuBU; //submeniu business unit
	JMenu menuContactManager;
	JMenu menuVariableServices;
	JMenu menuSwitchboard;
	JMenu menuPreferences;
	JMenu menuHelp;
	JMenu menuWorkflow;
	JMenuItem generalHelp;
	JMenuItem contextHelp;
	JMenuItem absHomePageHelp;
	JMenuItem systemInformationHelp;
	JMenuItem licenseInfoHelp;
	JMenuItem aboutABSHelp;
	JMenuItem diagnosticsHelp;

	//submeniu preferences
	JMenu menuSideBarMenu;
	JRadioButtonMenuItem showBigIcons;
	JRadioButtonMenuItem showSmallIcons1line;
	JRadioButtonMenuItem autoOpenSidebar;
	JRadioButtonMenuItem manualOpenSidebar;
	private JCheckBoxMenuItem showSideBar;
	private JCheckBoxMenuItem animatedSideBar;
	JCheckBoxMenuItem showAsGrid;
	JCheckBoxMenuItem showToolbar;
	JCheckBoxMenuItem showFieldHelp;
	JCheckBoxMenuItem showCounter;
	JCheckBoxMenuItem showNotificationsForNewContactsFollowUp;
	JCheckBoxMenuItem showMemoryUsage;
	JCheckBoxMenuItem enableLoggingForOctane;
	JCheckBoxMenuItem startAbssoluteMaximized;
	JMenu autoOpenLastUsedDialogUponStart;
	/**
	 * Button group of the reopen-option radio items, one item per PreferenceReopenLastUsedEnum
	 * value, built in initPreferencesMenu.
	 */
	ButtonGroup autoOpenLastUsedDialogUponStartOptions;
	JCheckBoxMenuItem confirmClosingAbssolute;
	JCheckBoxMenuItem autoCloseReportSelection;
	JCheckBoxMenuItem showDialogCode;
	// menu View
	JMenuItem viewRefreshGrid;
	JMenuItem viewSaveSettings;
	JMenuItem viewUserInstruction;
	/**
	 * Set once an error dialog about a missing workspot, group or item description has been shown.
	 * Further rebuilds then only label the item with question marks, until reloadMenu or
	 * actionShowDialogCode clear the flag.
	 */
	boolean shownNotFilledDescription;
	/**
	 * Last constructed instance, set at the end of the constructor and returned by getInstance.
	 */
	private static JABSMenuBar pullDownMenu;
	/**
	 * The workspot whose menu groups fill the Operations menu. It is chosen in initWorkspots and
	 * replaced by actionWorkspotChanged.
	 */
	private Menu defaultMenu;
	private List<Menu> menus;
	private List<MenuGroup> menugroups;
	/**
	 * After initMenuGroupsAndItems this holds the items of the last menu group processed, or an
	 * empty list when the workspot has no groups.
	 */
	private List<MenuItem> menuItemsList;
	/**
	 * Prefix put before the view-settings file name. With the default empty prefix the name is
	 * relative, so the file lives in the process working directory.
	 */
	private static String path = "";
	// the first BU of the user
	BusinessUnit firstBU;
	/**
	 * Profile of the logged-in user, loaded in initFileMenu. Nearly every later method reads its
	 * name or user group, so initFileMenu must run before them.
	 */
	SysUserProfile user;
	private boolean hasContactManager;
	/**
	 * Set by restoreViewSettings when the stored list has a Boolean dialog-code entry. jbInit then
	 * applies that entry by calling actionShowDialogCode once all menus exist.
	 */
	private boolean loadDialogCode;
	private boolean hasVariableServices;
	private boolean hasBatchJob;
	private boolean hasDashBoardModule;
	private boolean hasBkl;
	private boolean hasWorkflows;
	JMenu menuLinePD;
	/**
	 * The plant-department item currently in effect. A refused change uses it to put the radio
	 * selection back.
	 */
	JRadioButtonMenuItem selectedLineItem;
	JMenuItem searchSideField;
	/**
	 * Time in milliseconds at which actionMenuItemSearch last opened the search dialog.
	 */
	protected static long timeOpenedSearchDialog;

	/**
	 * The search dialog currently open, if any. Each new search disposes the previous one first.
	 */
	private JABSSearchMenuItem searchDlg;
	
	/**
	 * The search-dialog item built last by initMenuGroupsAndItems.
	 */
	private JMenuItem menuElem;

	/**
	 * ID of the business unit last applied, -1 before any. It is used to ignore a repeated
	 * selection of the same unit and to skip repeated server updates.
	 */
	private long lastBuID = -1;

	/**
	 * Any exception from jbInit is logged and not rethrown, and the instance is registered as the
	 * singleton in both cases.
	 */
	public JABSMenuBar() {
		try {
			jbInit();
		} catch (Exception e) {
			logger.error("", e);
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		pullDownMenu = this;
	}

	/**
	 * Throws NullPointerException when no JABSMenuBar has been constructed yet.
	 */
	public static JABSMenuBar getInstance() {
		if (pullDownMenu == null) {
			throw new NullPointerException("pullDownMenu not Created");
		} else {
			return pullDownMenu;
		}
	}

	/**
	 * Applies a business unit picked from the menu. Picking the unit already in effect does
	 * nothing. When the workstation asks to reopen the last used dialogs on a switch, the work
	 * runs on a background thread with a progress bar. Otherwise it runs on the calling thread and
	 * then rebuilds the business unit menu.
	 */
	public void actionBUSelected(BusinessUnit bu) {
		if (bu.getID() == lastBuID) {
			return;
		}

		if (ABSSettings.getWorkstationSettings().shouldOpenLastUsedDialogsWhenSwitchBU()) {
			// A fresh single-thread executor per switch. shutdown lets the one submitted task
			// finish and then releases the thread. Nothing waits for the result, so this method
			// returns while the switch is still in progress.
			ExecutorService service = Executors.newSingleThreadExecutor();
			try {
				service.submit(new ChangeBusinessUnitRunnable(bu));
			} finally {
				service.shutdown();
			}
		} else {
			actionBusinessUnitChanged(bu);
			// actionBusinessUnitChanged has just stored the new unit as the last used one, so the
			// rebuilt submenu is based on the new choice. Errors here are only logged.
			try {
				// reload menu
				refreshBusinessUnitMenu();
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, "");
			}
			// With the DO_NOT_REOPEN_DIALOGS preference, the record of last used dialogs is
			// cleared after the switch.
			if (ABSSettings.getWorkstationSettings().getPreferenceOpenLastUsed() == PreferenceReopenLastUsedEnum.DO_NOT_REOPEN_DIALOGS) {
				MainFrame.getInstance().removeLastUsedDialogCodesAndMenuItems();
			}
		}
	}

	/**
	 * Loads the user's business units, applies the last used one and rebuilds the BU submenu. It
	 * returns how many units the user has, which jbInit uses to decide whether the submenu appears
	 * on the bar at all.
	 */
	public int refreshBusinessUnitMenu() throws Exception {
		//get all business units for the current user
		List<BusinessUnit> businessUnits = null;

		// The ABSADM user gets every unit covered by the current license; every other user gets
		// only the units assigned to them.
		if (user.getName().equalsIgnoreCase("ABSADM")) {
			businessUnits = ProxyAppServer.getInstance().getPlantMgr(null)
					.getAllBusinessUnitsPerCurrentLicense();
		} else {
			businessUnits = ProxyAppServer.getInstance()
					.getPlantMgr(null).getBusinessUnitPerSystemUser();
		}

		ABSSettings.setAllBusinessUnits(businessUnits);
		// A user without any business unit cannot work. After the error message, naming the user
		// group, the session is logged out and the JVM exits.
		if (businessUnits.size() == 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgNoBUDefinedForUserGroup") + " "
							+ user.getUserGroup().getGroupName() + ".\n"
							+ res.getString("msgPleaseContact"), res
							.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			if (ProxyAppServer.getInstance() != null) {
				ProxyAppServer.getInstance().logout();
			}
			System.exit(0);
		}
		int indexCurrentBU = 0;

		//check that business unit savedin Properties is still present in the list of BU of the user
		BusinessUnit lastBU = new BusinessUnit(LastUserProperties
				.getLastUsedBU());
		// The last used unit is found through list equality with a BusinessUnit built from the
		// stored ID. A unit no longer in the user's list gives index -1 and falls back to the
		// first unit.
		indexCurrentBU = businessUnits.indexOf(lastBU);
		if (indexCurrentBU < 0) {
			indexCurrentBU = 0;
		}
		// Settings and the server proxy are updated only when the chosen unit differs from the one
		// last applied. For example, a second call with the same stored unit skips both updates
		// but still rebuilds the submenu.
		if (businessUnits.get(indexCurrentBU).getID() != lastBuID) {
			ABSSettings.setCurrentBusinessUnit(null,
					businessUnits.get(indexCurrentBU));
			ProxyAppServer.getInstance().setCurrentBusinessUnit(
					businessUnits.get(indexCurrentBU));
			lastBuID = businessUnits.get(indexCurrentBU).getID();
		}
		
		// ERP and return-to-stock settings are reloaded on every call, after the current unit has
		// been settled.
		ErpSettings.getInstance().reloadSettings();
		ReturnToStockSettings.getInstance().reload();

		firstBU = businessUnits.get(0);
		setABSMnemonic(menuBU, res.getString("Mnemonic_BU"));
		menuBU.setText(res.getString("menuBU_Text"));
		// add 5 business units to the menu
		ButtonGroup groupBU = new ButtonGroup();
		// The submenu is cleared and refilled: up to five previously used units, a separator and
		// the More item.
		menuBU.removeAll();
		// Slots 1 to 5 of the previously-used list are read. An ID of zero or less, or a unit no
		// longer in the user's list, is skipped, so the menu may show fewer than five units.
		for (int i = 1; i <= 5; i++) {
			BusinessUnit buSearch = new BusinessUnit(
					LastUserProperties.getPrevUsedBU(i));
			// only valid ids that are still in the user's list
			if (buSearch.getID() > 0
					&& businessUnits.indexOf(buSearch) >= 0) {
				BusinessUnit bu = businessUnits.get(businessUnits
						.indexOf(buSearch));

				JRadioButtonMenuItem item = createRadioButtonMenuItemForABusinessUnit(
						groupBU, bu);
				item.setSelected(i == indexCurrentBU);
			}
		}
		// When no previous unit qualifies, the first unit of the list gets the only radio item,
		// already selected.
		if (groupBU.getButtonCount() == 0) {
			//if no last 5 BU found

			JRadioButtonMenuItem item = createRadioButtonMenuItemForABusinessUnit(
					groupBU, firstBU);
			item.setSelected(true);
		}
		// a menu item for the table with other BU;
		JMenuItem item = new JMenuItem(res.getString("optMore"));
		// Alt+F3 opens the table of all units through showBuTable.
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, (InputEvent.ALT_DOWN_MASK)));
		menuBU.addSeparator();
		menuBU.add(item);
		item.addActionListener((java.awt.event.ActionEvent e) -> showBuTable());
		// The first entry of the submenu is marked selected at the end, after the per-slot
		// selection made in the loop.
		if (menuBU.getItem(0) != null) {
			menuBU.getItem(0).setSelected(true);
		}
		return businessUnits.size();
	}

	/**
	 * Creates a radio item labelled with the unit's description and adds it to both the submenu
	 * and the button group. A mouse click goes to actionBUSelected, and Enter, on key release,
	 * goes to actionEnterBU, which clicks the armed item.
	 */
	private JRadioButtonMenuItem createRadioButtonMenuItemForABusinessUnit(ButtonGroup groupBU, final BusinessUnit bu) {
		JRadioButtonMenuItem item;
		item = new JRadioButtonMenuItem();
		item.setText(bu.getDescription());
		menuBU.add(item);
		groupBU.add(item);
		item.addActionListener((java.awt.event.ActionEvent e) -> {actionBUSelected(bu);});
		item.addMenuKeyListener(new MenuKeyListener() {

			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
				if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
					actionEnterBU();
					e.consume();
				}
			}
		});
		return item;
	}
	
	/**
	 * Opens SwitchBUDialog modally. setVisible is deferred with invokeLater, so this method
	 * returns before the dialog is shown or closed.
	 */
	public void showBuTable() {
			JABSDialog questionDialog = new SwitchBUDialog(null);
			questionDialog.setModal(true);
			SwingUtilities.invokeLater(() -> {
				questionDialog.setVisible(true);
			});
	}

	/**
	 * Builds the whole bar. initFileMenu must come first, because it loads the user and the
	 * localized bundle that later steps read. refreshBusinessUnitMenu must precede the menu-tree
	 * request, because that request needs the plant of the current unit.
	 */
	public void jbInit() throws Exception {
		JABSMenuBar menu = this;

		initFileMenu(menu);

		//submeniu business unit
		menuBU = new JMenu();
		int buCount = refreshBusinessUnitMenu();

		// For the ABSADM group the menu tree is requested with the group ID -999 instead of the
		// group's own ID.
		long userGroupId = "ABSADM".equals(user.getUserGroup().getGroupName())? -999L :user.getUserGroup().getID();
		try {
			//menu contains the tree !
			menus = ProxyAppServer.getInstance().getApplicationAccessMgr(null).getMenuTreePerUserGroup(userGroupId,
					ABSSettings.getCurrentBusinessUnit().getPlant().getID());
		} catch (Exception e) {
			// Without a menu tree the client cannot continue: the error is shown, the session
			// logged out and the JVM exits.
			ExceptionHandler.handleWithDialog(e, res.getString("msgMenu_could_not_be"));
			if (ProxyAppServer.getInstance() != null) {
				ProxyAppServer.getInstance().logout();
			}
			System.exit(0);
		}
		// The tree just loaded is passed to storeCachedDialogs together with the group ID and
		// plant it was fetched for.
		ProxyAppServer.getInstance().storeCachedDialogs(userGroupId,
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), menus);
		// menu Operations	
		menuWorkspot = new JMenu();
		menuOperations = new JMenu();
		// initWorkspots sets defaultMenu, which initMenuGroupsAndItems then reads, so the two
		// calls must stay in this order.
		initWorkspots();
		initMenuGroupsAndItems(true);

		initPreferencesMenu(menu);
		initHelpMenu(menu);
		// Menus are appended left to right in this order. The Workspot menu appears only for more
		// than one workspot, and the BU menu only for more than one unit.
		add(menuFile);
		if (menus.size() > 1) {
			add(menuWorkspot);
		}
		add(menuOperations);
		if (buCount > 1) {
			add(menuBU);
		}
		// Each optional menu depends on a licensed module and, for some, on rights of the user
		// group. reloadMenu checks their presence again on every rebuild.
		hasBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);
		if (hasBatchJob) {
			initPlantDepartmentsMenu();
			if (menuLinePD != null) {
				add(menuLinePD);
			}
		}

		hasContactManager = ProxyAppServer.getInstance().hasModule(ABSModules.CONTACTMANAGER);
		if (isContactManagerActive()) {
			initContactManagerMenu(menu);
			add(menuContactManager);
		}

		hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
		if (isServiceChargesMenuVisible()) {
			initServiceChargesMenu(menu);
			add(menuVariableServices);
		}
		loadSwitchBoard();
		add(menuPreferences);

		hasWorkflows = ProxyAppServer.getInstance().hasModule(ABSModules.WORKFLOWS);
		if (hasWorkflows) {
			initWorkflowToolbar(ABSSettings.getCurrentBusinessUnit().getID());
			if (menuWorkflow != null) {
				add(menuWorkflow);
			}
		}

		add(menuHelp);
		// restoreViewSettings, run inside initPreferencesMenu, sets loadDialogCode when the stored
		// settings include the dialog-code flag. That flag can only be applied here, once the
		// Workspot and Operations menus exist.
		if (loadDialogCode) {
			actionShowDialogCode();
		}

	}

	/**
	 * Builds the Help menu. F1 opens general help and Ctrl+F1 context help. The general help item
	 * also takes Enter through actionEnterOnHelp, which runs the controller action of whichever
	 * help item is armed.
	 */
	private void initHelpMenu(JABSMenuBar menu) {
		menuHelp = new JMenu();
		setABSMnemonic(menuHelp, res.getString("Mnemonic_Help"));
		menuHelp.setText(res.getString("menuHelp_Text"));
		generalHelp = new JMenuItem();
		generalHelp.setText(res.getString("generalHelp_Text"));
		generalHelp.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_F1, 0));
		generalHelp.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.helpGeneral();});
		generalHelp.addMenuKeyListener(new MenuKeyListener() {

			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
					actionEnterOnHelp();
					e.consume();
				}
			}

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
			}
		});
		contextHelp = new JMenuItem();
		contextHelp.setText(res.getString("contextHelp_Text"));
		contextHelp.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_F1, InputEvent.CTRL_DOWN_MASK));
		contextHelp.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.helpContext();});
		absHomePageHelp = new JMenuItem();
		absHomePageHelp.setText(res.getString("absHomePageHelp_Text1"));
		absHomePageHelp.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.helpABSHomePage();});
		systemInformationHelp = new JMenuItem();
		systemInformationHelp.setText(res.getString("systemInformationHelp_Text"));
		systemInformationHelp.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.helpSystemInformation();});
		licenseInfoHelp = new JMenuItem();
		licenseInfoHelp.setText(res.getString("menuLicenseInformation"));
		licenseInfoHelp.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.helpLicenseInfo();});
		aboutABSHelp = new JMenuItem();
		aboutABSHelp.setText(res.getString("aboutABSHelp_Text"));
		aboutABSHelp.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.helpAboutABS();});
		diagnosticsHelp = new JMenuItem();
		diagnosticsHelp.setText(res.getString("diagnostics_Text"));
		diagnosticsHelp.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.helpDiagnostics();});
		menuHelp.add(generalHelp);
		menuHelp.add(contextHelp);
		menuHelp.add(absHomePageHelp);
		menuHelp.add(systemInformationHelp);
		menuHelp.add(licenseInfoHelp);
		menuHelp.add(aboutABSHelp);
		menuHelp.add(diagnosticsHelp);
	}
	
	/**
	 * Creates the Preferences menu and its sidebar submenu, then loads the saved view settings and
	 * the workstation settings into the new items before the save, refresh and instruction items
	 * are added. Most items that change a setting call actionViewSettingChanged, which copies
	 * every state into ABSSettings and enables the save item.
	 */
	private void initPreferencesMenu(JABSMenuBar menu) {
		menuPreferences = new JMenu();
		setABSMnemonic(menuPreferences, res.getString("Mnemonic_Preferences"));
		menuPreferences.setText(res.getString("menuPreferences_Text"));
		menuSideBarMenu = new JMenu();
		menuSideBarMenu.setText(res.getString("menuSideBarMenu_Text"));

		showSideBar = new JCheckBoxMenuItem();
		showSideBar.setText(res.getString("showSideBar_Text"));
		// Turning the sidebar off also clears and disables the animation option. Turning it back
		// on only re-enables that option and leaves it unchecked.
		showSideBar.addActionListener((java.awt.event.ActionEvent e) -> {    
			if (animatedSideBar != null) {
				if (showSideBar.isSelected()) {
					animatedSideBar.setEnabled(true);
				} else { 
					animatedSideBar.setSelected(false);
					animatedSideBar.setEnabled(false);
				}
			}
			actionViewSettingChanged();
			menu.interfaceControler.viewShowSidebar();
		});
		showSideBar.addMenuKeyListener(new MenuKeyListener() {

			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
				if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
					actionEnterOnView();
					e.consume();
				}
			}

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
			}
		});

		animatedSideBar = new JCheckBoxMenuItem();
		animatedSideBar.setText(res.getString("animatedSideBar_Text"));
		animatedSideBar.addActionListener((java.awt.event.ActionEvent e) -> {    
			actionViewSettingChanged();
			menu.interfaceControler.viewAnimatedSidebar();
		});
		animatedSideBar.addMenuKeyListener(new MenuKeyListener() {

			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
				if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
					actionEnterOnView();
					e.consume();
				}
			}

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
			}
		});

		showAsGrid = new JCheckBoxMenuItem();
		showAsGrid.setText(res.getString("showAsGrid_Text"));
		showAsGrid.addActionListener((java.awt.event.ActionEvent e) -> {
			actionViewSettingChanged();
			menu.interfaceControler.viewShowAsGrid();
		});
		
		enableLoggingForOctane = new JCheckBoxMenuItem();
		enableLoggingForOctane.setText(res.getString("enableLoggingForOctane_Text"));
		// This option takes effect at once and is stored through MainFrame, not through the save
		// item.
		enableLoggingForOctane.addActionListener((ActionEvent e) -> {
			LoggingHandler.configureOctaneSDKLoggerLevel(enableLoggingForOctane.isSelected());
			MainFrame.storeOctaneSDKLoggerSettings(enableLoggingForOctane.isSelected());
		});

		showDialogCode = new JCheckBoxMenuItem();
		showDialogCode.setText(res.getString("ShowFactoryDescription_Text"));
		// Toggling dialog-code display rebuilds the Operations menu immediately and enables
		// saving, without going through actionViewSettingChanged.
		showDialogCode.addActionListener((java.awt.event.ActionEvent e) -> {
			actionShowDialogCode();
			viewSaveSettings.setEnabled(true);
		});

		showToolbar = new JCheckBoxMenuItem();
		showToolbar.setText(res.getString("showToolbar_Text"));
		showToolbar.addActionListener((java.awt.event.ActionEvent e) -> {
			actionViewSettingChanged();
			menu.interfaceControler.viewShowToolbar();
		});
		
		showFieldHelp = new JCheckBoxMenuItem();
		showFieldHelp.setText(res.getString("showFieldHelp_Text"));
		showFieldHelp.addActionListener((java.awt.event.ActionEvent e) -> {
			actionViewSettingChanged();
			menu.interfaceControler.viewShowFieldHelp();
		});

		showCounter = new JCheckBoxMenuItem();
		showCounter.setText(res.getString("showCounter_Text"));
		showCounter.addActionListener((java.awt.event.ActionEvent e) -> {
			actionViewSettingChanged();
			menu.interfaceControler.viewShowCounter();
		});
		
		showNotificationsForNewContactsFollowUp = new JCheckBoxMenuItem();
		showNotificationsForNewContactsFollowUp.setText(res.getString("showNotificationsForNewContactsFollowUp"));
		showNotificationsForNewContactsFollowUp.addActionListener((java.awt.event.ActionEvent e) -> {
			actionViewSettingChanged();
		});

		showMemoryUsage = new JCheckBoxMenuItem();
		showMemoryUsage.setText(res.getString("showMemoryUsage_Text"));
		showMemoryUsage.addActionListener((java.awt.event.ActionEvent e) -> {
			actionViewSettingChanged();
			menu.interfaceControler.viewShowMemoryUsage();
		});
		
		// Shared listener for the options kept in the server-side workstation settings: start
		// maximized, the reopen options and confirm closing.
		final ActionListener actionListenerWorkstationSettingsChanged = (java.awt.event.ActionEvent e) -> { actionViewSettingChanged(); };
		
		startAbssoluteMaximized = new JCheckBoxMenuItem();
		startAbssoluteMaximized.setText(res.getString("startAbssoluteMaximized"));
		startAbssoluteMaximized.addActionListener(actionListenerWorkstationSettingsChanged);

		autoOpenLastUsedDialogUponStart = new JMenu();
		autoOpenLastUsedDialogUponStart.setText(res.getString("autoOpenLastUsedDialogUponStart"));
		autoOpenLastUsedDialogUponStartOptions = new ButtonGroup();
		
		// One radio item per PreferenceReopenLastUsedEnum value, labelled with its option text.
		// That text is the only link back to the enum value in mapWorkstationSettingsOnMenu and
		// mapMenuOnWorkstationSettings.
		Stream.of(PreferenceReopenLastUsedEnum.values()).collect(Collectors.toList())
			.forEach(p -> {
				JRadioButtonMenuItem it = new JRadioButtonMenuItem();
				it.setText(p.getOption());
				it.addActionListener(actionListenerWorkstationSettingsChanged);
				it.addMenuKeyListener(new MenuKeyListener() {

					@Override
					public void menuKeyTyped(MenuKeyEvent e) {
					}

					@Override
					public void menuKeyPressed(MenuKeyEvent e) {
						if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
							actionEnterOnView();
							e.consume();
						}
					}

					@Override
					public void menuKeyReleased(MenuKeyEvent e) {
					}
				});
				autoOpenLastUsedDialogUponStartOptions.add(it);
				autoOpenLastUsedDialogUponStart.add(it);
			});
		
		confirmClosingAbssolute = new JCheckBoxMenuItem();
		confirmClosingAbssolute.setText(res.getString("confirmClosingAbssolute"));
		confirmClosingAbssolute.addActionListener(actionListenerWorkstationSettingsChanged);
		
		autoCloseReportSelection = new JCheckBoxMenuItem();
		autoCloseReportSelection.setText(res.getString("autoCloseReportSelection"));
		autoCloseReportSelection.addActionListener((java.awt.event.ActionEvent e) -> {
			actionViewSettingChanged();
		});
		
		menuSideBarMenu.add(showSideBar);
		showBigIcons = new JRadioButtonMenuItem();
		showBigIcons.setText(res.getString("showBigIcons_Text"));
		showBigIcons.addActionListener((java.awt.event.ActionEvent e) -> {actionViewSettingChanged(); menu.interfaceControler.viewShowBigIcons();});
		showSmallIcons1line = new JRadioButtonMenuItem();
		showSmallIcons1line.setText(res.getString("showSmallIcons1line_Text"));
		showSmallIcons1line.addActionListener((java.awt.event.ActionEvent e) -> {actionViewSettingChanged();menu.interfaceControler.viewShowSmallIcons1line();});
		// The two icon modes exclude each other through this button group, and the two sidebar
		// opening modes do the same through the group below.
		ButtonGroup groupIcons = new ButtonGroup();
		groupIcons.add(showBigIcons);
		groupIcons.add(showSmallIcons1line);
		autoOpenSidebar = new JRadioButtonMenuItem();
		autoOpenSidebar.setText(res.getString("autoOpenSidebar_Text"));
		autoOpenSidebar.addActionListener((java.awt.event.ActionEvent e) -> {actionViewSettingChanged();});
		manualOpenSidebar = new JRadioButtonMenuItem();
		manualOpenSidebar.setText(res.getString("manualOpenSidebar_Text"));
		manualOpenSidebar.addActionListener((java.awt.event.ActionEvent e) -> {actionViewSettingChanged();});
		ButtonGroup groupOpenSidebar = new ButtonGroup();
		groupOpenSidebar.add(autoOpenSidebar);
		groupOpenSidebar.add(manualOpenSidebar);

		menuSideBarMenu.add(showDialogCode);
		// restoreViewSettings needs every checkbox and radio item above to exist, and
		// mapWorkstationSettingsOnMenu needs the reopen-option group, so both run only after
		// everything is created.
		restoreViewSettings();
		mapWorkstationSettingsOnMenu();
		viewSaveSettings = new JMenuItem();
		viewSaveSettings.setText(res.getString("viewSaveSettings_Text"));
		// The save item starts disabled. Any setting change enables it, and actionSaveViewSettings
		// disables it again.
		viewSaveSettings.setEnabled(false);
		viewSaveSettings
		.addActionListener((java.awt.event.ActionEvent e) -> {
			menu.interfaceControler.viewSave();
		});

		viewRefreshGrid = new JMenuItem();
		viewRefreshGrid.setText(res.getString("menuRefreshGrid")
				+ " F5");
		// The label carries the F5 hint text; the item itself has no accelerator.
		viewRefreshGrid.setEnabled(true);
		viewRefreshGrid
		.addActionListener((java.awt.event.ActionEvent e) -> {
			menu.interfaceControler.viewRefreshGrid();
		});

		viewUserInstruction = new JMenuItem();
		viewUserInstruction.setText(res.getString("viewUserInstruction_Text"));
		// User instructions (Ctrl+I) start disabled and are switched through
		// enableUserInstruction.
		viewUserInstruction.setEnabled(false);
		viewUserInstruction.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK));
		viewUserInstruction
		.addActionListener((java.awt.event.ActionEvent e) -> {
			menu.interfaceControler.viewUserInstruction();
		});

		menuPreferences.add(menuSideBarMenu);
		menuPreferences.add(showAsGrid);
		menuPreferences.add(showToolbar);
		menuPreferences.add(showFieldHelp);
		menuPreferences.add(showCounter);
		menuPreferences.add(showNotificationsForNewContactsFollowUp);
		menuPreferences.add(showMemoryUsage);
		menuPreferences.add(enableLoggingForOctane);
		menuPreferences.addSeparator();
		menuPreferences.add(startAbssoluteMaximized);
		menuPreferences.add(autoOpenLastUsedDialogUponStart);
		menuPreferences.add(confirmClosingAbssolute);
		menuPreferences.add(autoCloseReportSelection);
		menuPreferences.addSeparator();
		menuPreferences.add(viewRefreshGrid);
		menuPreferences.addSeparator();
		menuPreferences.add(viewSaveSettings);
		menuPreferences.addSeparator();
		menuPreferences.add(viewUserInstruction);
	}

	/**
	 * Loads the user profile and language, sets the JVM default locale to the user's language and
	 * fetches the bundle again, so the rest of the bar is labelled in that language. Then it
	 * builds the File menu.
	 */
	private void initFileMenu(JABSMenuBar menu) throws ServerArchipelException{
		menuFile = new JMenu();
		languageMenu = new JMenu();
		// Every later step of construction depends on user being set here.
		user = ProxyAppServer.getInstance().getSysUserProfile();
		//get all configured language for the current user
		ABSSettings.setAllConfiguredLanguagesForMenu();
		ABSSettings.setCurrentLanguageForMenu(null, user.getLanguage());
		//initialize  and set the language for this user
		Locale.setDefault(user.getLanguage().getLocale());
		//choose the right resource file, based on the language, on which the menu is filled
		res = ABSResourceBundle.getBundle("JABSMenuBar_Res");
		// menuFile
		setABSMnemonic(menuFile, res.getString("Mnemonic_File"));
		menuFile.setText(res.getString("menuFile_Text"));
		//submeniu Language
		languageMenu.setText(res.getString("languageMenu_Text"));
		setABSMnemonic(languageMenu, res.getString("Mnemonic_Language"));
		populateLanguageMenu(ABSSettings.getAllConfiguredLanguagesForSysUser());

		printItem = new JMenuItem();
		printItem.setText(res.getString("printItem_Text"));
		setABSMnemonic(printItem, res.getString("Mnemonic_Print"));
		printItem
				.addActionListener((java.awt.event.ActionEvent e) -> {
					menu.interfaceControler.filePrint_action();
				});

		exportItem = new JMenuItem();
		exportItem.setText(res.getString("exportItem_Text"));
		setABSMnemonic(exportItem, res.getString("Mnemonic_Export"));
		// The Ctrl+E export shortcut is bound only when the user group may export. The print,
		// export and change-password entries are added further down under the matching conditions.
		if (!user.getUserGroup().isDisableExportTable()) {
		exportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, (InputEvent.CTRL_DOWN_MASK)));
		}
		exportItem
				.addActionListener((java.awt.event.ActionEvent e) -> {
					menu.interfaceControler.fileExport_action();
				});
		exportItem.addMenuKeyListener(new MenuKeyListener() {

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
				if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
					actionEnterOnFile();
					e.consume();
				}
			}
			
			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

		});

		changePasswordItem = new JMenuItem();
		changePasswordItem.setText(res.getString("changePasswordItem_Text"));
		setABSMnemonic(changePasswordItem, res.getString("Mnemonic_ChangePassword"));
		changePasswordItem
				.addActionListener((java.awt.event.ActionEvent e) -> {
					menu.interfaceControler.fileChangePassword_action();
				});

		loginItem = new JMenuItem();
		loginItem.setText(res.getString("loginItem_Text"));
		setABSMnemonic(loginItem, res.getString("Mnemonic_Login"));
		loginItem
				.addActionListener((java.awt.event.ActionEvent e) -> {
					// Before logging in again, the user is warned about running print jobs. One
					// job gives the singular message, and more give a count: 3 jobs gives the
					// msgThereAre text, then 3, then the jobs-in-progress text. Any answer but Yes
					// cancels; otherwise external processes are closed before login.
					int nr = 0;
					if ((nr = PrintingEngineManager.getInstance().getBatchedInProgress()) > 0) {
						String message = "";
						if (nr == 1) {
							message = res.getString("msgThereIsAPrintingJobInProgress")
								+ "\n" + res.getString("msgAre_you_sure_to_close");
						} else {
							message = res.getString("msgThereAre")
								+ " " + nr
								+ " " + res.getString("msgPrintingJobsInProgress")
								+ "\n" + res.getString("msgAre_you_sure_to_close");
						}
						int r = JOptionPane.showConfirmDialog(null,
								message,
								res.getString("msgQuestion"),
								JOptionPane.YES_NO_OPTION);
						if (r != JOptionPane.YES_OPTION) {
							return;
						}
					}
					ProcessExecuter.getInstance().closeAllProcesses();
					menu.interfaceControler.fileLogin_action();
				});

		exitItem = new JMenuItem();
		setABSMnemonic(exitItem, res.getString("Mnemonic_Exit"));
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_DOWN_MASK));
		exitItem.setText(res.getString("exitItem_Text"));
		exitItem
				.addActionListener((java.awt.event.ActionEvent e) -> {
					// Same print-job check as for login. After confirmation, external processes
					// are closed and the controller exits the application.
					int nr = 0;
					if ((nr = PrintingEngineManager.getInstance().getBatchedInProgress()) > 0) {
						String message = "";
						if (nr == 1) {
							message = res.getString("msgThereIsAPrintingJobInProgress")
								+ "\n" + res.getString("msgAre_you_sure_to_close");
						} else {
							message = res.getString("msgThereAre")
								+ " " + nr
								+ " " + res.getString("msgPrintingJobsInProgress")
								+ "\n" + res.getString("msgAre_you_sure_to_close");
						}
						int r = JOptionPane.showConfirmDialog(null,
								message,
								res.getString("msgQuestion"),
								JOptionPane.YES_NO_OPTION);
						if (r != JOptionPane.YES_OPTION) {
							return;
						}
					}
					ProcessExecuter.getInstance().closeAllProcesses();
					menu.interfaceControler.fileExit_action();
				});

		menuFile.add(languageMenu);
		if (!user.getUserGroup().isDisablePrintTable()) {
			menuFile.add(printItem);
		}
		if (!user.getUserGroup().isDisableExportTable()) {
			menuFile.add(exportItem);
		}
		// The server decides, by user name, whether the password may be changed.
		if (ProxyAppServer.getInstance().getApplicationAccessMgr(null).isUserAllowedToChangePassword(user.getName())) {
			menuFile.add(changePasswordItem);
		}
		menuFile.add(loginItem);
		menuFile.add(exitItem);
	}

	/**
	 * Service-charges menu with one item. Click and Enter both call actionServiceRegistration
	 * directly. The mnemonic is fixed to S and not taken from the bundle.
	 */
	private void initServiceChargesMenu(JABSMenuBar menu) {
		menuVariableServices = new JMenu();
		menuVariableServices.setText(res.getString("menuServiceCharges"));
		setABSMnemonic(menuVariableServices, "S");

		JMenuItem item = new JMenuItem();
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.setText(res.getString("menuServiceCharges"));
		item.addActionListener((java.awt.event.ActionEvent e) -> {menu.interfaceControler.actionServiceRegistration();});
		item.addMenuKeyListener(new MenuKeyListener() {
			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
				if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
					menu.interfaceControler.actionServiceRegistration();
					e.consume();
				}
			}

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
			}
		});
		menuVariableServices.add(item);
	}

	/**
	 * Contact-manager menu with one item and a phone icon. Click and Enter both open the contact
	 * manager through the controller, and the mnemonic is fixed to C.
	 */
	private void initContactManagerMenu(JABSMenuBar menu) {
		menuContactManager = new JMenu();
		menuContactManager.setText(res.getString("ContactManager"));
		setABSMnemonic(menuContactManager, "C");

		JMenuItem item = new JMenuItem();
		item.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/phone.gif"));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.setText(res.getString("lblContactManager"));
		item.addActionListener((java.awt.event.ActionEvent e) -> {
			menu.interfaceControler.actionContactManager();
		});
		item.addMenuKeyListener(new MenuKeyListener() {

			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
				if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
					menu.interfaceControler.actionContactManager();
					e.consume();
				}
			}

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
			}
		});
		menuContactManager.add(item);
	}

	/**
	 * Shown only when the VARIABLESERVICES module is licensed and the user group has service
	 * charges.
	 */
	private boolean isServiceChargesMenuVisible() {
		return hasVariableServices && user.getUserGroup().hasServiceCharges();
	}

	/**
	 * Adds one radio item per configured language and selects the one whose ID equals the user's
	 * language. The items share no button group, so actionLanguageChanged deselects the others
	 * itself.
	 */
	private void populateLanguageMenu(List<Language> languages) {
		Language userLanguage = user.getLanguage();
		long languageID = userLanguage.getID();
		int nr = languages.size();
		for (int i = 0; i < nr; i++) {
			final Language lan = languages.get(i);
			final JRadioButtonMenuItem item = new JRadioButtonMenuItem();
			item.setText(lan.getDescription());
			//default language is the actual locale language
			item.setSelected(lan.getID() == languageID);
			item
					.addActionListener((java.awt.event.ActionEvent e) -> {
						actionLanguageChanged(lan);
					});
			item.addMenuKeyListener(new MenuKeyListener() {

				@Override
				public void menuKeyReleased(MenuKeyEvent e) {
				}

				@Override
				public void menuKeyPressed(MenuKeyEvent e) {
					if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
						actionEnterLanguage();
						e.consume();
					}
				}

				@Override
				public void menuKeyTyped(MenuKeyEvent e) {
				}
			});
			languageMenu.add(item);
		}
	}

	/**
	 * @param ic
	 *            interfaceControler
	 */
	public void setInterfaceControler(PullDownMenuIC ic) {
		interfaceControler = ic;
	}

	/**
	 * retrieves the last used view settings The settings are on numeric order:
	 * [0] showSidebar [1] ShowBigIcons [2] showAsGrid [3] showToolbarText [4]
	 * showFieldHelp [5] showCounter [6] showSmallIcons1line
	 */
	protected void restoreViewSettings() {
		// Reads a serialized list of Booleans from path plus PullDownMenu_ViewSettings and applies
		// each entry to both its menu item and ABSSettings. A missing file installs defaults and
		// returns. A file that cannot be opened as an object stream, or whose object cannot be
		// read, returns with the items untouched. Lists written by older versions of the layout
		// are shorter, so later indexes are guarded by size checks. The layout matches
		// storeViewSettings.
		boolean settings = true;
		ArrayList<Boolean> settingsList = new ArrayList<Boolean>();

		// open up the provided collection
		FileInputStream f;
		try {
			// Missing file, for example on first start: sidebar shown and animated, big icons,
			// manual opening, no grid, and toolbar text, field help, counter and contact
			// notifications on. Dialog code and memory usage are off. resetOldSettingsForNewLook
			// is not reached on this path.
			f = new FileInputStream(path
					+ "PullDownMenu_ViewSettings");
		} catch (FileNotFoundException ex) {
			// set defaults
			showSideBar.setSelected(true);
			ABSSettings.setShowSidebar(true);
			if (animatedSideBar != null) {
				animatedSideBar.setSelected(true);
			}
			ABSSettings.setAnimatedSideBar(true);
			showBigIcons.setSelected(true);
			ABSSettings.setShowBigIcons(true);
			manualOpenSidebar.setSelected(true);
			ABSSettings.setAutoOpenSidebar(false);
			showAsGrid.setSelected(false);
			ABSSettings.setShowAsGrid(false);
			showToolbar.setSelected(true);
			ABSSettings.setShowToolbarText(true);
			showFieldHelp.setSelected(true);			
			ABSSettings.setShowFieldHelp(true);
			showCounter.setSelected(true);
			ABSSettings.setShowCounter(true);
			showNotificationsForNewContactsFollowUp.setSelected(true);
			ABSSettings.setShowNotificationForNewContactsFollowUp(true);
			ABSSettings.setShowDialogCode(false);
			showMemoryUsage.setSelected(false);
			updateMemoryUsage(false);
			return;
		}
		ObjectInputStream s;
		try {
			s = new ObjectInputStream(f);
		} catch (Exception ex) {
			try {
				f.close();
			} catch (Exception e) {
			}
			return;
		}
		try {
			settingsList = (ArrayList) s.readObject();
		} catch (Exception e) {
			// Any failure in readObject clears settings, so the method returns right after both
			// streams are closed.
			settings = false;
		} finally {
			try {
				s.close();
			} catch (Exception e) {
			}
			try {
				f.close();
			} catch (Exception e) {
			}
		}
		if (!settings) {
			return;
		}

		// set mode to the last used one
		if (settingsList.get(0)) {
			showSideBar.setSelected(true);
			ABSSettings.setShowSidebar(true);
			if (animatedSideBar != null) {
				// Entry 10 exists only in lists of eleven or more entries. Shorter lists turn the
				// animation on.
				if (settingsList.size() > 10) {
					if (settingsList.get(10)) {
						animatedSideBar.setSelected(true);
						ABSSettings.setAnimatedSideBar(true);
					} else {
						animatedSideBar.setSelected(false);
						ABSSettings.setAnimatedSideBar(false);
					}
				} else {
					animatedSideBar.setSelected(true);
					ABSSettings.setAnimatedSideBar(true);
				}
			} else {
				ABSSettings.setAnimatedSideBar(true);
			}
			showBigIcons.setEnabled(true);
			showSmallIcons1line.setEnabled(true);
			autoOpenSidebar.setEnabled(true);
			manualOpenSidebar.setEnabled(true);
		} else {
			// With the sidebar hidden, its animation is forced off and the icon and opening
			// choices are disabled.
			showSideBar.setSelected(false);
			ABSSettings.setShowSidebar(false);
			if (animatedSideBar != null) {
				animatedSideBar.setSelected(false);
				ABSSettings.setAnimatedSideBar(false);
			}
			showBigIcons.setEnabled(false);
			showSmallIcons1line.setEnabled(false);
			autoOpenSidebar.setEnabled(false);
			manualOpenSidebar.setEnabled(false);
		}
		if (settingsList.get(1)) {
			showBigIcons.setSelected(true);
			ABSSettings.setShowBigIcons(true);
		} else {
			showBigIcons.setSelected(false);
			ABSSettings.setShowBigIcons(false);
		}
		if (settingsList.get(2)) {
			showAsGrid.setSelected(true);
			ABSSettings.setShowAsGrid(true);
		} else {
			showAsGrid.setSelected(false);
			ABSSettings.setShowAsGrid(false);
		}
		if (settingsList.get(3)) {
			showToolbar.setSelected(true);
			ABSSettings.setShowToolbarText(true);
		} else {
			showToolbar.setSelected(false);
			ABSSettings.setShowToolbarText(false);
		}
		if (settingsList.get(4)) {
			showFieldHelp.setSelected(true);
			ABSSettings.setShowFieldHelp(true);
		} else {
			showFieldHelp.setSelected(false);
			ABSSettings.setShowFieldHelp(false);
		}
		
		// A list of fewer than six entries ends here with the counter on. The later entries,
		// Octane logging and resetOldSettingsForNewLook are then not applied.
		if (settingsList.size() < 6) {
			showCounter.setSelected(true);
			ABSSettings.setShowCounter(true);
			return;
		}
		if (settingsList.get(5)) {
			showCounter.setSelected(true);
			ABSSettings.setShowCounter(true);
		} else {
			showCounter.setSelected(false);
			ABSSettings.setShowCounter(false);
		}
		if (settingsList.size() < 7) {
			if (showBigIcons.isSelected()) {
				settingsList.add(Boolean.valueOf(false));
				settingsList.add(Boolean.valueOf(false));
			} else {
				settingsList.add(Boolean.valueOf(false));
				settingsList.add(Boolean.valueOf(true));
			}
			return;
		}
		// Entry 6 is reached only when the list has at least seven entries.
		if (settingsList.get(6)) {
			showSmallIcons1line.setSelected(true);
			ABSSettings.setShowSmallIcons1line(true);
		} else {
			showSmallIcons1line.setSelected(false);
			ABSSettings.setShowSmallIcons1line(false);
		}
		// Entry 7 is read only once the list has 8 or more entries. A file with exactly 7 entries
		// falls back to manual opening.
		if (settingsList.size() > 7 && settingsList.get(7).getClass() == Boolean.class &&  
				settingsList.get(7)) {
			this.autoOpenSidebar.setSelected(true);
			ABSSettings.setAutoOpenSidebar(true);
		} else {
			manualOpenSidebar.setSelected(true);
			ABSSettings.setAutoOpenSidebar(false);
		}
		loadDialogCode = false;
		// Any Boolean at entry 8, true or false, sets loadDialogCode so jbInit reapplies the
		// dialog-code view. Lists of eight or fewer entries leave loadDialogCode false.
		if (settingsList.size() > 8 && settingsList.get(8).getClass() == Boolean.class) {
			loadDialogCode = true;
			if (settingsList.get(8)) {
				this.showDialogCode.setSelected(true);
				ABSSettings.setShowDialogCode(true);
			} else {
				this.showDialogCode.setSelected(false);
				ABSSettings.setShowDialogCode(false);
			}
		}
		if (settingsList.size() > 9) {
			Object val = settingsList.get(9);
			// A non-Boolean entry 9 counts as memory usage off. Lists of nine or fewer entries
			// leave memory usage as it was.
			if (val instanceof Boolean) {
				if (((Boolean)val).booleanValue()) {
					this.showMemoryUsage.setSelected(true);
					updateMemoryUsage(true);
				} else {
					this.showMemoryUsage.setSelected(false);
					updateMemoryUsage(false);
				}
			} else {
				this.showMemoryUsage.setSelected(false);
				updateMemoryUsage(false);
			}
		}
		// Octane logging is not stored in the file; its state comes from MainFrame. The final
		// reset then overrides the animation, icon and opening choices read above.
		this.enableLoggingForOctane.setSelected(MainFrame.isOctaneLoggingEnabled()); 
		resetOldSettingsForNewLook();
	}
	
	/**
	 * Copies the workstation settings into the four workstation-related menu items. The reopen
	 * option is selected by comparing each radio item's text with the option text of the stored
	 * enum value.
	 */
	public void mapWorkstationSettingsOnMenu() {
		Workstation w = ABSSettings.getWorkstationSettings();
		startAbssoluteMaximized.setSelected(w.isStartClientMaximized());
		
		Iterator<AbstractButton> btnIterator = autoOpenLastUsedDialogUponStartOptions.getElements().asIterator();
		while(btnIterator.hasNext()) {
			AbstractButton btn = btnIterator.next();
			btn.setSelected(btn.getText().equals(w.getPreferenceOpenLastUsed().getOption()));
		}
		
		confirmClosingAbssolute.setSelected(w.isConfirmClosingClient());
		autoCloseReportSelection.setSelected(w.isAutoCloseReportScr());
	}
	
	/**
	 * Inverse of mapWorkstationSettingsOnMenu. The selected reopen item's text is turned back into
	 * an enum value with getForOption. When no item is selected, the stored preference stays
	 * unchanged.
	 */
	private void mapMenuOnWorkstationSettings() {
		ABSSettings.getWorkstationSettings().setStartClientMaximized(startAbssoluteMaximized.isSelected());
		
		Iterator<AbstractButton> btnIterator = autoOpenLastUsedDialogUponStartOptions.getElements().asIterator();
		while(btnIterator.hasNext()) {
			AbstractButton btn = btnIterator.next();
			if (btn.isSelected()) {
				ABSSettings.getWorkstationSettings()
					.setPreferenceOpenLastUsed(PreferenceReopenLastUsedEnum.getForOption(btn.getText()));
			}
		}
		
		ABSSettings.getWorkstationSettings().setConfirmClosingClient(confirmClosingAbssolute.isSelected());
		ABSSettings.getWorkstationSettings().setAutoCloseReportScr(autoCloseReportSelection.isSelected());
	}
	
	/**
	 * Copies the menu into the workstation settings, then sends the same four values to the server
	 * for this workstation ID, with the reopen option sent as its option number. Failures go to
	 * ExceptionHandler.handle and are not rethrown.
	 */
	private void saveWorkstationSettingsInDB() {
		try { 
			mapMenuOnWorkstationSettings();
			ProxyAppServer
			.getInstance()
			.getApplicationAccessMgr(null)
			.updateWorkstationMenuSettings(
					ABSSettings.getWorkstationSettings().getID(),
					startAbssoluteMaximized.isSelected(),
					ABSSettings.getWorkstationSettings().getPreferenceOpenLastUsed().getOptionNumber(),
					confirmClosingAbssolute.isSelected(),
					autoCloseReportSelection.isSelected()
					);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Stores the view settings on MenuBar: 
	 * The settings are on numeric order:
	 * do not change order !
	 * [0] showSidebar 
	 * [1] ShowBigIcons 
	 * [2] showAsGrid 
	 * [3] showToolbarText 
	 * [4] showFieldHelp 
	 * [5] showCounter 
	 * [6] showSmallIcons1line 
	 * [7] autoOpenSidebar 
	 * [8] showDialogCode 
	 * [9] showMemoryUsage 
	 * [10] animatedSideBar
	 */
	protected void storeViewSettings() {
		// Writes 11 entries, or 10 when animatedSideBar is null, as a serialized ArrayList to the
		// file that restoreViewSettings reads. The indexes must match the ones read there, so new
		// entries can only be appended. Each call replaces the whole file.
		ArrayList<Boolean> settingsList = new ArrayList<Boolean>(11);

		if (showSideBar.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (showBigIcons.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (showAsGrid.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (showToolbar.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (showFieldHelp.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (showCounter.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (showSmallIcons1line.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (this.autoOpenSidebar.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (this.showDialogCode.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		if (this.showMemoryUsage.isSelected()) {
			settingsList.add(Boolean.valueOf(true));
		} else {
			settingsList.add(Boolean.valueOf(false));
		}
		// Entry 10 is written only when the animation item exists, so a file can end at entry 9.
		// restoreViewSettings then turns animation on.
		if (animatedSideBar != null) {
			if (animatedSideBar.isSelected()) {
				settingsList.add(Boolean.valueOf(true));
			} else {
				settingsList.add(Boolean.valueOf(false));
			}
		}
		
		FileOutputStream f = null;
		ObjectOutputStream s = null;
		try {
			f = new FileOutputStream(path + "PullDownMenu_ViewSettings");
			s = new ObjectOutputStream(f);
			s.writeObject(settingsList);
		} catch (IOException e) {
		} finally {
			try {
				if (s != null) {
					s.close();
				}
			} catch (Exception e) {
			}
			try {
				if (f != null) {
					f.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Saves both kinds of settings: the view options to the local file and the workstation options
	 * to the server.
	 */
	public void actionSaveViewSettings() {
		storeViewSettings();
		saveWorkstationSettingsInDB();
		viewSaveSettings.setEnabled(false);
	}

	/**
	 * Copies every preference item's state into ABSSettings, enables or disables the sidebar
	 * sub-options together with the sidebar, and enables the save item. It ends with
	 * resetOldSettingsForNewLook, so the animation, icon and opening values just copied are
	 * overridden on every call.
	 */
	public void actionViewSettingChanged() {
		if (this.showSideBar.isSelected()) {
			ABSSettings.setShowSidebar(true);
			if (animatedSideBar != null) {
				ABSSettings.setAnimatedSideBar(animatedSideBar.isSelected());
			} else {
				ABSSettings.setAnimatedSideBar(true);
			}
			showBigIcons.setEnabled(true);
			showSmallIcons1line.setEnabled(true);
			autoOpenSidebar.setEnabled(true);
			manualOpenSidebar.setEnabled(true);
		} else {
			ABSSettings.setShowSidebar(false);
			if (animatedSideBar != null) {
				ABSSettings.setAnimatedSideBar(false);
			}
			showBigIcons.setEnabled(false);
			showSmallIcons1line.setEnabled(false);
			autoOpenSidebar.setEnabled(false);
			manualOpenSidebar.setEnabled(false);
		}
		ABSSettings.setShowBigIcons(showBigIcons.isSelected());
		ABSSettings.setShowSmallIcons1line(showSmallIcons1line
				.isSelected());
		ABSSettings.setAutoOpenSidebar(autoOpenSidebar.isSelected());
		ABSSettings.setShowAsGrid(showAsGrid.isSelected());
		ABSSettings.setShowToolbarText(showToolbar.isSelected());
		ABSSettings.setShowFieldHelp(showFieldHelp.isSelected());
		ABSSettings.setShowCounter(showCounter.isSelected());
		ABSSettings.setShowNotificationForNewContactsFollowUp(showNotificationsForNewContactsFollowUp.isSelected());
		ABSSettings.setShowDialogCode(showDialogCode.isSelected());
		// This also restarts the memory-usage timer in MainFrame when that frame exists.
		updateMemoryUsage(this.showMemoryUsage.isSelected());
		ABSSettings.getWorkstationSettings().setAutoCloseReportScr(autoCloseReportSelection.isSelected());
		viewSaveSettings.setEnabled(true);
		resetOldSettingsForNewLook();
	}

	/**
	 * MainFrame may not exist yet while settings are restored during construction, so the timer
	 * refresh is skipped in that case.
	 */
	private void updateMemoryUsage(boolean enable) {
		ABSSettings.setShowMemoryUsage(enable);
		if (MainFrame.getInstance() != null) {
			MainFrame.getInstance().refreshMemoryUsageTimer();
		}
	}
	
	/**
	 * Shows the manual information of the current customer, from the current customer search field
	 * and from the current customer redisplay field. Other field types are ignored, and both calls
	 * may run.
	 */
	public void actionUserInstructions() {
		JABSSearchField searchField = ABSSettings.getCurrentSearchField();
		if (searchField instanceof JABSCustomerSearchField) {
			((JABSCustomerSearchField) searchField).showManualInfo(
					ABSSettings.getCurrentCustomer(), true);
		}

		JABSRedisplayField redisplayField = ABSSettings
				.getCurrentRedisplayField();
		if (redisplayField instanceof JABSRedisplayCustomer) {
			((JABSRedisplayCustomer) redisplayField)
					.showManualInfo(ABSSettings.getCurrentCustomer());
		}
	}

	/**
	 * Read by other screens to decide whether field help is shown.
	 */
	public boolean isHelpFieldActivated() {
		return showFieldHelp.isSelected();
	}

	/**
	 * Rebuilds the Operations menu with dialog codes when the option is checked, or reloads all
	 * menus from the server when it is cleared. Open panels and external dialogs are closed first.
	 * During construction the controller is still null, so those steps and the language refresh at
	 * the end are skipped.
	 */
	public void actionShowDialogCode() {
		if (interfaceControler != null) {
			interfaceControler.emptyRightPanel();
			interfaceControler.closeExternalDialogs();
		}
		if (showDialogCode.isSelected()) {
			this.shownNotFilledDescription = false;
			// false makes initMenuGroupsAndItems label items with dialog codes. Passing false to
			// actionWorkspotChanged below stops it from rebuilding the menu again with
			// descriptions.
			initMenuGroupsAndItems(false);
			if (menus.size() > 1) {
				// Adding at index 1 places the Workspot menu right after File, and moves it there
				// if it is already on the bar.
				add(this.menuWorkspot, 1);
			} else {
				remove(this.menuWorkspot);
			}
			actionWorkspotChanged(defaultMenu, false);
		} else {
			reloadMenu();
		}

		if (interfaceControler != null) {
			interfaceControler.fileLanguage_action();
			MainFrame.getInstance().removeLastUsedDialogCodesAndMenuItems();
		}
	}

	/**
	 * checks for workflows and adds them to the toolbar
	 * @param buID the current business unit
	 * @throws Exception if retrieving workflows had exception
	 */
	public void initWorkflowToolbar(long buID) throws Exception {
		// Creates the workflow menu only when the server returns toolbar workflows for this unit
		// and user group. Otherwise menuWorkflow keeps its previous value. Each item is labelled
		// with the workflow's description in the current language, or with its code when there is
		// none.
		ArrayList<Workflow> workflows = ProxyAppServer
				.getInstance()
				.getApplicationAccessMgr(null)
				.getAllWorkflowsForToolbar(buID, user.getUserGroup().getID());
		
		if (ABSCollectionsUtils.isEmpty(workflows)) {
			return;
		}
		
		menuWorkflow = new JMenu();
		setABSMnemonic(menuWorkflow, res.getString("Mnemonic_Wizard"));
		menuWorkflow.setText(res.getString("menuWizard_Text"));
		for (Workflow workflow : workflows) {
			JMenuItem menuItem = new JMenuItem();
			DescriptionObject descObj = workflow.getDescription(ABSSettings.getCurrentLanguage());
			menuItem.setText(descObj != null?descObj.getDescription():workflow.getCode());
			menuItem.addActionListener(ev -> showWizardLeftMenu(workflow));
			menuWorkflow.add(menuItem);
		}
	}

	/**
	 * gets the workflow and shows it in the side bar
	 * @param workflow
	 */
	public void showWizardLeftMenu(Workflow workflow) {
		// The workflow is fetched again by ID so its steps are current. A workflow with no steps,
		// or with steps the user cannot access, is refused with an error message. On success the
		// wizard sidebar is shown and the workflow menu stays disabled until
		// enableWorkflowToolbar(true).
		try {
			workflow = ProxyAppServer
					.getInstance()
					.getApplicationAccessMgr(null)
					.getWorkflowForWizardMenu(workflow.getID());
			
			if (ABSCollectionsUtils.isEmpty(workflow.getWorkflowSteps())) {
				JOptionPane.showMessageDialog(MainFrame.getInstance(), res.getString("msgWorkflowHasActiveNoSteps"), 
							res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			if (workflow.hasInaccessibleSteps()) {
				// The message pattern receives the inaccessible steps as its single argument.
				String message = MessageFormat.format(res.getString("msgWorkflowHasInaccessibleSteps"), workflow.getInaccessibleSteps());
				JOptionPane.showMessageDialog(MainFrame.getInstance(), message, 
						res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			MainFrame.getInstance().setSideBarWizardCurrentWorkflow(workflow);
			if (interfaceControler != null) {
				interfaceControler.showSideBarWizard(true);
			}
			enableWorkflowToolbar(false);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Switches the menu language. A different language clears dialog-code display and triggers a
	 * full reloadMenu; picking the current language again only refreshes texts and the sidebar.
	 * The default Locale is set before res is fetched again so the new texts match. On any
	 * failure, the radio selection goes back to the language ABSSettings holds.
	 */
	public void actionLanguageChanged(Language lan) {
		try {
			boolean languageChanged = !ABSSettings.getCurrentLanguageForMenu()
					.equals(lan);
			if (languageChanged) {
				showDialogCode.setSelected(false);
			}
			int nr = this.languageMenu.getItemCount();
			String text = lan.getDescription();
			// Language items share no button group, so every item whose text differs from the
			// chosen one is deselected here.
			for (int i = 0; i < nr; i++) {
				JRadioButtonMenuItem item = (JRadioButtonMenuItem) languageMenu
						.getItem(i);
				if (!item.getText().equals(text)) {
					item.setSelected(false);
				}
			}
			ABSSettings.setCurrentLanguageForMenu(null, lan);
			ProxyAppServer.getInstance().setCurrentLanguage(
					ABSSettings.getCurrentLanguage());
			interfaceControler.emptyRightPanel();
			interfaceControler.closeExternalDialogs();
			Locale.setDefault(lan.getLocale());
			res = ABSResourceBundle.getBundle("JABSMenuBar_Res");
			if (languageChanged) {
				reloadMenu();
			}
			interfaceControler.fileLanguage_action();
			interfaceControler.refreshSideBarForNewLook();
			MainFrame.getInstance().removeLastUsedDialogCodesAndMenuItems();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotChangeLanguage"));
			int nr = this.languageMenu.getItemCount();
			String text = ABSSettings.getCurrentLanguageForMenu()
					.getDescription();
			// restore the selection of the current language
			for (int i = 0; i < nr; i++) {
				JRadioButtonMenuItem item = (JRadioButtonMenuItem) languageMenu
						.getItem(i);
				item.setSelected(item.getText().equals(text));
			}
		}
	}

	/**
	 * Used by the workspot radio items; it always rebuilds the Operations menu.
	 */
	public void actionWorkspotChanged(Menu menu) {
		actionWorkspotChanged(menu, true);
	}

	/**
	 * Sets the current workspot and, when asked, rebuilds the Operations menu, using descriptions
	 * unless dialog codes are shown. The controller, when present, is then told about the switch,
	 * refreshes the sidebar and focuses the side search field.
	 */
	public void actionWorkspotChanged(Menu menu, boolean callSetMenuGroupsAndItems) {
		defaultMenu = menu;
		if (callSetMenuGroupsAndItems) {
			initMenuGroupsAndItems(!showDialogCode.isSelected());
		}
		if (interfaceControler != null) {
			interfaceControler.workspot_action(menu);
			interfaceControler.refreshSideBarForNewLook();
			interfaceControler.actionGetFocusOnSearchSideField();
		}
	}

	/**
	 * Forwards a chosen Operations entry to the controller, which opens it.
	 */
	public void actionMenuItemChanged(MenuItem menuItem) {
		interfaceControler.menuItem_action(menuItem);
	}

	protected void actionDashBoard() {
		interfaceControler.actionDashBoard();
	}

	protected void actionExtendedWearerSearch() {
		interfaceControler.actionExtendedWearerSearch();
	}

	protected void actionClientDashBoard() {
		interfaceControler.actionClientDashBoard();
	}

	protected void actionDepartmentDashBoard() {
		interfaceControler.actionDepartmentDashBoard();
	}

	/** load menu switch board */
	public void loadSwitchBoard() {
		hasDashBoardModule = ProxyAppServer.getInstance().hasModule(
				ABSModules.DASHBOARD);
		// hasBkl is stored for refresh, which relies on it to count the wearer-search item.
		hasBkl =  ProxyAppServer.getInstance().hasModule(ABSModules.BKLBASIS);
		if (!hasDashBoardModule) {
			return;
		}
		if (user.getUserGroup().getDashboardClient() > 0
				|| user.getUserGroup().getDashboard() > 0
				|| user.getUserGroup().getDashboardWearer() > 0
				|| user.getUserGroup().getDashboardDepartment() > 0) {
			menuSwitchboard = new JMenu();
			menuSwitchboard.setText(res.getString("dashMenu"));
		}
		if (user.getUserGroup().getDashboard() > 0) {
			JMenuItem menuDashItem = new JMenuItem();
			menuDashItem.setText(res.getString("lblDashMenu"));
			menuDashItem.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/dashboard.gif"));			
			menuSwitchboard.add(menuDashItem);
			// The D mnemonic is set only when the general dashboard item exists.
			setABSMnemonic(menuSwitchboard, "D");
			menuDashItem.addActionListener((java.awt.event.ActionEvent e) -> {
				actionDashBoard();
			});
			menuDashItem.addMenuKeyListener(new MenuKeyListener() {

				@Override
				public void menuKeyTyped(MenuKeyEvent e) {

				}

				@Override
				public void menuKeyPressed(MenuKeyEvent e) {
					if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
						actionDashBoard();
						e.consume();
					}
				}

				@Override
				public void menuKeyReleased(MenuKeyEvent e) {

				}
			});
		}
		if (hasBkl && user.getUserGroup().getDashboardWearer() > 0) {
			JMenuItem menuExtendedWearerSearch = new JMenuItem();
			menuExtendedWearerSearch.setText(res
					.getString("lblExtendedWearerSearch"));
			menuExtendedWearerSearch.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/dashboard.gif"));			
			menuSwitchboard.add(menuExtendedWearerSearch);
			menuExtendedWearerSearch
			.addActionListener((ActionEvent e) -> {
				actionExtendedWearerSearch();
			});
			menuExtendedWearerSearch.addMenuKeyListener(new MenuKeyListener() {

				@Override
				public void menuKeyTyped(MenuKeyEvent e) {

				}

				@Override
				public void menuKeyPressed(MenuKeyEvent e) {
					if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
						actionExtendedWearerSearch();
						e.consume();
					}
				}

				@Override
				public void menuKeyReleased(MenuKeyEvent e) {

				}
			});
		}
		if (user.getUserGroup().getDashboardClient() > 0) {
			JMenuItem menuClientSwitchBoard = new JMenuItem();
			menuClientSwitchBoard.setText(res.getString("lblClientSwitchBoard"));
			menuClientSwitchBoard.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/dashboard.gif"));			
			menuSwitchboard.add(menuClientSwitchBoard);
			menuClientSwitchBoard
			.addActionListener((java.awt.event.ActionEvent e) -> {
				actionClientDashBoard();
			});
			menuClientSwitchBoard.addMenuKeyListener(new MenuKeyListener() {

				@Override
				public void menuKeyTyped(MenuKeyEvent e) {

				}

				@Override
				public void menuKeyPressed(MenuKeyEvent e) {
					if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
						actionClientDashBoard();
						e.consume();
					}
				}

				@Override
				public void menuKeyReleased(MenuKeyEvent e) {

				}
			});
		}
		if (user.getUserGroup().getDashboardDepartment() > 0) {
			JMenuItem menuDepartmentSwitchBoard = new JMenuItem();
			menuDepartmentSwitchBoard.setText(res.getString("lblDepartmentSwitchBoard"));
			menuDepartmentSwitchBoard.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/dashboard.gif"));			
			menuSwitchboard.add(menuDepartmentSwitchBoard);
			menuDepartmentSwitchBoard
			.addActionListener((java.awt.event.ActionEvent e) -> {
				actionDepartmentDashBoard();
			});
			menuDepartmentSwitchBoard.addMenuKeyListener(new MenuKeyListener() {

				@Override
				public void menuKeyTyped(MenuKeyEvent e) {

				}

				@Override
				public void menuKeyPressed(MenuKeyEvent e) {
					if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
						actionDepartmentDashBoard();
						e.consume();
					}
				}

				@Override
				public void menuKeyReleased(MenuKeyEvent e) {

				}
			});
		}
		// The same rights test as at the start decides whether the menu is added to the bar.
		if (hasDashBoardModule 
				&& (user.getUserGroup().getDashboard() > 0
						|| user.getUserGroup().getDashboardClient() > 0
						|| user.getUserGroup().getDashboardWearer() > 0
						|| user.getUserGroup().getDashboardDepartment() > 0)) {
			add(menuSwitchboard);
		}
	}

	/**
	 * Switches business unit in the background with a four-step progress bar: empty the right
	 * panel on the event thread, apply the unit, reopen the last used dialogs, then rebuild the BU
	 * menu. The bar is created in the constructor, on the calling thread, and is disposed at the
	 * end of run.
	 */
	private class ChangeBusinessUnitRunnable implements Runnable {
		BusinessUnit bu;
		JABSProgressBar progressBar;

		ChangeBusinessUnitRunnable(BusinessUnit bu) {
			this.bu = bu;
			progressBar = new JABSProgressBar(MainFrame.getInstance());
			progressBar.setTitle(res.getString("msgPleaseWait"));
			progressBar.setSize(new java.awt.Dimension(500,70));
			progressBar.setNoOfUnitsBar(4);
			progressBar.validate();
		}
		
		private void showProgressBarMsg(JABSProgressBar progressBar, String msg) {
			if (progressBar != null) { 
				progressBar.setTitle(msg);
			}
		}

		@Override
		public void run() {
			// An exception in any step is handled and the remaining steps are skipped. The finally
			// block still closes the progress bar.
			try {
				progressBar.increment();
				progressBar.setTitle(res.getString("msgClosingDlgs"));
				actionBeforeChangeBusinessUnit();
				
				progressBar.increment();
				showProgressBarMsg(progressBar, MessageFormat.format(res.getString("msgSettingBU"), bu.getDescription()));
				
				JABSMenuBar.this.actionBusinessUnitChanged(bu);
				
				progressBar.increment();
				
				showProgressBarMsg(progressBar, res.getString("msgReopeningDlgs"));
				MainFrame.getInstance().openLastUsedDialogs();
				
				JABSMenuBar.this.refreshBusinessUnitMenu();

				progressBar.increment();
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			} finally {
				if (progressBar != null) {
					progressBar.dispose();
				}
			}
		}
		
		/**
		 * invokeAndWait blocks this worker until the panel has been emptied on the event thread.
		 * An interrupt restores the thread's interrupt flag, and the switch goes on.
		 */
		private void actionBeforeChangeBusinessUnit() {
			try {
				SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().emptyRightPanel());
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, "");
			}
		}
		
	}

	/**
	 * Applies a business unit. The controller must first manage to empty the right panel; if it
	 * does not, nothing changes. The unit is stored in ABSSettings, on the server proxy and as the
	 * last used unit. Then the menus are reloaded, and printing settings are refreshed only when
	 * the plant differs from the previous unit's.
	 */
	public void actionBusinessUnitChanged(BusinessUnit bu) {
		try {
			if (!interfaceControler.emptyRightPanel()) {
				return;
			}
			// Without a current unit or plant, the plant counts as changed, so printing settings
			// are loaded on the first switch.
			boolean plantChanged = true;
			if (ABSSettings.getCurrentBusinessUnit() != null
					&& ABSSettings.getCurrentBusinessUnit().getPlant() != null) {
				plantChanged = !ABSSettings.getCurrentBusinessUnit()
						.getPlant().equals(bu.getPlant());
			}
			ABSSettings.setCurrentBusinessUnit(null, bu);
			// lastBuID is updated before the menus reload, so a later selection of the same unit
			// is ignored by actionBUSelected.
			lastBuID = bu.getID();
			ProxyAppServer.getInstance().setCurrentBusinessUnit(bu);
			LastUserProperties.setLastUsedBU(bu.getID());

			interfaceControler.businessUnit_action();
			interfaceControler.closeExternalDialogs();
			reloadMenu();
			//load Settings for printing engine only if the plant has changed
			if (plantChanged) {
				// The export charset for the printing engine comes from the integer system setting
				// EXPORTCHARSET.
				PrintingEngineManager.getInstance().setCharsetUsedForEcoding(
						ABSStringUtils.getCharsetForSystemSetting(getExportCharset()));
				loadSystemSettingsForPrinting();
			}
			interfaceControler.refreshSideBarForNewLook();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotChangeBU"));
		}
	}

	private void loadSystemSettingsForPrinting() {
		try {
			PrintingEngineManager.getInstance().readSystemSettings();
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
	}

	private int getExportCharset() {
		return ProxyAppServer.getInstance().getIntegerSettingValue("EXPORTCHARSET");
	}

	/**
	 * The first character of the string becomes the mnemonic, so the string must not be empty.
	 */
	public void setABSMnemonic(JMenuItem menuItem, String mnemonic) {
		menuItem.setMnemonic(mnemonic.charAt(0));
	}

	/**
	 * Relabels existing items from the current bundle after a language change, then rebuilds the
	 * Workspot and Operations menus. Items of the contact-manager, service-charges and switchboard
	 * menus are addressed by position, so this must follow the order in which they were built.
	 */
	public void refresh() {
		setABSMnemonic(menuFile, res.getString("Mnemonic_File"));
		menuFile.setText(res.getString("menuFile_Text"));
		languageMenu.setText(res.getString("languageMenu_Text"));
		setABSMnemonic(languageMenu, res.getString("Mnemonic_Language"));
		printItem.setText(res.getString("printItem_Text"));
		setABSMnemonic(printItem, res.getString("Mnemonic_Print"));
		exportItem.setText(res.getString("exportItem_Text"));
		setABSMnemonic(exportItem, res.getString("Mnemonic_Export"));
		loginItem.setText(res.getString("loginItem_Text"));
		setABSMnemonic(loginItem, res.getString("Mnemonic_Login"));
		changePasswordItem
				.setText(res.getString("changePasswordItem_Text"));
		setABSMnemonic(changePasswordItem,
				res.getString("Mnemonic_ChangePassword"));
		exitItem.setText(res.getString("exitItem_Text"));
		setABSMnemonic(exitItem, res.getString("Mnemonic_Exit"));
		// BU
		setABSMnemonic(menuBU, res.getString("Mnemonic_BU"));
		menuBU.setText(res.getString("menuBU_Text"));
		setABSMnemonic(menuPreferences, res.getString("Mnemonic_Preferences"));
		menuPreferences.setText(res.getString("menuPreferences_Text"));

		menuSideBarMenu.setText(res.getString("menuSideBarMenu_Text"));
		showSideBar.setText(res.getString("showSideBar_Text"));
		if (animatedSideBar != null) {
			animatedSideBar.setText(res.getString("animatedSideBar_Text"));
		}
		showBigIcons.setText(res.getString("showBigIcons_Text"));
		showSmallIcons1line.setText(res.getString("showSmallIcons1line_Text"));
		showAsGrid.setText(res.getString("showAsGrid_Text"));
		showDialogCode.setText(res.getString("ShowFactoryDescription_Text"));
		showToolbar.setText(res.getString("showToolbar_Text"));
		showFieldHelp.setText(res.getString("showFieldHelp_Text"));
		showCounter.setText(res.getString("showCounter_Text"));
		showNotificationsForNewContactsFollowUp.setText(res.getString("showNotificationsForNewContactsFollowUp"));
		showMemoryUsage.setText(res.getString("showMemoryUsage_Text"));
		startAbssoluteMaximized.setText(res.getString("startAbssoluteMaximized"));
		autoOpenLastUsedDialogUponStart.setText(res.getString("autoOpenLastUsedDialogUponStart"));
		autoCloseReportSelection.setText(res.getString("autoCloseReportSelection"));
		confirmClosingAbssolute.setText(res.getString("confirmClosingAbssolute"));
		autoOpenSidebar.setText(res.getString("autoOpenSidebar_Text"));
		manualOpenSidebar.setText(res.getString("manualOpenSidebar_Text"));
		viewRefreshGrid.setText(res.getString("menuRefreshGrid")
				+ " F5");
		viewSaveSettings.setText(res.getString("viewSaveSettings_Text"));

		setABSMnemonic(menuHelp, res.getString("Mnemonic_Help"));
		menuHelp.setText(res.getString("menuHelp_Text"));
		generalHelp.setText(res.getString("generalHelp_Text"));
		contextHelp.setText(res.getString("contextHelp_Text"));
		absHomePageHelp.setText(res.getString("absHomePageHelp_Text1"));
		systemInformationHelp.setText(res.getString("systemInformationHelp_Text"));
		aboutABSHelp.setText(res.getString("aboutABSHelp_Text"));
		licenseInfoHelp.setText(res.getString("menuLicenseInformation"));
		diagnosticsHelp.setText(res.getString("diagnostics_Text"));

		if (isContactManagerActive()) {
			menuContactManager.setText(res.getString("ContactManager"));
			menuContactManager.getItem(0).setText(
					res.getString("lblContactManager"));
		}

		if (isServiceChargesMenuVisible()) {
			menuVariableServices.setText(res.getString("menuServiceCharges"));
			menuVariableServices.getItem(0).setText(
					res.getString("menuServiceCharges"));
		}

		if (hasDashBoardModule && menuSwitchboard != null) {
			menuSwitchboard.setText(res.getString("dashMenu"));
			// i counts only the items that loadSwitchBoard created under the same conditions,
			// which keeps positions and labels aligned.
			int i = 0;
			if (user.getUserGroup().getDashboard() > 0) {
				menuSwitchboard.getItem(i++).setText(res.getString("lblDashMenu"));
			}
			if (hasBkl && user.getUserGroup().getDashboardWearer() > 0) {
				menuSwitchboard.getItem(i++).setText(res.getString("lblExtendedWearerSearch"));
			}
			if (user.getUserGroup().getDashboardClient() > 0) {
				menuSwitchboard.getItem(i++).setText(res.getString("lblClientSwitchBoard"));
			}
			if (user.getUserGroup().getDashboardDepartment() > 0) {
				menuSwitchboard.getItem(i).setText(res.getString("lblDepartmentSwitchBoard"));
			}
		}
		// initWorkspots sets defaultMenu back to the server's default, so the workspot picked
		// earlier is not kept.
		initWorkspots();
		//entries added under selected menu item
		initMenuGroupsAndItems(true);

	}

	/**
	 * Enter-key handling for File items. The armed item is disarmed, the File menu closed, and the
	 * matching controller action called directly instead of the item's action listener.
	 */
	public void actionEnterOnFile() {
		if (exportItem.isArmed()) {
			exportItem.setArmed(false);
			menuFile.setSelected(false);
			menuFile.setPopupMenuVisible(false);
			interfaceControler.fileExport_action();
		}
		if (printItem.isArmed()) {
			printItem.setArmed(false);
			menuFile.setSelected(false);
			menuFile.setPopupMenuVisible(false);
			interfaceControler.filePrint_action();
		}
		if (exitItem.isArmed()) {
			exitItem.setArmed(false);
			menuFile.setSelected(false);
			menuFile.setPopupMenuVisible(false);
			interfaceControler.fileExit_action();
		}
		if (loginItem.isArmed()) {
			loginItem.setArmed(false);
			menuFile.setSelected(false);
			menuFile.setPopupMenuVisible(false);
			interfaceControler.fileLogin_action();
		}
	}

	/**
	 * Same pattern for Preferences: the armed item's controller action is called directly, not its
	 * action listener. For a reopen-option item only the submenu and Preferences are closed, and
	 * no action is called.
	 */
	public void actionEnterOnView() {
		if (showAsGrid.isArmed()) {
			showAsGrid.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewShowAsGrid();
		}
		if (showBigIcons.isArmed()) {
			showBigIcons.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewShowBigIcons();
		}
		if (showFieldHelp.isArmed()) {
			showFieldHelp.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewShowFieldHelp();
		}
		if (showCounter.isArmed()) {
			showCounter.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewShowCounter();
		}
		if (showMemoryUsage.isArmed()) {
			showMemoryUsage.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewShowMemoryUsage();
		}
		if (showSideBar.isArmed()) {
			showSideBar.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewShowSidebar();
		}
		
		Iterator<AbstractButton> btnIterator = autoOpenLastUsedDialogUponStartOptions.getElements().asIterator();
		while(btnIterator.hasNext()) {
			AbstractButton btn = btnIterator.next();
			if (((JMenuItem)btn).isArmed()) {
				((JMenuItem)btn).setArmed(false);
				autoOpenLastUsedDialogUponStart.setSelected(false);
				autoOpenLastUsedDialogUponStart.setPopupMenuVisible(false);
				menuPreferences.setSelected(false);
				menuPreferences.setPopupMenuVisible(false);
			}
		}
		
		if (animatedSideBar != null) {
			if (animatedSideBar.isArmed()) {
				animatedSideBar.setArmed(false);
				menuPreferences.setSelected(false);
				menuPreferences.setPopupMenuVisible(false);
				interfaceControler.viewAnimatedSidebar();
			}
		}
		if (showToolbar.isArmed()) {
			showToolbar.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewShowToolbar();
		}
		if (viewSaveSettings.isArmed()) {
			viewSaveSettings.setArmed(false);
			menuPreferences.setSelected(false);
			menuPreferences.setPopupMenuVisible(false);
			interfaceControler.viewSave();
		}
	}

	/**
	 * Same pattern for the Help items: disarm, close Help, then call the controller action.
	 */
	public void actionEnterOnHelp() {
		
		if (generalHelp.isArmed()) {
			generalHelp.setArmed(false);
			menuHelp.setSelected(false);
			menuHelp.setPopupMenuVisible(false);
			interfaceControler.helpGeneral();
		}
		
		if (contextHelp.isArmed()) {
			contextHelp.setArmed(false);
			menuHelp.setSelected(false);
			menuHelp.setPopupMenuVisible(false);
			interfaceControler.helpContext();
		}
		
		if (absHomePageHelp.isArmed()) {
			absHomePageHelp.setArmed(false);
			menuHelp.setSelected(false);
			menuHelp.setPopupMenuVisible(false);
			interfaceControler.helpABSHomePage();
		}
		
		if (systemInformationHelp.isArmed()) {
			systemInformationHelp.setArmed(false);
			menuHelp.setSelected(false);
			menuHelp.setPopupMenuVisible(false);
			interfaceControler.helpSystemInformation();
		}
		
		if (aboutABSHelp.isArmed()) {
			aboutABSHelp.setArmed(false);
			menuHelp.setSelected(false);
			menuHelp.setPopupMenuVisible(false);
			interfaceControler.helpAboutABS();
		}
		
	}

	/**
	 * Used by menu-group items. The armed item is triggered with doClick, so its own action
	 * listener runs. The group submenu and Operations are closed first, and only the first armed
	 * item is handled.
	 */
	public void actionEnterOnMenu(JMenu menu) {
		int nrItems = menu.getItemCount();
		JMenuItem mi;
		for (int i = 0; i < nrItems; i++) {
			mi = menu.getItem(i);

			if (mi.isArmed()) {
				mi.setArmed(false);
				//submenu of the menu group
				menu.setSelected(false);
				menu.setPopupMenuVisible(false);

				//menu Operations
				menuOperations.setSelected(false);
				menuOperations.setPopupMenuVisible(false);

				//menuitem
				mi.doClick();

				return;
			}
		}

	}

	/**
	 * Same doClick pattern for the language submenu, closing it and File before the click.
	 */
	public void actionEnterLanguage() {
		int nrItems = languageMenu.getItemCount();
		for (int i = 0; i < nrItems; i++) {
			final JMenuItem item = languageMenu.getItem(i);

			if (item.isArmed()) {
				item.setArmed(false);
				//submeniu deselectat
				languageMenu.setSelected(false);
				languageMenu.setPopupMenuVisible(false);

				//menu File deselectat
				menuFile.setSelected(false);
				menuFile.setPopupMenuVisible(false);

				//menuitem clicked
				item.doClick();

				return;
			}
		}
	}

	/** workspot */
	public void actionEnterWorkspot() {
		// Same doClick pattern for the Workspot menu.
		int nrItems = menuWorkspot.getItemCount();
		for (int i = 0; i < nrItems; i++) {
			final JMenuItem item = menuWorkspot.getItem(i);

			if (item.isArmed()) {
				item.setArmed(false);
				menuWorkspot.setSelected(false);
				menuWorkspot.setPopupMenuVisible(false);
				item.doClick();
				return;
			}
		}
	}
	/** menu BU;*/
	public void actionEnterBU() {
		// Same doClick pattern for the BU submenu, so the item's listener calls actionBUSelected.
		int nrItems = menuBU.getItemCount();
		for (int i = 0; i < nrItems; i++) {
			final JMenuItem item = menuBU.getItem(i);
			if (item.isArmed()) {
				item.setArmed(false);
				menuBU.setSelected(false);
				menuBU.setPopupMenuVisible(false);
				item.doClick();
				return;
			}
		}
	}

	/**
	 * Rebuilds the Operations menu from defaultMenu's groups: one submenu per group and one item
	 * per menu item. After them come a separator, the search item (Alt+F2) and a hidden item used
	 * only for its Ctrl+F2 shortcut to the side search field. With menuItemDescription true, items
	 * show their description; with false, they show the dialog's EN_US description where one
	 * exists.
	 */
	private void initMenuGroupsAndItems(boolean menuItemDescription) {
		String desc = null;
		int mnemonicIndex = 0;

		setABSMnemonic(menuOperations, res.getString("Mnemonic_Menu"));
		menuOperations.setText(res.getString("menuOperations_Text"));
		menuOperations.removeAll();

		menugroups = defaultMenu.getMenuGroups();
		int nr = menugroups.size();
		// A workspot without groups leaves the menu empty and resets menuItemsList, so callers see
		// an empty list rather than the previous workspot's items.
		if (nr == 0) {
			menuItemsList = new ArrayList<>();
			JOptionPane.showMessageDialog(this, res.getString("msgMenugroups_per"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		MenuGroup menuGroup;
		for (int i = 0; i < nr; i++) {
			menuGroup = menugroups.get(i);
			menuItemsList = menuGroup.getMenuItems();
			int contor = menuItemsList.size();
			// Groups with more than 20 items use a ScrollableMenu that shows five at a time. For
			// example, 21 items give arrow buttons with five visible entries, while 20 stay a
			// plain submenu.
			final JMenu menuItem = contor <= 20 ? new JMenu() : new ScrollableMenu("");
			//menuGroup
			try {
				desc = menuGroup.getFirstDescription().getDescription();

				// A '&' marks the mnemonic and is removed from the label: "&Orders" gives mnemonic
				// O and label "Orders".
				mnemonicIndex = desc.indexOf('&');
				if (mnemonicIndex >= 0 && desc.length() >= mnemonicIndex + 1) {
					menuItem.setMnemonic(desc.charAt(mnemonicIndex + 1));
					desc = desc.substring(0, mnemonicIndex)
						+ desc.substring(mnemonicIndex + 1);
				}
				menuItem.setText(desc);

			} catch (NullPointerException e) {
				// A missing description shows up as a NullPointerException. The label becomes
				// question marks, and the error dialog appears only once per rebuild cycle.
				if (!shownNotFilledDescription) {
					JOptionPane.showMessageDialog(this,
							res.getString("msgMenugroups"), res.getString("msgError"),
							JOptionPane.ERROR_MESSAGE);
					shownNotFilledDescription = true;
				}
				menuItem.setText("????????");
			}
			DescriptionObject dobj = null;
			for (int j = 0; j < contor; j++) {
				final MenuItem mi = menuItemsList.get(j);
				final JMenuItem menuElem;
				menuElem = new JMenuItem();
				try {
					if (menuItemDescription) {
						desc = mi.getFirstDescription().getDescription();
					} else {
						// In dialog-code mode the chosen label is also written into the item's
						// first description object, so that object keeps the new text for anyone
						// who reads it later.
						desc = (mi.getDialogs().getDescription("EN_US") != null) ? mi.getDialogs().getDescription("EN_US") : mi.getFirstDescription().getDescription();
						dobj = mi.getFirstDescription();
						dobj.setDescription(desc);
					}
					mnemonicIndex = desc.indexOf('&');
					if (mnemonicIndex >= 0 && desc.length() >= mnemonicIndex + 1) {
						menuElem.setMnemonic(desc.charAt(mnemonicIndex + 1));
						desc = desc.substring(0, mnemonicIndex)
							+ desc.substring(mnemonicIndex + 1);
					}
					menuElem.setText(desc);
				} catch (NullPointerException e) {
					if (!shownNotFilledDescription) {
						JOptionPane.showMessageDialog(this,
								res.getString("msgMenuitems"),
								res.getString("msgError"),
								JOptionPane.ERROR_MESSAGE);
						shownNotFilledDescription = true;
					}
					menuElem.setText("????????");
				}

				menuItem.add(menuElem);

				// Clicks go to actionMenuItemChanged. Enter goes through actionEnterOnMenu for the
				// owning group submenu.
				menuElem
						.addActionListener((java.awt.event.ActionEvent e) -> {actionMenuItemChanged(mi);});
				menuElem.addMenuKeyListener(new MenuKeyListener() {

					@Override
					public void menuKeyTyped(MenuKeyEvent e) {

					}

					@Override
					public void menuKeyPressed(MenuKeyEvent e) {
						if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
							actionEnterOnMenu(menuItem);
							e.consume();
						}
					}

					@Override
					public void menuKeyReleased(MenuKeyEvent e) {

					}
				});
			} //menu items

			menuOperations.add(menuItem);

		} //menu groups
		menuOperations.addSeparator();
		menuElem = new JMenuItem();
		menuElem.setText(res.getString("menuSearchDialog"));
		menuElem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.ALT_DOWN_MASK));
		menuElem.addActionListener((java.awt.event.ActionEvent ev) -> {	actionMenuItemSearch(); });
		menuElem.addMenuKeyListener(new MenuKeyListener() {

			@Override
			public void menuKeyTyped(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyReleased(MenuKeyEvent e) {
			}

			@Override
			public void menuKeyPressed(MenuKeyEvent e) {
				if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
					actionMenuItemSearch();
					e.consume();
				}
			}
		});
		menuOperations.add(menuElem);
		
		// Invisible item kept only for its accelerator; it is recreated on every rebuild.
		searchSideField = new JMenuItem();
		searchSideField.setVisible(false);
		searchSideField.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_DOWN_MASK));
		searchSideField.addActionListener((java.awt.event.ActionEvent e)
				-> {interfaceControler.actionGetFocusOnSearchSideField();});
		menuOperations.add(searchSideField);
	}

	public void actionMenuItemSearch() {
		actionMenuItemSearch(true);
	}

	/**
	 * Opens a fresh search dialog. Calls within 500 ms of JABSTablePanel opening its modify dialog
	 * are ignored: a call 300 ms later returns at once, one 600 ms later goes ahead. The OK button
	 * is hidden when the selected tab's menu item is a wizard item. With no tab selected (index
	 * -1), the first tab's entry is used.
	 */
	public void actionMenuItemSearch(boolean buttonOKVisible) {
		//do not open search dialog after it has been focus lost by the missing filled
		//mandatory field which triggers the opening o the search dialog
		if (System.currentTimeMillis() - JABSTablePanel.timeOpenedModifyDialog <= 500) {
				return;
		}
		int index = MainFrame.getInstance().getTabPanes().getSelectedIndex();
		MenuItem currentMenuItem = null;
		if (index < 0) index = 0;
		currentMenuItem = MainFrame.getInstance().getMenuItems()[index];
		if (currentMenuItem != null && currentMenuItem.isForWizard()) {
			buttonOKVisible = false;
		}
		// The opening time is recorded before the earlier dialog is disposed and the new one is
		// built.
		timeOpenedSearchDialog = System.currentTimeMillis();
		
		if (searchDlg != null) {
			searchDlg.dispose();
			searchDlg = null;
		}
		searchDlg = new JABSSearchMenuItem(null, MainFrame.getInstance());
		searchDlg.setOpenButtonVisible(buttonOKVisible);
		searchDlg.requestFocus();
		searchDlg.setFocus();
	}

	/**
	 * Rebuilds the Workspot menu from menus and chooses defaultMenu. With no menus login cannot
	 * continue and the JVM exits. With one menu, it becomes the default and no items are added.
	 * With more, each gets a radio item; the first one marked default on the server is selected,
	 * or the first item when none is marked.
	 */
	private void initWorkspots() {
		defaultMenu = null;
		menuWorkspot.removeAll();
		String desc = null;
		int mnemonicIndex = 0;
		setABSMnemonic(menuWorkspot, res.getString("Mnemonic_Workspot"));
		menuWorkspot.setText(res.getString("menuWorkspot_Text"));

		int nr = menus.size();
		if (nr == 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgLogin_not_possible_No"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			if (ProxyAppServer.getInstance() != null) {
				ProxyAppServer.getInstance().logout();
			}
			System.exit(0);
		}
		if (nr > 1) {

			ButtonGroup bg = new ButtonGroup();
			for (int i = 0; i < nr; i++) {

				final Menu m = menus.get(i);
				final JRadioButtonMenuItem item = new JRadioButtonMenuItem();
				try {
					desc = m.getFirstDescription().getDescription();
					mnemonicIndex = desc.indexOf("&");
					if (mnemonicIndex >= 0 && desc.length() >= mnemonicIndex + 1) {
						item.setMnemonic(desc.charAt(mnemonicIndex + 1));
						desc = desc.substring(0, mnemonicIndex)
							+ desc.substring(mnemonicIndex + 1);
					}
					item.setText(desc);
				} catch (NullPointerException e) {
					if (!shownNotFilledDescription) {
						JOptionPane.showMessageDialog(this,
								res.getString("msgMenus_descriptions"),
								res.getString("msgError"),
								JOptionPane.ERROR_MESSAGE);
						shownNotFilledDescription = true;
					}
					item.setText("????????");
				}
				// Once a default has been found, later workspots are only compared with it by ID.
				if (defaultMenu != null) {
					if (m.getID() == defaultMenu.getID()) {
						item.setSelected(true);
					}
				} else {
					if (m.isDefaultMenu()) {
						item.setSelected(true);
						ABSSettings.setCurrentWorkspot(null, m);
						defaultMenu = m;
					} else {
						item.setSelected(false);
					}
				}
				item
						.addActionListener((java.awt.event.ActionEvent e) -> {actionWorkspotChanged(m);});
				item.addMenuKeyListener(new MenuKeyListener() {

					@Override
					public void menuKeyReleased(MenuKeyEvent e) {
					}

					@Override
					public void menuKeyPressed(MenuKeyEvent e) {
						if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
							actionEnterWorkspot();
							e.consume();
						}
					}

					@Override
					public void menuKeyTyped(MenuKeyEvent e) {
					}
				});

				bg.add(item);
				menuWorkspot.add(item);
			}
			if (defaultMenu == null) {

				defaultMenu = menus.get(0);
				menuWorkspot.getItem(0).setSelected(true);
				ABSSettings.setCurrentWorkspot(null, defaultMenu);
			}
		}
		if (nr == 1) { //must be at least one workspot for a login or default

			defaultMenu = menus.get(0);
			ABSSettings.setCurrentWorkspot(null, defaultMenu);
		}
	}

	/**
	 * @return Returns the path.
	 */
	public static String getPath() {
		// Prefix used for the view-settings file; empty unless setPath was called.
		return path;
	}

	/**
	 * @param newPath
	 *            The path to set.
	 */
	public static void setPath(String newPath) {
		path = newPath;
	}

	/**
	 * Applies the first unit of the user's list, as recorded by the last refreshBusinessUnitMenu.
	 */
	public void selectFirstBU() {
		this.actionBusinessUnitChanged(firstBU);
	}

	/**
	 * Fetches the menu tree again and rebuilds everything that depends on user group, plant or
	 * modules. The optional menus, Preferences and Help are removed and re-added in the original
	 * order, so Preferences and Help stay at the end. File, Operations and BU keep their place. A
	 * failed fetch logs the session out and exits the JVM.
	 */
	private void reloadMenu() {
		try {
			if (menus != null) {
				menus.clear();
			}
			// For the ABSADM group the tree is requested with SysUserProfile.ABSADM_GROUP_ID. The
			// plant of the current business unit selects which tree is returned.
			menus = ProxyAppServer
					.getInstance()
					.getApplicationAccessMgr(null)
					.getMenuTreePerUserGroup(
							user.getUserGroup().getGroupName().equals("ABSADM") ? SysUserProfile.ABSADM_GROUP_ID
									: user.getUserGroup().getID(),
							ABSSettings.getCurrentBusinessUnit().getPlant()
									.getID());

		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgMenu_could_not_be"));
			if (ProxyAppServer.getInstance() != null) {
				ProxyAppServer.getInstance().logout();
			}
			System.exit(0);
		}
		if (menuLinePD != null) {
			remove(menuLinePD);
			menuLinePD = null;
		}
		if (menuContactManager != null) {
			remove(menuContactManager);
			menuContactManager = null;
		}
		if (menuVariableServices != null) {
			remove(menuVariableServices);
			menuVariableServices = null;
		}
		if (menuSwitchboard != null) {
			remove(menuSwitchboard);
			menuSwitchboard = null;
		}
		
		if (menuWorkflow != null) {
			remove(menuWorkflow);
			menuWorkflow = null;
		}
		
		remove(menuPreferences);
		remove(menuHelp);
		
		shownNotFilledDescription = false;
		/** menu Workspot*/
		initWorkspots();

		//** menu Operations*/
		initMenuGroupsAndItems(true);

		if (menus.size() > 1) {
			add(this.menuWorkspot, 1);
		} else {
			remove(this.menuWorkspot);
		}
		// false because the Operations menu was just rebuilt; the controller is still told about
		// the workspot.
		this.actionWorkspotChanged(defaultMenu, false);
		hasBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);
		if (hasBatchJob) {
			initPlantDepartmentsMenu();
			if (menuLinePD != null) {
				add(menuLinePD);
			}
		}
		
		//menuContactManager
		hasContactManager = ProxyAppServer.getInstance()
		.hasModule(ABSModules.CONTACTMANAGER);
		if (isContactManagerActive()) {
			initContactManagerMenu(this);
			add(menuContactManager);
		}

		//menuVariableServices
		
		hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
		if (isServiceChargesMenuVisible()) {
			initServiceChargesMenu(this);
			add(menuVariableServices);
		}
		
		//switch Board
		loadSwitchBoard();
		add(menuPreferences);
		
		//workflow toolbar
		hasWorkflows = ProxyAppServer.getInstance() .hasModule(ABSModules.WORKFLOWS);
		// Unlike jbInit, the workflow menu is built here through
		// manageVisibilityForWorkflowMenuToolbar, which also enables it.
		manageVisibilityForWorkflowMenuToolbar(ABSSettings.getCurrentBusinessUnit());

		add(menuHelp);
	}

	private boolean isContactManagerActive() {
		return hasContactManager && user.getUserGroup().isContactManagerActive();
	}

	/**
	 * @return the showDialogCode
	 */
	public boolean isShowDialogCode() {
		// Before the Preferences menu exists, this creates an unselected placeholder, so the
		// answer is false. initPreferencesMenu later replaces it with the real item.
		if (this.showDialogCode == null) {
			this.showDialogCode = new JCheckBoxMenuItem();
		}
		return this.showDialogCode.isSelected();
	}

	/** regenerate the languages menu */
	public void recreateLanguageMenu() throws Exception {
		// Reloads the configured languages and refills the language submenu. The selection follows
		// the language in the user's profile, not one picked during this session.
		ABSSettings.setAllConfiguredLanguagesForMenu();
		languageMenu.removeAll();
		//add the languages to the menu bar language (radio) menu
		//languageMenu
		populateLanguageMenu(ABSSettings.getAllConfiguredLanguagesForSysUser());
	}

	public void enableRefreshGrid(boolean enabled) {
		this.viewRefreshGrid.setEnabled(enabled);
	}

	public void enableUserInstruction(boolean enabled) {
		this.viewUserInstruction.setEnabled(enabled);
	}

	public boolean isEnableUserInstruction() {
		return this.viewUserInstruction.isEnabled();
	}

	/**
	 * Closes every open top-level popup and any open submenu one level down, then clears the
	 * global menu selection. Only children whose class is exactly JMenu are closed one by one, so
	 * ScrollableMenu submenus are not closed individually.
	 */
	public void closeAllOpenMenus() {
		int nrMenus = getMenuCount();
		for (int i = 0; i < nrMenus; i++) {
			JMenu menu = getMenu(i);
			if (menu.getPopupMenu().isVisible()) {
				int nrcomp = menu.getMenuComponentCount();
				Component comp;
				for (int j = 0; j < nrcomp; j++) {
					comp = menu.getMenuComponent(j);
					if (comp.getClass() == JMenu.class) {
						JMenu menu2 = (JMenu) comp;
						if (menu2.getPopupMenu().isVisible()) {
							menu2.setPopupMenuVisible(false);
							menu2.setSelected(false);
						}
					}
				}

				menu.setPopupMenuVisible(false);
				menu.setSelected(false);
			}
		}
		MenuSelectionManager.defaultManager().clearSelectedPath();
	}

	/**
	 * A JMenu that shows at most five items at a time between an up and a down arrow button. Items
	 * are inserted between the buttons, and every item past the fifth starts hidden. Each scroll
	 * hides one item at one edge and shows the next at the other.
	 */
	public class ScrollableMenu extends JMenu {

		int visibleItems = 5;

		/**
		 * Index in subMenus of the first visible item.
		 */
		int indexVisible = 0;

		JButton upButton;

		JButton downButton;

		/**
		 * All added items in insertion order, separate from the two buttons.
		 */
		Vector<JMenuItem> subMenus = new Vector<JMenuItem>();

		public ScrollableMenu(String name) {
			super(name);
			createButtons();
		}

		@Override
		public JMenuItem add(JMenuItem menuItem) {
			// Index 0 is the up button, so item n goes to position n+1, which keeps the down
			// button last.
			add(menuItem, subMenus.size() + 1);
			subMenus.add(menuItem);
			if (subMenus.size() > visibleItems)
				menuItem.setVisible(false);
			return menuItem;
		}

		/**
		 * Cuts the menu selection path after this menu's popup, so a submenu opened from a
		 * scrolled item closes.
		 */
		private void closeOpenedSubMenus() {
			MenuSelectionManager manager = MenuSelectionManager
					.defaultManager();
			MenuElement[] path = manager.getSelectedPath();
			int i = 0;
			JPopupMenu popup = getPopupMenu();
			while (i < path.length && path[i] != popup)
				i++;
			MenuElement[] subPath = new MenuElement[i + 1];
			System.arraycopy(path, 0, subPath, 0, i + 1);
			manager.setSelectedPath(subPath);
		}

		/**
		 * Reverse of scrollDown; it does nothing when the first item is already visible.
		 */
		private void scrollUp() {
			closeOpenedSubMenus();
			if (indexVisible != 0) {
				indexVisible--;
				subMenus.get(indexVisible + visibleItems).setVisible(false);
				subMenus.get(indexVisible).setVisible(true);
			}
		}

		/**
		 * Example with 8 items: at first items 0-4 show. Each call hides the top item and shows
		 * the next one below, until indexVisible is 3 and items 3-7 show; further calls do
		 * nothing.
		 */
		private void scrollDown() {
			closeOpenedSubMenus();
			if (indexVisible + visibleItems != subMenus.size()) {
				subMenus.get(indexVisible).setVisible(false);
				subMenus.get(indexVisible + visibleItems).setVisible(true);
				indexVisible++;
			}
		}

		private void createButtons() {
			upButton = new JButton();
			upButton
					.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveUp.gif"));
			upButton.setHorizontalAlignment(SwingConstants.RIGHT);
			upButton.setHorizontalTextPosition(SwingConstants.LEADING);
			upButton.setText("               ");
			upButton.setBorderPainted(false);
			upButton.setFocusPainted(false);
			upButton.setRolloverEnabled(true);
			upButton.setContentAreaFilled(false);
			upButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			upButton
					.addActionListener((java.awt.event.ActionEvent e) -> {scrollUp();});
			add(upButton);
			downButton = new JButton();
			downButton
					.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveDown.gif"));
			downButton.setHorizontalAlignment(SwingConstants.RIGHT);
			downButton.setHorizontalTextPosition(SwingConstants.LEADING);
			downButton.setText("               ");
			downButton.setBorderPainted(false);
			downButton.setFocusPainted(false);
			downButton.setContentAreaFilled(false);
			downButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			downButton
					.addActionListener((java.awt.event.ActionEvent e) -> {scrollDown();});
			add(downButton);
		}
	}

	//selects the workspot item whose text matches the given workspot
	public void setSelectedWorkspot(Menu workspot) {
		// Matching is by label text against ABSSettings.getWorkspotDescription, and every
		// non-matching item is deselected.
		if (menuWorkspot == null || workspot == null) {
			return;
		}

		for (int i = 0; i < menuWorkspot.getItemCount(); i++) {
			menuWorkspot.getItem(i).setSelected(
					ABSSettings.getWorkspotDescription(null, workspot).equals(
							menuWorkspot.getItem(i).getText()));
		}

	}

	/**
	 * Sets the current department in ABSSettings, null when the plant has none, and notifies the
	 * controller when it exists.
	 */
	private void actionPlantDepartmentChanged(PlantDepartment pd) {
		ABSSettings.setCurrentPlantDepartment(null, pd);
		if (interfaceControler != null) {
			interfaceControler.actionPlantDepartment();
		}
	}

	/**
	 * Builds the line menu for the current plant's departments, scrollable above five. The
	 * workstation's department, or the first one when none is set, is selected and applied while
	 * building. A later change is allowed only when canChangePD finds no open process list
	 * details; otherwise the previous item is selected again.
	 */
	private void initPlantDepartmentsMenu() {
		List<PlantDepartment> plantDepartments = ABSSettings.getCurrentBusinessUnit().getPlant().getAllPlantDepartments();
		// A plant without departments clears the current department and leaves the bar without
		// this menu.
		if (plantDepartments == null || plantDepartments.isEmpty()) {
			actionPlantDepartmentChanged(null);
			menuLinePD = null;
			return;
		}

		if (plantDepartments.size() > 5) {
			menuLinePD = new ScrollableMenu("");
		} else {
			menuLinePD = new JMenu();
		}
		menuLinePD.setText(res.getString("menuPD"));
		setABSMnemonic(menuLinePD, res.getString("Mnemonic_PD"));
		ButtonGroup group = new ButtonGroup();
		PlantDepartment defPD = ABSSettings.getWorkstationSettings().getPlantDepartment();
		if (defPD == null) {
			defPD = plantDepartments.get(0);
		}
		Iterator<PlantDepartment> it = plantDepartments.iterator();
		while (it.hasNext()) {
			final PlantDepartment pd = it.next();
			final JRadioButtonMenuItem item = new JRadioButtonMenuItem();
			item.setText(pd.getCode() + " " + pd.getDescription());
			item.addActionListener((java.awt.event.ActionEvent e) -> {
				//the line can only be changed when it has no customer process list details left
				if (!canChangePD()) {
					javax.swing.JOptionPane.showMessageDialog(null, res.getString("msgCannotChangeLine"));
					// Puts the radio selection back on the department still in effect.
					selectedLineItem.setSelected(true);
					return;
				}

				selectedLineItem = item;
				actionPlantDepartmentChanged(pd);
			});
			item.addMenuKeyListener(new MenuKeyListener() {
				@Override
				public void menuKeyTyped(MenuKeyEvent e) {
				}

				@Override
				public void menuKeyPressed(MenuKeyEvent e) {
					if (e.getKeyCode() ==  KeyEvent.VK_ENTER) { 
						// On Enter, a refused change is dropped without the message shown for a
						// click.
						if (!canChangePD()) {
							e.consume();
							return;
						}
						actionEnterPD();
						e.consume();
					}
				}

				@Override
				public void menuKeyReleased(MenuKeyEvent e) {
				}
			});
			// The default department is matched by ID and applied at once through
			// actionPlantDepartmentChanged.
			if (pd.getID() == defPD.getID()) {
				item.setSelected(true);
				selectedLineItem = item;
				actionPlantDepartmentChanged(pd);
			}
			menuLinePD.add(item);
			group.add(item);
		}
	}

	public void actionEnterPD() {
		// Same doClick pattern as the other submenus, so the item's own check in its action
		// listener runs.
		int nrItems = menuLinePD.getItemCount();
		for (int i = 0; i < nrItems; i++) {
			final JMenuItem item = menuLinePD.getItem(i);

			if (item.isArmed()) {
				item.setArmed(false);
				menuLinePD.setSelected(false);
				menuLinePD.setPopupMenuVisible(false);
				item.doClick();
				return;
			}
		}
	}

	public void setMenuBUEnabled(boolean enabled) {
		this.menuBU.setEnabled(enabled);
	}

	/**
	 * @return true if there are no CPLs for the current line
	 */
	private boolean canChangePD() {
		// Asks the scan manager for the customer process list details of this workstation and the
		// current department. A change is allowed only when there are none. A failed query is
		// reported and counts as a refusal.
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("workstation", SelectionCriteria.EQUAL, ABSSettings
					.getWorkstationSettings().getID(), SelectionCriteria.AND);
			sc.addCondition("plantDepartment", SelectionCriteria.EQUAL,
					ABSSettings.getCurrentPlantDepartment().getID(),
					SelectionCriteria.AND);

			List<CustomerProcessListDetail> cpl = ProxyAppServer
					.getInstance()
					.getScanMgr(null)
					.getAllCustomerProcessListDetails(sc, 0);
			return cpl == null || cpl.isEmpty();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		} 
		return false;

	}

	/**
	 * Forces the current look whatever was stored or chosen: no animation, small one-line icons
	 * and no automatic sidebar opening. Both opening radio items end up deselected.
	 */
	public void resetOldSettingsForNewLook() {
		if (this.animatedSideBar != null) {
			animatedSideBar.setSelected(false);
		}
		ABSSettings.setAnimatedSideBar(false);
		this.showBigIcons.setSelected(false);
		this.showSmallIcons1line.setEnabled(true);
		ABSSettings.setShowSmallIcons1line(true);
		ABSSettings.setShowBigIcons(false);
		manualOpenSidebar.setSelected(false);
		autoOpenSidebar.setSelected(false);
		ABSSettings.setAutoOpenSidebar(false);
	}

	public void setEnabledLoginMenu(boolean enabled) {
		this.loginItem.setEnabled(enabled);
	}

	/**
	 * reloads workflow toolbar menu
	 */
	public void reloadWorkflowToolbar(BusinessUnit bu) throws Exception {
		// Rebuilds the workflow menu for a unit and keeps the enabled state of the menu it
		// replaces, or enabled when there was none. The new menu is appended at the end of the
		// bar.
		boolean enabled = true;
		if (this.menuWorkflow != null) {
			enabled = menuWorkflow.isEnabled();
			remove(this.menuWorkflow);
		}
		initWorkflowToolbar(bu.getID());
		
		if (this.menuWorkflow != null) {
			this.menuWorkflow.setEnabled(enabled);
			add(this.menuWorkflow);
		}
		
		revalidate();
		repaint();
	}

	public void enableWorkflowToolbar(boolean enable) {
		if (this.menuWorkflow != null) {
			this.menuWorkflow.setEnabled(enable);
		}
	}

	public boolean isWorkflowToolbarEnabled() {
		// False whenever no workflow menu exists.
		return menuWorkflow != null && menuWorkflow.isEnabled();
	}

	/**
	 * With the WORKFLOWS module the menu is enabled and rebuilt; without it, an existing menu is
	 * removed from the bar. Errors are reported, not rethrown.
	 */
	public void manageVisibilityForWorkflowMenuToolbar(BusinessUnit bu) {
		try {
			if (hasWorkflows) {
				enableWorkflowToolbar(true);
				reloadWorkflowToolbar(bu);
			} else {
				if (menuWorkflow != null) {
					remove(menuWorkflow);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}		
	}

	public JABSSearchMenuItem getSearchDlg() {
		return searchDlg;
	}

	public List<MenuItem> getMenuItemsList() {
		// Items of the last group processed by initMenuGroupsAndItems, not of the whole workspot.
		return menuItemsList;
	}

	public void setMenuItemsList(List<MenuItem> menuItemsList) {
		this.menuItemsList = menuItemsList;
	}

	public List<Menu> getMenus() {
		return menus;
	}

	public List<MenuGroup> getMenugroups() {
		return menugroups;
	}

}
