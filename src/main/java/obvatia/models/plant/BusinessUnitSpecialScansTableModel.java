/*
 * Table model that lists a business unit's special scan settings, one BusinessUnitSpecialScan per
 * row. The columns show the transaction type description in the current language, product code and
 * description, the transaction type's factory description, system user name and timestamp.
 * getValueAt keeps the row it last read in the buss field.
 */
package obvatia.models.plant;

import obvatia.bl.plant.BusinessUnitSpecialScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public final class BusinessUnitSpecialScansTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res"); //$NON-NLS-1$

	private BusinessUnitSpecialScan buss;

	public BusinessUnitSpecialScansTableModel() {
		super();
	}

	@Override
	public int getColumnCount() {
		// Must match the cases 0 to 5 in getColumnName, getColumnClass and getValueAt.
		return 6;
	}

	@Override
	public String getColumnName(int col) {
		String s;
		switch (col) {
			case 0 :
				s = res.getString("colTransactionType");
				break;
			case 1 :
				s = res.getString("colProductCode");
				break;
			case 2:
				s = res.getString("colDescription");
				break;
			case 3:
				s = res.getString("colFactoryDescription");
				break;
			case 4:
				s = res.getString("System_user");
				break;
			case 5:
				s = res.getString("Timestamp");
				break;
			default :
				s = null;
		}
		return s;
	}

	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
			case 0 :
				c = String.class;
				break;
			case 1 :
				c = String.class;
				break;
			case 2:
				c= String.class;
				break;
			case 3:
				c = String.class;	
				break;
			case 4:
				c= String.class;
				break;
			case 5:
				// The timestamp column keeps its own class so the table can render and sort it as
				// a time.
				c= Timestamp.class;
				break;
			default :
				c = null;
		}
		return c;
	}


	public Object getValueAt(int rowIndex, int columnIndex) {
		buss = (BusinessUnitSpecialScan)getObjectAt(rowIndex);
		switch(columnIndex) {
			case 0:
				// A null transaction type gives empty cells in columns 0 and 3. The special scan
				// itself and the product are read without checks, so both must be set.
				return buss.getSpecialScan().getTransactionType() == null ? null : buss.getSpecialScan().getTransactionType().getDescription(ABSSettings.getCurrentLanguage());
			case 1:
				return buss.getProduct().getCode();
			case 2:
				return buss.getProduct().getDescription(ABSSettings.getCurrentLanguage());
			case 3:
				return buss.getSpecialScan().getTransactionType() == null ? null : buss.getSpecialScan().getTransactionType().getFactoryDescription();
			case 4:
				// The system user ID is resolved to a display name by the app server proxy on each
				// read.
				return ProxyAppServer.getInstance().getSysUserName(buss.getSystemUserID());
			case 5:
				return buss.getTimestamp();
		
			default:
				return null;
		}
	}

}
