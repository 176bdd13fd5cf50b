/*
 * Provides a detail-table panel for editing the GenericPrice rows of one price type, and hands row
 * creation, deletion, saving and overlap checks to the JGenericPriceField it is built with. The
 * constructor reads module flags and integer settings from the application server. Those values,
 * together with the current user's ratification authorization, decide whether Add and Delete are
 * enabled each time the selection changes or the toolbar refreshes. Before saving, validateRows
 * checks every row not flagged 'X' and then checks the rows pairwise for date overlap.
 * cancelChanges copies the existingPrices snapshot back into the model's list, so
 * setExistingPrices must have been called first.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.price.CustomerSpecialChargePrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.customer.JGenericPriceField;
import obvatia.models.customer.GenericPriceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSDetailTablePanel;
import obvatia.swing.JABSNumberOrStarTextField;
import obvatia.swing.JABSTable;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.DateCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.sql.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GenericPriceTable extends JABSDetailTablePanel {

	private static final String MSG_ERROR_KEY = "Error";
	private static final String SIZE_STAR = "*";
	protected transient ABSResourceBundle res;
	protected JGenericPriceField field;
	protected AmountCellRenderer acr;
	protected transient IPriceParent parentPO;
	protected JCheckBox cbOnlyShowActive;
	protected boolean hasPriceRatification;
	/**
	 * The price type code taken from the field. The ratification rules below apply only to codes 1
	 * to 5, 104, 105 and 1000.
	 */
	protected int priceType;
	/**
	 * A snapshot of the rows that is copied back into the model on cancel. It is null until
	 * setExistingPrices is called.
	 */
	private List<GenericPrice> existingPrices;

	private int ssPRICECONTROLACCESS;
	private boolean hasBudgetProtection;
	private boolean hasUNFCUSTOM;
	protected boolean hasCHARGESPECIALSIZE;
	private int ssBM1ChangesPerWeekPriceSetting;
	/**
	 * The view index of the changes-per-week column while it is being edited. A value of -1 means
	 * the column was never set, which turns off the star check in propertyChange.
	 */
	private int colChgPerWeekPosition;
	/**
	 * Becomes true when the changes-per-week editor holds anything other than "*". While it is
	 * true, every property change is kept from reaching super, not only changes for that column.
	 */
	private boolean invalidValueForChangesPerWeek;
	protected int ssSIZEBILLINGGROUPPRICECTL;

	public GenericPriceTable(DTODialogInfo dialogInfo, JABSDialog f, JGenericPriceField field) {
		super(dialogInfo, f, field.getType());
		this.field = field;
		this.priceType = field.getType();

		table.setNextRowOnEnter(true);
		// Module flags and settings are loaded before the selection listener is registered,
		// because actionSelectionChanged and refreshToolbar read them.
		initializeModules();
		loadCurrentUser();
		table.getSelectionModel().addListSelectionListener(e -> actionSelectionChanged());
		colChgPerWeekPosition = -1;
		invalidValueForChangesPerWeek = false;
	}

	private void initializeModules() {
		hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
		ssPRICECONTROLACCESS = ProxyAppServer.getInstance().getIntegerSettingValue("PRICECONTROLACCESS");
		hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
		hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
		hasCHARGESPECIALSIZE = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
		ssBM1ChangesPerWeekPriceSetting = ProxyAppServer.getInstance().getIntegerSettingValue("BM1CHANGESPERWEEKPRICE");
		ssSIZEBILLINGGROUPPRICECTL = ProxyAppServer.getInstance().getIntegerSettingValue("SIZEBILLINGGROUPPRICECTL");
	}

	public void actionSelectionChanged() {

		int row = table.convertViewRowToModelRow(table.getSelectedRow());
		GenericPrice gp = (GenericPrice) getTableModel().getObjectAt(row);

		// If no price object is found for the row, the buttons keep their current state.
		if (gp == null) {
			return;
		}

		Date today = new Date(System.currentTimeMillis());
		if (isRatificationUser()
				&& (priceType == 2 || priceType == 1 || priceType == 3 || priceType == 4
						|| priceType == 5 || priceType == 104
						|| priceType == 105
						|| priceType == 1000)) {

			// Authorization 1 or 3 can delete only rows whose start date is today or later; for
			// example, a start date of yesterday compares below 0 and disables Delete.
			// Authorization 2 loses both Add and Delete. Any other value leaves the buttons
			// unchanged.
			switch (currentUser.getRatificationAuthorization()) {
			case 1:
			case 3:
				btnDelete.setEnabled(ABSDateUtils.compareSQLDates(gp.getStartDate(), today) >= 0);
				break;

			case 2:
				btnAdd.setEnabled(false);
				btnDelete.setEnabled(false);
				break;
			default:
				break;
			}
		} else if (PriceControlAccess.isUnderPriceControlAccess(priceType, ssPRICECONTROLACCESS, hasUNFCUSTOM, hasBudgetProtection)) {
			// Under price control, Delete also needs a strictly future start date, so a price
			// starting today cannot be deleted here, although a ratification user with
			// authorization 1 or 3 can delete it.
			btnDelete.setEnabled(gp.isEditable() && ABSDateUtils.compareSQLDates(gp.getStartDate(), today) > 0);
		} else {
			btnDelete.setEnabled(gp.isEditable());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The check runs only when all of these hold: the setting is fixed-as-star, the column
		// position has been set, that column is the one being edited, the event is a "text"
		// change, and the editor is a number-or-star field.
		if (ssBM1ChangesPerWeekPriceSetting == SystemSettingValues.SS_BM1CHANGESPERWEEKPRICE_FIXED_AS_STAR &&
				colChgPerWeekPosition >= 0 && ((JTable) evt.getSource()).getEditingColumn() == colChgPerWeekPosition
				&& "text".equals(evt.getPropertyName()) && ((JABSTable) evt.getSource()).getEditorComponent() instanceof JABSNumberOrStarTextField) {

			String currentNewValue = ((JABSNumberOrStarTextField) ((JTable) evt.getSource()).getEditorComponent()).getText();

			// Only the exact text "*" clears the flag. Any other text, including a number,
			// disables save-and-exit, clears somethingChanged and returns without calling super.
			// If btnSaveAndExit is null, the flag is left as it was.
			if (currentNewValue != null && currentNewValue.equals(SIZE_STAR)) {
				invalidValueForChangesPerWeek = false;
			} else if (btnSaveAndExit != null) {
				btnSaveAndExit.setEnabled(false);
				somethingChanged = false;
				invalidValueForChangesPerWeek = true;
				return;
			}
		}

		if (!invalidValueForChangesPerWeek) {
			super.propertyChange(evt);
		}

	}

	@Override
	protected void refreshToolbar() {

		super.refreshToolbar();

		// This runs after super.refreshToolbar, so for authorization 2 it overrides whatever
		// button state super set. It uses the same type list as actionSelectionChanged.
		if (hasPriceRatification && currentUser != null && currentUser.getRatificationAuthorization() == 2
				&& (priceType == 2 || priceType == 1 || priceType == 3
						|| priceType == 4 || priceType == 5
						|| priceType == 104 || priceType == 105
						|| priceType == 1000)) {
			btnAdd.setEnabled(false);
			btnDelete.setEnabled(false);
		}
	}

	@Override
	protected boolean verifyBeforeAddAction() {
		// The field's check runs first. If it fails, the super check is skipped.
		return field.verifyBeforeAddAction(parentFrame) && super.verifyBeforeAddAction();
	}

	@Override
	protected void createAddToolPanel() {
		// The bundle is loaded here, and every message and tooltip in this class reads it, so they
		// depend on this panel having been created.
		res = ABSResourceBundle.getBundle("Prices_Res");
		addToolPanel = new JPanel();
		cbOnlyShowActive = new JCheckBox(res.getString("lblOnly_active"));
		// Each toggle reloads the field's prices with the active-only filter applied.
		// setOnlyActive reaches this listener through setSelected only when the state actually
		// changes.
		cbOnlyShowActive.addItemListener(ie -> {
			field.setOnlyActivePrice(cbOnlyShowActive.isSelected());
			field.setDataArray(field.getAllCustomerPrices());
		});

		addToolPanel.add(cbOnlyShowActive);
	}

	/** Tells the user that the cell must be filled and puts him in it. */
	protected void handleMustBeFilledError(int viewRow, int viewColumn) {
		// The column header is passed as the first format argument of the message.
		JOptionPane.showMessageDialog(parentFrame, MessageFormat.format(res.getString("msgMustBeFilled"), table.getColumnName(viewColumn)),
				res.getString(MSG_ERROR_KEY), JOptionPane.ERROR_MESSAGE);
		table.setRowSelectionInterval(viewRow, viewRow);
		table.editCellAt(viewRow, viewColumn);
	}

	public void setDataArray(List<GenericPrice> prices) {
		tableModel.setDataArray(prices);
	}

	public void setParentPO(IPriceParent parentPO) {
		this.parentPO = parentPO;
	}

	public void sortOnDate() {
		table.addSortCriteria(0, false, false);
		table.sort();
	}

	public void setNoOfDecimals(int noOfDecimals) {
		// This replaces the two-decimal editor and plain renderer installed by configureTable with
		// ones that use noOfDecimals. The new renderer also adds the not-maintainable tooltip.
		RealCellEditor nce = RealCellEditor.createRealCellEditor(10, noOfDecimals);
		table.setCellEditor(1, nce);
		acr = new GenericContractPriceCellRenderer();
		acr.setFractionDigits(noOfDecimals);
		table.setCellRenderer(1, acr);
	}

	@Override
	protected boolean validateRows() {

		int rowCount = tableModel.getRowCount();

		// The count comes from the model, but the loop walks view rows and converts each to its
		// model row, so row numbers in messages follow the order shown on screen.
		for (int viewRow = 0; viewRow < rowCount; viewRow++) {
			int modelRow = table.convertViewRowToModelRow(viewRow);
			GenericPrice price = (GenericPrice) tableModel.getObjectAt(modelRow);

			// 'X' marks a deleted row
			if (price.getDbFlag() != 'X') {

				// The checks run in this order: negative price, start date within the parent's
				// period (editable rows only), then a filled start date. The first failure shows
				// its message and ends validation.
				if (!checkForCustomerSpecialChargePrice(viewRow, price)) {
					return false;
				}

				/*
				 * Check that row is not outside boundaries of parent (contract/customer)
				 */
				if (price.isEditable() && !checkStartDateAgainstParent(viewRow, price)) {
					return false;
				}

				// Check that startdate is not null
				if (!checkStartDateEmpty(viewRow, price)) {
					return false;
				}

			}
		}

		// Overlap is checked only after every row has passed the per-row checks.
		return checkLifeSpan();
	}

	@Override
	protected boolean validateDelete() {
		GenericPrice price = (GenericPrice) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
		// The selected row must pass the size-billing-group check. The field then records whether
		// that check ran and passed, and deleteRow uses this to decide whether to refresh.
		if (!validateSizeBillingGroupStandard(price, priceType, hasCHARGESPECIALSIZE, ssSIZEBILLINGGROUPPRICECTL, getDialogInfo(), res)) {
			return false;
		}
		field.setValidatedSizeBillingGroupStandard(price.hasValidatedSizeBillingGroupStandard());

		return super.validateDelete();
	}

	private boolean checkStartDateEmpty(int viewRow, GenericPrice price) {
		if (price.getStartDate() == null) {
			// Model column 0 holds the start date. It is converted to its view index so editing
			// opens the visible cell.
			handleMustBeFilledError(viewRow, table.convertColumnIndexToView(0));
			return false;
		}
		return true;
	}

	private boolean checkLifeSpan() {
		int rowCount = tableModel.getRowCount();

		for (int viewRow = 0; viewRow < rowCount; viewRow++) {
			int modelRow = table.convertViewRowToModelRow(viewRow);
			GenericPrice price = (GenericPrice) tableModel.getObjectAt(modelRow);
			// Check no overlap of dates
			if (price.getDbFlag() != 'X') {
				// Each row not flagged 'X' is compared with every later view row, and checkOverlap
				// decides how flagged rows count. If rows at view index 0 and 2 overlap, the third
				// row is selected and the message ends with "1".
				for (int viewRow1 = viewRow + 1; viewRow1 < rowCount; viewRow1++) {
					int modelRow1 = table.convertViewRowToModelRow(viewRow1);
					GenericPrice price1 = (GenericPrice) tableModel.getObjectAt(modelRow1);
					if (!field.checkOverlap(price, price1)) {
						table.setRowSelectionInterval(viewRow1, viewRow1);
						table.setColumnSelectionInterval(0, 0);
						JOptionPane.showMessageDialog(parentFrame, res.getString("This_row_overlaps_row") + (viewRow + 1), res.getString(MSG_ERROR_KEY),
								JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
		}
		return true;
	}

	private boolean checkStartDateAgainstParent(int viewRow, GenericPrice price) {
		// This check applies only when settings enable price control access. It passes when the
		// start date or either parent date is null. Otherwise the start date must lie within the
		// parent's active and inactive dates, with both bounds included.
		if (!PriceControlAccess.isNotEnabledBySSPriceControlAccess(ssPRICECONTROLACCESS, hasUNFCUSTOM)) {
			if (price.getStartDate() != null && parentPO.getDateActive() != null && parentPO.getDateInactive() != null
					&& (ABSDateUtils.compareSQLDates(parentPO.getDateActive(), price.getStartDate()) > 0 || ABSDateUtils.compareSQLDates(
							parentPO.getDateInactive(), price.getStartDate()) < 0)) {
				JOptionPane.showMessageDialog(parentFrame, res.getString("StartDate_should_be_in") + " "
						+ ABSDateUtils.getDefaultDateFormat().format(parentPO.getDateActive()) + "-"
						+ ABSDateUtils.getDefaultDateFormat().format(parentPO.getDateInactive()), res.getString(MSG_ERROR_KEY),
						JOptionPane.ERROR_MESSAGE);
				table.setRowSelectionInterval(viewRow, viewRow);
				return false;
			}
		}
		return true;
	}

	private boolean checkForCustomerSpecialChargePrice(int viewRow, GenericPrice price) {
		// A negative price is allowed only for CustomerSpecialChargePrice. A price of zero passes.
		if (price.getPrice() < 0 && !(price instanceof CustomerSpecialChargePrice)) {
			JOptionPane.showMessageDialog(parentFrame, res.getString("Price_should_be"), res.getString(MSG_ERROR_KEY), JOptionPane.ERROR_MESSAGE);
			table.setRowSelectionInterval(viewRow, viewRow);
			return false;
		}
		return true;
	}

	@Override
	protected Object createNewRow() {
		return field.createPriceObject();
	}

	@Override
	public TableColumnModel initTableColumnModel() {

		TableColumnModel tcm = new DefaultTableColumnModel();
		// These are model indices 0 to 9 with their preferred widths. configureTable puts date
		// editors on columns 0 and 6 and the price editor on column 1.
		tcm.addColumn(new TableColumn(0, 100)); // startdate
		tcm.addColumn(new TableColumn(1, 115)); // price
		tcm.addColumn(new TableColumn(2, 135));
		tcm.addColumn(new TableColumn(3, 150));
		tcm.addColumn(new TableColumn(4, 135));
		tcm.addColumn(new TableColumn(5, 150));
		tcm.addColumn(new TableColumn(6, 130));
		tcm.addColumn(new TableColumn(7, 135));
		tcm.addColumn(new TableColumn(8, 210));
		tcm.addColumn(new TableColumn(9, 150));

		return tcm;
	}

	@Override
	public IABSTableModel initTableModel(int priceType) {
		return new GenericPriceTableModel(getDialogInfo(), priceType);
	}

	@Override
	public void saveChanges() throws Exception {
		field.reactivateContractPriceList();
		field.saveChanges(tableModel.getDataArray());
	}

	@Override
	public void cancelChanges() throws Exception {
		// The model's own list is cleared and refilled in place rather than replaced.
		tableModel.getDataArray().clear();
		tableModel.getDataArray().addAll(existingPrices);

		field.setShouldRefresh(true);
	}

	@Override
	public void deleteRow(int modelIndex) throws Exception {
		// The field deletes the price before the row leaves the model. A refresh follows only when
		// validateDelete recorded a passed size-billing check.
		field.deletePrice((GenericPrice) tableModel.getObjectAt(modelIndex));
		tableModel.removeRow(modelIndex);
		if (field.hasValidatedSizeBillingGroupStandard()) {
			field.refresh();
		}
	}

	@Override
	public void configureTable() {
		// This Swing client property keeps the cell editor open when focus leaves the table.
		table.putClientProperty("terminateEditOnFocusLost", false);
		DateCellEditor dateEditor = new DateCellEditor(new JABSDateField());
		table.setCellEditor(0, dateEditor);

		RealCellEditor nce = RealCellEditor.createRealCellEditor(10, 2);
		table.setCellEditor(1, nce);
		acr = new AmountCellRenderer();
		table.setCellRenderer(1, acr);

		DateCellEditor ratificationDateEditor = new DateCellEditor(new JABSDateField());
		table.setCellEditor(6, ratificationDateEditor);
	}

	@Override
	public void startEditing() {
		int selectedRow = table.getSelectedRow();

		// Only edit when the price column is visible
		int column = table.convertColumnIndexToView(1);
		// The value is -1 when the price column is hidden, and then nothing is edited.
		if (column != -1) {
			// The column to the left is selected first and then the price column, so the selection
			// change fires before editing starts. If the price column is the first visible column,
			// there is no column to the left and that step is skipped.
			if (column > 0) {
				table.setColumnSelectionInterval(column - 1, column - 1);
			}
			table.setColumnSelectionInterval(column, column);
			table.editCellAt(selectedRow, column);
			// The cast relies on the price column carrying the RealCellEditor installed by
			// configureTable or setNoOfDecimals.
			RealCellEditor rce = (RealCellEditor) table.getCellEditor(selectedRow, column);

			JTextField jtf = (JTextField) rce.getComponent();
			jtf.requestFocusInWindow();
			// Selecting all the text means typing replaces the old price instead of appending to
			// it.
			jtf.selectAll();
		}
	}

	public void setOnlyActive(boolean bOnlyActive) {
		cbOnlyShowActive.setSelected(bOnlyActive);
	}

	public boolean isRatificationUser() {
		// A user counts as a ratification user only with the module present, a loaded user, and an
		// authorization other than 0.
		return hasPriceRatification && currentUser != null && currentUser.getRatificationAuthorization() != 0;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		return tableModel.isColumnSuposeToShow(columnIndex);
	}

	public List<GenericPrice> getExistingPrices() {
		return existingPrices;
	}

	public void setExistingPrices(List<GenericPrice> existingPrices) {
		this.existingPrices = existingPrices;
	}

	public TableColumnModel getTableColumnModel() {
		return tableColumnModel;
	}

	public int getColChgPerWeekPosition() {
		return colChgPerWeekPosition;
	}

	public void setColChgPerWeekPosition(int colChgPerWeekPosition) {
		this.colChgPerWeekPosition = colChgPerWeekPosition;
	}

	/**
	 * Shows the price amount and adds a tooltip on rows whose price is not editable. It looks the
	 * row up through the outer panel's table model and bundle.
	 */
	public class GenericContractPriceCellRenderer extends AmountCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

			int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
			GenericPrice gp = (GenericPrice) getTableModel().getObjectAt(modelRow);

			if (gp != null && !gp.isEditable()) {
				setToolTipText(res.getString("msgPriceCannotBeMaintained"));
			} else {
				setToolTipText(null);
			}

			return comp;
		}
	}

	/**
	 * The flag is reset first, so an ineligible type or a failed check leaves it false. If the
	 * server call throws, the exception is handled and the default of true stands, so validation
	 * passes and the flag is set.
	 */
	public static boolean validateSizeBillingGroupStandard(GenericPrice price, int type, boolean hasChargeSpecialSize, int isSizebillinggroupPriceCtl,
			DTODialogInfo dialogInfo, ABSResourceBundle res) {
		price.setValidatedSizeBillingGroupStandard(false);
		if (PriceControlAccess.isEligibleForSizeBillingSurcharge(hasChargeSpecialSize, isSizebillinggroupPriceCtl, type)) {
			boolean isSizeBillingGroupStandard = true;
			try {
				isSizeBillingGroupStandard = ProxyAppServer.getInstance().getContractMgr(dialogInfo).checkSizeBillingGroupStandard(type, price);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e, e.getMessage());
			}
			if (!isSizeBillingGroupStandard) {
				JOptionPane.showMessageDialog(null, res.getString("msgPricesWithSizeBillingSurchargeShouldDeleteOnCascade"), res.getString("msgError"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			price.setValidatedSizeBillingGroupStandard(true);
		}
		return true;
	}

}
