package obvatia.models.customer;

import obvatia.bl.price.GenericPrice;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.lang.reflect.Method;
import java.sql.Date;

/**
 * Prices of a customer (its own or from a general price list): product, size and finishing
 * method of the price (read from the price or from the customer's product list line that it
 * belongs to), price, start and end date. Price and start date may be edited.
 */
public class CustomerPricesTableModel extends ABSPOTableModel {

	public static final int COLUMN_PRICE = 3;
	public static final int COLUMN_START_DATE = 4;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
	/**
	 * Resource keys of the labels; the length of this array sets the column count.
	 */
	private static final String[] COLUMNS = {"Product", "Size", "FinishingMethod", "Price", "Start_Date1", "End_Date"};

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int col) {
		return res.getString(COLUMNS[col]);
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Price is Double; the start and end date columns are Date.
		return col == COLUMN_PRICE ? Double.class : col >= COLUMN_START_DATE ? Date.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		GenericPrice price = (GenericPrice) getObjectAt(row);
		return switch (col) {
			// Product, size and finishing method are read through reflection and shown by their
			// code.
			case 0 -> codeOf(part(price, "Product"));
			case 1 -> codeOf(part(price, "SizeDefinition"));
			case 2 -> codeOf(part(price, "FinishingMethod"));
			case COLUMN_PRICE -> price.getPrice();
			case COLUMN_START_DATE -> price.getStartDate();
			default -> price.getEndDate();
		};
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return col == COLUMN_PRICE || col == COLUMN_START_DATE;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		GenericPrice price = (GenericPrice) getObjectAt(row);
		// A value of another type, or any other column, leaves the price and the row unchanged.
		if (col == COLUMN_PRICE && value instanceof Number number) {
			price.setPrice(number.doubleValue());
		} else if (col == COLUMN_START_DATE && value instanceof java.util.Date date) {
			// Converted to java.sql.Date to match the column class; the editor may hand over a
			// plain java.util.Date.
			price.setStartDate(new Date(date.getTime()));
		} else {
			return;
		}
		updateObject(row, price);
	}

	/**
	 * A product, size or finishing method of a price: its own, else that of the customer's
	 * product list line it belongs to (null when it has none).
	 */
	private static Object part(Object price, String name) {
		Object value = get(price, name);
		// When both the price and its product list line have no value, the cell is null.
		return value != null ? value : get(get(price, "ProductListPerCustomer"), name);
	}

	private static Object get(Object object, String property) {
		if (object == null) {
			return null;
		}
		try {
			// getMethod finds only public getters. A missing getter, or one that throws, gives
			// null, so the cell stays blank instead of failing.
			Method getter = object.getClass().getMethod("get" + property);
			return getter.invoke(object);
		} catch (ReflectiveOperationException ex) {
			return null;
		}
	}

	private static Object codeOf(Object object) {
		Object code = get(object, "Code");
		// An object without a getCode getter, or with a null code, is shown as the object itself.
		return code != null ? code : object;
	}
}
