package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.comm.BarCodeReaderNotFoundException;
import obvatia.comm.PortManager;
import obvatia.comm.PositekLED;
import obvatia.comm.WorkstationNotFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSFolders;
import obvatia.util.ABSLights;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Settings of the client session: the current language, business unit, plant department,
 * workstation and workspot, the configured languages, and the user's display choices (tool bar
 * texts, field help, side bar, ...). Listeners hear when a display choice changes.
 */
public class ABSSettings {

	public static final Logger SWING_LOGGER = LogManager.getLogger("obvatia.swing");
	public static final Color COLOR_INACTIVE = new Color(238, 238, 238);
	public static final Color COLOR_USERINFO = new Color(0, 0, 160);
	private static final String DEFAULT_FONT_NAME = "Dialog";

	/**
	 * Holds the latest constructed ABSSettings, not only the one that getInstance created.
	 */
	private static ABSSettings instance;
	private static Language currentLanguage;
	private static Language defaultLanguage;
	private static Language currentLanguageForMenu;
	private static List<Language> allConfiguredLanguages;
	private static List<Language> allConfiguredLanguagesForSysUser;
	private static BusinessUnit currentBusinessUnit;
	private static List<BusinessUnit> allBusinessUnits = new ArrayList<>();
	private static PlantDepartment currentPlantDepartment;
	private static Workstation workstationSettings;
	private static Menu currentWorkspot;
	private static Customer currentCustomer;
	private static JABSSearchField currentSearchField;
	private static JABSRedisplayField currentRedisplayField;
	private static String currentOpenedForm;
	private static String cleanroomBatchNumber;
	/**
	 * -1 means not read yet; 0 means all rows.
	 */
	private static int chunkSizeRowLoad = -1;
	private static int flagScreenXCoordinate;
	private static int flagScreenYCoordinate;
	private static int flagScreenWidth;
	private static int flagScreenHeight;
	private static boolean showToolbarText = true;
	private static boolean showFieldHelp = false;
	private static boolean showSidebar = true;
	private static boolean autoOpenSidebar = false;
	private static boolean animatedSideBar = false;
	private static boolean showBigIcons = false;
	private static boolean showSmallIcons1line = false;
	private static boolean showAsGrid = false;
	private static boolean showCounter = true;
	private static boolean showDialogCode = false;
	private static boolean showMemoryUsage = false;
	private static boolean showNotificationForNewContactsFollowUp = false;
	private static boolean openContactMonitorFormWithDefaults = true;
	private static Font absFont = new Font(DEFAULT_FONT_NAME, Font.PLAIN, 12);
	/**
	 * Listeners are kept per instance, while every setting is static.
	 */
	private final List<JABSScrollableToolBar> listeners = new ArrayList<>();

	/** Starts the settings of a client program. */
	public ABSSettings() {
		// A new ABSSettings replaces the instance that events go through. Listeners added to an
		// earlier one no longer hear changes.
		instance = this;
	}

	public static synchronized ABSSettings getInstance() {
		if (instance == null) {
			instance = new ABSSettings();
		}
		return instance;
	}

	public void addABSSettingsListener(JABSScrollableToolBar listener) {
		listeners.add(listener);
	}

	public void removeABSSettingsListener(JABSScrollableToolBar listener) {
		listeners.remove(listener);
	}

	/**
	 * A null source makes the settings instance the event's source. The loop runs over a copy, so
	 * a listener may add or remove listeners while it is told of a change.
	 */
	private static void fireSettingChanged(Object source, int type) {
		ABSSettingsEvent event = new ABSSettingsEvent(source == null ? getInstance() : source, type);
		for (JABSScrollableToolBar listener : new ArrayList<>(getInstance().listeners)) {
			listener.settingChanged(event);
		}
	}

	// languages

	public static Language getCurrentLanguage() {
		return currentLanguage;
	}

	public static void setCurrentLanguage(Object source, Language language) {
		currentLanguage = language;
		// Fires even when the language is the same as before.
		fireSettingChanged(source, ABSSettingsEvent.LANGUAGE_CHANGED);
	}

	public static Language getDefaultLanguage() {
		// Until a default is set, the current language counts as the default.
		return defaultLanguage != null ? defaultLanguage : currentLanguage;
	}

	public static void setDefaultLanguage(Language language) {
		defaultLanguage = language;
	}

	public static Language getCurrentLanguageForMenu() {
		return currentLanguageForMenu != null ? currentLanguageForMenu : currentLanguage;
	}

	public static void setCurrentLanguageForMenu(Object source, Language language) {
		currentLanguageForMenu = language;
		// the language chosen for the menu is the one the screens show (callers pass it on to the server)
		currentLanguage = language;
		fireSettingChanged(source, ABSSettingsEvent.LANGUAGE_CHANGED);
	}

	public static Language getDefaultLanguageForMenu(Object source) {
		return getDefaultLanguage();
	}

	/** Every language of the database. */
	public static List<Language> getAllConfiguredLanguages() {
		// Loaded once and then kept. The result of a failed load, which holds only the current
		// language, is kept as well, until setAllConfiguredLanguagesForMenu reloads.
		if (allConfiguredLanguages == null) {
			allConfiguredLanguages = loadLanguages(false);
		}
		return allConfiguredLanguages;
	}

	/** The languages that the licence grants: no server answer tells them to the client, so the user's own language only. */
	public static List<Language> getAllConfiguredLicenseLanguages() {
		Language own = currentLanguage != null ? currentLanguage : getDefaultLanguage();
		// Returns a new list each call, so callers may change it. It is empty when neither a
		// current nor a default language is known.
		return own == null ? new ArrayList<>() : new ArrayList<>(List.of(own));
	}

	/** Reloads the languages that the menu editor translates. */
	public static void setAllConfiguredLanguagesForMenu() {
		allConfiguredLanguages = loadLanguages(false);
	}

	public static List<Language> getAllConfiguredLanguagesForSysUser() {
		if (allConfiguredLanguagesForSysUser == null) {
			allConfiguredLanguagesForSysUser = loadLanguages(true);
		}
		return allConfiguredLanguagesForSysUser;
	}

	/** Sets the languages that system users may choose; null reloads them from the database. */
	public static void setAllConfiguredLanguagesForSysUser(List<Language> languages) {
		// Unlike the getter, a null argument here reloads at once.
		allConfiguredLanguagesForSysUser = languages != null ? languages : loadLanguages(true);
	}

	private static List<Language> loadLanguages(boolean onlyForSystemUser) {
		SelectionCriteria sc = new SelectionCriteria();
		if (onlyForSystemUser) {
			// Only languages flagged "Y" for system users.
			sc.addCondition(Language.USEFORSYSTEMUSER, SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		try {
			List<Language> languages = ProxyAppServer.getInstance().getCustomerMgr(null).genericGetAll(sc, Language.class);
			if (languages != null) {
				// The server's list is copied, so callers' changes stay out of it.
				return new ArrayList<>(languages);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "languages");
		}
		// When the server fails or answers null, the result is the current language alone, or
		// empty when there is none.
		List<Language> languages = new ArrayList<>();
		if (currentLanguage != null) {
			languages.add(currentLanguage);
		}
		return languages;
	}

	// business unit, plant department, workstation, workspot

	public static BusinessUnit getCurrentBusinessUnit() {
		return currentBusinessUnit;
	}

	public static void setCurrentBusinessUnit(Object source, BusinessUnit businessUnit) {
		currentBusinessUnit = businessUnit;
		fireSettingChanged(source, ABSSettingsEvent.BUSINESS_UNIT_CHANGED);
	}

	public static List<BusinessUnit> getAllBusinessUnits() {
		return allBusinessUnits;
	}

	public static void setAllBusinessUnits(List<BusinessUnit> businessUnits) {
		// Null becomes an empty list, so getAllBusinessUnits never returns null.
		allBusinessUnits = businessUnits != null ? businessUnits : new ArrayList<>();
	}

	public static PlantDepartment getCurrentPlantDepartment() {
		return currentPlantDepartment;
	}

	public static void setCurrentPlantDepartment(Object source, PlantDepartment plantDepartment) {
		currentPlantDepartment = plantDepartment;
		fireSettingChanged(source, ABSSettingsEvent.PLANT_DEPARTMENT_CHANGED);
	}

	public static Workstation getWorkstationSettings() {
		return workstationSettings;
	}

	public static void setWorkstationSettings(Workstation workstation) {
		workstationSettings = workstation;
	}

	/** Description of the current workspot. */
	public static String getCurrentWorkspot() {
		// Empty text, not null, when no workspot is set.
		return currentWorkspot == null ? "" : getWorkspotDescription(null, currentWorkspot);
	}

	public static void setCurrentWorkspot(Object source, Menu workspot) {
		currentWorkspot = workspot;
		fireSettingChanged(source, ABSSettingsEvent.WORKSPOT_CHANGED);
	}

	/** Text of a workspot menu as the menu bar shows it: its first description, without '&'. */
	public static String getWorkspotDescription(DTODialogInfo dialogInfo, Menu workspot) {
		if (workspot == null || workspot.getFirstDescription() == null) {
			return "";
		}
		String description = workspot.getFirstDescription().getDescription();
		// Every '&' is dropped, so "&Sorting" gives "Sorting".
		return description == null ? "" : description.replace("&", "");
	}

	/** Name of a dialog in the current language, or else in English. */
	public static String getDialogDescription(Dialogs dialog) {
		if (dialog == null) {
			return "";
		}
		obvatia.bl.DescriptionObject description = dialog.getDescription(getCurrentLanguage());
		// Falls back to the English description when the current language has none.
		return description != null ? description.getDescription() : dialog.getDescription(Language.LANGUAGE_CODE_ENGLISH_UNITED_STATES);
	}

	public static SysUserProfile getCurrentSystemUser(DTODialogInfo dialogInfo) {
		return ProxyAppServer.getInstance().getSysUserProfile();
	}

	/** The LED bar of the sorting system attached to this workstation. */
	public PositekLED searchPositekLED(DTODialogInfo dialogInfo) throws BarCodeReaderNotFoundException, WorkstationNotFoundException {
		// Throws rather than returning null when no reader or workstation is found.
		return new PortManager(dialogInfo).searchPositekLED(workstationSettings);
	}

	/** Whether a UHF reader for many items at once is attached to this workstation. */
	public static boolean existsUHFMultiReader(DTODialogInfo dialogInfo) {
		// Answers false without asking the server while no workstation is known.
		if (workstationSettings == null) {
			return false;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("attachedworkstation_id", SelectionCriteria.EQUAL, Long.valueOf(workstationSettings.getID()), SelectionCriteria.AND);
		// Only readers for many items ("M") that are attached to this workstation.
		sc.addCondition("singlemulti", SelectionCriteria.EQUAL, "M", SelectionCriteria.AND);
		try {
			List<UhfReaderConfiguration> readers = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo)
					.genericGetAll(sc, UhfReaderConfiguration.class);
			return readers != null && !readers.isEmpty();
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "UHF readers");
			// A failed query counts as no reader, and is only logged.
			return false;
		}
	}

	// forms and objects in use

	public static String getCurrentOpenedForm() {
		return currentOpenedForm;
	}

	public static void setCurrentOpenedForm(String form) {
		currentOpenedForm = form;
	}

	/** Form whose reports the report engine prints: the opened form. */
	public static String getOpenedFormForReportEngine() {
		return currentOpenedForm;
	}

	public static Customer getCurrentCustomer() {
		return currentCustomer;
	}

	public static void setCurrentCustomer(Customer customer) {
		currentCustomer = customer;
	}

	public static JABSSearchField getCurrentSearchField() {
		return currentSearchField;
	}

	public static void setCurrentSearchField(JABSSearchField searchField) {
		currentSearchField = searchField;
	}

	/** The redisplay field that had the focus last (its object's instructions can be shown). */
	public static JABSRedisplayField getCurrentRedisplayField() {
		return currentRedisplayField;
	}

	public static void setCurrentRedisplayField(JABSRedisplayField redisplayField) {
		currentRedisplayField = redisplayField;
	}

	public static String getCleanroomBatchNumber() {
		return cleanroomBatchNumber;
	}

	public static void setCleanroomBatchNumber(String batchNumber) {
		cleanroomBatchNumber = batchNumber;
	}

	/** Rows that a grid loads at once (system setting), 0 for all. */
	public static int getChunkSizeRowLoad() {
		if (chunkSizeRowLoad < 0) {
			try {
				// A negative value from the server leaves the field unread, so the server is asked
				// again on every call.
				chunkSizeRowLoad = ProxyAppServer.getInstance().getIntegerSettingValue("CHUNKSIZEROWLOAD");
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, "CHUNKSIZEROWLOAD");
				// After a failure the value stays 0, meaning all rows, until
				// resetChunkSizeRowLoad.
				chunkSizeRowLoad = 0;
			}
		}
		return chunkSizeRowLoad;
	}

	/** Reads the chunk size again the next time (after the setting changed). */
	public static void resetChunkSizeRowLoad() {
		chunkSizeRowLoad = -1;
	}

	public static boolean isOpenContactMonitorFormWithDefaults() {
		return openContactMonitorFormWithDefaults;
	}

	public static void setOpenContactMonitorFormWithDefaults(boolean withDefaults) {
		openContactMonitorFormWithDefaults = withDefaults;
	}

	/** Whether the licence is an enterprise licence (a licence of more than one plant). */
	/** Whether the licence is an enterprise licence: no server answer tells the client so. */
	public static boolean isEnterpriseMode() {
		// Always false.
		return false;
	}

	// display choices

	public static boolean isShowToolbarText() {
		return showToolbarText;
	}

	public static void setShowToolbarText(boolean show) {
		showToolbarText = show;
		// No source is given, so listeners see the settings instance as the source.
		fireSettingChanged(null, ABSSettingsEvent.SHOW_TOOLBAR_TEXT);
	}

	public static boolean isShowFieldHelp() {
		return showFieldHelp;
	}

	public static void setShowFieldHelp(boolean show) {
		showFieldHelp = show;
		fireSettingChanged(null, ABSSettingsEvent.SHOW_FIELD_HELP);
	}

	public static boolean isShowSidebar() {
		return showSidebar;
	}

	public static void setShowSidebar(boolean show) {
		// Only tool bar text, field help, language, business unit, plant department, workspot and
		// follow-up notification changes fire events. This and the other display setters change
		// the value silently.
		showSidebar = show;
	}

	public static void setAutoOpenSidebar(boolean autoOpen) {
		autoOpenSidebar = autoOpen;
	}

	public static void setAnimatedSideBar(boolean animated) {
		animatedSideBar = animated;
	}

	public static boolean isShowBigIcons() {
		return showBigIcons;
	}

	public static void setShowBigIcons(boolean show) {
		showBigIcons = show;
	}

	public static void setShowSmallIcons1line(boolean show) {
		showSmallIcons1line = show;
	}

	public static boolean isShowAsGrid() {
		return showAsGrid;
	}

	public static void setShowAsGrid(boolean show) {
		showAsGrid = show;
	}

	public static boolean isShowCounter() {
		return showCounter;
	}

	public static void setShowCounter(boolean show) {
		showCounter = show;
	}

	public static boolean isShowDialogCode() {
		return showDialogCode;
	}

	public static void setShowDialogCode(boolean show) {
		showDialogCode = show;
	}

	public static boolean isShowMemoryUsage() {
		return showMemoryUsage;
	}

	public static void setShowMemoryUsage(boolean show) {
		showMemoryUsage = show;
	}

	public static void setShowNotificationForNewContactsFollowUp(boolean show) {
		showNotificationForNewContactsFollowUp = show;
		fireSettingChanged(null, ABSSettingsEvent.CONTACTS_FOLLOW_UP_NOTIFICATION);
	}

	/** Whether ENTER presses the focused button of a message box. */
	public static void enableEnterOnOptionPane(boolean enable) {
		// A global look-and-feel key: it affects every option pane created afterwards.
		UIManager.put("Button.defaultButtonFollowsFocus", Boolean.valueOf(enable));
	}

	// fonts and colours

	public static String getABSFontName() {
		return absFont.getFamily();
	}

	public static Font getFont() {
		return absFont;
	}

	/** Font of the scan and delivery note screens and the HTML texts. */
	public static void setFont(Font font) {
		absFont = font;
	}

	public static void setDefaultFont() {
		// The same font the field starts with: plain Dialog, 12 points.
		absFont = new Font(DEFAULT_FONT_NAME, Font.PLAIN, 12);
	}

	/** Larger font of the delivery note screens. */
	public static void setDeliveryNoteFont() {
		absFont = new Font(DEFAULT_FONT_NAME, Font.BOLD, 16);
	}

	/** A colour halfway to white. */
	public static Color getLighterColor(Color color) {
		if (color == null) {
			return Color.white;
		}
		// Each channel goes halfway to 255, rounded down: (100, 0, 200) gives (177, 127, 227).
		return new Color((color.getRed() + 255) / 2, (color.getGreen() + 255) / 2, (color.getBlue() + 255) / 2);
	}

	public static Color getDisabledColor() {
		Color color = UIManager.getColor("TextField.inactiveBackground");
		// The fixed grey is used when the look and feel has no such colour.
		return color != null ? color : COLOR_INACTIVE;
	}

	// screen and flag screen

	public static int getScreenWidth() {
		// Size of the default screen from the toolkit, re-read on every call.
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		return size.width;
	}

	public static int getScreenHeight() {
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		return size.height;
	}

	public static int getFlagScreenXCoordinate() {
		return flagScreenXCoordinate;
	}

	public static void setFlagScreenXCoordinate(int x) {
		flagScreenXCoordinate = x;
	}

	public static int getFlagScreenYCoordinate() {
		return flagScreenYCoordinate;
	}

	public static void setFlagScreenYCoordinate(int y) {
		flagScreenYCoordinate = y;
	}

	public static int getFlagScreenWidth() {
		return flagScreenWidth;
	}

	public static void setFlagScreenWidth(int width) {
		flagScreenWidth = width;
	}

	public static int getFlagScreenHeight() {
		return flagScreenHeight;
	}

	public static void setFlagScreenHeight(int height) {
		flagScreenHeight = height;
	}

	// signal lights of the scan stations

	/** Signal lights of this workstation (library in the client's bin folder). */
	public static ABSLights getLightsInstance() {
		// Asks for the lights with error display off.
		return ABSLights.getInstance(ABSFolders.getInstance().getBinFolder(), false);
	}

	public static void sendEventSignalLightScanALLOff() {
		// By default a failure is shown to the user.
		sendEventSignalLightScanALLOff(true);
	}

	/** Switches every scan light off; showError tells whether a failure is shown. */
	public static void sendEventSignalLightScanALLOff(boolean showError) {
		try {
			ABSLights.getInstance(ABSFolders.getInstance().getBinFolder(), showError).sendEventSignalLightScanALLOff();
		} catch (Exception ex) {
			// showError decides between a shown error and a log entry.
			if (showError) {
				ExceptionHandler.handle(ex);
			} else {
				ExceptionHandler.handleWithLogOnly(ex, "signal lights");
			}
		}
	}
}
