/*
 * Holds one menu entry: its sort position, read-only and visible settings, the dialog it opens,
 * the group it belongs to, and two single-character flags. Every constructor chains down to the
 * eight-argument one, which also adds a description holding the code in the given language. dbFlag
 * is fixed by the constructors, 'I' unless given, and changed only by its setter, while dbUserFlag
 * starts at 'X' and is moved by setReadOnly and setVisible. Items sort by sequence number through
 * compareTo.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

/** This class represents a menu entry, linked to a dialog and a menu group,
 * with its read-only and visibility rights.
 */
public class MenuItem extends PersistentObjectDesc implements Comparable {

	static final long serialVersionUID = -9065690477504122193L;

	/**
	 * Sort key compared by compareTo; equal numbers count as equal items.
	 */
	private int sequenceNumber;

	private boolean readOnly = false;

	private boolean visible = true;

	private Dialogs dialog = null;

	private MenuGroup menuGroup = null;

	private boolean isForWizard;

	private boolean toBeRemoved;

	private char dbFlag;
	private char dbUserFlag = 'X';

	private boolean toBeReplaced;

	public MenuItem() {
		// Sequence 0, empty code, no language, writable and visible.
		this(0, "", null, false, true);
	}

	/** Creates a new MenuItem with a description in the given language
	 * @param sequenceNumber
	 * @param code
	 * @param lang
	 * @param readOnly
	 * @param visible
	 */
	public MenuItem(int sequenceNumber, String code, Language lang, boolean readOnly, boolean visible) {
		this(sequenceNumber, code, lang, readOnly, visible, null);
	}

	public MenuItem(int sequenceNumber, String code, Language lang, boolean readOnly, boolean visible,
			MenuGroup mg) {
		this(sequenceNumber, code, lang, readOnly, visible, mg, null);
	}

	public MenuItem(int sequenceNumber, String code, Language lang, boolean readOnly, boolean visible,
			MenuGroup mg, Dialogs diag) {
		this(sequenceNumber, code, lang, readOnly, visible, mg, diag, 'I');
	}

	public MenuItem(int sequenceNumber, String code, Language lang, boolean readOnly, boolean visible,
			MenuGroup mg, Dialogs diag, char dbFlag) {
		this.sequenceNumber = sequenceNumber;
		this.readOnly = readOnly;
		this.visible = visible;
		this.menuGroup = mg;
		this.dialog = diag;

		this.dbFlag = dbFlag;

		// The description carries the code as its text and always uses the 'I' flag, whatever
		// dbFlag was passed.
		DescriptionObject descrObj = new DescriptionObject('I', lang, code);
		addDescription(descrObj);
	}

	public void setMenuGroup(MenuGroup mg) {
		this.menuGroup = mg;
	}

	public MenuGroup getMenuGroup() {
		return menuGroup;
	}

	public void setDialogs(Dialogs d) {
		this.dialog = d;
	}

	public Dialogs getDialogs() {
		return dialog;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int s) {
		this.sequenceNumber = s;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		// keep the user flag in step with the read-only and visible state
		if (this.readOnly) {

			// Making the item read-only turns 'X' into 'I' and 'D' into 'U'; 'I' and 'U' are
			// already restricted and stay as they are.
			if (dbUserFlag == 'X') {
				dbUserFlag = 'I';
			} else if (dbUserFlag == 'D') {
				dbUserFlag = 'U';
			}

		} else if (dbUserFlag == 'I' && this.visible) {
			// Clearing read-only restores 'X' or 'D' only while the item is visible; a hidden item
			// keeps 'I' or 'U' because it is still restricted.
			dbUserFlag = 'X';
		} else if (dbUserFlag == 'U' && this.visible) {
			dbUserFlag = 'D';
		}

	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		// keep the user flag in step with the read-only and visible state
		if (this.visible) {
			// Showing the item restores the unrestricted flag only if it is not read-only; if it
			// is read-only, 'D' becomes 'U' and an 'X' becomes 'I'.
			if (dbUserFlag == 'I') {

				if (!readOnly) {
					dbUserFlag = 'X';
				}

			} else if (dbUserFlag == 'U') {

				if (!readOnly) {
					dbUserFlag = 'D';
				}

			} else if (dbUserFlag == 'D') {

				if (readOnly) {
					dbUserFlag = 'U';
				}

			} else {
				if (readOnly) {
					dbUserFlag = 'I';
				}
			}
		} else {
			// Hiding the item restricts it: 'X' becomes 'I', 'D' becomes 'U', and restricted flags
			// stay.
			if (dbUserFlag == 'X') {
				dbUserFlag = 'I';
			} else if (dbUserFlag == 'D') {
				dbUserFlag = 'U';
			}
		}
	}

	public boolean isSingleTask() {
		return dialog.isSingleTask();
	}

	public boolean isActive() {
		// With no dialog linked, the item counts as inactive.
		if (dialog != null) {
			return dialog.isActive();
		} else {
			return false;
		}
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public char getDbUserFlag() {
		return dbUserFlag;
	}

	public void setDbUserFlag(char dbUserFlag) {
		this.dbUserFlag = dbUserFlag;
	}

	/** 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "Menu Item /"+dialog+" RO "+readOnly+"/"+sequenceNumber+" V "+visible+" UF "+this.dbUserFlag+" F "+this.dbFlag;
	}

	/** 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Object o)
	{
		// Null or a non-MenuItem gives -1, so this item sorts before it; for items with sequence
		// numbers 3 and 7 the first gives -1 and the second 1.
		if (o == null)
			return -1;
		
		if (o instanceof MenuItem)
		{
			MenuItem mi = (MenuItem) o;
			
			if (getSequenceNumber() == mi.getSequenceNumber())
				return 0;
			else
				return getSequenceNumber() < mi.getSequenceNumber() ? -1 : 1;
		}
		else
			return -1;
	}
	
	/**
	 * @return Returns the isForWizard.
	 */
	public boolean isForWizard() {
		return isForWizard;
	}
	/**
	 * @param isForWizard The isForWizard to set.
	 */
	public void setForWizard(boolean isForWizard) {
		this.isForWizard = isForWizard;
	}

	/**
	 * @return the toBeRemoved
	 */
	public boolean isToBeRemoved() {
		return toBeRemoved;
	}

	/**
	 * @param toBeRemoved the toBeRemoved to set
	 */
	public void setToBeRemoved(boolean toBeRemoved) {
		this.toBeRemoved = toBeRemoved;
	}

	public void setToBeReplaced(boolean b){
		this.toBeReplaced = b;
	}

	public boolean isToBeReplaced(){
		return this.toBeReplaced;
	}

}
