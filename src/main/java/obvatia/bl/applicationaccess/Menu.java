package obvatia.bl.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * A workspot: the top level of a user's menu tree, holding its menu groups in sequence order.
 */
public class Menu extends PersistentObjectDesc implements Comparable<Menu> {

	private int sequenceNumber;
	private boolean defaultMenu;
	/**
	 * Visible by default, so a workspot made with the no-argument constructor shows.
	 */
	private boolean visible = true;
	private char dbFlag = 'X';
	private long plantID;
	/**
	 * Starts empty, so lookups on a new workspot find nothing instead of failing.
	 */
	private List<MenuGroup> menuGroups = new ArrayList<>();

	public Menu() {
	}

	/** A new workspot with its description in the given language. */
	public Menu(int sequenceNumber, String description, Language language, boolean defaultMenu, char dbFlag, boolean visible, long plantID) {
		this.sequenceNumber = sequenceNumber;
		this.defaultMenu = defaultMenu;
		this.dbFlag = dbFlag;
		this.visible = visible;
		this.plantID = plantID;
		// The description is added with flag 'I', the flag MenuTree leaves alone on nodes still to
		// be inserted.
		addDescription(new DescriptionObject('I', language, description));
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public boolean isDefaultMenu() {
		return defaultMenu;
	}

	public void setDefaultMenu(boolean defaultMenu) {
		this.defaultMenu = defaultMenu;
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

	public long getPlantID() {
		return plantID;
	}

	public void setPlantID(long plantID) {
		this.plantID = plantID;
	}

	public List<MenuGroup> getMenuGroups() {
		return menuGroups;
	}

	public void setMenuGroups(List<MenuGroup> menuGroups) {
		this.menuGroups = menuGroups;
	}

	public MenuGroup getMenuGroup(int index) {
		return menuGroups.get(index);
	}

	/** The group whose description in the given language is the given text, or null. */
	public MenuGroup getMenuGroup(String description, Language language) {
		for (MenuGroup mg : menuGroups) {
			DescriptionObject d = mg.getDescription(language);
			// The description must not be null, since it is the receiver of equals; groups without
			// a text in this language are skipped.
			if (d != null && description.equals(d.getDescription())) {
				return mg;
			}
		}
		return null;
	}

	public void removeMenuGroup(int index) {
		menuGroups.remove(index);
	}

	/** Removes this very group (unsaved groups share ID -1, so equals can not tell them apart). */
	public void removeMenuGroup(MenuGroup menuGroup, Language language) {
		menuGroups.removeIf(mg -> mg == menuGroup);
	}

	/** True when every group (only the visible ones when onlyVisible is set) holds single-task dialogs only. */
	public boolean isSingleTask(boolean onlyVisible) {
		for (MenuGroup mg : menuGroups) {
			// Hidden groups are skipped only when onlyVisible is set, and the flag is passed down
			// so items are filtered the same way. An empty workspot counts as single-task.
			if ((!onlyVisible || mg.isVisible()) && !mg.isSingleTask(onlyVisible)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int compareTo(Menu o) {
		// Orders by sequence number only, so two workspots with the same number compare equal.
		return Integer.compare(sequenceNumber, o.sequenceNumber);
	}
}
