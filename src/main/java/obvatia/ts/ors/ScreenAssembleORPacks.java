/*
 * Runs the operator's pack assembly as a cascade of selections. loadLines reads the business
 * unit's open lines into allLines, and the customers table shows one row per customer. Selecting a
 * customer makes showDistributionPoints sum the to-do quantities per packing note, selecting a
 * note loads its lines, and selecting a line makes selectPack hand that line to the application as
 * the current pack and load its contents. Each step rebuilds the step below it, so a change higher
 * up clears everything underneath. A card layout swaps the assembly view for a cancel view that
 * lists the employee's packs.
 */
package obvatia.ts.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.bl.plant.Employee;
import obvatia.dto.ors.DTOAssemblePackContents;
import obvatia.dto.ors.DTOAssemblePacks;
import obvatia.dto.ors.DTOCancelPacks;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JTablePanelUI;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Assembly screen (2) of the OR pack assembly. The packing note lines still to assemble are picked
 * by customer, then by distribution point (one row per packing note); the selected line becomes the
 * application's current pack, whose contents show page by page with the next item to pack
 * highlighted. The operator may choose an alternative for that item, reprint the last pack label
 * and cancel assembled packs for a reason code.
 */
public class ScreenAssembleORPacks extends JBasePanelNewTS implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LogManager.getLogger();
	/**
	 * The screen number of the login screen, which is shown on logout.
	 */
	private static final int SCREEN_LOGIN = 1;
	/**
	 * Names of the two views held in cardPanel.
	 */
	private static final String CARD_ASSEMBLE = "assemble";
	private static final String CARD_CANCEL = "cancel";

	private final transient ABSResourceBundle resOrs = ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
	/**
	 * The owning application, which holds the logged-in employee as its data object, the current
	 * pack and the last printed pack id.
	 */
	private final transient TSAppAssembleORPacks application;
	private final JLabel lblEmployee = new JLabel();
	private final JLabel lblCurrentContent = new JLabel(" ");
	private final RowsTable customersTable;
	private final RowsTable pointsTable;
	private final PackingNoteLinesTSTable linesTable;
	private final JPackContentsPanel packContentsPanel = new JPackContentsPanel();
	private final RowsTable cancelPacksTable;
	private final CardLayout cards = new CardLayout();
	private final JPanel cardPanel = new JPanel(cards);
	private final ButtonTSUI btnPreviousPage = button("btnPreviousPage");
	private final ButtonTSUI btnNextPage = button("btnNextPage");
	private final ButtonTSUI btnAlternative = button("btnAlternative");
	private final ButtonTSUI btnRefresh = button("btnRefresh");
	private final ButtonTSUI btnReprint = button("btnReprintLabel");
	private final ButtonTSUI btnCancelPacks = button("btnCancelPacks");
	private final ButtonTSUI btnConfirmCancel = button("btnCancelSelectedPacks");
	private final ButtonTSUI btnBack = button("btnBack");
	private final ButtonTSUI btnLogout = button("btnLogout");
	/** The open lines of the business unit, as the server gave them. */
	private transient List<DTOAssemblePacks> allLines = new ArrayList<>();
	/**
	 * The first item still to pack in the selected pack, and the alternative chosen to replace it.
	 * Both are reset on every pack selection, and they drive the label and the alternative and
	 * paging buttons.
	 */
	private transient DTOAssemblePackContents currentContent;
	private transient PackContentsAlternative currentAlternative;

	public ScreenAssembleORPacks(DTODialogInfo dialogInfo, TSAppAssembleORPacks application) {
		super(dialogInfo, application);
		this.application = application;
		// The three selection tables react only to the final selection event, not while the
		// selection is adjusting, and each one rebuilds the table below it.
		customersTable = new RowsTable(dialogInfo) {
			@Override
			protected IABSTableModel createTableModel() {
				return new CustomersTableModel();
			}

			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					showDistributionPoints();
				}
			}
		};
		pointsTable = new RowsTable(dialogInfo) {
			@Override
			protected IABSTableModel createTableModel() {
				return new DistributionPointsTableModel();
			}

			@Override
			protected void configureTable() {
				// Model column 3, converted to its view index, gets the to-do renderer that
				// colours the quantity.
				table.getColumnModel().getColumn(table.convertColumnIndexToView(3)).setCellRenderer(new DistributionPointsTable.ToDoCellRenderer());
			}

			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					showPackingNoteLines();
				}
			}
		};
		linesTable = new PackingNoteLinesTSTable(dialogInfo) {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					selectPack();
				}
			}
		};
		cancelPacksTable = new RowsTable(dialogInfo) {
			@Override
			protected IABSTableModel createTableModel() {
				return new CancelPacksTableModel();
			}

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Confirming a cancel needs at least one selected pack.
				btnConfirmCancel.setEnabled(table.getSelectedRowCount() > 0);
			}
		};
		// Page changes of the contents panel come back through propertyChange, which updates the
		// paging buttons.
		packContentsPanel.addPropertyChangeListener(JPackContentsPanel.PAGE_CHANGED_PROPERTY_NAME, this);

		JLabel title = new JLabel(resOrs.getString("titleAssemblePacks"));
		title.setFont(TSSettingsNewTS.MENU_FONT);
		lblEmployee.setFont(TSSettingsNewTS.FONT_TEXT);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 5));
		north.setOpaque(false);
		north.add(title);
		north.add(lblEmployee);
		setNorthToolbar(north);

		cardPanel.setOpaque(false);
		cardPanel.add(assemblePanel(), CARD_ASSEMBLE);
		cardPanel.add(cancelPanel(), CARD_CANCEL);
		setContentNorth(cardPanel);

		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.setOpaque(false);
		south.add(btnRefresh);
		south.add(btnReprint);
		south.add(btnCancelPacks);
		south.add(btnLogout);
		setSouthToolbar(south);
	}

	private ButtonTSUI button(String textKey) {
		ButtonTSUI button = new ButtonTSUI(resOrs.getString(textKey), true);
		button.setFont(TSSettingsNewTS.MENU_FONT);
		button.setPreferredSize(TSSettingsNewTS.DIM_MENU_BUTTON);
		button.addActionListener(this);
		return button;
	}

	private JPanel assemblePanel() {
		customersTable.setPreferredSize(new Dimension(450, 200));
		pointsTable.setPreferredSize(new Dimension(450, 200));
		linesTable.setPreferredSize(new Dimension(900, 200));
		JPanel selection = new JPanel(new GridLayout(1, 2, 10, 0));
		selection.setOpaque(false);
		selection.add(customersTable);
		selection.add(pointsTable);

		lblCurrentContent.setFont(TSSettingsNewTS.LABEL_HEADER_SCREEN);
		JPanel pageButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pageButtons.setOpaque(false);
		pageButtons.add(btnAlternative);
		pageButtons.add(btnPreviousPage);
		pageButtons.add(btnNextPage);
		JPanel contentsHeader = new JPanel(new BorderLayout());
		contentsHeader.setOpaque(false);
		contentsHeader.add(lblCurrentContent, BorderLayout.CENTER);
		contentsHeader.add(pageButtons, BorderLayout.EAST);
		JPanel contents = new JPanel(new BorderLayout());
		contents.setOpaque(false);
		contents.add(contentsHeader, BorderLayout.NORTH);
		contents.add(packContentsPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setOpaque(false);
		panel.add(selection, BorderLayout.NORTH);
		panel.add(linesTable, BorderLayout.CENTER);
		panel.add(contents, BorderLayout.SOUTH);
		return panel;
	}

	private JPanel cancelPanel() {
		cancelPacksTable.setPreferredSize(new Dimension(900, 500));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setOpaque(false);
		buttons.add(btnConfirmCancel);
		buttons.add(btnBack);
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setOpaque(false);
		panel.add(cancelPacksTable, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/** Shown after the login: the employee's open lines, no pack selected yet. */
	@Override
	public void setInitialMode() {
		Employee employee = (Employee) application.getDataObject();
		// An employee without a name shows only the employee number.
		lblEmployee.setText(employee == null ? "" : employee.getEmployeeNumber() + " " + (employee.getName() == null ? "" : employee.getName()));
		cards.show(cardPanel, CARD_ASSEMBLE);
		// The listener is added each time the screen is entered and removed again in close, so the
		// reprint button follows prints made while this screen is shown.
		application.addPropertyChangeListener(TSAppAssembleORPacks.PROPERTY_NAME_LAST_UNIQUE_OR_PACK_ID, this);
		// Reprint is possible only once a pack id above zero has been printed.
		btnReprint.setEnabled(application.getLastUniqueOrPackId() > 0);
		loadLines();
		super.setInitialMode();
	}

	/** Another screen is shown: the last printed pack is no longer followed. */
	@Override
	public void close() {
		application.removePropertyChangeListener(TSAppAssembleORPacks.PROPERTY_NAME_LAST_UNIQUE_OR_PACK_ID, this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == btnPreviousPage) {
			packContentsPanel.showPreviousPage();
		} else if (source == btnNextPage) {
			packContentsPanel.showNextPage();
		} else if (source == btnAlternative) {
			selectAlternative();
		} else if (source == btnRefresh) {
			loadLines();
		} else if (source == btnReprint) {
			application.reprintLastLabel();
		} else if (source == btnCancelPacks) {
			cards.show(cardPanel, CARD_CANCEL);
			// The cancel list is read again each time the view opens.
			loadPacksToCancel();
		} else if (source == btnConfirmCancel) {
			cancelSelectedPacks();
		} else if (source == btnBack) {
			cards.show(cardPanel, CARD_ASSEMBLE);
			// Going back keeps the current pack and page; only the button states are recomputed.
			refreshButtons();
		} else if (source == btnLogout) {
			// Logout clears the current pack and the logged-in employee held by the application,
			// then shows the login screen.
			application.setCurrentPack(null);
			application.setDataObject(null);
			showScreen(SCREEN_LOGIN);
		}
	}

	/** The page buttons follow the shown page; the reprint button follows the last printed pack. */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (TSAppAssembleORPacks.PROPERTY_NAME_LAST_UNIQUE_OR_PACK_ID.equals(evt.getPropertyName())) {
			btnReprint.setEnabled(application.getLastUniqueOrPackId() > 0);
		} else {
			// Any other property here is the contents panel's page change, the only other property
			// this listener is registered for.
			refreshButtons();
		}
	}

	/** Reads the open lines of the business unit again and shows their customers. */
	private void loadLines() {
		SelectionCriteria sc = new SelectionCriteria();
		// Only lines of the current business unit are read. A failed or null read leaves an empty
		// list, so every table below ends up empty.
		sc.addCondition("BUSINESSUNIT_ID", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		try {
			List<DTOAssemblePacks> lines = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getDataForAssemblePacks(sc);
			allLines = lines == null ? new ArrayList<>() : lines;
		} catch (Exception ex) {
			allLines = new ArrayList<>();
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		// The first line of each customer id stands for that customer, in the order the server
		// returned the lines. For example, lines for customers 7, 9 and 7 give rows 7 and 9.
		Map<Long, DTOAssemblePacks> customers = new LinkedHashMap<>();
		for (DTOAssemblePacks line : allLines) {
			customers.putIfAbsent(line.getCustomer().getID(), line);
		}
		// showDistributionPoints is called directly, so the tables below are rebuilt for whichever
		// customer is selected after the reload, or cleared when none is.
		customersTable.getTableModel().setDataArray(new ArrayList<>(customers.values()));
		showDistributionPoints();
	}

	/** One row per packing note of the selected customer, with the quantity still to do. */
	private void showDistributionPoints() {
		DTOAssemblePacks customer = (DTOAssemblePacks) selected(customersTable);
		Map<Long, DTOAssemblePacks> notes = new LinkedHashMap<>();
		if (customer != null) {
			for (DTOAssemblePacks line : allLines) {
				if (line.getCustomer().getID() == customer.getCustomer().getID()) {
					// Lines are grouped by packing note into a new DTO that copies the customer,
					// department, distribution point and note, so the server's lines keep their
					// own quantities. For example, two lines of one note with to-do 3 and 2 give
					// one row with 5.
					DTOAssemblePacks note = notes.computeIfAbsent(line.getPackingNote().getID(), id -> {
						DTOAssemblePacks dto = new DTOAssemblePacks();
						dto.setCustomer(line.getCustomer());
						dto.setDepartment(line.getDepartment());
						dto.setDistributionPoint(line.getDistributionPoint());
						dto.setPackingNote(line.getPackingNote());
						return dto;
					});
					note.setToDoQuantity(note.getToDoQuantity() + line.getToDoQuantity());
				}
			}
		}
		pointsTable.getTableModel().setDataArray(new ArrayList<>(notes.values()));
		// The chain continues downward even when no customer is selected, so the lower tables are
		// cleared too.
		showPackingNoteLines();
	}

	/** The lines of the selected packing note. */
	private void showPackingNoteLines() {
		DTOAssemblePacks note = (DTOAssemblePacks) selected(pointsTable);
		if (note == null) {
			// With no note selected the lines table is emptied, and selectPack below then clears
			// the current pack.
			linesTable.getTableModel().setDataArray(null);
		} else {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("PACKINGNOTE_ID", SelectionCriteria.EQUAL, Long.valueOf(note.getPackingNote().getID()), SelectionCriteria.AND);
			// The lines table fills itself from the given criteria, which select the chosen
			// packing note.
			linesTable.populate(sc);
		}
		selectPack();
	}

	/** The selected line becomes the current pack and its contents are shown. */
	private void selectPack() {
		DTOAssemblePacks pack = (DTOAssemblePacks) selected(linesTable);
		// The application's current pack follows the selection and is null when no line is
		// selected. The previous item and alternative are dropped before anything loads, so a
		// failed load leaves neither behind.
		application.setCurrentPack(pack);
		currentAlternative = null;
		currentContent = null;
		try {
			ArrayList<DTOAssemblePackContents> contents = null;
			if (pack != null) {
				// The contents are loaded by the id of the pack's product and copied into a new
				// list for the panel.
				contents = new ArrayList<>(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericLoadAll(pack.getProduct().getID(),
						DTOAssemblePackContents.class));
			}
			// Null contents clear the panel; otherwise the first item to pack is found and
			// highlighted.
			packContentsPanel.setInitData(contents);
			if (contents != null) {
				currentContent = packContentsPanel.getFirstContentToPack();
				packContentsPanel.highLightCurrentItem(currentContent);
			}
		} catch (JPackContentsPanel.WrongConfigurationException ex) {
			// A configuration the panel rejects is logged and shown in an error pane titled with
			// the screen title, while other failures go to the general error dialog. In both cases
			// the label and buttons are still updated below.
			logger.warn(ex.getMessage());
			JABSOptionPane.showConfirmDialog(getDialogInfo(), this, ex.getMessage(), resOrs.getString("titleAssemblePacks"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		showCurrentContent();
		refreshButtons();
	}

	/** The operator picks (or drops) the alternative that replaces the item to pack. */
	private void selectAlternative() {
		// With no item to pack there is nothing to replace.
		if (currentContent == null) {
			return;
		}
		DialogSelectPackContentsAlternative dialog = new DialogSelectPackContentsAlternative(getDialogInfo(), application, currentContent,
				currentAlternative);
		dialog.setVisible(true);
		// Whatever getSelectRecord returns once setVisible has returned replaces the previous
		// alternative.
		currentAlternative = dialog.getSelectRecord();
		showCurrentContent();
	}

	private void showCurrentContent() {
		if (currentContent == null) {
			lblCurrentContent.setText(" ");
			return;
		}
		// The label shows the product code and size code, followed by the alternative's codes
		// after an arrow when one is chosen, for example "P1 | M  >  P2 | L". A single space keeps
		// the label's height when it is empty.
		String text = currentContent.getProduct().getCode() + " | " + currentContent.getSizeDefinition().getCode();
		if (currentAlternative != null) {
			text += "  >  " + currentAlternative.getProduct().getCode() + " | " + currentAlternative.getSizeDefinition().getCode();
		}
		lblCurrentContent.setText(text);
	}

	private void refreshButtons() {
		// Paging and the alternative need a current item, and paging also asks the contents panel
		// whether a page exists in that direction.
		btnPreviousPage.setEnabled(currentContent != null && packContentsPanel.isPreviousPagePossible());
		btnNextPage.setEnabled(currentContent != null && packContentsPanel.isNextPagePossible());
		btnAlternative.setEnabled(currentContent != null);
	}

	/** The packs assembled by the logged in employee that may still be cancelled. */
	private void loadPacksToCancel() {
		SelectionCriteria sc = new SelectionCriteria();
		Employee employee = (Employee) application.getDataObject();
		// Without a logged-in employee the criteria get no employee condition.
		if (employee != null) {
			sc.addCondition("EMPLOYEE_ID", SelectionCriteria.EQUAL, Long.valueOf(employee.getID()), SelectionCriteria.AND);
		}
		try {
			cancelPacksTable.getTableModel().setDataArray(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(sc, DTOCancelPacks.class));
		} catch (Exception ex) {
			cancelPacksTable.getTableModel().setDataArray(null);
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		// A freshly loaded list has no selection, so confirming starts disabled.
		btnConfirmCancel.setEnabled(false);
	}

	/** Cancels the selected packs for the reason code the operator picks. */
	private void cancelSelectedPacks() {
		List<Long> packIDs = new ArrayList<>();
		for (int row : cancelPacksTable.getTable().getSelectedRows()) {
			// Selected view rows are mapped to model rows, so sorting the table does not change
			// which packs are cancelled.
			int modelRow = cancelPacksTable.getTable().convertViewRowToModelRow(row);
			packIDs.add(((DTOCancelPacks) cancelPacksTable.getTableModel().getObjectAt(modelRow)).getID());
		}
		if (packIDs.isEmpty()) {
			return;
		}
		// A one-element array lets the listener lambda store the reason code that is picked. If
		// none is picked it stays null and nothing is cancelled.
		ReasonCode[] reason = new ReasonCode[1];
		DialogReasonCodeSelection dialog = new DialogReasonCodeSelection(getDialogInfo(), application);
		dialog.addSelectedItemListener(event -> reason[0] = (ReasonCode) event.getSelectedItem());
		dialog.setVisible(true);
		if (reason[0] == null) {
			return;
		}
		Employee employee = (Employee) application.getDataObject();
		try {
			// Without an employee, id 0 is sent as the cancelling employee. The list is reloaded
			// afterwards even when the call failed.
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).cancelORPacks(packIDs, reason[0].getID(), employee == null ? 0 : employee.getID());
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		loadPacksToCancel();
	}

	/**
	 * Returns the object of the first selected row through its model index, or null when no row is
	 * selected.
	 */
	private static Object selected(JTablePanelUI tablePanel) {
		int row = tablePanel.getTable().getSelectedRow();
		int modelRow = row >= 0 ? tablePanel.getTable().convertViewRowToModelRow(row) : -1;
		return modelRow >= 0 ? tablePanel.getTableModel().getObjectAt(modelRow) : null;
	}

	/** A table whose rows the screen sets; one column per shown column of the model. */
	private abstract static class RowsTable extends JTablePanelUI {

		private static final long serialVersionUID = 1L;

		RowsTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, SwingConstants.CENTER);
		}

		@Override
		public List getCollection(SelectionCriteria sc) {
			// Returns the rows already set through setDataArray, whatever the criteria.
			return tableModel.getDataArray();
		}

		@Override
		protected void setTableModel(IABSTableModel model) {
			// the model is the one createTableModel gave
		}

		@Override
		protected TableColumnModel createTableColumnModel() {
			TableColumnModel tcm = new DefaultTableColumnModel();
			// Only the columns the model marks as shown get a column, each 150 wide. Each column
			// keeps its model index, so the view maps back to the right data.
			for (int col = 0; col < tableModel.getColumnCount(); col++) {
				if (tableModel.isColumnSuposeToShow(col)) {
					tcm.addColumn(new TableColumn(col, 150));
				}
			}
			return tcm;
		}

		@Override
		protected void configureTable() {
			// the default renderers
		}

		@Override
		protected void disposeChilds() {
			// nothing held
		}
	}
}
