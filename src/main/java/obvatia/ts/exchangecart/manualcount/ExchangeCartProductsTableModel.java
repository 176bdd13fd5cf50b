/*
 * Lists the exchange cart cycle records of a manual count, one product, size and finishing method
 * per row, together with the returned count, the par level and the number still needed. getValueAt
 * derives the returned and needed counts from the cycle record on every call instead of storing
 * them. As a result, they follow the record's current scanned-in, counted-in and par values.
 * Headers are loaded lazily from the TSAppExchangeCart_Res bundle, and the three switch methods
 * share one order of six columns.
 */
package obvatia.ts.exchangecart.manualcount;

import obvatia.bl.delivery.ExchangeCartCycle;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * {@inheritDoc}
 * 
 * This table model contains the exchange cart cycle records.
 */
public class ExchangeCartProductsTableModel extends ABSPOTableModel {

	private static final int NUMBER_OF_COLUMNS = 6;
	/**
	 * Filled by the first getColumnName call and reused for the life of the model.
	 */
	private ABSResourceBundle res;

	/**
	 * <p>
	 * Creates a new instance of the <code>ExchangeCartProductsTableModel</code>.
	 * </p>
	 */
	public ExchangeCartProductsTableModel() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	/**
	 * {@inheritDoc}
	 */
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		Object description;

		ExchangeCartCycle ecc = (ExchangeCartCycle) getObjectAt(rowIndex);
		// Returned is the calculated scanned-in count plus the counted-in count. For example, 8
		// scanned and 5 counted give 13. Both counts are computed before the switch, even for the
		// text columns.
		int returned = ecc.getCalculatedScannedIn() + ecc.getCountedIn();
		// Needed is the shortfall to par and is never negative. With par 20 and 13 returned it is
		// 7, while 25 returned exceeds par and gives 0. When returned equals par, the subtraction
		// also gives 0.
		int needed = returned > ecc.getPar() ? 0 : ecc.getPar() - returned;

		switch (columnIndex) {
		case 0:
			description = ecc.getProduct().getDescription();
			break;

		case 1:
			description = ecc.getSizeDefinition().getDescription();
			break;

		case 2:
			description = ecc.getFinishingMethod().getDescription();
			break;

		case 3:
			// The int counts are autoboxed to Integer, which matches the Integer class that
			// getColumnClass declares for columns 3 to 5.
			description = returned;
			break;

		case 4:
			description = ecc.getPar();
			break;

		case 5:
			description = needed;
			break;

		default:
			description = null;
			break;
		}

		return description;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getColumnName(int col) {
		String columnName;

		if (res == null) {
			res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
		}

		switch (col) {
		case 0:
			columnName = res.getString("colProduct");
			break;

		case 1:
			columnName = res.getString("colSize");
			break;

		case 2:
			columnName = res.getString("colFinishingMethod");
			break;

		case 3:
			columnName = res.getString("colReturned");
			break;

		case 4:
			columnName = res.getString("colPar");
			break;

		case 5:
			columnName = res.getString("colNeeded");
			break;

		default:
			columnName = "";
			break;
		}

		return columnName;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<?> getColumnClass(int col) {
	    Class<?> columnClass;
	    switch (col) {
            case 0: columnClass = String.class; break;
            case 1: columnClass = String.class; break;
            case 2: columnClass = String.class; break;
            case 3: columnClass = Integer.class; break;
            case 4: columnClass = Integer.class; break;
            case 5: columnClass = Integer.class; break;
            default: columnClass = String.class; break;
	    }
	    return columnClass;
	}

}
