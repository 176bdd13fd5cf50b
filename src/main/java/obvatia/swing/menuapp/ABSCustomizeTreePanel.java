/*
 * Provides a plant-scoped menu editor: the user picks a plant, the plant's licensed active dialogs
 * fill a list on the right, and the plant's menu tree (menus, menu groups, menu items) fills a
 * tree panel on the left. Selecting a plant clears both sides, then runs getDialogs before
 * refreshTree, because refreshTree synchronizes the tree against whatever the list already holds.
 * Tree edits (removing nodes, removing the whole tree, deleting inactive items) delete any rows
 * that already have an ID through the application access manager, unmark the affected dialogs and
 * resynchronize the list with the tree. saveMenuInDB writes changed menus by their db flags and
 * then reloads the tree from the server, so the selected plant field must be set for it to finish.
 */
package obvatia.swing.menuapp;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.MenuTree;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSPanel;
import obvatia.forms.plant.PlantComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.menuapp.tree.MenuTreeModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.utils.IconUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class ABSCustomizeTreePanel extends JABSPanel implements PropertyChangeListener {

	/**
	 * Message fragments; the translation errors are built as prefix + language code + LANGUAGE, so
	 * a menu missing its "de" text yields "Menu not translated in <de> language!".
	 */
	private static final String MENU_GROUP_NOT_TRANSLATED_IN = "Menu group not translated in <";
	private static final String MENU_NOT_TRANSLATED_IN = "Menu not translated in <";
	private static final String ERROR = "Error";
	private static final String LANGUAGE = "> language!";
	private static final String FAILED_TO_SYNCHRONIZE_TREE_WITH_DIALOG_LIST = "Failed to synchronize tree with dialog list!";
	private static final String MENU_TREE_CANNOT_BE_LOADED = "Menu tree cannot be loaded! ";
	private static final String NO_PLANT_SELECTED = "No plant selected!";
	/**
	 * Built in the constructor before jbInit runs, since jbInit places it in the layout and hands
	 * it the default languages.
	 */
	private final ABSDescriptionsTreePanel treePanel;
	private PlantComboBox cmbPlant;
	private ABSDialogList dialogList;
	/**
	 * Backing model of dialogList; several methods cast dialogList.getModel() back to
	 * DefaultListModel, which works only while this model stays installed.
	 */
	private DefaultListModel<Dialogs> listModel = new DefaultListModel<>();
	/**
	 * createMenuFromFile requires the imported tree's language code to begin with this code.
	 */
	private String laundryLanguageCode = null;
	/**
	 * Read by the list renderer: true shows demo or blank icons, false shows full-task or
	 * single-task icons; showList sets it.
	 */
	private boolean isListDemo = true;
	private Frame parentFrame = null;
	/**
	 * Passed to the tree model in jbInit, so it must be assigned before jbInit is called.
	 */
	private List<Language> defaultLanguages = null;

	/**
	 * Null until a plant is chosen; getDialogs, refreshTree and createMenuFromFile refuse to run
	 * without it.
	 */
	private Plant plant = null;

	/**
	 * Fields are assigned before jbInit because jbInit reads defaultLanguages; the panel also
	 * registers itself for its own property changes.
	 */
	public ABSCustomizeTreePanel(DTODialogInfo dialogInfo, String laundryLanguageCode, Frame parent, List<Language> defaultLanguages) {
		super(dialogInfo);
		parentFrame = parent;
		this.laundryLanguageCode = laundryLanguageCode;
		this.defaultLanguages = defaultLanguages;
		treePanel = new ABSDescriptionsTreePanel(getDialogInfo(), "ADMINISTRATOR");
		addPropertyChangeListener(this);
		jbInit();
	}

	/**
	 * Lays out the plant selector on top and, below it, two equal columns: the tree (with an empty
	 * footer) on the left and the scrollable dialog list on the right.
	 */
	private void jbInit() {
		setLayout(new BorderLayout());
		JPanel columnsPanel = new JPanel();
		JPanel treeFooterPanel = new JPanel();
		JPanel treeSidePanel = new JPanel();
		JPanel dialogListPanel = new JPanel();
		JPanel plantPanel = new JPanel();
		columnsPanel.setLayout(new GridLayout(1, 2));
		add(columnsPanel, BorderLayout.CENTER);
		treeSidePanel.setLayout(new BorderLayout());
		treeSidePanel.add(treePanel, BorderLayout.CENTER);
		treeFooterPanel.setLayout(new BorderLayout());
		treeSidePanel.add(treeFooterPanel, BorderLayout.SOUTH);
		dialogListPanel.setLayout(new BorderLayout());
		columnsPanel.add(treeSidePanel);
		columnsPanel.add(dialogListPanel);
		dialogList = new ABSDialogList();
		dialogList.setModel(listModel);
		MyListRenderer renderer = new MyListRenderer();
		dialogList.setCellRenderer(renderer);
		// The list starts in the current UI language; refreshTree and changeLanguage switch it
		// later.
		dialogList.setDefaultLanguageCode(ABSSettings.getCurrentLanguage().getCode());
		JScrollPane scrollPane = new JScrollPane(dialogList);
		dialogListPanel.add(scrollPane, BorderLayout.CENTER);
		JLabel lblPlant = new JLabel();
		lblPlant.setText("Plant");
		cmbPlant = PlantComboBox.createComboBox(getDialogInfo(),false);
		cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Every selection change in the combo box reloads both the dialog list and the tree.
		cmbPlant.addActionListener(e -> actionPlantSelected());
		plantPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		plantPanel.add(lblPlant);
		plantPanel.add(cmbPlant);
		add(plantPanel, BorderLayout.NORTH);
		// The tree starts in the full-task view, the same state setTreeAsSingleTask restores.
		treePanel.getMenuTreeModel().setAllDefaultLanguages(defaultLanguages);
		treePanel.setSingleTaskTree(false);
	}

	/**
	 * No-op; the "plant" events fired by actionPlantSelected reach this listener without effect
	 * and matter only to other registered listeners.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * Clears tree and list before loading, so a failed load leaves both empty instead of showing
	 * the previous plant's data; a null selection leaves them cleared and fires nothing.
	 */
	public void actionPlantSelected() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		treePanel.setHasInactiveDialogs(false);
		treePanel.clear();
		((DefaultListModel<Dialogs>) dialogList.getModel()).removeAllElements();
		dialogList.clearDialogList();
		plant = (Plant) cmbPlant.getSelectedItem();
		if (plant != null) {
			treePanel.setPlantID(plant.getID());
			treePanel.setRootNode(plant.getName());
			try {
				// Must run before refreshTree, which reconciles the tree with the list this call
				// fills; if no dialogs are found, this throws and refreshTree is skipped.
				getDialogs();
				refreshTree();
				firePropertyChange("plant", 0L, plant.getID());
			} catch (Exception e) {
				// Listeners see -1 as the new value when loading failed.
				firePropertyChange("plant", 0, -1);
				ExceptionHandler.handleWithDialog(e, "Error loading menu for plant! " + e.getMessage());
			}
		}
		// Reached after success, failure or a null plant, since the exception is caught above.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Despite its name, puts the tree back to the full-task view that the constructor sets: the
	 * menu editor calls it when it returns to this panel, so the task icons show single-task and
	 * full-task nodes rather than marking every non-single-task item read only.
	 */
	public void setTreeAsSingleTask() {
		treePanel.setSingleTaskTree(false);
	}

	public Plant getPlant() {
		return plant;
	}

	/**
	 * Reloads the menus of the selected plant from the server and shows them only if all menus,
	 * groups and items are translated in the current language; otherwise tree and dialog list are
	 * both emptied after an error dialog.
	 */
	public void refreshTree() throws Exception {
		if (plant == null) {
			throw new Exception(NO_PLANT_SELECTED);
		}
		List<Menu> menus = new ArrayList<Menu>();
		try {
			menus = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getMenuTree(plant.getID());
		} catch (Exception ex) {
			// Any server failure is rethrown as a plain Exception carrying only the original
			// message.
			throw new Exception("Menu tree cannot be loaded! " + ex.getMessage());
		}
		if (!isMenuTranslated(menus, ABSSettings.getCurrentLanguage(), true)) {
			treePanel.clear();
			((DefaultListModel<Dialogs>) dialogList.getModel()).removeAllElements();
			dialogList.clearDialogList();
		} else {
			// The model's menus are replaced first because loadTree builds the nodes from them.
			treePanel.treeModel.getMenuTree().setMenus(menus);
			treePanel.setTreeLanguage(ABSSettings.getCurrentLanguage());
			treePanel.setDefaultTreeLanguage(ABSSettings.getCurrentLanguage());
			treePanel.loadTree();
			treePanel.getMenuTreeModel().getMenuTree().restoreUserFlag(true);
			// The list contents are read before syncing; synchronizeTreeWithList returns the list
			// that is then installed.
			List<Dialogs> dialogs = dialogList.getDialogsFromList();
			try {
				dialogList.setDialogsFromList(treePanel.synchronizeTreeWithList(dialogs));
				dialogList.changeListLanguage(treePanel.treeModel.getTreeLanguage().getCode());
			} catch (Exception e) {
				// A sync failure is reported but does not abort the refresh; the tree is still
				// expanded.
				ExceptionHandler.handleWithDialog(e, FAILED_TO_SYNCHRONIZE_TREE_WITH_DIALOG_LIST);
			}
			treePanel.expandOneLevel();
		}
	}

	/**
	 * Walks Menu, then its groups, then their items, and returns false at the first node with no
	 * description in lang, optionally after an error dialog naming the level; a null or empty
	 * list, and groups or menus with no children, count as translated.
	 */
	public boolean isMenuTranslated(List<Menu> menus, Language lang, boolean showErrorMsg) {
		if (menus == null || menus.isEmpty()) {
			return true;
		}
		DescriptionObject descriptionObject = null;
		Iterator<Menu> menuIterator = menus.iterator();
		while (menuIterator.hasNext()) {
			Menu menu = menuIterator.next();
			descriptionObject = menu.getDescription(lang);
			if (descriptionObject == null) {
				// With showErrorMsg false, as in saveMenuInDB, the caller gets only the result and
				// shows its own prompt.
				if (showErrorMsg) {
					JOptionPane.showMessageDialog(this, MENU_NOT_TRANSLATED_IN + lang.getCode() + LANGUAGE, ERROR,
							JOptionPane.ERROR_MESSAGE);
				}
				return false;
			} else {
				if (menu.getMenuGroups() == null || menu.getMenuGroups().isEmpty()) {
					continue;
				}
				Iterator<MenuGroup> menuGroupIterator = menu.getMenuGroups().iterator();
				while (menuGroupIterator.hasNext()) {
					MenuGroup menuGroup = menuGroupIterator.next();
					descriptionObject = menuGroup.getDescription(lang);
					if (descriptionObject == null) {
						if (showErrorMsg) {
							JOptionPane.showMessageDialog(this, MENU_GROUP_NOT_TRANSLATED_IN + lang.getCode() + LANGUAGE, ERROR,
									JOptionPane.ERROR_MESSAGE);
						}
						return false;
					} else if (menuGroup.getMenuItems() == null || menuGroup.getMenuItems().isEmpty()) {
						continue;
					}
					Iterator<MenuItem> menuItemIterator = menuGroup.getMenuItems().iterator();
					while (menuItemIterator.hasNext()) {
						MenuItem menuItem = menuItemIterator.next();
						descriptionObject = menuItem.getDescription(lang);
						if (descriptionObject == null) {
							if (showErrorMsg) {
								JOptionPane.showMessageDialog(this, "Menu item " + menuItem.getDialogs().getCode()
										+ " not translated in <" + lang.getCode() + LANGUAGE, ERROR, JOptionPane.ERROR_MESSAGE);
							}
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Loads the active dialogs licensed for the selected plant whose dialog type is in the listed
	 * set and replaces the list contents with them.
	 */
	public void getDialogs() throws Exception {
		if (plant == null) {
			throw new Exception(NO_PLANT_SELECTED);
		}
		List<Dialogs> dialogsList = new ArrayList<Dialogs>();
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("active", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
			List<Integer> allowedDialogTypesList = new ArrayList<>();
			allowedDialogTypesList.add(Integer.valueOf(0));
			allowedDialogTypesList.add(Integer.valueOf(1));
			allowedDialogTypesList.add(Integer.valueOf(2));
			allowedDialogTypesList.add(Integer.valueOf(10));
			sc.addCondition("DIALOGTYPE", SelectionCriteria.IN, allowedDialogTypesList, SelectionCriteria.AND);
			dialogsList = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllLicensedDialogsForPlant(sc,
					plant.getID());
		} catch (Exception e) {
			// Server failures lose their type; only the message is kept.
			throw new Exception("Dialogs cannot be loaded! " + e.getMessage());
		}
		if (dialogsList == null || dialogsList.isEmpty()) {
			// An empty result counts as an error, which stops actionPlantSelected before the tree
			// is loaded.
			throw new Exception("No dialogs found for selected plant!");
		}
		dialogList.setDialogsFromList(dialogsList);
	}

	/**
	 * Imports a menu from a file into the tree, checks its language against the laundry language,
	 * syncs the dialog list and creates every imported menu on the server.
	 */
	public void createMenuFromFile(File file) throws Exception {
		if (plant == null) {
			JOptionPane.showMessageDialog(parentFrame, NO_PLANT_SELECTED, "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			// loadTree returns false when the file is not fully translated in the menu's default
			// language; the import then stops with a warning and nothing is saved.
			if (!treePanel.loadTree(file, dialogList.getDialogsFromList(), plant.getID())) {
				JOptionPane.showMessageDialog(parentFrame,
						"Menu is not imported because it is not completely translated in the default language for the menu!",
						"Warning", JOptionPane.WARNING_MESSAGE);
				return;
			}
			treePanel.setTreeLanguage(ABSSettings.getCurrentLanguageForMenu());
			treePanel.setDefaultTreeLanguage(ABSSettings.getCurrentLanguageForMenu());
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Create Menu Tree from File Error!");
			JOptionPane.showMessageDialog(parentFrame, "Menu file not found or cannot be opened!", "Menu Application",
					JOptionPane.WARNING_MESSAGE);
			treePanel.setTreeLanguage(ABSSettings.getCurrentLanguageForMenu());
			treePanel.setDefaultTreeLanguage(ABSSettings.getCurrentLanguageForMenu());
			return;
		}
		// Requires the tree language code to start with the laundry code: with laundry "de",
		// "de_CH" passes (index 0) while "fr" gives -1 and throws.
		if (treePanel.treeModel.getTreeLanguage().getCode().indexOf(laundryLanguageCode) != 0) {
			throw new Exception("Language of the menu <" + treePanel.treeModel.getTreeLanguage().getCode()
					+ "> does not match laundry language <" + laundryLanguageCode + ">!");
		}
		List<Dialogs> dialogs = dialogList.getDialogsFromList();
		try {
			dialogList.setDialogsFromList(treePanel.synchronizeTreeWithList(dialogs));
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, "Fail to synchronize tree with dialog list!");
		}
		treePanel.setTreeLanguage(treePanel.treeModel.getMenuTree().getLanguageTree());
		treePanel.setDefaultTreeLanguage(treePanel.treeModel.getMenuTree().getLanguageTree());
		List<Menu> menuList = treePanel.treeModel.getMenuTree().getMenus();
		Iterator<Menu> menuIterator = menuList.iterator();
		boolean hasElem = false;
		// Each menu is created separately; the first failure throws and stops the loop, so menus
		// created before it stay on the server.
		while (menuIterator.hasNext()) {
			Menu menu = menuIterator.next();
			try {
				ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(menu);
				hasElem = true;
			} catch (Exception ex) {
				throw new Exception("Menu could not be saved in database! " + ex.getMessage());
			}
		}
		// An import that produced no menus is only warned about, not treated as an error.
		if (!hasElem) {
			JOptionPane.showMessageDialog(parentFrame, "Menu file not imported.\n\n"
					+ "Possible causes: No description in laundry language found.\n                           Empty menu imported.",
					"Menu Application", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Switches the tree and the dialog list to another language, keeping the previous language if
	 * the tree is not translated in the new one.
	 */
	public void changeLanguage(Language lan) throws Exception {
		Language prevLang = treePanel.treeModel.getTreeLanguage();
		// Pending description edits of the selected node are stored before the language changes,
		// since they belong to the old language.
		if (treePanel.isSomethingChanged()) {
			treePanel.getDescriptionsForNode(treePanel.getCurrentNode());
		}
		treePanel.setTreeLanguage(lan);
		try {
			// isTreeTranslated is used for the exception it may throw; on exception the old
			// language is restored and only the message is rethrown.
			if (treePanel.isTreeTranslated()) {
			}
		} catch (Exception e) {
			treePanel.setTreeLanguage(prevLang);
			throw new Exception(e.getMessage());
		}
		try {
			treePanel.refreshDescriptionsGrid(lan);
			treePanel.loadTree();
		} catch (Exception e) {
			// Failures while redrawing the grid or reloading the tree are only logged, and the
			// list language is still changed below.
			ExceptionHandler.handleWithLogOnly(e, "Change Language!");
		}
		dialogList.changeListLanguage(lan.getCode());
	}

	public void collapseAll() {
		treePanel.collapseAll();
	}

	public void expandAll() {
		treePanel.expandAll();
	}

	public void addNode() {
		treePanel.addObject("", false, null);
	}

	public int getCurrentNodeLevel() {
		return treePanel.getCurrentNodeLevel();
	}

	/**
	 * Deletes every persisted menu of the tree on the server, unmarks dialogs in the list, empties
	 * the tree and model and resynchronizes the list.
	 */
	public void removeTree() throws Exception {
		MenuTree menuTree = treePanel.treeModel.getMenuTree();
		List<Menu> menus = menuTree.getMenus();
		if (menus == null || menus.isEmpty()) {
			return;
		}
		Iterator<Menu> menuIterator = menus.iterator();
		while (menuIterator.hasNext()) {
			Menu menu = menuIterator.next();
			if (menu != null) {
				List<MenuGroup> menuGroupList = menu.getMenuGroups();
				if (menuGroupList != null && !menuGroupList.isEmpty()) {
					Iterator<MenuGroup> menuGroupIterator = menuGroupList.iterator();
					MenuGroup menuGroup = menuGroupIterator.next();
					if (menuGroup != null) {
						List<MenuItem> menuItemList = menuGroup.getMenuItems();
						if (menuItemList != null && !menuItemList.isEmpty()) {
							Iterator<MenuItem> menuItemIterator = menuItemList.iterator();
							MenuItem menuItem = null;
							while (menuItemIterator.hasNext()) {
								menuItem = menuItemIterator.next();
								if (menuItem != null) {
									dialogList.markDialog(menuItem.getDialogs().getCode(), false);
								}
							}
						}
					}
				}
				// Only menus with a positive ID exist on the server; unsaved ones are just dropped
				// with the tree.
				if (menu.getID() > 0) {
					// A failing delete throws and leaves the tree unchanged from this point on.
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(menu.getID(), Menu.class);
				}
			}
		}
		treePanel.rootNode.removeAllChildren();
		treePanel.treeModel.clear();
		List<Dialogs> dialogs = dialogList.getDialogsFromList();
		try {
			dialogList.setDialogsFromList(treePanel.synchronizeTreeWithList(dialogs));
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, FAILED_TO_SYNCHRONIZE_TREE_WITH_DIALOG_LIST);
		}
	}

	/**
	 * Chooses what to delete from the selected node's depth (3 item, 2 group, 1 menu); server rows
	 * are deleted before the node leaves the tree, so a failing delete throws and the tree still
	 * shows the node.
	 */
	public void removeCurrentNode() throws ServerArchipelException {
		int level = treePanel.getCurrentNodeLevel();
		if (level == 3) { // menu item level
			MenuItem menuItem = treePanel.treeModel.getMenuItem(treePanel.getCurrentNode());
			if (menuItem != null) {
				dialogList.markDialog(menuItem.getDialogs().getCode(), false);
				if (menuItem.getID() > 0) {
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(menuItem.getID(), MenuItem.class);
				}
			}
		} else if (level == 2) { // menu group level
			MenuGroup menuGroup = treePanel.treeModel.getMenuGroup(treePanel.getCurrentNode());
			if (menuGroup != null) {
				List<MenuItem> menuItemList = menuGroup.getMenuItems();
				if (menuItemList != null && !menuItemList.isEmpty()) {
					Iterator<MenuItem> menuItemIterator = menuItemList.iterator();
					MenuItem menuItem = null;
					while (menuItemIterator.hasNext()) {
						menuItem = menuItemIterator.next();
						if (menuItem != null) {
							dialogList.markDialog(menuItem.getDialogs().getCode(), false);
						}
					}
				}
				if (menuGroup.getID() > 0) {
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(menuGroup.getID(), MenuGroup.class);
				}
			}
		} else if (level == 1) { // menu level
			Menu menu = treePanel.treeModel.getMenu(treePanel.getCurrentNode());
			if (menu != null) {
				List<MenuGroup> menuGroupList = menu.getMenuGroups();
				if (menuGroupList != null && !menuGroupList.isEmpty()) {
					Iterator<MenuGroup> menuGroupIterator = menuGroupList.iterator();
					MenuGroup menuGroup = menuGroupIterator.next();
					if (menuGroup != null) {
						List<MenuItem> menuItemList = menuGroup.getMenuItems();
						if (menuItemList != null && !menuItemList.isEmpty()) {
							Iterator<MenuItem> menuItemIterator = menuItemList.iterator();
							MenuItem menuItem = null;
							while (menuItemIterator.hasNext()) {
								menuItem = menuItemIterator.next();
								if (menuItem != null) {
									dialogList.markDialog(menuItem.getDialogs().getCode(), false);
								}
							}
						}
					}
				}
				if (menu.getID() > 0) {
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(menu.getID(), Menu.class);
				}
			}
		}
		// Reached at any level; at other depths, such as the root, no server call or unmarking
		// takes place before the node is removed.
		treePanel.removeCurrentNode();
		List<Dialogs> dialogs = dialogList.getDialogsFromList();
		try {
			dialogList.setDialogsFromList(treePanel.synchronizeTreeWithList(dialogs));
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, FAILED_TO_SYNCHRONIZE_TREE_WITH_DIALOG_LIST);
		}
	}

	/** 
	 * Check for inactive dialogs in tree and delete them.
	 * @throws Exception 
	 */
	public void deleteInactiveDialogsFromTree() throws Exception {
		// Walks menus, their groups and their items; each item the model flags as an inactive
		// dialog is deleted on the server when it has an ID and then removed from the tree.
		Enumeration<TreeNode> en = treePanel.getTreeRootNode().children(); // menus
		while (en.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) en.nextElement();
			Enumeration<TreeNode> en1 = node.children(); // menu groups
			while (en1.hasMoreElements()) {
				DefaultMutableTreeNode node1 = (DefaultMutableTreeNode) en1.nextElement();
				Enumeration<TreeNode> en2 = Collections.enumeration(Collections.list(node1.children())); // menu items
				while (en2.hasMoreElements()) {
					DefaultMutableTreeNode node2 = (DefaultMutableTreeNode) en2.nextElement();
					if (treePanel.treeModel.shouldRemoveInactiveMenuItem(node2)) {
						MenuItem menuItem = treePanel.treeModel.getMenuItem(node2);
						if (menuItem.getID() > 0) {
							ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(menuItem.getID(),
									MenuItem.class);
						}
						// Nodes are removed while a copy of their parent's children is being
						// enumerated, so no node is skipped or repeated.
						treePanel.treeModel.removeNodeFromParent(node2);
					}
				}
				// The model is reloaded once per group so the view matches the removals.
				treePanel.treeModel.reload();
			}
		}
		// The flag is reset only after every item was handled; a server failure throws before this
		// line.
		treePanel.setHasInactiveDialogs(false);
	}

	public void moveUpCurrentNode() {
		treePanel.moveUpCurrentNode();
	}

	public void moveDownCurrentNode() {
		treePanel.moveDownCurrentNode();
	}

	public void showDialogs(boolean all) {
		if (all) {
			dialogList.showAllDialogs();
		} else {
			dialogList.showNotAssigned();
		}
	}

	/**
	 * i == 1 selects demo icons in the list; any other value selects task icons; the same value
	 * sets the tree icon type.
	 */
	public void showList(int i, boolean all) {
		showDialogs(all);
		treePanel.setIconType(i);
		isListDemo = (i == 1);
	}

	public void exportMenu(String fileName) throws IOException {
		treePanel.saveTree(fileName);
	}

	public MenuTreeModel getTreeModel() {
		return treePanel.getMenuTreeModel();
	}

	public void saveTree() throws Exception {
		saveMenuInDB();
	}

	public boolean hasInactiveDialogs() {
		return treePanel.hasInactiveDialogs();
	}

	/**
	 * Counts both pending description edits of the current node and structural changes to the
	 * tree.
	 */
	public boolean isMenuTreeChanged() {
		return treePanel.isSomethingChanged() || treePanel.isTreeChanged();
	}

	public void setTreeToEditable(boolean editable) {
		treePanel.tree.setEditable(editable);
	}

	public void setRootName(String name) {
		treePanel.setRootNode(name);
		treePanel.tree.repaint();
	}

	public String getRootName() {
		return treePanel.getRootNode();
	}

	/**
	 * One label is reused for every cell and made opaque so the background colors set below are
	 * painted.
	 */
	private class MyListRenderer extends JLabel implements ListCellRenderer {

		public MyListRenderer() {
			setOpaque(true);
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// The icon is chosen from the dialog at index in the model, not from value; only the
			// V10 flag is read from value.
			setText(value.toString());
			IconUtils iconUtils = IconUtils.getInstance();
			boolean isDialogTypeV10 = iconUtils.isDialogTypeV10(value);
			if (isListDemo) {
				if (isDemo(index)) {
					setIcon(iconUtils.getDemoIcon(isDialogTypeV10));
				} else {
					setIcon(iconUtils.getBlankIcon(isDialogTypeV10));
				}
			} else {
				if (isFullTask(index)) {
					setIcon(iconUtils.getFullTaskIcon(isDialogTypeV10));
				} else {
					setIcon(iconUtils.getSingleTaskIcon(isDialogTypeV10));
				}
			}
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			setFont(new Font("Dialog", Font.PLAIN, 11));
			return this;
		}

		/**
		 * A dialog is in demo when its end date is set, is not the maximum-date sentinel and lies
		 * after now: an end date of tomorrow shows the demo icon, one of yesterday the blank icon.
		 */
		private boolean isDemo(int index) {
			Dialogs diag = ((DefaultListModel<Dialogs>) dialogList.getModel()).get(index);
			if (diag.getDemoEndDate() == null || ABSDateUtils.compareSQLDates(diag.getDemoEndDate(), ABSDateUtils.getABSMaxDate()) == 0) {
				return false;
			}
			return diag.getDemoEndDate().after(Calendar.getInstance().getTime());
		}

		private boolean isFullTask(int index) {
			Dialogs diag = ((DefaultListModel<Dialogs>) dialogList.getModel()).get(index);
			return !diag.isSingleTask();
		}
	}

	/**
	 * For every menu, group and item that has a description in the tree language, adds a copy of
	 * that text in the menu default language with flag 'I' and turns a node flagged 'X' into 'U'
	 * so saveMenuInDB updates it; e.g. a menu flagged 'X' with text "Orders" gets a
	 * default-language "Orders" and flag 'U'.
	 */
	public void addDescriptionsToMenuForDefaultLanguage(List<Menu> menus) {
		if (menus == null || menus.isEmpty()) {
			return;
		}
		DescriptionObject descriptionObject = null;
		DescriptionObject descrObj1 = null;
		Iterator<Menu> menuIterator = menus.iterator();
		while (menuIterator.hasNext()) {
			Menu menu = menuIterator.next();
			descriptionObject = menu.getDescription(treePanel.getMenuTreeModel().getTreeLanguage());
			// Nodes with no description in the tree language are left unchanged.
			if (descriptionObject != null) {
				descriptionObject = menu.getDescription(treePanel.getMenuTreeModel().getTreeLanguage());
				descrObj1 = new DescriptionObject();
				descrObj1.setLanguage(ABSSettings.getDefaultLanguageForMenu(null));
				descrObj1.setDescription(descriptionObject.getDescription());
				descrObj1.setDbFlag('I');
				menu.addDescription(descrObj1);
				if (menu.getDbFlag() == 'X') {
					menu.setDbFlag('U');
				}
			}
			if (menu.getMenuGroups() == null || menu.getMenuGroups().isEmpty()) {
				continue;
			}
			Iterator<MenuGroup> menuGroupIterator = menu.getMenuGroups().iterator();
			while (menuGroupIterator.hasNext()) {
				MenuGroup menuGroup = menuGroupIterator.next();
				descriptionObject = menuGroup.getDescription(treePanel.getMenuTreeModel().getTreeLanguage());
				if (descriptionObject != null) {
					descriptionObject = menuGroup.getDescription(treePanel.getMenuTreeModel().getTreeLanguage());
					descrObj1 = new DescriptionObject();
					descrObj1.setLanguage(ABSSettings.getDefaultLanguageForMenu(null));
					descrObj1.setDescription(descriptionObject.getDescription());
					descrObj1.setDbFlag('I');
					menuGroup.addDescription(descrObj1);
					if (menuGroup.getDbFlag() == 'X') {
						menuGroup.setDbFlag('U');
					}
				}
				if (menuGroup.getMenuItems() == null || menuGroup.getMenuItems().isEmpty()) {
					continue;
				}
				Iterator<MenuItem> menuItemIterator = menuGroup.getMenuItems().iterator();
				while (menuItemIterator.hasNext()) {
					MenuItem menuItem = menuItemIterator.next();
					descriptionObject = menuItem.getDescription(treePanel.getMenuTreeModel().getTreeLanguage());
					if (descriptionObject != null) {
						descriptionObject = menuItem.getDescription(treePanel.getMenuTreeModel().getTreeLanguage());
						descrObj1 = new DescriptionObject();
						descrObj1.setLanguage(ABSSettings.getDefaultLanguageForMenu(null));
						descrObj1.setDescription(descriptionObject.getDescription());
						descrObj1.setDbFlag('I');
						menuItem.addDescription(descrObj1);
						if (menuItem.getDbFlag() == 'X') {
							menuItem.setDbFlag('U');
						}
					}
				}
			}
		}
	}

	/**
	 * Commits pending edits, then writes each changed menu: 'U' is updated, 'I' is created, any
	 * other flag is skipped; afterwards the change flags are reset and the tree is reloaded from
	 * the server.
	 */
	public void saveMenuInDB() throws Exception {
		if (treePanel.isSomethingChanged()) {
			treePanel.getDescriptionsForNode(treePanel.getCurrentNode());
		}
		if (treePanel.treeModel.isSomethingChanged()) {
			List<Menu> menus = treePanel.treeModel.getMenuTree().getMenus();
			// With no menus there is nothing to write, and the change flags stay set.
			if (menus == null || menus.isEmpty()) { // nothing to do
				return;
			}
			// Checks the default menu language silently; only "No" cancels, while "Yes" or closing
			// the prompt goes on after copying tree-language texts into the default language.
			if (!isMenuTranslated(menus, ABSSettings.getDefaultLanguageForMenu(null), false)) {
				int opt = JOptionPane.showConfirmDialog(this, "Menu is not completely translated in laundry language. Save anyway?",
						"Question", JOptionPane.YES_NO_OPTION);
				if (opt == JOptionPane.NO_OPTION) {
					return;
				}
				addDescriptionsToMenuForDefaultLanguage(menus);
			}
			Iterator<Menu> it = menus.iterator();
			Menu menu = null;
			while (it.hasNext()) {
				menu = it.next();
				// Items whose dialog has no ID are removed from the menu before it is sent.
				removeInactiveDialogsBeforeSave(menu);
				if (menu.getDbFlag() == 'U') {
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericUpdate(menu);
				} else if (menu.getDbFlag() == 'I') {
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(menu);
				}
			}
			treePanel.treeModel.setSomethingChanged(false);
			treePanel.setTreeChanged(false);
			// Reloads from the server, so the stored state replaces the edited model; this throws
			// if no plant is selected.
			refreshTree();
			treePanel.treeModel.getMenuTree().restoreUserFlag(true);
		}
	}

	/**
	 * Drops items whose dialog ID is below 1 (for example 0); removal goes through the iterator so
	 * the list can change while it is walked.
	 */
	private void removeInactiveDialogsBeforeSave(Menu menu) {
		if (menu.getMenuGroups() == null || menu.getMenuGroups().isEmpty()) {
			return;
		}
		Iterator<MenuGroup> menuGroupIterator = menu.getMenuGroups().iterator();
		while (menuGroupIterator.hasNext()) {
			MenuGroup menuGroup = menuGroupIterator.next();
			if (menuGroup.getMenuItems() == null || menuGroup.getMenuItems().isEmpty()) {
				continue;
			}
			Iterator<MenuItem> menuItemIterator = menuGroup.getMenuItems().iterator();
			while (menuItemIterator.hasNext()) {
				MenuItem menuItem = menuItemIterator.next();
				if (menuItem.getDialogs().getID() < 1) {
					menuItemIterator.remove();
				}
			}
		}
	}

	/**
	 * Returns true, after an error dialog, when two menus share a current-language description:
	 * ["A","B","A"] has size 3 but 2 distinct values, so saving must be blocked.
	 */
	public boolean checkForDuplicateMenuNames() {
		List<String> descriptions = new ArrayList<>();
		if (treePanel.treeModel.getMenuTree().getMenus() != null && !treePanel.treeModel.getMenuTree().getMenus().isEmpty()) {
			treePanel.treeModel.getMenuTree().getMenus().stream().forEach(menu -> descriptions.add(menu.getDescription(ABSSettings.getCurrentLanguage()).toString()));
		}
		if (!descriptions.isEmpty() && descriptions.size() != descriptions.stream().distinct().count()) {
			JOptionPane.showMessageDialog(this, "There are menus with duplicate names for current language! Save not possible.",
					"Menu Application", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}
}
