package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.sql.Date;

import javax.swing.JLabel;

/**
 * Screen of the active products of a customer's product list that have no price of a kind (wash,
 * rent, replacement or sales) at a reference date.
 */
public class JMissingPrices extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSCustomerSearchField srfCustomer;
	private ABSRBBtnGroup rbPriceType;
	private JABSDateField dfReferenceDate;
	private MissingPricesTable missingPricesTable;

	public JMissingPrices(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setNotNull(true);
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// A change of customer, price type or reference date each reloads the table with the
		// current values of all three.
		srfCustomer.addActionListener(e -> refresh());
		rbPriceType = new PriceTypeForMissingPricesRBBtnGroup().createABSRBBtnGroup();
		// Wash (1) is selected at start.
		rbPriceType.setSelectedValue(1);
		rbPriceType.addActionListener(e -> refresh());
		dfReferenceDate = new JABSDateField();
		// The reference date starts as today.
		dfReferenceDate.setDate(new Date(System.currentTimeMillis()));
		dfReferenceDate.addDateChangeListener(e -> refresh());

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblCustomer = new JLabel(res.getString("Customer"));
		lblCustomer.setLabelFor(srfCustomer);
		panel.addComponent(lblCustomer, 1, 1);
		panel.addComponent(srfCustomer, 1, 2, 4, 1);
		panel.addComponent(new JLabel(res.getString("lblPriceType_Text")), 2, 1);
		// The four buttons take columns 2 to 5 of row 2, next to their label and under the
		// customer field, which spans four columns.
		for (int i = 1; i <= 4; i++) {
			panel.addComponent(rbPriceType.getRBButton(i), 2, 1 + i);
		}
		JLabel lblDate = new JLabel(res.getString("lblReferenceDate_Text"));
		lblDate.setLabelFor(dfReferenceDate);
		panel.addComponent(lblDate, 3, 1);
		panel.addComponent(dfReferenceDate, 3, 2);
		missingPricesTable = new MissingPricesTable(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(missingPricesTable, BorderLayout.CENTER);
	}

	public Customer getCustomer() {
		return srfCustomer.getSelectedCustomer();
	}

	/** Shows the missing prices of a kind for a customer (from its price lists). */
	public void setCustomerAndPriceType(Customer customer, int priceType) {
		srfCustomer.setPersistentObject(customer);
		// A price type outside 1 to 4 keeps the current selection; the table is refreshed all the
		// same.
		if (priceType >= 1 && priceType <= 4) {
			rbPriceType.setSelectedValue(priceType);
		}
		refresh();
	}

	private void refresh() {
		Customer customer = srfCustomer.getSelectedCustomer();
		// Without a customer the table gets -1 as customer ID.
		missingPricesTable.setInitialParameters(customer == null ? -1 : customer.getID(), rbPriceType.getSelectedValue(),
				dfReferenceDate.getSQLDate());
	}

	@Override
	public void actionDestroy() {
		if (missingPricesTable != null) {
			missingPricesTable.actionDestroy();
		}
		if (srfCustomer != null) {
			srfCustomer.actionDestroy();
		}
		super.actionDestroy();
	}

	/** The kinds of price that can be missing: 1 wash, 2 rent, 3 replacement, 4 sales. */
	public static class PriceTypeForMissingPricesRBBtnGroup extends ABSRBBtnGroupModel {
		public PriceTypeForMissingPricesRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
			configureABSRBBtnGroup(res.getString("Wash"), res.getString("Rent"), res.getString("Replacement"), res.getString("Sales"));
		}
	}

	/**
	 * The sub kinds of a missing price, as the wash price types: 1 normal, 2 COG, 3 CDN, 4 split
	 * price, 5 heavy soil (a rent price of sub kind 1 shows its delivery frequency instead).
	 */
	public static class PriceSubTypeForMissingPricesRBBtnGroup extends ABSRBBtnGroupModel {
		public PriceSubTypeForMissingPricesRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
			configureABSRBBtnGroup(res.getString("subTypeNormal"), res.getString("subTypeCOG"), res.getString("subTypeCDN"),
					res.getString("subTypeSplitPrice"), res.getString("subTypeHeavySoil"));
		}
	}
}
