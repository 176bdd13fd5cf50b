/*
 * A Swing frame that lists route controls within a driving-date range and moves the rows selected
 * in a host table panel onto the route the user picks. The constructor builds the widgets (reading
 * module flags first), fixes the base selection criteria and then calls setVisible(true), which
 * loads the list from the billing manager. Changing either date reloads the list. Choosing a row
 * by button, Enter or double-click runs actionSave, which calls assignToRoute to send the host
 * panel's selected rows to the server, report the result and reload the host panel. While the
 * frame is shown, the host's parent button stays disabled.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteControlExtraInfo;
import obvatia.bl.garment.DTOWorkOrderSalesNotesTable;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSFrame;
import obvatia.forms.MainFrame;
import obvatia.forms.garment.SalesNotesTable;
import obvatia.models.billing.BulkPackingStatusEnum;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSelectButton;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.calendar.DateChangeListener;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Description: Extension of a JABSFrame that uses a JABSTable to show a list of
 * Route Controls for an Invoice, which is in an <Unsettled> status.
 * 
 */
public class JABSRouteControlChooser<T extends PersistentObject> extends JABSFrame {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	private JABSTable table;
	private JABSButton parentButton;
	private JABSTablePanel tablePanel;
	/**
	 * Holds the RouteControl rows shown here; created in initialize and refilled by populate.
	 */
	private UnsettledRouteStatusControlTableModel model;

	protected JABSButton btnSelect = null;
	protected JABSButton btnCancel = null;
	protected AbstractAction actionSelect = null;
	protected AbstractAction actionCancel = null;
	/**
	 * One listener instance is shared by both date fields, so a change to either one reloads the
	 * list.
	 */
	protected transient DateChangeListener actionFillDate = null;

	/** Title Label for the Chooser. */
	protected JABSFaddingLabel titleLabel;

	private JLabel lblFromDate;
	private JABSDateField dfFromDate;
	private JLabel lblToDate;
	private JABSDateField dfToDate;
	/**
	 * Created after jbInit. initSelectionCriteria adds the base conditions once, and populate
	 * refreshes the driving-date bounds on each load.
	 */
	private SelectionCriteria selectionCriteria;

	/**
	 * The module flags are read in initialize before any column or condition is built. They choose
	 * filters, a column and which server calls are made.
	 */
	private boolean hasBulkPackingAssistant;
	private boolean hasFacilityService;
	private boolean hasAUSCUSTOM;
	private boolean hasUNFCUSTOM;

	/**
	 * Constructor.
	 * 
	 */
	public JABSRouteControlChooser(JABSTablePanel tablePanel, JABSButton parentButton) {
		// Delegates with no extra conditions, so only the base criteria apply.
		this(tablePanel, parentButton, null);
	}

	public JABSRouteControlChooser(JABSTablePanel tablePanel, JABSButton parentButton, List<SelectionCriteria.ConditionObject> extraConditions) {
		super(tablePanel.getDialogInfo());

		this.tablePanel = tablePanel;
		this.parentButton = parentButton;
		this.setTitle(res.getString("Choose_Route_To"));
		// With HIDE_ON_CLOSE, the window close goes through the overridden setVisible(false), so
		// the parent button is re-enabled and the host is told the dialog closed.
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);

		// Must run before the criteria are built, because initSelectionCriteria reads the date
		// fields and module flags that initialize sets.
		jbInit();

		this.setIconImage(MainFrame.getInstance().getIconImage());
		parentButton.setEnabled(false);

		// Center the form
		centerFrame();
		pack();
		selectionCriteria = new SelectionCriteria();
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				setFocusFields();
			}
		});

		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				setFocusFields();
			}
		});

		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					setVisible(false);
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					setFocusFields();
				}
			}
		});

		// Extra conditions are appended after the base ones, so every later load includes them;
		// duplicates are not checked.
		initSelectionCriteria();
		if (extraConditions != null && !extraConditions.isEmpty()) {
			extraConditions.forEach(selectionCriteria::addCondition);
		}

		// Showing the frame also populates it, so constructing a chooser already queries the
		// server.
		setVisible(true);
	}

	/**
	 * Populates the Route Control table.
	 */
	public void populate() {
		try {
			/*
			 * Actualizar el SelectionCriteria.
			 */
			selectionCriteria.addConditionWithDeletePrevious("drivingDate", SelectionCriteria.GREATER_OR_EQUAL, dfFromDate.getSQLDate(), SelectionCriteria.AND);
			selectionCriteria.addConditionWithDeletePrevious("drivingDate", SelectionCriteria.LOWER_OR_EQUAL, dfToDate.getSQLDate(), SelectionCriteria.AND);

			List<RouteControl> allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).loadRouteControlChooser(selectionCriteria);

			// For a sales-notes host, routes whose truck load is closing or completed are dropped;
			// a route with no extra info is kept.
			if (tablePanel instanceof SalesNotesTable) {
				allData = allData.stream().filter(rc -> rc.getRouteControlExtraInfo() == null
						|| (rc.getRouteControlExtraInfo().getTruckLoadStatus() != RouteControlExtraInfo.TRUCK_LOAD_STATUS_CLOSING_ROUTE
								&& rc.getRouteControlExtraInfo().getTruckLoadStatus() != RouteControlExtraInfo.TRUCK_LOAD_STATUS_COMPLETED))
						.collect(Collectors.toList());
			}

			// Keeps a route only if it has no finalization or its finalization has ended. A route
			// with a start but no end timestamp is hidden.
			if(hasUNFCUSTOM && tablePanel instanceof InvoiceHeaderTableForStatus) {
				allData = allData.stream().filter(rc -> rc.getRouteControlFinalization() == null || 
						rc.getRouteControlFinalization().getEndFinalizationTimestamp() != null
				).collect(Collectors.toList());
			}

			model.populate(allData);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// On any failure the table is emptied rather than left showing rows from the previous
			// range.
			model.removeAllRows();
		}
	}

	/**
	 * Initialize the SelectionCriteria.
	 */
	private void initSelectionCriteria() {
		selectionCriteria.addCondition("settlementstatus", SelectionCriteria.LOWER, Integer.valueOf(3), SelectionCriteria.AND);
		selectionCriteria.addCondition("checkInvoiceBU", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		
		// The pocketpcstatus rule depends on the modules, and UNFCUSTOM wins when both custom
		// modules are present: UNF keeps status 0 only, AUS excludes 1 and 2, and otherwise status
		// 1 is excluded.
		if(hasUNFCUSTOM) {
			selectionCriteria.addCondition("pocketpcstatus", SelectionCriteria.EQUAL, Integer.valueOf(0), SelectionCriteria.AND);
		} else if(hasAUSCUSTOM) {
			List<Long> appliedTransactionIDs = Arrays.asList(1L, 2L);
			selectionCriteria.addCondition("pocketpcstatus", SelectionCriteria.NOT_IN, appliedTransactionIDs, SelectionCriteria.AND);
		} else {
			selectionCriteria.addCondition("pocketpcstatus", SelectionCriteria.NOEQUAL, Integer.valueOf(1), SelectionCriteria.AND);
		}
		// Restricts the list to the plant of the current business unit.
		selectionCriteria.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
		// These are the initial bounds; populate refreshes them from the fields before each load.
		selectionCriteria.addCondition("drivingDate", SelectionCriteria.GREATER_OR_EQUAL, dfFromDate.getSQLDate(), SelectionCriteria.AND);
		selectionCriteria.addCondition("drivingDate", SelectionCriteria.LOWER_OR_EQUAL, dfToDate.getSQLDate(), SelectionCriteria.AND);
		// Extra info is requested when something reads it: column 3 under bulk packing and the
		// sales-notes filter in populate.
		selectionCriteria.addCondition("loadExtraInfo", SelectionCriteria.EQUAL, Boolean.valueOf(hasBulkPackingAssistant || (tablePanel instanceof SalesNotesTable)), SelectionCriteria.AND);
		// Finalization data is requested only for the case in which populate filters on the
		// finalization end time.
		selectionCriteria.addCondition("loadFinalizationTime", SelectionCriteria.EQUAL, Boolean.valueOf(hasUNFCUSTOM && tablePanel instanceof InvoiceHeaderTableForStatus), SelectionCriteria.AND);
	}

	/**
	 * Assigns the Selected Invoices to the selected Route Control.
	 * 
	 * @param newRouteControl
	 *            ID of the new route to which invoice will be assigned
	 * @throws ServerArchipelException
	 *             on db error
	 */
	@SuppressWarnings("unchecked")
	public void assignToRoute(RouteControl newRouteControl) throws ServerArchipelException {
		// These are row indices of the host panel's table, not of this chooser's table.
		int[] selected = tablePanel.getTable().getSelectedRows();
		// With nothing selected, the user is warned and no server call is made.
		if (selected.length == 0) {
			JOptionPane.showMessageDialog(tablePanel.getParentFrame(), res.getString("msgThere_is_no_row"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			return;
		}

		// A non-null minutes value means a finalization is running on the target route; the
		// assignment is refused and the minutes are shown.
		if(hasUNFCUSTOM && tablePanel instanceof InvoiceHeaderTableForStatus) {
			Long minutes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getMinutesInProgressForActiveFinalization(newRouteControl.getID());
			if(minutes != null) {
				String message = MessageFormat.format(res.getString("msgFinalizationInProgressMinutesCannotAssignInvoice"), minutes);
				JOptionPane.showMessageDialog(this, message, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		List<T> selectedLines = new ArrayList<>();
		List<Long> workOrderIDLines = new ArrayList<>();

		for (int i = 0; i < selected.length; i++) {
			// View indices are converted to model indices, because the host table's view order can
			// differ from its model.
			int row = tablePanel.getTable().convertViewRowToModelRow(selected[i]);
			T obj = (T) tablePanel.getTableModel().getObjectAt(row);
			selectedLines.add(obj);
			// Only work-order rows contribute IDs to the bulk-packing check; invoice rows are just
			// passed on.
			if (tablePanel.getTableModel().getObjectAt(row) instanceof DTOWorkOrderSalesNotesTable) {
				DTOWorkOrderSalesNotesTable workOrder = (DTOWorkOrderSalesNotesTable) tablePanel.getTableModel().getObjectAt(row);
				workOrderIDLines.add(Long.valueOf(workOrder.getWorkOrderNumber()));
			}
		}
		// The route's bulk packing status is changed only when work orders are selected, both
		// modules are present, the products are bulk and the status is 3 or 4. It is then set to
		// 2, using the RO variant under AUSCUSTOM.
		if (!workOrderIDLines.isEmpty()) {
			int routeBulkPackingStatus = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteBulkPackingStatus(newRouteControl.getID());
			if (hasBulkPackingAssistant && hasFacilityService) {
				if (ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isProductPutUpTypeBulk(workOrderIDLines)
						&& (routeBulkPackingStatus == 3 || routeBulkPackingStatus == 4)) {
					if (hasAUSCUSTOM) {
						ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateBulkPackingStatusRO(newRouteControl.getID(), 2);
					} else {
						ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateBulkPackingStatus(newRouteControl.getID(), 2);
					}
				}
			}
		}
		// A null result means success. An empty string becomes the generic "not assigned" text.
		// Any other text is shown as the error itself.
		String giveMsg = null;
		if (hasAUSCUSTOM) {
			giveMsg = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateRouteControlForSelectionRO(selectedLines, newRouteControl, true);
		} else {
			giveMsg = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateRouteControlForSelection(selectedLines, newRouteControl, true);
		}
		// The first selected line is used only to name the kind of object, invoice or work order,
		// in the message.
		T obj = !selectedLines.isEmpty() ? selectedLines.get(0) : null;
		// The message type is fixed before an empty result is replaced, so an empty string still
		// shows as an error.
		int type = giveMsg != null ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
		if (giveMsg != null && giveMsg.isEmpty()) {
			giveMsg = MessageFormat.format(res.getString("msgNotAssigned"), getText(obj));
		}
		JOptionPane.showMessageDialog(this, (giveMsg != null) ? giveMsg : MessageFormat.format(res.getString("msgAssigned"), getText(obj)), res.getString("msgMessage"), type);
		// Reloads the host panel with its own criteria so the reassigned rows show their new
		// route.
		tablePanel.populate(tablePanel.getSelectionCriteriaFromDB());
	}

	/**
	 * Returns a label for the object's kind, or an empty string for null or any other type.
	 */
	public String getText(T obj) {
		if (obj == null) {
			return "";
		}
		if (obj instanceof InvoiceHeader) {
			return res.getString("titleInvoice");
		} else if ((Object) obj instanceof DTOWorkOrderSalesNotesTable) {
			return res.getString("workOrder");
		}
		return "";
	}

	/**
	 * 
	 * Sets the Visibility of the JABSDialog window.
	 * 
	 * Enabling the associated buttons of the dialog and trigger the
	 * dialogOpened() & dialogClosed() so we are sure that no matter who calls
	 * the nethod, the events will be fired!
	 * 
	 * @param visible
	 *            new Visibility flag
	 */
	public void setVisible(boolean visible) {
		// The parent button is the inverse of visibility, so only one chooser can be opened from
		// it at a time.
		parentButton.setEnabled(!visible);
		if (visible) {
			// The list is reloaded every time the frame is shown, after the host is notified.
			dialogOpened();
			populate();
		} else {
			parentButton.grabFocus();
			dialogClosed();
		}
		// The superclass call comes last, so rows are loaded before the frame appears.
		super.setVisible(visible);
	}

	public void dialogOpened() {
		tablePanel.dialogOpened();
	}

	public void dialogClosed() {
		tablePanel.dialogClosed();
	}

	/**
	 * Reloads the Route Control table when one of the date fields changes.
	 */
	protected class DateFillAction implements DateChangeListener {
		public void dateChanged(DateChangeEvent e) {
			// Warns when a date field is empty but does not stop; the reload below still runs.
			if (dfFromDate != null && dfFromDate.getDate() == null || dfToDate != null && dfToDate.getDate() == null) {
				JOptionPane.showMessageDialog(dfToDate.getParent(), res.getString("msgDateShouldFilled"));
			}
			/* Cargar la tabla con los datos. */
			if (dfFromDate != null && dfToDate != null) {
				populate();
			}
		}
	}

	protected class SelectAction extends AbstractAction {
		public SelectAction() {
			super();
		}

		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The boolean result of actionSave is ignored here.
			actionSave();
		}
	}

	protected class CancelAction extends AbstractAction {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			actionCancel();
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////
	// ///SECTION - INSTANCE			--		Acciones
	// /////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////
	public boolean actionSave() {
		// With no row chosen, nothing happens and false is returned.
		int row = table.getSelectedRow();
		if (row == -1) {
			return false;
		}
		RouteControl selectedRouteControl = (RouteControl) model.getObjectAt(table.convertViewRowToModelRow(row));
		boolean bReturn = false;
		try {
			// If assignToRoute returns early after its no-selection warning, this still counts as
			// success and the frame hides. A thrown exception is shown in a dialog and the frame
			// stays open.
			assignToRoute(selectedRouteControl);
			bReturn = true;
			setVisible(false);
			// Clears the rows; the next setVisible(true) loads them again.
			model.setDataArray(null);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "");
			bReturn = false;
		}
		return bReturn;
	}

	public boolean actionClose() {
		// Closing means selecting: it saves the chosen row, then clears the rows.
		boolean saveResult = actionSave();
		model.setDataArray(null);
		return saveResult;
	}

	public boolean actionDestroy() {
		// Only component listeners are removed; the window and key listeners stay attached.
		for (ComponentListener listener : getComponentListeners()) {
			removeComponentListener(listener);
		}

		if (model != null)
			model.setDataArray(null);

		if (table != null) {
			table.actionDestroy();
			table = null;
		}

		// After this, setVisible and populate can't be used, because they dereference tablePanel.
		if (tablePanel != null) {
			tablePanel.actionDestroy();
			tablePanel = null;
		}
		return true;
	}

	public void actionCancel() {
		table.requestFocus();
		table.repaint();
		setVisible(false);
		tablePanel.dialogClosed();
	}

	private void initialize() {
		// The flags are read first, because the column set below and the criteria built later
		// depend on them.
		hasBulkPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);
		hasFacilityService = ProxyAppServer.getInstance().hasModule(ABSModules.FACILITYSERVICE);
		hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
		hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
		/*
		 * Date range fields: from today to one week ahead.
		 */
		lblFromDate = new JLabel();
		lblFromDate.setText(res.getString("lblFromDate"));
		dfFromDate = new JABSDateField();
		actionFillDate = new DateFillAction();
		dfFromDate.addDateChangeListener(actionFillDate);
		Date currentDate = new Date(System.currentTimeMillis());
		dfFromDate.setDate(currentDate);
		lblToDate = new JLabel();
		lblToDate.setText(res.getString("lblToDate"));
		dfToDate = new JABSDateField();
		// The range defaults to today through seven days ahead. The listener is added only after
		// this date is set, so building the fields triggers no reload.
		dfToDate.setDate(ABSDateUtils.getDatePlusDays(dfFromDate.getSQLDate(), 7));
		dfToDate.addDateChangeListener(actionFillDate);


		if (model != null) {
			model = null;
		}

		model = new UnsettledRouteStatusControlTableModel();

		// Each TableColumn names a model index with a width. Column 3 is added only under bulk
		// packing, which matches isColumnSuposeToShow, although the model always reports four
		// columns.
		DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();
		tableColumnModel.addColumn(new TableColumn(0, 80));
		tableColumnModel.addColumn(new TableColumn(1, 80));
		tableColumnModel.addColumn(new TableColumn(2, 200));

		if (hasBulkPackingAssistant) {
			tableColumnModel.addColumn(new TableColumn(3, 200));
		} 

		table = new JABSTable(model, tableColumnModel);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Single selection, because actionSave takes one row.
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Select stays enabled only while a row is selected; it starts disabled below.
		table.getSelectionModel().addListSelectionListener(e -> btnSelect.setEnabled(table.getSelectedRowCount() > 0));
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double click selects, the same as the button.
				if (e.getClickCount() == 2) {
					actionSave();
				}
			}
		});

		titleLabel = new JABSFaddingLabel();
		titleLabel.setText(res.getString("titleLabel_Text"));

		// Save (Select) Action
		actionSelect = new SelectAction();
		btnSelect = new JABSSelectButton();
		// Releasing Enter anywhere in the focused window triggers select.
		linkActionToButton(actionSelect, btnSelect, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		btnSelect.setFocusPainted(true);
		btnSelect.setEnabled(false);

		// Close (Cancel) Action
		btnCancel = new JABSCancelButton(false);
		actionCancel = new CancelAction();
		// Releasing Escape anywhere in the focused window triggers cancel.
		linkActionToButton(actionCancel, btnCancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
		btnCancel.setFocusPainted(true);
	}

	private void jbInit() {
		// Must come first, because the panels below add the components it creates.
		initialize();

		/*
		 * Paneles de contención de los componentes.
		 */
		JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		northPanel.add(lblFromDate);
		northPanel.add(dfFromDate);
		northPanel.add(lblToDate);
		northPanel.add(dfToDate);

		JScrollPane tableScrollPane = new JScrollPane();
		tableScrollPane.getViewport().add(table, null);
		tableScrollPane.setPreferredSize(ABSGridBagPanel.HUGE_4_FIELD);

		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.add(titleLabel, BorderLayout.NORTH);
		centerPanel.add(tableScrollPane, BorderLayout.CENTER); 

		JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 2));

		// Attach the buttons to this Container
		btnSelect.setMargin(new Insets(0, 0, 0, 2));
		btnCancel.setMargin(new Insets(0, 0, 0, 2));

		toolBar.add(btnSelect);
		toolBar.add(btnCancel);
		toolBar.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(northPanel, BorderLayout.NORTH);
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(toolBar, BorderLayout.SOUTH);
	}

	/**
	 * Sets the Focus Fields or Widgets.
	 */
	private void setFocusFields() {
		// The null check covers calls from window and key listeners after actionDestroy has
		// cleared table.
		if (table != null) {
			table.grabFocus();
		}
	}

	/**
	 * Links the given action to the given button.
	 * 
	 * @param action
	 *            the action to link
	 * @param button
	 *            the button reacting to the action
	 * @param accelerator
	 *            the keystroke triggering the action
	 */
	protected final void linkActionToButton(Action action, JButton button, KeyStroke accelerator) {
		// The action's class name is the binding key. The keystroke works while the window has
		// focus, and the action listener handles clicks.
		String actionName = action.getClass().getName();
		button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(accelerator, actionName);
		button.getActionMap().put(actionName, action);
		button.addActionListener(action);
	}

	/**
	 * Definicion interna del Table Model para la tabla del Route Control
	 * 
	 */
	private class UnsettledRouteStatusControlTableModel extends ABSPOTableModel {
		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		public UnsettledRouteStatusControlTableModel() {
			super();
		}

		/**
		 * Column 0 is a date and column 1 an integer, so the table renders them as such; all
		 * others are strings.
		 */
		public Class<?> getColumnClass(int col) {
			Class c;
			switch (col) {
			case 0:
				c = java.sql.Date.class;
				break;
			case 1:
				c = Integer.class;
				break;
			default:
				c = String.class;
				break;
			}
			return c;
		}

		public int getColumnCount() {
			return 4;
		}

		public String getColumnName(int col) {
			String string = "";
			switch (col) {
			case 0:
				string = res.getString("Date1");
				break;
			case 1:
				string = res.getString("Route_Number");
				break;
			case 2:
				string = res.getString("Description1");
				break;
			case 3:
				string = res.getString("bulkPackingStatus");
				break;
			}
			return string;
		}

		@Override
		public String getColumnProperty(int col) {
			return null;
		}

		@Override
		public boolean isColumnSuposeToShow(int columnIndex) {
			// Hides the bulk-packing column unless that module is present; every other column
			// shows.
			if (columnIndex == 3) {
				return hasBulkPackingAssistant;
			}
			return true;
		}

		public Object getValueAt(int row, int col) {
			// Assumes every row is a RouteControl with a non-null route.
			RouteControl rc = (RouteControl) getObjectAt(row);
			Object value;
			switch (col) {
			case 0:
				value = rc.getDrivingDate();
				break;
			case 1:
				value = rc.getRoute().getRouteNumber();
				break;
			case 2:
				value = rc.getRoute().getDescription();
				break;
			case 3:
				// Blank when no extra info was loaded; otherwise shows the translated bulk packing
				// status.
				value = rc.getRouteControlExtraInfo() != null ? BulkPackingStatusEnum.getTranslatedDescription(rc.getRouteControlExtraInfo().getBulkPackingStatus()) : "";
				break;
			default:
				value = "";
				break;
			}
			return value;
		}
	}
}
