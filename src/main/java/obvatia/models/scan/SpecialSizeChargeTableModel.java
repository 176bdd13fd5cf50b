/*
 * Presents IssueHistoryDTO rows as a read-only table of 17 columns, numbered 0 to 16. getValueAt
 * reads one field of the row object for each column index. getColumnName looks up a localized
 * header in the IssueHistory_Res bundle, getColumnClass gives the column type and
 * getColumnProperty gives a property path or null. All four switches share one column numbering,
 * so adding or moving a column means changing each of them and getColumnCount together. Column 11
 * turns a status byte into localized text, and column 13 turns a user ID into a name through the
 * application server proxy.
 */
package obvatia.models.scan;

import obvatia.bl.scan.IssueHistoryDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * table model for issue-history table. 
 */
public class SpecialSizeChargeTableModel extends ABSPOTableModel {
	
	/**
	 * Shared by getColumnName and getSpecialStatusValue. Being transient, it is left out of any
	 * serialized form of the model.
	 */
	private transient ABSResourceBundle res = 
		ABSResourceBundle.getBundle("IssueHistory_Res");
	/**
	 * Read only by isColumnSuposeToShow, where the value 2 hides the wearer number and wearer name
	 * columns.
	 */
	private int tabNumber;

	public SpecialSizeChargeTableModel(int tabNumber){
		super();
		this.tabNumber= tabNumber;
	}
	/**
	 * returns the value of the given cell.
	 * @param row
	 * @param col
	 */
	public Object getValueAt(int row, int col) {
		Object value;
		IssueHistoryDTO issuehistory;

		// The cast expects every row object to be an IssueHistoryDTO; any other type throws
		// ClassCastException.
		issuehistory = (IssueHistoryDTO) this.getObjectAt(row);

		switch (col){
			case 0 : {
				value = issuehistory.getCircDate();
				break;
			}
			case 1 : {
				value = issuehistory.getCustNo();
				break;
			}
			case 2 : {
				value = issuehistory.getCustName();
				break;
			}
			case 3 : {
				value = issuehistory.getWearerNo();
				break;
			}
			case 4 : {
				value = issuehistory.getWearerName();
				break;
			}
			case 5 : {
				value = issuehistory.getPrimaryID();
				break;
			}
			case 6 : {
				value = issuehistory.getProdCode();
				break;
			}
			case 7 : {
				value = issuehistory.getProdDesc();
				break;
			}
			case 8 : {
				value = issuehistory.getReasonCode();
				break;
			}
			case 9 : {
				value = issuehistory.getReasonDesc();
				break;
			}
			case 10 : {
				value = issuehistory.getQty();
				break;
			}
			case 11 : {
				// The raw status byte is shown as localized text, which is why getColumnClass
				// reports String for column 11. For example, status 1 shows the msgFreeOfCharge
				// text.
				value = getSpecialStatusValue(issuehistory.getSpecialSizeChargeStatus());
				break;
			}
			case 12 : {
				value = issuehistory.getSpecialSizeChargePrice();
				break;
			}				
			case 13 : {
				// The proxy is asked for the user name every time this cell is read.
				value = ProxyAppServer.getInstance().getSysUserName(issuehistory.getSystemUserID());
				break;
			}
			case 14 : {
				value = issuehistory.getTimestamp();
				break;
			}
			case 15 : {
				value = issuehistory.getBuCode();
				break;
			}
			case 16 : {
				value = issuehistory.getBuDesc();
				break;
			}
			// An index outside 0 to 16 yields null instead of throwing.
			default : value = null;
		}
		return value;
	}

	/**
	 * returns the text for a special size charge status.
	 * @param specialSizeChargeStatus
	 * @return the status text, or "" for an unknown status
	 */
	private String getSpecialStatusValue(byte specialSizeChargeStatus){
		String statusText = "";
		// Codes 0 through 6 each map to one bundle key. Any other byte, including a negative one,
		// keeps the empty string set above.
		switch(specialSizeChargeStatus)
		{
			case 0:
			{
				statusText = res.getString("msgToBeCharged");
				break;
			}
			case 1:
			{
				statusText = res.getString("msgFreeOfCharge");
				break;
			}
			case 2:
			{
				statusText = res.getString("msgCancelledCharge");
				break;
			}
			case 3:
			{
				statusText = res.getString("msgReasonCodeNotCharged");
				break;
			}
			case 4:
			{
				statusText = res.getString("msgInFreePeriod");
				break;
			}
			case 5:
			{
				statusText = res.getString("msgNoPrepPriceDefined");
				break;
			}
			case 6:
			{
				statusText = res.getString("msgCustSetAsNoCharge");
				break;
			}
			default : statusText="";
		}
		return statusText;
	}

	/**
	 *  returns false, all cells are readonly.
	 */

	public boolean isCellEditable(int row, int col){
		return false;
	}

	public int getColumnCount(){
		// Must match the 17 cases, 0 to 16, handled in getValueAt, getColumnName, getColumnClass
		// and getColumnProperty.
		return 17;
	}

	public String getColumnName(int col){
		String name;

		// Headers come from the same bundle as the status texts; an unknown index gets an empty
		// header.
		switch (col){
			case 0 : {
				name = res.getString("colDate");
				break;
			}
			case 1 : {
				name = res.getString("colCustomer_");
				break;
			}
			case 2 : {
				name = res.getString("colCustomer_Name");
				break;
			}
			case 3 : {
				name = res.getString("colWearer_");
				break;
			}
			case 4 : {
				name = res.getString("colWearer_Name");
				break;
			}
			case 5 : {
				name = res.getString("colID_Code");				
				break;
			}
			case 6 : {
				name = res.getString("colProduct");				
				break;
			}
			case 7 : {
				name = res.getString("colProduct_Description");				
				break;
			}
			case 8 : {
				name = res.getString("colReason");				
				break;
			}
			case 9 : {
				name = res.getString("colReason_Description");				
				break;
			}
			case 10 : {
				name = res.getString("colQuantity");				
				break;
			}	
			case 11 : {
				name = res.getString("colSpecialSizeChargeStatus");				
				break;
			}
			case 12 : {
				name = res.getString("colSpecialSizeChargePrice");				
				break;
			}
			case 13 : {
				name = res.getString("colSystem_User_ID");				
				break;
			}
			case 14 : {
				name = res.getString("colTimestamp");				
				break;
			}
			case 15 : {
				name = res.getString("colInvoiced_Business");				
				break;
			}
			case 16 : {
				name = res.getString("colInvoiced_Business1");				
				break;
			}		
			default : name = "";
		}
		return name;
	}

	public Class getColumnClass(int col){
		Class columnClass;

		switch (col){
			case 0 : {
				// Each class must match the type getValueAt returns for that column, since JTable
				// picks its default renderer from this class.
				columnClass = java.sql.Date.class;
				break;
			}
			// Customer number and wearer number both report Long.
			case 1 : case 3 : {
				columnClass = Long.class;
				break;
			}
			case 2 : {
				columnClass = String.class;
				break;
			}
			case 4 : {
				columnClass = String.class;
				break;
			}
			case 5 : {
				columnClass = String.class;
				break;
			}
			case 6 : {
				columnClass = String.class;
				break;
			}
			case 7 : {
				columnClass = String.class;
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
				columnClass = Integer.class;
				break;
			}
			case 11 : {
				columnClass = String.class;
				break;
			}
			case 12 : {
				columnClass = Double.class;
				break;
			}
			case 13 : {
				columnClass = String.class;
				break;
			}
			case 14 : {
				columnClass = java.sql.Timestamp.class;
				break;
			}
			case 15 : {
				columnClass = String.class;
				break;
			}
			case 16 : {
				columnClass = String.class;
				break;
			}
			// An unknown index reports String, where getValueAt returns null.
			default : columnClass = String.class;
		}
		return columnClass;
	}

	public String getColumnProperty(int col){
		String property;
		// Only columns 0 to 2, 5 to 8, 10 and 11 carry a property path; every other column, and
		// any unknown index, returns null.
		switch (col){
			case 0 : {
				property = "inCircDate";
				break;
			}
			case 1 : {
				property = "customer.customernumber";
				break;
			}
			case 2 : {
				property = "customer.name";
				break;
			}
			case 3 : {
				property = null;
				break;
			}
			case 4 : {
				property = null;
				break;
			}
			case 5 : {
				property = "uniqueItem.primaryID";
				break;
			}
			case 6 : {
				property = "product.code";
				break;
			}
			case 7 : {
				property = "product.description";
				break;
			}
			case 8 : {
				property = "reasonCode.code";
				break;
			}
			case 9 : {
				property = null;
				break;
			}
			case 10 : {
				property = "quantity";
				break;
			}
			case 11 : {
				property = "specialSizeChargeStatus";
				break;
			}
			case 12 : {
				property = null;
				break;
			}
			case 13 : {
				property = null;
				break;
			}
			case 14 : {
				property = null;
				break;
			}
			case 15 : {
				property = null;
				break;
			}
			case 16 : {
				property = null;
				break;
			}		
			default : property = null;
		}
		return property;
	}

	
	/**
	 * Tells whether a column should be visible.
	 * The wearer number and wearer name columns are hidden when tabNumber is 2. 
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		if(columnIndex == 3 || columnIndex==4) {
			return tabNumber != 2;
		}
		
		// Every other index, including one out of range, is reported as visible.
		return true;
	}
}
