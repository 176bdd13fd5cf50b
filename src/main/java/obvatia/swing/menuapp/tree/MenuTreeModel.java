/*
 * Keeps a Swing tree of menus (level 1), menu groups (level 2) and menu items (level 3) under a
 * root in step with a MenuTree domain object, so that inserts, label edits, removals and
 * reorderings made through the model are mirrored in the MenuTree. Domain objects are found from a
 * tree node by its label and its ancestors' labels, or in some methods by child position, so node
 * labels have to match descriptions in the tree language. Removing a node stores its domain object
 * in a saved field, and a later non-empty insertNodeInto re-adds that saved object: always for
 * menus and groups, and for items only when moved is set. A node inserted with an empty label is
 * registered only when the next nodeChanged call supplies its text. The tree can also be rebuilt
 * from the MenuTree, serialized to and from a file, and checked for translations in the current
 * language.
 */
package obvatia.swing.menuapp.tree;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.MenuTree;
import obvatia.bl.customer.Language;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class MenuTreeModel extends DefaultTreeModel {
	/**
	 * Prefixes and suffix of the messages thrown by isTreeTranslated; MENU also forms the "Menu N"
	 * placeholder in createTreeFromMenuTree.
	 */
	private static final String MENU = "Menu ";
	private static final String MENU_GROUP = "Menu group ";
	private static final String MENU_ITEM = "Menu item ";
	private static final String NOT_TRANSLATED = " not translated!";	
	
	/**
	 * Separators used only in the log lines written by printTree.
	 */
	private static final String FLAG = " Flag ";
	private static final String DB_FLAG = " dbFlag ";
	
	private MenuTree menuTree = null;
	/**
	 * Last menu, group and item taken out by removeNodeFromParent; insertNodeInto re-adds them, so
	 * a move is a removal followed by an insert.
	 */
	private Menu savedMenu = null;
	private MenuGroup savedMenuGroup = null;
	private MenuItem savedMenuItem = null;
	/**
	 * True in normal operation; insertNodeInto sets it false for an empty-labelled node, and the
	 * next nodeChanged call then creates the domain object from the typed text and sets it back to
	 * true.
	 */
	private boolean nodeChanged = true;
	/**
	 * Language of the displayed tree, kept equal to the MenuTree's language by setTreeLanguage;
	 * defaultLanguage only supplies the names used in untranslated-element messages.
	 */
	private Language currentLanguage = null; 
	private Language defaultLanguage = null;
	
	/**
	 * Dirty flag set by the five-argument insertNodeInto, nodeChanged and removeNodeFromParent;
	 * callers read and reset it.
	 */
	private boolean somethingChanged = false;
	/**
	 * Extra languages for which a new menu item gets a description in insertNodeInto; null or
	 * empty adds none.
	 */
	private List<Language> defaultLanguages = null;

	/**
	 * Passed into each Menu created in nodeChanged; -1 until setPlantID is called.
	 */
	private long plantID = -1;


	/**
	 * Root label comes from the MenuTree's name; nodes are added later by createTreeFromMenuTree
	 * or createTreeInCurrentLanguage.
	 */
	public MenuTreeModel(MenuTree menuTree){
		super(new DefaultMutableTreeNode(menuTree.getName()));
		this.menuTree = menuTree;
	}
	public MenuTreeModel(TreeNode root) {
		super(root);
		// Starts an empty MenuTree named after the root node's label.
		this.menuTree = new MenuTree(root.toString());
	}
		
	public MenuTreeModel(TreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
		this.menuTree = new MenuTree(root.toString());
	}
	
	public MenuTree getMenuTree(){
		return this.menuTree;
	}

	public boolean isSomethingChanged() {
		return somethingChanged;
	}

	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
	}

	public void setPlantID(long plantID) {
		this.plantID = plantID;
	}
		
	public long getPlantID(){
		return this.plantID;
	}
	
	public void setAllDefaultLanguages(List<Language> defaultLanguages) {
		this.defaultLanguages = defaultLanguages;
	}
	
	public void clear(){
		this.menuTree.clear();
		// reload only tells listeners the structure changed from the root; it does not remove
		// child nodes, so a rebuild is still needed to match the emptied MenuTree.
		this.reload();
	}
	
	/**
	 * Adds the node to the Swing tree and then registers the matching domain object in the
	 * MenuTree by the node's level; moved selects between building a new item from diag and
	 * re-adding savedMenuItem.
	 */
	public void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index, boolean moved, Dialogs diag) {
		// Runs first because getLevel and the parent lookups below only work once the node is
		// attached.
		super.insertNodeInto(newChild, parent, index);
		if (!newChild.toString().isEmpty()) {
			int level = ((DefaultMutableTreeNode)newChild).getLevel();
			// Each license language whose first two characters start the target language's code is
			// a candidate; a full-code match wins and ends the search, otherwise the last
			// candidate with a description is kept.
			List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
			if (level == 3) {//menu item
				// The owning menu and group are looked up by the labels of the grandparent and
				// parent nodes.
				int mindex = this.menuTree.getMenuIndex(parent.getParent().toString());
				int mgindex = this.menuTree.getMenuGroupIndex(mindex, parent.toString());
				if(!moved) {
					Language menuLanguage = this.menuTree.getLanguageTree();
					MenuItem menuItem = null; 
					for (Language licenseLanguage: licenseLanguages) {
						// Example: tree language "DE_CH" with license languages "DE_DE" then
						// "DE_CH": "DE_DE" matches on "DE" and builds an item, but the loop goes
						// on; "DE_CH" matches in full, replaces the item and breaks.
						if(menuLanguage.getCode().indexOf(licenseLanguage.getCode().substring(0, 2)) == 0) {
							if (diag.getDescription(licenseLanguage.getCode()) != null) {
								menuItem = new MenuItem(1, diag.getDescription(licenseLanguage.getCode()), this.menuTree.getLanguageTree(), false, true, null, diag);
								if(menuLanguage.getCode().indexOf(licenseLanguage.getCode()) == 0) {
									break;
								}
							}
						}
						
					}
					// Fallback when no license language matched the tree language or none had a
					// dialog description.
					if(menuItem == null) {
						menuItem = new MenuItem(1, diag.getDescription("EN_US"), this.menuTree.getLanguageTree(), false, true, null, diag);						
					}
					if (this.defaultLanguages != null && !this.defaultLanguages.isEmpty()) {
						Iterator<Language> defaultLanguagesIterator = this.defaultLanguages.iterator();
						while(defaultLanguagesIterator.hasNext()) {
							Language currentDefaultLanguage = defaultLanguagesIterator.next();
							// The tree language already has its description from the constructor,
							// so only the other default languages get one here.
							if(!menuLanguage.getCode().equals(currentDefaultLanguage.getCode())) {
								String dialogDescription = "";
								boolean dialogDescriptionInExactLanguageFound = false;
								for (Language licenseLanguage: licenseLanguages) {
									if(currentDefaultLanguage.getCode().indexOf(licenseLanguage.getCode().substring(0, 2)) == 0) {
										if (diag.getDescription(licenseLanguage.getCode()) != null) {												
											dialogDescription = diag.getDescription(licenseLanguage.getCode());
											if(currentDefaultLanguage.getCode().indexOf(licenseLanguage.getCode()) == 0) {
												menuItem.addDescription(new DescriptionObject('I', currentDefaultLanguage, dialogDescription));
												dialogDescriptionInExactLanguageFound = true;
												break;
											}
										}											
									}
								}
								// With no full-code match, the description from the last prefix
								// match is used, or an empty string when there was none.
								if(!dialogDescriptionInExactLanguageFound) {
									menuItem.addDescription(new DescriptionObject('I', currentDefaultLanguage, dialogDescription));
								}
							}
						}
					}
					// The true flag is passed for a newly built item, false for the re-added saved
					// one below.
					this.menuTree.addMenuItem(menuItem, mindex, mgindex, true);						
				}
				else
					this.menuTree.addMenuItem(this.savedMenuItem, mindex, mgindex, false);						
			}
			else if (level == 2)
			{//menu group
				int mindex = this.menuTree.getMenuIndex(parent.toString());				
				// Menus and groups are never built here; the saved object from the last removal is
				// re-added whatever moved says.
				this.menuTree.addMenuGroup(savedMenuGroup, mindex, false);
			}
			else if (level == 1)
			{//menu 
				 this.menuTree.addMenu(savedMenu, false);
			}
		}
		else {
			// An empty label means the user has yet to type the name; the domain object is created
			// in the following nodeChanged call.
			this.nodeChanged = false;
		}
		this.somethingChanged = true;
	}
	
	@Override
	public void nodeChanged(TreeNode node) {
		this.somethingChanged = true;
		String s = node.toString();
		int l = this.menuTree.getMaxLength();
		// Example: with a maximum length of 5, "Reports" becomes "Repor" and is written back to
		// the node before listeners are told.
		if (s.length() > l) {
			s = s.substring(0, l);
			((DefaultMutableTreeNode)node).setUserObject(s);
		}
		super.nodeChanged(node);
		int level = ((DefaultMutableTreeNode)node).getLevel();
		// Branch for a node that insertNodeInto left unregistered because its label was empty; the
		// flag is reset first so later edits take the update path.
		if (!this.nodeChanged) {
			this.nodeChanged = true;
			if (level == 1) {
				// New menus and groups carry 'I' and the model's plantID.
				this.menuTree.addMenu(new Menu(1, s, this.menuTree.getLanguageTree(), false, 'I', true, this.plantID), true);
			} else if (level == 2) {
				int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
				this.menuTree.addMenuGroup(new MenuGroup(1, s, this.menuTree.getLanguageTree(), 
						this.menuTree.getMenu(mindex), 'I', true), mindex, true);
			} else if (level == 3) {
				int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
				int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());
				// The item is found by the node's position among its siblings, not by label.
				MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.getParent().getIndex(node));
				if (mi != null) {
					DescriptionObject descrObj = mi.getDescription(this.menuTree.getLanguageTree());
					// The description is taken off, changed and added back; an existing 'I' flag
					// is kept, any other becomes 'U', and the owning object is flagged the same
					// way.
					mi.removeDescription(descrObj);						
					descrObj.setDescription(s);
					if (descrObj.getDbFlag() != 'I')
						descrObj.setDbFlag('U');
					mi.addDescription(descrObj);
					if (mi.getDbFlag() != 'I')
						mi.setDbFlag('U');
				}
			}
		} else {
			if (level == 1) {
				// Menus are found by the node's index under the root, so root child order must
				// match the MenuTree's menu list.
				Menu m = this.menuTree.getMenu(node.getParent().getIndex(node));
				if (m != null) {
					DescriptionObject descr = m.getDescription(this.menuTree.getLanguageTree());
					m.removeDescription(descr);						
					descr.setDescription(s);
					if (descr.getDbFlag() != 'I')
						descr.setDbFlag('U');
					m.addDescription(descr);
					if (m.getDbFlag() != 'I')
						m.setDbFlag('U');
				}
			} else if (level == 2) {
				int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
				MenuGroup mg = this.menuTree.getMenuGroup(mindex, node.getParent().getIndex(node));
				if (mg != null) {
					DescriptionObject descrObj = mg.getDescription(this.menuTree.getLanguageTree());
					mg.removeDescription(descrObj);						
					descrObj.setDescription(s);
					if (descrObj.getDbFlag() != 'I')
						descrObj.setDbFlag('U');
					mg.addDescription(descrObj);
					if (mg.getDbFlag() != 'I')
						mg.setDbFlag('U');
				}
			} else if (level == 3) {
				int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
				int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());
				MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.getParent().getIndex(node));
				if (mi != null) {
					DescriptionObject descrObj = mi.getDescription(this.menuTree.getLanguageTree());
					mi.removeDescription(descrObj);						
					descrObj.setDescription(s);
					if (descrObj.getDbFlag() != 'I')
						descrObj.setDbFlag('U');
					mi.addDescription(descrObj);
					if (mi.getDbFlag() != 'I')
						mi.setDbFlag('U');
				}
			}
		}
	}
	
	/**
	 * Returns the dialog code of savedMenuItem only when level is 4; any other level, or no saved
	 * item, gives null.
	 */
	public String getDeletedNodeCode(int level) {
		String code = null;
		if (level == 4) {
			MenuItem mi = this.savedMenuItem;
			if (mi != null)
				code = mi.getDialogs().getCode();
		}
		return code;
	}
	
	/**
	 * Detaches the domain object before the Swing node and keeps it in the matching saved field
	 * for a later insertNodeInto.
	 */
	public void removeNodeFromParent(MutableTreeNode node) {
		// Lookups use parent labels, so they must run before super.removeNodeFromParent clears the
		// node's parent link.
		int level = ((DefaultMutableTreeNode)node).getLevel();
		if (level == 3) {
			Menu m = this.menuTree.getMenu(node.getParent().getParent().toString());
			if (m != null) {
				MenuGroup mg = m.getMenuGroup(node.getParent().toString(), this.menuTree.getLanguageTree());
				if (mg != null) {
					savedMenuItem = mg.getMenuItem(node.toString(), this.menuTree.getLanguageTree(), ABSSettings.getAllConfiguredLicenseLanguages());
					// When the item is not found, savedMenuItem becomes null and the MenuTree is
					// left unchanged.
					if (savedMenuItem != null)
						mg.removeMenuItem(savedMenuItem, this.menuTree.getLanguageTree());
				}
			}
		} else if (level == 2) {
			Menu m = this.menuTree.getMenu(node.getParent().toString());
			if (m != null) {
				savedMenuGroup = m.getMenuGroup(node.toString(), this.menuTree.getLanguageTree());
				if (savedMenuGroup != null)
					m.removeMenuGroup(savedMenuGroup, this.menuTree.getLanguageTree());
			}
		} else if (level == 1) {
			this.savedMenu = this.menuTree.getMenu(node.toString());
			if (this.savedMenu != null)
				this.menuTree.removeMenu(this.savedMenu);
		}
		super.removeNodeFromParent(node);
		this.somethingChanged = true;
	}
	
	/**
	 * Swaps the sequence numbers of two siblings of the same level and re-sorts that level's list
	 * with Collections.sort, which uses the elements' natural ordering; Swing nodes are not moved
	 * here.
	 */
	public void switchNodesOrder(MutableTreeNode firstNode, MutableTreeNode secondNode) {
		int level = ((DefaultMutableTreeNode)firstNode).getLevel();
		if (level == 3) {
			int mindex = this.menuTree.getMenuIndex(firstNode.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, firstNode.getParent().toString());
			MenuItem m1 = this.menuTree.getMenuItem(mindex, mgindex, firstNode.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			MenuItem m2 = this.menuTree.getMenuItem(mindex, mgindex, secondNode.toString(),ABSSettings.getAllConfiguredLicenseLanguages());
			// Example: sequence numbers 3 and 5 become 5 and 3.
			int firstSequenceNumber = m1.getSequenceNumber();
			m1.setSequenceNumber(m2.getSequenceNumber()); 
			m2.setSequenceNumber(firstSequenceNumber);
			Collections.sort(this.menuTree.getMenuGroup(mindex, mgindex).getMenuItems());
		} else if (level == 2) {
			int mindex = this.menuTree.getMenuIndex(firstNode.getParent().toString());
			MenuGroup mg1 = this.menuTree.getMenuGroup(mindex, firstNode.toString());
			MenuGroup mg2 = this.menuTree.getMenuGroup(mindex, secondNode.toString());
			int firstSequenceNumber = mg1.getSequenceNumber();
			mg1.setSequenceNumber(mg2.getSequenceNumber()); 
			mg2.setSequenceNumber(firstSequenceNumber);
			Collections.sort(this.menuTree.getMenu(mindex).getMenuGroups());
		} else if (level == 1) {
			Menu m1 = this.menuTree.getMenu(firstNode.toString());
			Menu m2 = this.menuTree.getMenu(secondNode.toString());
			int firstSequenceNumber = m1.getSequenceNumber();
			m1.setSequenceNumber(m2.getSequenceNumber()); 
			m2.setSequenceNumber(firstSequenceNumber);
			Collections.sort(this.menuTree.getMenus());
		}
	}
	
	/**
	 * Resolves the menu that owns the node at the given level; false when no menu is found or the
	 * level is not 1 to 3.
	 */
	public boolean isDefaultMenu(MutableTreeNode node, int level) {
		Menu m = null;
		if (level == 1)
			m = this.menuTree.getMenu(node.toString());
		else if (level == 2)
			m = this.menuTree.getMenu(node.getParent().toString());
		else if (level == 3)
			m = this.menuTree.getMenu(node.getParent().getParent().toString());
		if (m == null)
			return false;
		else
			return m.isDefaultMenu();
	}

	
	/**
	 * Returns the item's description list after the flag reset below, or an immutable empty list
	 * when no item matches the node's labels.
	 */
	public List<DescriptionObject> getMenuItemDescriptions(MutableTreeNode node) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
		int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());				
		MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
		if (mi != null) {
			// descriptions flagged 'X' are reset to 'U'
			List<DescriptionObject> descr = mi.getAllDescriptions();
			if (descr != null && !descr.isEmpty()) {
				Iterator<DescriptionObject> it = descr.iterator();
				DescriptionObject dobj = null;
				while (it.hasNext()) {
					dobj = it.next();
					if (dobj.getDbFlag() ==	'X') {
						dobj.setDbFlag('U');
					}
				}
			}
			return descr;
		}
		return Collections.emptyList();
	}
	
	public MenuItem getMenuItem(MutableTreeNode node) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
		int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());				
		return this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
	}

	/**
	 * The caller's collection is changed: the item's description in the current language is
	 * appended before the collection replaces all the item's descriptions, so the displayed
	 * language is kept.
	 */
	public void setMenuItemDescriptions(MutableTreeNode node, Collection<DescriptionObject> descriptions) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
		int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());				
		MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
		if (mi != null) {
 			descriptions.add(mi.getDescription(currentLanguage));
			mi.setAllDescriptions(descriptions);
		}
	}

	/**
	 * Swaps the dialog behind the item found by the node's labels; nothing happens when none is
	 * found.
	 */
	public void setMenuItemDialog(MutableTreeNode node, Dialogs diag) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
		int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());				
		MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
		if (mi != null) {
			mi.setDialogs(diag);
		}
	}
		
	public void setMenuItemToInactive(MutableTreeNode node) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
		int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());				
		// Unlike its neighbours, this looks the item up by child position rather than by label.
		MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.getParent().getIndex(node));
		if (mi != null) {
			mi.getDialogs().setActive(false);
		}
	}
	
	/**
	 * True only when an item is found and its dialog is inactive.
	 */
	public boolean shouldRemoveInactiveMenuItem(MutableTreeNode node) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
		int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());				
		MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
		if (mi != null) {
			return !mi.getDialogs().isActive();
		}
		return false;
	}
	
	//Menu Group getters and setters
	
	public List<DescriptionObject> getMenuGroupDescriptions(MutableTreeNode node) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
		MenuGroup mg = this.menuTree.getMenuGroup(mindex, node.toString());
		if (mg != null) {
			// descriptions flagged 'X' are reset to 'U'
			List<DescriptionObject> descr = mg.getAllDescriptions();
			if (descr != null && !descr.isEmpty()) {
				Iterator<DescriptionObject> it = descr.iterator();
				DescriptionObject dobj = null;
				while (it.hasNext()) {
					dobj = it.next();
					if (dobj.getDbFlag() ==	'X') {
						dobj.setDbFlag('U');
					}
				}
			}
			return descr;
		}
		return Collections.emptyList();
	}

	public MenuGroup getMenuGroup(MutableTreeNode node) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
		return this.menuTree.getMenuGroup(mindex, node.toString());
	}

	public void setMenuGroupDescriptions(MutableTreeNode node, Collection<DescriptionObject> descriptions) {
		int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
		MenuGroup mg = this.menuTree.getMenuGroup(mindex, node.toString());
		if (mg != null) {
 			// Appends the group's current-language description to the caller's collection before
 			// it replaces all descriptions.
 			descriptions.add(mg.getDescription(currentLanguage));
			mg.setAllDescriptions(descriptions);
		}
	}
	
	//Menu getter and setter
	public List<DescriptionObject> getMenuDescriptions(MutableTreeNode node) {
		Menu m = this.menuTree.getMenu(node.toString());
		if (m != null) {
			// descriptions flagged 'X' are reset to 'U'
			List<DescriptionObject> descr = m.getAllDescriptions();
			if (descr != null && !descr.isEmpty()) {
				Iterator<DescriptionObject> it = descr.iterator();
				DescriptionObject dobj = null;
				while (it.hasNext()) {
					dobj = it.next();
					if (dobj.getDbFlag() ==	'X') {
						dobj.setDbFlag('U');
					}
				}
			}
			return descr;
		}
		return Collections.emptyList();
	}

	public Menu getMenu(MutableTreeNode node) {
		return this.menuTree.getMenu(node.toString());
	}

	public void setMenuDescriptions(MutableTreeNode node, Collection<DescriptionObject> descriptions) {
		Menu m = this.menuTree.getMenu(node.toString());
		if (m != null) {
 			// Appends the menu's current-language description to the caller's collection before it
 			// replaces all descriptions.
 			descriptions.add(m.getDescription(currentLanguage));
			m.setAllDescriptions(descriptions);
		}
	}

	/**
	 * True for a null node, any node that is not a menu item, and an item that cannot be found;
	 * otherwise the item's own active state.
	 */
	public boolean isMenuItemActive(MutableTreeNode node){
		if (node == null)
            return true;
		int level = ((DefaultMutableTreeNode)node).getLevel();
		if (level == 3) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());					
			MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			if (mi != null){
				return mi.isActive();
			}
			else {
				return true;
			}
		}
		else 
		{
			return true;
		}				
	}
		
	/**
	 * For an item, group or menu, asks that object; for any other level, such as the root, true
	 * only if no visible menu reports false from isSingleTask(true), which also holds for an empty
	 * or null menu list.
	 */
	public boolean isSingleTask(MutableTreeNode node) {
		if (node == null)
            return true;
		int level = ((DefaultMutableTreeNode)node).getLevel();
		if (level == 3) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());					
			MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			if (mi != null){
				return mi.isSingleTask();
			}
			else {
				return false;
			}
		} else if (level == 2) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
			MenuGroup mg = this.menuTree.getMenuGroup(mindex, node.toString());
			if (mg != null) {
				return mg.isSingleTask(false);
			} else 
				return false;
		}else if (level == 1) {
			Menu m = this.menuTree.getMenu(node.toString());
			if (m != null) {
				return m.isSingleTask(false);
			} else 
				return false;
		} else {
			List<Menu> menus = this.menuTree.getMenus();
			if (menus != null && !menus.isEmpty()) {
				Iterator<Menu> it = menus.iterator();
				Menu m = null;
				while (it.hasNext()) {
					m = it.next();
					if (m.isVisible() && !m.isSingleTask(true))
						return false;
				}
			}
			return true;
		}				
	}
	
	/**
	 * True for a null node; for an item, the demo state of its dialog; false for every other level
	 * or a missing item.
	 */
	public boolean isDemo(MutableTreeNode node) {
		if (node == null)
            return true;
		int level = ((DefaultMutableTreeNode)node).getLevel();
		if (level == 3) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());					
			MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			if (mi != null){
				return mi.getDialogs().isDemo();
			}
			else {
				return false;
			}
		}
		else 
		{
			return false;
		}				
	}
	

	/**
	 * A hidden menu hides its groups and items: levels 2 and 3 return false as soon as the owning
	 * menu is invisible. Level 0 returns true, and a null node false.
	 */
	public boolean isMenuItemVisible(MutableTreeNode node){
		if (node == null)
            return false;
		int level = ((DefaultMutableTreeNode)node).getLevel();
		if (level == 3) {
			Menu m = this.menuTree.getMenu(node.getParent().getParent().toString());
			if (!m.isVisible())
				return false;
			int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());					
			MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			if (mi != null){
				return mi.isVisible();
			}
			else {
				return false;
			}
		}
		else if (level == 2) {
			Menu m = this.menuTree.getMenu(node.getParent().toString());
			if (!m.isVisible())
				return false;
			int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
			MenuGroup mg = this.menuTree.getMenuGroup(mindex, node.toString());
			if (mg != null){
				return mg.isVisible();
			}
			else {
				return false;
			}								
		}
		else if (level == 1) {
			Menu m = this.menuTree.getMenu(node.toString());
			if (m != null){
				return m.isVisible();
			}
			else {
				return false;
			}								
		}
		else 
		{
			return true;
		}				
	}
	
	/**
	 * Only menu items can be read-only; every other level and a missing item give false.
	 */
	public boolean isMenuItemReadOnly(MutableTreeNode node){
		if (node == null)
            return false;
		int level = ((DefaultMutableTreeNode)node).getLevel();
		if (level == 3) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());					
			MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			if (mi != null){
				return mi.isReadOnly();
			}
			else {
				return false;
			}				
		}
		else 
		{
			return false;
		}				
	}
	
	/**
	 * Ignored unless the node is a menu item that can be found by its labels.
	 */
	public void setReadOnlyAttribute(MutableTreeNode node, boolean bool){
		if (node != null && ((DefaultMutableTreeNode)node).getLevel() == 3) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());					
			MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			if (mi != null){
				mi.setReadOnly(bool);
			}				
		}				
	}
	
	public void setVisibleAttribute(MutableTreeNode node, boolean bool){
		if (node == null)
            return;
		int level = ((DefaultMutableTreeNode)node).getLevel();
		if (level == 3) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().getParent().toString());
			int mgindex = this.menuTree.getMenuGroupIndex(mindex, node.getParent().toString());					
			MenuItem mi = this.menuTree.getMenuItem(mindex, mgindex, node.toString(), ABSSettings.getAllConfiguredLicenseLanguages());
			if (mi != null){
				mi.setVisible(bool);
			}				
		}	
		else if (level == 2) {
			int mindex = this.menuTree.getMenuIndex(node.getParent().toString());
			MenuGroup mg = this.menuTree.getMenuGroup(mindex, node.toString());
			if (mg != null){
				// checkMenuGroupItems and checkMenus run only when the visibility actually
				// changes, before the new value is stored.
				if (mg.isVisible() != bool) {
                    this.menuTree.checkMenuGroupItems(mg, bool);
				}
				mg.setVisible(bool);
			}								
		}
		else if (level == 1) {
			Menu m = this.menuTree.getMenu(node.toString());
			if (m != null){
				if (m.isVisible() != bool) {
                    this.menuTree.checkMenus(m, bool);
				}
				m.setVisible(bool);
			}								
		}
	}
	
	/**
	 * Only level-1 nodes are handled; turning the flag on calls uncheckMenus on the whole MenuTree
	 * before marking this menu.
	 */
	public void setDefaultMenuAttribute(MutableTreeNode node, boolean bool){
		if (node != null && ((DefaultMutableTreeNode)node).getLevel() == 1) {
			Menu m = this.menuTree.getMenu(node.toString());
			if (m != null){
				if (bool) {
                    this.menuTree.uncheckMenus();
				}
				m.setDefaultMenu(bool);
			}								
		}	
	}
	
	/**
	 * Merges a user's rights onto the loaded tree by matching menus, then groups, then items with
	 * equals; unmatched entries on either side are left alone.
	 */
	public void addUserRightsToMenuTree(List<Menu> userRights) {
		if (userRights != null && !userRights.isEmpty()) {
			List<Menu> menus = this.menuTree.getMenus();
			if (menus != null && !menus.isEmpty()) {
				Iterator<Menu> itu = userRights.iterator();
				Iterator<Menu> it;
				Iterator<MenuGroup> itmg;
				Iterator<MenuGroup> itmgu;
				Iterator<MenuItem> itmi;
				Iterator<MenuItem> itmiu;
				Menu mu = null;
				Menu mt = null;
				MenuGroup mg = null;
				MenuGroup mgu = null;
				MenuItem mi = null;
				MenuItem miu = null;
				List<MenuItem> menuItems = null;
				List<MenuItem> userMenuItems = null;				
				List<MenuGroup> menuGroups = null;
				List<MenuGroup> userMenuGroups = null;
				while(itu.hasNext()) {
					mu = itu.next();
					it = menus.iterator();
					while(it.hasNext()){
						mt = it.next();
						if (mt.equals(mu)) {
							// A matched menu is always made visible; its default flag is only ever
							// turned on here, never off.
							if (mu.isDefaultMenu()) {
								mt.setDefaultMenu(true);
							}
							mt.setVisible(true);
							menuGroups = mt.getMenuGroups();
							userMenuGroups = mu.getMenuGroups();
							if (userMenuGroups != null && !userMenuGroups.isEmpty()) {
								itmgu = userMenuGroups.iterator();
								while(itmgu.hasNext()) {
									mgu  = itmgu.next();
									if (menuGroups != null && !menuGroups.isEmpty()) {
										itmg = menuGroups.iterator();
										while(itmg.hasNext()){
											mg = itmg.next();
											if (mg.equals(mgu)) {
												// Matched groups take the user's visibility; matched
												// items take the user's visibility and read-only
												// state.
												mg.setVisible(mgu.isVisible());
												menuItems = mg.getMenuItems();
												userMenuItems = mgu.getMenuItems();
												if (userMenuItems != null && !userMenuItems.isEmpty()) {
													itmiu = userMenuItems.iterator();
													while(itmiu.hasNext()){
														miu = itmiu.next();
														if (menuItems != null && !menuItems.isEmpty()) {
															itmi = menuItems.iterator();
															while(itmi.hasNext()){
																mi = itmi.next();
																if (mi.equals(miu)) {
																	mi.setVisible(miu.isVisible());
																	mi.setReadOnly(miu.isReadOnly());
																	// Each break stops at the first equal element, so
																	// duplicates in the tree after it are not updated.
																	break;
																}
															}
														}
													}
												}
												break;
											}
										}
									}
								}
							}
							break;
						}
					}
				}				
			}			
		}
	}	
	
	/**
	 * Writes each menu, group and item to the log with its list index, sequence number and
	 * database flag, each followed by its descriptions as language ID/code, flag and text.
	 */
	public void printTree(){
		Menu menu = null;
		MenuGroup menuGroup = null;
		MenuItem menuItem = null;
		List<DescriptionObject> descriptionObjectList = null;
		Iterator<DescriptionObject> descriptionObjectIterator = null;
		DescriptionObject descriptionObject = null;
		for (int i=0; i<this.menuTree.getMenus().size(); i++){
			menu = this.menuTree.getMenu(i);
			ExceptionHandler.addToLog("Menu [" + i + "] " +menu.getSequenceNumber() + DB_FLAG + menu.getDbFlag() + " " + menu.isDefaultMenu());
			descriptionObjectList = menu.getAllDescriptions();
			descriptionObjectIterator = descriptionObjectList.iterator();
			while (descriptionObjectIterator.hasNext()) {
				descriptionObject = descriptionObjectIterator.next();
				ExceptionHandler.addToLog("          L "+ descriptionObject.getLanguage().getID() + "/" + descriptionObject.getLanguage().getCode() +
										 FLAG + descriptionObject.getDbFlag() + " D " + descriptionObject.getDescription());
			}
			for (int j=0; j<menu.getMenuGroups().size(); j++){				
				menuGroup = menu.getMenuGroup(j); 
				ExceptionHandler.addToLog("-MenuGroup [" + j + "] " +menuGroup.getSequenceNumber() + DB_FLAG + menuGroup.getDbFlag());
				descriptionObjectList = menuGroup.getAllDescriptions();
				descriptionObjectIterator = descriptionObjectList.iterator();
				while (descriptionObjectIterator.hasNext()) {
					descriptionObject = descriptionObjectIterator.next();
					ExceptionHandler.addToLog("               L "+ descriptionObject.getLanguage().getID() + "/" + descriptionObject.getLanguage().getCode() +
											FLAG + descriptionObject.getDbFlag() + " D " + descriptionObject.getDescription());
				}
				for (int k=0; k<menuGroup.getMenuItems().size(); k++){
					menuItem = menuGroup.getMenuItem(k);
					ExceptionHandler.addToLog("--MenuItem [" + k + "] " +menuItem.getSequenceNumber() + "dbFlag " + menuItem.getDbFlag() + " R " + menuItem.isReadOnly() + " V " + menuItem.isVisible()+ " diag " +menuItem.getDialogs().toString() );
					descriptionObjectList = menuItem.getAllDescriptions();
					descriptionObjectIterator = descriptionObjectList.iterator();
					while (descriptionObjectIterator.hasNext()) {
						descriptionObject = descriptionObjectIterator.next();
						ExceptionHandler.addToLog("               L "+ descriptionObject.getLanguage().getID() + "/" + descriptionObject.getLanguage().getCode() +
												FLAG + descriptionObject.getDbFlag() + " D " + descriptionObject.getDescription());
					}
				}
			}
		}
	}

	/**
	 * Builds a description in the tree language flagged 'I' for a menu or group that has none.
	 */
	private DescriptionObject createDescriptionObject(String description){
		DescriptionObject descriptionObject = new DescriptionObject();
		descriptionObject.setLanguage(this.menuTree.getLanguageTree());
		descriptionObject.setDescription(description);
		descriptionObject.setDbFlag('I');
		return descriptionObject;
	}
	
	
	/**
	 * Replaces the root and fills it from the MenuTree in the tree language, adding placeholder
	 * names or removing entries that cannot be shown. It uses the inherited three-argument
	 * insertNodeInto, so the MenuTree is not modified a second time.
	 */
	public void createTreeFromMenuTree(MutableTreeNode root) {
		this.setRoot(root);
		if (this.menuTree.getMenus() == null)
			return;		
		DescriptionObject descriptionObject = null;
		int counterMenu = 1, counterMenuGroup = 1;
		List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
		for (int i=0; i<this.menuTree.getMenus().size(); i++) {
			Menu menu = this.menuTree.getMenu(i);
			descriptionObject = menu.getDescription(this.menuTree.getLanguageTree());
			// A menu with no tree-language description but with a group list gets "Menu N"; the
			// counter only advances on placeholders, so two such menus become "Menu 1" and "Menu
			// 2".
			if (descriptionObject == null && menu.getMenuGroups() != null) {
				//menuGroups exist
				descriptionObject = createDescriptionObject(MENU + counterMenu++);
				menu.addDescription(descriptionObject);				
			}
			if (descriptionObject != null) {			
				DefaultMutableTreeNode m1 = new DefaultMutableTreeNode(descriptionObject.getDescription());
				this.insertNodeInto(m1, root, i);
				if (menu.getMenuGroups() != null) {
					for (int j=0; j<menu.getMenuGroups().size(); j++) {
						MenuGroup menuGroup = this.menuTree.getMenuGroup(i, j);
						descriptionObject = menuGroup.getDescription(this.menuTree.getLanguageTree());
						if (descriptionObject == null && menuGroup.getMenuItems() != null) {
							//menuItems exist
							descriptionObject = createDescriptionObject("Menu Group " + counterMenuGroup++);
							menuGroup.addDescription(descriptionObject);
						}
						if (descriptionObject != null) {
							DefaultMutableTreeNode m2 = new DefaultMutableTreeNode(descriptionObject.getDescription());
							this.insertNodeInto(m2, m1, j);
							if (menuGroup.getMenuItems() != null) {
								for (int k=0; k<menuGroup.getMenuItems().size(); k++) {
									MenuItem menuItem = this.menuTree.getMenuItem(i, j, k);
									DefaultMutableTreeNode m3 = null;
									// Only the first license language whose two-letter prefix
									// starts the tree language code is tried; if its dialog has no
									// description the item is removed, and with no matching
									// license language no node is inserted.
									for (Language licenseLanguage: licenseLanguages) {
										if(this.menuTree.getLanguageTree().getCode().indexOf(licenseLanguage.getCode().substring(0, 2)) == 0) {
											if (menuItem.getDialogs().getDescription(licenseLanguage.getCode()) != null) {
												m3 = new DefaultMutableTreeNode(menuItem.getDialogs().getDescription(licenseLanguage.getCode()));
												if (menuItem.getDescription(this.menuTree.getLanguageTree()) == null) {
											           descriptionObject = createDescriptionObject(menuItem.getDialogs().getDescription(licenseLanguage.getCode()));
									                   menuItem.addDescription(descriptionObject);
												}
											}
											else {
												//dialog description in the tree language not found
												this.menuTree.getMenu(i).getMenuGroup(j).removeMenuItem(k);
												// Stepping back after a removal revisits the same
												// index, which now holds the next item; the same
												// holds for groups and menus below.
												k--;
											}
											break;
										}										
									}
									if (m3 != null && m2 != null)
			                            this.insertNodeInto(m3, m2, k);
								}
							}
						} else {
							// A group with neither a description nor an item list is dropped from
							// the MenuTree.
							this.menuTree.getMenu(i).removeMenuGroup(j);
							j--;
						}
					}
				}
			} else {
				this.menuTree.removeMenu(i);
				i--;
			}
		}
	}
	
	/**
	 * Walks menus, then each menu's groups, then each group's items, and throws at the first one
	 * lacking a current-language description, naming it by its default-language text; it returns
	 * true otherwise and never returns false.
	 */
	public boolean isTreeTranslated() throws Exception {
		if (this.menuTree.getMenus() == null)
			return true;
		DescriptionObject descrObj = null;		
		for (int i = 0; i < this.menuTree.getMenus().size(); i++) {
			Menu m = this.menuTree.getMenu(i);
			descrObj = m.getDescription(this.currentLanguage);
			if (descrObj == null) {
				throw new Exception(MENU + m.getDescription(this.defaultLanguage).getDescription() + NOT_TRANSLATED);
			}
			if (m.getMenuGroups() != null) {
				for (int j=0; j<m.getMenuGroups().size(); j++) {
					MenuGroup mg = this.menuTree.getMenuGroup(i, j);					
					descrObj = mg.getDescription(this.currentLanguage);
					if (descrObj == null) {
						throw new Exception(MENU_GROUP + mg.getDescription(this.defaultLanguage).getDescription() + NOT_TRANSLATED);
					}
					if (mg.getMenuItems() != null) {
						for (int k=0; k<mg.getMenuItems().size(); k++) {
							MenuItem mi = this.menuTree.getMenuItem(i, j, k);					
							descrObj = mi.getDescription(this.currentLanguage);
							if (descrObj == null) {
								throw new Exception(MENU_ITEM + mi.getDescription(this.defaultLanguage).getDescription() + NOT_TRANSLATED);
							}
						}
					}					
				}
			}
        }
		return true;
	}
		
	/**
	 * Rebuilds the Swing tree in the current language without changing the MenuTree; missing
	 * translations show as empty labels, and the three-argument insert does not register anything.
	 */
	public void createTreeInCurrentLanguage(MutableTreeNode root) {
		this.setRoot(root);
		if (this.menuTree.getMenus() == null)
			return;		
		DescriptionObject descrObj = null;
		String description = null; 
		for (int i = 0; i < this.menuTree.getMenus().size(); i++) {
			Menu m = this.menuTree.getMenu(i);			
			descrObj = m.getDescription(this.currentLanguage);
			if (descrObj == null) {
				description = "";
			}
			else 
				description = descrObj.getDescription(); 
			DefaultMutableTreeNode m1 = new DefaultMutableTreeNode(description);
			this.insertNodeInto(m1, root, i);
			if (m.getMenuGroups() != null) {
				for (int j=0; j<m.getMenuGroups().size(); j++) {
					MenuGroup mg = this.menuTree.getMenuGroup(i, j);
					descrObj = mg.getDescription(this.currentLanguage);
					if (descrObj == null) {
						description = "";
					} else
						description = descrObj.getDescription();
					DefaultMutableTreeNode m2 = new DefaultMutableTreeNode(description);
					this.insertNodeInto(m2, m1, j);
					if (mg.getMenuItems() == null)
						continue;
					for (int k=0; k<mg.getMenuItems().size(); k++) {
						MenuItem mi = this.menuTree.getMenuItem(i, j, k);
						descrObj = mi.getDescription(this.currentLanguage);
						if (descrObj == null) {
							description = "";
						}
						else 
							description = descrObj.getDescription();
						DefaultMutableTreeNode m3 = new DefaultMutableTreeNode(description);
						this.insertNodeInto(m3, m2, k);
					}
				}				
			}
		}
	}
    
	/**
	 * Serializes the whole MenuTree with Java object serialization; a null name writes "test.menu"
	 * relative to the working directory.
	 */
	public void saveMenuTreeInFile(String fileName) throws IOException {
         if(fileName == null){
             fileName = "test.menu";
         }
        try (FileOutputStream fOut = new FileOutputStream(fileName); ObjectOutput out = new ObjectOutputStream(fOut)) {
            out.writeObject(this.menuTree);
            out.flush();
         } catch (Exception e) {
             ExceptionHandler.handleWithLogOnly(e, "Save menu tree in file!");
         }        
    }
	
	/**
	 * The filter allows only classes from obvatia and java packages and rejects all others while
	 * reading. The old tree is cleared first. Once the file is read, the model takes on the loaded
	 * tree's language.
	 */
	public void createMenuTreeFromFile(File f) throws IOException, ClassNotFoundException {
    	// Clearing comes before opening the file, so if opening or reading throws, the exception
    	// propagates and the model keeps the cleared tree.
    	MenuTreeModel.this.menuTree.clear();
        try (FileInputStream fIn = new FileInputStream(f); ObjectInputStream in = new ObjectInputStream(fIn)) {
       	// The filter has to be installed before readObject, because ObjectInputStream does not
       	// allow it to be set once reading has started.
       	in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("absgroup.**;java.**;!*"));
       	this.menuTree = (MenuTree)in.readObject();
       	Language lang = this.menuTree.getLanguageTree();
       	// Applies the loaded tree's language to both the model and the MenuTree.
       	this.setTreeLanguage(lang);
        }
    }
    
    public Language getTreeLanguage(){
    	return this.currentLanguage;
    }
    
    public void setDefaultLanguage(Language lang){
    	this.defaultLanguage = lang;
    }
    
    /**
     * Keeps the model's current language and the MenuTree's language the same; the description
     * setters, isTreeTranslated and createTreeInCurrentLanguage read currentLanguage.
     */
    public void setTreeLanguage(Language lang){
    	this.currentLanguage = lang;
    	this.menuTree.setTreeLanguage(lang);
    }
	
}
