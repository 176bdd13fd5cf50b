/*
 * Shows unique bundles as a read-only table with 22 columns, indexed 0 to 21. Each cell value
 * comes from one UniqueBundlesRowHelper, which receives the row object and the column index. The
 * headers, column classes and sort properties below must use the same index order as that helper.
 * getColumnProperty gives a property path for the sortable columns, and the nested
 * ContentsTypeRBBtnGroup is the class declared for the contents-type column.
 */
package obvatia.models.scan;

import obvatia.bl.applicationaccess.UniqueBundlesRowHelper;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class UniqueBundlesTableModel extends ABSPOTableModel {

	ABSResourceBundle res;

	/**
	 * The helper is built when the model is created, with the language that is current at that
	 * moment. Later language changes do not reach this instance.
	 */
	UniqueBundlesRowHelper tableRowHelper = new UniqueBundlesRowHelper(ABSSettings.getCurrentLanguage());

	@Override
	public Object getValueAt(int row, int col) {
		Object obj = getObjectAt(row);
		// The helper takes the raw row object, so all mapping from column to value happens there.
		return tableRowHelper.getValueAtColumn(obj, col);
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 22;
	}

	@Override
	public String getColumnName(int col) {
		// The bundle is loaded once, on the first header request, and then reused.
		if (res == null)
			res = ABSResourceBundle.getBundle("UniqueBundle_Res");
		String str;
		switch (col) {
		case 0:
			str = res.getString("Unique_Bundle_ID");
			break;
		case 1:
			str = res.getString("Creation_Date");
			break;
		case 2:
			str = res.getString("Customer_number");
			break;
		case 3:
			str = res.getString("Customer_name");
			break;
		case 4:
			str = res.getString("Status");
			break;
		case 5:
			str = res.getString("Stay");
			break;
		case 6:
			str = res.getString("Product_Code1");
			break;
		case 7:
			str = res.getString("Product_Descr");
			break;
		case 8:
			str = res.getString("Size_Code1");
			break;
		case 9:
			str = res.getString("Size_Descr");
			break;
		case 10:
			str = res.getString("Finishing_Method_Code");
			break;
		case 11:
			str = res.getString("Finishing_Method1");
			break;
		case 12:
			str = res.getString("Contents_Type");
			break;
		case 13:
			str = res.getString("Quantity");
			break;
		case 14:
			str = res.getString("Max_Quantity");
			break;
		case 15:
			str = res.getString("Outscan_Date");
			break;
		case 16:
			str = res.getString("Deliverynote_number");
			break;
		case 17:
			str = res.getString("System_User");
			break;
		case 18:
			str = res.getString("Timestamp");
			break;
		case 19:
			str = res.getString("Product_Short_Desc");
			break;
		case 20:
			str = res.getString("DeliveryNoteCustomerNumber");
			break;
		case 21:
			str = res.getString("DeliveryNoteCustomerName");
			break;
		default:
			str = "";
		}
		return str;
	}

	@Override
	public Class getColumnClass(int col) {

		Class cls;
		switch (col) {
		case 1:
			cls = Date.class;
			break;
		case 2:
			cls = Long.class;
			break;
		case 12:
			// Column 12 declares a model class rather than a value type. A JTable, which looks up
			// renderers by column class, can then pick one registered for ContentsTypeRBBtnGroup.
			cls = ContentsTypeRBBtnGroup.class;
			break;
		case 13:
			cls = Integer.class;
			break;
		case 14:
			cls = Integer.class;
			break;
		case 15:
			cls = Date.class;
			break;
		case 16:
			cls = Long.class;
			break;
		case 18:
			cls = Timestamp.class;
			break;
		case 20:
			cls = Long.class;
			break;
		default:
			cls = String.class;
		}

		return cls; 
	}

	@Override
	public String getColumnProperty(int col) {
		String str;
		// Dotted names such as "Product.code" point to a property of a related object. Columns
		// without a case, for example 2, 3 or 17, return null and so cannot be sorted.
		switch( col ) {
		case 0:
			str = "primaryID";
			break;
		case 1:
			str = "creationDate";
			break;
		case 6:
			str = "Product.code";
			break;
		case 8:
			str = "Size.code";
			break;
		case 10:
			str = "FinishingMethod.code";
			break;
		case 12:
			str = "contentsType";
			break;
		case 13:
			str = "quantity";
			break;
		case 14:
			str = "maxQuantity";
			break;
		case 16:
			str = "deliveryNoteNumber";
			break;
		case 19:
			str = "Product.shortDescription";
			break;
		default:
			str = null;
		}
		return str;
	}

	public static class ContentsTypeRBBtnGroup extends ABSRBBtnGroupModel {

		/**
		 * This static bundle is loaded when the class is initialized and is shared by every
		 * instance.
		 */
		static ABSResourceBundle res = ABSResourceBundle.getBundle("UniqueBundle_Res");

		public ContentsTypeRBBtnGroup() {
			// The order of the array sets which button gets which label: "Unique" comes first and
			// "Non_Unique" second.
			configureABSRBBtnGroup(new String[]{res.getString("Unique"),res.getString("Non_Unique")});
		}

	}
}
