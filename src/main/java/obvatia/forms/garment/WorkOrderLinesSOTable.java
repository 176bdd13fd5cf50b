package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;

/**
 * The lines of a sales order (JSalesOrder): the ordered quantity may be changed in the grid
 * while the sales order allows it.
 */
public class WorkOrderLinesSOTable extends WorkOrderLinesTable {

	private static final long serialVersionUID = 1L;
	/** The sales order the lines belong to. */
	JSalesOrder parentJSalesOrder;

	public WorkOrderLinesSOTable(DTODialogInfo dialogInfo, JSalesOrder parentJSalesOrder) {
		super(dialogInfo, parentJSalesOrder);
		this.parentJSalesOrder = parentJSalesOrder;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkOrderLinesSOTableModel(this, getDialogInfo());
	}

	/**
	 * The lines of a sales order open in the sales order line form, which handles sales notes and
	 * credit notes alike.
	 */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		WorkOrder wo = (WorkOrder) getParentObject();
		// The form is chosen once, when the dialog is made. Without a parent work order the sales
		// note line form is used.
		boolean creditNote = wo != null && wo.getWorkOrderType() == JWorkOrder.TYPE_CREDIT_NOTE;
		JDataEntryDialog<WorkOrderLine> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return creditNote ? new JWorkOrderLineCreditNote(getDialogInfo()) : new JSalesOrderLine(getDialogInfo());
			}

			@Override
			public void actionAfterSave() {
				// After a line is saved, the sales order's save button is enabled.
				parentJSalesOrder.enableSaveButtonAfterWOLAdded();
			}

			@Override
			public synchronized boolean actionClose() {
				// The sales order is told that its lines changed before the dialog closes.
				parentJSalesOrder.actionWorkOrderLinesChanged(false);
				return super.actionClose();
			}
		};
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
		dialog.setTitleForm(res.getString(creditNote ? "titleCredit_Note_Line" : "titleSale_Note_Line"));
		dialog.setSize(850, 700);
		return dialog;
	}

	/** Whether the lines may be modified now (the modify button is enabled). */
	public boolean isEnabledModifyButton() {
		// false when there is no modify button.
		return btnModify != null && btnModify.isEnabled();
	}

	/** The tool bar button of an option: 1 add, 2 modify, 4 delete, 8 duplicate, 64 print. */
	public JABSButton getButtonForOption(int option) {
		// Any other option gives null.
		switch (option) {
		case ADD:
			return btnAdd;
		case MODIFY:
			return btnModify;
		case DELETE:
			return btnDelete;
		case DUPLICATE:
			return btnDuplicate;
		case PRINT:
			return btnPrint;
		default:
			return null;
		}
	}
}
