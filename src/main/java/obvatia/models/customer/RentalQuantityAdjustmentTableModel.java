/*
 * Presents a customer's rental quantity adjustments as a read-only grid of 26 columns. Each row
 * object is cast to RentalQuantityAdjustment and mapped to a cell by column index in
 * getValueAtColumn, with getColumnName and getColumnClass kept in the same index order. Module
 * flags and a sales-person setting are read once in the constructor; they decide which columns
 * isColumnSuposeToShow reveals and how column 24 is titled. A registered constraint compares row
 * pairs by day, reason code and delivery variation, and getFirstDateWithNegativeRentalAmount asks
 * the server's circulating inventory check for a date tied to the selected adjustment.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.RentalQuantityAdjustment;
import obvatia.bl.delivery.Status;
import obvatia.dto.DTONumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSActiveRowTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

public class RentalQuantityAdjustmentTableModel extends ABSPOChildTableModel implements IABSActiveRowTableModel {

  /**
   * Marked transient so the bundle stays out of the model's serialized state; it supplies every
   * header plus the conversion-origin text in column 16.
   */
  transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
	boolean hasWashroomModule;
	boolean hasSampleModule;
	private boolean settingKeepSalesPerson;
  private boolean hasZipSalesEmployee;
	private boolean hasRelatedLoanBilling;
  private DTODialogInfo dialogInfo; 
  
public RentalQuantityAdjustmentTableModel(DTODialogInfo dialogInfo) {
    super();
    this.dialogInfo=dialogInfo;
    addTableModelConstraint(new MyTableModelConstraint());
    // Flags are read only here, so a later module change on the server does not reach an existing
    // model.
    hasWashroomModule = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
    hasSampleModule = ProxyAppServer.getInstance().hasModule(ABSModules.SAMPLE);
    settingKeepSalesPerson = ProxyAppServer.getInstance().getBooleanSettingValue("KEEPSALESPERSONCPL");
    hasZipSalesEmployee= ProxyAppServer.getInstance().hasModule(ABSModules.ZIPSALESEMPLOYEE);
    // With the zip sales employee module on, the keep-sales-person flag is forced true, so column
    // 24 shows whenever that module is present and related loan billing is off, whatever
    // KEEPSALESPERSONCPL says.
    if(hasZipSalesEmployee){
      settingKeepSalesPerson=true;
    }
	  hasRelatedLoanBilling=ProxyAppServer.getInstance().hasModule(ABSModules.RELATEDLOANBILLING);
  }

	
	/**
	 * The cast is unchecked, so every row must be a RentalQuantityAdjustment; nested objects that
	 * may be absent are tested for null and give null, 0L or an empty string instead of throwing.
	 */
	public Object getValueAtColumn(IPOChild po, int col) {
		RentalQuantityAdjustment rentalQuantityAdjustment = (RentalQuantityAdjustment)po;
		switch (col) {
			case 0:  return rentalQuantityAdjustment.getAdjustmentDate();
			// Null when there is no reason code or it has no description in the current UI
			// language.
			case 1:  return (rentalQuantityAdjustment.getReasonCode() == null || rentalQuantityAdjustment.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()) == null)?null:rentalQuantityAdjustment.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
      case 2:  return rentalQuantityAdjustment.getQuantity();
      case 3:  return rentalQuantityAdjustment.getRemark();
      // The name is resolved through the application server proxy on every call, once per rendered
      // cell.
      case 4:  return ProxyAppServer.getInstance().getSysUserName(rentalQuantityAdjustment.getSystemUserID());
			case 5:  return rentalQuantityAdjustment.getTimestamp();
						
			case 6:  return (rentalQuantityAdjustment.getReasonCode() == null)?null:rentalQuantityAdjustment.getReasonCode().getCode();
      case 7:  return rentalQuantityAdjustment.isSampleItem();
      case 8:  return (rentalQuantityAdjustment.getDeliveryVariation() == null)?null:rentalQuantityAdjustment.getDeliveryVariation().getDeliveryDate();
      case 9:  return (rentalQuantityAdjustment.getDeliveryVariation() == null)?null:rentalQuantityAdjustment.getDeliveryVariation().getEndDate();
			case 10: return (rentalQuantityAdjustment.getDeliveryVariation() == null)?null:rentalQuantityAdjustment.getDeliveryVariation().getChargeStartDate();
			case 11: return rentalQuantityAdjustment.getQuitMatsToBeFlagged();
			case 12: return rentalQuantityAdjustment.getQuitMatsFlagged();
			case 13: return rentalQuantityAdjustment.getDesiredMountingDate();
			case 14: return rentalQuantityAdjustment.getActualMountingDate();
			case 15: return (rentalQuantityAdjustment.getMountingOrder() == null?0L:rentalQuantityAdjustment.getMountingOrder().getWorkOrderNumber());
			// The mounting order's localized status description wins, empty if missing; with no
			// mounting order, origin 1 shows the "originConversions" text and any other origin
			// shows "", for example origin 2.
			case 16: if(rentalQuantityAdjustment.getMountingOrder() != null) {
			    return (rentalQuantityAdjustment.getMountingOrder().getStatus() == null || rentalQuantityAdjustment.getMountingOrder().getStatus().getDescription(ABSSettings.getCurrentLanguage()) == null)?"":rentalQuantityAdjustment.getMountingOrder().getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			  }
			  if(rentalQuantityAdjustment.getOrigin() == 1) {
			    return res.getString("originConversions");
			  }
			  return "";
			case 17: return rentalQuantityAdjustment.isSalesItem();
			case 18: return rentalQuantityAdjustment.getSalesPrice();
			case 19: return rentalQuantityAdjustment.getQuantityFirstDelivery();
			case 20: return rentalQuantityAdjustment.isToBeMounted();
			case 21: return rentalQuantityAdjustment.isStartService();
			case 22: return rentalQuantityAdjustment.getExpirationDate();
			case 23: return rentalQuantityAdjustment.isAutoBillOnExpirationDate();
			case 24: return rentalQuantityAdjustment.getSalesPerson()==null?"":rentalQuantityAdjustment.getSalesPerson().getName();
			case 25: return rentalQuantityAdjustment.getSalesEmployee2()==null?"":rentalQuantityAdjustment.getSalesEmployee2().getName();
			default: return null;
		}
	}

	/**
	 * Empty, and isCellEditable returns false, so the grid never changes rows through cell edits.
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	public boolean isCellEditable(int row, int col) {
		return false;
  }

	/**
	 * Must equal the number of cases, 0 to 25, in getValueAtColumn, getColumnName and
	 * getColumnClass.
	 */
	public int getColumnCount () {
		return 26;
  } //getColumnCount()
	
	/**
	 * Columns 0 to 10 are always visible, and related loan billing hides every column from 11 to
	 * 25. Example: washroom on, sample and related loan billing off makes 11 to 23 visible, 24
	 * only with the sales-person flag and 25 only with the zip sales employee module.
	 */
	public boolean isColumnSuposeToShow(int columnIndex){
		if(columnIndex == 11){
			return !hasRelatedLoanBilling;
		}
		if(columnIndex == 12){
			return !hasRelatedLoanBilling;
		}
		if(columnIndex >= 13 && columnIndex <= 23){
			return !hasRelatedLoanBilling && (hasWashroomModule || hasSampleModule);
		}
		if(columnIndex == 24){
			return !hasRelatedLoanBilling && settingKeepSalesPerson;
      }
    if(columnIndex == 25){
      return !hasRelatedLoanBilling && hasZipSalesEmployee;
      }
    return true;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0:  return res.getString("colStartDateRent");
			case 1:  return res.getString("Adjustment_Reason");
      case 2:  return res.getString("colRQAQuantity");
			case 3:  return res.getString("Remark");
			case 4:  return res.getString("System_User"); 
			case 5:  return res.getString("Timestamp");
			case 6:  return res.getString("Adjustment_Reason1");
			case 7:  return res.getString("SampleItem");
      case 8:  return res.getString("colDeliveryDateDV");
      case 9:  return res.getString("colExpectedReturnDate");
      case 10: return res.getString("colDeliveryDatePN");
			case 11: return res.getString("QuitMatsToBeFlagged");
			case 12: return res.getString("QuitMatsFlagged");
			case 13: return res.getString("DesiredMountingdate");
			case 14: return res.getString("ActualMountingdate");
			case 15: return res.getString("WoNumber");
			case 16: return res.getString("WoStatus");
			case 17: return res.getString("SalesItem");
			case 18: return res.getString("SalesPrice");
			case 19: return res.getString("QuantityFirstDelivery");
			case 20: return res.getString("ToBeMounted");
			case 21: return res.getString("StartService");
			case 22: return res.getString("ExpirationDate");
			case 23: return res.getString("AutoBilling");
			// Titled as sales employee 1 when the zip sales employee module is on, since column 25
			// then shows the second employee.
			case 24: return hasZipSalesEmployee?res.getString("colSalesEmployee1"):res.getString("lblSalesPerson_Text");
			case 25: return res.getString("colSalesEmployee2");
			default: return "";
		}
  } //getColumnName()
	
	/**
	 * Swing uses these classes to choose renderers per column, so they must match what
	 * getValueAtColumn returns, such as Long for the work order number that defaults to 0L.
	 */
	public Class getColumnClass(int col) {
		switch (col) {
    	case 0: return java.sql.Date.class;
    	case 1: return String.class;
      case 2: return Integer.class;
			case 3:  return String.class;
			case 4:  return String.class;
    	case 5:  return Timestamp.class;
    	case 6:  return String.class;
    	case 7:  return Boolean.class;
      case 8:  return java.sql.Date.class;
      case 9:  return java.sql.Date.class;
      case 10: return java.sql.Date.class;
			case 11: return Integer.class;
			case 12: return Integer.class;
			case 13: return java.sql.Date.class;
			case 14: return java.sql.Date.class;
			case 15: return Long.class;
			case 16: return String.class;
			case 17: return Boolean.class;
			case 18: return Double.class;
			case 19: return Integer.class;
			case 20: return Boolean.class;
			case 21: return Boolean.class;
			case 22: return java.sql.Date.class;
			case 23: return Boolean.class;
			case 24: return String.class;
			case 25: return String.class;
    	default: return String.class;
		}
  } //getColumnClass() 
	
	/**
	 * Only columns 0 to 3 map to property paths; column 1 points at the reason code's code
	 * although its cell shows the description, and all other columns give null.
	 */
	public String getColumnProperty(int col){
		String columnProperty = null;
		switch (col) {
			case 0: columnProperty = "adjustmentDate"; break;
			case 1: columnProperty = "reasonCode.code"; break;
    	case 2: columnProperty = "quantity"; break;
    	case 3: columnProperty = "remark"; break;
    	case 4: columnProperty = null; break;
    	case 5: columnProperty = null; break;
		}
		return columnProperty;
  } //getColumnProperty()
	
  
  /**
   * Yields the server's date for the selected adjustment, or null when a guard rejects it or the
   * call fails. Action 5 needs a quantity of zero or more and sends it negated; other actions need
   * zero or less. Example: action 5 with quantity 3 passes and sends -3, while action 2 with
   * quantity 3 returns null at once.
   */
  public java.sql.Date getFirstDateWithNegativeRentalAmount(RentalQuantityAdjustment rqaSelected, int typeOfAction, int typeOfFieldChecked) {
    if (rqaSelected == null || ((typeOfAction!=5)?rqaSelected.getQuantity() > 0:rqaSelected.getQuantity() < 0)) {
    	return null;
    }
    // Field type 1 rejects origin 2, type 3 rejects every origin except 2, and other types pass.
    if ((typeOfFieldChecked == 1 && rqaSelected.getOrigin() == 2) || 
    	(typeOfFieldChecked == 3 && rqaSelected.getOrigin() != 2)) {
    	return null; 
    }
    if ((typeOfAction == 1 || typeOfAction == 4) && rqaSelected.getQuantity() > 0) {
    	return null;
    }
    
    // origins other than 0 and 2 are collected from the table rows but not checked against the server
    if (rqaSelected.getOrigin() != 0 && rqaSelected.getOrigin() != 2) {
    	  	
	    ArrayList tempData = new ArrayList();
	  	RentalQuantityAdjustment rqa = null;
	    Status status = null;
	    
	  	// Walks every row, including the selected one, which is dropped below only for actions
	  	// other than 1 and 4.
	  	Iterator it = getDataArray().iterator();
	    while (it.hasNext()) {
	      rqa = (RentalQuantityAdjustment)it.next();
	      status = null;
	      if (rqa.getMountingOrder() != null) {
	      	try {
	      		// Any failure while loading, including a mounting order without a status, leaves
	      		// status null and so excludes the row below.
	      		status = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericLoad(rqa.getMountingOrder().getStatus().getID(), Status.class);
	      	}
		    catch (Exception e) {
		    	status = null;
			}
	      }
	      if (typeOfAction != 1 && typeOfAction != 4 && rqa.getID() == rqaSelected.getID()) {
	      	continue;
	  	  }
	      // A row with a mounting order stays only when its status loaded, has type "MO" and a
	      // code other than "40".
	      if (rqa.getMountingOrder() != null && (status == null || !status.getStatusType().equals("MO") || status.getCode().equals("40"))) {
	      	continue;
	  	  }
	      // Field type 1 keeps rows of any origin except 2, type 3 keeps only origin 2, and type 4
	      // keeps every remaining row.
	      if ((typeOfFieldChecked == 1 && rqa.getOrigin() != 2) || 
	      		(typeOfFieldChecked == 3 && rqa.getOrigin() == 2) || typeOfFieldChecked == 4) {
	      	tempData.add(rqa);
	      }
	    }
	    
	    // The selected row is added for every action except 5; for action 2 it must pass the same
	    // mounting order status test, and it is added outright when it has no mounting order.
	    if(typeOfAction != 5) {
	    	if (typeOfAction == 2) {
	    		status = null;
	    		if (rqaSelected.getMountingOrder() != null)
			    	try {
			    		status = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericLoad(rqaSelected.getMountingOrder().getStatus().getID(), Status.class);
			    	}
				    catch (Exception e) {
				    	status = null;
					}
	    		if (rqaSelected.getMountingOrder() == null || (status != null && status.getStatusType().equals("MO") && !status.getCode().equals("40"))) {
	    			tempData.add(rqaSelected);
	    		}
	    	}
	    	else {
		    	tempData.add(rqaSelected);
		    }
	    }
	    // Only origins 0 and 2 reach the server check below.
	    return null;
    }
    
    java.sql.Date wrongDate = null;
    try {
      Date date = null;
    	// The stock is identified by the distribution point, product, size definition and
    	// finishing method of the adjustment's product list entry, and the DTONumber pairs the
    	// adjustment ID with the action type; the server's long result is turned back into a date.
    	wrongDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).checkCirculatingInvLimit(rqaSelected.getProductListPerDistributionPoint().getDistributionPoint().getID(), 
    			                                                                                        rqaSelected.getProductListPerDistributionPoint().getProduct().getID(), 
    			                                                                                        rqaSelected.getProductListPerDistributionPoint().getSizeDefinition().getID(), 
    			                                                                                        rqaSelected.getProductListPerDistributionPoint().getFinishingMethod().getID(),
    			                                                                                        typeOfAction==5?-rqaSelected.getQuantity():rqaSelected.getQuantity(), 
    			                                                                                        ABSDateUtils.fromDateToLong(rqaSelected.getAdjustmentDate()), 
    			                                                                                        ABSDateUtils.fromDateToLong(date), 
    			                                                                                        true,
    			                                                                                        new DTONumber(rqaSelected.getID(),typeOfAction),
                                                                                                    typeOfFieldChecked,
                                                                                                    rqaSelected.isSampleItem()));
    } catch (Exception e) {
      // After ExceptionHandler reports the failure, the method returns null because wrongDate was
      // never assigned.
      ExceptionHandler.handle(e);
    }
    return wrongDate;
  }
	
	/**
	 * Active when comparing today with the adjustment date gives zero or more, so an adjustment
	 * dated today counts as active.
	 */
	public boolean isRowActive(int i) {
		RentalQuantityAdjustment rqa = (RentalQuantityAdjustment)getObjectAt(i);
		return ABSDateUtils.compareSQLDates(new java.sql.Date(System.currentTimeMillis()), rqa.getAdjustmentDate()) >= 0;
	}
	
	/**
	 * Returns false only when two rows share the adjustment day, the reason code (or both lack
	 * one) and the delivery variation (or both lack one); getErrorMessage supplies the text for
	 * that case.
	 */
	private class MyTableModelConstraint implements IABSTableModelConstraint {

		/**
		 * Fetches the same bundle name as the outer model, separately from its field.
		 */
		ABSResourceBundle res= ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public boolean check(Object po1, Object po2) {
			RentalQuantityAdjustment rqa1 = (RentalQuantityAdjustment)po1;
			RentalQuantityAdjustment rqa2 = (RentalQuantityAdjustment)po2;
			if (ABSDateUtils.compareSQLDates(rqa1.getAdjustmentDate(), rqa2.getAdjustmentDate()) != 0) {
				return true;
			}
			// same day
			if ((rqa1.getReasonCode() != null)^(rqa2.getReasonCode() != null)) {
				return true;
			}
			if (rqa1.getReasonCode() != null && rqa1.getReasonCode().getID() != rqa2.getReasonCode().getID()) { 
				return true;
			}
			
			// same reason code
			if ((rqa1.getDeliveryVariation() != null)^(rqa2.getDeliveryVariation() != null)) {
				return true;
			}
			if(rqa1.getDeliveryVariation() != null && rqa2.getDeliveryVariation() != null) {
				if (rqa1.getDeliveryVariation().getID() != rqa2.getDeliveryVariation().getID()) {
					return true;
				}
			}

			// same delivery variation (or no delivery variation)
			return false;
		}

		public String getErrorMessage() {
			return res.getString("Rental_quantity");
		}
		
    }
	
}
