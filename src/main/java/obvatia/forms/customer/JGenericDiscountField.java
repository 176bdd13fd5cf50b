/*
 * Shows the discount of one type (wash, rent or weight) that is currently valid for a price
 * parent, coloured by where it comes from, and opens a modal history grid of the parent's
 * discounts from the dots button. setParentPO picks the current discount and marks the history
 * stale. The grid and its dialog are built on first opening and reloaded only when stale. The
 * nested DiscountTable checks rows and passes new rows, saves and deletes back to the field. For a
 * saved parent the field writes through the contract manager, for an unsaved one into the parent
 * itself, and then works out the discount valid today again.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GeneralRentDiscount;
import obvatia.bl.price.GeneralWashDiscount;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.IPriceParent;
import obvatia.forms.JABSDialog;
import obvatia.models.customer.GenericDiscountTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSDetailTablePanel;
import obvatia.swing.JABSExternalField;
import obvatia.swing.plaf.basic.BasicExternalFieldUI;
import obvatia.swing.table.DateCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Container;
import java.awt.Cursor;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;

/**
 * The current customer-specific discount (wash 1, rent 2 or weight 5) of a price parent such as a
 * product of the customer's product list. The dots button opens the discount history, where the
 * discounts are added, changed and deleted.
 */
public class JGenericDiscountField extends JABSExternalField implements IGenericPriceColors {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
	/**
	 * Discount type code, fixed at construction to 1, 2 or 5; any other value makes the
	 * constructor throw.
	 */
	private final int type;
	private final NumberFormat numberFormat;
	/**
	 * Whether the UNDERUSE module is present; it is read once and passed to isPriceApplicable.
	 */
	private final boolean hasUnderUse;
	private DiscountTable discountTable;
	private transient IPriceParent parentPO;
	private transient GenericDiscount genericDiscount;
	private transient List<GenericDiscount> dataArray;
	/**
	 * Priority given to new discounts, and the lowest priority the field may edit; -1 means there
	 * is no specific level, which keeps the field disabled and the history empty.
	 */
	private int specificPriority;
	/**
	 * 0 allows editing and any other value leaves the field disabled; the value is also forwarded
	 * to the grid.
	 */
	private int accessLevel;
	/**
	 * Set when the parent changes or after a server save, so the next opening reloads the history;
	 * it is cleared once the history is reloaded.
	 */
	private boolean shouldRefresh;
	private String title;
	private String parentTitle;

	public JGenericDiscountField(DTODialogInfo dialogInfo, int type) {
		super(dialogInfo);
		setHorizontalAlignment(SwingConstants.RIGHT);
		this.type = type;
		switch (type) {
		case 1:
			title = res.getString("Wash_Discount_History");
			break;
		case 2:
			title = res.getString("Rent_Discount_History");
			break;
		case 5:
			title = res.getString("Weight_Discount_History");
			break;
		default:
			throw new IllegalArgumentException(res.getString("Discount_type") + type + res.getString("is_not_defined_1"));
		}
		// The discount is shown with 2 decimals and at least one integer digit, so 7.5 shows as
		// 7.50, with the default locale's separator.
		numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumIntegerDigits(1);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumFractionDigits(2);
		numberFormat.setMaximumFractionDigits(2);
		hasUnderUse = ProxyAppServer.getInstance().hasModule(obvatia.bl.ABSModules.UNDERUSE);
		// The dots button is named after the type, for example DISCOUNT_RENT for type 2; only the
		// three known types reach this line.
		if (ui instanceof BasicExternalFieldUI externalUI) {
			externalUI.setDotsButtonName("DISCOUNT_" + (type == 1 ? "WASH" : type == 2 ? "RENT" : "WEIGHT"));
		}
	}

	public int getType() {
		return type;
	}

	public void setSpecificPriority(int specificPriority) {
		this.specificPriority = specificPriority;
	}

	public int getSpecificPriority() {
		return specificPriority;
	}

	/** Stays disabled while there is no specific priority (-1). */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled && specificPriority != -1);
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
		// The grid exists only after the dialog has been opened, so initDialogs applies the level
		// too.
		if (discountTable != null) {
			discountTable.setAccessLevel(accessLevel);
		}
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
		// A dialog that is already built is retitled at once; otherwise initDialogs uses the
		// stored title.
		if (dialog instanceof JFrame frame) {
			frame.setTitle(parentTitle);
		} else if (dialog instanceof JABSDialog absDialog) {
			absDialog.setTitle(parentTitle);
		}
	}

	public IPriceParent getParentPO() {
		return parentPO;
	}

	public GenericDiscount getGenericDiscount() {
		return genericDiscount;
	}

	/**
	 * Shows the current discount of the parent; a parent on which the price or the discount does
	 * not apply (or none) shows the field as not applicable.
	 */
	public void setParentPO(IPriceParent parentPO) {
		// closeDialog is called before the parent is swapped, so no open history belongs to the
		// previous parent.
		closeDialog();
		this.parentPO = parentPO;
		if (discountTable != null) {
			discountTable.parentPO = parentPO;
		}
		// Both checks must pass. A parent where the discount applies but the price for this type
		// does not still shows as not applicable, and its history is cleared and not reloaded.
		if (parentPO != null && parentPO.isDiscountApplicable(type) && parentPO.isPriceApplicable(type, hasUnderUse, true)) {
			setGenericDiscount(parentPO.getCurrentDiscount(type));
			shouldRefresh = true;
		} else {
			setNotApplicable();
			setDataArray(null);
			shouldRefresh = false;
		}
	}

	public void setNotApplicable() {
		genericDiscount = null;
		setText("");
		setEnabled(false);
		setBackground(BK_NOT_APPLICABLE);
		setToolTipText(res.getString("Not_applicable1"));
	}

	public void setGenericDiscount(GenericDiscount discount) {
		this.genericDiscount = discount;
		if (discount == null) {
			setText("");
			// With no discount, access level 0 asks for the field to be enabled so that a first
			// discount can be added, but setEnabled still disables it when the priority is -1; the
			// tooltip tells these two cases apart.
			setEnabled(accessLevel == 0);
			setBackground(BK_DISC_NOT_DEFINED);
			setToolTipText(res.getString(specificPriority == -1 ? "There_is_no_specific1" : "Discount_not_defined1"));
			return;
		}
		setText(numberFormat.format(discount.getDiscount()));
		// Editable only with access 0 and a discount priority at least the field's own; a discount
		// of priority 2 under a specific priority 3 is shown but locked.
		setEnabled(accessLevel == 0 && discount.getPriority() >= specificPriority);
		// A discount that comes from a general discount list shows that list's code and
		// description; any other discount counts as customer specific.
		if (discount.getGeneralDiscountList() != null) {
			setBackground(BK_GENERAL);
			setForeground(FG_GENERAL);
			setToolTipText(discount.getGeneralDiscountList().getCode() + " " + discount.getGeneralDiscountList().getDescription());
		} else {
			setBackground(BK_SPECIFIC);
			setForeground(FG_SPECIFIC);
			setToolTipText(res.getString("Customer_Specific1"));
		}
	}

	public void setDataArray(List<GenericDiscount> dataArray) {
		this.dataArray = dataArray;
		if (discountTable != null) {
			// An existing grid gets the new rows at once and sorts them again by date.
			discountTable.getTableModel().setDataArray(dataArray);
			discountTable.sortOnDate();
		}
	}

	@Override
	public void openDialog() {
		// The dialog is built on first opening; if the field has no root pane, or sits in neither
		// a JABSDialog nor a JFrame, nothing opens.
		if (discountTable == null) {
			initDialogs();
			if (discountTable == null) {
				return;
			}
		}
		// The history is read only when it is stale, so reopening without changes keeps the rows
		// already in the grid.
		if (shouldRefresh) {
			refresh();
			shouldRefresh = false;
		}
		discountTable.setVisible(true);
	}

	private void initDialogs() {
		JRootPane rootPane = getRootPane();
		if (rootPane == null) {
			return;
		}
		Container parent = rootPane.getParent();
		if (parent instanceof JABSDialog parentDialog) {
			dialog = new JABSDialog(getDialogInfo(), parentDialog, true);
		} else if (parent instanceof JFrame frame) {
			dialog = new JABSDialog(getDialogInfo(), frame, true);
		} else {
			return;
		}
		// The grid adds itself to the new dialog, then receives the state gathered while it did
		// not exist: access level, parent and rows.
		discountTable = new DiscountTable(getDialogInfo(), (JABSDialog) dialog, this);
		dialog.setSize(1000, 250);
		setDialog(dialog);
		((JABSDialog) dialog).setTitle(parentTitle != null ? parentTitle : title);
		// The dialog shows the parent's title when one was set, and the grid shows the history
		// title of the type.
		discountTable.setTitle(title);
		discountTable.setAccessLevel(accessLevel);
		discountTable.parentPO = parentPO;
		discountTable.getTableModel().setDataArray(dataArray);
		discountTable.sortOnDate();
	}

	/** Reads the discount history: from the server for a saved parent, else the parent's own list. */
	private void refresh() {
		try {
			// Wait cursor on the field's root pane; the finally block restores the default cursor
			// even when reading fails.
			getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// With no specific priority (-1) or no parent, the grid is emptied.
			if (specificPriority == -1 || parentPO == null) {
				setDataArray(null);
			} else if (parentPO.getID() > 0) {
				setDataArray(new ArrayList<>(ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.getAllCustomerDiscounts(type, (PersistentObject) parentPO)));
			} else {
				setDataArray(parentPO.getAllDiscounts(type));
			}
		} catch (Exception ex) {
			// A failed read is reported in a dialog, and the grid keeps its previous rows.
			ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve1"));
		} finally {
			getRootPane().setCursor(Cursor.getDefaultCursor());
		}
	}

	/** A new discount of the field's type starting today (the parent's active date for the first one). */
	public GenericDiscount createDiscountObject() {
		Date startDate = new Date(System.currentTimeMillis());
		// The first discount (empty grid) starts on the parent's active date instead of today, so
		// a parent active since an earlier day gets its first row dated that day.
		if (parentPO != null && parentPO.getDateActive() != null && discountTable != null && discountTable.getTableModel().getRowCount() == 0) {
			startDate = parentPO.getDateActive();
		}
		GenericDiscount discount;
		// For a product of a customer's product list, wash and rent discounts copy the product,
		// size and finishing method; other types or parents get a plain GenericDiscount.
		if (type == 1 && parentPO instanceof ProductListPerCustomer plpc) {
			GeneralWashDiscount wash = new GeneralWashDiscount();
			wash.setProduct(plpc.getProduct());
			wash.setSizeDefinition(plpc.getSizeDefinition());
			wash.setFinishingMethod(plpc.getFinishingMethod());
			discount = wash;
		} else if (type == 2 && parentPO instanceof ProductListPerCustomer plpc) {
			GeneralRentDiscount rent = new GeneralRentDiscount();
			rent.setProduct(plpc.getProduct());
			rent.setSizeDefinition(plpc.getSizeDefinition());
			rent.setFinishingMethod(plpc.getFinishingMethod());
			discount = rent;
		} else {
			discount = new GenericDiscount();
		}
		long user = ProxyAppServer.getInstance().getCurrentSysUserID();
		Timestamp now = new Timestamp(System.currentTimeMillis());
		discount.setStartDate(startDate);
		// The new row takes the field's specific priority, and the current user becomes both
		// creator and last changer at the same instant.
		discount.setPriority(specificPriority);
		discount.setSystemUserID(user);
		discount.setTimestamp(now);
		discount.setCreationUserID(user);
		discount.setCreationTimestamp(now);
		// 'I' marks the row as not yet stored, and deleteDiscount relies on that flag.
		discount.setDbFlag('I');
		return discount;
	}

	/**
	 * Saves the history: on the server for a saved parent (then the discount valid today is read
	 * again), else in the parent, which is saved with it.
	 */
	public void saveChanges(List<GenericDiscount> discounts) throws Exception {
		Date today = new Date(System.currentTimeMillis());
		// A parent with a positive ID is saved at once, and the discount valid today is read back
		// from the server; shouldRefresh makes the next opening reload the stored rows.
		if (parentPO.getID() > 0) {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).saveAllCustomerDiscounts(type, (PersistentObject) parentPO, discounts);
			shouldRefresh = true;
			setGenericDiscount(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findDiscount(type, (PersistentObject) parentPO,
					ABSDateUtils.fromDateToLong(today)));
		} else {
			parentPO.setAllDiscounts(type, discounts);
			// For an unsaved parent, the current discount is the row with the latest start date
			// not after today: rows starting yesterday, today and tomorrow give today's row. Rows
			// without a date are skipped, and if none remain the result is null.
			GenericDiscount current = discounts == null ? null : discounts.stream()
					.filter(d -> d.getStartDate() != null && ABSDateUtils.compareSQLDates(d.getStartDate(), today) <= 0)
					.max((d1, d2) -> ABSDateUtils.compareSQLDates(d1.getStartDate(), d2.getStartDate())).orElse(null);
			setGenericDiscount(current);
		}
		// The parent's current discount is set to the discount the field now shows.
		parentPO.setCurrentDiscount(type, genericDiscount);
	}

	/** Deletes a stored discount on the server; a new one only leaves the grid. */
	public void deleteDiscount(GenericDiscount discount) throws Exception {
		// A row flagged 'I', a missing parent or an unsaved parent needs nothing on the server;
		// the grid removes the row in every case.
		if (discount.getDbFlag() == 'I' || parentPO == null || parentPO.getID() <= 0) {
			return;
		}
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteCustomerDiscount(type, discount);
		// Deleting may change which discount is valid today, so it is read again.
		setGenericDiscount(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findDiscount(type, (PersistentObject) parentPO,
				ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis()))));
		parentPO.setCurrentDiscount(type, genericDiscount);
	}

	@Override
	public void actionDestroy() {
		actionDestroy(false);
	}

	@Override
	public void actionDestroy(boolean keepDialog) {
		super.actionDestroy(keepDialog);
		// The grid is destroyed and dropped as well, so a later opening builds a new dialog.
		if (discountTable != null) {
			discountTable.actionDestroy();
			discountTable = null;
		}
	}

	/** The discount history of the field, edited in the field's dialog. */
	private static class DiscountTable extends JABSDetailTablePanel {

		private static final long serialVersionUID = 1L;
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
		private final JGenericDiscountField field;
		/**
		 * The field's parent, set by the field; the add action is refused while it is null.
		 */
		private transient IPriceParent parentPO;

		DiscountTable(DTODialogInfo dialogInfo, JABSDialog dialog, JGenericDiscountField field) {
			// The field's discount type is passed on as the panel's type, and the panel adds
			// itself to the dialog's content pane.
			super(dialogInfo, dialog, field.getType());
			this.field = field;
			dialog.getContentPane().add(this);
		}

		@Override
		public IABSTableModel initTableModel(int type) {
			return new GenericDiscountTableModel(getDialogInfo());
		}

		@Override
		protected void configureTable() {
			// Column 0, the start date, is edited with a date field, and column 1, the discount,
			// with a real editor built with (5, 2).
			table.setCellEditor(0, new DateCellEditor(new JABSDateField()));
			table.setCellEditor(1, RealCellEditor.createRealCellEditor(5, 2));
		}

		void sortOnDate() {
			// The rows are sorted on column 0, the start date.
			table.addSortCriteria(0, false, false);
			table.sort();
		}

		@Override
		protected boolean verifyBeforeAddAction() {
			return super.verifyBeforeAddAction() && parentPO != null;
		}

		@Override
		protected Object createNewRow() {
			return field.createDiscountObject();
		}

		/** Every row needs a start date and a discount between 0 and 100 percent. */
		@Override
		protected boolean validateRows() {
			// Rows are checked in view order and each is mapped to its model row, so the row that
			// gets selected is the one shown. A row with 120 or -5 percent, or with no date, stops
			// the save.
			for (int viewRow = 0; viewRow < tableModel.getRowCount(); viewRow++) {
				GenericDiscount discount = (GenericDiscount) tableModel.getObjectAt(table.convertViewRowToModelRow(viewRow));
				if (discount.getStartDate() == null || discount.getDiscount() < 0 || discount.getDiscount() > 100) {
					JOptionPane.showMessageDialog(parentFrame, res.getString("msgInvalidDiscount"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					table.setRowSelectionInterval(viewRow, viewRow);
					return false;
				}
			}
			return true;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void saveChanges() throws Exception {
			// All rows, new ones included, go to the field, which chooses between the server and
			// the parent.
			field.saveChanges(tableModel.getDataArray());
		}

		@Override
		public void deleteRow(int modelRow) throws Exception {
			// The server delete runs first; if it throws, the row stays in the grid.
			field.deleteDiscount((GenericDiscount) tableModel.getObjectAt(modelRow));
			tableModel.removeRow(modelRow);
		}

		@Override
		public void setVisible(boolean visible) {
			// With a parent frame, the frame is centred on the field and shown or hidden;
			// otherwise the panel itself is.
			if (parentFrame == null) {
				super.setVisible(visible);
			} else {
				parentFrame.setLocationRelativeTo(field);
				parentFrame.setVisible(visible);
			}
		}
	}
}
