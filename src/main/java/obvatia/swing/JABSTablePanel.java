package obvatia.swing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Grid;
import obvatia.bl.applicationaccess.GridView;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.forms.AccessController;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSDeleteButton;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSPrintButton;
import obvatia.swing.button.JABSShowColumnsButton;
import obvatia.swing.table.ABSGridInfo;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Grid of persistent objects with a tool bar (add, modify or view, delete, print) that edits its
 * rows through a data entry form. A subclass gives the model (initTableModel), the columns
 * (initTableColumnModel), the rows (getCollection, read by populate), the form
 * (createDataEntryDialog) and the deletion (deleteRecord). As the child grid of a presentation
 * object it reads its rows from the parent object and, with database deletion off, only marks
 * deleted rows in the model.
 */
public class JABSTablePanel extends JPanel implements IGridSettings, ListSelectionListener, TableModelListener {

	private static final long serialVersionUID = 1L;
	/** When a data entry form was last opened (so a focus change right after it is ignored). */
	public static long timeOpenedModifyDialog = 0;
	protected static final ABSResourceBundle resJABSTablePanel = ABSResourceBundle.getBundle("JABSTablePanel_Res");
	/** Layouts of the grids kept for the session, by grid class. */
	private static final Map<String, ABSGridInfo> storedGridInfos = new ConcurrentHashMap<>();

	/** Menu item of one saved view of a grid. */
	public static class JGridViewMenuItem extends JMenuItem {
		private static final long serialVersionUID = 1L;
		private final transient GridView gridView;

		public JGridViewMenuItem(GridView gridView) {
			super(gridView.getName());
			this.gridView = gridView;
		}

		public GridView getGridView() {
			return gridView;
		}
	}

	/** Deletes the selected rows. */
	protected class DeleteAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public DeleteAction() {
			super("delete");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			actionDelete();
		}
	}

	private transient DTODialogInfo dialogInfo;
	/** Bits of currentConfig: the buttons that the grid has. */
	public static final int ADD = 1;
	public static final int MODIFY = 2;
	public static final int DELETE = 4;
	public static final int DUPLICATE = 8;
	public static final int LOAD = 0x10;
	public static final int SHOW_COLUMNS = 0x20;
	public static final int PRINT = 0x40;

	/** The buttons of the grid (bits ADD ... PRINT). */
	protected int currentConfig;
	private final boolean populateOnOpen;
	private final boolean fetchOnePage;
	private int accessLevel;
	/**
	 * Mode 3 turns the edit buttons off (see adjustToolbarButtons).
	 */
	private int mode = 2;
	protected transient IABSTableModel tableModel;
	protected TableColumnModel tableColumnModel;
	private TableColumnModel defaultTableColumnModel;
	protected JABSTable table;
	protected GridScrollPane scrollPane;
	protected transient DataEntryFormIC dataEntryDialog;
	protected JABSFaddingLabel titleLabel;
	protected JABSScrollableToolBar toolBar;
	protected JPanel headerPanel;
	protected JPanel addToolPanel;
	protected JPanel footerPanel;
	protected JLabel lblCounter;
	protected JABSButton btnAdd;
	protected JABSButton btnModify;
	protected JABSButton btnDelete;
	protected JABSButton btnPrint;
	protected JABSButton btnDuplicate;
	protected JABSButton btnShowColumns;
	protected AbstractAction actionShowColumns;
	/** The dialog of the grid's columns (show columns). */
	protected JABSGridSettingsNew customizeTableDialog;
	/** The pages of a grid that loads one page at a time (all rows load at once here). */
	protected JABSButton btnLoadMore;
	protected JABSButton btnLoadAll;
	/** Title over the rows, which may show their count. */
	protected JABSFaddingLabel innerTitleLabel;
	/** The grid itself, for the messages it shows. */
	protected final JABSTablePanel myInstance = this;
	/** The selection that the user saved for the grid, read by restoreLastSelectionCriteriaFromDB. */
	protected transient SelectionCriteria selectionCriteriaFromDB;
	/** Number of rows that the last load found. */
	protected long totalNoOfRecords;
	private String innerTitleText = "";
	private boolean counterOnInnerTitleLabel = false;
	private boolean loadAllColumns = true;
	private String reportTitle;
	protected AbstractAction actionAdd;
	protected AbstractAction actionModifyOrInquiry;
	protected AbstractAction actionDelete;
	protected transient SelectionCriteria currentSelectionCriteria;
	protected String title = "";
	/** The user logged in. */
	protected transient SysUserProfile currentUser;
	/** Access rights of a grid that checks special rights. */
	protected transient AccessController accessController;
	private transient PersistentObject parentObject;
	private JABSPresentationObjectGeneric<?> parentPresentationObject;
	private boolean delFromDatabase = true;
	private boolean cannotDeleteObject = false;
	private boolean displayCounterInStatusBar = false;
	private boolean selectFirstLineAfterPopulate = false;
	private boolean populateOnFocus = false;
	private boolean tablePopulated = false;
	private JTable footerTable;
	private final Set<Integer> boldFooterColumns = new HashSet<>();
	private transient ArrayList<GridView> gridViews;
	private transient GridView currentGridView = new GridView();

	public JABSTablePanel(DTODialogInfo dialogInfo, boolean mainPanel, int currentConfig) {
		this(dialogInfo, mainPanel, currentConfig, false);
	}

	public JABSTablePanel(DTODialogInfo dialogInfo, boolean mainPanel, int currentConfig, boolean ownCounter) {
		this(dialogInfo, mainPanel, currentConfig, ownCounter, true);
	}

	public JABSTablePanel(DTODialogInfo dialogInfo, boolean mainPanel, int currentConfig, boolean ownCounter,
			boolean sortOnFirstColumn) {
		this(dialogInfo, mainPanel, currentConfig, ownCounter, sortOnFirstColumn, true);
	}

	public JABSTablePanel(DTODialogInfo dialogInfo, boolean mainPanel, int currentConfig, boolean ownCounter,
			boolean sortOnFirstColumn, boolean populateOnOpen) {
		this(dialogInfo, mainPanel, currentConfig, ownCounter, sortOnFirstColumn, populateOnOpen, false);
	}

	/**
	 * mainPanel: a screen of its own (not the child grid of an object); currentConfig: the buttons
	 * of the grid (the bits ADD, MODIFY, DELETE, DUPLICATE, LOAD, SHOW_COLUMNS, PRINT); ownCounter:
	 * a main grid shows its row counter itself rather than in the status bar; sortOnFirstColumn:
	 * the rows sort on the first column; populateOnOpen: the screen loads the rows when it opens;
	 * fetchOnePage: the rows come one page at a time.
	 */
	public JABSTablePanel(DTODialogInfo dialogInfo, boolean mainPanel, int currentConfig, boolean ownCounter,
			boolean sortOnFirstColumn, boolean populateOnOpen, boolean fetchOnePage) {
		this.dialogInfo = dialogInfo;
		this.currentConfig = currentConfig;
		this.populateOnOpen = populateOnOpen;
		this.fetchOnePage = fetchOnePage;
		// Access level 0 is full access (hasFullAccess); a read-only dialog gives level 1.
		this.accessLevel = dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0;
		// Without a server proxy, currentUser stays null.
		this.currentUser = ProxyAppServer.getInstance() == null ? null : ProxyAppServer.getInstance().getSysUserProfile();
		try {
			// the grid and the buttons come first: subclasses that lay themselves out use them
			loadSpecialSettings();
			titleLabel = new JABSFaddingLabel();
			lblCounter = new JLabel(" ");
			createGrid();
			configureTable();
			createActionsAndButtons();
			jbInit();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The status bar shows the counter only for a main panel without a counter of its own; in
		// that case the label is hidden.
		displayCounterInStatusBar = mainPanel && !ownCounter;
		lblCounter.setVisible(!displayCounterInStatusBar);
		// A column model with no columns gets no sort.
		if (sortOnFirstColumn && table.getColumnCount() > 0) {
			table.addSortCriteria(0, true, false);
		}
	}

	/** Lays out the grid and builds the tool bar and the header, tool and footer panels. */
	protected void jbInit() {
		setLayout(new BorderLayout());
		// the header first: subclasses load their bundle there, which their tool bar buttons read
		createHeaderPanel();
		initToolBar();
		createAddToolPanel();
		createFooterPanel();
		JPanel north = new JPanel();
		north.setLayout(new BoxLayout(north, BoxLayout.Y_AXIS));
		innerTitleLabel = new JABSFaddingLabel();
		innerTitleLabel.setVisible(false);
		// Panels that a subclass did not create are null and are skipped.
		for (JComponent c : new JComponent[] {titleLabel, toolBar, headerPanel, addToolPanel, innerTitleLabel}) {
			if (c != null) {
				c.setAlignmentX(LEFT_ALIGNMENT);
				north.add(c);
			}
		}
		if ((currentConfig & SHOW_COLUMNS) != 0) {
			// the saved views of the grid, on the right of its title
			titleLabel.getEastPanel().add(new ChooseSelectionButton(this, new AbstractAction() {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					// The cast requires the event source to be a JGridViewMenuItem; any other
					// source throws ClassCastException.
					refreshGridView(((JGridViewMenuItem) e.getSource()).getGridView());
				}
			}));
		}
		add(north, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		// setColumnFooterView later looks this panel up as the SOUTH component, so it must stay a
		// JPanel there.
		JPanel south = new JPanel(new BorderLayout());
		if (footerPanel != null) {
			south.add(footerPanel, BorderLayout.CENTER);
		}
		south.add(lblCounter, BorderLayout.SOUTH);
		add(south, BorderLayout.SOUTH);
		// The tool bar is set once every button exists.
		refreshToolbar();
	}

	/** Hook of subclasses that read settings and modules before the grid is built. */
	protected void loadSpecialSettings() {
		// no settings by default
	}

	/** The model of the grid. */
	protected IABSTableModel initTableModel() {
		return null;
	}

	/** The columns of the grid; null shows every column of the model. */
	protected TableColumnModel initTableColumnModel() {
		return null;
	}

	/** Creates the model, the table and its scroll pane. */
	protected void createGrid() {
		tableModel = initTableModel();
		tableColumnModel = initTableColumnModel();
		// Kept as the fallback of getTableColumnModel. When it is null, a new empty column model
		// is used instead.
		defaultTableColumnModel = tableColumnModel;
		// A fallback model, so the table always has one.
		if (tableModel == null) {
			tableModel = new obvatia.swing.table.ABSPOTableModel();
		}
		table = new JABSTable(tableModel, tableColumnModel);
		table.setSortingAllowed(true);
		table.getSelectionModel().addListSelectionListener(e -> {
			// a subclass that listens to the selection itself (its own valueChanged) still gets the tool bar refreshed
			if (!(table.getSelectionModel() instanceof DefaultListSelectionModel model && List.of(model.getListSelectionListeners()).contains(this))) {
				valueChanged(e);
			} else if (!e.getValueIsAdjusting() && !table.isBarrierNoListener()) {
				refreshToolbar();
			}
		});
		tableModel.addTableModelListener(this);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click opens the row only while the modify button exists and is enabled,
				// the same rules as a click on it.
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && table.getSelectedRow() >= 0 && btnModify != null
						&& btnModify.isEnabled()) {
					actionModify();
				}
			}
		});
		scrollPane = new GridScrollPane(table);
	}

	/** Renderers, editors and sizes of the table. */
	protected void configureTable() {
		// a plain table by default
	}

	/** Creates the standard actions and buttons (add, modify or view, delete, print). */
	protected void createActionsAndButtons() {
		actionAdd = new AbstractAction("add") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionAdd();
			}
		};
		actionModifyOrInquiry = new AbstractAction("modify") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// the row itself: a grid's actionModify override may click this button
				modifyOrInquire();
			}
		};
		actionDelete = new DeleteAction();
		btnAdd = new JABSAddButton(true);
		// Key strokes fire on release (the last argument): Insert adds, F2 opens the row and
		// Ctrl+Delete deletes.
		linkActionToButton(actionAdd, btnAdd, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, true));
		btnModify = new JABSModifyButton(true);
		linkActionToButton(actionModifyOrInquiry, btnModify, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, true));
		btnDelete = new JABSDeleteButton(true);
		linkActionToButton(actionDelete, btnDelete, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK, true));
		btnPrint = new JABSPrintButton(true);
		btnPrint.addActionListener(e -> actionPrint());
		btnDuplicate = new JABSButton(true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("Buttons_Res");
		btnDuplicate.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Copy.gif"));
		btnDuplicate.setText(res.getString("btnDuplicate"));
		btnDuplicate.setToolTipText(res.getString("btnDuplicate_ToolTipText"));
		btnDuplicate.setABSText();
		btnDuplicate.addActionListener(e -> actionDuplicate());
		btnLoadMore = new JABSLoadButton(true);
		btnLoadMore.setText(resJABSTablePanel.getString("btnLoadMore"));
		btnLoadAll = new JABSLoadButton(true);
		btnLoadAll.setText(resJABSTablePanel.getString("btnLoadAll"));
		btnShowColumns = new JABSShowColumnsButton(true);
		actionShowColumns = new AbstractAction("showColumns") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// Created on first use and reused afterwards, with the view that was current at
				// that moment.
				if (customizeTableDialog == null) {
					customizeTableDialog = new JABSGridSettingsNew(getDialogInfo(), JABSTablePanel.this, getTitle(),
							JABSTablePanel.this.getClass().getName(), getCurrentGridView());
				}
				customizeTableDialog.setVisible(true);
			}
		};
		btnShowColumns.addActionListener(actionShowColumns);
	}

	/** Opens the data entry form on a copy of the selected row. */
	public void actionDuplicate() {
		try {
			openDialogFromExistingRow(4);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Puts the standard, special, other and load buttons in the tool bar. */
	protected void initToolBar() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		// Null lists are skipped. Buttons appear in this order: standard, special, others, load.
		for (ArrayList list : new ArrayList[] {getButtonsToolBarStandard(), getButtonsToolBarSpecial(), getButtonsToolBarOthers(),
				getButtonsToolBarLoad()}) {
			if (list != null) {
				buttons.addAll(list);
			}
		}
		toolBar = new JABSScrollableToolBar(buttons);
	}

	/** The buttons of currentConfig: add, modify, delete and duplicate. */
	protected ArrayList getButtonsToolBarStandard() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		addIfConfigured(buttons, ADD, btnAdd);
		addIfConfigured(buttons, MODIFY, btnModify);
		addIfConfigured(buttons, DELETE, btnDelete);
		addIfConfigured(buttons, DUPLICATE, btnDuplicate);
		return buttons;
	}

	private void addIfConfigured(ArrayList<JABSButton> buttons, int bit, JABSButton button) {
		if ((currentConfig & bit) != 0) {
			buttons.add(button);
		}
	}

	protected ArrayList getButtonsToolBarSpecial() {
		return new ArrayList<JABSButton>();
	}

	/** The buttons of currentConfig: show columns and print. */
	protected ArrayList getButtonsToolBarOthers() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		addIfConfigured(buttons, SHOW_COLUMNS, btnShowColumns);
		addIfConfigured(buttons, PRINT, btnPrint);
		return buttons;
	}

	/** A grid that loads one page at a time has the load more and load all buttons. */
	public ArrayList getButtonsToolBarLoad() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		if (fetchOnePage) {
			buttons.add(btnLoadMore);
			buttons.add(btnLoadAll);
		}
		return buttons;
	}

	/** The load buttons are enabled while rows remain to be loaded; every row loads at once here. */
	public void refreshLoadAllBtn() {
		if (btnLoadMore == null) {
			// a grid that makes its own buttons
			return;
		}
		// populate sets totalNoOfRecords to the number of rows loaded, so after a full load both
		// buttons are disabled, for example 120 rows of 120.
		boolean more = tableModel.getRowCount() < totalNoOfRecords;
		btnLoadMore.setEnabled(more);
		btnLoadAll.setEnabled(more);
	}

	/** false: a grid that loads one page at a time asks for the columns it shows only. */
	public void loadAllColumnsNoMatterVisibleOnes(boolean loadAllColumns) {
		this.loadAllColumns = loadAllColumns;
	}

	/** Filter fields above the grid. */
	protected void createHeaderPanel() {
		// no filter by default
	}

	/** Extra tools above the grid. */
	protected void createAddToolPanel() {
		// no tools by default
	}

	/** Panel below the grid. */
	protected void createFooterPanel() {
		// no footer by default
	}

	/** Adds a footer row with the model's column footer values. */
	public void addFooter() {
		addFooter(null, false);
	}

	public void addFooter(TableCellRenderer renderer) {
		addFooter(renderer, false);
	}

	/** Adds a footer row; renderer shows its values, onlyNumbers uses it for number columns only. */
	public void addFooter(TableCellRenderer renderer, boolean onlyNumbers) {
		// The footer shares the grid's column model, so moving or resizing a grid column moves the
		// footer cell with it. It is always one row, read from the model's footer value of each
		// column.
		footerTable = new JTable(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return 1;
			}

			@Override
			public int getColumnCount() {
				return tableModel.getColumnCount();
			}

			@Override
			public Object getValueAt(int row, int column) {
				return tableModel.getColumnFooterValue(column);
			}
		}, table.getColumnModel()) {
			private static final long serialVersionUID = 1L;

			/**
			 * The grid lays out the columns that the footer shares: a second layout of its own would size them again, each
			 * grid its way, and every change of a width stops the cell being edited.
			 */
			@Override
			public void doLayout() {
				// the grid's widths stand
			}

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				Object value = getValueAt(row, column);
				// With onlyNumbers, a value that is not a Number, null included, uses the default
				// renderer.
				if (renderer != null && (!onlyNumbers || value instanceof Number)) {
					return renderer;
				}
				return getDefaultRenderer(Object.class);
			}

			@Override
			public Component prepareRenderer(TableCellRenderer r, int row, int column) {
				Component c = super.prepareRenderer(r, row, column);
				// Colour and bold are looked up by model column, so they stay with a column that
				// the user moves.
				int modelColumn = convertColumnIndexToModel(column);
				Color color = getFooterColumnColor(modelColumn);
				c.setForeground(color != null ? color : getForeground());
				c.setFont(isColumnFooterBold(modelColumn) ? c.getFont().deriveFont(Font.BOLD) : c.getFont());
				return c;
			}
		};
		footerTable.setTableHeader(null);
		footerTable.setFocusable(false);
		footerTable.setRowSelectionAllowed(false);
		scrollPane.setColumnFooterView(footerTable);
		// The footer repaints on every model change. This listener is never removed; the null
		// check covers the footer being taken away.
		tableModel.addTableModelListener(e -> {
			if (footerTable != null) {
				footerTable.repaint();
			}
		});
	}

	/** Takes the footer row away. */
	public void removeFooter() {
		scrollPane.setColumnFooterView(null);
	}

	/** The scroll pane of the grid: its column footer view (the footer row, see addFooter) shows under the grid. */
	protected class GridScrollPane extends JScrollPane {

		private static final long serialVersionUID = 1L;
		private Component columnFooterView;

		GridScrollPane(Component view) {
			super(view);
		}

		/** Shows a footer under the grid in place of the one shown; null takes it away. */
		public void setColumnFooterView(Component footer) {
			if (columnFooterView != null) {
				footerPanel.remove(columnFooterView);
			}
			columnFooterView = footer;
			if (footer == null) {
				// Clearing footerTable stops the model listener from addFooter repainting a footer
				// that was taken away.
				footerTable = null;
			}
			if (footer != null) {
				if (footerPanel == null) {
					footerPanel = new JPanel(new BorderLayout());
					((JPanel) ((BorderLayout) JABSTablePanel.this.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).add(footerPanel, BorderLayout.CENTER);
				}
				footerPanel.add(footer, BorderLayout.NORTH);
			}
			if (footerPanel != null) {
				footerPanel.revalidate();
				footerPanel.repaint();
			}
		}
	}

	/** Makes the grid as high as this many rows. */
	public void setHowMany(long rows) {
		table.setPreferredScrollableViewportSize(
				new Dimension(table.getPreferredScrollableViewportSize().width, (int) rows * table.getRowHeight()));
		revalidate();
	}

	/** Text colour of a footer cell. */
	protected Color getFooterColumnColor(int column) {
		return null;
	}

	public void setBoldColumnFooter(int column) {
		boldFooterColumns.add(column);
	}

	public boolean isColumnFooterBold(int column) {
		return boldFooterColumns.contains(column);
	}

	/**
	 * A size that a form gives its grid (often a field's, as ABSGridBagPanel.HUGE_3_FIELD) sets the width; the height keeps room for
	 * the tool bar, the header and a few rows.
	 */
	@Override
	public void setPreferredSize(Dimension size) {
		if (size != null && scrollPane != null) {
			// The panel's height without the grid rows, plus five rows. For example, a preferred
			// height of 400, a viewport of 300 and rows of 16 give 100 + 80 = 180; the requested
			// height only counts when it is larger. Before the grid exists the size passes through
			// unchanged.
			int fewRows = getLayout().preferredLayoutSize(this).height - scrollPane.getViewport().getPreferredSize().height + 5 * table.getRowHeight();
			size = new Dimension(size.width, Math.max(size.height, fewRows));
		}
		super.setPreferredSize(size);
	}

	// loading

	/** Fills the grid with the rows of the current (or default) selection. */
	public void populate() {
		populate(currentSelectionCriteria != null ? currentSelectionCriteria : new SelectionCriteria());
	}

	/** Fills the grid with the rows of getCollection for this selection. */
	public void populate(SelectionCriteria sc) {
		// A refusal leaves the rows and the current criteria unchanged.
		if (!actionsBeforeRefresh()) {
			return;
		}
		// The criteria are kept before the load, so they stay current even when the load fails.
		// The caller's object itself receives the visible columns.
		SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
		currentSelectionCriteria = criteria;
		if (fetchOnePage && !loadAllColumns) {
			ArrayList<Integer> shown = new ArrayList<>();
			// Columns are taken in view order and turned into model indices, so columns not in the
			// view are not requested.
			for (int i = 0; i < table.getColumnCount(); i++) {
				shown.add(table.convertColumnIndexToModel(i));
			}
			criteria.setVisibleColumns(shown);
		} else if (criteria.getVisibleColumns() == null) {
			// every column is loaded: the grids' getCollection read (and add to) the columns to load
			ArrayList<Integer> all = new ArrayList<>();
			for (int i = 0; i < tableModel.getColumnCount(); i++) {
				all.add(i);
			}
			criteria.setVisibleColumns(all);
		}
		try {
			Collection<?> rows = getCollection(addAdditionalFilterConditions(criteria));
			tableModel.populate(rows);
			// A null result counts as 0 rows. After an exception, totalNoOfRecords keeps its
			// previous value.
			totalNoOfRecords = rows == null ? 0 : rows.size();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// These steps run after a failed load too, with the rows the model still holds.
		refreshLoadAllBtn();
		tablePopulated = true;
		if (selectFirstLineAfterPopulate) {
			selectFirstRowByDefault();
		}
		actionsAfterRefresh();
		refreshToolbar();
		displayCounter();
	}

	/** Rows of the grid for a selection. */
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return new ArrayList<>();
	}

	/** Adds the conditions of the header filters to a selection. */
	protected SelectionCriteria addAdditionalFilterConditions(SelectionCriteria sc) {
		return sc;
	}

	/** False stops a reload. */
	public boolean actionsBeforeRefresh() {
		return true;
	}

	public void actionsAfterRefresh() {
		// nothing more to do by default
	}

	public void actionRefresh() {
		populate();
	}

	public void actionRefreshGrid() {
		populate();
	}

	public void populateLastSelectionCriteria() {
		populate(currentSelectionCriteria);
	}

	/** Name of the grid's form: its class name. */
	public String getFormName() {
		return JABSPresentationObject.getClassNoDollar(getClass()).getSimpleName();
	}

	/** Sets the rows of the first page on a selection (a new one for null). */
	public SelectionCriteria encapsulateIndexes(SelectionCriteria sc) {
		SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
		int chunk = ABSSettings.getChunkSizeRowLoad();
		criteria.setBeginRow(0);
		// Rows 0 to the chunk size (for example 100) for a grid that loads one page at a time;
		// otherwise, or with a chunk size of 0 or less, endRow is 0.
		criteria.setEndRow(fetchOnePage && chunk > 0 ? chunk : 0);
		return criteria;
	}

	/** The selection that the user saved for this grid, or null. */
	public SelectionCriteria getSelectionCriteriaFromDB() {
		try {
			// The saved selection is looked up by form name and user; an ID of 0 or less means
			// none was saved. Errors are only logged, so the grid falls back to its other
			// selection.
			long id = ProxyAppServer.getInstance().getSelectionCriteriaMgr(dialogInfo).getID(getFormName(),
					ProxyAppServer.getInstance().getUserName());
			Object sc = id > 0 ? ProxyAppServer.getInstance().getSelectionCriteriaMgr(dialogInfo).getSelectionCriteria(id) : null;
			// A stored object that is not a SelectionCriteria counts as none.
			return sc instanceof SelectionCriteria criteria ? criteria : null;
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, getFormName());
			return null;
		}
	}

	/** Loads the rows of the selection that the user saved (or of the current one). */
	/** Takes the selection that the user saved for the grid as the current one. */
	public void restoreLastSelectionCriteriaFromDB() {
		selectionCriteriaFromDB = getSelectionCriteriaFromDB();
		if (selectionCriteriaFromDB != null) {
			currentSelectionCriteria = selectionCriteriaFromDB;
		}
	}

	public void populateLastSelectionCriteriaFromDB() {
		SelectionCriteria sc = getSelectionCriteriaFromDB();
		populate(sc != null ? sc : currentSelectionCriteria);
	}

	/** Enables the filter fields of the header. */
	protected void setHeaderControlsEnabled(boolean enabled) {
		if (headerPanel != null) {
			for (Component c : headerPanel.getComponents()) {
				c.setEnabled(enabled);
			}
		}
	}

	/** Enables the buttons that load more rows. */
	public void enableLoadButtons(boolean enabled) {
		// The list holds raw types, and every entry must be a JABSButton.
		for (Object button : getButtonsToolBarLoad()) {
			((JABSButton) button).setEnabled(enabled);
		}
	}

	/** Whether loading in chunks is done: after a full cycle or when every row is loaded. */
	public boolean isProcessCompleted(boolean oneCycleComplete, int totalNumberOfRecords) {
		// Finished after a full cycle, or once the model holds at least the total, for example 500
		// of 500.
		return oneCycleComplete || tableModel.getRowCount() >= totalNumberOfRecords;
	}

	/** The same, knowing how many chunks remain (subclasses may ask this from the other). */
	public boolean isProcessCompleted(boolean oneCycleComplete, int totalNumberOfRecords, int remainingUnits) {
		return oneCycleComplete || tableModel.getRowCount() >= totalNumberOfRecords;
	}

	/** Called before the grid is sorted. */
	public void actionBeforeSort() {
		// Sorting cancels the cell being edited, so a value typed but not committed is lost.
		cancelEditing();
	}

	/** Called after the sort of the grid changed. */
	public void sortingChanged(javax.swing.event.ChangeEvent e) {
		refreshToolbar();
	}

	/** Shows the row count in a label. */
	protected void updateCounters(JLabel label) {
		// Counts model rows, including any that the view does not show.
		label.setText(MessageFormat.format(resJABSTablePanel.getString("lblCounter"), tableModel.getRowCount()));
	}

	/** Whether a model row shows in bold. */
	protected boolean isRowShowInBold(int modelRow) {
		return false;
	}

	public void setFocusFields() {
		table.requestFocusInWindow();
	}

	/** Opens the devices (scanners, scales) that the grid's form reads. */
	public void openComports() throws Exception {
		if (dataEntryDialog != null) {
			dataEntryDialog.openComports();
		}
	}

	public void closeComports() {
		if (dataEntryDialog != null) {
			dataEntryDialog.closeComports();
		}
	}

	public SelectionCriteria getCurrentSelectionCriteria() {
		return currentSelectionCriteria;
	}

	public void clearTable() {
		tableModel.removeAllRows();
		displayCounter();
		refreshToolbar();
	}

	public void selectFirstRowByDefault() {
		if (table.getRowCount() > 0) {
			// The first row in view order, that is after sorting.
			table.setRowSelectionInterval(0, 0);
		}
	}

	public void setSelectFirstLineAfterPopulate(boolean select) {
		this.selectFirstLineAfterPopulate = select;
	}

	public boolean isSelectFirstLineAfterPopulate() {
		return selectFirstLineAfterPopulate;
	}

	public boolean isPopulateOnFocus() {
		return populateOnFocus;
	}

	public void setPopulateOnFocus(boolean populateOnFocus) {
		this.populateOnFocus = populateOnFocus;
	}

	public void setTablePopulated(boolean tablePopulated) {
		this.tablePopulated = tablePopulated;
	}

	public boolean isTablePopulated() {
		return tablePopulated;
	}

	// data entry

	/** The form that adds and modifies the rows. */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	public DataEntryFormIC getDataEntryFormIC() {
		return dataEntryDialog;
	}

	/** False stops an add (for example while the parent object is missing). */
	protected boolean actionsBeforeAdd() throws Exception {
		return true;
	}

	public void actionAdd() {
		addAction();
	}

	/**
	 * Adds a row: opens the data entry form in add mode once actionsBeforeAdd agrees. Callers that open add mode
	 * themselves (openDialog(1)) get a form from it, which their next lines read.
	 */
	protected void addAction() {
		try {
			if (actionsBeforeAdd()) {
				openDialog(1);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Opens the selected row: modify with full access, otherwise view. */
	public void actionModify() {
		modifyOrInquire();
	}

	/** Opens the selected row to modify, or to view without full access. */
	private void modifyOrInquire() {
		try {
			// Without full access the row opens in inquiry mode (3).
			openDialogFromExistingRow(hasFullAccess() ? 2 : 3);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	protected void openDialogFromExistingRow(int mode) throws Exception {
		if (table.getSelectedRow() >= 0) {
			openDialog(mode);
		}
	}

	/** Opens the data entry form in a mode (1 add, 2 modify, 3 inquiry, 4 duplicate). */
	protected void openDialog(int mode) throws Exception {
		// Only add (1) and mode 6 open without a selected row.
		if (mode != 1 && mode != 6 && table.getSelectedRow() < 0) {
			return;
		}
		// The form is created once and reused for every later open. A null result means no form,
		// and the grid asks again on the next open.
		if (dataEntryDialog == null) {
			dataEntryDialog = createDataEntryDialog();
		}
		if (dataEntryDialog == null) {
			return;
		}
		timeOpenedModifyDialog = System.currentTimeMillis();
		// The form takes the grid's access level at each open, so a change since the last open
		// applies.
		dataEntryDialog.setAccessLevel(getAccessLevel());
		dialogOpened();
		// the dialogs' actionOpen overrides read the grid's parent object before the framework's actionOpen runs
		if (getParentObject() != null) {
			dataEntryDialog.setParentObject(getParentObject());
		}
		dataEntryDialog.actionOpen(mode, this, getParentPresentationObjectGeneric());
	}

	/** Opens the selected row read only. */
	protected void openDialogReadOnly(boolean newDialog, int mode) throws Exception {
		// newDialog builds a new form in place of the kept one. The form then stays at level 1
		// until openDialog sets the level again.
		if (newDialog || dataEntryDialog == null) {
			dataEntryDialog = createDataEntryDialog();
		}
		if (dataEntryDialog == null || table.getSelectedRow() < 0) {
			return;
		}
		dataEntryDialog.setAccessLevel(1);
		if (getParentObject() != null) {
			dataEntryDialog.setParentObject(getParentObject());
		}
		dataEntryDialog.actionOpen(mode, this, getParentPresentationObjectGeneric());
	}

	public void dialogOpened() {
		// nothing to do by default
	}

	/** Called when the data entry form closes. */
	public void dialogClosed() {
		displayCounter();
		refreshToolbar();
		table.requestFocusInWindow();
	}

	public boolean actionCloseDataEntryDialog() {
		// a dialog already closed (after its save) has no changes to ask about
		return dataEntryDialog == null || dataEntryDialog instanceof Component dialog && !dialog.isShowing() || dataEntryDialog.actionClose();
	}

	// deletion

	public boolean isAskPermissionToDelete() {
		return true;
	}

	public String getDeleteErrorMessage() {
		return resJABSTablePanel.getString("msgDeleteError");
	}

	/** False (after telling why) keeps the row. */
	protected boolean actionsBeforeDelete(Object object) throws Exception {
		return true;
	}

	protected void actionsAfterDelete() {
		// nothing more to do by default
	}

	/** Deletes the object with this ID from the database. */
	public void deleteRecord(long id) throws Exception {
		// rows that are not saved by themselves are only removed from the grid
	}

	/** Deletes the selected rows, after asking, from the database (unless switched off) and the grid. */
	public boolean actionDelete() {
		int[] viewRows = table.getSelectedRows();
		// No selection, no full access, or deletion blocked: nothing happens and no message is
		// shown.
		if (viewRows.length == 0 || !hasFullAccess() || cannotDeleteObject) {
			return false;
		}
		// The question is asked only when isAskPermissionToDelete allows it. Any answer but Yes,
		// closing the dialog included, keeps every row.
		if (isAskPermissionToDelete() && JOptionPane.showConfirmDialog(this, resJABSTablePanel.getString("msgConfirmDelete"),
				title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return false;
		}
		List<Integer> modelRows = new ArrayList<>();
		for (int viewRow : viewRows) {
			modelRows.add(table.convertViewRowToModelRow(viewRow));
		}
		// Rows are removed in descending model order so that removing one does not shift the
		// indices still to come. With rows 2 and 5 selected, row 5 goes first and then row 2.
		modelRows.sort((a, b) -> b - a);
		boolean removedAny = false;
		boolean done = false;
		try {
			for (int modelRow : modelRows) {
				Object object = tableModel.getObjectAt(modelRow);
				// A refusal stops the loop. Rows already removed stay removed, and the finally
				// block updates the counter and the tool bar for them.
				if (!actionsBeforeDelete(object)) {
					return false;
				}
				if (delFromDatabase && object instanceof PersistentObject po) {
					deleteRecord(po.getID());
				} else if (delFromDatabase && object != null && tableModel.getRowID(modelRow) > 0) {
					// a row of cell values (ABSDefaultTableModel) is deleted by the ID it holds
					deleteRecord(tableModel.getRowID(modelRow));
				}
				tableModel.removeRow(modelRow);
				removedAny = true;
			}
			done = true;
		} catch (TableModelConstraintException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex, getDeleteErrorMessage());
			return false;
		} finally {
			// Runs when the deletion stopped part way, for example when the second of three rows
			// fails. After a full run, done is true and the refresh below follows
			// actionsAfterDelete instead.
			if (removedAny && !done) {
				notifyChange();
				displayCounter();
				refreshToolbar();
			}
		}
		actionsAfterDelete();
		notifyChange();
		displayCounter();
		refreshToolbar();
		return true;
	}

	public void setDelFromDatabase(boolean delFromDatabase) {
		this.delFromDatabase = delFromDatabase;
	}

	public boolean isDelFromDatabase() {
		return delFromDatabase;
	}

	public void setCannotDeleteObject(boolean cannotDeleteObject) {
		this.cannotDeleteObject = cannotDeleteObject;
		// Refreshes the tool bar so the delete button follows at once.
		refreshToolbar();
	}

	/** Tells that a row changed (a dialog saved it): setSomethingChanged(true). */
	protected void notifyChange() {
		setSomethingChanged(true);
	}

	/** The rows changed: by default the parent object is told; grids that save their rows themselves enable their save. */
	protected void setSomethingChanged(boolean changed) {
		// Without a parent presentation object, the change is not passed on.
		if (parentPresentationObject != null) {
			parentPresentationObject.setSomethingChanged(changed);
		}
	}

	public void saveAllLines() {
		// rows are saved through the data entry form by default
	}

	public void cancelEditing() {
		// The edit is cancelled, not stopped, so the typed value is dropped.
		if (table.isEditing() && table.getCellEditor() != null) {
			table.getCellEditor().cancelCellEditing();
		}
	}

	// printing

	/** Lines printed above the grid. */
	public ArrayList getHeaderForPrint() {
		return new ArrayList<ABSPrintGridHeaderRow>();
	}

	public void actionPrint() {
		String printTitle = reportTitle != null ? reportTitle : title;
		StringBuilder header = new StringBuilder(printTitle == null ? "" : printTitle);
		for (Object row : getHeaderForPrint()) {
			header.append("  ").append(row);
		}
		try {
			// MessageFormat reads single quotes as quoting, so they are doubled to print as
			// written; braces in the title would still be read as format elements. In the footer,
			// JTable.print puts the page number in place of {0}.
			table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(header.toString().replace("'", "''")),
					new MessageFormat("{0}"));
		} catch (PrinterException ex) {
			ExceptionHandler.handle(ex);
		}
	}

	// tool bar

	/** Sets the buttons again: the grid's enableDisableToolbarButtons. */
	protected void refreshToolbar() {
		enableDisableToolbarButtons();
	}

	/** Enables the buttons by access level and selection ("modify" becomes "view" without full access); grids add their own rules. */
	protected void enableDisableToolbarButtons() {
		// Before createActionsAndButtons has run, or when a grid built no buttons, there is
		// nothing to set.
		if (btnAdd == null) {
			return;
		}
		btnModify.setEnabled(table.getSelectedRow() >= 0);
		adjustToolbarButtons(false);
	}

	/**
	 * Sets the buttons for a read-only grid (no add, delete or duplicate; modify shows the row) or,
	 * with full access outside inquiry mode, for editing. Subclasses call it from refreshToolbar,
	 * so it does not refresh the tool bar itself.
	 */
	public void adjustToolbarButtons(boolean readOnly) {
		if (btnAdd == null) {
			return;
		}
		boolean selected = table.getSelectedRow() >= 0;
		// Editing needs no read-only flag, full access (level 0) and a mode other than 3. Delete
		// and duplicate also need a selected row; add does not.
		boolean edit = !readOnly && hasFullAccess() && mode != 3;
		// at every refresh: the grids' refreshToolbar overrides call this first and then disable Add on their conditions
		btnAdd.setEnabled(edit);
		ABSResourceBundle res = ABSResourceBundle.getBundle("Buttons_Res");
		String key = edit ? "btnModify" : "btnView";
		btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon(edit ? "/obvatia/icons/Modify.gif" : "/obvatia/icons/find.gif"));
		btnModify.setText(res.getString(key));
		btnModify.setToolTipText(res.getString(key + "_ToolTipText"));
		btnModify.setABSText();
		btnDelete.setEnabled(selected && edit && !cannotDeleteObject);
		btnDuplicate.setEnabled(selected && edit);
	}

	/** Makes the grid read only, or gives it the access level: the buttons follow. */
	public void adjustToolbarButtons(boolean readOnly, int accessLevel) {
		setAccessLevel(readOnly ? 1 : accessLevel);
		// setAccessLevel already refreshed the tool bar with readOnly false, so this second call,
		// with the real flag, has the last word.
		adjustToolbarButtons(readOnly);
	}

	public void setEnabledAddButton(boolean enabled) {
		btnAdd.setEnabled(enabled && hasFullAccess());
	}

	public void setEnabledDeleteButton(boolean enabled) {
		btnDelete.setEnabled(enabled && hasFullAccess());
	}

	/** Runs an action from a button and from a key anywhere in the window. */
	public static void linkActionToButton(AbstractAction action, JABSButton button, KeyStroke keyStroke) {
		button.addActionListener(action);
		// The action's identity hash keeps apart actions that share a name in the button's maps.
		// WHEN_IN_FOCUSED_WINDOW lets the key work from any component of the window.
		String name = String.valueOf(action.getValue(AbstractAction.NAME)) + System.identityHashCode(action);
		button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, name);
		button.getActionMap().put(name, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// The key does nothing while the button is disabled or not showing, so keys follow
				// the same rules as clicks.
				if (button.isEnabled() && button.isShowing()) {
					action.actionPerformed(e);
				}
			}
		});
	}

	/** Runs an action from a key while the table has the focus. */
	public void linkActionToTable(AbstractAction action, KeyStroke keyStroke) {
		String name = String.valueOf(action.getValue(AbstractAction.NAME)) + System.identityHashCode(action);
		table.getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, name);
		table.getActionMap().put(name, action);
	}

	// listeners

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting() && !table.isBarrierNoListener()) {
			refreshToolbar();
		}
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		displayCounter();
	}

	public void settingChanged(ABSSettingsEvent event) {
		toolBar.settingChanged(event);
	}

	// counter and title

	/** Shows the number of rows. */
	public void displayCounter() {
		// Either may still be null while the constructor is running.
		if (lblCounter != null && tableModel != null) {
			updateCounters(lblCounter);
		}
		if (counterOnInnerTitleLabel) {
			displayCounterInFaddingLabel();
		}
	}

	/** Shows the title over the rows. */
	public void setInnerFaddingLabelText(String text) {
		innerTitleText = text == null ? "" : text;
		// A null text shows as empty, and the label becomes visible even then.
		innerTitleLabel.setText(innerTitleText);
		innerTitleLabel.setVisible(true);
	}

	/** Whether the title over the rows shows their count. */
	public void showCounterOnInnerTitleLabel(boolean show) {
		counterOnInnerTitleLabel = show;
		displayCounter();
	}

	/** The title over the rows with their count. */
	public void displayCounterInFaddingLabel() {
		innerTitleLabel.setText(MessageFormat.format(resJABSTablePanel.getString("lblTitleCounter"), innerTitleText,
				tableModel.getRowCount()));
		innerTitleLabel.setVisible(true);
	}

	public void setDisplayCounterInStatusBar(boolean displayCounterInStatusBar) {
		this.displayCounterInStatusBar = displayCounterInStatusBar;
	}

	public void setTitle(String title) {
		this.title = title;
		titleLabel.setText(title);
	}

	public String getTitle() {
		return title;
	}

	public void setTitleVisible(boolean visible) {
		titleLabel.setVisible(visible);
	}

	/** Title of the printed grid (the grid's title when none). */
	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	/** A grid without tool bar. */
	public void setNoToolBar() {
		toolBar.setVisible(false);
	}

	/** Whether the cells may be edited. */
	public void setEditable(boolean editable) {
		table.setEditingAllowed(editable);
	}

	/** The columns of a saved layout, or the grid's own when it does not fit the model. */
	public TableColumnModel getTableColumnModel(ABSGridInfo gridInfo) {
		try {
			TableColumnModel columns = gridInfo.getTableColumnModel(tableModel.getColumnCount());
			// A layout with no columns, or one that throws IllegalStateException because it does
			// not fit the model's column count, gives the grid's default columns.
			return columns.getColumnCount() > 0 ? columns : getDefaultTableColumnModel();
		} catch (IllegalStateException ex) {
			return getDefaultTableColumnModel();
		}
	}

	/** A grid inside a form shows the form's title only. */
	public void setOneFaddingLabel() {
		titleLabel.setVisible(false);
	}

	// state

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Whether the screen loads the rows when it opens. */
	public boolean isPopulateOnOpen() {
		return populateOnOpen;
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
		if (dataEntryDialog != null) {
			dataEntryDialog.setAccessLevel(accessLevel);
		}
		refreshToolbar();
	}

	public boolean hasFullAccess() {
		return accessLevel == 0;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
		refreshToolbar();
	}

	public JABSTable getTable() {
		return table;
	}

	@Override
	public IABSTableModel getTableModel() {
		return tableModel;
	}

	/** Object of the selected row. */
	public Object getSelectedObject() {
		int row = table.getSelectedRow();
		// The selected view row is turned into its model row, which matters once the grid is
		// sorted.
		return row < 0 ? null : tableModel.getObjectAt(table.convertViewRowToModelRow(row));
	}

	public void setSelectedModelIndex(int modelRow) {
		// A model row that the view does not show gives -1 and leaves the selection as it was.
		int viewRow = table.convertModelRowToViewRow(modelRow);
		if (viewRow >= 0) {
			table.setRowSelectionInterval(viewRow, viewRow);
			table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
		}
	}

	/** Object that the rows belong to: set on the grid, or else the parent object's current object. */
	public PersistentObject getParentObject() {
		// A parent object set on the grid wins. Otherwise the parent presentation object's current
		// object is read on every call.
		if (parentObject == null && parentPresentationObject != null) {
			return parentPresentationObject.getCurrentObject();
		}
		return parentObject;
	}

	/** The object set as parent, without asking the parent presentation object. */
	public PersistentObject getParentObjectSimple() {
		return parentObject;
	}

	public void setParentObject(PersistentObject parentObject) {
		this.parentObject = parentObject;
	}

	public JABSPresentationObject getParentPresentationObject() {
		return parentPresentationObject instanceof JABSPresentationObject po ? po : null;
	}

	public JABSPresentationObjectGeneric<?> getParentPresentationObjectGeneric() {
		return parentPresentationObject;
	}

	/** The presentation object whose child rows the grid shows. */
	public void setParentPresentationObject(JABSPresentationObjectGeneric<?> parentPresentationObject) {
		this.parentPresentationObject = parentPresentationObject;
		// Only a grid with full access takes the parent's level, so a grid that is read only stays
		// read only.
		if (parentPresentationObject != null && getAccessLevel() == 0) {
			setAccessLevel(parentPresentationObject.getAccessLevel());
		}
	}

	/** Main window that the grid is shown in. */
	public JFrame getParentFrame() {
		java.awt.Window window = SwingUtilities.getWindowAncestor(this);
		// Follows the owners, so a grid inside a dialog gives the frame that owns the dialog; null
		// when there is none.
		while (window != null && !(window instanceof JFrame)) {
			window = window.getOwner();
		}
		return (JFrame) window;
	}

	/** Lets go of the data entry form, the editors and the model's listeners. */
	public boolean actionDestroy() {
		return actionDestroy(true);
	}

	public boolean actionDestroy(boolean destroyDialog) {
		// With destroyDialog false the form is kept. After it is destroyed, the next openDialog
		// creates a new one.
		if (destroyDialog && dataEntryDialog != null) {
			dataEntryDialog.actionDestroy();
			dataEntryDialog = null;
		}
		if (table != null) {
			table.actionDestroy();
		}
		if (tableModel != null) {
			// Only this panel's listener is removed; the footer's repaint listener stays.
			tableModel.removeTableModelListener(this);
		}
		return true;
	}

	public boolean actionClose() {
		// The grid is destroyed only when the form agrees to close.
		return actionCloseDataEntryDialog() && actionDestroy();
	}

	// grid settings: one view, the columns the grid was made with

	@Override
	public void actionsAfterShowColumns() {
		// nothing more to do by default
	}

	/** The layout that the grid kept (storeDefaultGridInfo), or one without columns. */
	@Override
	public ABSGridInfo getABSGridInfo() throws IllegalAccessException {
		// Stored under the class name, so each subclass has its own entry. Without one, a new
		// empty layout is returned on every call.
		return storedGridInfos.getOrDefault(getClass().getName(), new ABSGridInfo());
	}

	/** Keeps the current layout of the columns for the grids of this kind opened later in the session. */
	public void storeDefaultGridInfo() {
		// Stored under the class name: later grids of the same class in this process read it
		// through getABSGridInfo.
		storedGridInfos.put(getClass().getName(), new ABSGridInfo(table.getColumnModel()));
	}

	@Override
	public boolean isFetchOnePage() {
		return fetchOnePage;
	}

	@Override
	public boolean isColumnSuposeToShow(int column) {
		return tableModel.isColumnSuposeToShow(column);
	}

	/** The grid of this class as the server knows it, registered there with its columns on first use. */
	private Grid findGrid() throws Exception {
		IApplicationAccessMgr mgr = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo());
		Grid grid = mgr.findGridByName(getClass().getName());
		// A grid unknown to the server is registered with its column names and no views or
		// filters, then read again to get the server's record.
		if (grid == null) {
			ArrayList<String> columns = new ArrayList<>();
			for (int i = 0; i < tableModel.getColumnCount(); i++) {
				columns.add(tableModel.getColumnName(i));
			}
			mgr.storeGridAndRelatedData(getClass().getName(), columns, new ArrayList<>(), new HashMap<>());
			grid = mgr.findGridByName(getClass().getName());
		}
		return grid;
	}

	/** Saves a view of the grid under the name, with its filters; it becomes the current view and selects the rows. */
	public void saveGridView(String name, List<ViewFilter> filters) {
		try {
			GridView view = new GridView();
			view.setName(name);
			// the name is also its description in the user's language, which the list of the grid's views shows
			view.addDescription(new DescriptionObject('I', ABSSettings.getCurrentLanguage(), name));
			view.setGrid(findGrid());
			view.setViewFilters(filters);
			view.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createGridView(view));
			// Cleared so that the next getAllGridViews reloads the list, the new view included.
			gridViews = null;
			refreshGridView(view);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, getTitle());
		}
	}

	/** The chosen view; before a choice a view without ID, which is none of the saved ones. */
	@Override
	public GridView getCurrentGridView() {
		return currentGridView;
	}

	/** The views of the grid that the server keeps for the user, loaded once; null when there are none. */
	@Override
	public ArrayList<GridView> getAllGridViews() {
		// A failed load leaves gridViews null, so the next call tries again. An empty list is
		// kept, but returned as null.
		if (gridViews == null) {
			try {
				gridViews = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllGridViewsForGrid(findGrid().getID());
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		return gridViews == null || gridViews.isEmpty() ? null : gridViews;
	}

	@Override
	public int getCurrentConfig() {
		return currentConfig;
	}

	/** The chosen view becomes the current one; its filters (loaded from the server once) select the rows, a view without filters lists them all. */
	@Override
	public void refreshGridView(GridView gridView) {
		currentGridView = gridView;
		try {
			// Filters are loaded only for saved views (ID above 0), and only once, since the view
			// keeps them.
			if (gridView.getViewFilters() == null && gridView.getID() > 0) {
				gridView.setViewFilters(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getViewFiltersForGridView(gridView.getID()));
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		if (gridView.getViewFilters() == null || gridView.getViewFilters().isEmpty()) {
			// the previous view's filters go; a screen's own populate sets its selection again
			currentSelectionCriteria = null;
			populate();
			return;
		}
		SelectionCriteria sc = new SelectionCriteria();
		for (ViewFilter filter : gridView.getViewFilters()) {
			// Every filter must hold: the conditions are joined with AND, by grid column name.
			sc.addCondition(filter.getGridColumn().getName(), filter.getOperator(), filter.getValue(), SelectionCriteria.AND);
		}
		populate(sc);
	}

	@Override
	public TableColumnModel getDefaultTableColumnModel() {
		// A fresh, empty column model is returned on each call when the grid was given none.
		return defaultTableColumnModel != null ? defaultTableColumnModel : new DefaultTableColumnModel();
	}
}
