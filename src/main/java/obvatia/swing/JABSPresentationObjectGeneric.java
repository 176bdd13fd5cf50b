package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;

/**
 * Panel that edits one persistent object, the current object, inside a data entry form (a
 * JDataEntryDialog or JDataEntryPanel). Subclasses build their fields in jbInit (called by the
 * constructor) and copy values in mapObjectToScreen and mapScreenToObject; load, create, store
 * and remove reach the server. Mode: 1 add, 2 modify, 3 inquiry, 4 duplicate, 6 add (from a
 * parent). Access level: 0 full access, 1 read only. Any edit of a field sets somethingChanged.
 */
public class JABSPresentationObjectGeneric<T extends PersistentObject> extends JPanel
		implements PropertyChangeListener, TableModelListener {

	private static final long serialVersionUID = 1L;
	protected static final ABSResourceBundle resPO = ABSResourceBundle.getBundle("JABSPresentationObject_Res");

	private transient DTODialogInfo dialogInfo;
	protected T currentObject;
	private transient PersistentObject parentObject;
	protected transient DataEntryFormIC parentDataEntryForm;
	private JABSPresentationObjectGeneric<?> parentPresObj;
	private transient JFrame parentFrame;
	private int mode = 2;
	private int accessLevel = 0;
	private boolean somethingChanged = false;
	private boolean externalDataChanged;
	private boolean listening = false;
	private boolean fieldChanging;
	/** What the form hands its grids when it is destroyed (JABSTablePanel.actionDestroy(boolean)): they let go of their data entry forms too. */
	protected boolean poolJPO = true;
	/** Hears the check boxes, radio buttons and combo boxes (a combo box's new choice only). */
	private final transient ItemListener fieldItemListener = e -> {
		// A combo box's change fires a deselection and a selection; only the selection counts, so
		// one change counts once. Unchecking a button counts.
		if (!(e.getSource() instanceof JComboBox) || e.getStateChange() == ItemEvent.SELECTED) {
			fieldChanged(e.getSource());
		}
	};
	/** Grids of the object's child rows (addChildObject). */
	private final List<JABSTablePanel> childObjects = new ArrayList<>();

	public JABSPresentationObjectGeneric(DTODialogInfo dialogInfo) {
		this(dialogInfo, 2, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, null);
	}

	public JABSPresentationObjectGeneric(DTODialogInfo dialogInfo, int mode, int accessLevel, DataEntryFormIC parentDataEntryForm) {
		this.dialogInfo = dialogInfo;
		this.mode = mode;
		this.accessLevel = accessLevel;
		this.parentDataEntryForm = parentDataEntryForm;
		// Runs inside the superclass constructor, before the subclass's field initializers: a
		// marked field with an initializer loses the setting, and jbInit can read the settings.
		fillSettingFields(this);
		try {
			jbInit();
		} catch (Exception ex) {
			// A failing jbInit is reported and the object is still built with the fields made so
			// far.
			ExceptionHandler.handle(ex);
		}
		listenToFields(this);
		// Only now: edits made while building the fields don't count as changes.
		listening = true;
	}

	/** Builds the fields; called by the constructor. */
	protected void jbInit() throws Exception {
		// a panel without fields of its own
	}

	/**
	 * Fills the fields of a screen marked @SystemSettingValue with the current plant's setting and those marked
	 * @LicenseModuleAvailable with whether the licence's module lists hold the module.
	 */
	static void fillSettingFields(Object screen) {
		// Stops at the first class outside the obvatia packages, so Swing's own fields aren't
		// searched.
		for (Class<?> c = screen.getClass(); c != null && c.getName().startsWith("obvatia."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				LicenseModuleAvailable module = field.getAnnotation(LicenseModuleAvailable.class);
				SystemSettingValue setting = field.getAnnotation(SystemSettingValue.class);
				if (module == null && setting == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					ProxyAppServer proxy = ProxyAppServer.getInstance();
					if (module != null) {
						// A module field must be boolean; any failure (no proxy, wrong type) is
						// logged and leaves the field as it was.
						field.setBoolean(screen, proxy.hasModule(module.module()));
					} else {
						field.set(screen, settingOfType(proxy.getSettingValueNoMsg(setting.settingCode()), field.getType()));
					}
				} catch (Exception ex) {
					ExceptionHandler.handleWithLogOnly(ex, field.getName());
				}
			}
		}
	}

	/** A setting's value as a field of this type takes it (a missing one as false, 0 or ""). */
	private static Object settingOfType(Object value, Class<?> type) {
		if (type == String.class) {
			return value == null ? "" : String.valueOf(value);
		}
		if (type == boolean.class) {
			// A number counts as true unless 0 (1 gives true); a String "true" gives false.
			return value instanceof Number n ? n.intValue() != 0 : Boolean.TRUE.equals(value);
		}
		if (type == char.class) {
			return value instanceof Character ch ? ch : ' ';
		}
		// Null or a non-number gives 0.
		Number number = value instanceof Number n ? n : Integer.valueOf(0);
		if (type == long.class) {
			return number.longValue();
		}
		if (type == float.class) {
			return number.floatValue();
		}
		// Any other type gets an int.
		return type == double.class ? (Object) number.doubleValue() : (Object) number.intValue();
	}

	/** Makes every edit of a field inside the container set somethingChanged. */
	protected void listenToFields(Container container) {
		for (Component c : container.getComponents()) {
			listenToField(c, true);
		}
	}

	/** Starts (or stops) hearing the edits of a field and of the fields inside it. */
	private void listenToField(Component c, boolean listen) {
		if (c instanceof JTextComponent || c instanceof JABSComboBox || c instanceof JABSDescriptionsGrid) {
			// Removed first so calling this again doesn't add the listener twice.
			c.removePropertyChangeListener("text", this);
			if (listen) {
				c.addPropertyChangeListener("text", this);
			}
		}
		// Only buttons that are data entry fields: the form's own buttons don't mark changes.
		if (c instanceof AbstractButton button && c instanceof ABSDataEntryField) {
			button.removeItemListener(fieldItemListener);
			if (listen) {
				button.addItemListener(fieldItemListener);
			}
		} else if (c instanceof JComboBox<?> combo) {
			combo.removeItemListener(fieldItemListener);
			if (listen) {
				combo.addItemListener(fieldItemListener);
			}
		}
		// Nested presentation objects track their own changes; a combo box's and a descriptions
		// grid's inner parts aren't fields.
		if (c instanceof Container child && !(c instanceof JABSPresentationObjectGeneric) && !(c instanceof JComboBox)
				&& !(c instanceof JABSDescriptionsGrid)) {
			for (Component inner : child.getComponents()) {
				listenToField(inner, listen);
			}
		}
	}

	/** Hears the edits of the fields inside a panel put on the form after it was built. */
	protected void initComponents(Container container) {
		listenToFields(container);
	}

	/** A field put on the form after it was built: its edits count as changes of the object. */
	public void addComponent(JComponent component) {
		listenToField(component, true);
	}

	/** A field taken off the form: its edits no longer count. */
	public void removeComponent(JComponent component) {
		listenToField(component, false);
	}

	private void fieldChanged(Object source) {
		// a field that setSomethingChanged itself writes (a total) is no further change: heard again, its
		// text would be written inside its own notification
		if (listening && !fieldChanging && source instanceof Component c && c.isEnabled()) {
			fieldChanging = true;
			try {
				setSomethingChanged(true);
			} finally {
				fieldChanging = false;
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("text".equals(evt.getPropertyName())) {
			fieldChanged(evt.getSource());
		}
	}

	/** A change in a child grid of the object is a change of the object. */
	@Override
	public void tableChanged(TableModelEvent e) {
		if (listening) {
			setSomethingChanged(true);
		}
	}

	/** Enables the fields that look an object up, which its form leaves enabled when it disables the others. */
	public void enableKeyFields() {
		// no key fields by default
	}

	/** Hook of subclasses that read system settings and modules before building their fields. */
	protected void setSystemSettingsAndModules() {
		// no settings by default
	}

	// object life cycle

	public T getCurrentObject() {
		return currentObject;
	}

	/** Shows an object: its values go to the fields and nothing counts as changed. */
	public void setCurrentObject(T object) {
		currentObject = object;
		if (object != null) {
			// Filling the fields is no edit; listening is restored in finally even if mapping
			// fails.
			listening = false;
			try {
				mapObjectToScreen(object);
			} finally {
				listening = true;
			}
		}
		// Also clears the external change mark; a null object leaves the fields as they were.
		setSomethingChanged(false);
	}

	/** The current object with what the user typed. */
	public T getObject() {
		// not while an object is being shown: its fields still hold the previous record's values
		if (currentObject != null && listening) {
			mapScreenToObject(currentObject);
		}
		return currentObject;
	}

	protected void mapObjectToScreen(T object) {
		// no fields to fill
	}

	protected void mapScreenToObject(T object) {
		// no fields to read
	}

	/** Loads the object with this ID from the server. */
	@SuppressWarnings("unchecked")
	public T load(long id) throws Exception {
		// Uses the current object's class, so a current object must be set.
		return (T) ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoad(id, currentObject.getClass());
	}

	/** Loads the object with this ID; an object that no longer exists gives null (logged when asked). */
	public T load(long id, boolean logNoDataFound) throws Exception {
		try {
			return load(id);
		} catch (NoDataFoundException ex) {
			if (logNoDataFound) {
				ExceptionHandler.handleWithLogOnly(ex, getClass().getSimpleName() + " " + id);
			}
			return null;
		}
	}

	/** Inserts the current object; the server's ID is set on it. */
	public void create() throws Exception {
		currentObject.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericCreate(currentObject));
	}

	/** Saves the changes of the current object. */
	public void store() throws Exception {
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdate(currentObject);
	}

	/** Deletes the current object. */
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericDelete(currentObject.getID(), currentObject.getClass());
	}

	/** Checks what the user typed before saving; by default that every required field is filled. */
	protected boolean validateObject() {
		return checkNotNullFields();
	}

	/** False, after telling the user and showing its tab, when a required field (on any tab, enabled or not) is empty. */
	protected boolean checkNotNullFields() {
		Component empty = findEmptyNotNullField(this);
		if (empty == null) {
			return true;
		}
		// Selects the tab at every level, so a field in nested tab panes is shown.
		for (Component c = empty; c != null && c != this; c = c.getParent()) {
			if (c.getParent() instanceof JTabbedPane tabs) {
				tabs.setSelectedComponent(c);
			}
		}
		// The field's own name, else the text of its label.
		String name = empty instanceof ABSDataEntryField f && f.getFieldName() != null ? f.getFieldName() : labelOf(empty);
		JOptionPane.showMessageDialog(this, MessageFormat.format(resPO.getString("msgFieldRequired"), name),
				resPO.getString("msgError"), JOptionPane.ERROR_MESSAGE);
		empty.requestFocusInWindow();
		return false;
	}

	private static Component findEmptyNotNullField(Container container) {
		for (Component c : container.getComponents()) {
			// the tabs not shown are checked too
			if (!c.isVisible() && !(container instanceof JTabbedPane)) {
				continue;
			}
			if (c instanceof ABSDataEntryField field && field.isNotNull() && !field.isFilled()) {
				return c;
			}
			// A data entry field answers for itself; it isn't searched inside.
			if (c instanceof Container child && !(c instanceof ABSDataEntryField)) {
				Component found = findEmptyNotNullField(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private String labelOf(Component field) {
		Container parent = field.getParent();
		// A label set for the field (setLabelFor) wins.
		for (int i = 0; parent != null && i < parent.getComponentCount(); i++) {
			if (parent.getComponent(i) instanceof javax.swing.JLabel label && label.getLabelFor() == field) {
				return label.getText();
			}
		}
		// else the shown label the forms put before the field: left of it in its grid row, or just before it (a hidden
		// label may share the cell of the shown one, as forms show one of two rows in a place)
		javax.swing.JLabel before = null;
		if (parent != null && parent.getLayout() instanceof GridBagLayout grid) {
			GridBagConstraints at = grid.getConstraints(field);
			int column = -1;
			for (Component c : parent.getComponents()) {
				GridBagConstraints place = grid.getConstraints(c);
				// The nearest one: labels at gridx 0 and 2 before a field at 4 give the one at 2.
				if (c instanceof javax.swing.JLabel label && label.isVisible() && place.gridy == at.gridy && place.gridx < at.gridx
						&& place.gridx > column) {
					before = label;
					column = place.gridx;
				}
			}
		}
		// From 1: the field needs a component before it.
		for (int i = 1; before == null && parent != null && i < parent.getComponentCount(); i++) {
			if (parent.getComponent(i) == field && parent.getComponent(i - 1) instanceof javax.swing.JLabel label && label.isVisible()) {
				before = label;
			}
		}
		if (before != null) {
			return before.getText();
		}
		// No label: the component's name, else an empty text.
		return field.getName() != null ? field.getName() : "";
	}

	/** Default values of a new object. */
	public void fillDefaultValues() {
		if (currentObject != null) {
			currentObject.fillDefaultValues();
		}
	}

	/** Empties every field. */
	public void clearAllFields() {
		clearFields(this);
	}

	private static void clearFields(Container container) {
		for (Component c : container.getComponents()) {
			// Data entry fields clear themselves; other text components are emptied.
			if (c instanceof ABSDataEntryField field) {
				field.clearField();
			} else if (c instanceof JTextComponent text) {
				text.setText("");
			} else if (c instanceof Container child && !(c instanceof JABSTablePanel)) {
				clearFields(child);
			}
		}
	}

	// mode and access

	public int getMode() {
		return mode;
	}

	/** The form around the object follows, for forms that set the mode here after a save. */
	public void setMode(int mode) {
		this.mode = mode;
		// Only on a difference, so a form that sets the mode here in turn doesn't call back
		// without end.
		if (parentDataEntryForm != null && parentDataEntryForm.getMode() != mode) {
			parentDataEntryForm.setMode(mode);
		}
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
		for (JABSTablePanel child : childObjects) {
			child.setAccessLevel(accessLevel);
		}
	}

	/** A grid of the object's child rows: its rows belong to the current object and it follows the object's access. */
	public void addChildObject(JABSTablePanel child) {
		// A grid added twice is kept once; it takes this object as parent and its access level.
		if (child != null && !childObjects.contains(child)) {
			childObjects.add(child);
			child.setParentPresentationObject(this);
			child.setAccessLevel(accessLevel);
		}
	}

	public void removeChildObject(JABSTablePanel child) {
		childObjects.remove(child);
	}

	public boolean hasFullAccess() {
		return accessLevel == 0;
	}

	/** Whether fields may be edited: full access and not in inquiry mode. */
	public boolean canEnable() {
		return hasFullAccess() && mode != 3;
	}

	public boolean isAddMode() {
		return mode == 1 || mode == 6;
	}

	public boolean isModifyMode() {
		return mode == 2;
	}

	public boolean isInquiryMode() {
		return mode == 3;
	}

	public boolean isDuplicateMode() {
		return mode == 4;
	}

	/**
	 * Marks a change made outside the fields (for example saved in a child grid). The form's own setSomethingChanged is not
	 * called: forms clear this mark from it.
	 */
	public void setExternalDataChanged(boolean changed) {
		externalDataChanged = changed;
		// Only marking enables the form's save buttons; clearing tells the form nothing.
		if (parentDataEntryForm != null && changed) {
			parentDataEntryForm.enableSaveExitButtons(canEnable());
		}
	}

	/** Sets the change mark without telling the form. */
	public void setOnlySomethingChanged(boolean changed) {
		this.somethingChanged = changed;
	}

	public void setPersistentObject(T object) {
		setCurrentObject(object);
	}

	/** Whether the dialogs that this object opened may close (they ask to save their changes). */
	public boolean canCloseChildDialogs() {
		return true;
	}

	/** Called when a dialog that this object opened closed. */
	public void childDialogClosed() {
		// nothing to do by default
	}

	/** Enables or disables the controls while a child dialog is open. */
	protected void updateControlsForChildDlg(boolean childDialogOpen) {
		setEnabled(!childDialogOpen);
	}

	/** Grid whose rows the form counts, if any. */
	public JABSTablePanel getTableForCounter() {
		return null;
	}

	public void removeControl(Component control) {
		remove(control);
		revalidate();
	}

	public boolean isSomethingChanged() {
		return somethingChanged || isExternalDataChanged();
	}

	/** Whether data outside the fields changed: the form then counts as changed. */
	public boolean isExternalDataChanged() {
		return externalDataChanged;
	}

	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
		// False also clears the external mark; true leaves it as it was.
		externalDataChanged &= somethingChanged;
		// Clearing doesn't disable the save buttons.
		if (parentDataEntryForm != null && somethingChanged) {
			parentDataEntryForm.enableSaveExitButtons(canEnable());
		}
	}

	// focus

	/** Field that gets the focus when the object opens in this mode. */
	public JComponent getFocusedComponent(int mode) {
		return null;
	}

	public void setFocusOnFirstField() {
		JComponent focused = getFocusedComponent(mode);
		if (focused != null) {
			focused.requestFocusInWindow();
		} else if (getFocusTraversalPolicy() != null && getFocusTraversalPolicy().getFirstComponent(this) != null) {
			getFocusTraversalPolicy().getFirstComponent(this).requestFocusInWindow();
		}
	}

	// relations

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public DataEntryFormIC getParentDataEntryForm() {
		return parentDataEntryForm;
	}

	public void setParentDataEntryForm(DataEntryFormIC parentDataEntryForm) {
		this.parentDataEntryForm = parentDataEntryForm;
	}

	/** The form around this object (a dialog or panel), or the object this one belongs to (null: none). */
	public void setParentPresentationObject(Object parent) {
		if (parent instanceof DataEntryFormIC form) {
			this.parentDataEntryForm = form;
		}
		// A form sets only the form; null clears only the parent object; anything else changes
		// nothing.
		if (parent == null || parent instanceof JABSPresentationObjectGeneric<?>) {
			this.parentPresObj = (JABSPresentationObjectGeneric<?>) parent;
		}
	}

	public JABSPresentationObjectGeneric<?> getParentPresObjGeneric() {
		return parentPresObj;
	}

	public JABSPresentationObject getParentPresObj() {
		return parentPresObj instanceof JABSPresentationObject po ? po : null;
	}

	/** Parent of the current object: set on this object, or else the form's. */
	public PersistentObject getParentObject() {
		if (parentObject == null && parentDataEntryForm != null) {
			return parentDataEntryForm.getParentObject();
		}
		return parentObject;
	}

	public void setParentObject(PersistentObject parentObject) {
		this.parentObject = parentObject;
	}

	public void setParentFrame(Frame frame) {
		// A Frame that isn't a JFrame clears it, and getParentFrame searches.
		this.parentFrame = frame instanceof JFrame jFrame ? jFrame : null;
	}

	/** Main window that this object is shown in. */
	public JFrame getParentFrame() {
		if (parentFrame != null) {
			return parentFrame;
		}
		Window window = SwingUtilities.getWindowAncestor(this);
		// Follows the owners, as a dialog's owner chain leads to its main window.
		while (window != null && !(window instanceof JFrame)) {
			window = window.getOwner();
		}
		if (window != null) {
			return (JFrame) window;
		}
		// Not shown in any: the first visible JFrame of the application.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof JFrame jFrame && frame.isVisible()) {
				return jFrame;
			}
		}
		return null;
	}

	/** Lets go of the child grids and fields when the form closes. */
	public void actionDestroy() {
		JABSPresentationObject.destroyComponents(this);
	}

	/** Gives the named components of a form the tool tips of its help file (name=text lines). */
	public static void createToolTips(String helpFile, Container container) {
		if (helpFile == null) {
			return;
		}
		Properties texts = new Properties();
		// A file path; Properties reads the stream as ISO 8859-1. A missing or unreadable file is
		// logged and gives no tool tips.
		try (InputStream in = new FileInputStream(helpFile)) {
			texts.load(in);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, helpFile);
			return;
		}
		setToolTips(texts, container);
	}

	private static void setToolTips(Properties texts, Container container) {
		for (Component c : container.getComponents()) {
			if (c.getName() != null && texts.containsKey(c.getName())) {
				if (c instanceof ABSDataEntryField field) {
					// A data entry field keeps the text until help is switched on
					// (setHelpFieldActivated).
					field.setABSToolTipText(texts.getProperty(c.getName()));
				} else if (c instanceof JComponent jc) {
					jc.setToolTipText(texts.getProperty(c.getName()));
				}
			}
			// Also searched inside fields, as their parts may have names of their own.
			if (c instanceof Container child) {
				setToolTips(texts, child);
			}
		}
	}
}
