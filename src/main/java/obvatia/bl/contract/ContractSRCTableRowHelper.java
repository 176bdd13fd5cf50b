/*
 * Turns one Contract into the ArrayList of cells for a row of the contract search table, with a
 * fixed position per value from 0 to 23. Values come from the contract and its customer, account
 * manager, type and currency. Two cells call ProxyAppServer: one for the system user name, one for
 * the SETTLEMENTACTIVE setting. Nested references that are null become null cells, except the
 * currency, which becomes -1L.
 */
package obvatia.bl.contract;

import obvatia.forms.contract.ContractCategoryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * Maps a Contract to the row of the contract search table, in the order that
 * ContractSRCTableModel.getObjectAt reads back; a contract without customer has null customer cells.
 */
public class ContractSRCTableRowHelper extends TableRowHelper implements ITableRowHelper {

	@Override
	public ArrayList mapObjectToRow(Object obj) {
		// A row already built as a list is passed back unchanged, so repeated mapping does
		// nothing.
		if (obj instanceof ArrayList) {
			return (ArrayList) obj;
		}
		// Any argument that is neither an ArrayList nor a Contract fails here with a
		// ClassCastException.
		Contract contract = (Contract) obj;
		ArrayList row = new ArrayList();
		row.add(contract.getID()); //0
		row.add(contract.getCode()); //1
		row.add(contract.getDescription()); //2
		// Cells 3 and 4 both test the customer, so a contract with no customer gets null in both
		// and the row still has 24 cells.
		row.add(contract.getCustomer() == null ? null : contract.getCustomer().getNumber()); //3
		row.add(contract.getCustomer() == null ? null : contract.getCustomer().getName()); //4
		row.add(contract.getOwner()); //5
		row.add(contract.getStartDate()); //6
		row.add(contract.getEndDate()); //7
		row.add(contract.getAccountManager() == null ? null : contract.getAccountManager().getName()); //8
		row.add(contract.getContractType() == null ? null : contract.getContractType().getCode()); //9
		row.add(contract.getContractType() == null ? null : contract.getContractType().getDescription()); //10
		row.add(contract.getSignDate()); //11
		// Ints are boxed to Integer; cells 18 and 19 are boxed automatically.
		row.add(Integer.valueOf(contract.getDuration())); //12
		row.add(Integer.valueOf(contract.getTermOfNotice())); //13
		row.add(contract.getTerminationDate()); //14
		row.add(Integer.valueOf(contract.getAutExtensionPeriod())); //15
		row.add(contract.getPurchaseOrder()); //16
		row.add(contract.getRenegotiationDate()); //17
		row.add(contract.isWarnPriceIncrease()); //18
		row.add(contract.getWarnPriceIncreaseDays()); //19
		// A server lookup happens for each mapped row.
		row.add(ProxyAppServer.getInstance().getSysUserName(contract.getSystemUserID())); //20
		row.add(contract.getTimestamp()); //21
		// Read again for every row, so cell 22 follows the current setting value.
		boolean settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
		// The combo model converts the stored category number into its display text.
		row.add(new ContractCategoryComboModel(true, settlementActive).getOptionText(contract.getCategory())); //22
		// Unlike the other reference cells, a missing currency gives -1L, not null: a contract
		// without a currency has -1L at position 23.
		row.add(contract.getCurrency() == null ? -1L : contract.getCurrency().getID()); //23
		return row;
	}
}
