/*
 * Supplies a ten-column grid of web order lines. getValueAt reads each column from the row's
 * WebOrderLine and from its product, size definition, finishing method and web order.
 * getColumnName takes the headers from the StockCountOrderStatus_Res bundle. getColumnClass tells
 * the table which columns hold integers, booleans or timestamps, so matching renderers are used.
 */
package obvatia.forms.delivery;

import obvatia.bl.product.WebOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CustomerOrdersDeliveryDateDetailLinesTableModel extends ABSPOTableModel {

	@Override
	public int getColumnCount() {
		return 10;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		WebOrderLine wol = (WebOrderLine) getObjectAt(rowIndex);
		Object code;
		switch (columnIndex) {
		case 0:
			code = wol.getProduct().getCode();
			break;

		case 1:
			code = wol.getProduct().getDescription();
			break;

		case 2:
			code = wol.getSizeDefinition().getCode();
			break;

		case 3:
			code = wol.getFinishingMethod().getCode();
			break;

		case 4:
			code = wol.getQuantityOrdered();
			break;

		case 5:
			// True only when the order's flag is exactly "Y"; null or any other value shows as
			// false.
			code = "Y".equals(wol.getWebOrder().getOverruleDelStd());
			break;

		case 6:
			// The user name is looked up on the application server each time this cell is read.
			code = ProxyAppServer.getInstance().getSysUserName(wol.getSystemUserID());
			break;

		case 7:
			// Held as a long and turned into a Timestamp, matching column 7's class.
			code = ABSDateUtils.fromLongToTimestamp(wol.getWolTimestamp());
			break;

		case 8:
			code = wol.getSizeDefinition().getDescription();
			break;

		case 9:
			code = wol.getFinishingMethod().getDescription();
			break;

		default:
			code = null;
			break;

		}

		return code;

	}

	@Override
	public String getColumnName(int col) {
		// The bundle is fetched on every call, and unknown columns get an empty header.
		ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");

		String string;
		switch (col) {
		case 0:
			string = res.getString("colProductCode");
			break;

		case 1:
			string = res.getString("colProductDesc");
			break;

		case 2:
			string = res.getString("colSizeCode");
			break;

		case 3:
			string = res.getString("colFinMethodCode");
			break;

		case 4:
			string = res.getString("colQuantity");
			break;

		case 5:
			string = res.getString("colOverruleDelStd");
			break;

		case 6:
			string = res.getString("colSysUserId");
			break;

		case 7:
			string = res.getString("colTimestamp");
			break;

		case 8:
			string = res.getString("colSizeDesc");
			break;

		case 9:
			string = res.getString("colFinMethodDesc");
			break;

		default:
			string = "";
			break;

		}

		return string;

	}

	@Override
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
		case 4:
			c = Integer.class;
			break;

		case 5:
			c = Boolean.class;
			break;

		case 7:
			c = Timestamp.class;
			break;

		default:
			c = String.class;
			break;

		}

		return c;

	}

	@Override
	public String getColumnProperty(int col) {
		// No column is tied to a property name.
		return null;

	}

}
