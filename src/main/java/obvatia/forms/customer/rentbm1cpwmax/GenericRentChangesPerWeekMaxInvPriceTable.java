package obvatia.forms.customer.rentbm1cpwmax;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.forms.contract.GenericPriceTable;
import obvatia.models.customer.rentbm1cpwmax.GenericRentChangePerWeekMaxInvPriceTableModel;
import obvatia.swing.table.IABSTableModel;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The rent prices of a price field that are charged by changes per week up to a maximum
 * inventory: the prices with their changes per week, maximum inventory, coefficient and the
 * price calculated from them.
 */
public class GenericRentChangesPerWeekMaxInvPriceTable extends GenericPriceTable {

	private static final long serialVersionUID = 1L;

	public GenericRentChangesPerWeekMaxInvPriceTable(DTODialogInfo dialogInfo, JABSDialog dialog, JGenericRentChangesPerWeekMaxInvPriceField field) {
		super(dialogInfo, dialog, field);
	}

	@Override
	public IABSTableModel initTableModel(int priceType) {
		// The priceType argument is not used; this model always holds this one kind of price.
		return new GenericRentChangePerWeekMaxInvPriceTableModel(getDialogInfo());
	}

	@Override
	public TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = super.initTableColumnModel();
		// Adds model columns 10 to 13, each 100 wide, after the base table's columns; the model
		// must have these indices.
		for (int column = 10; column <= 13; column++) {
			tcm.addColumn(new TableColumn(column, 100));
		}
		return tcm;
	}
}
