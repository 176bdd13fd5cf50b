package obvatia.models.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.scan.RepairHistory;
import obvatia.forms.customer.JGeneralRepairPrice;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Read-only table model listing RepairHistory rows in seven columns.
 */
public class VariableServicesHistoryTableModel  extends ABSPOTableModel {
	
	private ABSResourceBundle res = ABSResourceBundle.getBundle("RepairHistory_Res");
	
	
	public VariableServicesHistoryTableModel(){
        super();
    }
	
	/**
	 * Return the value of a cell in the model,
	 * for the given row and column index
	 * @param col the index of column
	 * @param row the index of row
	 * @return the object on the given row and column index
	 */
	public Object getValueAt(int row, int col) {		
		Object obj = null;
		RepairHistory repairHist = (RepairHistory)getObjectAt( row );				
		switch ( col ) {
			case 0:
				obj = repairHist.getRepairDate();
				break;
			case 1:
				obj = repairHist.getRepairType().getCategory();
				break;
			case 2:
				obj = repairHist.getRepairType().getCode();
				break;
			case 3:
				// A missing description in the current language gives an empty cell instead of an
				// exception.
				DescriptionObject dObj = repairHist.getRepairType().getDescription(ABSSettings.getCurrentLanguage());
				obj = dObj!=null?dObj.getDescription():null;
				break;			
			case 4:
				// The quantity is widened to long and boxed as a Long, which matches the class
				// reported for column 4.
				obj = (long)repairHist.getQuantity();
				break;			
			case 5:
				obj = repairHist.getStatus();
				break;
			case 6:
				// An invoice header ID of zero or less means no invoice, so the cell stays empty.
				obj = repairHist.getInvoiceHeaderID()>0?repairHist.getInvoiceHeaderID():null;
				break;		
		}		
		return obj;
	}


	/**
	 * Returns the column number
	 * @return the column number
	 */
	public int getColumnCount() {
		return 7;
	}
	
	/**
	 * Return the column name, for the given column index
	 * @param col the index of column
	 * @return the column name 
	 */
	public String getColumnName(int col) {
		String name = "";
		
		switch(col) {	
			case 0 :
				name = res.getString("colRepairDate");
				break;	
			case 1 :
				name = res.getString("colRepCategory");
				break;	
			case 2 :
				name = res.getString("colRepCode");
				break;	
			case 3 :
				name = res.getString("colRepDesc");
				break;	
			case 4 :
				// The key is spelled as in the resource bundle; changing it here breaks the
				// lookup.
				name = res.getString("colQuantiry");
				break;
			case 5 :
				name = res.getString("colStatus");
				break;
			case 6 :
				name = res.getString("colInvoiceNo");
				break;
		}
				
		return name;
	}

	
	/**
	 * Return the column class
	 * @param col the index of column
	 * @return the column class 
	 */
	public Class getColumnClass(int col) {
		Class colClass = null;
		switch (col) {
			case 0 :
				colClass = Timestamp.class;
				break;
			case 1 :
				// Columns 1 and 5 report combo models as their class, so the table can look up a
				// matching renderer or editor by that class.
				colClass = JGeneralRepairPrice.RepairCategoryComboModel.class;
				break;
			case 2 :
				colClass = String.class;
				break;	
			case 3 :
				colClass = String.class;
				break;
			case 4 :
				colClass = Long.class;
				break;			
			case 5 :
				colClass = RepairHistoryStatusComboModel.class;
				break;
			case 6 :
				colClass = Long.class;
				break;		
			default :
				colClass = String.class;
		}
				
		return colClass;
	}


	/**
	 * Offers the four localized repair charge statuses as the choices for column 5.
	 */
	public static class RepairHistoryStatusComboModel extends ABSRBBtnGroupModel{
		
		public RepairHistoryStatusComboModel() {
			super();
			ABSResourceBundle res = ABSResourceBundle.getBundle( "RepairHistory_Res" );
			
			// The order of these entries defines the index each status gets in the button group.
			String[] arrStr = new String[4];
			
			arrStr[0] = res.getString( "msgToBeCharged" );
			arrStr[1] = res.getString( "msgFreeOfCharge" );
			arrStr[2] = res.getString( "msgCancelledCharge" );
			arrStr[3] = res.getString( "msgNoRepairCharge" );
			
			super.configureABSRBBtnGroup(false, arrStr);
		}
	}
}
