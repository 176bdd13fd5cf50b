/*
 * Supplies the product lines of one customer in the pack status control screen as a 12-column
 * table, with one DTOORPackStatusControlCustomerDetails per row. The constructor reads the pack
 * label printing setting once from the application server. That setting decides how the to-do
 * quantity in column 9 is computed and whether column 7 is shown. Only the ordered quantity in
 * column 6 can be edited, and only while nothing has been delivered. An edit is sent to the
 * delivery manager, and then the sum of ordered quantities over lastSelectedRows is written back
 * to the customer row currently selected in customersTable.
 */
package obvatia.models.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.dto.ors.DTOORPackStatusControlCustomer;
import obvatia.dto.ors.DTOORPackStatusControlCustomerDetails;
import obvatia.forms.ors.ORPackStatusControlCustomerTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ORPackStatusControlCustomerDetailsTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
	/**
	 * Rows summed after an edit to recompute the customer's ordered total; setValueAt changes the
	 * edited DTO in place, so the sum includes the new value only if that same DTO object is held
	 * in this list.
	 */
	private List<DTOORPackStatusControlCustomerDetails> lastSelectedRows;
	/**
	 * The selected row of this table is the customer whose ordered quantity is refreshed after an
	 * edit in column 6.
	 */
	private ORPackStatusControlCustomerTable customersTable;
	/**
	 * Read once in the constructor, so a later change of the setting is not seen by an existing
	 * model.
	 */
	private int settingPackLabelPrinting;
	private DTODialogInfo dialogInfo;

	public ORPackStatusControlCustomerDetailsTableModel(DTODialogInfo dialogInfo,
			List<DTOORPackStatusControlCustomerDetails> lastSelectedRows, ORPackStatusControlCustomerTable customersTable) {
		this.dialogInfo = dialogInfo;
		this.customersTable = customersTable;
		this.lastSelectedRows = lastSelectedRows;
		settingPackLabelPrinting = ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
	}

	@Override
	public int getColumnCount() {
		return 12;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		Class<?> columnClass;

		switch (col) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 10:
		case 11:
			columnClass = String.class;
			break;
		case 6:
		case 7:
		case 8:
		case 9:
			columnClass = Long.class;
			break;
		default: // Can't occur
			columnClass = String.class;
			break;
		}// end switch
		return columnClass;
	}// end getColumnClass

	@Override
	public String getColumnName(int col) {
		String name = null;
		switch (col) {
		case 0:
			name = res.getString("lblProductCode");
			break;
		case 1:
			name = res.getString("lblProductDescription");
			break;
		case 2:
			name = res.getString("lblProductSizeCode");
			break;
		case 3:
			name = res.getString("lblProductSizeDescription");
			break;
		case 4:
			name = res.getString("lblFinishingMethodCode");
			break;
		case 5:
			name = res.getString("lblFinishingMethodDesc");
			break;
		case 6:
			name = res.getString("lblQuantityOrdered");
			break;
		case 7:
			name = res.getString("lblPNLAssembledAmount");
			break;
		case 8:
			name = res.getString("lblPNLDeliveredAmount");
			break;
		case 9:
			name = res.getString("lblQuantityToDo");
			break;
		case 10:
			name = res.getString("lblPNLRemark");
			break;
		case 11:
			name = res.getString("lblOrigin");
			break;
		}// end switch
		return name;
	}// End getColumnName

	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		DTOORPackStatusControlCustomerDetails dto = (DTOORPackStatusControlCustomerDetails) getObjectAt(row);

		if (dto == null)
			return value;

		// With the prior-to-assembly setting the delivered amount is subtracted, e.g. 10 to be
		// delivered and 4 delivered gives 6; otherwise the assembled amount is subtracted, e.g. 10
		// − 12 = −2, which the next step clamps to 0.
		long toDoQty = settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY ? dto.getToBeDelivered() - dto.getDeliveredAmount() : dto.getToBeDelivered() - dto.getAssambledAmount();
		if (toDoQty < 0)
			toDoQty = 0;
		switch (col) {
		case 0:
			value = dto.getProductCode();
			break;
		case 1:
			value = dto.getProductDescription();
			break;
		case 2:
			value = dto.getSizeCode();
			break;
		case 3:
			value = dto.getSizeDescription();
			break;
		case 4:
			value = dto.getFinishingMethodCode();
			break;
		case 5:
			value = dto.getFinishingMethodDesc();
			break;
		case 6:
			value = dto.getToBeDelivered();
			break;
		case 7:
			value = dto.getAssambledAmount();
			break;
		case 8:
			value = dto.getDeliveredAmount();
			break;
		case 9:
			value = toDoQty;
			break;
		case 10:
			value = dto.getRemarkForPackingInstructions();
			break;
		case 11:
			// The resource key is "lblOrigin" followed by the row's origin value, so each origin
			// needs its own entry in the bundle.
			value = res.getString("lblOrigin" + dto.getOrigin());
			break;
		}// end switch
		return value;
	}// end getValueAt

	@Override
	public String getColumnProperty(int nrCol) {
		return null;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Column 6 is the ordered quantity; a line becomes read-only once any amount on it has
		// been delivered.
		return columnIndex == 6 && ((DTOORPackStatusControlCustomerDetails) getObjectAt(rowIndex)).getDeliveredAmount() == 0;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Hides the assembled amount when labels print prior to pack assembly, which matches the
		// to-do computation ignoring that amount in that mode; all other columns are shown.
		return (columnIndex != 7 || (columnIndex == 7 && settingPackLabelPrinting != SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY));
	}

	/**
	 * Sets the specified value for the object at row and column.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (value == null) {
			return;
		}

		DTOORPackStatusControlCustomerDetails dto = (DTOORPackStatusControlCustomerDetails) getObjectAt(rowIndex);
		// Column 6 is declared as Long, so the edited value arrives boxed and is unboxed here.
		long qtyToBeDel = (long) value;
		// Re-entering the current quantity does nothing: no server call and no customer refresh.
		if (columnIndex == 6 && qtyToBeDel != dto.getToBeDelivered()) {
			dto.setToBeDelivered(qtyToBeDel);
			try {
				// The server call takes an int, so the quantity is narrowed; if the call fails,
				// the handler reports it, but the DTO keeps the new value and the customer total
				// is still refreshed.
				ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).updateOrderedQuantitiesOnPNL((int) qtyToBeDel, dto.getPackingNoteLineID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

			// Refresh qte Ordered for customer
			long sum = 0;
			for (DTOORPackStatusControlCustomerDetails obj : lastSelectedRows) {
				sum += obj.getToBeDelivered();
			}
			DTOORPackStatusControlCustomer customer = (DTOORPackStatusControlCustomer) customersTable.getSelectedObject();
			customer.setQtyOrdered(sum);
			try {
				// Replaces the selected customer row in its model so the table shows the new
				// ordered total.
				customersTable.getTableModel().updateObject(customersTable.getTable().getSelectedRow(), customer);
			} catch (TableModelConstraintException e) {
				ExceptionHandler.handle(e);
			}
		}// end if
	}
}
