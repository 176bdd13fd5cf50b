/*
 * Shows a modal search dialog that builds itself in jbInit through a fixed order of overridable
 * hooks, taking its column list, table model and column model from the search field. Find or
 * Reload runs one search at a time on a SwingWorker that fills the field's table model, and a
 * worker that Stop let go is ignored when it ends. OK, a double click or a close goes through
 * closeDialog, which stops any search, hands a chosen model row's object to the field and saves
 * the criteria, button states and column layout. Those are kept in static maps so the next dialog
 * of the same class can show them again.
 */
package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSFindButton;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSPrintButton;
import obvatia.swing.button.JABSShowColumnsButton;
import obvatia.swing.table.ABSGridInfo;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog of a search field: criteria at the top (by default a column of the field and "starts
 * with" or "contains" texts), Find fills the results and OK (or a double click) gives the chosen
 * row to the field. The last criteria and column layout of each dialog are kept for its next
 * opening. Subclasses build their criteria in initialiseInputControls and paintSearchDialog and
 * turn them into SelectionCriteria in createSelectionCriteria.
 */
public class JABSSearchDialog extends JDialog implements ListSelectionListener {

	private static final long serialVersionUID = 1L;
	protected static final ABSResourceBundle resSearchDialog = ABSResourceBundle.getBundle("JABSSearchDialog_Res");
	/**
	 * Static, so they outlive each dialog; keyed by the dialog's runtime class, so each subclass
	 * keeps its own entry, written only by closeDialog.
	 */
	private static final Map<Class<?>, SelectionCriteria> lastSelections = new HashMap<>();
	/**
	 * States of getControlsToSaveForDefaultTableModel in list order; they are restored by index,
	 * so that list must keep the same order between openings.
	 */
	private static final Map<Class<?>, List<Boolean>> lastControlStates = new HashMap<>();
	/**
	 * Keyed by the search field's class, not the dialog's, so dialogs that serve the same field
	 * class share one column layout.
	 */
	private static final Map<Class<?>, ABSGridInfo> gridInfos = new HashMap<>();

	private final transient DTODialogInfo dialogInfo;
	protected JABSSearchField searchField;
	protected JABSFaddingLabel lblFadding;
	protected JABSFaddingLabel lblInnerFadding;
	protected DefaultListModel<Object> columnSelectionModel;
	protected JList<Object> columnSelectionList;
	protected JScrollPane scrollPane;
	protected JScrollPane resultsScrollPane;
	protected Dimension selectionListDimension;
	protected JABSStringTextField txtSearchingFor;
	protected JABSStringTextField txtStartsWith;
	protected JABSStringTextField txtContains;
	protected ABSGridBagPanel myPanel;
	protected JPanel findStopPanel;
	protected JPanel addToolPanel;
	protected JPanel eastPanel;
	protected JABSScrollableToolBar toolBar;
	protected JABSButton btnFind;
	protected JABSButton btnStop;
	protected JABSButton btnReload;
	protected JABSButton btnOk;
	protected JABSButton btnCancel;
	protected JABSButton btnShowColumns;
	protected JABSButton btnPrint;
	protected JABSButton btnLoadMore;
	protected JABSButton btnLoadAll;
	protected JABSTable tblSearchResults;
	protected transient IABSTableModel tblSearchResultsModel;
	protected transient SelectionCriteria defaultSelectionCriteria;
	private transient SelectionCriteria lastSearchCriteria;
	/**
	 * The running worker, null when idle; Find and Reload start nothing while it is set, and
	 * done() compares against it to ignore stopped workers.
	 */
	private transient SwingWorker<Void, Void> search;
	private boolean selectionChanged = false;

	public JABSSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField, JFrame frame) {
		super(frame, searchField.getTitle(), true);
		this.dialogInfo = dialogInfo;
		this.searchField = searchField;
		// The back reference is set before jbInit, which calls into the field.
		searchField.dialog = this;
		// The close button goes through closeDialog(-1) like Cancel, so a running search is
		// stopped and the selections are saved.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closeDialog(-1);
			}
		});
		// A failure while building goes to ExceptionHandler and the constructor still returns,
		// with a dialog that may be only partly built.
		try {
			jbInit();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private void jbInit() {
		lblFadding = new JABSFaddingLabel(searchField.getFaddingLabelText());
		lblInnerFadding = new JABSFaddingLabel(searchField.getInnerFaddingLabelText());
		// The field fills its column model before the JList is made on it.
		searchField.addRowsInListModel();
		columnSelectionModel = searchField.columnSelectionModel;
		columnSelectionList = new JList<>(columnSelectionModel);
		resultsScrollPane = new JScrollPane();
		myPanel = new ABSGridBagPanel(dialogInfo);
		createButtons();
		initialiseInputControls();
		// A subclass that makes scrollPane in initialiseInputControls replaces the default
		// controls, so the three texts may stay null; setMaxLengthOfTexts and addTextCondition
		// check for that.
		if (scrollPane == null) {
			initialiseInputControls2();
		}
		// Selects the first column so a search has a property at once; with no columns nothing is
		// selected and only the field's filters apply.
		if (columnSelectionList.isSelectionEmpty() && !columnSelectionModel.isEmpty()) {
			columnSelectionList.setSelectedIndex(0);
		}
		// Applies the limit for the initial selection; the listener below repeats it after each
		// settled change.
		setMaxLengthOfTexts();
		columnSelectionList.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				setMaxLengthOfTexts();
				setSelectionChanged(true);
			}
		});
		// Registered after the initial selection, so the label keeps the plain field text until
		// the user picks another column.
		columnSelectionList.getSelectionModel().addListSelectionListener(this);
		// The order matters: the output controls use btnOk from createButtons, and
		// paintSearchDialog places findStopPanel, btnReload and the controls made above.
		initialiseOutputControls();
		paintToolBarPanel();
		createAddToolPanel();
		paintSearchDialog();
		paintLoadButtonsAtEast();
		configureTable();

		JPanel north = new JPanel(new BorderLayout());
		north.add(lblFadding, BorderLayout.NORTH);
		// Hooks may leave the tool bar, extra tools or east panel null; such parts are left out of
		// the layout.
		if (toolBar != null) {
			north.add(toolBar, BorderLayout.CENTER);
		}
		if (addToolPanel != null) {
			north.add(addToolPanel, BorderLayout.SOUTH);
		}
		JPanel results = new JPanel(new BorderLayout());
		results.add(lblInnerFadding, BorderLayout.NORTH);
		results.add(resultsScrollPane, BorderLayout.CENTER);
		if (eastPanel != null) {
			results.add(eastPanel, BorderLayout.EAST);
		}
		JPanel center = new JPanel(new BorderLayout());
		center.add(myPanel, BorderLayout.NORTH);
		center.add(results, BorderLayout.CENTER);
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(btnOk);
		south.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// Enter finds rather than confirms; if Enter in a text field also reaches this default
		// button, the guard in btnFindActionPerformed keeps the second call from starting another
		// search.
		getRootPane().setDefaultButton(btnFind);
		getRootPane().registerKeyboardAction(e -> closeDialog(-1), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// a dialog may give the results a field's size (ABSGridBagPanel.HUGE_3_FIELD): its width, with room for rows
		Dimension rows = resultsScrollPane.getPreferredSize();
		// For example a preferred size of 300×20 becomes 300×250, while 500×400 stays as it is.
		resultsScrollPane.setPreferredSize(new Dimension(rows.width, Math.max(rows.height, 250)));
		pack();
	}

	private void createButtons() {
		btnFind = new JABSFindButton();
		btnFind.addActionListener(e -> btnFindActionPerformed());
		btnStop = new JABSButton(resSearchDialog.getString("btnStop"));
		btnStop.setEnabled(false);
		btnStop.addActionListener(e -> actionStop());
		findStopPanel = new JPanel(new GridLayout(1, 2));
		findStopPanel.add(btnFind);
		findStopPanel.add(btnStop);
		btnReload = new JABSButton(resSearchDialog.getString("btnReload"));
		btnReload.addActionListener(e -> actionReload());
		btnOk = new JABSOKButton();
		// Starts disabled; the table's selection listener enables it only while a row is selected.
		btnOk.setEnabled(false);
		btnOk.addActionListener(e -> actionOk());
		btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> closeDialog(-1));
		// the results are read at once: there is never more to load
		btnLoadMore = new JABSLoadButton(true);
		btnLoadMore.setText(resSearchDialog.getString("btnLoadMore"));
		btnLoadMore.setEnabled(false);
		btnLoadAll = new JABSLoadButton(true);
		btnLoadAll.setText(resSearchDialog.getString("btnLoadAll"));
		btnLoadAll.setEnabled(false);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public JABSTable getTable() {
		return tblSearchResults;
	}

	// building, hooks of the subclasses

	/** Criteria controls of the subclasses; the default ones are made by initialiseInputControls2. */
	public void initialiseInputControls() {
		// the column list exists already
	}

	/** The column list in its scroll pane and the texts searched for (Enter finds). */
	public void initialiseInputControls2() {
		// Computed before the scroll pane so the list gets a fixed preferred and minimum size.
		selectionListDimension = getSelectionListDimension(columnSelectionModel);
		scrollPane = new JScrollPane(columnSelectionList);
		scrollPane.setPreferredSize(selectionListDimension);
		scrollPane.setMinimumSize(selectionListDimension);
		// Single selection, because createSelectionCriteria reads just one selected index.
		columnSelectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		txtSearchingFor = searchText();
		txtStartsWith = searchText();
		txtContains = searchText();
	}

	private JABSStringTextField searchText() {
		JABSStringTextField text = new JABSStringTextField();
		text.setUppercase(true);
		text.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		text.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);
		// Enter starts a search; every key release marks the criteria as changed.
		text.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					btnFindActionPerformed();
				}
				setSelectionChanged(true);
			}
		});
		return text;
	}

	private void setMaxLengthOfTexts() {
		// With no column selected every text gets 0, the value getMaxLength uses for no limit.
		int max = columnSelectionList.getSelectedIndex() < 0 ? 0 : getMaxLength(columnSelectionList.getSelectedIndex());
		for (JABSStringTextField text : new JABSStringTextField[] {txtSearchingFor, txtStartsWith, txtContains}) {
			if (text != null) {
				text.setNoOfChars(max);
			}
		}
	}

	/** The title tells which column is searched. */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Adjusting events are skipped so the label changes once per selection; a cleared
		// selection leaves the last title.
		if (!e.getValueIsAdjusting() && columnSelectionList.getSelectedValue() != null) {
			lblFadding.setText(searchField.getFaddingLabelText() + " " + columnSelectionList.getSelectedValue());
		}
	}

	/** Size of the column list: one line per column. */
	public Dimension getSelectionListDimension(DefaultListModel model) {
		// 150 pixels wide and 19 per column, at least three lines: 2 columns give 150×57, 8
		// columns give 150×152.
		return new Dimension(150, Math.max(3, model.getSize()) * 19);
	}

	/** Maximum length of a text searched for in a column (0: no limit). */
	public int getMaxLength(int selectionCriteriaRow) {
		return 0;
	}

	/** The results table, with the field's model and columns. */
	public void initialiseOutputControls() {
		searchField.initTableModel();
		// The dialog's table is stored on the field before installDefaultforDialog is called, so
		// the field and the dialog share one table and model.
		searchField.tblSearchResults = new JABSTable(searchField.tblSearchResultsModel, searchField.tableColumnModel);
		searchField.installDefaultforDialog();
		tblSearchResults = searchField.tblSearchResults;
		tblSearchResultsModel = searchField.tblSearchResultsModel;
		tblSearchResults.setSortingAllowed(true);
		tblSearchResults.setEditingAllowed(false);
		// OK follows the table selection: enabled while a row is selected, disabled otherwise.
		tblSearchResults.getSelectionModel().addListSelectionListener(e -> btnOk.setEnabled(tblSearchResults.getSelectedRow() >= 0));
		tblSearchResults.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The first click of a double click selects the row, so the second one confirms
				// it.
				if (e.getClickCount() == 2 && tblSearchResults.getSelectedRow() >= 0) {
					actionOk();
				}
			}
		});
		resultsScrollPane.setViewportView(tblSearchResults);
		// A size set earlier by a subclass is kept; otherwise the width comes from
		// getItemLengthToDisplay and the height is 250.
		if (!resultsScrollPane.isPreferredSizeSet()) {
			resultsScrollPane.setPreferredSize(new Dimension(getItemLengthToDisplay(), 250));
		}
	}

	/** Width of the results. */
	protected int getItemLengthToDisplay() {
		return 500;
	}

	protected void configureTable() {
		// the columns as the field made them
	}

	protected void paintToolBarPanel() {
		btnShowColumns = new JABSShowColumnsButton(true);
		btnShowColumns.addActionListener(e -> actionShowColumns());
		btnPrint = new JABSPrintButton(true);
		btnPrint.addActionListener(e -> actionPrint());
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnShowColumns);
		buttons.add(btnPrint);
		toolBar = new JABSScrollableToolBar(buttons);
	}

	protected void createAddToolPanel() {
		// no additional tools by default
	}

	/** Places the criteria: the column list with "starts with" and "contains". */
	public void paintSearchDialog() {
		myPanel.addComponent(scrollPane, 1, 1, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH);
		myPanel.addComponent(new JLabel(resSearchDialog.getString("lblStartsWith")), 1, 2);
		myPanel.addComponent(txtStartsWith, 1, 3);
		myPanel.addComponent(new JLabel(resSearchDialog.getString("lblContains")), 2, 2);
		myPanel.addComponent(txtContains, 2, 3);
		myPanel.addFilledComponent(findStopPanel, 1, 4);
		myPanel.addFilledComponent(btnReload, 2, 4);
	}

	protected void paintLoadButtonsAtEast() {
		eastPanel = new JPanel(new GridLayout(2, 1));
		eastPanel.add(btnLoadMore);
		eastPanel.add(btnLoadAll);
	}

	// searching

	protected boolean checkAllFields() {
		return true;
	}

	/** The criteria of the controls, with the field's filters. */
	public SelectionCriteria createSelectionCriteria() {
		// Starts from the field's filters; without a selected column no text conditions are added
		// and only the filters apply.
		SelectionCriteria sc = searchField.createSelectionCriteriaFromFilters();
		int row = columnSelectionList.getSelectedIndex();
		if (row < 0) {
			return sc;
		}
		String property = searchField.getPropertyNameForListIndex(row);
		// Each enabled, non-blank text adds one AND condition on the same property: "starts with"
		// AB plus "contains" X needs both to hold.
		addTextCondition(sc, property, txtSearchingFor, SelectionCriteria.EQUAL);
		addTextCondition(sc, property, txtStartsWith, SelectionCriteria.BEGIN_WITH_CASE_INSENSITIVE);
		addTextCondition(sc, property, txtContains, SelectionCriteria.LIKE_CASE_INSENSITIVE);
		return sc;
	}

	private static void addTextCondition(SelectionCriteria sc, String property, JABSStringTextField text, int operator) {
		// Texts are trimmed, so a text of only spaces adds nothing.
		if (text != null && text.isEnabled() && !text.getText().trim().isEmpty()) {
			sc.addCondition(property, operator, text.getText().trim(), SelectionCriteria.AND);
		}
	}

	/** Finds the objects that meet the criteria. */
	public void btnFindActionPerformed() {
		// At most one search runs, and checkAllFields lets a subclass refuse incomplete criteria.
		if (search != null || !checkAllFields()) {
			return;
		}
		runSearch(createSelectionCriteria());
	}

	/** Repeats the last search. */
	protected void actionReload() {
		if (search == null) {
			// Reload reuses the criteria of the last search, not the current controls; before any
			// search it falls back to the controls.
			runSearch(lastSearchCriteria != null ? lastSearchCriteria : createSelectionCriteria());
		}
	}

	/** Reads the results in the background; Stop lets go of a search that takes too long. */
	private void runSearch(SelectionCriteria sc) {
		// Kept for Reload; the controls now count as matching the search that runs.
		lastSearchCriteria = sc;
		setSelectionChanged(false);
		btnFind.setEnabled(false);
		btnStop.setEnabled(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		search = new SwingWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				// Runs off the event thread and fills the field's table model there.
				searchField.addRowsInTableModelForCondition(sc);
				return null;
			}

			@Override
			protected void done() {
				// actionStop has already finished a stopped worker and cleared search, so its
				// done() call does nothing.
				if (search == this) {
					searchDone(this);
				}
			}
		};
		searchField.searchDialogWorker = search;
		search.execute();
	}

	private void searchDone(SwingWorker<Void, Void> finished) {
		search = null;
		btnFind.setEnabled(true);
		btnStop.setEnabled(false);
		setCursor(Cursor.getDefaultCursor());
		// A cancelled worker has no result; get would throw CancellationException.
		if (finished.isCancelled()) {
			return;
		}
		try {
			// get rethrows a failure in doInBackground as ExecutionException; its cause goes to
			// ExceptionHandler, and the results are still sorted.
			finished.get();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException ex) {
			ExceptionHandler.handle(ex.getCause());
		}
		updateSortCriterias();
		if (tblSearchResults.getRowCount() > 0) {
			// Selecting the first row also enables OK through the table's selection listener.
			tblSearchResults.setRowSelectionInterval(0, 0);
		}
	}

	/** Stops waiting for the running search; its results are dropped. */
	protected void actionStop() {
		if (search != null) {
			SwingWorker<Void, Void> stopped = search;
			// search is cleared before cancel, so the worker's done() sees it is no longer current
			// and searchDone runs only once.
			search = null;
			searchField.searchDialogWorker = null;
			// cancel(true) interrupts the worker's thread if it is running.
			stopped.cancel(true);
			searchDone(stopped);
		}
	}

	/** Sorts the results anew. */
	protected void updateSortCriterias() {
		tblSearchResults.sort();
	}

	/** The objects of a search as the results model holds them. */
	public List enlargeCollectionToFitModel(List dataArray) {
		return dataArray;
	}

	public void setSelectionChanged(boolean selectionChanged) {
		this.selectionChanged = selectionChanged;
	}

	// the criteria and columns of the last opening

	/** Shows the criteria that the user chose the last time the dialog was open. */
	protected void restoreLastSelectionCriteria() {
		defaultSelectionCriteria = lastSelections.get(getClass());
		List<Boolean> states = lastControlStates.get(getClass());
		List controls = getControlsToSaveForDefaultTableModel();
		// Restored by index up to the shorter of the two lists; controls that are not buttons are
		// skipped.
		for (int i = 0; states != null && i < states.size() && i < controls.size(); i++) {
			if (controls.get(i) instanceof AbstractButton button) {
				button.setSelected(states.get(i));
			}
		}
		// Subclasses put defaultSelectionCriteria back into their controls here.
		mapSelectionCriteriaToScreen();
	}

	/** Keeps the user's criteria (defaultSelectionCriteria) for the next opening. */
	protected void saveUserSelections() {
		defaultSelectionCriteria = createSelectionCriteria();
	}

	protected void mapSelectionCriteriaToScreen() {
		// the default criteria have no controls of their own to restore
	}

	/** Check boxes and radio buttons whose state is kept for the next opening. */
	public ArrayList getControlsToSaveForDefaultTableModel() {
		return new ArrayList();
	}

	/** The saved column layout of the results, null when none. */
	public ABSGridInfo getGridInfo() {
		return gridInfos.get(searchField.getClass());
	}

	public void deleteSavedGridInfo() {
		gridInfos.remove(searchField.getClass());
	}

	// closing

	private void actionOk() {
		int row = tblSearchResults.getSelectedRow();
		// The table may be sorted, so the view row is turned into the model row the object is read
		// from.
		closeDialog(row < 0 ? -1 : tblSearchResults.convertViewRowToModelRow(row));
	}

	/** Closes; a model row (not -1) gives its object to the field. */
	public void closeDialog(int selectedRow) {
		// Any running search is let go first, so it cannot finish into a closed dialog.
		actionStop();
		if (selectedRow != -1) {
			// The model's objects must be PersistentObject for this cast.
			searchField.setPersistentObject((PersistentObject) tblSearchResultsModel.getObjectAt(selectedRow));
			searchField.fireObjectChanged();
		}
		// Runs on every close, Cancel and Escape included, so the next opening sees the last
		// criteria.
		saveUserSelections();
		lastSelections.put(getClass(), defaultSelectionCriteria);
		List<Boolean> states = new ArrayList<>();
		for (Object control : getControlsToSaveForDefaultTableModel()) {
			// Controls that are not buttons are stored as false, keeping the indexes aligned with
			// the control list.
			states.add(control instanceof AbstractButton button && button.isSelected());
		}
		lastControlStates.put(getClass(), states);
		// Saves the current column model, including columns chosen in actionShowColumns.
		gridInfos.put(searchField.getClass(), new ABSGridInfo(tblSearchResults.getColumnModel()));
		setVisible(false);
		dispose();
	}

	// tools

	/** Lets the user choose the columns of the results. */
	protected void actionShowColumns() {
		// One entry per data model column, matching getColumnName(i); null entries are shown
		// unchecked and disabled.
		TableColumn[] columns = tblSearchResults.getDataModelColumns();
		JPanel choices = new JPanel(new GridLayout(0, 1));
		List<JCheckBox> boxes = new ArrayList<>();
		for (int i = 0; i < columns.length; i++) {
			JCheckBox box = new JCheckBox(tblSearchResults.getDataModel().getColumnName(i));
			box.setSelected(columns[i] != null && isShown(columns[i]));
			box.setEnabled(columns[i] != null);
			boxes.add(box);
			choices.add(box);
		}
		if (JOptionPane.showConfirmDialog(this, new JScrollPane(choices), resSearchDialog.getString("titleShowColumns"),
				JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		// The new model lists the chosen columns in model order, so a user's reordering is lost;
		// Cancel leaves the columns unchanged.
		TableColumnModel shown = new DefaultTableColumnModel();
		for (int i = 0; i < columns.length; i++) {
			if (columns[i] != null && boxes.get(i).isSelected()) {
				shown.addColumn(columns[i]);
			}
		}
		tblSearchResults.setColumnModel(shown);
	}

	private boolean isShown(TableColumn column) {
		for (int i = 0; i < tblSearchResults.getColumnCount(); i++) {
			// Compared by identity, because actionShowColumns reuses the same TableColumn objects.
			if (tblSearchResults.getColumnModel().getColumn(i) == column) {
				return true;
			}
		}
		return false;
	}

	public String getPrintTitle() {
		return searchField.getTitle();
	}

	public ArrayList getHeaderForPrint() {
		return new ArrayList();
	}

	protected void actionPrint() {
		// A null title gives an empty header; each header row is added after two spaces.
		StringBuilder header = new StringBuilder(getPrintTitle() == null ? "" : getPrintTitle());
		for (Object row : getHeaderForPrint()) {
			header.append("  ").append(row);
		}
		try {
			// MessageFormat takes ' as a quote, so it is doubled: Client's becomes Client''s and
			// prints as Client's; the footer's {0} is the page number.
			tblSearchResults.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(header.toString().replace("'", "''")),
					new MessageFormat("{0}"));
		} catch (PrinterException ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
