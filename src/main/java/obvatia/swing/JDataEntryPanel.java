package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSDeleteButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Form panel that edits one object in place: the user looks an object up by its key fields
 * (ENTER), then adds, modifies, duplicates or deletes it with the tool bar and saves or cancels.
 * Buttons: a sum of 1 (add), 2 (modify), 4 (delete) and 8 (duplicate). Between edits the form is in
 * inquiry mode (3) with only the key fields enabled.
 */
public class JDataEntryPanel<T extends PersistentObject> extends JPanel implements DataEntryFormIC {

	private static final long serialVersionUID = 1L;
	public static final int BUTTON_ADD = 1;
	public static final int BUTTON_MODIFY = 2;
	public static final int BUTTON_DELETE = 4;
	public static final int BUTTON_DUPLICATE = 8;
	protected static final ABSResourceBundle resDataEntry = ABSResourceBundle.getBundle("JDataEntryDialog_Res");

	private transient DTODialogInfo dialogInfo;
	private int accessLevel;
	/**
	 * Mode of the form: 3 is inquiry, 1 add, 2 modify and 4 duplicate; saveCurrentRecord also
	 * creates in mode 6.
	 */
	private int mode = 3;
	private final Frame parentFrame;
	private transient PersistentObject parentObject;
	protected JABSPresentationObjectGeneric absPresentationObject;
	protected JABSFaddingLabel titleLabel = new JABSFaddingLabel();
	/** The view of the form (scrolled under the tool bar): the title over presentationPanel. */
	protected JPanel panel;
	/** Holds the presentation object. */
	protected JPanel presentationPanel = new JPanel();
	private final JScrollPane scrollPane = new JScrollPane();
	/** The buttons of the tool bar (a sum of BUTTON_ADD ... BUTTON_DUPLICATE). */
	private final int buttons;
	/** Whether the screen held no record when it was first shown (null: not shown yet). */
	private Boolean processing;
	private Class<?> recordClass;
	protected JABSScrollableToolBar toolBar;
	protected JABSButton btnAdd;
	protected JABSButton btnModify;
	protected JABSButton btnDelete;
	protected JABSButton btnDuplicate;
	protected JABSButton btnSave;
	protected JABSButton btnCancel;

	public JDataEntryPanel(DTODialogInfo dialogInfo) {
		// Access level 1 when the dialog is read only, else 0; only level 0 enables editing in
		// applyMode.
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, null, "", BUTTON_ADD | BUTTON_MODIFY | BUTTON_DELETE, false);
	}

	public JDataEntryPanel(DTODialogInfo dialogInfo, Frame parentFrame, int buttons) {
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, parentFrame, "", buttons, false);
	}

	/** withDuplicate: the duplicate button next to add, modify and delete. */
	public JDataEntryPanel(DTODialogInfo dialogInfo, int accessLevel, Frame parentFrame, String title, boolean withDuplicate) {
		this(dialogInfo, accessLevel, parentFrame, title, BUTTON_ADD | BUTTON_MODIFY | BUTTON_DELETE | (withDuplicate ? BUTTON_DUPLICATE : 0), false);
	}

	public JDataEntryPanel(DTODialogInfo dialogInfo, int accessLevel, Frame parentFrame, String title, int buttons) {
		this(dialogInfo, accessLevel, parentFrame, title, buttons, false);
	}

	/** noToolBar: the form has no tool bar of its own (its owner saves it). */
	public JDataEntryPanel(DTODialogInfo dialogInfo, int accessLevel, Frame parentFrame, String title, int buttons, boolean noToolBar) {
		super(new BorderLayout());
		this.dialogInfo = dialogInfo;
		this.accessLevel = accessLevel;
		this.parentFrame = parentFrame;
		this.buttons = buttons;
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		scrollPane.setBorder(null);
		add(scrollPane, BorderLayout.CENTER);
		try {
			jbInit();
			createButtons();
			initToolBar();
			add(toolBar, BorderLayout.NORTH);
			toolBar.setVisible(!noToolBar);
			// an empty title is left to the form, whose own setTitle may read its fields only later
			if (title != null && !title.isEmpty()) {
				setTitle(title);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Outside the try, so it runs even when building failed; applyMode then returns early
		// while the presentation object or the buttons are missing.
		applyMode();
	}

	/**
	 * Once built and shown, a screen without a record whose form names no key fields that choose one is known as a
	 * look-up or processing screen.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		// Decided once, on the first addNotify that has a presentation object; later removals and
		// re-adds keep the first answer.
		if (processing == null && absPresentationObject != null) {
			processing = absPresentationObject.getCurrentObject() == null && !hasKeyFields(absPresentationObject);
		}
	}

	/** Whether the form names key fields of its own that choose its record. */
	public static boolean hasKeyFields(JABSPresentationObjectGeneric<?> po) {
		try {
			// getMethod finds public methods, inherited ones included, so the declaring class
			// differs from the base only when the form's class or an ancestor below the base
			// overrides enableKeyFields. False when no public enableKeyFields is found.
			return po.getClass().getMethod("enableKeyFields").getDeclaringClass() != JABSPresentationObjectGeneric.class;
		} catch (NoSuchMethodException ex) {
			return false;
		}
	}

	/** Builds the view: the title over the presentation object. */
	protected void jbInit() {
		panel = new JPanel(new BorderLayout());
		panel.add(titleLabel, BorderLayout.NORTH);
		presentationPanel.setLayout(new BorderLayout());
		absPresentationObject = createPresentationObject();
		if (absPresentationObject != null) {
			absPresentationObject.setParentDataEntryForm(this);
			absPresentationObject.setAccessLevel(accessLevel);
			// the object starts in the form's mode (inquiry), which forms read from it
			absPresentationObject.setMode(mode);
			presentationPanel.add(absPresentationObject, BorderLayout.CENTER);
		}
		panel.add(presentationPanel, BorderLayout.CENTER);
		getViewport().setView(panel);
	}

	/** The viewport that scrolls the view of the form. */
	public JViewport getViewport() {
		return scrollPane.getViewport();
	}

	private void createButtons() {
		btnAdd = new JABSAddButton(true);
		btnAdd.addActionListener(e -> actionAdd());
		btnModify = new JABSModifyButton(true);
		btnModify.addActionListener(e -> actionModify());
		btnDelete = new JABSDeleteButton(true);
		btnDelete.addActionListener(e -> actionDelete());
		ABSResourceBundle res = ABSResourceBundle.getBundle("Buttons_Res");
		btnDuplicate = new JABSButton(true);
		btnDuplicate.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Copy.gif"));
		btnDuplicate.setText(res.getString("btnDuplicate"));
		btnDuplicate.setToolTipText(res.getString("btnDuplicate_ToolTipText"));
		btnDuplicate.setABSText();
		btnDuplicate.addActionListener(e -> actionDuplicate());
		btnSave = new JABSSaveButton(true);
		btnSave.addActionListener(e -> actionSave());
		btnCancel = new JABSCancelButton(true);
		btnCancel.addActionListener(e -> actionCancel());
	}

	/** Builds the tool bar: the buttons that the form has, then save and cancel. */
	protected void initToolBar() {
		ArrayList<JABSButton> list = new ArrayList<>();
		JABSButton[] optional = {btnAdd, btnModify, btnDelete, btnDuplicate};
		for (int i = 0; i < optional.length; i++) {
			// Bit i of buttons picks optional[i]: 1 add, 2 modify, 4 delete, 8 duplicate. For
			// example, 5 gives add and delete. Bits above 8 are ignored, and save and cancel are
			// always added.
			if ((buttons & (1 << i)) != 0) {
				list.add(optional[i]);
			}
		}
		list.add(btnSave);
		list.add(btnCancel);
		toolBar = new JABSScrollableToolBar(list);
	}

	/** The presentation object of the form. */
	protected JABSPresentationObjectGeneric createPresentationObject() {
		return new JABSPresentationObjectGeneric<>(dialogInfo);
	}

	/** The object that the key fields name (null when there is none). */
	protected PersistentObject getPersistentObject() {
		return absPresentationObject == null ? null : absPresentationObject.getCurrentObject();
	}

	// hooks of the key fields

	/** Enables the fields that look an object up: those that the presentation object names. */
	public void enableKeyFields() {
		absPresentationObject.enableKeyFields();
	}

	public void firstKeyFieldGetFocus() {
		absPresentationObject.setFocusOnFirstField();
	}

	public void firstModifiableFieldGetFocus() {
		absPresentationObject.setFocusOnFirstField();
	}

	/** ENTER in a key field: shows the object that the key names. */
	protected void actionEnterPressed() {
		PersistentObject po = getPersistentObject();
		if (po != null) {
			absPresentationObject.setCurrentObject(po);
			actionAfterLoad();
		}
	}

	/** Called after an object was shown. */
	public void actionAfterLoad() {
		applyMode();
	}

	// actions

	/** Shows, in add mode, a new object of the class of the records shown (Add is off while the form has shown none). */
	public boolean actionAdd() {
		Class<?> type = recordClass();
		// type is null while the form has shown no record. canChangeRecord may ask the user and
		// save, and a refusal keeps the shown object.
		if (type == null || !canChangeRecord()) {
			return false;
		}
		try {
			// Add mode is set before the new object exists. On any failure below, the form returns
			// to inquiry mode.
			setMode(1);
			// the new object is shown once, with its default values (a form may take a number from a sequence as it shows one)
			absPresentationObject.currentObject = (PersistentObject) type.getDeclaredConstructor().newInstance();
			absPresentationObject.fillDefaultValues();
			absPresentationObject.setCurrentObject(absPresentationObject.getCurrentObject());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			setMode(3);
			return false;
		}
		firstKeyFieldGetFocus();
		return true;
	}

	public void actionModify() {
		setMode(2);
		// shown again in the mode: the form's own rules for its fields (in mapObjectToScreen) hold over the mode's enabling
		absPresentationObject.setCurrentObject(absPresentationObject.getCurrentObject());
		firstModifiableFieldGetFocus();
	}

	public boolean actionDuplicate() {
		PersistentObject current = absPresentationObject.getCurrentObject();
		if (current == null) {
			return false;
		}
		PersistentObject copy = current.makeCopy();
		// ID 0 marks the copy as unsaved: save in mode 4 creates it, and cancel clears it instead
		// of reloading.
		copy.setID(0);
		absPresentationObject.setCurrentObject(copy);
		setMode(4);
		firstKeyFieldGetFocus();
		return true;
	}

	/** Deletes the shown object, after asking. */
	public boolean actionDelete() {
		// The confirmation is only asked when an object is shown.
		if (absPresentationObject.getCurrentObject() == null || JOptionPane.showConfirmDialog(this,
				resDataEntry.getString("msgConfirmDelete"), getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return false;
		}
		try {
			absPresentationObject.remove();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		clearAllFields();
		setMode(3);
		return true;
	}

	@Override
	public boolean actionSave() {
		if (!saveCurrentRecord()) {
			return false;
		}
		setMode(3);
		return true;
	}

	/** Checks the fields of the presentation object. */
	public boolean validatePresentationObject() {
		return absPresentationObject.validateObject();
	}

	/** Checks and saves the shown object (create in add and duplicate mode, store otherwise). */
	public boolean saveCurrentRecord() {
		// the required fields first: the forms copy them into the record without looking for empty ones
		if (!absPresentationObject.checkNotNullFields()) {
			return false;
		}
		absPresentationObject.getObject();
		if (!validatePresentationObject()) {
			return false;
		}
		try {
			// Add, duplicate and mode 6 insert a new record; every other mode, modify included,
			// stores the existing one.
			if (mode == 1 || mode == 4 || mode == 6) {
				absPresentationObject.create();
			} else {
				absPresentationObject.store();
			}
		} catch (Exception ex) {
			// On failure the mode and the changed flag stay, so the user can correct the fields
			// and save again.
			ExceptionHandler.handleWithDialog(ex, resDataEntry.getString("msgCannot_save_changes"), this);
			return false;
		}
		// Reset only after a successful save, so canChangeRecord stops asking.
		absPresentationObject.setSomethingChanged(false);
		return true;
	}

	/** Drops the changes: shows the object as it was and leaves the edit mode. */
	public void actionCancel() {
		PersistentObject current = absPresentationObject.getCurrentObject();
		// A stored record (ID above 0) is reloaded to drop the edits; if the load returns null the
		// edited object stays shown. A failed load still leaves the edit mode below.
		if (current != null && current.getID() > 0 && mode != 3) {
			try {
				PersistentObject loaded = absPresentationObject.load(current.getID());
				absPresentationObject.setCurrentObject(loaded != null ? loaded : current);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		} else if (mode == 1 || mode == 4) {
			clearAllFields();
		}
		absPresentationObject.setSomethingChanged(false);
		setMode(3);
	}

	/** Asks to save changes; false keeps the shown object. */
	protected boolean canChangeRecord() {
		// Inquiry mode never asks, even when the flag is set.
		if (!absPresentationObject.isSomethingChanged() || mode == 3) {
			return true;
		}
		int answer = JOptionPane.showConfirmDialog(this, resDataEntry.getString("msgSaveChanges"), getTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION);
		// Yes saves and returns false if the save fails. No drops the changes. Cancel or closing
		// the dialog keeps the object.
		if (answer == JOptionPane.YES_OPTION) {
			return saveCurrentRecord();
		}
		return answer == JOptionPane.NO_OPTION;
	}

	@Override
	public boolean actionClose() {
		return canChangeRecord();
	}

	@Override
	public boolean actionDestroy() {
		// the scanners close while the presentation object still holds them
		closeComports();
		if (absPresentationObject != null) {
			absPresentationObject.actionDestroy();
		}
		return true;
	}

	// fields and buttons

	public void clearAllFields() {
		absPresentationObject.clearAllFields();
	}

	public void enableAllFields() {
		setFieldsEnabled(absPresentationObject, true);
	}

	public void disableAllFields() {
		setFieldsEnabled(absPresentationObject, false);
	}

	private static void setFieldsEnabled(Container container, boolean enabled) {
		for (Component c : container.getComponents()) {
			// Field types are tested before Container, because these components are containers
			// too; their children are not visited.
			if (c instanceof ABSDataEntryField || c instanceof JTextComponent || c instanceof javax.swing.AbstractButton
					|| c instanceof javax.swing.JComboBox) {
				c.setEnabled(enabled);
			} else if (c instanceof Container child && !(c instanceof JABSTablePanel)) {
				setFieldsEnabled(child, enabled);
			}
		}
	}

	public void disableModifyingButtons() {
		// Cancel is left as it is. The next applyMode enables the buttons again.
		for (JABSButton button : new JABSButton[] {btnAdd, btnModify, btnDelete, btnDuplicate, btnSave}) {
			button.setEnabled(false);
		}
	}

	/** The class of the records that the form shows: that of the shown one, else of the last one shown. */
	private Class<?> recordClass() {
		// Remembered, so Add still works after a delete or a clear empties the form.
		if (absPresentationObject.getCurrentObject() != null) {
			recordClass = absPresentationObject.getCurrentObject().getClass();
		}
		return recordClass;
	}

	/** Fields and buttons of the mode: editing modes enable the fields and save; inquiry the keys. */
	private void applyMode() {
		if (absPresentationObject == null || btnAdd == null) {
			return;
		}
		// Only access level 0 may edit. Any other level shows the form read only, with only the
		// key fields enabled.
		boolean full = accessLevel == 0;
		boolean editing = mode != 3;
		// Only a stored record (ID above 0) counts. A new or duplicated one does not enable
		// modify, delete or duplicate.
		boolean shown = absPresentationObject.getCurrentObject() != null && absPresentationObject.getCurrentObject().getID() > 0;
		// a screen that holds no record when it is shown (a look-up or processing screen) is used whole at full access,
		// also after it loads one or saves, and adds, changes or deletes no record of its own
		boolean whole = processing != null ? processing : absPresentationObject.getCurrentObject() == null && !hasKeyFields(absPresentationObject);
		// For example, at level 0 in inquiry with a stored record on a keyed form, only the key
		// fields are enabled, add, modify, delete and duplicate are on, and save and cancel are
		// off.
		if ((editing || whole) && full) {
			enableAllFields();
		} else {
			disableAllFields();
			enableKeyFields();
		}
		btnAdd.setEnabled(full && !editing && !whole && recordClass() != null);
		btnModify.setEnabled(full && !editing && !whole && shown);
		btnDelete.setEnabled(full && !editing && !whole && shown);
		btnDuplicate.setEnabled(full && !editing && !whole && shown);
		btnSave.setEnabled(full && editing);
		// Cancel does not depend on the access level, so a read-only form can still leave an edit
		// mode.
		btnCancel.setEnabled(editing);
	}

	@Override
	public void enableSaveExitButtons(boolean enable) {
		// The caller's enable cannot turn save on in inquiry mode or below full access.
		btnSave.setEnabled(enable && accessLevel == 0 && mode != 3);
	}

	// state

	@Override
	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public JABSPresentationObjectGeneric getPresentationObject() {
		return absPresentationObject;
	}

	public Frame getParentFrame() {
		return parentFrame;
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	@Override
	public int getMode() {
		return mode;
	}

	@Override
	public void setMode(int mode) {
		// Stored first, because applyMode reads this.mode.
		this.mode = mode;
		// the fields follow the mode first; the form's own rules for its fields (its setMode) come after
		applyMode();
		if (absPresentationObject != null) {
			absPresentationObject.setMode(mode);
		}
	}

	@Override
	public int getAccessLevel() {
		return accessLevel;
	}

	@Override
	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
		if (absPresentationObject != null) {
			absPresentationObject.setAccessLevel(accessLevel);
		}
		applyMode();
	}

	@Override
	public PersistentObject getParentObject() {
		return parentObject;
	}

	@Override
	public void setParentObject(PersistentObject parentObject) {
		this.parentObject = parentObject;
	}

	@Override
	public boolean actionOpen(int mode, JABSTablePanel tablePanel) {
		return actionOpen(mode, tablePanel, null);
	}

	@Override
	public boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
		// Only the mode is taken; the grid and the parent presentation object are not used here.
		setMode(mode);
		return true;
	}

	@Override
	public void setFocusFields() {
		firstKeyFieldGetFocus();
	}

	/** Grid that export and print use; the form has none of its own. */
	@Override
	public JABSTablePanel getTableToExport() {
		return null;
	}

	@Override
	public void displayCounter() {
		// a form shows no row counter
	}

	@Override
	public void settingChanged(ABSSettingsEvent event) {
		toolBar.settingChanged(event);
	}

	@Override
	public void openComports() throws Exception {
		// no device by default
	}

	@Override
	public void closeComports() {
		// no device by default
	}
}
