package obvatia.bl.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of menu items inside a workspot (Menu), kept in sequence order.
 */
public class MenuGroup extends PersistentObjectDesc implements Comparable<MenuGroup> {

	private int sequenceNumber;
	/**
	 * Visible by default, as in Menu.
	 */
	private boolean visible = true;
	private char dbFlag = 'X';
	private Menu menu;
	private List<MenuItem> menuItems = new ArrayList<>();

	public MenuGroup() {
	}

	/** A new group of the given workspot with its description in the given language. */
	public MenuGroup(int sequenceNumber, String description, Language language, Menu menu, char dbFlag, boolean visible) {
		this.sequenceNumber = sequenceNumber;
		this.menu = menu;
		this.dbFlag = dbFlag;
		this.visible = visible;
		// The description is added with flag 'I', as in Menu.
		addDescription(new DescriptionObject('I', language, description));
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public List<MenuItem> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(List<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}

	public MenuItem getMenuItem(int index) {
		return menuItems.get(index);
	}

	/**
	 * The item shown under the given text: its own description in the given language, or else the
	 * description of its dialog in a license language that shares the language's two-letter prefix.
	 */
	public MenuItem getMenuItem(String description, Language language, List<Language> licenseLanguages) {
		// Every item's own description is searched before any dialog text, so an item's own name
		// wins over another item's dialog name.
		for (MenuItem mi : menuItems) {
			DescriptionObject d = mi.getDescription(language);
			if (d != null && description.equals(d.getDescription())) {
				return mi;
			}
		}
		for (MenuItem mi : menuItems) {
			// Items without a dialog, or a null licence language list, skip this second pass.
			if (mi.getDialogs() != null && licenseLanguages != null) {
				for (Language l : licenseLanguages) {
					// Only the first two letters of the licence language code are compared, so
					// that code needs at least two characters. Example: code "abX" matches licence
					// code "abY" through "ab".
					if (language.getCode().startsWith(l.getCode().substring(0, 2))
							&& description.equals(mi.getDialogs().getDescription(l.getCode()))) {
						return mi;
					}
				}
			}
		}
		return null;
	}

	public void removeMenuItem(int index) {
		menuItems.remove(index);
	}

	/** Removes this very item (unsaved items share ID -1, so equals can not tell them apart). */
	public void removeMenuItem(MenuItem menuItem, Language language) {
		menuItems.removeIf(mi -> mi == menuItem);
	}

	/** True when every item (only the visible ones when onlyVisible is set) opens a single-task dialog. */
	public boolean isSingleTask(boolean onlyVisible) {
		for (MenuItem mi : menuItems) {
			// Hidden items count only when onlyVisible is not set; an empty group counts as
			// single-task.
			if ((!onlyVisible || mi.isVisible()) && !mi.isSingleTask()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int compareTo(MenuGroup o) {
		// Orders by sequence number only, as in Menu.
		return Integer.compare(sequenceNumber, o.sequenceNumber);
	}
}
