/*
 * Shows sorting methods as a seven-column table. It reads code, description and sort type from
 * each row object, the code and description of its linked sorting scheme, and the user name and
 * timestamp. For the sort type column it declares the nested button-group class, whose two labels
 * come from the SortingMethod_Res bundle.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.LTXSortingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SortingMethodTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("SortingMethod_Res");

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int col) {

		switch (col) {
		case 0:
			return res.getString("lblCode");
		case 1:
			return res.getString("lblDescription");
		case 2:
			return res.getString("lblSortType");
		case 3:
			return res.getString("lblSortingSchemeCode");
		case 4:
			return res.getString("lblSortingSchemeDescr");
		case 5:
			return res.getString("colSystem_user");
		case 6:
			return res.getString("lblTimestamp");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			// Only column 2 declares the nested button-group class, while getValueAt returns the
			// raw sort type value for it.
			return SortTypeRBBtnGroup.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			return String.class;
		case 6:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {

		switch (col) {
		case 0:
			return ((LTXSortingMethod) getObjectAt(row)).getCode();
		case 1:
			return ((LTXSortingMethod) getObjectAt(row)).getDescription();
		case 2:
			return ((LTXSortingMethod) getObjectAt(row)).getSortType();
		case 3:
			// Columns 3 and 4 read the linked scheme without a null check, so each row object is
			// expected to have one.
			return ((LTXSortingMethod) getObjectAt(row)).getLtxSortingScheme().getCode();
		case 4:
			return ((LTXSortingMethod) getObjectAt(row)).getLtxSortingScheme().getDescription();
		case 5:
			return ProxyAppServer.getInstance().getSysUserName(((LTXSortingMethod) getObjectAt(row)).getSystemUserID());
		case 6:
			return ((LTXSortingMethod) getObjectAt(row)).getTimestamp();
		default:
			return "";
		}
	}

	public static class SortTypeRBBtnGroup extends ABSRBBtnGroupModel {

		public SortTypeRBBtnGroup() {

			// The static nested class cannot reach the outer model's res field, so it loads its
			// own bundle.
			ABSResourceBundle res = ABSResourceBundle.getBundle("SortingMethod_Res");

			String[] labels = {
					res.getString("rbSortType_0"),
					res.getString("rbSortType_1")  };

			// The labels go in order, so rbSortType_0 names the first option and rbSortType_1 the
			// second.
			this.configureABSRBBtnGroup(false, labels);
		}
	}
}
