package obvatia.swing;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Window (not modal: the field that opened it waits disabled) that chooses the children of an
 * object: the available objects on the left, the chosen ones on the right, moved with arrow
 * buttons. Saving puts the chosen objects into the grid that opened the window
 * (selectedObject2TableObject turns an available object into a row of it).
 */
public class JABSAvailableOptions extends JFrame implements DataEntryFormIC, ChangeListener, TableModelListener {

	private static final long serialVersionUID = 1L;
	protected static final ABSResourceBundle resAvailable = ABSResourceBundle.getBundle("JABSAvailableOptions_Res");

	/** Model of code and description rows. */
	public static class DefaultAvailableTableModel extends ABSCodeDescriptionTableModel {
		private static final long serialVersionUID = 1L;
	}

	private transient DTODialogInfo dialogInfo;
	/** The main window that the frame opens over. */
	private final Frame ownerFrame;
	private int accessLevel;
	/**
	 * Stays 2 until actionOpen sets the caller's mode; canEdit refuses every change while the mode
	 * is 3.
	 */
	private int mode = 2;
	private final int selectionMode;
	protected boolean dbAccessEnabled;
	protected boolean skipCheckModifyModeParent;
	protected JABSTablePanel parentTablePanel;
	protected JABSPresentationObjectGeneric<?> parentPresentationObject;
	protected transient PersistentObject parentObject;
	protected transient IABSTableModel model;
	protected transient IABSTableModel model1;
	protected TableColumnModel tcm;
	protected TableColumnModel tcm1;
	protected JABSTable table;
	protected JABSTable table1;
	protected transient List initialCollectionAvailable;
	/** The chosen objects as the dialog listed them when it opened, and the parent grid's rows they came from. */
	private transient List initialSelected = new ArrayList<>();
	private transient List initialParentRows = new ArrayList<>();
	protected JPanel headerPanel;
	protected JABSFaddingLabel titleLabel;
	protected JABSScrollableToolBar toolBar;
	protected JABSScrollableToolBar arrowToolBar;
	protected JABSButton btnSave;
	protected JABSButton btnCancel;
	protected JABSButton btnSelectOne;
	protected JABSButton btnSelectAll;
	protected JABSButton btnDeselectOne;
	protected JABSButton btnDeselectAll;
	protected AbstractAction selectOneAction;
	protected AbstractAction deselectOneAction;
	private final JLabel lblAvailable = new JLabel();
	private final JLabel lblSelected = new JLabel();
	private JScrollPane scrollAvailable;
	private JScrollPane scrollSelected;
	private boolean somethingChanged = false;

	public JABSAvailableOptions(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parentTablePanel) {
		this(dialogInfo, accessLevel, parentTablePanel, false);
	}

	/** dbAccessEnabled: saving writes to the database itself, not only to the parent grid. */
	public JABSAvailableOptions(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parentTablePanel, boolean dbAccessEnabled) {
		this(dialogInfo, accessLevel, parentTablePanel, dbAccessEnabled, false);
	}

	/** skipCheckModifyModeParent: the parent object need not be in modify mode to choose. */
	public JABSAvailableOptions(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parentTablePanel, boolean dbAccessEnabled,
			boolean skipCheckModifyModeParent) {
		this(dialogInfo, accessLevel, parentTablePanel, dbAccessEnabled, skipCheckModifyModeParent,
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/** selectionMode: ListSelectionModel mode of the two grids. */
	public JABSAvailableOptions(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parentTablePanel, boolean dbAccessEnabled,
			boolean skipCheckModifyModeParent, int selectionMode) {
		// Null when there is no parent panel; centerFrame hands it to fitOnScreen as it is.
		this.ownerFrame = parentTablePanel != null ? parentTablePanel.getParentFrame() : null;
		this.dialogInfo = dialogInfo;
		this.accessLevel = accessLevel;
		this.parentTablePanel = parentTablePanel;
		this.dbAccessEnabled = dbAccessEnabled;
		this.skipCheckModifyModeParent = skipCheckModifyModeParent;
		this.selectionMode = selectionMode;
		// Closing the window goes through actionClose, which may ask to save and may keep the
		// window open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// usable (and shown in front) while the data-entry dialog that opened it is modal
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionClose();
			}
		});
		// Runs after the fields are set because createGrids reads selectionMode. Overridden create
		// methods run here, inside this constructor, before a subclass's own field initialisers
		// have run.
		jbInit();
	}

	private void jbInit() {
		titleLabel = new JABSFaddingLabel();
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		createToolbar();
		createHeaderPanel();
		createGrids();
		createArrowButtons();
		createArrowToolbar();
		JPanel north = new JPanel();
		north.setLayout(new BoxLayout(north, BoxLayout.Y_AXIS));
		north.add(titleLabel);
		north.add(toolBar);
		// Null unless a subclass's createHeaderPanel sets it.
		if (headerPanel != null) {
			north.add(headerPanel);
		}
		JPanel left = new JPanel(new BorderLayout());
		left.add(lblAvailable, BorderLayout.NORTH);
		left.add(scrollAvailable, BorderLayout.CENTER);
		JPanel right = new JPanel(new BorderLayout());
		right.add(lblSelected, BorderLayout.NORTH);
		right.add(scrollSelected, BorderLayout.CENTER);
		// the arrows keep their width; the grids share the rest, also when the window is narrower than they would be
		JPanel center = new JPanel(new GridBagLayout());
		center.add(left, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		center.add(arrowToolBar, new GridBagConstraints(1, 0, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
		center.add(right, new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		pack();
	}

	/** Save and cancel buttons. */
	protected void createToolbar() {
		btnSave = new JABSSaveButton(true);
		btnSave.addActionListener(e -> actionSave());
		btnCancel = new JABSCancelButton(true);
		btnCancel.addActionListener(e -> actionCancel());
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnSave);
		buttons.add(btnCancel);
		toolBar = new JABSScrollableToolBar(buttons);
	}

	/** Fields above the grids (for example the parent object). */
	protected void createHeaderPanel() {
		// no header by default
	}

	/** Shows the parent object in the header fields. */
	public void fillHeaderPanelControls() {
		// no header by default
	}

	/** Model of both grids (called once for each). */
	protected IABSTableModel initTableModel() {
		return new DefaultAvailableTableModel();
	}

	/** Columns of both grids (called once for each): the default grid's code and description, to which a grid may add; null (every column) for another model. */
	protected TableColumnModel initTableColumnModel() {
		// This checks the available grid's model, which createGrids sets before either call.
		if (!(model instanceof DefaultAvailableTableModel)) {
			return null;
		}
		TableColumnModel columns = new DefaultTableColumnModel();
		// Takes at most the first two columns: a model with 5 columns shows columns 0 and 1, and
		// one with a single column shows only that column.
		for (int column = 0; column < Math.min(2, model.getColumnCount()); column++) {
			columns.addColumn(new TableColumn(column));
		}
		return columns;
	}

	/** Creates the grid of available objects (table, model) and of chosen ones (table1, model1). */
	protected void createGrids() {
		model = initTableModel();
		tcm = initTableColumnModel();
		table = new JABSTable(model, tcm);
		table.setSelectionMode(selectionMode);
		table.setSortingAllowed(true);
		model1 = initTableModel();
		tcm1 = initTableColumnModel();
		table1 = new JABSTable(model1, tcm1);
		table1.setSelectionMode(selectionMode);
		table1.setSortingAllowed(true);
		// The arrows follow each grid's selection, so a row must be selected before a single arrow
		// can act.
		table.getSelectionModel().addListSelectionListener(e -> refreshArrowToolbar());
		table1.getSelectionModel().addListSelectionListener(e -> refreshArrowToolbar());
		scrollAvailable = new JScrollPane(table);
		scrollSelected = new JScrollPane(table1);
		setGridSizeAvailable(new Dimension(350, 300));
		setGridSizeSelected(new Dimension(350, 300));
	}

	/** The buttons that move rows between the grids and their empty tool bar, which createArrowToolbar fills. */
	private void createArrowButtons() {
		selectOneAction = action(this::actionSelectOne);
		deselectOneAction = action(this::actionDeselectOne);
		btnSelectOne = arrowButton(">", "MoveRight.gif", selectOneAction);
		btnSelectAll = arrowButton(">>", "MoveRight.gif", action(this::actionSelectAll));
		btnDeselectOne = arrowButton("<", "MoveLeft.gif", deselectOneAction);
		btnDeselectAll = arrowButton("<<", "MoveLeft.gif", action(this::actionDeselectAll));
		arrowToolBar = new JABSScrollableToolBar();
		// One grid row per arrow button, so all four buttons get the same size, with 2-pixel gaps.
		arrowToolBar.setLayout(new GridLayout(4, 1, 2, 2));
	}

	/** Puts the arrow buttons on their tool bar. */
	protected void createArrowToolbar() {
		arrowToolBar.addButton(btnSelectOne);
		arrowToolBar.addButton(btnSelectAll);
		arrowToolBar.addButton(btnDeselectOne);
		arrowToolBar.addButton(btnDeselectAll);
	}

	private static AbstractAction action(Runnable run) {
		return new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				run.run();
			}
		};
	}

	private static JABSButton arrowButton(String text, String icon, AbstractAction action) {
		JABSButton button = new JABSButton(text);
		button.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/" + icon));
		button.addActionListener(action);
		return button;
	}

	/** Enables the arrows by the grids' selections and the access level. */
	public void refreshArrowToolbar() {
		boolean edit = canEdit();
		// A single arrow needs a selected row in its grid. A double arrow needs only that its grid
		// has rows.
		btnSelectOne.setEnabled(edit && table.getSelectedRow() >= 0);
		btnSelectAll.setEnabled(edit && table.getRowCount() > 0);
		btnDeselectOne.setEnabled(edit && table1.getSelectedRow() >= 0);
		btnDeselectAll.setEnabled(edit && table1.getRowCount() > 0);
		// Save stays disabled until something has moved, and also while editing is refused.
		btnSave.setEnabled(edit && somethingChanged);
	}

	private boolean canEdit() {
		// Any access level other than 0, or mode 3, refuses editing. After that, a parent object
		// in mode 3 also refuses it, unless skipCheckModifyModeParent is set or there is no parent
		// object.
		if (accessLevel != 0 || mode == 3) {
			return false;
		}
		return skipCheckModifyModeParent || parentPresentationObject == null || parentPresentationObject.getMode() != 3;
	}

	public void setTitleForm(String title) {
		titleLabel.setText(title);
		setTitle(title);
	}

	public void setTitleAvailable(String title) {
		lblAvailable.setText(title);
	}

	public void setTitleSelected(String title) {
		lblSelected.setText(title);
	}

	public void setGridSizeAvailable(Dimension size) {
		scrollAvailable.setPreferredSize(size);
	}

	public void setGridSizeSelected(Dimension size) {
		scrollSelected.setPreferredSize(size);
	}

	public void removeColumnTableModelAvailable(TableColumn column) {
		table.removeColumn(column);
	}

	// filling

	/** Settings made each time the dialog opens: both lists filled. */
	public void initialSettings() {
		// Reset first, so that the refreshes below leave Save disabled.
		somethingChanged = false;
		// The chosen list must be filled first: populateAvailable leaves out whatever model1
		// already holds.
		populateSelected();
		populateAvailable();
	}

	/** Every object that may be chosen. */
	public List getInitialCollectionAvailable() {
		return new ArrayList<>();
	}

	/** The objects already chosen: the rows of the parent grid not marked for deletion. */
	public List getCollectionSelected() {
		return parentRows();
	}

	private List parentRows() {
		List rows = new ArrayList<>();
		if (parentTablePanel != null && parentTablePanel.getTableModel().getDataArray() != null) {
			for (Object o : parentTablePanel.getTableModel().getDataArray()) {
				// Rows that are not IPOChild always count. An IPOChild counts only when its flag
				// is not 'D'.
				if (!(o instanceof IPOChild child) || child.getDbFlag() != 'D') {
					rows.add(o);
				}
			}
		}
		return rows;
	}

	/** The objects that may still be chosen: the initial ones that are not chosen. */
	public List getCollectionAvailable() {
		List available = new ArrayList<>();
		if (initialCollectionAvailable != null) {
			for (Object o : initialCollectionAvailable) {
				if (!isSelected(o)) {
					available.add(o);
				}
			}
		}
		return available;
	}

	private boolean isSelected(Object available) {
		// model1 may hold parent rows (when it is first filled) or available objects (after a
		// move), so both forms are compared.
		Object asRow = available instanceof PersistentObject po ? selectedObject2TableObject(po) : available;
		for (Object selected : model1.getDataArray()) {
			if (selected.equals(asRow) || selected.equals(available)) {
				return true;
			}
		}
		return false;
	}

	/** The row of the parent grid for a chosen object. */
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		return po;
	}

	public void populateAvailable() {
		initialCollectionAvailable = getInitialCollectionAvailable();
		// The grid gets its own list, so moving rows never changes initialCollectionAvailable.
		model.setDataArray(new ArrayList<>(getCollectionAvailable()));
		refreshArrowToolbar();
	}

	public void populateSelected() {
		List selected = getCollectionSelected();
		// the chosen objects as listed (a subclass may list them as objects of the available kind), and the
		// rows of the parent grid that they were made from, in the same order
		initialSelected = new ArrayList<>(selected);
		// Computed again here, so index i of initialSelected matches index i of initialParentRows
		// only while both lists have the same size. saveSelectedItems checks that before it relies
		// on the match.
		initialParentRows = parentRows();
		// A copy, so moves leave initialSelected as it was when the dialog opened.
		model1.setDataArray(new ArrayList<>(selected));
		refreshArrowToolbar();
	}

	// moving

	/** False (after telling why) keeps an object from being chosen. */
	protected boolean isOkToSelect(PersistentObject po) {
		return true;
	}

	protected boolean isOkToSelectAll() {
		return true;
	}

	/** False stops the move of the selected rows. */
	protected boolean isValidToSelect() {
		return true;
	}

	/** False keeps a chosen object. */
	protected boolean actionsBeforeDeselect(PersistentObject po) {
		return true;
	}

	protected void actionSelectOne() {
		if (isValidToSelect()) {
			moveRows(table, model, model1, true);
		}
	}

	protected void actionSelectAll() {
		if (isOkToSelectAll() && isValidToSelect()) {
			// Selecting every row first makes moveRows take them all.
			table.selectAll();
			moveRows(table, model, model1, true);
		}
	}

	protected void actionDeselectOne() {
		moveRows(table1, model1, model, false);
	}

	protected void actionDeselectAll() {
		table1.selectAll();
		moveRows(table1, model1, model, false);
	}

	private void moveRows(JABSTable from, IABSTableModel fromModel, IABSTableModel toModel, boolean select) {
		List<Integer> rows = new ArrayList<>();
		// The grids can be sorted, so view rows are turned into model rows before any row is read
		// or removed.
		for (int viewRow : from.getSelectedRows()) {
			rows.add(from.convertViewRowToModelRow(viewRow));
		}
		// Rows are removed from the highest index down, so each removal leaves the indices still
		// waiting valid. With rows 2 and 5, row 5 goes first and row 2 still points at the same
		// object.
		rows.sort((a, b) -> b - a);
		try {
			for (int row : rows) {
				PersistentObject po = (PersistentObject) fromModel.getObjectAt(row);
				// A refused object stays where it is, and the other selected rows still move.
				if (select ? !isOkToSelect(po) : !actionsBeforeDeselect(po)) {
					continue;
				}
				// both lists hold the objects as listed; the parent grid's rows are made when they are saved
				toModel.addObject(po);
				fromModel.removeRow(row);
				setSomethingChanged(true);
			}
		} catch (TableModelConstraintException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
		}
		refreshArrowToolbar();
	}

	public Object getObjectAt(int row) {
		return model.getObjectAt(row);
	}

	public IABSTableModel getTableModelAvailable() {
		return model;
	}

	public IABSTableModel getTableModelSelected() {
		return model1;
	}

	// saving and closing

	/** Checks the chosen objects before they are saved. */
	public boolean validateSelectedValues() {
		return true;
	}

	/** Puts the chosen objects into the parent grid (added ones inserted, removed ones deleted). */
	protected boolean saveSelectedItems() {
		if (parentTablePanel == null) {
			return true;
		}
		List chosen = new ArrayList();
		List parentRows = parentRows();
		for (Object o : model1.getDataArray()) {
			// Matching uses equals, as indexOf does.
			int initial = initialSelected.indexOf(o);
			// An object that is already a row of the parent grid is kept as that same row,
			// together with its flag.
			if (parentRows.contains(o)) {
				chosen.add(o);
			} else if (initial >= 0 && initialSelected.size() == initialParentRows.size()) {
				// chosen before: the parent grid's row it was listed from
				chosen.add(initialParentRows.get(initial));
			} else {
				// Only objects that were never chosen are turned into new parent rows.
				chosen.add(o instanceof PersistentObject po ? selectedObject2TableObject(po) : o);
			}
		}
		// the order of the chosen rows is their sequence
		for (int i = 0; i < chosen.size(); i++) {
			// The sequence is the 1-based position: the third chosen row gets 3. Only rows whose
			// number differs are touched, so rows that are already in place keep their flag.
			if (chosen.get(i) instanceof IPOSequence row && row.getSequenceNumber() != i + 1) {
				row.setSequenceNumber((short) (i + 1));
				// A row flagged 'I' keeps that flag; every other flag becomes 'U'.
				if (row.getDbFlag() != 'I') {
					row.setDbFlag('U');
				}
			}
		}
		try {
			// A child model is synchronised with the chosen list; any other model has its rows
			// replaced wholesale.
			if (parentTablePanel.getTableModel() instanceof ABSPOChildTableModel childModel) {
				childModel.synchroniseWithModel(chosen);
			} else {
				parentTablePanel.getTableModel().setDataArray(chosen);
			}
		} catch (TableModelConstraintException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			// Returning false makes actionSave keep the window open.
			return false;
		}
		parentTablePanel.notifyChange();
		return true;
	}

	public JABSButton getBtnSave() {
		return btnSave;
	}

	@Override
	public boolean actionSave() {
		if (!validateSelectedValues()) {
			return false;
		}
		// Any other failure is handled here, and the window also stays open.
		try {
			if (!saveSelectedItems()) {
				return false;
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		// Cleared so that closing later does not ask to save again.
		somethingChanged = false;
		setVisible(false);
		if (parentTablePanel != null) {
			parentTablePanel.dialogClosed();
		}
		return true;
	}

	public void actionCancel() {
		somethingChanged = false;
		setVisible(false);
		if (parentTablePanel != null) {
			parentTablePanel.dialogClosed();
		}
	}

	/** Asks to save the changes; false keeps the dialog open. */
	protected boolean canChangeRecord() {
		if (!somethingChanged) {
			return true;
		}
		int answer = JOptionPane.showConfirmDialog(this, resAvailable.getString("msgSaveChanges"), getTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION);
		// Yes closes the window only if saving succeeds. Cancel, or closing the prompt, returns
		// false and keeps the dialog open.
		if (answer == JOptionPane.YES_OPTION) {
			return actionSave();
		}
		return answer == JOptionPane.NO_OPTION;
	}

	@Override
	public boolean actionClose() {
		if (!canChangeRecord()) {
			return false;
		}
		// After a successful save or a No, the window is hidden and the parent panel is told the
		// dialog closed.
		actionCancel();
		return true;
	}

	@Override
	public boolean actionDestroy() {
		// Both grids are released before the frame is disposed.
		table.actionDestroy();
		table1.actionDestroy();
		dispose();
		return true;
	}

	// opening

	@Override
	public boolean actionOpen(int mode, JABSTablePanel tablePanel) {
		// Without a table panel there is no parent presentation object.
		return actionOpen(mode, tablePanel, tablePanel == null ? null : tablePanel.getParentPresentationObjectGeneric());
	}

	@Override
	public boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
		this.mode = mode;
		// A null panel keeps the one given to the constructor.
		if (tablePanel != null) {
			this.parentTablePanel = tablePanel;
		}
		this.parentPresentationObject = parentPresentationObject;
		// the header first: the lists of some dialogs depend on its values (a driving date)
		fillHeaderPanelControls();
		initialSettings();
		populateSelected();
		populateAvailable();
		// Reset after filling, so opening the dialog never counts as a change.
		somethingChanged = false;
		refreshArrowToolbar();
		centerFrame();
		setVisible(true);
		return true;
	}

	/** A grid's rows changed: the arrow buttons follow. */
	@Override
	public void tableChanged(TableModelEvent e) {
		// Guard: refreshArrowToolbar needs the arrow buttons and both grids to exist.
		if (btnSelectOne != null && table != null && table1 != null) {
			refreshArrowToolbar();
		}
	}

	/** After a grid was sorted its selected row stays in view. */
	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() instanceof JABSTable sorted && sorted.getSelectedRow() >= 0) {
			sorted.scrollRectToVisible(sorted.getCellRect(sorted.getSelectedRow(), 0, true));
		}
	}

	public void centerFrame() {
		JDataEntryDialog.fitOnScreen(this, ownerFrame);
	}

	// state

	@Override
	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public boolean isSomethingChanged() {
		return somethingChanged;
	}

	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
		// btnSave is null until createToolbar has run.
		if (btnSave != null) {
			btnSave.setEnabled(somethingChanged && canEdit());
		}
	}

	public JABSTablePanel getParentTablePanel() {
		return parentTablePanel;
	}

	public JABSPresentationObject getParentPresentationObject() {
		return parentPresentationObject instanceof JABSPresentationObject po ? po : null;
	}

	public JABSPresentationObjectGeneric<?> getParentPresentationObjectGeneric() {
		return parentPresentationObject;
	}

	@Override
	public PersistentObject getParentObject() {
		// A parent object set here wins over the parent panel's own.
		if (parentObject == null && parentTablePanel != null) {
			return parentTablePanel.getParentObject();
		}
		return parentObject;
	}

	@Override
	public void setParentObject(PersistentObject parentObject) {
		this.parentObject = parentObject;
	}

	@Override
	public int getMode() {
		return mode;
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getAccessLevel() {
		return accessLevel;
	}

	@Override
	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}

	@Override
	public void enableSaveExitButtons(boolean enable) {
		btnSave.setEnabled(enable && canEdit());
	}

	@Override
	public void setFocusFields() {
		table.requestFocusInWindow();
	}

	@Override
	public JABSTablePanel getTableToExport() {
		return parentTablePanel;
	}

	@Override
	public void displayCounter() {
		if (parentTablePanel != null) {
			parentTablePanel.displayCounter();
		}
	}

	@Override
	public void settingChanged(ABSSettingsEvent event) {
		toolBar.settingChanged(event);
	}

	@Override
	public void openComports() throws Exception {
		// the dialog reads no device
	}

	@Override
	public void closeComports() {
		// the dialog reads no device
	}

}
