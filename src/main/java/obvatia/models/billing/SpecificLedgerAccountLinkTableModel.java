/*
 * Shows turnover groups as a read-only table with three columns: code, localized description and a
 * one-line summary of the group's ledger account links.
 */
package obvatia.models.billing;

import obvatia.bl.billing.SpecificLedgerAccountLink;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

public class SpecificLedgerAccountLinkTableModel extends ABSPOTableModel {

	public SpecificLedgerAccountLinkTableModel() {
		super();

	}

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificLedgerAccountLink_Res");

	public Object getValueAt(int row, int col) {
		TurnoverGroup turnovergroup = (TurnoverGroup) getObjectAt(row);

		switch (col) {
			case 0 : //TurnoverGroupPeer.CODE
				return turnovergroup.getCode();
			case 1 : //TurnoverGroupPeer.DESCRIPTION
				// The description object is fetched twice for the current language; when none
				// exists, the cell shows an empty string.
				return turnovergroup.getDescription(ABSSettings.getCurrentLanguage()) != null ? turnovergroup.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
			case 2: //TurnoverGroupPeer.LEDGER_ACCOUNTS
				return getLedgerAccount(turnovergroup);
			default :
				return null;
		}
	}

	/**
	 * Edits are silently dropped, so the row objects are never changed through this model.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
		//Make the table read only
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		//Make the table read only
		return false;
	}

	public int getColumnCount() {
		return 3;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 :
				return res.getString("Code");
			case 1 :
				return res.getString("Description");
			case 2 :
				return res.getString("LedgerAccounts");
		}
		return "";
	}

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 :
				return String.class;
			case 1 :
				return String.class;
			case 2 :
				return String.class;
		}
		return String.class;
	}

	/**
	 * Returns the property name corresponding to a given column in the table; no column has one.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
			case 0 :
				return null;
			case 1 :
				return null;
		}
		return null;
	}

	/**
	 * Some examples: links [X flagged 'D', Y] give Y's account number and description joined by a
	 * space. Links [Y, Z] return the marker as soon as Z is read, without scanning the rest. No
	 * links, or only 'D' links, give the NotDefined marker in angle brackets.
	 */
	protected String getLedgerAccount(final TurnoverGroup tg) {
		// Links flagged 'D' are ignored; more than one remaining link gives the "Multiple" marker
		SpecificLedgerAccountLink previousSpLA = null;
		for (final Iterator it = tg.getLedgerAccounts().iterator(); it.hasNext();) {
			final SpecificLedgerAccountLink spLA = (SpecificLedgerAccountLink) it.next();
			if (spLA.getDbFlag() != 'D') {
				if (previousSpLA != null) {
					return "<" + res.getString("Multiple") + ">";
				}
				previousSpLA = spLA;
			}
		}
		if (previousSpLA != null) {
			return previousSpLA.getAccountNumber() + " " + previousSpLA.getDescription();
		}
		return "<" + res.getString("NotDefined") + ">";
	}
}
