/*
 * Drives a 23-column contract table. The constructor declares each column with a key, a label, a
 * type, a flag and a property string, and a ContractSRCTableRowHelper turns each fetched object
 * into a row list. getObjectAt works in the other direction: it rebuilds a partial Contract by
 * reading a row list's entries in a fixed sequence, so that sequence must match what the row
 * helper writes. The nested SearchContractCmbModel lists five option labels: code, description,
 * customer number, customer name and external owner. Category text is mapped back through
 * ContractCategoryComboModel, using the settlement setting read when the model is created.
 */
package obvatia.models.customer;

import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractSRCTableRowHelper;
import obvatia.bl.contract.ContractType;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.Employee;
import obvatia.forms.contract.ContractCategoryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.ITableRowHelper;

import java.sql.Timestamp;
import java.util.ArrayList;

public class ContractSRCTableModel extends ABSDefaultTableModel{

	ABSResourceBundle res;
	ContractSRCTableRowHelper tableRowHelper;
	/**
	 * Read once per model instance and passed to ContractCategoryComboModel, so every row's
	 * category lookup uses the same setting.
	 */
	boolean settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
	
	/**
	 * The five labels are passed in this fixed order, mirroring the first five searchable columns
	 * below.
	 */
	public static class SearchContractCmbModel extends ABSRBBtnGroupModel
	{
		public SearchContractCmbModel() {
			super();
			ABSResourceBundle res2 = ABSResourceBundle.getBundle("Contract_Res");
			configureABSRBBtnGroup(
		    	false,
	    		new String[] {
					res2.getString("lblCode"),
					res2.getString("lblDescription"),
					res2.getString("lblCustomerNumber"),
					res2.getString("lblCustomerName"),
					res2.getString("lblExternalOwner"),
		      	});
		}
	}
	
	public ContractSRCTableModel() {
		res = ABSResourceBundle.getBundle("Contract_Res");

		// Column order here must match the order in which getObjectAt reads the row list, because
		// that method addresses entries by position only.
		addColumn("Column_0", "ID", Long.class, false, null);
		addColumn("Column_1", res.getString("lblCode"), String.class, true, "code");
		addColumn("Column_2", res.getString("lblDescription"), String.class, true, "description");
		addColumn("Column_3", res.getString("lblCustomerNumber"), Long.class, true, "customernumber");
		addColumn("Column_4", res.getString("lblCustomerName"), String.class, true, "customername");	
		addColumn("Column_5", res.getString("lblExtOwner"), String.class, true, "owner");
		addColumn("Column_6", res.getString("lblStartDate"), java.sql.Date.class, true, "startDate");
		addColumn("Column_7", res.getString("lblEndDate"), java.sql.Date.class, true, "endDate");
		addColumn("Column_8", res.getString("lblAccMgr"), String.class, true, "");
		addColumn("Column_9", res.getString("lblContractType"), String.class, true, "");
		addColumn("Column_10", res.getString("lblContractTypeDescr"), String.class, true, "");
		addColumn("Column_11", res.getString("lblSignDate"), java.sql.Date.class, true, "");
		addColumn("Column_12", res.getString("lblDuration"), String.class, true, "");
		addColumn("Column_13", res.getString("lblTermOfNotice"), String.class, true, "");
		addColumn("Column_14", res.getString("lblTerminationDate"), java.sql.Date.class, true, "");
		addColumn("Column_15", res.getString("lblAutExtensionPeriod"), String.class, true, "");
		addColumn("Column_16", res.getString("lblPurchaseOrder"), String.class, true, "");
		addColumn("Column_17", res.getString("lblRenegotiationDate"), java.sql.Date.class, true, "");
		addColumn("Column_18", res.getString("cbWarningPriceIncrease"), Boolean.class, true, "");
		addColumn("Column_19", res.getString("lblWarningPriceIncreaseDays"), Short.class, true, "");
		addColumn("Column_20", res.getString("colSystemUser"), String.class, true, "");
		addColumn("Column_21", res.getString("colTimestamp"), String.class, true, "");
		addColumn("Column_22", res.getString("colContractCategory"), String.class, true, "contractCategory");

		// The helper is created after the columns are declared and is shared through
		// mapObjectToRow and getRowHelper.
		tableRowHelper = new ContractSRCTableRowHelper();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList mapObjectToRow(Object obj) {
		// Row building is delegated entirely to the helper; this model only declares the columns.
		return tableRowHelper.mapObjectToRow(obj);
	}

	@Override
	public Object getObjectAt(int row) {

		// A row the base class cannot supply comes back as null and is passed on as null.
		ArrayList arrayOnRow =  (ArrayList)super.getObjectAt(row);
		if(arrayOnRow == null)
			return null;
		
		Contract contract;
		Long custNumber;
		String eName;
		Object obj;
		// Running position in the row list, advanced after every read so each field takes the next
		// entry.
		int i = 0;

		// The ID entry must be non-null, since it is unboxed to a primitive long.
		contract = new Contract(((Long)arrayOnRow.get(i++)).longValue());
		
		contract.setCode((String)arrayOnRow.get(i++));
		contract.setDescription((String)arrayOnRow.get(i++));
		
		custNumber = (Long)arrayOnRow.get(i++);
		// When there is no customer number, the name entry is still skipped to keep every later
		// field at its position. For example, the owner is then read from entry 5, as it is when a
		// customer exists.
		if (custNumber == null) {
			contract.setCustomer(null);
			i++;
		} else {
			contract.setCustomer(new Customer());
			contract.getCustomer().setNumber(custNumber);
			contract.getCustomer().setName((String)arrayOnRow.get(i++));
		}
		
		contract.setOwner((String)arrayOnRow.get(i++));

		obj = arrayOnRow.get(i++);
		java.sql.Date date = (java.sql.Date)obj;
		contract.setStartDate(date);

		date = (java.sql.Date)arrayOnRow.get(i++);
		contract.setEndDate(date);
		
		// The row holds only the manager's name, so a bare Employee carries it; a null name leaves
		// the contract without a manager.
		eName = (String)arrayOnRow.get(i++);
		if(eName != null){
			contract.setAccountManager(new Employee());
			contract.getAccountManager().setName(eName);
		} else contract.setAccountManager(null);

		// A ContractType is created even when both its code and description entries are null.
		contract.setContractType(new ContractType());
		contract.getContractType().setCode((String)arrayOnRow.get(i++));
		contract.getContractType().setDescription((String)arrayOnRow.get(i++));
		
		date = (java.sql.Date)arrayOnRow.get(i++);
		contract.setSignDate(date);

		// The duration, notice term and extension period entries must be Integers; each is
		// narrowed to short for the contract.
		contract.setDuration(((Integer)arrayOnRow.get(i++)).shortValue());

		contract.setTermOfNotice(((Integer)arrayOnRow.get(i++)).shortValue());

		date = (java.sql.Date)arrayOnRow.get(i++);
		contract.setTerminationDate(date);

		contract.setAutExtensionPeriod(((Integer)arrayOnRow.get(i++)).shortValue());
		contract.setPurchaseOrder((String)arrayOnRow.get(i++));

		date = (java.sql.Date)arrayOnRow.get(i++);
		contract.setRenegotiationDate(date);

		contract.setWarnPriceIncrease((Boolean)arrayOnRow.get(i++));
		contract.setWarnPriceIncreaseDays((Short)arrayOnRow.get(i++));
		contract.setSystemUserName((String)arrayOnRow.get(i++));
		contract.setTimestamp((Timestamp)arrayOnRow.get(i++));
		
		try {
			// The category cell holds display text, which the combo model maps back to its option
			// value. An unknown text is reported through ExceptionHandler, and the contract is
			// returned without a category. The index still advances because the cell is read
			// before the lookup, so the currency read stays aligned.
			contract.setCategory(new ContractCategoryComboModel(true,settlementActive).getOptionValue((String)arrayOnRow.get(i++)));
		} catch (ABSRBBtnGroupModel.OptionNotFoundException e) {
			ExceptionHandler.handle(e);
		}
		// The currency ID is entry 23, the one after the 23 column values, so the helper's row
		// list carries one more entry than there are declared columns.
		contract.setCurrency(new Currency(((Long)arrayOnRow.get(i++)).longValue()));
		
		return contract;
	}

	@Override
	public ITableRowHelper getRowHelper() {
		return tableRowHelper;
	}

}
