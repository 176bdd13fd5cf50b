/*
 * Table model for a plant's invoice line types: sequence number, localized description, system
 * user name, timestamp, print-suppression label and price increase message. The price increase
 * column is hidden unless the server reports the invoiced price audit module, checked once in the
 * constructor. New rows are flagged for insert, and recalculateSequenceNumbers renumbers visible
 * rows and flags changed ones for update.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.billing.PlantInvoiceLineType;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PlantInvoiceLineTypeTableModel extends POSequenceTableModel{

	/**
	 * Loaded lazily by getColumnName and also read by getInvLineTypeSurpressPrinting; transient,
	 * so it is not serialized with the model.
	 */
	private transient ABSResourceBundle res;

	// for not showing price audit column
	private boolean hasInvoicePriceAuditModule;

	public PlantInvoiceLineTypeTableModel() {
		super();
		loadSystemSettingsAndModules();
	}

	private void loadSystemSettingsAndModules() {
		hasInvoicePriceAuditModule = ProxyAppServer.getInstance().hasModule(
				ABSModules.INVOICEDPRICEAUDIT);
	}

	public int getColumnCount() {
		return 6;
	}

	public String getColumnName(int col) {
		if (res == null)
			res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
		String string;
		switch (col) {
		case 0:
			string = res.getString("lblNumber");
			break;
		case 1:
			string = res.getString("lblDescription");
			break;
		case 2:
			string = res.getString("lblSystem_User");
			break;
		case 3:
			string = res.getString("lblTimestamp");
			break;
		case 4:
			string = res.getString("lblSuppressPrinting_Text");
			break;
		case 5:
			string = res.getString("lblPriceIncreaseMsg");
			break;
		default:
			string = null;
		}
		return string;
	}
	
	public boolean isColumnSuposeToShow(int columnIndex){
		if(columnIndex == 5)
			return hasInvoicePriceAuditModule;
		return true;
	}

	/**
	 * Only column 0 (Short) and column 3 (Timestamp) differ; the suppression and price increase
	 * columns fall through to String.
	 */
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
		case 0:
			c = Short.class;
			break;
		case 3:
			c = Timestamp.class;
			break;
		default:
			c = String.class;
		}
		return c;
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		PlantInvoiceLineType pilt = (PlantInvoiceLineType) poChild;
		switch (col) {
		case 0:
			return pilt.getSequenceNumber();
		case 1:
			try {
				return pilt.getInvoiceLineType().getDescription(
						ABSSettings.getCurrentLanguage()).getDescription();
			} catch (Exception e) {
				return "";
			}
		case 2:
			return ProxyAppServer.getInstance().getSysUserName(
					pilt.getSystemUserID());
		case 3:
			return pilt.getTimestamp();
		case 4:
			return getInvLineTypeSurpressPrinting(pilt);
		case 5:
			return pilt.getPriceIncreaseMessage();
		default:
			return null;
		}
	}

	/**
	 * Maps code 0 to the amount-zero label, 1 to quantity-zero, 2 to never, and any other value to
	 * null. res is read without loading it, so getColumnName must have run first.
	 */
	private String getInvLineTypeSurpressPrinting(PlantInvoiceLineType pilt) {
		String string;
		switch (pilt.getSuppressPrinting()) {
		case 0:
			string = res.getString("lblAmountZero_Text");
			break;
		case 1:
			string = res.getString("lblQtyZero_Text");
			break;
		case 2:
			string = res.getString("lblNever_Text");
			break;
		default:
			string = null;
		}
		return string;
	}

	/**
	 * The row ID is the ID of the underlying invoice line type, not the row index.
	 */
	public long getRowID(int row) {
		return ((PlantInvoiceLineType) getObjectAt(row)).getInvoiceLineType().getID();
	}
	
	public void addObject(Object obj) throws TableModelConstraintException {
		IPOChild poChild = (IPOChild) obj;
		// Row -1 marks a new object for the check; if it throws, the object is neither flagged nor
		// added.
		checkConstraintsOk(obj, -1);
		poChild.setDbFlag('I');
		super.addObject(obj);
	}
	
	/**
	 * If the object at row1 has no sequence number, renumbers the visible
	 * objects whose sequence number is not greater than the last assigned one.
	 * 
	 * @param row1 -
	 *            the model row that is checked
	 */
	public void recalculateSequenceNumbers(int row1){
		short lastSequenceNumber = 0;
		IPOSequence poSeq1 = (IPOSequence) objectList.get(row1);
		if (poSeq1.getSequenceNumber() != 0) {
			return;
		}

		int i = 0;
		while (i < visibleIndexes.size()) {
			int crtModelRow = visibleIndexes.get(i++);
			IPOSequence crtPoSeq = (IPOSequence) objectList.get(crtModelRow);
			// Example: visible numbers 0, 3, 2, 5 become 1, 3, 4, 5, because 0 is bumped to 1, 3
			// is kept, 2 is not above 3 so it becomes 4, and 5 is kept. Rows already flagged 'I'
			// keep that flag.
			if (crtPoSeq.getSequenceNumber() <= lastSequenceNumber) {
				lastSequenceNumber++;
				crtPoSeq.setSequenceNumber(lastSequenceNumber);
				if (crtPoSeq.getDbFlag() != 'I') 
					crtPoSeq.setDbFlag('U');
			} else {
				lastSequenceNumber = crtPoSeq.getSequenceNumber();
			}
		}
		// After the loop i equals the number of visible rows.
		fireTableRowsUpdated(0, i);
	}
}
