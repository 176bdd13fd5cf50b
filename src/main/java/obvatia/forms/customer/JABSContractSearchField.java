/*
 * Finds one contract by its code, or through a search dialog that lists matching contracts. The
 * dialog shows code, description, start and end date, and owner in ContractsModel, and its
 * criteria list offers code or description. When a contract is set, the field shows it as code
 * plus description.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * Search field of a contract: the typed code finds the contract, the dialog lists the contracts
 * (code, description, period, owner) that meet the field's filters.
 */
public class JABSContractSearchField extends JABSExclusiveSearchField<Contract> {

	private static final long serialVersionUID = 1L;

	/**
	 * The same bundle gives the field's texts and the result grid's column names.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");

	public JABSContractSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("lblFindContract"));
		setErrorMessageNotFound(res.getString("msgContractNotFound"));
	}

	/** Shows the contract as code and description. */
	@Override
	public void setPersistentObject(PersistentObject object) {
		// Super stores the object first; the lines after only change what the editor shows.
		super.setPersistentObject(object);
		if (object instanceof Contract contract) {
			setDisplayedCode(contract.getCode());
			setDisplayedDescription(contract.getDescription());
			getEditorField().setText(getDisplayText());
			// The caret goes to 0 so the start of a long code and description text stays visible.
			getEditorField().setCaretPosition(0);
		}
	}

	@Override
	protected String getSearchCode(Contract contract) {
		// A contract is matched on its code.
		return contract.getCode();
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new ContractsModel(res);
	}

	@Override
	public void addRowsInListModel() {
		// The list is cleared first, so calling this again does not add the entries twice.
		columnSelectionModel.removeAllElements();
		columnSelectionModel.addElement(res.getString("lblCode"));
		columnSelectionModel.addElement(res.getString("lblDescription"));
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		// Index 1 searches the description. Index 0, and any other index, searches the code.
		return selectionCriteriaRow == 1 ? "description" : "code";
	}

	/** The contracts found: code, description, start and end date, owner. */
	private static class ContractsModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;
		private final transient ABSResourceBundle res;

		ContractsModel(ABSResourceBundle res) {
			this.res = res;
		}

		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public String getColumnName(int col) {
			// The column index picks the label key. An index outside 0 to 4 throws
			// ArrayIndexOutOfBoundsException.
			return res.getString(new String[] {"lblCode", "lblDescription", "lblStartDate", "lblEndDate", "lblOwner"}[col]);
		}

		@Override
		public String getColumnProperty(int col) {
			return new String[] {"code", "description", "startDate", "endDate", "owner"}[col];
		}

		@Override
		public Class getColumnClass(int col) {
			// Columns 2 and 3 hold java.sql.Date values, so the grid can render and sort them as
			// dates.
			return col == 2 || col == 3 ? Date.class : String.class;
		}

		@Override
		public Object getValueAt(int row, int col) {
			if (!(getObjectAt(row) instanceof Contract contract)) {
				// A row that does not hold a Contract shows empty cells.
				return null;
			}
			return switch (col) {
			case 0 -> contract.getCode();
			case 1 -> contract.getDescription();
			case 2 -> contract.getStartDate();
			case 3 -> contract.getEndDate();
			// Column 4 and any higher index show the owner.
			default -> contract.getOwner();
			};
		}
	}
}
