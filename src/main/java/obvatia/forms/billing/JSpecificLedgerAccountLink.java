/*
 * Edits one SpecificLedgerAccountLink: its country, market segment and turnover group appear as
 * read-only fields, with a ledger account combo and a percentage field below. When the screen is
 * filled, those three context objects are read from a parent JSpecificLedgerAccountLinks form, and
 * mapScreenToObject writes them back onto the link together with the chosen account and
 * percentage. The account combo is filled from the turnover group's tax group.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.LedgerAccount;
import obvatia.bl.billing.SpecificLedgerAccountLink;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.MarketSegment;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Iterator;

import javax.swing.JLabel;

/**
 * Form for specific ledger account links.
 */
public class JSpecificLedgerAccountLink extends JABSPresentationObject {

	// GUI Fields
	ABSResourceBundle res;
	private JLabel lblCountry;
	private JABSRedisplayField txtCountry;
	private JLabel lblMarketSegment;
	private JABSRedisplayField txtMarketSegment;
	private JLabel lblTurnoverGroup;
	private JABSRedisplayField txtTurnoverGroup;
	private JLabel lblPercentage;
	private JABSRealTextField txtPercentage;
	private JLabel lblAccount;
	private LedgerAccountsComboBox cmbAccount;

	/**
	 * Context taken from the parent form; these keep their previous values if the parent is not a
	 * JSpecificLedgerAccountLinks.
	 */
	private Country country;
	private MarketSegment marketSegment;
	private TurnoverGroup turnoverGroup;

	// Constructors

	public JSpecificLedgerAccountLink(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The form starts with an empty link as its current object.
		setCurrentObject(new SpecificLedgerAccountLink());
	}

	public JSpecificLedgerAccountLink(DTODialogInfo dialogInfo, DataEntryFormIC jpo) {
		super(dialogInfo, jpo);
		setCurrentObject(new SpecificLedgerAccountLink());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		SpecificLedgerAccountLink specificLedgerAccountLink = (SpecificLedgerAccountLink) po;

		// The three read-only fields are cleared first, so a null link or incomplete context
		// leaves them blank.
		txtCountry.setText("");
		txtMarketSegment.setText("");
		txtTurnoverGroup.setText("");

		if (specificLedgerAccountLink == null) {
			return;
		}
		JABSPresentationObject oParent = getParentPresObj();
		if (oParent instanceof JSpecificLedgerAccountLinks) {
			country = ((JSpecificLedgerAccountLinks) oParent).getCountry();
			marketSegment = ((JSpecificLedgerAccountLinks) oParent).getMarketSegment();
			turnoverGroup = ((JSpecificLedgerAccountLinks) oParent).getTurnoverGroup();
		}

		// With incomplete context the method returns before the combo and the percentage are
		// touched.
		if (country == null || marketSegment == null || turnoverGroup == null) {
			return;
		}

		txtCountry.setText(country.getCode(), country.getDescription());
		// Shows the code together with the description in the current language, or the code alone
		// when no such description exists.
		if (marketSegment.getDescription(ABSSettings.getCurrentLanguage()) != null) {
			txtMarketSegment.setText(marketSegment.getCode(),
					marketSegment.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		} else {
			txtMarketSegment.setText(marketSegment.getCode());
		}
		if (turnoverGroup.getDescription(ABSSettings.getCurrentLanguage()) != null) {
			txtTurnoverGroup.setText(turnoverGroup.getCode(),
					turnoverGroup.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		} else {
			txtTurnoverGroup.setText(turnoverGroup.getCode());
		}

		// Without a tax group the combo is emptied, so no account can be chosen.
		if (turnoverGroup.getTaxGroup() != null) {
			cmbAccount.refresh(turnoverGroup.getTaxGroup().getID());
		} else {
			cmbAccount.removeAllItems();
		}

		cmbAccount.setSelectedItem(specificLedgerAccountLink);
		txtPercentage.setValue(specificLedgerAccountLink.getPercentage());

		// In mode 1 the percentage shown is replaced by the remainder to 100. The percentages of
		// the turnover group's links not flagged 'D' are summed and subtracted; for example,
		// existing 30 and 45 give 25.
		if (getMode() == 1) {

			Iterator it = turnoverGroup.getLedgerAccounts().iterator();

			double sum = 0;

			while (it.hasNext()) {
				// Every element of getLedgerAccounts is cast to SpecificLedgerAccountLink.
				SpecificLedgerAccountLink slal = (SpecificLedgerAccountLink) it.next();
				if (slal.getDbFlag() != 'D') {
					sum += slal.getPercentage();
				}
			}
			txtPercentage.setValue(100 - sum);
		}
	}

	/**
	 * Account data is copied only when an account is selected, and the link's ID then becomes the
	 * ledger account's ID. The percentage is always copied.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		if (po == null) {
			return;
		}

		SpecificLedgerAccountLink specificLedgerAccountLink = (SpecificLedgerAccountLink) po;

		specificLedgerAccountLink.setCountry(country);
		specificLedgerAccountLink.setMarketSegment(marketSegment);
		specificLedgerAccountLink.setTurnOverGroup(turnoverGroup);

		if (cmbAccount.getSelectedItem() != null) {
			LedgerAccount ledgerAccount = ((LedgerAccount) cmbAccount.getSelectedItem());
			specificLedgerAccountLink.setID(ledgerAccount.getID());
			specificLedgerAccountLink.setAccountNumber(ledgerAccount.getAccountNumber());
			specificLedgerAccountLink.setDescription(ledgerAccount.getDescription());
		}
		specificLedgerAccountLink.setPercentage(txtPercentage.getValue());
	}

	@Override
	public PersistentObject load(long id) {
		return null;
	}

	@Override
	public void store() {
	}

	@Override
	public void create() {
	}

	@Override
	public void remove() {
	}

	/**
	 * The percentage field allows two fraction digits, must be positive and is capped at 100; the
	 * account combo must not be empty.
	 */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("SpecificLedgerAccountLink_Res");

		lblCountry = new JLabel();
		lblCountry.setText(res.getString("lblCountry"));
		txtCountry = new JABSRedisplayField();
		txtCountry.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCountry.setLabelFor(txtCountry);
		lblMarketSegment = new JLabel();
		lblMarketSegment.setText(res.getString("lblMarketSegment"));
		txtMarketSegment = new JABSRedisplayField();
		txtMarketSegment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblMarketSegment.setLabelFor(txtMarketSegment);
		lblTurnoverGroup = new JLabel();
		lblTurnoverGroup.setText(res.getString("lblTurnoverGroup"));
		txtTurnoverGroup = new JABSRedisplayField();
		txtTurnoverGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblTurnoverGroup.setLabelFor(txtTurnoverGroup);

		lblPercentage = new JLabel();
		lblPercentage.setText(res.getString("lblPercentage_Text"));
		txtPercentage = new JABSRealTextField();
		txtPercentage.setFractionDigits(2);
		txtPercentage.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblPercentage.setLabelFor(txtPercentage);
		txtPercentage.setPositive(true);
		txtPercentage.setMaxValue(100.0);

		lblAccount = new JLabel();
		lblAccount.setText(res.getString("lblAccount_Text"));
		cmbAccount = LedgerAccountsComboBox.createComboBox(getDialogInfo());
		lblAccount.setLabelFor(cmbAccount);
		cmbAccount.setNotNull(true);

	}

	/**
	 * initialize must run first because the layout uses the components it creates. The fields are
	 * laid out as label/value pairs in five rows, and the grid panel is placed on the west side.
	 */
	@Override
	protected void jbInit() {
		initialize();
		ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());

		// Layout
		int row = 1;
		p.addComponent(lblCountry, row, 1);
		p.addComponent(txtCountry, row, 2, 1, 1);
		p.addComponent(lblMarketSegment, row += 1, 1, 1, 1);
		p.addComponent(txtMarketSegment, row, 2, 1, 1);
		p.addComponent(lblTurnoverGroup, row += 1, 1);
		p.addComponent(txtTurnoverGroup, row, 2, 1, 1);
		p.addComponent(lblAccount, row += 1, 1);
		p.addFilledComponent(cmbAccount, row, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		p.addComponent(lblPercentage, row += 1, 1);
		p.addComponent(txtPercentage, row, 2);

		this.setLayout(new BorderLayout());
		this.add(p, BorderLayout.WEST);

	}

} // JSpecificLedgerAccountLink
