package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.button.JABSFirstButton;
import obvatia.swing.button.JABSLastButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.IndexIterator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Modal dialog that adds, modifies, shows or duplicates the records of a grid (JABSTablePanel)
 * through a presentation object. It opens on the grid's selected row, moves to the first,
 * previous, next and last row, and saves through the presentation object (create or store) and
 * then into the grid's model. With database access off (child grids) it only changes the model;
 * the parent object saves the children.
 */
public class JDataEntryDialog<T extends PersistentObject> extends JDialog implements DataEntryFormIC {

	private static final long serialVersionUID = 1L;
	protected static final ABSResourceBundle resDataEntry = ABSResourceBundle.getBundle("JDataEntryDialog_Res");

	private transient DTODialogInfo dialogInfo;
	private int accessLevel;
	private int mode = 2;
	private final boolean withNavigation;
	private final String formName;
	protected transient IABSTableModel tableModel;
	protected JABSTablePanel tablePanel;
	protected JABSTable table;
	protected JABSPresentationObjectGeneric absPresentationObject;
	private JABSPresentationObjectGeneric parentPresentationObject;
	protected transient IndexIterator iterator;
	protected JABSFaddingLabel titleLabel;
	protected JABSScrollableToolBar toolBar;
	protected JABSButton btnSave;
	protected JABSButton btnCancel;
	protected JABSButton btnExit;
	protected JABSButton btnFirst;
	protected JABSButton btnPrevious;
	protected JABSButton btnNext;
	protected JABSButton btnLast;
	protected JFrame myFrame;
	protected boolean dbAccessEnabled = true;
	/** Between actionOpen and closing. */
	private boolean open;
	private boolean suppressUniqueConstrainedExceptionWarning = false;
	private transient PersistentObject parentObject;

	public JDataEntryDialog(DTODialogInfo dialogInfo) throws Exception {
		this(dialogInfo, 0);
	}

	public JDataEntryDialog(DTODialogInfo dialogInfo, int accessLevel) throws Exception {
		this(dialogInfo, accessLevel, null);
	}

	public JDataEntryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		this(dialogInfo, accessLevel, tableModel, true);
	}

	/** withNavigation: the dialog has the first, previous, next and last buttons. */
	public JDataEntryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, boolean withNavigation) throws Exception {
		this(dialogInfo, accessLevel, tableModel, withNavigation, true, null);
	}

	public JDataEntryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, boolean withNavigation,
			boolean modal) throws Exception {
		this(dialogInfo, accessLevel, tableModel, withNavigation, modal, null);
	}

	/** formName names the form for its help and its remembered size. */
	public JDataEntryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, boolean withNavigation,
			boolean modal, String formName) throws Exception {
		super(activeFrame(), modal);
		this.dialogInfo = dialogInfo;
		// A read-only dialog info forces access level 1 whatever the caller passed, and
		// enableSaveExitButtons enables Save only at access level 0.
		this.accessLevel = dialogInfo != null && dialogInfo.isReadOnly() ? 1 : accessLevel;
		this.tableModel = tableModel;
		this.withNavigation = withNavigation;
		this.formName = formName;
		this.myFrame = activeFrame();
		// Closing the window must not hide it directly: windowClosing goes through actionClose,
		// which can ask to save and can refuse to close.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionClose();
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
				actionWindowDeActivated(e);
			}
		});
		jbInit();
	}

	private static JFrame activeFrame() {
		for (Frame frame : Frame.getFrames()) {
			// The first visible JFrame in the order that Frame.getFrames gives is taken. With
			// none, the dialog has no owner frame.
			if (frame instanceof JFrame jFrame && frame.isVisible()) {
				return jFrame;
			}
		}
		return null;
	}

	/** Builds the title, the tool bar and the presentation object. */
	protected void jbInit() throws Exception {
		titleLabel = new JABSFaddingLabel();
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		createFormToolBar();
		absPresentationObject = createPresentationObject();
		JPanel header = new JPanel(new BorderLayout());
		header.add(titleLabel, BorderLayout.NORTH);
		header.add(toolBar, BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(header, BorderLayout.NORTH);
		if (absPresentationObject != null) {
			absPresentationObject.setParentDataEntryForm(this);
			absPresentationObject.setAccessLevel(accessLevel);
			getContentPane().add(absPresentationObject, BorderLayout.CENTER);
		}
		// Escape takes the same path as closing the window, including the question to save.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
		getRootPane().getActionMap().put("close", new AbstractAction() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				actionClose();
			}
		});
		pack();
	}

	/** The presentation object that the dialog shows. */
	protected JABSPresentationObjectGeneric createPresentationObject() {
		return new JABSPresentationObjectGeneric<>(dialogInfo);
	}

	/** Creates the save, cancel, exit and navigation buttons and the tool bar that holds them. */
	protected void createFormToolBar() {
		btnSave = new JABSSaveButton(true);
		btnSave.addActionListener(e -> actionSave());
		btnCancel = new JABSCancelButton(true);
		btnCancel.addActionListener(e -> actionCancel());
		btnExit = new JABSExitButton(true);
		btnExit.addActionListener(e -> actionClose());
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnSave);
		buttons.add(btnCancel);
		if (withNavigation) {
			btnFirst = new JABSFirstButton(true);
			btnFirst.addActionListener(e -> actionFirst());
			btnPrevious = navigationButton("btnPrevious", "prior.gif");
			btnPrevious.addActionListener(e -> actionPrevious());
			btnNext = navigationButton("btnNext", "next.gif");
			btnNext.addActionListener(e -> actionNext());
			btnLast = new JABSLastButton(true);
			btnLast.addActionListener(e -> actionLast());
			buttons.add(btnFirst);
			buttons.add(btnPrevious);
			buttons.add(btnNext);
			buttons.add(btnLast);
		}
		buttons.add(btnExit);
		toolBar = new JABSScrollableToolBar(buttons);
	}

	private static JABSButton navigationButton(String key, String icon) {
		JABSButton button = new JABSButton(true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("Buttons_Res");
		button.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/" + icon));
		button.setText(res.getString(key));
		button.setToolTipText(res.getString(key + "_ToolTipText"));
		button.setABSText();
		return button;
	}

	public void setTitleForm(String title) {
		titleLabel.setText(title);
		setTitle(title);
	}

	/** Shows a text in the title label (the window title stays). */
	public void setTextLabel(String text) {
		titleLabel.setText(text);
	}

	public void setbtnSaveText(String text) {
		btnSave.setText(text);
	}

	// opening

	@Override
	public boolean actionOpen(int mode, JABSTablePanel tablePanel) {
		return actionOpen(mode, tablePanel, tablePanel == null ? null : tablePanel.getParentPresentationObject());
	}

	/** Opens the dialog in a mode on the grid's selected row (a new object in add mode). */
	@Override
	public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
		this.tablePanel = tablePanel;
		this.parentPresentationObject = parentPresentationObject;
		if (tablePanel != null) {
			table = tablePanel.getTable();
			// A model passed to the constructor is kept in preference to the panel's model.
			if (tableModel == null) {
				tableModel = tablePanel.getTableModel();
			}
		}
		if (table != null) {
			iterator = table.getModelIndexIterator();
		}
		setMode(mode);
		try {
			// Modes 1 and 6 open on a new object; every other mode shows the selected row.
			if (mode == 1 || mode == 6) {
				showNewObject();
			} else {
				updatePresentationObject(getCurrentRowInModel());
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		updateNavigationButtons();
		fitOnScreen(this, myFrame);
		restoreFocus();
		// overrides finish the opening after this returns (a modal dialog would wait here until closed)
		open = true;
		// The flag is read when the queued task runs, so a close that happens before it keeps the
		// dialog hidden. Showing it later lets actionOpen return first, since a modal setVisible
		// would block here until the dialog closes.
		SwingUtilities.invokeLater(() -> setVisible(open));
		return true;
	}

	/** Shows a new object with its default values, in add mode. */
	private void showNewObject() throws Exception {
		JABSPresentationObjectGeneric po = preparePresentationObject();
		// the new object first: a form's field listeners copy the cleared fields into the current object
		po.currentObject = newObject();
		// the forms write only the values that a record has: the previous record's text goes first
		po.clearAllFields();
		// shown once, with its default values (a form may take a number from a sequence as it shows one)
		po.fillDefaultValues();
		po.setCurrentObject(po.getCurrentObject());
		// the record reaches the grid when it is saved: the forms' checks take the grid's rows as the other records
		enableSaveExitButtons(po.canEnable());
	}

	private JABSPresentationObjectGeneric preparePresentationObject() {
		JABSPresentationObjectGeneric po = absPresentationObject;
		po.setMode(mode);
		po.setAccessLevel(accessLevel);
		po.setParentObject(getParentObject());
		// the form reads the presentation object of the grid's owner (getParentPresObj)
		if (parentPresentationObject != null && po.getParentPresObjGeneric() == null) {
			po.setParentPresentationObject(parentPresentationObject);
		}
		return po;
	}

	/** Shows in the presentation object the record of a model row, in the dialog's mode. */
	protected void updatePresentationObject(int modelIndex) throws Exception {
		JABSPresentationObjectGeneric po = preparePresentationObject();
		// With no model or no selected row (index -1), the form shows a null object.
		Object row = tableModel == null || modelIndex < 0 ? null : tableModel.getObjectAt(modelIndex);
		PersistentObject object = row instanceof PersistentObject rowObject ? rowObject : null;
		// A row holding cell values is loaded only when database access is on and its ID is
		// positive.
		if (object == null && row != null && dbAccessEnabled && tableModel.getRowID(modelIndex) > 0) {
			// a row of cell values (ABSDefaultTableModel): the object is loaded by the ID it holds
			object = po.load(tableModel.getRowID(modelIndex));
		} else if (object != null && dbAccessEnabled && object.getID() > 0) {
			// a row is loaded by the ID that its model gives it (a plant's line type: the line type's ID)
			PersistentObject loaded = po.load(tableModel.getRowID(modelIndex));
			// When loading gives null, the grid's own object is shown.
			object = loaded != null ? loaded : object;
		}
		// Duplicating (mode 4) shows a copy with ID 0, so the save creates a new record and leaves
		// the grid's row unchanged.
		if (object != null && mode == 4) {
			object = object.makeCopy();
			object.setID(0);
		}
		po.setCurrentObject(object);
		enableSaveExitButtons(po.canEnable());
	}

	/** Shows the presentation object's current object again, as unchanged. */
	protected void refreshAllFields(JABSPresentationObjectGeneric po) {
		po.setCurrentObject(po.getCurrentObject());
		po.setSomethingChanged(false);
	}

	/** A new object of the class that the presentation object edits. */
	private PersistentObject newObject() throws Exception {
		Object template = absPresentationObject.getCurrentObject();
		if (template == null && tableModel != null && tableModel.getRowCount() > 0) {
			template = tableModel.getObjectAt(0);
		}
		// The class of the shown object, or of the model's first row, needs a no-argument
		// constructor. Otherwise this throws, and actionOpen reports the error and returns false.
		// With neither object, the result is null.
		return template == null ? null : (PersistentObject) template.getClass().getDeclaredConstructor().newInstance();
	}

	/** Model row of the record shown (the grid's selected row). */
	public int getCurrentRowInModel() {
		// The result is -1 with no table or no selected row.
		if (table == null || table.getSelectedRow() < 0) {
			return -1;
		}
		return table.convertViewRowToModelRow(table.getSelectedRow());
	}

	// saving

	/** Saves and closes. */
	@Override
	public boolean actionSave() {
		return actionSave(true);
	}

	public boolean actionSaveDontClose() {
		return actionSave(false);
	}

	public boolean actionSave(boolean close) {
		// The shown values are mapped before saveCurrentRecord, which checks the required fields
		// and maps them again.
		if (!mapShownValues() || !saveCurrentRecord()) {
			return false;
		}
		actionAfterSave();
		if (close) {
			actionJustClose();
		}
		return true;
	}

	/**
	 * Copies the shown values into the current record once the required fields are filled: dialogs that override
	 * saveCurrentRecord check that record (against the grid's other rows, the server) before the base maps it.
	 */
	private boolean mapShownValues() {
		if (!absPresentationObject.checkNotNullFields()) {
			return false;
		}
		absPresentationObject.getObject();
		return true;
	}

	/** Hook run after a successful save. */
	public void actionAfterSave() {
		// nothing more to do by default
	}

	public boolean validatePresentationObject() {
		return absPresentationObject.validateObject();
	}

	/**
	 * Checks and saves the shown record: in the database (create or store) when database access is
	 * on, and in the grid's model, where a new record is added and selected.
	 */
	public boolean saveCurrentRecord() {
		JABSPresentationObjectGeneric po = absPresentationObject;
		// the required fields first: the forms copy them into the record without looking for empty ones
		if (!po.checkNotNullFields()) {
			return false;
		}
		PersistentObject object = po.getObject();
		if (!validatePresentationObject()) {
			return false;
		}
		// Modes 1, 4 and 6 add a record. After a successful save the dialog moves to mode 2, so a
		// second save stores the record instead of creating it again.
		boolean add = mode == 1 || mode == 4 || mode == 6;
		try {
			if (dbAccessEnabled) {
				if (add) {
					po.create();
				} else {
					po.store();
				}
			}
			object = getCurrentPOAfterSave();
			if (tableModel != null && object != null) {
				if (add) {
					// A record that does not match the grid's filter is saved but not added to the
					// grid.
					if (corespondsWithSelectionCriteria(object)) {
						tableModel.addObject(object);
						// getIndexOf may give a negative index; selectModelRow then leaves the
						// selection as it is.
						selectModelRow(tableModel.getIndexOf(object));
					}
				} else if (getCurrentRowInModel() >= 0) {
					// The selected row is updated, so the selection must still be on the shown
					// record; moveTo selects before it shows.
					tableModel.updateObject(getCurrentRowInModel(), object);
				}
			}
			if (add) {
				setMode(2);
			}
		} catch (TableModelConstraintException ex) {
			if (!suppressUniqueConstrainedExceptionWarning) {
				JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
			// The dialog stays open with the shown values, so the user can correct them.
			return false;
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, resDataEntry.getString("msgCannot_save_changes"), this);
			return false;
		}
		// This is cleared only after a successful save, so that canChangeRecord does not ask again
		// for the same record.
		po.setSomethingChanged(false);
		if (tablePanel != null) {
			tablePanel.notifyChange();
		}
		return true;
	}

	/** The object that the grid gets after a save: the presentation object's current object. */
	protected PersistentObject getCurrentPOAfterSave() {
		return absPresentationObject.getCurrentObject();
	}

	/** Whether a new record belongs in the grid, given the grid's filter. */
	public boolean corespondsWithSelectionCriteria(PersistentObject object) {
		return true;
	}

	private void selectModelRow(int modelRow) {
		if (table != null && modelRow >= 0) {
			int viewRow = table.convertModelRowToViewRow(modelRow);
			// A row that the grid's filter hides has view row -1, and then nothing is selected.
			if (viewRow >= 0) {
				table.setRowSelectionInterval(viewRow, viewRow);
				table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
				// The iterator is taken again after the selection changes.
				iterator = table.getModelIndexIterator();
			}
		}
	}

	/** Puts the shown object back into its grid row (a new record has none until it is saved). */
	public void updateCurrentRecordGrid() {
		if (tableModel != null && getCurrentRowInModel() >= 0 && mode != 1 && mode != 4 && mode != 6) {
			tableModel.updateObject(getCurrentRowInModel(), absPresentationObject.getCurrentObject());
		}
	}

	/** Deletes the shown record through the grid and closes. */
	public boolean actionDelete() {
		// The dialog closes only when the grid's delete reports success.
		if (tablePanel != null && tablePanel.actionDelete()) {
			actionJustClose();
			return true;
		}
		return false;
	}

	// navigation

	/** Asks to save a changed record before another one is shown; false keeps the record. */
	protected boolean canChangeRecord() {
		// It asks only when something changed and the form may be edited; otherwise the change of
		// record goes ahead.
		if (absPresentationObject == null || !absPresentationObject.isSomethingChanged() || !absPresentationObject.canEnable()) {
			return true;
		}
		int answer = JOptionPane.showConfirmDialog(this, resDataEntry.getString("msgSaveChanges"), getTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			return mapShownValues() && saveCurrentRecord();
		}
		// Cancel, or closing the question box, gives false and keeps the record. A failed save
		// under Yes does the same.
		return answer == JOptionPane.NO_OPTION;
	}

	public synchronized boolean actionFirst() {
		return moveTo(iterator == null ? -1 : iterator.getFirstIndex());
	}

	public synchronized boolean actionPrevious() {
		return iterator != null && iterator.hasPrevious() && moveTo(iterator.getPreviousIndex());
	}

	public synchronized boolean actionNext() {
		return iterator != null && iterator.hasNext() && moveTo(iterator.getNextIndex());
	}

	public synchronized boolean actionLast() {
		return moveTo(iterator == null ? -1 : iterator.getLastIndex());
	}

	private boolean moveTo(int modelRow) {
		// A row of -1 (no iterator) or a refused change takes the iterator afresh from the table,
		// so the refused move does not keep any step it took.
		if (modelRow < 0 || !canChangeRecord()) {
			iterator = table == null ? null : table.getModelIndexIterator();
			return false;
		}
		// The row is selected before it is shown: getCurrentRowInModel, used when saving, reads
		// the selection.
		selectModelRow(modelRow);
		try {
			// a row moved to is shown to modify, whatever the dialog was opened for
			if (mode == 1 || mode == 4 || mode == 6) {
				setMode(2);
			}
			updatePresentationObject(modelRow);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		updateNavigationButtons();
		return true;
	}

	/** Takes a new iterator over the grid's rows (after the grid was reloaded). */
	protected void updateIterator(IndexIterator iterator) {
		this.iterator = iterator;
		updateNavigationButtons();
	}

	/** Enables the navigation buttons where there is a record to go to. */
	protected void updateNavigationButtons() {
		if (!withNavigation || btnFirst == null) {
			return;
		}
		// In adding modes the navigation buttons are all disabled. First follows hasPrevious and
		// Last follows hasNext, so both are off at the matching end.
		boolean browsing = mode != 1 && mode != 4 && mode != 6 && iterator != null;
		btnFirst.setEnabled(browsing && iterator.hasPrevious());
		btnPrevious.setEnabled(browsing && iterator.hasPrevious());
		btnNext.setEnabled(browsing && iterator.hasNext());
		btnLast.setEnabled(browsing && iterator.hasNext());
	}

	protected void restoreFocus() {
		if (absPresentationObject != null) {
			absPresentationObject.setFocusOnFirstField();
		}
	}

	// closing

	/** Drops the changes and closes. */
	public void actionCancel() {
		if (absPresentationObject != null) {
			// This is cleared first, so the close does not ask to save.
			absPresentationObject.setSomethingChanged(false);
		}
		actionJustClose();
	}

	/** Closes, after asking to save a changed record. */
	@Override
	public synchronized boolean actionClose() {
		if (!canChangeRecord()) {
			return false;
		}
		actionJustClose();
		return true;
	}

	/** Hook of subclasses that claim the shown record while it is modified: releases the claim. */
	public void actionRecordUnblock() {
		// the framework claims no record
	}

	/** Closes without asking. */
	public void actionJustClose() {
		// The flag is cleared before hiding, so a show still queued by actionOpen keeps the dialog
		// hidden.
		open = false;
		closeComports();
		setVisible(false);
		if (tablePanel != null) {
			tablePanel.dialogClosed();
		}
	}

	/** Hook run when the dialog loses the focus. */
	public void actionWindowDeActivated(WindowEvent e) {
		// nothing to do by default
	}

	@Override
	public boolean actionDestroy() {
		if (absPresentationObject != null) {
			absPresentationObject.actionDestroy();
		}
		closeComports();
		dispose();
		return true;
	}

	// devices: a dialog that reads scanners or scales opens and closes their ports

	@Override
	public void openComports() throws Exception {
		// no device by default
	}

	@Override
	public void closeComports() {
		// no device by default
	}

	// state

	/** A dialog is iconified with the frame that owns it: the state of that frame, NORMAL without one. */
	public int getState() {
		// Without a Frame owner this reports NORMAL, and setState does nothing.
		return getOwner() instanceof Frame owner ? owner.getState() : Frame.NORMAL;
	}

	public void setState(int state) {
		if (getOwner() instanceof Frame owner) {
			owner.setState(state);
		}
	}

	@Override
	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	@Override
	public int getMode() {
		return mode;
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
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
			enableSaveExitButtons(absPresentationObject.canEnable());
		}
	}

	@Override
	public void enableSaveExitButtons(boolean enable) {
		if (btnSave != null) {
			// Save needs the form's consent, access level 0, and a mode other than 3.
			btnSave.setEnabled(enable && accessLevel == 0 && mode != 3);
		}
	}

	public void setDbAccessEnabled(boolean dbAccessEnabled) {
		this.dbAccessEnabled = dbAccessEnabled;
	}

	public void setSuppressUniqueConstrainedExceptionWarning(boolean suppress) {
		this.suppressUniqueConstrainedExceptionWarning = suppress;
	}

	public void setSomethingChanged(boolean changed) {
		if (absPresentationObject != null) {
			absPresentationObject.setSomethingChanged(changed);
		}
	}

	/** The presentation object, when it is a JABSPresentationObject (else see getPresentationObjectGeneric). */
	public JABSPresentationObject getPresentationObject() {
		return absPresentationObject instanceof JABSPresentationObject po ? po : null;
	}

	/** The presentation object, typed by the objects that the dialog edits. */
	@SuppressWarnings("unchecked")
	public JABSPresentationObjectGeneric<T> getPresentationObjectGeneric() {
		return absPresentationObject;
	}

	public JABSTablePanel getTablePanel() {
		return tablePanel;
	}

	public IABSTableModel getTableModel() {
		return tableModel;
	}

	public JABSPresentationObjectGeneric getParentPresentationObject() {
		return parentPresentationObject;
	}

	/** Whether the object that the grid belongs to is being modified. */
	protected boolean isParentInModifyMode() {
		return parentPresentationObject != null && parentPresentationObject.getMode() == 2;
	}

	@Override
	public PersistentObject getParentObject() {
		// A parent object set on the dialog wins; otherwise the grid panel's parent object is
		// used.
		if (parentObject == null && tablePanel != null) {
			return tablePanel.getParentObject();
		}
		return parentObject;
	}

	@Override
	public void setParentObject(PersistentObject parentObject) {
		this.parentObject = parentObject;
	}

	public String getFormName() {
		return formName;
	}

	public void centerFrame() {
		setLocationRelativeTo(myFrame);
	}

	/** Grows a window to the size of its content (at most the screen's) and places it over owner, inside the screen. */
	static void fitOnScreen(Window window, Component owner) {
		// For example, on a 1920x1080 screen at 0,0 a window of 800x600 whose content prefers
		// 1000x700 grows to 1000x700; a preferred width of 2500 is capped at 1920. If centering
		// puts x at 1500, x becomes min(1500, 1920 - 1000) = 920.
		Rectangle screen = window.getGraphicsConfiguration().getBounds();
		Dimension preferred = window.getPreferredSize();
		window.setSize(Math.min(screen.width, Math.max(window.getWidth(), preferred.width)),
				Math.min(screen.height, Math.max(window.getHeight(), preferred.height)));
		window.setLocationRelativeTo(owner);
		// Both coordinates are clamped so that the whole window lies inside the screen, with its
		// left and top edges winning when the window is as large as the screen.
		window.setLocation(Math.max(screen.x, Math.min(window.getX(), screen.x + screen.width - window.getWidth())),
				Math.max(screen.y, Math.min(window.getY(), screen.y + screen.height - window.getHeight())));
	}

	@Override
	public void setFocusFields() {
		restoreFocus();
	}

	@Override
	public JABSTablePanel getTableToExport() {
		return tablePanel;
	}

	@Override
	public void displayCounter() {
		if (tablePanel != null) {
			tablePanel.displayCounter();
		}
	}

	@Override
	public void settingChanged(ABSSettingsEvent event) {
		if (toolBar != null) {
			toolBar.settingChanged(event);
		}
	}
}
