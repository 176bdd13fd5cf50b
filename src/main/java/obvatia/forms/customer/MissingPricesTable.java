/*
 * Lists the collection that the server's customer manager returns from
 * getCollectionForMissingPrices for one customer, price type and reference date, in a table with
 * no editing or deleting. The three parameters live in fields, and populate reloads the table
 * through getCollection. Each single setter reloads only when its value really changes, while
 * setInitialParameters sets all three and reloads once. The print header takes the customer from
 * the parent form when that parent is a JMissingPrices.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.Customer;
import obvatia.models.customer.MissingPricesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Missing prices panel. Presents all the active products per
 * customers without prices.
 */

public class MissingPricesTable extends JABSTablePanel {

	ABSResourceBundle res = ABSResourceBundle
			.getBundle("PriceListPerCustomer_Res");
	
	/** The current customer ID. */
	private long customerID = -1;
	/** The current price list type. */
	private int priceType;
	/** The current reference date. */
	private Date referenceDate;
	
	/**
	 * Constructor
	 * @param parentPresObject
	 */
	public MissingPricesTable(JABSPresentationObject parentPresObject) {
		super(parentPresObject.getDialogInfo(), false, 96, true);
		setParentPresentationObject(parentPresObject);
		setTitle(res.getString("titleMissingPrices"));
	}

	
	/*
	 * (non-Javadoc)
	 * @see obvatia.swing.JABSTablePanel#getCollection(obvatia.util.SelectionCriteria)
	 */
	public Collection getCollection(SelectionCriteria conditions) throws Exception
	{
		try
		{
			// -1 is the starting customer ID, so until a customer is set no server call is made
			// and the table gets null.
			if (customerID == -1) return null;
			return ProxyAppServer.getInstance().
				   	getCustomerMgr(getDialogInfo()).
				   	getCollectionForMissingPrices
				   	(customerID, priceType, ABSDateUtils.fromDateToLong(referenceDate));
				
		}
		catch (Exception e)
		{
			// Failures are handed to ExceptionHandler, not rethrown, so the caller sees null just
			// as when no customer is set.
			ExceptionHandler.handle(e);
		}
		return null;
	}

	/**
	 * Setter for the customer id.
	 * @param newCustomerID
	 */
	public void setCustomerID(long newCustomerID)
	{
		// Setting the same customer again makes no second server call.
		if (customerID != newCustomerID)
		{
			customerID = newCustomerID;
			populate();
		}
	}
	
	/**
	 * Setter for the price type
	 * @param newPriceType
	 */
	public void setPriceType(int newPriceType)
	{
		if (priceType != newPriceType)
		{
			priceType = newPriceType;
			populate();
		}
	}
	
	/**
	 * Setter for the reference date.
	 * @param newReferenceDate
	 */
	public void setReferenceDate(Date newReferenceDate)
	{
		// Because && binds tighter than ||, the compare only applies when both dates are non-null.
		// The table reloads when exactly one date is null, or when both are set and
		// compareSQLDates finds them different; two nulls change nothing.
		if ((referenceDate == null && newReferenceDate != null) ||
			(referenceDate != null && newReferenceDate == null) ||
			(referenceDate != null && newReferenceDate != null) &&
			(ABSDateUtils.compareSQLDates(referenceDate, newReferenceDate) != 0))
		{
			referenceDate = newReferenceDate;
			populate();
		}
	}
	
	/**
	 * Sets the initial values.
	 * @param customerID
	 * @param priceType
	 * @param referenceDate
	 */
	public void setInitialParameters(long customerID, int priceType, Date referenceDate)
	{
		// The fields are assigned directly rather than through the setters, so populate runs once
		// instead of up to three times.
		this.customerID = customerID;
		this.priceType = priceType;
		this.referenceDate = referenceDate;
		table.requestFocus();
		populate();
	}
	
	/*
	 * (non-Javadoc)
	 * @see obvatia.swing.JABSTablePanel#deleteRecord(long)
	 */
	public void deleteRecord(long id) throws Exception {	}

	/*
	 * (non-Javadoc)
	 * @see obvatia.swing.JABSTablePanel#createDataEntryDialog()
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {	return null;	}
	
	/*
	 * (non-Javadoc)
	 * @see obvatia.swing.JABSTablePanel#initTableModel()
	 */
	protected IABSTableModel initTableModel() {
		return new MissingPricesTableModel();
	}

	/*
	 * (non-Javadoc)
	 * @see obvatia.swing.JABSTablePanel#initTableColumnModel()
	 */
	protected TableColumnModel initTableColumnModel() 
	{
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 75));  	 
		tcm.addColumn(new TableColumn(1, 150));
		tcm.addColumn(new TableColumn(2, 75));
		// Model columns 3 and 5 get no view column, so the grid shows seven of the model's
		// columns.
		tcm.addColumn(new TableColumn(4, 75));

		tcm.addColumn(new TableColumn(6, 100));
		tcm.addColumn(new TableColumn(7, 80));
		tcm.addColumn(new TableColumn(8, 80));

		return tcm;
	}

	public ArrayList getHeaderForPrint() 
	{	
		JABSPresentationObject parent = this.getParentPresentationObject();
		Customer cust = null;
		if (parent instanceof JMissingPrices)
			cust = ((JMissingPrices)parent).getCustomer();
		
		// Falls back to the base header when the parent is not a JMissingPrices or has no
		// customer.
		if (cust == null)
			return super.getHeaderForPrint();
		else
		{
			ArrayList header = new ArrayList();
			header.add(new ABSPrintGridHeaderRow(res.getString("Customer"), Long.valueOf(cust.getNumber()), cust.getName()));
			header.add(new ABSPrintGridHeaderRow(res.getString("lblReferenceDate_Text"), referenceDate));
			
			// A price type of zero or less prints the lblMultiple text. Any positive type prints
			// the radio group's option text for that type.
			String priceStr = priceType > 0 ?
					new JMissingPrices.PriceTypeForMissingPricesRBBtnGroup().getOptionText(priceType) : res.getString("lblMultiple");
			header.add(new ABSPrintGridHeaderRow(res.getString("lblPriceType_Text"), priceStr));
			return header;
		}
	}
}
