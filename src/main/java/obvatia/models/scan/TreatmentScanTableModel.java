/*
 * Builds a read-only table of TreatmentScan rows. The first 19 columns are fixed fields of the
 * scan and its treatment type, and any further columns come from a characteristics list loaded
 * from the garment manager. fromTableColumnToCharacteristicColumn maps a column index at or past
 * FIRST_COLUMN_NR_FOR_CHARS to list entry index minus 19, and the value, name, class, renderer and
 * DB column lookups all use it. Each characteristic's datatype picks the value read (number, date
 * or string), the column class and the cell renderer. The constructor loads the list, and the
 * databaseRead flag keeps later calls from loading it again.
 */
package obvatia.models.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Characteristic;
import obvatia.bl.scan.TreatmentScan;
import obvatia.bl.scan.TreatmentScanCharacteristic;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.ScientificNumberCellRenderer;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableCellRenderer;

public class 
TreatmentScanTableModel extends ABSPOTableModel{
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainTreatmentScanForm_Res");
	/**
	 * Null when loading failed. Every lookup then treats the table as having only the 19 fixed
	 * columns.
	 */
	private List<Characteristic> characteristicsList; 
	/**
	 * Set after the first load attempt, even a failed one, so the load is tried only once for each
	 * model.
	 */
	private boolean databaseRead;
	/**
	 * Passed to getGarmentMgr when the characteristics are loaded.
	 */
	private DTODialogInfo dialogInfo;
	
	/**
	 * Number of fixed columns, indexes 0 to 18. getColumnCount adds the literal 19 instead of this
	 * constant, so the two must change together.
	 */
	public static final int FIRST_COLUMN_NR_FOR_CHARS = 19; 
	
	public TreatmentScanTableModel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		readCharacteristicsFromDatabase();
	}
	
	public Object getValueAt(int row, int col) {
		Object value;
		TreatmentScan treatmentscan = (TreatmentScan)this.getObjectAt(row);
		// Read once per call and used for the product, size and treatment type descriptions in
		// columns 3, 13 and 18.
		Language lang = ABSSettings.getCurrentLanguage();
		
		switch (col){
			case 0: {
				value = treatmentscan.getScan().getPrimaryID();
				break;
			}
			case 1: {
				value = treatmentscan.getScan().getScanTimestamp();
				break;
			}
			case 2: {
				value = treatmentscan.getScan().getProductLink().getCode();
				break;
			}
			case 3: {
				// getDescription(lang) is called twice. The null check on the first result guards
				// the second call, giving null when no description exists for the current
				// language.
				value = ((treatmentscan.getScan().getProductLink().getDescription(lang)) != null?treatmentscan.getScan().getProductLink().getDescription(lang).getDescription():null);
				break;
			}
			case 4: {
				value = treatmentscan.getScan().getSizeDefinitionLink().getCode();
				break;
			}
			case 5: {
				// The customer, route, wearer and distribution point links may be null. Each such
				// column then yields null instead of throwing, and numbers are boxed to match
				// getColumnClass (Long here, Integer for the route).
				value = ((treatmentscan.getScan().getCustomerLink() != null)?Long.valueOf(treatmentscan.getScan().getCustomerLink().getCustomerNumber()):null);
				break;
			}
			case 6: {
				value = (treatmentscan.getScan().getCustomerLink() != null)?treatmentscan.getScan().getCustomerLink().getName():null;
				break;
			}
			case 7: {
				value = (treatmentscan.getScan().getRoute() != null)?Integer.valueOf(treatmentscan.getScan().getRoute().getRouteNumber()):null;
				break;
			}
			case 8: {
				value = treatmentscan.getScan().getScanStation();
				break;
			}
			case 9: {
				value = ProxyAppServer.getInstance().getSysUserName(treatmentscan.getScan().getSystemUserID());
				break;
			}
			case 10: {
				value = treatmentscan.getScan().getBathcnumber();
				break;
			}
			case 11: {
				// The treatment type, product link and size definition link are dereferenced
				// without a check, so every row is expected to carry them.
				value = treatmentscan.getTreatmentType().getCode();
				break;
			}
			case 12: {
				value = treatmentscan.getTreatmentDate();
				break;
			}
			case 13: {
				value = ((treatmentscan.getScan().getSizeDefinitionLink().getDescription(lang)) != null?treatmentscan.getScan().getSizeDefinitionLink().getDescription(lang).getDescription():null);
				break;
			}
			case 14: {
				value = (treatmentscan.getScan().getWearerEmploymentLink() != null)?Long.valueOf(treatmentscan.getScan().getWearerEmploymentLink().getWearerNumber()):null;
				break;
			}
			case 15: {
				value = (treatmentscan.getScan().getWearerEmploymentLink() != null)?treatmentscan.getScan().getWearerEmploymentLink().getWearerName():null;
				break;
			}
			case 16: {
				value = (treatmentscan.getScan().getDistributionPointLink() != null)?Long.valueOf(treatmentscan.getScan().getDistributionPointLink().getDistributionPointNumber()):null;
				break;
			}
			case 17: {
				value = (treatmentscan.getScan().getDistributionPointLink() != null)?treatmentscan.getScan().getDistributionPointLink().getDescription():null;
				break;
			}
			case 18: {
				value = ((treatmentscan.getTreatmentType().getDescription(lang)) != null?treatmentscan.getTreatmentType().getDescription(lang).getDescription():null);
				break;
			}
			
			default: {
				// Indexes from 19 upward are characteristic columns; an index out of range yields
				// null.
				value = getValueAtFromCharacteristics(treatmentscan, col);
				break;
			}
		}
		return value;
	}
	
	private Object getValueAtFromCharacteristics(TreatmentScan ts, int col) {
		// A result of -1 means the index is not a characteristic column.
		int newCol = fromTableColumnToCharacteristicColumn(col);
		if(newCol != -1) {
			return getValueAtFromCharacteristics(ts, characteristicsList.get(newCol));
		}
		return null;
	}
	
	//should always return false to get the readonly table! 
	public boolean isCellEditable(int row, int col) {
	    return false;
    }
	
	public int getColumnCount() {
		// Loads the characteristics only if no attempt has been made yet. For example, 3
		// characteristics give 22 columns, with columns 19 to 21 being the characteristics.
		readCharacteristicsFromDatabase();
		int chars = ((characteristicsList!=null)?characteristicsList.size():0);
		return 19+chars;
	}
	
	public String getColumnName(int col) {
		String name;
		switch (col){
			case 0 : {
				name = res.getString("colIDCode");
				break;
			}
			case 1 : {
				name = res.getString("colScanDate");
				break;
			}
			case 2 : {
				name = res.getString("colProduct");
				break;
			}
			case 3 : {
				name = res.getString("colProductDesc");
				break;
			}
			case 4 : {
				name = res.getString("colSizeCode");
				break;
			}
			case 5 : {
				name = res.getString("colCustomer");
				break;
			}
			case 6 : {
				name = res.getString("colCustomerName");
				break;
			}
			case 7 : {
				name = res.getString("colRoute");
				break;
			}
			case 8 : {
				name = res.getString("colScanStation");
				break;
			}
			case 9 : {
				name = res.getString("colSysUserName");
				break;
			}
			case 10 : {
				name = res.getString("colBatchNumber");
				break;
			}
			case 11 : {
				name = res.getString("colTreatmentType");
				break;
			}
			case 12 : {
				name = res.getString("colTreatmentDate");
				break;
			}
			case 13 : {
				name = res.getString("colSizeDesc");
				break;
			}
			case 14 : {
				name = res.getString("colWearer");
				break;
			}
			case 15 : {
				name = res.getString("colWearerName");
				break;
			}
			case 16 : {
				name = res.getString("colConsPoint");
				break;
			}
			case 17 : {
				name = res.getString("colConsPointDesc");
				break;
			}
			case 18 : {
				name = res.getString("colTreatmentTypeDesc");
				break;
			}
			default :
				// A characteristic column is named from its code and description; any other index
				// gets an empty name.
				name = getColumnNameFromCharacteristics(col);
		}
		return name;
	}
	
	private String getColumnNameFromCharacteristics(int col) {
		int newCol = fromTableColumnToCharacteristicColumn(col);
		if(newCol != -1) {
			return getColumnNameFromCharacteristics(characteristicsList.get(newCol));
		}
		return "";
	}

	public Class getColumnClass(int col) {
		Class columnClass;
		
		switch (col){
			case 0 : {
				columnClass = String.class;
				break;
			}
			case 1 : {
				columnClass = Timestamp.class;
				break;
			}
			case 2 : {
				columnClass = String.class;
				break;
			}
			case 3 : {
				columnClass = String.class;
				break;
			}
			case 4 : {
				columnClass = String.class;
				break;
			}
			case 5 : {
				columnClass = Long.class;
				break;
			}
			case 6 : {
				columnClass = String.class;
				break;
			}
			case 7 : {
				columnClass = Integer.class;
				break;
			}
			case 8 : {
				columnClass = String.class;
				break;
			}
			case 9 : {
				columnClass = String.class;
				break;
			}
			case 10 : {
				columnClass = String.class;
				break;
			}
			case 11 : {
				columnClass = String.class;
				break;
			}
			case 12 : {
				columnClass = Date.class;
				break;
			}
			case 13 : {
				columnClass = String.class;
				break;
			}
			case 14 : {
				columnClass = Long.class;
				break;
			}
			case 15 : {
				columnClass = String.class;
				break;
			}
			case 16 : {
				columnClass = Long.class;
				break;
			}
			case 17 : {
				columnClass = String.class;
				break;
			}
			case 18 : {
				columnClass = String.class;
				break;
			}
			default :
				// A characteristic column reports a class chosen by its datatype; any other index
				// reports String.
				columnClass = getColumnClassFromCharacteristics(col);
		}
		return columnClass;
	}
	
	private Class getColumnClassFromCharacteristics(int col) {
		int newCol = fromTableColumnToCharacteristicColumn(col);
		if(newCol != -1) {
			return getColumnClassFromCharacteristic(characteristicsList.get(newCol));
		}
		return String.class;
}

	public String getColumnProperty(int col) {
		String property;
		switch (col){
			case 0 : {
				// Only fixed columns can have a property; columns 3, 9, 13 and 18 and every
				// characteristic column return null.
				property = "SCAN_PRIMARYID";
				break;
			}
			case 1 : {
				property = "SCAN_SCANTIMESTAMP";
				break;
			}
			case 2 : {
				property = "SCAN_PRODUCTCODE";
				break;
			}
			case 3 : {
				property = null;
				break;
			}
			case 4 : {
				property = "SCAN_SIZECODE";
				break;
			}
			case 5 : {
				property = "SCAN_CUSTOMERNUMBER";
				break;
			}
			case 6 : {
				property = "SCAN_CUSTOMERNAME";
				break;
			}
			case 7 : {
				property = "SCAN_ROUTENUMBER";
				break;
			}
			case 8 : {
				property = "SCAN_SCANSTATION";
				break;
			}
			case 9 : {
				property = null;
				break;
			}
			case 10 : {
				property = "SCAN_BATCHNUMBER";
				break;
			}
			case 11 : {
				property = "TREATMENTTYPE_CODE";
				break;
			}
			case 12 : {
				property = "TREATMENTDATE";
				break;
			}
			case 13 : {
				property = null;
				break;
			}
			case 14 : {
				property = "SCAN_WEARERNUMBER";
				break;
			}
			case 15 : {
				property = "SCAN_WEARERNAME";
				break;
			}
			case 16 : {
				property = "SCAN_DISTRIBPOINTNUMBER";
				break;
			}
			case 17 : {
				property = "SCAN_DISTRIBPOINTDESCRIPTION";
				break;
			}
			case 18 : {
				property = null;
				break;
			}
			default : property = null; 
		}
		return property;
	}
	
	private int fromTableColumnToCharacteristicColumn(int col) {
		// With 3 characteristics, column 21 gives 2, the third entry. Column 22 gives 3, which is
		// not below the list size, so it maps to -1, as does any column under 19.
		int newCol = col-FIRST_COLUMN_NR_FOR_CHARS;
		if(characteristicsList==null||characteristicsList.isEmpty())
			return -1;
		else if(newCol < 0 || newCol >= characteristicsList.size())
			return -1;
		return newCol;
	}
	
	private String getColumnNameFromCharacteristics(Characteristic ch) {
		Language lang = ABSSettings.getCurrentLanguage();
		// Null when the characteristic has no description for the current language.
		String desc = ((ch.getDescription(lang) == null?null:ch.getDescription(lang).getDescription()));
		//a missing or blank description for the current language is left out
		if(desc == null || ("").equals(desc.trim()))
			desc = null;
		// Joins the code and the description with a dash; a code C1 with description Blue gives
		// C1-Blue, and a missing description gives just C1.
		desc = ch.getCode()+(desc!=null?"-"+desc:"");
		return desc;
	}
	
	/**
	 * Datatypes 1 and 4 map to ABSDouble and 3 to Date. Any other datatype falls back to
	 * String, which matches the string value read for it.
	 */
	private Class getColumnClassFromCharacteristic(Characteristic ch) {
		Class columnClass;
		switch(ch.getDatatype()) {
			case 1: {
				columnClass = ABSDouble.class ;
				break;
			}
			case 3: {
				columnClass = Date.class ;
				break;
			}
			case 4: {
				columnClass = ABSDouble.class ;
				break;
			}
			default: {
				columnClass = String.class;
			}
		}
		return columnClass;
	}
	
	private Object getValueAtFromCharacteristics(TreatmentScan ts, Characteristic ch) {
		Object obj = null;
		// Walks the row's characteristic values in order and stops at the first whose
		// characteristic ID equals that of ch. Returns null when the row has no values or none
		// matches.
		List<TreatmentScanCharacteristic> tsChars = ts.getAllTreatmentScanCharacteristics();
		if(tsChars!=null && !tsChars.isEmpty()) {
			Iterator<TreatmentScanCharacteristic> it = tsChars.iterator();
			boolean found = false;
			TreatmentScanCharacteristic tsc = null;
			while(it.hasNext() && !found) {
				tsc = it.next();
				if(tsc.getCharacteristic().getID()==ch.getID()) {
					found = true;
					// Datatype picks the getter, matching getColumnClassFromCharacteristic: number
					// for 1 and 4, date for 3 and string otherwise.
					switch(ch.getDatatype()) {
						case 1: {
							obj = tsc.getNumberValue() ;
							break;
						}
						case 3: {
							obj = tsc.getDateValue() ;
							break;
						}
						case 4: {
							obj = tsc.getNumberValue() ;
							break;
						}
						default: {
							obj = tsc.getStringValue();
						}
					}
				}
			}
		}
		return obj;
	}
	
	private void readCharacteristicsFromDatabase() {
		if(databaseRead==false) {
			try {
				characteristicsList = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllCharacteristicsForMaintainTreatmentScans();
			}
			catch(Exception e) {
				// A failure is passed to ExceptionHandler and leaves characteristicsList null, so
				// the table falls back to its 19 fixed columns.
				ExceptionHandler.handle(e);
			}
			// Set outside the try so a failed load is not retried on later getColumnCount calls.
			databaseRead = true;
		}
	}

	/**
	 * return different cellrenderer based on dataType of Characteristic.
	 */
	public DefaultTableCellRenderer getCellRendererForColumn(int col) {
		
		// Datatype 1 gets an AmountCellRenderer showing the characteristic's number of decimals,
		// and datatype 4 gets a ScientificNumberCellRenderer. Fixed columns and other datatypes
		// get null.
		int newCol = fromTableColumnToCharacteristicColumn(col);
		if(newCol != -1) {
			Characteristic ch = characteristicsList.get(newCol);
			switch(ch.getDatatype()){
				case 1:
					AmountCellRenderer cmt = new AmountCellRenderer();
					cmt.setFractionDigits(ch.getDecimals());
					return cmt;
				case 4:
					return new ScientificNumberCellRenderer();
			}
		}
		return null;
	}
	
	@Override
	public String getDBColumnName(int columnIndex) {
		// Fixed columns are named COLUMN_0 to COLUMN_18. A characteristic column is COLUMN_CH_
		// followed by its characteristic ID, so ID 57 gives COLUMN_CH_57. An index past the last
		// characteristic gives null.
		if(columnIndex<FIRST_COLUMN_NR_FOR_CHARS) {
			return "COLUMN_"+columnIndex;
		}
		int newCol = fromTableColumnToCharacteristicColumn(columnIndex);
		if(newCol != -1) {
			return "COLUMN_CH_"+(characteristicsList.get(newCol)).getID();
		}
		return null;
	}

	
	
}
