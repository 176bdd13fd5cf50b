/*
 * Backs a Swing table of general prices per weighing category and soil state, with twelve columns
 * of which the last three show only when the price ratification module is present. Cells are read
 * through getValueAtColumn, which casts each row to GeneralWeightPrice and maps the column index
 * to a getter or to a user-name lookup on the application server. checkDuplicate and
 * checkAllActive compare a candidate price with every row of the same category code and soil flag.
 * addObject stamps the creation user and time before storing the price. The resource bundle is
 * loaded by getColumnName and then reused by value and message lookups.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralWeightPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

/**
 * @description	General Price list (Weight Category)
 */
public final class GeneralWeightPriceTableModel extends ABSPOActiveChildTableModel {
	/**
	 * Assigned only in getColumnName; the soil text in getValueAtColumn and the duplicate message
	 * in checkDuplicate read it, so a column name must have been requested before either runs.
	 */
	ABSResourceBundle res;
	boolean onlyActive = false;
	/**
	 * Read once when the model is built; it decides whether columns 9 to 11 are visible and is not
	 * refreshed later.
	 */
	boolean hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);

	public GeneralWeightPriceTableModel() {
		super();
	}

	public int getColumnCount() {
		return 12;
	}

	/**
	 * Columns 9, 10 and 11 hold ratification data and are reported visible only with the
	 * ratification module; every other index, including out-of-range ones, returns true.
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		switch (columnIndex) {
			case 9 :
			case 10 :
			case 11 :
				return hasPriceRatification;
		}
		return true;
	}

	public String getColumnName(int col) {
		String name = null;
		// Reloads the bundle on every call and keeps it in res for the other methods; an index
		// outside 0 to 11 returns null.
		res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		switch (col) {
			case 0 : //code
				name = res.getString("Code");
				break;
			case 1 : //Category
				name = res.getString("Description");
				break;
			case 2 : //Soil/Clean
				name = res.getString("Soil_Clean");
				break;
			case 3 : // Price
				name = res.getString("Price");
				break;
			case 4 : //Date
				name = res.getString("Start_Date");
				break;
			case 5 : // System user
				name = res.getString("System_user");
				break;
			case 6 : //Timestamp
				name = res.getString("Timestamp");
				break;
			case 7 : // Creation user
				name = res.getString("colCreationUser");
				break;
			case 8 : //Creation timestamp
				name = res.getString("colCreationTimestamp");
				break;
			case 9 :
				name = res.getString("colRatificationDate"); // ratification date
				break;
			case 10 :
				name = res.getString("colRatificationUser"); // ratification user
				break;
			case 11 :
				name = res.getString("colRatificationTimestamp"); // ratification timestamp
				break;
		}
		return name;
	}

	public Class getColumnClass(int col) {
		Class c = null;
		// Indices outside 0 to 11 leave c null.
		switch (col) {
			case 0 :
				c = String.class;
				break;
			case 1 :
				c = String.class;
				break;
			case 2 :
				c = String.class;
				break;
			case 3 :
				c = Double.class;
				break;
			case 4 :
				c = Date.class;
				break;
			case 5 :
				c = String.class;
				break;
			case 6 :
				c = Timestamp.class;
				break;
			case 7 :
				c = String.class;
				break;
			case 8 :
				c = Timestamp.class;
				break;
			case 9 :
				c = Date.class;
				break;
			case 10 :
				c = String.class;
				break;
			case 11 :
				c = Timestamp.class;
		}
		return c;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		GeneralWeightPrice gp = (GeneralWeightPrice) poChild;
		// Any null along a getter chain, such as a missing weighing category or a still-null res,
		// ends in the catch and gives an empty cell instead of an exception.
		try {
			switch (col) {
				case 0 : //Code
					return gp.getWeighingCategory().getCode();
				case 1 : //Weighing Category
					return gp.getWeighingCategory().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				case 2 : //Soil/Clean
					// Soil state is shown as localized text rather than as the boolean.
					if (gp.isSoil())
						return res.getString("Soil");
					else
						return res.getString("Clean");
				case 3 : //Price
					return gp.getPrice();
				case 4 : //Date
					return gp.getStartDate();
				case 5 : //System User
					// The user columns show names that the application server resolves from the
					// stored IDs.
					return ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
				case 6 : //Timestamp
					return gp.getTimestamp();
				case 7 : // Creation user
					return ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
				case 8 : //Creation timestamp
					return gp.getCreationTimestamp();
				case 9 : // Ratification start date
					return gp.getRatificationStartDate();
				case 10 : //Ratification user
					return ProxyAppServer.getInstance().getSysUserName(gp.getRatificationUserID());
				case 11 : //Ratification timestamp
					return gp.getRatificationTimestamp();

			}
		} catch (NullPointerException e) {
			return null;
		}
		return null;
	}

	/* (non-Javadoc)
	 * Does not allow the entry of a price whose start date is before that of
	 * another already active price for the same category and soil state.
	 * 
	 * @see obvatia.swing.table.ABSPOActiveChildTableModel#checkAllActive(java.lang.Object)
	 */
	public boolean checkAllActive(Object obj) {
		// Rejects the price when a row with the same category code and soil flag starts after it
		// and has already started, meaning its start is today or earlier. For example, if a row
		// started yesterday, a new price starting last week returns false, while one starting
		// tomorrow passes.
		GeneralWeightPrice gp = (GeneralWeightPrice) obj;
		List data = getDataArray();
		// Dates are compared through toString, whose yyyy-mm-dd form sorts lexicographically in
		// calendar order and ignores the time of day.
		Date currentDate = new Date(System.currentTimeMillis());
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			GeneralWeightPrice gwp = (GeneralWeightPrice) iter.next();
			if (gwp.getWeighingCategory().getCode().equals(gp.getWeighingCategory().getCode())
				&& gwp.isSoil() == gp.isSoil()) {
				if (gwp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0
					&& gwp.getStartDate().toString().compareTo(currentDate.toString()) <= 0)
					return false;
			}
		}
		// Reached only when the first loop found no conflict, so a rejected price leaves every
		// flag unchanged; if no row matches, the new price's flag is not touched.
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			GeneralWeightPrice gwp = (GeneralWeightPrice) iter.next();
			if (gwp.getWeighingCategory().getCode().equals(gp.getWeighingCategory().getCode())
				&& gwp.isSoil() == gp.isSoil()) {
				// Once every matching entry has passed, each is unflagged and the new price is
				// flagged, so the new price ends up as the only last active one for this category
				// and soil state.
				gwp.setLastActiveDefinedPrice(false);
				gp.setLastActiveDefinedPrice(true);
			}
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOActiveChildTableModel#checkDuplicate(java.lang.Object)
	 */
	public void checkDuplicate(Object obj) throws TableModelConstraintException {
		// Throws when a row has the same category code, soil flag and start date, with the dates
		// compared by ABSDateUtils.compareSQLDates.
		GeneralWeightPrice gp = (GeneralWeightPrice) obj;
		List data = getDataArray();
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			GeneralWeightPrice gwp = (GeneralWeightPrice) iter.next();
			if (gwp.getWeighingCategory().getCode().equals(gp.getWeighingCategory().getCode())
				&& gwp.isSoil() == gp.isSoil()
				&& ABSDateUtils.compareSQLDates(gwp.getStartDate(), gp.getStartDate()) == 0)
				throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));
		}
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#addObject(java.lang.Object)
	 */
	public void addObject(Object obj) throws TableModelConstraintException {
		((GenericPrice)obj).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
		((GenericPrice)obj).setCreationTimestamp(new Timestamp(System.currentTimeMillis()));
		// The creation stamps set just above are already on the object when the superclass stores
		// it; updateVisibleRows follows every addition.
		super.addObject(obj);
		updateVisibleRows();
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#removeRow(int)
	 */
	public void removeRow(int row) {
		// As in addObject, updateVisibleRows runs after the superclass change.
		super.removeRow(row);
		updateVisibleRows();
	}

	/**
	 * Columns 1, 2, 5 and 6 and out-of-range indices have no property name and return null.
	 */
	public String getColumnProperty(int col) {
		String colName = null;
		switch (col) {
			case 0 : //Weighing Code
				colName = "Code";
				break;
			case 3 : //Price
				colName = "Price";
				break;
			case 4 : //Date
				colName = "Start_Date";
				break;
			case 7 : //Creation User
				colName = "creationuser_id";
				break;
			case 8 : //Creation Timestamp
				colName = "creationtimestamp";
				break;
			case 9 : //Ratification Date
				colName = "ratificationstartdate";
				break;
			case 10 : //Ratification User
				colName = "ratificationuser_id";
				break;
			case 11 : //Ratification Timestamp
				colName = "ratificationtimestamp";
				break;
		}
		return colName;
	}

}
