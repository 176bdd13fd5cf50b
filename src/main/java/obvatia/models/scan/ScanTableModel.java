package obvatia.models.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.Scan;
import obvatia.bl.scan.ScanTableRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;

/**
 * Read-only table of Scan rows with 55 columns. Columns 14 and 47 are special cases, and 48 and 51
 * to 53 depend on licensed modules. Row text colour marks rejected scans and scans with a
 * production buffer description.
 */
public class ScanTableModel extends ABSPOTableModel implements IABSColoredRowTableModel {
	//localization
    ABSResourceBundle res = ABSResourceBundle.getBundle( "MaintainUnique_Res");
	//used for obtaining some columnValues
    
	private ScanTableRowHelper tableRowHelper = new ScanTableRowHelper(ABSSettings.getCurrentLanguage());
    /**
     * Module flags are read once, when the model is built, so a module licence change shows only
     * in a new model instance.
     */
    private boolean hasUHFREADER = ProxyAppServer.getInstance().hasModule(ABSModules.UHFREADER);
    private boolean hasUHFBUFFER = ProxyAppServer.getInstance().hasModule(ABSModules.UHFBUFFER);
    
    /**
     * <p>Gets the column value for the specified row in the table.</p>
     *
     * @param row Specifies the row for which the value has to be composed.
     * @param col Specifies the column for which the value has to be returned.
     * @return The column value for the row.
     *
     * @see AbstractTableModel#getValueAt(int,int)
     */
    public Object getValueAt(int row, int col) {
        // The cast assumes every row object is a Scan; any other type throws ClassCastException.
        Scan scan = (Scan) getObjectAt(row);
    	// Only column 14 (transaction) is built here, because it needs the rejected prefix. Every
    	// other column goes to ScanTableRowHelper.
    	if(col==14)
        	if(scan.getTransactionType()==null){
        		// A scan with no transaction type shows an empty cell rather than null.
        		return "";
        	}else {
	        	// The description in the current language comes first. When there is none, the
	        	// factory description is used instead.
	        	String description =scan.getTransactionType().getDescription(ABSSettings.getCurrentLanguage())!=null?scan.getTransactionType().
	        			getDescription(ABSSettings.getCurrentLanguage()).getDescription() :null;
	            if (description == null){
	                description = scan.getTransactionType().getFactoryDescription();
	            }
	        	// A positive rejected scan ID marks the scan as rejected. The same test colours
	        	// the row red in getForegroundColorForRow. If the factory description is also
	        	// null, the cell reads "Rejected null".
	        	if(scan.getRejectedScanID()>0){
	        		description=res.getString("Rejected")+" "+description;
	        	}
	        	return description;
    	   }
        else
        	return tableRowHelper.getValueAtColumn(scan , col);
    }

    /**
     * <p>Sets the value for the specified row in the table.</p>
     *
     * @param value Specifies the value to be set.
     * @param row Specifies the row for which the value has to be set.
     * @param col Specifies the column in the row for which the value has to be set.
     *
     * @see AbstractTableModel#setValueAt(Object,int,int)
     */
    public void setValueAt(Object value, int row, int col) {

    }

    /**
     * <p>Whether the cell in the specified row and column is editable.</p>
     *
     * @param row Specifies the row of the cell.
     * @param col Specifies the column of the cell.
     * @return <b>true</b> - if the cell is editable <br>
     *         <b>false</b> - if the cell is not editable.
     */
    public boolean isCellEditable(int row, int col) {
    	// Every cell is read-only, so setValueAt never needs to store anything.
    	return false;
    }

    /**
     * <p>Gets the number of columns the table supports.</p>
     *
     * @return The columns count.
     *
     * @see AbstractTableModel#getColumnCount()
     */
    public int getColumnCount() {
        // Column indexes run from 0 to 54. Index 47 has no name, class or property, and
        // isColumnSuposeToShow always hides it.
        return 55;
    }
    
    /**
     * <p>Gets if the column with given index should be shown or not.</p>
     *
     * @param columnIndex Specifies the index of the column that should be tested for display.
     * @return <b>true</b> - if the column with specified index should be shown <br>
     *         <b>false</b> - if the column with specified index should not be shown.
     */
    public boolean isColumnSuposeToShow(int columnIndex){
    	// Column 48 (multi-read exception reason) is shown only when the UHFREADER module is
    	// present.
    	if(!hasUHFREADER && columnIndex==48){
    		return false;
    	}else if(!hasUHFBUFFER && (columnIndex==51 || columnIndex==52 || columnIndex==53)){
    		return false;
    	}else if (columnIndex==47){
    		// Column 47 is always hidden, whatever modules are present.
    		return false;
    	}else{
    		return true;
    	}
    }
    
    /**
     * <p>Gets the name of the indicated column.</p>
     *
     * @param col Specifies the column index.
     * @return The name of the column with specified index.
     *
     * @see AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int col) {
        // Index 47 and any index outside 0 to 54 match no case, so they get an empty header.
        String string="";
        switch (col) {
            case 0: string = res.getString("Date_Time"); break;
            case 1: string = res.getString("ID_Code"); break;
            case 2: string = res.getString("Scan_Station"); break;
            case 3: string = res.getString("Issue_Date"); break;
            case 4: string = res.getString("Customer_Owned"); break;
            case 5: string = res.getString("Year"); break;
            case 6: string = res.getString("Week"); break;
            case 7: string = res.getString("Day_No"); break;
            case 8: string = res.getString("Customer"); break;
            case 9: string = res.getString("Customer_name"); break;
            case 10: string = res.getString("Wearer"); break;
            case 11: string = res.getString("Wearer_name"); break;
            case 12: string = res.getString("Status"); break;
            case 13: string = res.getString("Stay"); break;
            case 14: string = res.getString("Transaction"); break;
            case 15: string = res.getString("Product"); break;
            case 16: string = res.getString("Product_description"); break;
            case 17: string = res.getString("Quality_grade"); break;
            case 18: string = res.getString("Quality_grade1"); break;
            case 19: string = res.getString("Reason_code"); break;
            case 20: string = res.getString("Reason_code1"); break;
            case 21: string = res.getString("Size_definition"); break;
            case 22: string = res.getString("Size_definition1"); break;
            case 23: string = res.getString("Route"); break;
            case 24: string = res.getString("Route_description"); break;
            case 25: string = res.getString("Flag"); break;
            case 26: string = res.getString("System_User"); break;
            case 27: string = res.getString("Timestamp"); break;
            case 28: string = res.getString("statusCode"); break;
            case 29: string = res.getString("stayNr"); break;
            case 30: string = res.getString("TransactionTypeCode"); break;
            case 31: string = res.getString("PrevStayNr"); break;
            case 32: string = res.getString("PrevStayDescr"); break;
            case 33: string = res.getString("SecondaryID"); break;
            case 34: string = res.getString("DaysLate"); break;
            case 35: string = res.getString("DistributionPointNumber"); break;
            case 36: string = res.getString("DistributionPointDescription"); break;
            case 37: string = res.getString("DepartmentNumber"); break;
            case 38: string = res.getString("DepartmentName"); break;
            case 39: string = res.getString("ScanDate"); break;
            case 40: string = res.getString("Batchnumber"); break;
            case 41: string = res.getString("ScanDateOffset"); break;
            case 42: string = res.getString("WashingProcessCode"); break;
            case 43: string = res.getString("WashingProcessDescription"); break;
            case 44: string = res.getString("TreatmentTypeCode"); break;
            case 45: string = res.getString("TreatmentTypeDescription"); break;
            case 46: string = res.getString("LastDeliveryNote"); break;
            case 48: string = res.getString("MultiReadExceptionReason"); break;
            case 49: string = res.getString("VirtualYN"); break;
            case 50: string = res.getString("PickupDate"); break;
            case 51: string = res.getString("productionBufferDescription"); break;
            case 52: string = res.getString("minutesInPreviousBuffer"); break;
            case 53: string = res.getString("minutesSinceInscan"); break;
            case 54: string = res.getString("lastDeliveryDate"); break;
        }
        return string;
    }

    /**
     * <p>Gets the column class this supports.</p>
     *
     * @param col Specifies the column index.
     * @return The column class this supports.
     *
     * @see AbstractTableModel#getColumnClass(int)
     */
    public Class<?> getColumnClass(int col) {
        // The classes here must match what ScanTableRowHelper returns for each column, or
        // renderers and sorters will get values of the wrong type.
        switch (col) {
            case 0: return Timestamp.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Date.class;
            case 4: return Boolean.class;
            case 5: return Integer.class;
            case 6: return Integer.class;
            case 7: return Integer.class;
            case 8: return Integer.class;
            case 9: return String.class;
            case 10: return Integer.class;
            case 11: return String.class;
            case 12: return String.class;
            case 13: return String.class;
            case 14: return String.class;
            case 15: return String.class;
            case 16: return String.class;
            case 17: return String.class;
            case 18: return String.class;
            case 19: return String.class;
            case 20: return String.class;
            case 21: return String.class;
            case 22: return String.class;
            case 23: return Integer.class;
            case 24: return String.class;
            // Column 25 reports Arrays.class as its class.
            case 25: return Arrays.class;
            case 26: return String.class;
            case 27: return Timestamp.class;
            case 28: return String.class;
            case 29: return Integer.class;
            case 30: return Long.class;
            case 31: return Integer.class;
            case 32: return String.class;
            case 33: return String.class;
            case 34: return Integer.class;
            case 35: return Long.class;
            case 36: return String.class;
            case 37: return Integer.class;
            case 38: return String.class;
            case 39: return Date.class;
            case 41: return Integer.class;
            case 42: return String.class;
            case 43: return String.class;
            case 44: return String.class;
            case 45: return String.class;
            case 46: return String.class;
            case 48: return String.class;
            case 49: return Boolean.class;
            case 50: return Date.class;
            case 51: return String.class;
            case 52: return Integer.class;
            case 53: return Integer.class;
            case 54: return Date.class;
        }
        // Columns 40 and 47, and any index without a case, fall back to String.
        return String.class;
    }

    /**
     * <p>Gets the object field to be bound to the column with the specified index.</p>
     *
     * @param col Specifies the column index.
     * @return The object property.
     */
    public String getColumnProperty(int col) {
        // A property name is returned only for columns that map directly to a Scan field. Null
        // means the value is computed, as for column 14 or the description columns.
        switch (col) {
            case 0: return "scanTimestamp";
            case 1: return null;
            case 2: return "scanStation";
            case 3: return "issueDate";
            case 4: return "customerOwned";
            case 5: return "year";
            case 6: return "week";
            case 7: return "dayNo";
            case 8: return "customerNumber";
            case 9: return "customerName";
            case 10: return "wearerNumber";
            case 11: return "wearerName";
            case 12: return "statusDescription";
            case 13: return "stayDescription";
            case 14: return null;
            case 15: return "productCode";
            case 16: return null;
            case 17: return "qualityGradeCode";
            case 18: return null;
            case 19: return "reasonCode";
            case 20: return null;
            case 21: return "sizeDefinitionCode";
            case 22: return null;
            case 23: return "routeNumber";
            case 28: return "statusCode";
            case 29: return "stayNr";
            case 30: return "transactionTypeCode";
            case 31: return "prevStayNr";
            case 32: return null;
            case 33: return "secondaryID";
            case 34: return "daysLate";
            case 35: return "distributionPointNumber";
            case 36: return "distributionPointDescription";
            case 37: return "departmentNumber";
            case 38: return "departmentName";
            case 39: return "scanTimestamp_TRUNC";
            case 40: return "batchnumber";
            case 41: return "scandateoffset";
            case 54: return "lastDeliveryDate";
        }
        // Columns 24 to 27, 42 to 53, and any index out of range also have no bound property.
        return null;
    }
	    
    /**
     * <p>Gets the text color to be applied to a row.</p>
     *
     * @param modelRow Index of the row for which the color has to be decided.
     * @return The row text color.
     */
	@Override
	public Color getForegroundColorForRow(int modelRow) {
		// A negative index, such as the result of a failed view-to-model conversion, gets no
		// colour, so the default is used.
		if(modelRow<0){
			return null;
		}
		Object obj = getObjectAt(modelRow);
		if(obj==null){
			return null;
		}
		Scan scan = (Scan) obj;
		// Rejection is checked before the buffer check, so a rejected scan stays red even when it
		// has a buffer description.
		if(scan.getRejectedScanID()>0){
			return ABSStyleProperties.NEW_RED_COLOR;
		}
		if(scan.getProductionProcessBufferDescription() != null){
			return ABSStyleProperties.freshBlue;
		}
		return Color.BLACK;
	}
}
