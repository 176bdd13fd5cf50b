/*
 * Displays LDAP login settings records as a read-only table of twelve columns. They run from login
 * type and LDAP type through host, port, domain names, group search name, RDN attribute and bind
 * user name to the system user's name and timestamp. Column 9 repeats the bind user name, has a
 * null heading, and isColumnSuposeToShow returns false for it. The nested LoginTypeGroup and
 * LDAPTypeGroup radio-button models are the column classes of columns 0 and 1, while those cells
 * hold the type value read from the settings object.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ldap.LDAPSettings;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LDAPSettingsTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LDAP_Res");

	@Override
	public Object getValueAt(int row, int col) {
		LDAPSettings ldapsettings = (LDAPSettings) getObjectAt(row);

		switch (col) {
		case 0:
			return ldapsettings.getLoginType();
		case 1:
			return ldapsettings.getLDAPType();
		case 2:
			return ldapsettings.getHostname();
		case 3:
			return ldapsettings.getPortnumber();
		case 4:
			return ldapsettings.getDomain();
		case 5:
			return ldapsettings.getFqDomainName();
		case 6:
			return ldapsettings.getGroupSearchName();
		case 7:
			return ldapsettings.getRdnAttribute();
		case 8:
			return ldapsettings.getBindUsername();
		case 9:
			return ldapsettings.getBindUsername();
		case 10:
			// The user ID is resolved to a name through the app server proxy each time this cell
			// is read.
			return ProxyAppServer.getInstance().getSysUserName(ldapsettings.getSystemUserID());
		case 11:
			return ldapsettings.getTimestamp();
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 12;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colLoginType");
		case 1:
			return res.getString("colLDAPType");
		case 2:
			return res.getString("colHostname");
		case 3:
			return res.getString("colPortnumber");
		case 4:
			return res.getString("colDomain");
		case 5:
			return res.getString("colFQDomainName");
		case 6:
			return res.getString("colGroupSearchName");
		case 7:
			return res.getString("colRdnAttribute");
		case 8:
			return res.getString("colBindUsername");
		case 9:
			return null;
		case 10:
			return res.getString("colSystemUserID");
		case 11:
			return res.getString("colTimestamp");
		default:
			return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case 0:
			return LoginTypeGroup.class;
		case 1:
			return LDAPTypeGroup.class;
		case 2:
			return String.class;
		case 3:
			return Integer.class;
		case 4:
			return String.class;
		case 5:
			return String.class;
		case 6:
			return String.class;
		case 7:
			return String.class;
		case 8:
			return String.class;
		case 9:
			return String.class;
		case 10:
			return String.class;
		case 11:
			return Timestamp.class;
		default:
			// Columns outside 0 to 11 report String, get an empty heading and a null value.
			return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		return null;
	}

	@Override
	public boolean isColumnSuposeToShow(int column) {
		return column != 9;
	}

	/**
	 * Radio-button model whose labels are passed in the order ABS login, domain login, SSO login,
	 * each read from the JLDAPSettings_Res bundle when the group is built.
	 */
	public static class LoginTypeGroup extends ABSRBBtnGroupModel {
		private ABSResourceBundle res = ABSResourceBundle.getBundle("JLDAPSettings_Res");

		public LoginTypeGroup() {

			configureABSRBBtnGroup(new String[] { res.getString("rbAbsLogin"), res.getString("rbDomainLogin"), res.getString("rbSsoLogin") });
		}
	}

	/**
	 * Radio-button model with two labels, Active Directory then OpenLDAP, read from the
	 * JLDAPSettings_Res bundle.
	 */
	public static class LDAPTypeGroup extends ABSRBBtnGroupModel {
		private ABSResourceBundle res = ABSResourceBundle.getBundle("JLDAPSettings_Res");

		public LDAPTypeGroup() {

			configureABSRBBtnGroup(new String[] { res.getString("rbActiveDirectory"), res.getString("rbOpenLDAP") });
		}
	}
}
