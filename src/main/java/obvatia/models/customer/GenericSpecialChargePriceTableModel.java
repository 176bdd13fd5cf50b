/*
 * Adapts customer special charge prices to a table with seven fixed columns: start date, price,
 * percentage, minimum and maximum amount, system user and timestamp. Rows are cast to
 * CustomerSpecialChargePrice on every read and write. Minimum and maximum use -999.0 to mean no
 * value: clearing the cell stores it, and reading it back gives an empty cell. Each edit marks the
 * model as edited and is then passed to the base model. isFixedAmount is only stored and returned
 * here.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.CustomerSpecialChargePrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class GenericSpecialChargePriceTableModel extends GenericPriceTableModel {
	/**
	 * Column headers are looked up in the Prices_Res bundle.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
    private boolean isFixedAmount;


	public GenericSpecialChargePriceTableModel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public GenericSpecialChargePriceTableModel(DTODialogInfo dialogInfo, boolean isFixedAmount) {
		super(dialogInfo);
        this.isFixedAmount = isFixedAmount;
	}

	public int getColumnCount() {
		return 7;
	}

	@Override
	public boolean isColumnSuposeToShow(int col) {
		return true;
	}

	public String getColumnName(int col) {
		String columnName;
		switch (col) {
		case 0:
			columnName = res.getString("Start_Date");
			break;
		case 1:
			columnName = res.getString("Price");
			break;
		case 2:
			columnName = res.getString("Percentage");
			break;
		case 3:
			columnName = res.getString("Min_amount");
			break;
		case 4:
			columnName = res.getString("Max_amount");
			break;
		case 5:
			columnName = res.getString("System_User");
			break;
		case 6:
			columnName = res.getString("Timestamp");
			break;
		default:
			columnName = null;
		}
		return columnName;
	}

	public Class getColumnClass(int col) {
		Class columnClass;
		switch (col) {
		case 0:
			columnClass = Date.class;
			break;
		case 1:
			columnClass = Double.class;
			break;
		case 2:
			columnClass = Double.class;
			break;
		case 3:
			columnClass = Double.class;
			break;
		case 4:
			columnClass = Double.class;
			break;
		case 5:
			columnClass = String.class;
			break;
		case 6:
			columnClass = Timestamp.class;
			break;
		default:
			columnClass = null;
		}
		return columnClass;
	}

	public Object getValueAt(int row, int col) {
		CustomerSpecialChargePrice genericprice = (CustomerSpecialChargePrice) getObjectAt(row);
		switch (col) {
		case 0:
			return genericprice.getStartDate();
		case 1:
			return genericprice.getPrice();
		case 2:
			return genericprice.getPercentage();
		case 3:
			// The value -999.0 is turned back into null so the cell shows as empty.
			if (genericprice.getMinimumAmount() == -999.0) {
				return null;
			} else {
				return genericprice.getMinimumAmount();
			}
		case 4:
			if (genericprice.getMaximumAmount() == -999.0) {
				return null;
			} else {
			return genericprice.getMaximumAmount();
			}
		case 5:
			// Looks up the user name on the app server each time the cell is read.
			return ProxyAppServer.getInstance().getSysUserName(genericprice.getSystemUserID());
		case 6:
			return genericprice.getTimestamp();
		default:
			return null;
		}
	}

	public void setValueAt(Object value, int row, int col) {
		CustomerSpecialChargePrice genericprice = (CustomerSpecialChargePrice) getObjectAt(row);
		switch (col) {
		case 0:
			// The editor's java.util.Date is copied into a java.sql.Date through its millisecond
			// value.
			genericprice.setStartDate(new Date(((java.util.Date) value).getTime()));
			break;
		case 1:
			genericprice.setPrice((Double) value);
			break;
		case 2:
			// A cleared percentage keeps the previous value instead of storing null.
			if (value != null) {
				genericprice.setPercentage((Double) value);
			    }
			break;
		case 3:
			   // Clearing the cell stores -999.0, e.g. removing a minimum of 5.0 leaves -999.0,
			   // which getValueAt shows as empty again.
			   if (value != null) {
				   genericprice.setMinimumAmount(((Double) value).doubleValue());
			   } else {
				   genericprice.setMinimumAmount(-999.0);
			}
			   break;
		case 4:
			   if (value != null) {
				   genericprice.setMaximumAmount(((Double) value).doubleValue());
			   } else {
				   genericprice.setMaximumAmount(-999.0);
			   }
			   break;
		default:
			break;
		}
		// Set for every column, including the user and timestamp columns that this method does not
		// write.
		this.isAnythingEdited = true;
		super.setValueAt(value, row, col);
	}

    public void setIsFixedAmount(boolean isFixedAmount) {
        this.isFixedAmount = isFixedAmount;
    }

    public boolean isIsFixedAmount() {
        return isFixedAmount;
    }
}
