package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * The datamodel to display work order lines
 */
public class PurchaseWorkOrderLinesTableModel extends ABSPOActiveChildTableModel
{


	/**
	 * Column labels come from the purchase order bundle, not the requisition one.
	 */
	ABSResourceBundle res= ABSResourceBundle.getBundle("PurchaseOrder_Res") ;

	// return the value at the specified column, for the specified object		
	public Object getValueAtColumn(IPOChild obj,int col)
	{
		// Each row object is expected to be a WorkOrderLine, and any other IPOChild fails the
		// cast.
		WorkOrderLine wol= (WorkOrderLine)obj ;

		switch (col)
		{
			case 0:
				return wol.getWorkOrder().getWorkOrderNumber() ;
			case 1:
				// Customer and wearer employment are optional on a work order, but the work order
				// itself is dereferenced without a check.
				return wol.getWorkOrder().getCustomer() !=null ? wol.getWorkOrder().getCustomer().getName() : "" ;
			case 2:
				return wol.getWorkOrder().getWearerEmployment() != null ? wol.getWorkOrder().getWearerEmployment().getWearer().getFullName() : "" ;
			case 3:
				return wol.getWorkOrder().getRequestDate() ;
			case 4:
				return wol.getQuantityOrdered() ;
			case 5:
				return wol.getQuantityCancelled() ;
			case 6:
				return wol.getQuantityFilled() ;
			case 7:
				return(ProxyAppServer.getInstance().getSysUserName(wol.getSystemUserID())) ;
			case 8:
				return( wol.getTimestamp() );
			case 9:
				return (wol.getWorkOrder().getReferenceNumber());
			case 10:
				return (wol.getWorkOrder().getStatus().getDescription(ABSSettings.getCurrentLanguage()));
			case 11:
				return (wol.getWorkOrder().getNeededDate()) ;
			case 12:
				// This returns null when there is no customer, so the Long column stays empty.
				return (wol.getWorkOrder().getCustomer() != null ? wol.getWorkOrder().getCustomer().getNumber() : null);
			case 13:
				// Without a wearer this column shows 0 instead of an empty cell.
				return (wol.getWorkOrder().getWearerEmployment() != null ? wol.getWorkOrder().getWearerEmployment().getWearer().getWearerNumber() : 0);
			case 14:
				// A new option group is built on every call only to translate the origin code into
				// its text.
				return new WorkOrderStatusControlTableModel.OriginRBBtnGroup().getOptionText(wol.getWorkOrder().getOrigin()) ;
			case 15:
				// Only deliver-from value 2 shows as checked in the FromStock column.
				return(wol.getWorkOrder().getDeliverFrom() == 2 ) ;
			case 16:
				return( wol.getRequestedGrade().getCode() );
			case 17:
				// These return null rather than an empty string when no approval user is set.
				return wol.getWorkOrder().getApprovalUser()!=null ? wol.getWorkOrder().getApprovalUser().getName() : null ;
			case 18:
				return wol.getWorkOrder().getApprovalUser()!=null ? wol.getWorkOrder().getApprovalUser().getFullName() : null ;
			case 19:
				return wol.getWorkOrder().getApprovalTimestamp();
			case 20:
				return wol.getProduct() != null ? wol.getProduct().getCode() : null ;
			case 21:
				return wol.getProduct() != null ? wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()) : null;
			case 22:
				return wol.getSizeDefinition() != null ? wol.getSizeDefinition().getCode() : null ;
			case 23:
				return wol.getSizeDefinition() != null ? wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) : null;
			default :
				return( null );
		}
	}

	/**
	 * For this model, setting cell values is not supported
	 *
	 * @param obj
	 * @param row
	 * @param col
	 */
	public void setValueAt(Object obj,int row,int col) {
	}

	 /**
	  * Verifies if the specified cell is editable. This model has no cell editable
	  *
	  * @param row the row
	  * @param col the column
	  * @return false, since no field is editable
	  */
	 public boolean isCellEditable(int row,int col) {
		 return( false );
	 }

	 /**
	  * The total number of columns available
	  *
	  * @return the nummber of columns
	  */
	 public int getColumnCount() {
		 // Must match the cases 0 to 23 in getValueAtColumn, getColumnName and getColumnClass.
		 return( 24 );
	 }

	 /**
	  * The name of the column at specified column
	  *
	  * @param col the column
	  * @return a String containing the name for this column
	  */
	 public String getColumnName(int col) {
		 String text ;

		 // The bundle is fetched again if the field was cleared, so labels never come from a null
		 // bundle.
		 if (res==null) {
			 res= ABSResourceBundle.getBundle("PurchaseOrder_Res") ;
		 }
		 switch (col) {
			 case 0:
				 text = res.getString("WorkOrder_Number") ;
				 break ;
			 case 1:
				 text = res.getString("Customer_Name") ;
				 break ;
			 case 2:
				 text = res.getString("Wearer_Name");
				 break ;
			 case 3:
				 text = res.getString("Date_requested");
				 break ;
			 case 4:
				 text = res.getString("Qty_Ordered");
				 break ;
			 case 5:
				 text = res.getString("Qty_Cancelled");
				 break ;
			 case 6:
				 text = res.getString("Qty_Filled");
				 break ;
			 case 7:
				 text = res.getString("System_User1");
				 break ;
			 case 8:
				 text = res.getString("Timestamp1");
				 break ;
			 case 9:
				 text = res.getString("Reference");
				 break ;
			 case 10:
				 text = res.getString("Status");
				 break ;
			 case 11:
				 text = res.getString("Date_needed");
				 break ;
			 case 12:
				 text = res.getString("Customer_Number");
				 break ;
			 case 13:
				 text = res.getString("Wearer_Number");
				 break ;
			 case 14:
				 text = res.getString("Origin");
				 break ;
			 case 15:
				 text = res.getString("FromStock");
				 break ;
			 case 16:
				 text = res.getString("lblGrade");
				 break ;
			case 17:
				text = res.getString("ApprovalUserName");
				break;
			case 18:
				text = res.getString("ApprovalUserFullName");
				break;
			case 19:
				text = res.getString("ApprovalTimestamp");
				break;
			case 20:
				text = res.getString("Product_code");
				break;
			case 21:
				text = res.getString("Product_descr");
				break;
			case 22:
				text = res.getString("SizeDefinition_code");
				break;
			case 23:
				text = res.getString("SizeDefinition_descr");
				break;
			 default:
				 text= "" ;
		 }

		 return( text );
	 }

	 /**
	  * Returns the classtype for the given column
	  *
	  * @param col the column
	  * @return Class representating the datatype appearing in the column
	  */
	 public Class getColumnClass(int col)
		{
		  Class c ;

		  switch (col) {
			  case 0: c= java.lang.Long.class;
			  				break;
			  case 3: c= Date.class;
			  				break;
			  case 4: c= java.lang.Integer.class ;
			  				break;
			  case 5: c= java.lang.Integer.class ;
			  				break;
			  case 6: c= java.lang.Integer.class ;
			  				break;
			  case 8: c= java.sql.Timestamp.class ;
			  				break;
			  case 11: c= java.sql.Date.class;
			  				break;
			  case 12: c= java.lang.Long.class ;
			  				break;
			  case 13: c= java.lang.Long.class ;
			  				break;
			  case 14: c= java.lang.String.class;
			  				break;
			  case 15: c =  Boolean.class;
			  	break;
			  case 16: c =  String.class;
			  	break;
			  case 17: c =  String.class;
			  	break;
			  case 18: c =  String.class;
			  	break;
			  case 19: c =  Timestamp.class;
			  	break;
			  case 20: c =  String.class;
			  	break;
			  case 21: c =  String.class;
			  	break;
			  case 22: c =  String.class;
			  	break;
			  case 23: c =  String.class;
			  	break;
			  default : c = String.class ;
		  }
		  return( c );
	 }

	 /**
	  * Returns the property name of the pojo attribute.
	  *
	  * @param col the column to look for
	  * @return the name of the pojo attribute
	  */
	 public String getColumnProperty(int col)
	 {
		 String prop= null ;

		 switch (col)
		 {
			 // Only the approval user columns map to a property name. All other columns return
			 // null.
			 case 17: prop= "APPROVALUSERNAME" ;
			 	break ;
			 case 18:prop= "APPROVALFULLUSERNAME" ;
				 break ;
			 default: prop= null ;
		 }

		 return( prop );
	 }

  }
