/*
 * Turns UniqueIdConfiguration ranges into table rows of 14 cells and lets the grid find a row
 * either by its cells or by the range it came from. The constructor declares the columns in the
 * same order in which mapObjectToRow fills a row, so the two must change together. getObjectAt
 * hands out a row's cell list, and getRowID reads the range ID from that list's first cell.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * The ID code ranges of one package type. Column 0 (hidden) holds the ID and column 1 the code of
 * the owning business unit; shown column 10 is the purchase price.
 */
public class IDCodeRangeTableModel extends ABSDefaultTableModel {

	public IDCodeRangeTableModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("IDCodeRange_Res");
		// The arguments are the column key, the header, the cell class, a flag (false only for
		// this hidden ID) and a UniqueIdConfiguration constant or null.
		addColumn("ID", "ID", Long.class, false, null);
		addColumn("BUSINESSUNIT", res.getString("lblBusinessUnit_Text"), String.class, true, UniqueIdConfiguration.BUSINESSUNIT);
		addColumn("TYPE", res.getString("lblType_Text"), String.class, true, UniqueIdConfiguration.TYPE);
		addColumn("FORMAT", res.getString("lblFormat_Text"), String.class, true, UniqueIdConfiguration.IDCODEFORMAT);
		addColumn("LENGTH", res.getString("lblLength_Text"), Integer.class, true, UniqueIdConfiguration.LENGTH);
		addColumn("MINIMUMRANGE", res.getString("lblMinimumRange_Text"), String.class, true, UniqueIdConfiguration.MINIMUMRANGE);
		addColumn("MAXIMUMRANGE", res.getString("lblMaximumRange_Text"), String.class, true, UniqueIdConfiguration.MAXIMUMRANGE);
		// The next value and the count of codes in use have null instead of a
		// UniqueIdConfiguration constant, unlike the other shown columns.
		addColumn("NEXTVALUE", res.getString("lblNextValue_Text"), String.class, true, null);
		addColumn("GENERATEIDCODES", res.getString("cbGenerateIDCodes_Text"), Boolean.class, true, UniqueIdConfiguration.GENERATEIDCODES);
		addColumn("PRIMARYID", res.getString("lblPrimaryID_Text"), Boolean.class, true, UniqueIdConfiguration.PRIMARYID);
		addColumn("SUPPLIER", res.getString("lblSupplier_Text"), String.class, true, UniqueIdConfiguration.SUPPLIER);
		addColumn("PURCHASEPRICE", res.getString("lblPurchasePrice_Text"), Double.class, true, UniqueIdConfiguration.PURCHASEPRICE);
		addColumn("CURRENCY", res.getString("lblCurrency_Text"), String.class, true, UniqueIdConfiguration.CURRENCY);
		addColumn("NRIDCODESINUSE", res.getString("lblNumberIDCodesInUse_Text"), Long.class, true, null);
	}

	/** A row is its cells (an ArrayList), the hidden ID first: the grid hands these, not the ranges. */
	@Override
	public Object getObjectAt(int row) {
		// A row outside the data, such as -1, gives null rather than an exception.
		return row >= 0 && row < dataArray.size() ? dataArray.get(row) : null;
	}

	@Override
	public int getIndexOf(Object object) {
		// a row's cells, or the object that the row was made of
		int index = dataArray.indexOf(object);
		// A range object is not among the cell lists, so it is found through objectList instead;
		// the result is -1 when neither list holds it.
		return index >= 0 ? index : objectList.indexOf(object);
	}

	/** The ID of the range in the row (column 0), by which its dialog loads it. */
	@Override
	public long getRowID(int row) {
		// Gives -1 when the row is outside the data or its first cell is not a Long.
		return getObjectAt(row) instanceof ArrayList cells && cells.get(0) instanceof Long id ? id : -1;
	}

	@Override
	protected ArrayList mapObjectToRow(Object object) {
		// The bundle is fetched for every mapped row, for the type and format labels.
		ABSResourceBundle res = ABSResourceBundle.getBundle("IDCodeRange_Res");
		UniqueIdConfiguration range = (UniqueIdConfiguration) object;
		ArrayList row = new ArrayList();
		row.add(range.getID());
		// A missing business unit, supplier or currency shows as an empty string.
		row.add(range.getBusinessUnit() == null ? "" : range.getBusinessUnit().getCode());
		// A type or format value outside the known constants shows as an empty cell rather than
		// failing.
		row.add(switch (range.getType()) {
			case UniqueIdConfiguration.TYPE_BARCODE -> res.getString("lblBar_Code");
			case UniqueIdConfiguration.TYPE_CHIPCODE -> res.getString("lblChip_Code_RF_Tag_");
			case UniqueIdConfiguration.TYPE_DOTCODE -> res.getString("lblData_Matrix_Code");
			default -> "";
		});
		row.add(switch (range.getFormat()) {
			case UniqueIdConfiguration.FORMAT_NUMERIC -> res.getString("lblNumeric_only");
			case UniqueIdConfiguration.FORMAT_HEXA -> res.getString("lblHexadecimal");
			case UniqueIdConfiguration.FORMAT_ALPHANUMERIC -> res.getString("lblAlpha_Numeric");
			case UniqueIdConfiguration.FORMAT_ASCII -> res.getString("lblTypeAscii");
			default -> "";
		});
		row.add(range.getLength());
		row.add(range.getMinimumRange());
		row.add(range.getMaximumRange());
		row.add(range.getSequenceNextVal());
		row.add(range.isGenerateIDCodes());
		row.add(range.isPrimaryID());
		row.add(range.getSupplier() == null ? "" : range.getSupplier().getName());
		// Cell 11 is the purchase price, which is shown column 10 once the hidden ID is not
		// counted.
		row.add(range.getPurchasePrice());
		row.add(range.getCurrency() == null ? "" : range.getCurrency().getCode());
		// The last cell, the count of codes in use, matches the last declared column,
		// NRIDCODESINUSE.
		row.add(range.getNrIDCodesInUse());
		return row;
	}
}
