/*
 * Edits the history of GenericDiscount rows for a JGenericContractDiscountField inside a dialog
 * that the constructor fills with this panel. The field supplies the panel type and the new row
 * objects. The field is told of each deletion before the row leaves the model, and saveChanges
 * hands the field the model's whole list. Adding a row is refused until setParentPO has supplied a
 * price parent. validateRows checks the rows in the order the user sees them and stops at the
 * first bad one.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.IPriceParent;
import obvatia.forms.JABSDialog;
import obvatia.models.customer.GenericDiscountTableModel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSDetailTablePanel;
import obvatia.swing.table.DateCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSResourceBundle;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * The history of a contract product's general discount (wash or rent) in the dialog of its field:
 * rows are added and deleted here and saved together through the field.
 */
public class GenericContractDiscountTable extends JABSDetailTablePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the validation message and its title, looked up in validateRows.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
	private final JGenericContractDiscountField field;
	private transient IPriceParent parentPO;

	public GenericContractDiscountTable(DTODialogInfo dialogInfo, JABSDialog dialog, JGenericContractDiscountField field) {
		// The panel type comes from the field; initTableModel receives a type but builds the same
		// model whatever it is.
		super(dialogInfo, dialog, field.type);
		this.field = field;
		// The panel puts itself into the dialog's content pane, so setVisible below can show that
		// dialog instead of the bare panel.
		dialog.getContentPane().add(this);
	}

	@Override
	public IABSTableModel initTableModel(int type) {
		return new GenericDiscountTableModel(getDialogInfo());
	}

	@Override
	protected void configureTable() {
		// Column 0 holds the start date that validateRows requires and that sortOnDate sorts on;
		// column 1 holds the discount.
		table.setCellEditor(0, new DateCellEditor(new JABSDateField()));
		table.setCellEditor(1, RealCellEditor.createRealCellEditor(5, 2));
	}

	public void setTitleLabel(String title) {
		setTitle(title);
	}

	public void setDataArray(List<GenericDiscount> discounts) {
		tableModel.setDataArray(discounts);
	}

	public void setParentPO(IPriceParent parentPO) {
		this.parentPO = parentPO;
	}

	public void sortOnDate() {
		// Sorts on the date column set up in configureTable; the flags are passed as they stand.
		table.addSortCriteria(0, false, false);
		table.sort();
	}

	@Override
	protected boolean verifyBeforeAddAction() {
		// The base checks still apply; on top of them a row cannot be added while no price parent
		// has been set.
		return super.verifyBeforeAddAction() && parentPO != null;
	}

	@Override
	protected Object createNewRow() {
		// The field creates the new object, so every row has the discount type the field works
		// with.
		return field.createDiscountObject();
	}

	/** Every row needs a start date and a discount between 0 and 100 percent. */
	@Override
	protected boolean validateRows() {
		for (int viewRow = 0; viewRow < tableModel.getRowCount(); viewRow++) {
			// Rows are walked in view order but read through their model index, so a sorted table
			// still checks the right object. With three rows in reverse order, view row 0 reads
			// model row 2, and the selection below lands on the row the user sees.
			GenericDiscount discount = (GenericDiscount) tableModel.getObjectAt(table.convertViewRowToModelRow(viewRow));
			// The bounds are inclusive: a discount of 0 or 100 passes, while -1 or 100.5 fails,
			// and so does a missing start date.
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
		field.saveChanges(tableModel.getDataArray());
	}

	@Override
	public void deleteRow(int modelRow) throws Exception {
		// The field must be told while getObjectAt(modelRow) still returns the row; removing the
		// row first would hand the field the wrong object or none.
		field.deleteDiscount((GenericDiscount) tableModel.getObjectAt(modelRow));
		tableModel.removeRow(modelRow);
	}

	/** The grid is shown in its dialog: showing it shows the dialog. */
	@Override
	public void setVisible(boolean visible) {
		// With no parent frame the panel shows itself. Otherwise the dialog is placed over the
		// field and then shown or hidden.
		if (parentFrame == null) {
			super.setVisible(visible);
		} else {
			parentFrame.setLocationRelativeTo(field);
			parentFrame.setVisible(visible);
		}
	}
}
