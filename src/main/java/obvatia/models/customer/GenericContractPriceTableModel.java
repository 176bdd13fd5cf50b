/*
 * Table model for contract prices over ten columns: start date, price, audit users and timestamps,
 * ratification data and a size billing group. The constructor loads the current user's profile.
 * Its ratification authorization, together with the price ratification module, decides through
 * isRatificationUser and isCellEditable which cells may change. setValueAt writes each edit into
 * the row's GenericPrice. For a ratification user, a changed price or ratification date moves the
 * start date to ABSDateUtils.getABSMaxDate. Every edit marks the row for update unless it is
 * already flagged as an insert.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.CustomerReplacementPrice;
import obvatia.bl.price.CustomerSalesPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

public class GenericContractPriceTableModel extends ABSPOTableModel {
	/**
	 * Transient, so the bundle is not serialized with the model.
	 */
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
	protected boolean hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
	/**
	 * Set by the constructor; isRatificationUser and isCellEditable read it whenever the
	 * ratification module is present, so it must be loaded by then.
	 */
	protected SysUserProfile currentUser;

	public GenericContractPriceTableModel(DTODialogInfo dialogInfo) {
		try {
			currentUser =
				ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoad(
					ProxyAppServer.getInstance().getCurrentSysUserID(),
					SysUserProfile.class);
		} catch (Exception e) {
			// A failed load is reported and the model is still built, with currentUser left null.
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * True only with the module and a nonzero authorization level; levels 1, 2 and 3 are handled
	 * separately in isCellEditable.
	 */
	protected boolean isRatificationUser() {
		return hasPriceRatification && currentUser.getRatificationAuthorization() != 0;
	}

	public Object getValueAt(int row, int col) {
		// Every row is cast to GenericPrice; columns outside 0 to 9 give null.
		GenericPrice genericprice = (GenericPrice) getObjectAt(row);
		Object value = null;
		switch (col) {
			case 0 : //Start Date
				value = genericprice.getStartDate();
				break;
			case 1 : //Price
				value = genericprice.getPrice();
				break;
			case 2 : //System User
				value = ProxyAppServer.getInstance().getSysUserName(genericprice.getSystemUserID());
				break;
			case 3 : //Timestamp
				value = genericprice.getTimestamp();
				break;
			case 4 : //Creation User
				value = ProxyAppServer.getInstance().getSysUserName(genericprice.getCreationUserID());
				break;
			case 5 : //Creation Timestamp
				value = genericprice.getCreationTimestamp();
				break;
			case 6 : //Ratification Start Date
				value = genericprice.getRatificationStartDate();
				break;
			case 7 : //Ratification User
				value = ProxyAppServer.getInstance().getSysUserName(genericprice.getRatificationUserID());
				break;
			case 8 : //Ratifiation Timestamp
				value = genericprice.getRatificationTimestamp();
				break;
			case 9 : //Size Billing Group
				value = getValueForSizeBillingGroup(genericprice);
				break;
		}
		return value;
	}

	protected String getValueForSizeBillingGroup(GenericPrice genericprice) {
		// Only customer rent, sales and replacement prices carry a size billing group; any other
		// type, or a missing group, gives null.
		if (genericprice instanceof CustomerRentPrice) {
			if (((CustomerRentPrice) genericprice).getSizeBillingGroup() != null)
				return ((CustomerRentPrice) genericprice).getSizeBillingGroup().getDescription();
		} else if (genericprice instanceof CustomerSalesPrice) {
			if ((((CustomerSalesPrice) genericprice).getSizeBillingGroup() != null))
				return ((CustomerSalesPrice) genericprice).getSizeBillingGroup().getDescription();
		} else if (genericprice instanceof CustomerReplacementPrice) {
			if (((CustomerReplacementPrice) genericprice).getSizeBillingGroup() != null)
				return ((CustomerReplacementPrice) genericprice).getSizeBillingGroup().getDescription();
		}
		return null;
	}

	public void setValueAt(Object value, int row, int col) {
		GenericPrice genericprice = (GenericPrice) getObjectAt(row);
		switch (col) {
			case 0 : //Start Date
				setGenericPriceStartDate(value, genericprice);
				break;
			case 1 : //Price
				// For a ratification user, a changed price resets the start date through
				// setRatificationData, while an unchanged value does not; the price is stored in
				// both cases.
				if (isRatificationUser() && genericprice.getPrice() != ((Double) value).doubleValue()) {
					setRatificationData(genericprice);
				}
				genericprice.setPrice((Double) value);
				break;
			case 6 : //Ratification Date
				// For a ratification user, clearing the ratification date or moving it to another
				// day sends the start date to the maximum date; the date itself is then stored,
				// with null replaced by today.
				if (isRatificationUser()
					&& ((value != null
						&& ABSDateUtils.compareSQLDates(
							genericprice.getRatificationStartDate(),
							new Date(((java.util.Date) value).getTime()))
							!= 0)
						|| value == null)) {
					genericprice.setStartDate(ABSDateUtils.getABSMaxDate());
				}
				if (value == null)
					genericprice.setRatificationStartDate(new Date(System.currentTimeMillis()));
				else
					genericprice.setRatificationStartDate(new Date(((java.util.Date) value).getTime()));
				break;
		}
		// Rows flagged 'I' keep that flag so they are still inserted; any other row becomes 'U',
		// even when the edited column is not one of the cases above.
		if (genericprice.getDbFlag() != 'I')
			genericprice.setDbFlag('U');
		isAnythingEdited = true;
	}

	/**
	 * Converts any java.util.Date to a java.sql.Date with the same millisecond value; null means
	 * today.
	 */
	private void setGenericPriceStartDate(Object value, GenericPrice genericprice) {
		if (value == null)
			genericprice.setStartDate(new Date(System.currentTimeMillis()));
		else
			genericprice.setStartDate(new Date(((java.util.Date) value).getTime()));
	}

	/**
	 * Sets the ratification start date to today only when none is set, so a date chosen earlier
	 * survives.
	 */
	private void setRatificationData(GenericPrice genericprice) {
		genericprice.setStartDate(ABSDateUtils.getABSMaxDate());
		if (genericprice.getRatificationStartDate() == null) {
			genericprice.setRatificationStartDate(new Date(System.currentTimeMillis()));
		}
	}

	/**
	 * Example: with authorization 1 or 3, only price and ratification date are editable, and only
	 * on rows whose start date is today or later. Level 2 allows nothing. Any other nonzero level
	 * falls through to the normal rules and may edit start date and price.
	 */
	public boolean isCellEditable(int row, int col) {
		//if editing prices - determine specific permitions for editing a field
		if (isRatificationUser()) {
			GenericPrice gp = (GenericPrice) getObjectAt(row);
			Date today = new Date(System.currentTimeMillis());
			switch (currentUser.getRatificationAuthorization()) {
				case 1 :
				case 3 :
					switch (col) {
						case 1 : // PRICE
						case 6 : // Ratification Start Date
							// A price that has already started stays read-only for ratification
							// users.
							if (ABSDateUtils.compareSQLDates(gp.getStartDate(), today) >= 0)
								return true;
							else
								return false;
						default :
							return false;
					}
				case 2 :
					return false;
			}
		}
		//probably normal user, editing prices is fine
		switch (col) {
			case 0 : // Start Date
			case 1 : // Price
				return true;
		}
		//anything else
		return false;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 10;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int col) {
		// Unlisted indices return an empty string.
		String name = "";
		switch (col) {
			case 0 : //Start Date
				name = res.getString("Start_Date1");
				break;
			case 1 : //Price
				name = res.getString("Price");
				break;
			case 2 : //System User
				name = res.getString("System_User1");
				break;
			case 3 : //Timestamp
				name = res.getString("Timestamp1");
				break;
			case 4 : //Creation User
				name = res.getString("colCreationUser");
				break;
			case 5 : //Creation Timestamp
				name = res.getString("colCreationTimestamp");
				break;
			case 6 : //Ratification Start Date
				name = res.getString("colRatificationDate");
				break;
			case 7 : //Ratification User
				name = res.getString("colRatificationUser");
				break;
			case 8 : //Ratifiation Timestamp
				name = res.getString("colRatificationTimestamp");
				break;
			case 9 : //Size Billing Group
				name = res.getString("colSizeGroup");
				break;
		}
		return name;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int col) {
		Class<?> c = null;
		// Any index not listed, including 4, 7 and 9, maps to String.
		switch (col) {
			case 0 : //Start Date
				c = Date.class;
				break;
			case 1 : //Price
				c = Double.class;
				break;
			case 2 : //System User
				c = String.class;
				break;
			case 3 : //Timestamp
			case 5 : //Creation Timestamp
			case 8 : //Ratifiation Timestamp
				c = Timestamp.class;
				break;
			case 6 : //Ratification Start Date
				c = Date.class;
				break;
			case 4 : //Creation User
			case 7 : //Ratification User
			default :
				c = String.class;
				break;
		}
		return c;
	}

	public String getColumnProperty(int i) {
		// Columns 2, 3 and 9, and any other unlisted index, have no property name and return null.
		switch (i) {
			case 0 : //Start Date
				return "Start_Date";
			case 1 : //Price
				return "Price";
			case 4 : //Creation User
				return "creationuser_id";
			case 5 : //Creation Timestamp
				return "creationtimestamp";
			case 6 : //Ratification Start Date
				return "ratificationstartdate";
			case 7 : //Ratification User
				return "ratificationuser_id";
			case 8 : //Ratifiation Timestamp
				return "ratificationtimestamp";
		}
		return null;
	}

}
