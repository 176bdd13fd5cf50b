package obvatia.bl.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu tree edited by the menu application: workspots (Menu), their groups and items, looked up
 * by their descriptions in the tree language.
 */
public class MenuTree {

	public static final int MAX_LENGTH = 30;

	private String name;
	private List<Menu> menus = new ArrayList<>();
	private Language languageTree;

	public MenuTree(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Menu> getMenus() {
		return menus;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}

	public Language getLanguageTree() {
		return languageTree;
	}

	/**
	 * Set this before any lookup by description; the lookups pass languageTree, which starts as
	 * null.
	 */
	public void setTreeLanguage(Language language) {
		this.languageTree = language;
	}

	/** Longest text a menu, group or item name may have. */
	public int getMaxLength() {
		return MAX_LENGTH;
	}

	public void clear() {
		// Replaces the list instead of emptying it, so a list taken earlier from getMenus keeps
		// its workspots.
		menus = new ArrayList<>();
	}

	public Menu getMenu(int index) {
		// Out-of-range indexes, including the -1 from getMenuIndex, give null instead of an
		// exception.
		return index < 0 || index >= menus.size() ? null : menus.get(index);
	}

	public Menu getMenu(String description) {
		// An unknown description gives -1, and so null.
		return getMenu(getMenuIndex(description));
	}

	/** Position of the workspot whose description in the tree language is the given text, or -1. */
	public int getMenuIndex(String description) {
		for (int i = 0; i < menus.size(); i++) {
			DescriptionObject d = menus.get(i).getDescription(languageTree);
			// The description must not be null; when two workspots share a text, the first one
			// wins.
			if (d != null && description.equals(d.getDescription())) {
				return i;
			}
		}
		return -1;
	}

	/** Position of the group of the given workspot whose description in the tree language is the given text, or -1. */
	public int getMenuGroupIndex(int menuIndex, String description) {
		Menu m = getMenu(menuIndex);
		if (m != null) {
			for (int i = 0; i < m.getMenuGroups().size(); i++) {
				DescriptionObject d = m.getMenuGroup(i).getDescription(languageTree);
				if (d != null && description.equals(d.getDescription())) {
					return i;
				}
			}
		}
		return -1;
	}

	public MenuGroup getMenuGroup(int menuIndex, int groupIndex) {
		Menu m = getMenu(menuIndex);
		// A bad index on either level gives null.
		return m == null || groupIndex < 0 || groupIndex >= m.getMenuGroups().size() ? null : m.getMenuGroup(groupIndex);
	}

	public MenuGroup getMenuGroup(int menuIndex, String description) {
		return getMenuGroup(menuIndex, getMenuGroupIndex(menuIndex, description));
	}

	public MenuItem getMenuItem(int menuIndex, int groupIndex, int itemIndex) {
		MenuGroup mg = getMenuGroup(menuIndex, groupIndex);
		return mg == null || itemIndex < 0 || itemIndex >= mg.getMenuItems().size() ? null : mg.getMenuItem(itemIndex);
	}

	public MenuItem getMenuItem(int menuIndex, int groupIndex, String description, List<Language> licenseLanguages) {
		MenuGroup mg = getMenuGroup(menuIndex, groupIndex);
		return mg == null ? null : mg.getMenuItem(description, languageTree, licenseLanguages);
	}

	/** Adds a workspot at the end; one that is moved back in (not new) keeps its number and is flagged for update unless it is still to be inserted. */
	public void addMenu(Menu menu, boolean isNew) {
		if (menu == null) {
			return;
		}
		// a moved node keeps its number until Node Up/Down swaps it with its neighbour's
		if (isNew) {
			// Numbers follow the last entry, not the count, so gaps stay. Example: if the last
			// workspot is numbered 4, the new one gets 5; an empty tree starts at 1.
			menu.setSequenceNumber(menus.isEmpty() ? 1 : menus.get(menus.size() - 1).getSequenceNumber() + 1);
		}
		// A moved node still waiting for insert keeps 'I', so it is not turned into an update.
		if (!isNew && menu.getDbFlag() != 'I') {
			menu.setDbFlag('U');
		}
		menus.add(menu);
	}

	public void addMenuGroup(MenuGroup menuGroup, int menuIndex, boolean isNew) {
		Menu m = getMenu(menuIndex);
		if (menuGroup == null || m == null) {
			return;
		}
		List<MenuGroup> groups = m.getMenuGroups();
		// a moved node keeps its number until Node Up/Down swaps it with its neighbour's
		if (isNew) {
			menuGroup.setSequenceNumber(groups.isEmpty() ? 1 : groups.get(groups.size() - 1).getSequenceNumber() + 1);
		}
		// Points the group at the workspot that receives it, which matters when it moves in from
		// another workspot.
		menuGroup.setMenu(m);
		if (!isNew && menuGroup.getDbFlag() != 'I') {
			menuGroup.setDbFlag('U');
		}
		// Moving a group in also marks the receiving workspot for update, unless that workspot is
		// still to be inserted.
		if (!isNew && m.getDbFlag() != 'I') {
			m.setDbFlag('U');
		}
		groups.add(menuGroup);
	}

	public void addMenuItem(MenuItem menuItem, int menuIndex, int groupIndex, boolean isNew) {
		MenuGroup mg = getMenuGroup(menuIndex, groupIndex);
		if (menuItem == null || mg == null) {
			return;
		}
		List<MenuItem> items = mg.getMenuItems();
		// a moved node keeps its number until Node Up/Down swaps it with its neighbour's
		if (isNew) {
			menuItem.setSequenceNumber(items.isEmpty() ? 1 : items.get(items.size() - 1).getSequenceNumber() + 1);
		}
		menuItem.setMenuGroup(mg);
		if (!isNew && menuItem.getDbFlag() != 'I') {
			menuItem.setDbFlag('U');
		}
		// The receiving group's workspot is flagged when it has one; the group's own flag is left
		// as it is.
		if (!isNew && mg.getMenu() != null && mg.getMenu().getDbFlag() != 'I') {
			mg.getMenu().setDbFlag('U');
		}
		items.add(menuItem);
	}

	/** Removes this very workspot (unsaved ones share ID -1, so equals can not tell them apart). */
	public void removeMenu(Menu menu) {
		menus.removeIf(m -> m == menu);
	}

	public void removeMenu(int index) {
		// Throws on a bad index, unlike the getters, which return null.
		menus.remove(index);
	}

	/** Shows or hides every group and item of the workspot along with it. */
	public void checkMenus(Menu menu, boolean visible) {
		// The workspot's own visibility is not changed here.
		for (MenuGroup mg : menu.getMenuGroups()) {
			mg.setVisible(visible);
			checkMenuGroupItems(mg, visible);
		}
	}

	public void checkMenuGroupItems(MenuGroup menuGroup, boolean visible) {
		for (MenuItem mi : menuGroup.getMenuItems()) {
			mi.setVisible(visible);
		}
	}

	/** Clears the default flag of every workspot. */
	public void uncheckMenus() {
		for (Menu m : menus) {
			m.setDefaultMenu(false);
		}
	}

	/**
	 * Puts back the full tree after user rights were shown on it: every workspot, group and item
	 * gets the given visibility, items lose their read-only flag and their user flag starts again.
	 */
	public void restoreUserFlag(boolean visible) {
		for (Menu m : menus) {
			m.setVisible(visible);
			for (MenuGroup mg : m.getMenuGroups()) {
				mg.setVisible(visible);
				for (MenuItem mi : mg.getMenuItems()) {
					mi.setVisible(visible);
					mi.setReadOnly(false);
					mi.setDbUserFlag('X');
				}
			}
		}
	}
}
