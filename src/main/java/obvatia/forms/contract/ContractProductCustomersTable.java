package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.IContractFields;
import obvatia.models.customer.CompliancyRuleCustomersTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The customers of a contract product with their value of one setting (a field or group of the
 * contract) and whether they comply; shown by the contract product's pages.
 */
class ContractProductCustomersTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private final String fieldName;

	ContractProductCustomersTable(DTODialogInfo dialogInfo, String fieldName) {
		super(dialogInfo, false, 0, false, true, false, false);
		this.fieldName = fieldName;
		// the setting's column was named while the grid was built, before the field name was set
		table.setColumnHeaderText(6, IContractFields.getFieldLabel(fieldName));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CompliancyRuleCustomersTableModel() {
			@Override
			public String getFieldName() {
				// While the super constructor builds the model, fieldName is still null; until
				// then the model gets an empty name.
				return fieldName != null ? fieldName : "";
			}
		};
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Only model columns 0, 1, 6 and 7 are shown, with these widths; columns 2 to 5 stay out
		// of this grid.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(6, 150));
		tcm.addColumn(new TableColumn(7, 100));
		return tcm;
	}
}
