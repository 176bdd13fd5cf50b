/*
 * Shows links between reason codes and residual value schemes, one row per link with both codes,
 * their descriptions in the current language, the system user name and the timestamp.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.ResValSchemePerPLPCReasonCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ResValueSchemePerPLPCReasonCodeTableModel extends ABSPOChildTableModel {
	
	/**
	 * Loaded lazily on the first getColumnName call rather than at construction.
	 */
	ABSResourceBundle res;
	
	public int getColumnCount() {
		return 6;
	}
	
	public String getColumnName(int col) {
		if(res == null) {
			res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
		}
		
		switch (col) {
			case 0:  return res.getString("lblReasonCode_Text");
			case 1:  return res.getString("lblDescription_Text");
			case 2:  return res.getString("lblResidualValueScheme_Text");
			case 3:  return res.getString("lblDescription_Text");
			case 4:  return res.getString("lblSystem_User");
			case 5:  return res.getString("lblTimestamp");
			// Unknown columns get a null header here, not an empty string.
			default: return null;
		}
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		ResValSchemePerPLPCReasonCode rvs = (ResValSchemePerPLPCReasonCode)poChild;
		switch (col) {
			case 0: return rvs.getReasonCode().getCode();
			// A missing reason code or a missing description in the current language throws
			// NullPointerException, which is caught and shown as null; column 0 has no such guard.
			case 1: try {
				        return rvs.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			        }
			        catch(NullPointerException e) { return null; }
			case 2: return rvs.getResidualValueScheme().getCode();
			// The same catch applies to the scheme description, while column 2 reads the scheme
			// code unguarded.
			case 3: try {
				        return rvs.getResidualValueScheme().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			        }
			        catch(NullPointerException e) { return null; }
			case 4: return ProxyAppServer.getInstance().getSysUserName(rvs.getSystemUserID());
			case 5: return rvs.getTimestamp();
			default: return null;
		}
	}

	public Class getColumnClass (int col) {
		switch (col) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return String.class;
			case 3: return String.class;
			case 4: return Integer.class;
			case 5: return Timestamp.class;
			default: return String.class;
		}
	}
}
