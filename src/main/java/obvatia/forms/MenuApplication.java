/*
 * Runs a Swing administration window for a menu tree and its access rights. The static main reads
 * command-line folder options, sets up logging, loads the client properties file, starts the
 * application-server proxy and shows a login before it constructs the frame. The constructor then
 * checks the classpath, loads the configured languages and the laundry code, and builds the menus,
 * toolbar, tree panel and status bar. The center holds either the customize tree panel or an
 * access-rights panel fed from that tree panel's model, and the shouldCustomizePanel flag tells
 * every toolbar and menu handler which one is active. Switching panels, selecting a plant and
 * exiting all pass through saveTreeFirst, so the panel being left can save its unsaved changes
 * first.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.Language;
import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSDeleteButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.menuapp.ABSAccessRightsPanel;
import obvatia.swing.menuapp.ABSCustomizeTreePanel;
import obvatia.swing.menuapp.JABSMenuDialog;
import obvatia.swing.menuapp.JABSMenuScrollableToolBar;
import obvatia.swing.menuapp.MenuStatusBar;
import obvatia.swing.menuapp.tree.MenuFilter;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ExceptionHandler;
import obvatia.util.LastUserProperties;
import obvatia.util.PropertiesChecked;
import obvatia.util.ServerConfiguration;
import obvatia.util.StartScreen;
import obvatia.util.UniqueInstanceMonitor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Every startup check in the constructor throws to main, which shuts down the proxy and exits. The
 * frame is shown only after jbInitMenuApp has finished without an exception.
 */
public class MenuApplication extends JABSMenuDialog
{
  private static final String CONFIRMATION  = "Confirmation";
  private static final String MENU_APPLICATION = "Menu Application";
  private static final String JAVA_CLASS_PATH  = "java.class.path";
  private static final String ERROR = "Error";
  /**
   * Values passed to switchPanels to choose which panel fills the center.
   */
  private static final int CUSTOMIZEPANEL = 1;
  private static final int ACCESSRIGHTSPANEL = 2;

  /**
   * Shared folder settings. main initializes them before getPropertyFileName or any log path is
   * read.
   */
  private static ABSFolders folders = ABSFolders.getInstance();
  private static String propertyFileName = "absclient.properties";     
  /**
   * Set in main before the frame is built. It is handed to the login and the tree panel, and it is
   * disposed on exit, so it outlives the login.
   */
  private static Frame splashScreen; 

  //Top Menu
  private JMenuBar  menuBar             = new JMenuBar();
  private JMenu     jMenuFile           = new JMenu();
  private JMenuItem jMenuFileExit       = new JMenuItem();
  private JMenu     jMenuHelp           = new JMenu();
  private JMenuItem jMenuHelpAbout      = new JMenuItem();
  private JMenu    jMenuItemLanguage    = new JMenu();
  private JMenuItem jMenuItemCustomizeMenu = new JMenuItem();
  private JMenuItem jMenuItemAccessRights = new JMenuItem();
  private JMenuItem jMenuItemExportMenu = new JMenuItem();
  private JMenuItem jMenuItemImportMenu = new JMenuItem();
  private JMenuItem jMenuItemDeleteMenu = new JMenuItem();
  private JMenu     jMenuSettings       = new JMenu();
  /**
   * Starts checked, which matches the showDialogs(false) call made right after the tree panel is
   * created.
   */
  private JCheckBoxMenuItem jCheckBoxShowOnlyNotAssigned = new JCheckBoxMenuItem();
  /**
   * Show licences, Show demo and Show access rights behave as a group that keeps one box checked;
   * see showLicences, showDemo and showAccessRights.
   */
  private JCheckBoxMenuItem jCheckBoxShowLicences = new JCheckBoxMenuItem();
  private JCheckBoxMenuItem jCheckBoxShowAccessRights = new JCheckBoxMenuItem();
  private JCheckBoxMenuItem jCheckBoxShowDemo = new JCheckBoxMenuItem();
  //Top Menu

  //ToolBar
  private JABSAddButton btnAdd = new JABSAddButton(true);
  /**
   * Every toolbar button starts disabled and is enabled by plantSelected once a plant is chosen.
   */
  private JABSDeleteButton btnRemove = new JABSDeleteButton(true);
  private JABSButton btnUp = new JABSButton(true);
  private JABSButton btnDown = new JABSButton(true);
  private JABSSaveButton btnSave = new JABSSaveButton(true);
  private JABSButton btnExpand = new JABSButton(true);
  private JABSButton btnCollapse = new JABSButton(true);
  //ToolBar

  private String               laundryCode;
  /**
   * Briefly holds the whole configuration string, then only the language part that follows the
   * three-character code.
   */
  private String               laundryLanguageCode;
  /**
   * One chooser serves both export and import, so both keep the menu file filter set in
   * jbInitMenuApp.
   */
  private final JFileChooser fc = new JFileChooser();
  private transient MenuFilter filter = new MenuFilter();
  /**
   * Created once in jbInitMenuApp and kept for the life of the frame, including while the
   * access-rights panel is shown.
   */
  private ABSCustomizeTreePanel treePanel;
  /**
   * Rebuilt on every switch to the access-rights view and null until the first switch.
   */
  private ABSAccessRightsPanel checkPanel;
  private MenuStatusBar statusBar;
  /**
   * True while the customize tree panel is in the center. enableMenu and switchPanels keep it in
   * step with the panel that is shown.
   */
  private boolean shouldCustomizePanel = true;
  /**
   * Set when an import fails, so that the exit path skips the empty-menu and save prompts.
   */
  private boolean shouldExit;

  //Construct the frame
  public MenuApplication(String username) throws Exception
  {
    super(MENU_APPLICATION);
    enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
    setDefaultCloseOperation(MenuApplication.EXIT_ON_CLOSE);
    // The classpath is read with a default of '.' so the check below still works when the property
    // is absent. The jar name, including its leading backslash, is matched without regard to case.
    String classPath = System.getProperty(JAVA_CLASS_PATH, ".");
    if (classPath.toLowerCase().contains("\\server-impl.jar"))
    {
      JOptionPane.showMessageDialog(null, "server-impl.jar should NOT be included in CLASSPATH!", ERROR,
        javax.swing.JOptionPane.ERROR_MESSAGE);
      // Thrown before any menu or panel is built; main catches it and exits.
      throw new Exception("server-impl.jar should NOT be included in CLASSPATH!");
    }
    // All components are built first. init then sizes, centers and shows the frame, and only after
    // that is the frame registered with the proxy as its main frame.
    jbInitMenuApp();
    //Center the window
    init();

    ProxyAppServer.getInstance().setMainFrame(this);
  }

  //Component initialization
  public void init()
  {
    try {
      // Maps the ABSComboBoxUI key to the basic combo box UI class name. A failure is only logged,
      // and startup continues.
      UIManager.put("ABSComboBoxUI", "obvatia.swing.plaf.basic.ABSBasicComboBoxUI");
    }
    catch (Exception ex)
    {
      ExceptionHandler.handleWithLogOnly(ex, "An exception has occurred while trying to set the ABSComboBoxUI look & feel");
    }
    Frame frame = this;
    // Validates before reading the size, so the centering works from the laid-out frame.
    frame.validate();
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    // Clamps the frame to the screen so the centering offsets are never negative. For example, a
    // 1000x700 frame on a 1920x1080 screen is placed at (460, 190).
    if (frameSize.height > screenSize.height)
    {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)
    {
      frameSize.width = screenSize.width;
    }
    // On a screen of exactly 800x600 the location is left as it is.
    if (!(screenSize.height == 600 && screenSize.width == 800))
    {
      frame.setLocation( (screenSize.width - frameSize.width) / 2,
                        (screenSize.height - frameSize.height) / 2);
    }
    frame.setVisible(true);
    // Maximizing after the frame is shown means the centered position only takes effect once the
    // window is restored.
    setExtendedState(MAXIMIZED_BOTH);    
  }

  //Component initialization
  private void jbInitMenuApp() throws Exception
  {  
    //init the toolbar
    initToolBar();
    //setup the frame
    super.jbInit();

    setTitle(MENU_APPLICATION);
    setTitleLabel(MENU_APPLICATION);
    // The size comes from ABSSettings; init later centers and maximizes the frame.
    setSize(new Dimension(ABSSettings.getScreenWidth(), ABSSettings.getScreenHeight()));
    // The filter limits the chooser to .menu files. Export and import still test each chosen file
    // against it themselves.
    filter.addExtension("menu");
    filter.setDescription("Menu file");
    fc.setFileFilter(filter);
    jMenuFile.setMnemonic(KeyEvent.VK_F);
    jMenuFile.setText("File");
    jMenuFileExit.setMnemonic(KeyEvent.VK_X);
    jMenuFileExit.setText("Exit");
    jMenuFileExit.addActionListener(event -> jMenuFileExitActionPerformed());
    jMenuHelp.setMnemonic(KeyEvent.VK_H);
    jMenuHelp.setText("Help");
    jMenuHelpAbout.setMnemonic(KeyEvent.VK_A);
    jMenuHelpAbout.setText("About ABS");
    jMenuHelpAbout.addActionListener(event -> jMenuHelpAboutActionPerformed());
    jMenuItemLanguage.setMnemonic(KeyEvent.VK_L);
    jMenuItemLanguage.setText("Language");
    jMenuItemCustomizeMenu.setMnemonic(KeyEvent.VK_C);
    jMenuItemCustomizeMenu.setText("Customize menu");
    // Disabled because the customize panel is the one shown at start. switchPanels toggles it
    // against Access rights.
    jMenuItemCustomizeMenu.setEnabled(false);
    jMenuItemAccessRights.setMnemonic(KeyEvent.VK_A);
    jMenuItemAccessRights.setText("Access rights");
    jMenuItemExportMenu.setText("Export menu...");
    jMenuItemExportMenu.setMnemonic(KeyEvent.VK_E);
    jMenuItemImportMenu.setText("Import menu...");
    jMenuItemImportMenu.setMnemonic(KeyEvent.VK_I);
    jMenuItemDeleteMenu.setText("Delete all menu");
    jMenuItemDeleteMenu.setMnemonic(KeyEvent.VK_D);
    jMenuSettings.setMnemonic(KeyEvent.VK_S);
    jMenuSettings.setText("Settings");
    jCheckBoxShowOnlyNotAssigned.setMnemonic(KeyEvent.VK_O);
    jCheckBoxShowOnlyNotAssigned.setText("Show only not assigned dialogs");
    jCheckBoxShowOnlyNotAssigned.setState(true);
    jCheckBoxShowLicences.setMnemonic(KeyEvent.VK_L);
    jCheckBoxShowLicences.setText("Show licences");
    jCheckBoxShowLicences.setState(false);
    jCheckBoxShowAccessRights.setMnemonic(KeyEvent.VK_A);
    jCheckBoxShowAccessRights.setText("Show access rights");
    jCheckBoxShowAccessRights.setState(false);
    // Enabled only in the access-rights view, through enableMenu(true).
    jCheckBoxShowAccessRights.setEnabled(false);
    jCheckBoxShowDemo.setText("Show demo");
    jCheckBoxShowDemo.setMnemonic(KeyEvent.VK_D);
    jCheckBoxShowDemo.setState(true);
    jMenuFile.add(jMenuItemLanguage);
    jMenuFile.addSeparator();
    jMenuFile.add(jMenuItemCustomizeMenu);
    jMenuFile.add(jMenuItemAccessRights);
    jMenuFile.addSeparator();
    jMenuFile.add(jMenuItemExportMenu);
    jMenuFile.add(jMenuItemImportMenu);
    jMenuFile.addSeparator();
    jMenuFile.add(jMenuItemDeleteMenu);
    jMenuFile.addSeparator();
    jMenuFile.add(jMenuFileExit);
    jMenuHelp.add(jMenuHelpAbout);
    menuBar.add(jMenuFile);
    menuBar.add(jMenuSettings);
    menuBar.add(jMenuHelp);
    jMenuSettings.add(jCheckBoxShowOnlyNotAssigned);
    jMenuSettings.addSeparator();
    jMenuSettings.add(jCheckBoxShowLicences);
    jMenuSettings.add(jCheckBoxShowDemo);
    jMenuSettings.add(jCheckBoxShowAccessRights);
    setJMenuBar(menuBar);
    jMenuItemCustomizeMenu.addActionListener(event ->
                                      {
                                        // The wait cursor covers the save prompt and the panel
                                        // rebuild done in switchPanels.
                                        setCursor(new Cursor(Cursor.WAIT_CURSOR));
                                        switchPanels(CUSTOMIZEPANEL);
                                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                                      });
    jMenuItemAccessRights.addActionListener(event -> switchPanels(ACCESSRIGHTSPANEL));
    jMenuItemAccessRights.setEnabled(false);
    jMenuItemExportMenu.addActionListener(event -> exportMenu());
    // Export, import, delete and access rights stay disabled until plantSelected enables them for
    // a chosen plant.
    jMenuItemExportMenu.setEnabled(false);
    jMenuItemImportMenu.addActionListener(event ->
                                     {
                                       try
                                       {
                                         importMenu();
                                       }
                                       catch (Exception ex)
                                       {
                                         // importMenu has already shown the error and shut down
                                         // the proxy. The flag makes the closing event below skip
                                         // every prompt and go straight to disposal.
                                         shouldExit = true;
                                         this.dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
                                       }
                                     });
    jMenuItemImportMenu.setEnabled(false);
    jMenuItemDeleteMenu.addActionListener(event -> deleteMenu());
    jMenuItemDeleteMenu.setEnabled(false);
    jCheckBoxShowOnlyNotAssigned.addActionListener(event ->
                                            {
                                              // Passes the inverse of the box: when the box is
                                              // checked, only dialogs that are not assigned are
                                              // wanted, so showDialogs receives false. The box is
                                              // ignored in the access-rights view, where
                                              // enableMenu also disables it.
                                              if (jCheckBoxShowOnlyNotAssigned.getState())
                                              {
                                                if (shouldCustomizePanel)
                                                {
                                                  treePanel.showDialogs(false);
                                                }
                                              } else
                                              {
                                                if (shouldCustomizePanel)
                                                {
                                                  treePanel.showDialogs(true);
                                                }                                                                       
                                              }
                                           });

    jCheckBoxShowLicences.addActionListener(event -> showLicences());
    jCheckBoxShowDemo.addActionListener(event -> showDemo());
    jCheckBoxShowAccessRights.addActionListener(event -> showAccessRights());

    List<Language> languages = null;
    SysUserProfile user = null;
    try
    {
      // Failures while reading the languages or the user profile are only logged. A null or empty
      // language list then stops startup below.
      ABSSettings.setAllConfiguredLanguagesForSysUser(null);
      languages = ABSSettings.getAllConfiguredLanguagesForSysUser();
      user = ProxyAppServer.getInstance().getSysUserProfile();
    }
    catch (Exception e)
    {
      ExceptionHandler.handleWithLogOnly(e, "Error getting languages and current user profile!");
    }
    if (languages == null || languages.isEmpty())
    {
      JOptionPane.showMessageDialog(this, "There are no languages for system users defined in database!", ERROR,
                        javax.swing.JOptionPane.ERROR_MESSAGE);
      throw new Exception("There are no languages for system users defined in database!");
    }
    else
    {
      try
      {
        // The configuration string is split at a fixed position. For a value such as XYZen, the
        // code is XYZ and the language is en. A string shorter than three characters throws in
        // substring and is reported by the catch below.
        laundryLanguageCode = ProxyAppServer.getInstance().getConfigurationMgr(null).getCompanyCodeAndLanguage();
        laundryCode = laundryLanguageCode.substring(0, 3);
        laundryLanguageCode = laundryLanguageCode.substring(3);
      }
      catch (Exception ex)
      {
        ExceptionHandler.handleWithDialog(ex, "Laundry code and language code not defined correctly!");
        throw ex;
      }
      if (laundryCode.length() != 3)
      {
        JOptionPane.showMessageDialog(this, "Laundry code not defined correctly!", MENU_APPLICATION,
                          javax.swing.JOptionPane.ERROR_MESSAGE);
        throw new Exception("Laundry code not defined correctly!");
      }
      // The language part must be exactly two characters, so only a five-character configuration
      // string passes both checks.
      if (laundryLanguageCode.length() != 2)
      {
        JOptionPane.showMessageDialog(this, "Laundry language code not defined correctly!", MENU_APPLICATION,
                          javax.swing.JOptionPane.ERROR_MESSAGE);
        throw new Exception("Laundry code not defined correctly!");
      }

      // Starts as the user's language, but the loop replaces it with the last configured language
      // whose code begins with the laundry language code. If nothing matches, the loop's check
      // ends startup, so the user value is never the one used.
      Language laundryLanguage = user.getLanguage();           
      boolean isLanguageChecked = false;
      ABSSettings.setAllConfiguredLanguagesForMenu();      
      // default locale follows the user's language, falling back to the laundry language
      Locale defaultLocale = Locale.getDefault();
      String country = defaultLocale.getCountry();
      String language = null;
      // For example, a default locale of de_CH with a user language code of fr gives fr_CH. The
      // laundry language is used only when the user has no language or the language has no code.
      if (user.getLanguage()!=null)
      {
        language = user.getLanguage().getCode();
        if (language == null)
        {
          language = laundryLanguageCode;
        }
      }
      else
      {
        language = laundryLanguageCode;
      }
      Locale.setDefault(new Locale(language, country));
      
      // Collects the configured languages that also appear among the licensed languages; the tree
      // panel receives this list.
      List<Language> defaultLanguages = new ArrayList<Language>();

      int numberOfLanguages = languages.size();
      for (int languageIndex = 0; languageIndex < numberOfLanguages; languageIndex++)
      {
        final Language currentLanguage = languages.get(languageIndex);
        JCheckBoxMenuItem item = new JCheckBoxMenuItem();
        item.setText(currentLanguage.getDescription());
        // This is a prefix match. With a laundry language of en, the codes en and en_GB both start
        // with it, so both items are checked and the last one becomes laundryLanguage.
        if (currentLanguage.getCode().indexOf(laundryLanguageCode) == 0)
        {
          item.setSelected(true);
          isLanguageChecked = true;
        } else
        {
          item.setSelected(false);
        }
        // languages covered by a licence
        List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
        for (Language licenseLanguage: licenseLanguages)
        {
          // Only the first two characters of each licence code are compared as a prefix. The break
          // stops a language from being added twice when several licences match it.
          if (currentLanguage.getCode().indexOf(licenseLanguage.getCode().substring(0, 2)) == 0)
          {
            defaultLanguages.add(currentLanguage);  
            break;
          }
        }        
        // Each item captures its own Language. A failed change unchecks the clicked item again,
        // and a successful one unchecks every other item.
        item.addActionListener(event ->
                        {
                          if (!actionLanguageChanged(currentLanguage))
                          {
                            unselectLanguage(currentLanguage, true);
                          }
                        });
        jMenuItemLanguage.add(item);
        if (currentLanguage.getCode().indexOf(laundryLanguageCode) == 0)
        {
          laundryLanguage = currentLanguage;
        }
      }
      if (!isLanguageChecked)
      {
        JOptionPane.showMessageDialog(this,
           "Default laundry language (" + laundryLanguageCode + ") is not found.\n\n Possible causes: " +
           "It is not defined in database \n                          It is not set for system user.",
            ERROR, javax.swing.JOptionPane.ERROR_MESSAGE);
        throw new Exception("Default laundry language (" + laundryLanguageCode + ") is not found");
      }
      // The default and the current menu language both start as the matched laundry language;
      // actionLanguageChanged later changes only the current one.
      ABSSettings.setDefaultLanguage(laundryLanguage);
      ABSSettings.setCurrentLanguageForMenu(null, laundryLanguage);    

      try
      {
        // Receives the splash screen and the licensed language list. A failure is shown and
        // rethrown, which ends startup.
        treePanel = new ABSCustomizeTreePanel(null, laundryLanguageCode, splashScreen, defaultLanguages);
      }
      catch (Exception ex)
      {
        ExceptionHandler.handleWithDialog(ex, "Error opening file!");
        throw ex;
      }
      myPanel.add(treePanel, java.awt.BorderLayout.CENTER);
      treePanel.grabFocus();
      // Matches the initial checked state of Show only not assigned dialogs.
      treePanel.showDialogs(false);            
       
      // Choosing a plant fires a plant property whose new value is a Long. Any other value, such
      // as null, is treated as no plant and disables the plant actions.
      treePanel.addPropertyChangeListener(evt ->
                                   {
                                     if ("plant".equals(evt.getPropertyName()))
                                     {
                                       boolean selected = evt.getNewValue() instanceof Long;
                                       plantSelected(selected);
                                     }
                                 });
      // The status bar labels are set once here. The exception is the directory label, which
      // actionLanguageChanged rewrites with each new language code.
      statusBar = new MenuStatusBar();
      statusBar.setDirectory(" Menu Application - Current Language: " + laundryLanguage.getCode());
      statusBar.setCurrentLanguage(" Base language: " + laundryLanguage.getCode());
      statusBar.setLaundryCode(" Licence: " + laundryCode);       
      statusBar.setLaundryLanguage(" " + ProxyAppServer.getInstance().getConfigurationMgr(null).getDBSid() +
                  ":" + ProxyAppServer.getInstance().getConfigurationMgr(null).getDBUser());
      myPanel.add(statusBar, java.awt.BorderLayout.SOUTH);      
    }
  }

  /**
   * First offers to save pending changes, but the answer is ignored, so Cancel does not stop the
   * plant change. Then it enables or disables every plant-dependent menu item and toolbar button
   * together.
   */
  public void plantSelected(boolean selected)
  {
    saveTreeFirst(false);
    jMenuItemDeleteMenu.setEnabled(selected);
    jMenuItemImportMenu.setEnabled(selected);
    jMenuItemExportMenu.setEnabled(selected);
    jMenuItemAccessRights.setEnabled(selected);
    btnAdd.setEnabled(selected);
    btnRemove.setEnabled(selected);
    btnDown.setEnabled(selected);
    btnUp.setEnabled(selected);
    btnSave.setEnabled(selected);
    btnCollapse.setEnabled(selected);
    btnExpand.setEnabled(selected);
  }

  /**
   * Show licences, Show demo and Show access rights act like radio items. Unchecking the only
   * checked box checks it again, and checking one clears the other two. The access-rights icon
   * type is applied only in the access-rights view; in the customize view only the boxes change.
   */
  public void showAccessRights()
  {
    if ( !jCheckBoxShowLicences.getState() && !jCheckBoxShowDemo.getState() && !jCheckBoxShowAccessRights.getState())
    {
      jCheckBoxShowAccessRights.setState(true);           
    }
    if ( jCheckBoxShowAccessRights.getState())
    {
      jCheckBoxShowDemo.setState(false);
      jCheckBoxShowLicences.setState(false);
      if (!shouldCustomizePanel)
      {
        checkPanel.changeIconType(3);
      }
    }
  }

  /**
   * Same exclusive logic as showAccessRights. In the access-rights view it changes the icon type;
   * otherwise it reloads the tree panel list with type 1 and the inverse of the not-assigned box.
   */
  public void showDemo()
  {
    if ( !jCheckBoxShowLicences.getState() && !jCheckBoxShowDemo.getState() && !jCheckBoxShowAccessRights.getState())
    {
      jCheckBoxShowDemo.setState(true);
    }
    if ( jCheckBoxShowDemo.getState())
    {
      jCheckBoxShowLicences.setState(false);
      jCheckBoxShowAccessRights.setState(false);
      if (!shouldCustomizePanel)
      {
       checkPanel.changeIconType(1);
      } 
      else
      {
        treePanel.showList(1, !jCheckBoxShowOnlyNotAssigned.getState());        
      }
    }    
  }

  /**
   * The licences variant of the same logic, using 2 for both the icon type and the list type.
   */
  public void showLicences()
  {
    if ( ! jCheckBoxShowLicences.getState() && ! jCheckBoxShowDemo.getState() && ! jCheckBoxShowAccessRights.getState())
    {
      jCheckBoxShowLicences.setState(true);
    }    
    if ( jCheckBoxShowLicences.getState() )
    {
      jCheckBoxShowDemo.setState(false);
      jCheckBoxShowAccessRights.setState(false);
      if (!shouldCustomizePanel)
      {
        checkPanel.changeIconType(2);        
      } 
      else
      {
        treePanel.showList(2, !jCheckBoxShowOnlyNotAssigned.getState());
      }
    }
  }

  /**
   * Changes the tree panel language first and updates the status bar. Only when that succeeds are
   * the other language items unchecked and the current menu language stored, so a failure leaves
   * the previous language in ABSSettings. It returns false on failure so the item listener can
   * uncheck the clicked item.
   */
  public boolean actionLanguageChanged(Language lan)
  {
    //set the selected language
    try
    {
      treePanel.changeLanguage(lan);
      statusBar.setDirectory(" Menu Application - Current Language: " + lan.getCode());
    }
    catch (Exception e)
    {
      ExceptionHandler.handleWithDialog(e, "Error changing language!");
      return false;
    }
    unselectLanguage(lan, false);
    ABSSettings.setCurrentLanguageForMenu(null, lan);
    return true;
  }

  /**
   * Items are matched by their description text. With deselectCurrent true, only the item for lan
   * is unchecked; with false, every other item is unchecked. The cast holds because the Language
   * menu contains only the check box items added in jbInitMenuApp.
   */
  private void unselectLanguage(Language lan, boolean deselectCurrent)
  {
    int nr = jMenuItemLanguage.getItemCount();
    String text = lan.getDescription();
    for (int i = 0; i < nr; i++)
    {
      JCheckBoxMenuItem item = (JCheckBoxMenuItem)jMenuItemLanguage.getItem(i);
      if (item.getText().equals(text) == deselectCurrent)
      {
        item.setSelected(false);
      }
    }
  }

  /**
   * Builds seven toolbar buttons, each disabled until plantSelected runs, and hands them to a new
   * scrollable toolbar. Add, delete, up and down act only on the customize tree, while collapse,
   * expand and save follow the active panel.
   */
  public void initToolBar()
  {
    ABSSettings.setShowToolbarText(true);
    toolBar = new JABSMenuScrollableToolBar();
    // The order of this list is the order of the buttons on the toolbar.
    java.util.List<javax.swing.JButton> listToolBar = new java.util.ArrayList();

    //New Button
    btnAdd.setToolTipText("Add Node");
    btnAdd.setText("Add Node");
    btnAdd.setABSText();
    btnAdd.setFocusPainted(false);
    btnAdd.setTABTraverseable(false);
    btnAdd.addActionListener(e -> treePanel.addNode());
    btnAdd.setEnabled(false);
    listToolBar.add(btnAdd);

    // Delete Node toolbar button.
    btnRemove.setText("Delete Node");
    btnRemove.setToolTipText("Delete Node");
    btnRemove.setABSText();
    btnRemove.setFocusPainted(false);
    btnRemove.setTABTraverseable(false);
    btnRemove.addActionListener(e -> deleteNode());
    btnRemove.setEnabled(false);
    listToolBar.add(btnRemove);

    //UP toolbar button
    btnUp.setText("Node Up");
    btnUp.setToolTipText("Node up");
    btnUp.setABSText();
    btnUp.setIcon(new ImageIcon(getClass().getResource(
      "/obvatia/icons/NewLook/PriorVert.gif")));
    btnUp.setFocusPainted(false);
    btnUp.setTABTraverseable(false);
    btnUp.addActionListener(e -> treePanel.moveUpCurrentNode());
    btnUp.setEnabled(false);
    listToolBar.add(btnUp);

    //DOWN toolbar button
    btnDown.setText("Node Down");
    btnDown.setToolTipText("Node down");
    btnDown.setABSText();
    btnDown.setIcon(new ImageIcon(getClass().getResource(
      "/obvatia/icons/NewLook/NextVert.gif")));
    btnDown.setFocusPainted(false);
    btnDown.setTABTraverseable(false);
    btnDown.addActionListener(e -> treePanel.moveDownCurrentNode());
    btnDown.setEnabled(false);
    listToolBar.add(btnDown);

    // Collapse all
    btnCollapse.setText("Collapse All");
    btnCollapse.setABSText();
    btnCollapse.setIcon(new ImageIcon(getClass().getResource(
      "/obvatia/icons/NewLook/Collapse.gif")));
    btnCollapse.setToolTipText("Collapse all");
    btnCollapse.setFocusPainted(false);
    btnCollapse.setTABTraverseable(false);
    listToolBar.add(btnCollapse);
    btnCollapse.addActionListener(e ->
    {
      // Routes to the panel that is shown. checkPanel is read only in the access-rights view,
      // where switchPanels has already created it.
      if (shouldCustomizePanel)
      {
        treePanel.collapseAll();
      }
      else
      {
        checkPanel.collapseAll();
      }
    });
    btnCollapse.setEnabled(false);

    // Expand all
    btnExpand.setText("Expand All");
    btnExpand.setABSText();
    btnExpand.setIcon(new ImageIcon(getClass().getResource(
      "/obvatia/icons/NewLook/Expand.gif")));
    btnExpand.setToolTipText("Expand all");
    btnExpand.setFocusPainted(false);
    btnExpand.setTABTraverseable(false);
    listToolBar.add(btnExpand);
    btnExpand.addActionListener(e ->
    {
      if (shouldCustomizePanel)
      {
        treePanel.expandAll();
      }
      else
      {
        checkPanel.expandAll();
      }
    });
    btnExpand.setEnabled(false);


    // Save menu tree
    btnSave.setText("Save");
    btnSave.setABSText();
    btnSave.setToolTipText("Save menu tree");
    btnSave.setFocusPainted(false);
    btnSave.setTABTraverseable(false);
    listToolBar.add(btnSave);
    btnSave.addActionListener(e -> save());
    btnSave.setEnabled(false);

    toolBar.addButtonsToolBar(listToolBar);
  }

  /**
   * Nodes at levels 1 and 2 need a confirmation before they are removed with their children;
   * deeper nodes are removed without asking. Errors from the level lookup or the removal are shown
   * in a dialog.
   */
  public void deleteNode()
  {
    try
    {
      int level = treePanel.getCurrentNodeLevel();
      if (level == 1 || level == 2)
      {
        int option = JOptionPane.showConfirmDialog(this,
                        "Do you really want to delete this item with all underlaying items?",
                        CONFIRMATION,
                        javax.swing.JOptionPane.YES_NO_OPTION);
        // Only YES_OPTION deletes the node; closing the dialog returns CLOSED_OPTION and keeps
        // it.
        if (option != javax.swing.JOptionPane.YES_OPTION)
        {
          return;
        }
      }
      treePanel.removeCurrentNode();
      // Reloads the dialog list with the inverse of the not-assigned box, as the box listener
      // does.
      treePanel.showDialogs(!jCheckBoxShowOnlyNotAssigned.isSelected());
    }
    catch (Exception ex)
    {
      ExceptionHandler.handleWithDialog(ex, "Current node not deleted!");
    }
  }

  /**
   * A chosen name without any dot gets .menu appended, so report becomes report.menu. The
   * chooser's file is then renamed to that name, and a failed rename, for instance when the file
   * does not exist yet, is only logged. A name that contains a dot is kept as it is and must pass
   * the filter with the extension menu; otherwise an error is shown and nothing is exported.
   */
  public void exportMenu()
  {
    fc.setDialogType(JFileChooser.SAVE_DIALOG);
    int returnVal = fc.showSaveDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      File file = fc.getSelectedFile();
      int pos = file.getName().indexOf('.');
      File newFile;
      if (pos < 0)
      {
        String name = file.getPath() + ".menu";
        newFile = new File(name);
        boolean renamed = file.renameTo(newFile);
        if (!renamed)
        {
          ExceptionHandler.addToLog("Could not rename file:" + file.getName());
        }
      }
      else
      {
        newFile = file;
      }
      if (filter.accept(newFile) && "menu".equals(filter.getExtension(newFile)))
      {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try
        {
          treePanel.exportMenu(newFile.getPath());
        }
        catch (Exception e)
        {
          // On failure the cursor is reset before the error dialog appears, and again after the
          // catch.
          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          ExceptionHandler.handleWithDialog(e, "Menu not exported!");
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
      else
      {
        JOptionPane.showMessageDialog(this, "Save file with .menu extension!", MENU_APPLICATION,
                           javax.swing.JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Import is refused while the tree already holds menus. Any exception, including one from the
   * chooser or from createMenuFromFile, is shown, shuts down the proxy and is rethrown. The menu
   * item listener then closes the window through the shouldExit path.
   */
  public void importMenu() throws Exception
  {
    try
    {
      if (treePanel.getTreeModel().getMenuTree().getMenus() != null && !treePanel.getTreeModel().getMenuTree().getMenus().isEmpty())
      {
        JOptionPane.showMessageDialog(this, "A menu already exists!\nNo import can be done.", MENU_APPLICATION,
                           javax.swing.JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        // The wait cursor is set before the chooser opens and reset after it, whether or not a
        // file was chosen.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        //Handle open button action.
        fc.setDialogType(JFileChooser.OPEN_DIALOG);
        fc.setDialogTitle("Open Menu");
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
          File file = fc.getSelectedFile();
          if (filter.accept(file) && "menu".equals(filter.getExtension(file)))
          {
            // Builds the tree from the file, then refreshes and repaints so the new nodes appear.
            treePanel.createMenuFromFile(file);
            treePanel.refreshTree();
            treePanel.repaint();
          }
          else
          {
            JOptionPane.showMessageDialog(this, "Open file with .menu extension!", MENU_APPLICATION,
                               javax.swing.JOptionPane.ERROR_MESSAGE);
          }
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
    catch (Exception e)
    {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      ExceptionHandler.handleWithDialog(e, "Error opening file!");
      ProxyAppServer.shutdown();
      throw e;
    }
  }

  /**
   * Asks the authentication manager for the active connection count and refuses to delete when
   * more than two connections are open. If the count cannot be read, nothing is deleted.
   * Otherwise, after a Yes confirmation, removeTree deletes the whole menu together with its
   * access rights.
   */
  public void deleteMenu()
  {
    long users = -1;
    try
    {
      users = ProxyAppServer.getInstance().getAuthenticationMgr(null).getActiveConnectionsCount();
    }
    catch (Exception e)
    {
      ExceptionHandler.handleWithDialog(e, "Error getting the number of connected users! Menu is not deleted!");
      return;
    }

    if (users > 2)
    {
      // Used only as a notice: the answer is not read, and the method returns.
      JOptionPane.showConfirmDialog(this, "You cannot delete all menu, users are still connected! ",
                         MENU_APPLICATION,
                         javax.swing.JOptionPane.YES_NO_OPTION);
      return;
    }

    int retVal = JOptionPane.showConfirmDialog(this,
                    "Are you sure to delete the menu?\n" +
                    "It will delete the whole menu, including all access rights.",
                    MENU_APPLICATION,
                    javax.swing.JOptionPane.YES_NO_OPTION);
    if (retVal == javax.swing.JOptionPane.YES_OPTION)
    {
      try
      {
        treePanel.removeTree();
      }
      catch (Exception e)
      {
        ExceptionHandler.handleWithDialog(e, "Menu not deleted successfuly!");
      }
    }
  }

  /**
   * In the customize view the user may first drop inactive dialogs. Duplicate menu names stop the
   * save before anything is written. The finally block resets the cursor on every path after the
   * duplicate check, including the failure return.
   */
  public void save()
  {
    if (shouldCustomizePanel)
    {
      if (treePanel.hasInactiveDialogs())
      {
        deleteInactiveDialogsFromTree();
      }
    }
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // The duplicate check runs on the tree panel even in the access-rights view.
    if (treePanel.checkForDuplicateMenuNames())
    {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    try
    {
      if (shouldCustomizePanel)
      {
        treePanel.saveTree();
      }
      else
      {
        checkPanel.saveTree();
      }
    }
    catch (Exception ex)
    {
      ExceptionHandler.handleWithDialog(ex, "Menu not saved!");
      return;
    }
    finally
    {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }
  
  public void deleteInactiveDialogsFromTree()
  {
    Object[] options = {"Yes", "No"};
    // The custom Yes and No labels keep their positions, so choosing Yes returns index 0, which
    // equals YES_OPTION. No is the default button, and closing the dialog returns a value other
    // than YES_OPTION, so nothing is deleted.
    int retVal = JOptionPane.showOptionDialog(this,
        "Do you want to delete inactive dialogs from tree?",
        MENU_APPLICATION,
        javax.swing.JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null,
        options,
        options[1]);
    if (retVal == javax.swing.JOptionPane.YES_OPTION)
    {
      try
      {
        treePanel.deleteInactiveDialogsFromTree();
      }
      catch (Exception e)
      {
        ExceptionHandler.handleWithDialog(e, "Inactive menu items not deleted successfuly!");
      }
    }
  }

  //File | Exit action performed
  public void jMenuFileExitActionPerformed()
  {
    // After a failed import, the prompts and the proxy shutdown are skipped, because importMenu
    // has already shut the proxy down. Otherwise an empty menu asks for confirmation and unsaved
    // changes are offered for saving; Cancel there returns with the window open and the proxy
    // still running.
    if (treePanel != null && !shouldExit)
    {
      if (treePanel.getTreeModel().getMenuTree().getMenus() == null
        || treePanel.getTreeModel().getMenuTree().getMenus().isEmpty())
      {
        int opt = JOptionPane.showConfirmDialog(this,
                        "There is no menu defined!\nAre you sure you want to exit?",
                        MENU_APPLICATION,
          javax.swing.JOptionPane.YES_NO_OPTION);
        // Only an explicit No stops the exit; closing this dialog carries on toward exit.
        if (opt == javax.swing.JOptionPane.NO_OPTION)
        {
          return;
        }
      }
      // Cancel in the save prompt keeps the proxy running and cancels the exit.
      if (saveTreeFirst(false))
      {
        try
        {
          ProxyAppServer.shutdown();
        }
        catch (Exception ex)
        {
          ExceptionHandler.handleWithLogOnly(ex, "An exception has occurred while trying to shutdown the ProxyAppServer!");
        }
      }
      else
      {
        return;
      }
    }
    // Closes the error log, then disposes the splash screen kept since startup, then the frame
    // itself.
    ExceptionHandlerBase.getErrorLog().done();
    splashScreen.dispose();
    this.dispose();
  }

  //Help | About action performed
  public void jMenuHelpAboutActionPerformed()
  {
    // Centers the about box over the frame. With a 1200x800 frame at (100, 50) and a 400x300
    // dialog, the box is placed at (500, 300). Because the dialog is modal, setVisible blocks
    // until it is closed.
    Archipel_AboutBox dlg = new Archipel_AboutBox(this);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  //Overridden so we can exit when window is closed
  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    // A closing event goes through the same prompts as File, Exit and is not passed to the
    // superclass; every other window event is.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      jMenuFileExitActionPerformed();
    }
    else
    {
      super.processWindowEvent(e);
    }
  }

  /**
   * Returns false only when the user picks Cancel in a save prompt; every other path returns true.
   * With saveDirectly true, a changed tree is saved without asking. The checks target the panel
   * that is currently shown, so callers must run this before they change shouldCustomizePanel.
   */
  private boolean saveTreeFirst(boolean saveDirectly)
  {
    if (shouldCustomizePanel)
    {
      if (treePanel.isMenuTreeChanged())
      {
        if (saveDirectly)
        {
          save();
          return true;
        }
        int option = JOptionPane.showConfirmDialog(this,
                        "Do you want to save the menu first?",
                        CONFIRMATION,
                        javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
        if (option == javax.swing.JOptionPane.NO_OPTION)
        {
          return true;
        } 
        else if (option == javax.swing.JOptionPane.CANCEL_OPTION)
        {
          return false;
        } 
        else
        if (option == javax.swing.JOptionPane.YES_OPTION)
        {
          save();
          return true;
        }
      }
      // Reached when the tree is unchanged, or when the save prompt was closed without an answer,
      // which matches none of the options. Only then is the inactive-dialog prompt shown from
      // here; a Yes answer reaches it inside save instead.
      if (treePanel.hasInactiveDialogs())
      {
        deleteInactiveDialogsFromTree();
      }
    }
    else
    {
      // The access-rights view has no inactive-dialog step, and a closed prompt simply returns
      // true.
      if (checkPanel.isMenuTreeChanged())
      {
        if (saveDirectly)
        {
          save();
          return true;
        }
        int option = JOptionPane.showConfirmDialog(this,
                        "Do you want to save the user group access rights first?",
                        CONFIRMATION,
                        javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
        if (option == javax.swing.JOptionPane.NO_OPTION)
        {
          return true;
        } 
        else if (option == javax.swing.JOptionPane.CANCEL_OPTION)
        {
          return false;
        } 
        else
        if (option == javax.swing.JOptionPane.YES_OPTION)
        {
          save();
          return true;
        }
      }
    }
    return true;
  }

  private void switchPanels(int kind)
  {
    if (kind == CUSTOMIZEPANEL)
    {
      // Each branch first saves the pending changes of the panel being left, because saveTreeFirst
      // reads shouldCustomizePanel before enableMenu flips it.
      saveTreeFirst(true);
      jMenuItemAccessRights.setEnabled(true);
      jMenuItemCustomizeMenu.setEnabled(false);
      // enableMenu(false) re-enables tree editing and sets shouldCustomizePanel to true; the last
      // line of this branch sets it again.
      enableMenu(false);
      // Show access rights has no use in the customize view, so Show demo takes its place.
      if (jCheckBoxShowAccessRights.getState())
      {
        jCheckBoxShowAccessRights.setState(false);
        jCheckBoxShowDemo.setState(true);
      }
      myPanel.remove(checkPanel);
      myPanel.add(treePanel, java.awt.BorderLayout.CENTER);
      treePanel.setRootName("ADMINISTRATOR");
      treePanel.getTreeModel().getMenuTree().restoreUserFlag(true);
      treePanel.setTreeAsSingleTask();
      shouldCustomizePanel = true;
    }
    else if (kind == ACCESSRIGHTSPANEL)
    {
      saveTreeFirst(true);
      jMenuItemAccessRights.setEnabled(false);
      jMenuItemCustomizeMenu.setEnabled(true);
      enableMenu(true);
      jCheckBoxShowAccessRights.setState(true);
      if (jCheckBoxShowDemo.getState())
      {
        jCheckBoxShowDemo.setState(false);
      }
      myPanel.remove(treePanel);
      checkPanel = null;
      // A new access-rights panel is built on every switch and given the tree panel's plant and
      // tree model. Load failures are shown, but the panel is still added.
      checkPanel = new ABSAccessRightsPanel(null);
      //loading options from the Customize Menu Panel
      try
      {
        checkPanel.setPlant(treePanel.getPlant());
        checkPanel.setTreeModel(treePanel.getTreeModel());
        checkPanel.expandOneLevel();
      }
      catch (Exception e)
      {
        ExceptionHandler.handleWithDialog(e, "Menu tree not loaded!");
      }
      myPanel.add(checkPanel, java.awt.BorderLayout.CENTER);

      //reload the access rights tree
      try
      {
        checkPanel.refreshTree();
      }
      catch (Exception e1)
      {
        ExceptionHandler.handleWithDialog(e1, "Error loading access rights tree!");
      }
     }
     
     // Applies the checked display option again, so that its icon type or list is set on the panel
     // now shown.
     if (jCheckBoxShowAccessRights.getState())
     {
       showAccessRights();
     }
     else if (jCheckBoxShowDemo.getState())
     {
       showDemo();
     }
     else if (jCheckBoxShowLicences.getState())
     {
       showLicences();
     }
     // Validate and repaint are needed after swapping the center component, so that the new panel
     // is laid out and drawn.
     myPanel.validate();
     myPanel.repaint();
  }

  /**
   * When enabled is true, which is the access-rights view, language, import, export, delete and
   * tree editing are turned off and Show access rights is turned on; false reverses this. Save,
   * collapse and expand are left as they were.
   */
  private void enableMenu(boolean enabled)
  {
    jMenuItemLanguage.setEnabled(!enabled);
    jMenuItemExportMenu.setEnabled(!enabled);
    jMenuItemImportMenu.setEnabled(!enabled);
    jMenuItemDeleteMenu.setEnabled(!enabled);
    jCheckBoxShowOnlyNotAssigned.setEnabled(!enabled);
    jCheckBoxShowAccessRights.setEnabled(enabled);
    btnAdd.setEnabled(!enabled);
    btnRemove.setEnabled(!enabled);
    btnUp.setEnabled(!enabled);
    btnDown.setEnabled(!enabled);
    shouldCustomizePanel = !enabled;
  }

  public static String getPropertyFileName()
  {
    // The config folder string is joined directly to the file name, with no separator added
    // between them.
    return folders.getUserConfigFolder() + propertyFileName;
  }

  public static void main(String[] args) 
  {
    try
    {
      // A look-and-feel failure shows an error and exits with status 1, before any folder or log
      // setup takes place.
      javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
    }
    catch (ClassNotFoundException | InstantiationException | IllegalAccessException |
        javax.swing.UnsupportedLookAndFeelException ex)
    {
      JOptionPane.showMessageDialog(null, "Unsupported LookAndFeel!", ERROR,
                        javax.swing.JOptionPane.ERROR_MESSAGE);
      ExceptionHandler.handleWithLogOnly(ex, "Unsupported LookAndFeel!");
      System.exit(1);
    }
    
    String installDirFromUserPath =  null;
    String absHomeDir = null;
    String userDir = null;
    
    try 
    {
      // Sets the default folders first; they are set again below when -I or -J supplies a path.
      folders.initFolderSettings();
      
      // 1 = application mode, 0 = debug (console) mode
      int work = 1;
      if (args != null)
      { 
        // Flags are matched without regard to case, with a - or / prefix, in long or one-letter
        // form. -J and -I consume the next argument as their value. A flag with nothing after it
        // shows the usage message and exits with status 0.
        for (int arg = 0; arg < args.length; arg++)
        {
          if ("-DEBUG".equalsIgnoreCase(args[arg]) ||
              "/DEBUG".equalsIgnoreCase(args[arg]) ||
              "-D".equalsIgnoreCase(args[arg]) ||
              "/D".equalsIgnoreCase(args[arg]))
          {
            work = 0;
          }          
          if ("-JInstall".equalsIgnoreCase(args[arg]) ||
              "/JInstall".equalsIgnoreCase(args[arg]) ||
              "-J".equalsIgnoreCase(args[arg]) ||
              "/J".equalsIgnoreCase(args[arg]))
          {
            if (args.length > arg + 1)
            {
              arg++;
              absHomeDir = args[arg];                            
            }
            else
            {
              JOptionPane.showInternalMessageDialog(null, "Start aplication with parameter: -I %ABS_HOME%\\%USERS_HOME%\\User1 -J %ABS_HOME%", ERROR,
                              JOptionPane.ERROR_MESSAGE);
              System.exit(0);
            }
          }
          if ("-Install".equalsIgnoreCase(args[arg]) ||
              "/Install".equalsIgnoreCase(args[arg]) ||
              "-I".equalsIgnoreCase(args[arg]) ||
              "/I".equalsIgnoreCase(args[arg]))
          {
            if (args.length > arg + 1)
            {
              arg++;
              userDir = args[arg];
              installDirFromUserPath = folders.getInstallDirFromUserPath(userDir, "client");              
            }
            else
            {
              JOptionPane.showInternalMessageDialog(null, "Start aplication with parameter: -I %ABS_HOME%\\%USERS_HOME%\\User1 ", ERROR,
                              JOptionPane.ERROR_MESSAGE);
              System.exit(0);
            }
          }
        }          
      }
      // Re-initializes the folders only when a path option was given. With -J alone, the install
      // folder and the user folder passed here are null.
      if (installDirFromUserPath != null || absHomeDir != null)
      {
        folders.initFolderSettings(installDirFromUserPath, absHomeDir, userDir);        
      }      
            
      // Logging is set up before the splash screen and the properties, so later failures are
      // written to the user log folder.
      ExceptionHandler.setWorkingMode(work);
      ExceptionHandler.setLogFileName(folders.getUserLogFolder(), "MenuApplicationErrorLog");
      LastUserProperties.setPath(folders.getUserConfigFolder());  // path to user config dir
      // The splash screen shows a wait cursor during the server start and the login; the finally
      // block at the end of main resets it.
      splashScreen = new StartScreen();
      splashScreen.setVisible(true);
      splashScreen.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      new ABSSettings();      
      
      PropertiesChecked prop = new PropertiesChecked(splashScreen);
      // A missing properties file, or a PortUniqueClient value that is not a number, reaches the
      // outer catch, which shows the error, shuts down the proxy and exits.
      prop.load(new FileInputStream(getPropertyFileName()));
      String portUniqueClient = prop.getProperty("PortUniqueClient");

      UniqueInstanceMonitor.monitor(null, portUniqueClient, splashScreen);

      ArrayList<ServerConfiguration> availableServers = MainFrame.getAvailableServers(prop);   
      String healthCheckFileName = folders.getUserLogFolder() + java.io.File.separator + "ABSHealthCheckMenuApplication.log";
      // The proxy is started with the configured servers before the station number and the
      // workstation settings are fetched and logged.
      ProxyAppServer.startClientApplication(availableServers);
      MainFrame.setStationNumber(prop.getProperty("StationNumber")); 
      MainFrame.retrieveWorkstationSettings();
      ProxyAppServer.logApplicationServers(healthCheckFileName, availableServers, true, null, false, ABSSettings.getWorkstationSettings(), false, false);
      writeInfoInLogFile();
      MainFrame.settingsByComputerName = true;
      
      new JABSLogin(null, splashScreen, true, false, Integer.parseInt(portUniqueClient));
      try 
      {
        // The user name is read from JABSLogin's static text field after the login object has been
        // created.
        new MenuApplication(JABSLogin.txtUserName.getText());        
      }
      catch (Exception ex)
      {
        // A failed startup check shuts down the proxy and exits with status 0, without any further
        // message from here.
        ProxyAppServer.shutdown();
        System.exit(0);
      }
      // The splash screen is hidden only after a successful start; it is disposed later, on exit.
      splashScreen.setVisible(false);
    }
    catch (Exception e)
    {
      ExceptionHandler.handleWithDialog(e, "Menu application fail to initialize");
      ProxyAppServer.shutdown();
      System.exit(0);
    }
    finally
    {
      if (splashScreen != null)
      {
        splashScreen.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
  }
  
  /**
   * Writes a startup block to the error log: the time, the OS and Java runtime details, free
   * memory, the properties path, and the classpath one entry per line.
   */
  private static void writeInfoInLogFile()
  {
    Runtime rt = java.lang.Runtime.getRuntime();
    String classPath = System.getProperty(JAVA_CLASS_PATH);
    List<String> alClassPath = new ArrayList<>();
    // Collects the text before each semicolon. A classpath with no semicolon leaves the list empty
    // and is logged whole below.
    int index = classPath.indexOf(';');
    String item = null;
    while (index > -1)
    {
       item = classPath.substring(0, index);
       alClassPath.add(item);
       classPath = classPath.substring(index + 1);
       index = classPath.indexOf(';');
    }

    ExceptionHandler.addToLog(ABSDateUtils.getDateTime());
    ExceptionHandler.addToLog("MenuAplication");
    ExceptionHandler.addToLog("OS version                   " + System.getProperty("os.name") + 
                                                              " " + System.getProperty("os.version"));
    ExceptionHandler.addToLog("Java JRE version             " + System.getProperty("java.vendor") + 
                                                              " " + System.getProperty("java.version"));
    ExceptionHandler.addToLog("Available memory             " + rt.freeMemory());
    ExceptionHandler.addToLog("getPropertyFileName          " + getPropertyFileName());
    if (alClassPath.isEmpty())
    {
      ExceptionHandler.addToLog("Classpath                   " + System.getProperty(JAVA_CLASS_PATH));
    }
    else
    {
      Iterator<String> it = alClassPath.iterator();
      boolean first = true;
      while (it.hasNext())
      {
        // The first entry carries the Classpath label, and the rest are indented under it.
        ExceptionHandler.addToLog((first ? "Classpath            " : "                     ") 
                                   + it.next());
        first = false;
      }
    }
    ExceptionHandler.addToLog(" ");
  }
}
