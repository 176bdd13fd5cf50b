/*
 * Each method stands for one menu command, mostly with no arguments and no result. emptyRightPanel
 * alone returns a boolean, menuItem_action and workspot_action receive the chosen MenuItem or
 * Menu, and showSideBarWizard takes whether to show. Adding a command here means that every
 * implementing window must supply it.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuItem;

/**
 * What the menu bar (JABSMenuBar) asks of the main window: the actions of its File, View, Help,
 * business unit, workspot and module menus.
 */
public interface PullDownMenuIC {

	void actionClientDashBoard();

	void actionContactManager();

	void actionDashBoard();

	void actionDepartmentDashBoard();

	void actionExtendedWearerSearch();

	void actionGetFocusOnSearchSideField();

	void actionPlantDepartment();

	void actionServiceRegistration();

	void businessUnit_action();

	void closeExternalDialogs();

	boolean emptyRightPanel();

	void fileChangePassword_action();

	void fileExit_action();

	void fileExport_action();

	void fileLanguage_action();

	void fileLogin_action();

	void filePrint_action();

	void helpABSHomePage();

	void helpAboutABS();

	void helpContext();

	void helpDiagnostics();

	void helpGeneral();

	void helpLicenseInfo();

	void helpSystemInformation();

	void menuItem_action(MenuItem menuItem);

	void refreshSideBarForNewLook();

	void showSideBarWizard(boolean show);

	void viewAnimatedSidebar();

	void viewRefreshGrid();

	void viewSave();

	void viewShowAsGrid();

	void viewShowBigIcons();

	void viewShowCounter();

	void viewShowFieldHelp();

	void viewShowMemoryUsage();

	void viewShowSidebar();

	void viewShowSmallIcons1line();

	void viewShowToolbar();

	void viewUserInstruction();

	void workspot_action(Menu menu);
}
