/*
 * Supplies a 17-column table with one row per WebOrderLinesPerDistribPoint object from
 * getObjectAt, and turns each column index into a cell value, a localized header, a column class
 * and, for some columns, a property name. The four column switches share one column layout, so
 * moving or adding a column means changing every one of them. Origin and status codes become
 * localized text through the StockCountOrderStatus_Res bundle. The nested button-group model lists
 * the same status texts in status-code order 0 to 4.
 */
package obvatia.forms.delivery;

import obvatia.bl.delivery.WebOrderLinesPerDistribPoint;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Date;

public class CustomerOrdersDeliveryDateTableModel extends ABSPOTableModel{
	/**
	 * Loaded once per instance and used by getColumnName and getOriginDescription;
	 * getStatusDescription is static and loads its own copy.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");	

		public int getColumnCount() {
			// Column indexes run from 0 to 16, matching the highest case in the switches below
			// plus one.
			return 17;
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			Object value;
			// Every column reads from this row object, so a row of any other type fails here with
			// a ClassCastException.
			WebOrderLinesPerDistribPoint wolDp = (WebOrderLinesPerDistribPoint)getObjectAt(rowIndex);
			switch(columnIndex) {
				case 0:
					value = wolDp.getWebOrder().getWebOrderNumber();
					break;
				case 1:
					value = wolDp.getWebOrder().getCustomerReference();
					break;
				case 2:
					value = wolDp.getWebOrder().getDeliveryDate();
					break;
				case 3:
					value = wolDp.getDeliveryDayDescription();
					break;
				case 4:
					value = wolDp.getWebOrder().getCustomer().getNumber();
					break;
				case 5:
					value = wolDp.getWebOrder().getCustomer().getName();
					break;
				case 6:
					value = wolDp.getDepartmentNumber();	
					break;
				case 7:
					value = wolDp.getDepartmentDescription();	
					break;
				case 8:
					value = wolDp.getDistributionPointNumber();
					break;
				case 9:
					value = wolDp.getDistributionPointDescription();
					break;
				case 10:
					value = wolDp.getWebOrder().getOrderEntryDate();
					break;
				case 11:
					// Origin and status are int codes; codes outside the handled cases show as an
					// empty string instead of failing.
					value = getOriginDescription(wolDp.getWebOrder().getOrigin());
					break;
				case 12:
					value = getStatusDescription(wolDp.getWebOrder().getStatus());
					break;
				case 13:
					// The boolean is boxed to Boolean, which matches the class declared for column
					// 13.
					value = wolDp.isPackingNoteGenerated();
					break;
				case 14: // time
					// The web order keeps its time as a long, so it is converted to match the
					// Timestamp class declared for column 14.
					value = ABSDateUtils.fromLongToTimestamp(wolDp.getWebOrder().getTime());
					break;
				case 15: // buCode
					value = wolDp.getWebOrder().getCustomer().getDefaultBU().getCode();
					break;
				case 16: // buDescription
					value = wolDp.getWebOrder().getCustomer().getDefaultBU().getDescription();
					break;
				default:
					value = null;
					break;
			}
			return value;
		}
			
		public String getColumnName(int col) {
			// Unknown indexes fall through the empty default and get a blank header.
			String columnName ="";
			switch (col) {
					case 0:
						columnName = res.getString("webOrderNumber");
						break;
					case 1:
						columnName = res.getString("customerReference");
						break;	
					case 2:
						columnName = res.getString("DeliveryDate");
						break;
					case 3:
						columnName = res.getString("DeliveryDay");
						break;
					case 4:
						columnName = res.getString("Customer_Number");
						break;
					case 5:
						columnName = res.getString("Customer_Name");
						break;
					case 6:
						columnName = res.getString("Department_Number");	
						break;
					case 7:
						columnName = res.getString("Department");	
						break;
					case 8:
						columnName = res.getString("Consumption_point");
						break;
					case 9:
						columnName = res.getString("Consumption_point1");
						break;
					case 10:
						columnName = res.getString("optOrderDate");
						break;
					case 11:
						columnName = res.getString("webOrderOrigin");
						break;
					case 12:
						columnName = res.getString("woStatus");
						break;
					case 13:
						columnName = res.getString("packingNoteGenerated");
						break;
					case 14:
						columnName = res.getString("Time");
						break;
					case 15:
						columnName = res.getString("BUcode");
						break;	
					case 16:
						columnName = res.getString("BUdescription");
						break;	
					default:
			}

			return columnName;
		}		
		
		public Class getColumnClass(int col) {	
			Class columnClass;
			switch (col) {
				case 0:
					columnClass = Long.class;
					break;
				case 1:
					columnClass = String.class;
					break;	
				case 2:
					columnClass = Date.class;
					break;
				case 3:
					columnClass = String.class;
					break;
				case 4:
					columnClass = Long.class;
					break;
				case 5:
					columnClass = String.class;
					break;
				case 6:
					columnClass = Long.class;	
					break;
				case 7:
					columnClass = String.class;	
					break;
				case 8:
					columnClass = Long.class;
					break;
				case 9:
					columnClass = String.class;
					break;
				case 10:
					columnClass = Date.class;
					break;
				case 11:
					columnClass = String.class;
					break;
				case 12:
					// Column 12 is typed as the nested status group model, whose labels are in the
					// same order as the texts getStatusDescription returns.
					columnClass = WebOrderStatusRBBtnGroup.class;
					break;
				case 13:
					columnClass = Boolean.class;
					break;
				case 14:
					columnClass = Timestamp.class;
					break;
				case 15:
					columnClass = String.class;
					break;	
				case 16:
					columnClass = String.class;
					break;	
					
				default:
					// Indexes outside 0 to 16 are reported as String.
					columnClass = String.class;
					break;
				}
				return columnClass;
		}

		public String getColumnProperty(int col) {
				// Columns without a case (2, 3, 10, 11, 13, 16 and any index out of range) return
				// null, so they have no property name.
				String property = null;
				switch (col) {
					case 0:
						property = "WEBORDER_NUMBER";
						break;
					case 1:
						property = "CUSTOMER_REFERENCE";
						break;	
					case 4:
						property = "CUSTOMER_NUMBER";
						break;
					case 5:
						property = "CUSTOMER_NAME";
						break;
					case 6:
						property = "DEPARTMENT_NUMBER";	
						break;
					case 7:
						property = "DEPARTMENT_NAME";	
						break;
					case 8:
						property = "CONSPOINT_NUMBER";
						break;
					case 9:
						property = "CONSPOINT_DESC";
						break;
					case 12:
						property = "STATUS";
						break;
					case 14:
						property = "TIME";
						break;	
					case 15:
						property = "BUSINESSUNIT_CODE";
						break;
					default:
				}

				return property;
		}
		
		/**
		 * Maps origin codes 0 to 3 to localized labels; any other value gives an empty string.
		 */
		private String getOriginDescription(int origin){
			String description="";
			switch(origin){
				case 0:
					 description = res.getString("woOriginWebApp");
					 break;
				case 1:
					 description = res.getString("woOriginLaundryOrder");
					 break;
				case 2:
					 description = res.getString("woOriginWebOR");
					 break;
				case 3:
					 description = res.getString("woOriginEdiIntertrade");
					 break;
			}
			 return description;
		}
		
		/**
		 * Public and static, so it can be called without a model instance; it loads the bundle on
		 * every call and returns an empty string for codes outside 0 to 4.
		 */
		public static String getStatusDescription(int status){
			ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");
			String description="";
			switch(status){
				case 0:
					 description = res.getString("statusOrderEntryInProgress");
					 break;
				case 1:
					 description = res.getString("statusReceived");
					 break;
				case 2:
					 description = res.getString("statusPackingStarted");
					 break;
				case 3:
					 description = res.getString("statusPackingCompleted");
					 break;
				case 4:
					 description = res.getString("statusPackingCancelled");
					 break;
				
			}
			 return description;
		}
	/**
	 * Radio-button group model whose labels are the five web order status texts, taken from the
	 * same bundle keys as getStatusDescription.
	 */
	public static class WebOrderStatusRBBtnGroup extends ABSRBBtnGroupModel {
		
		private ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");
		
		public WebOrderStatusRBBtnGroup() {
			// The labels are passed in status-code order, so each label's position equals the code
			// that getStatusDescription maps to the same text.
			configureABSRBBtnGroup(false, 
					new String[] {res.getString("statusOrderEntryInProgress"),res.getString("statusReceived"),res.getString("statusPackingStarted"),res.getString("statusPackingCompleted"),res.getString("statusPackingCancelled")});
		}
	}
}
