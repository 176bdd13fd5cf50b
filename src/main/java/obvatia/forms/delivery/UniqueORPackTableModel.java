/*
 * Table model for unique items or packs that can have an out-scan undone, with twelve columns read
 * from DTOUniqueItemForUndoOutScan. Whether a column should be shown depends on the constructor
 * flag and on two module checks. Both module checks are made once, when the model is created.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UniqueORPackTableModel extends ABSPOTableModel { 
	
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
	
	/**
	 * These module flags are read from the application server when the model is constructed. A
	 * module change later on is not reflected until a new model is built.
	 */
	private boolean hasCustomerPackingNoteModule = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERPACKINGNOTE);
	private boolean forORPacks;
	private boolean hasORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);

	UniqueORPackTableModel(boolean forORPacks){
		this.forORPacks = forORPacks;
		
	}
	
	public Object getValueAt(int row, int col) {
		// A null row object yields null in every column. Product and size are read without null
		// checks, so any non-null row must carry both.
		DTOUniqueItemForUndoOutScan uniqueORPack = (DTOUniqueItemForUndoOutScan)getObjectAt(row);
		if( uniqueORPack == null ) {
			return null;	
		} 
		Object uiPrimaryID;
		switch (col) {
		case 0:
			uiPrimaryID= uniqueORPack.getUiPrimaryID();
			break;
		case 1:
			uiPrimaryID= uniqueORPack.getProduct().getCode();
			break;
		case 2:
			uiPrimaryID= uniqueORPack.getSize().getCode();
			break;
		case 3:
			// Optional references such as finishing method, expiration date, batch number and
			// treatment type become an empty string when absent, so the cell shows blank instead
			// of null.
			uiPrimaryID= uniqueORPack.getFinishingMethod() != null ? uniqueORPack.getFinishingMethod().getCode() : "";
			break;
		case 4:
			uiPrimaryID= uniqueORPack.getSize().getDescription();
			break;
		case 5:
			uiPrimaryID= uniqueORPack.getFinishingMethod() != null ? uniqueORPack.getFinishingMethod().getDescription() : "";
			break;	
		case 6:
			uiPrimaryID= uniqueORPack.getExpirationDate() != null ? uniqueORPack.getExpirationDate() : "";
			break;	
		case 7:
			uiPrimaryID= uniqueORPack.getBatchNumber() != null ? uniqueORPack.getBatchNumber() : "";
			break;	
		case 8:
			uiPrimaryID= uniqueORPack.getTreatmentType() != null ? uniqueORPack.getTreatmentType().getCode() : "";
			break;	
		case 9:
			uiPrimaryID= uniqueORPack.getTreatmentType() != null ? uniqueORPack.getTreatmentType().getDescription() : "";
			break;	
			case 10:
				uiPrimaryID= uniqueORPack.getProduct().getDescription();
				break;	
		case 11:
			// The value is shown only when it is positive. For example, 0 (no linked note) gives
			// "", while 42 gives the boxed number 42.
			uiPrimaryID = uniqueORPack.getLinkedPackingNoteNumber() > 0 ? uniqueORPack.getLinkedPackingNoteNumber() : "";
			break;
		default:
			uiPrimaryID= null;
		}
		return uiPrimaryID;
	}

	public int getColumnCount() {                 
		return 12;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("lblIDCode");
		case 1:
			return res.getString("lblProduct");
		case 2:
			return res.getString("lblSizeCode");
		case 3:
			return res.getString("lblFinishing_Method_Code");
		case 4:
			return res.getString("lblSize");		
		case 5:
			return res.getString("lblFinishing_Method");		
		case 6:
			return res.getString("lblExpiration_Date");	
		case 7:
			// Column 7 holds the batch number, which is shown under this charge-number label.
			return res.getString("lblCharge_Number");
		case 8:
			return res.getString("lblTreatment_Type_Code");
		case 9:
			return res.getString("lblTreatment_Type");
			case 10:
				return  res.getString("lblProduct_Desc");
		case 11:
			return res.getString("lblLinkedPackingNoteNumber");
		default:
			return null;
		}  
		
	}
	/**
	 * Decides visibility per column index. When forORPacks is false, columns 6–9 (expiration,
	 * batch, treatment code and description) are hidden and all others, including 11, are shown.
	 * When forORPacks is true, every column is shown except 11, which appears only with the
	 * customer packing note module and without the ORS module. For example, with both modules
	 * present, column 11 is hidden.
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		if(!forORPacks) {
			switch(columnIndex) {
			case 6:
			case 7:
			case 8:
			case 9:
				return false;
			default:
				return true;
			}
		}
		
		if(columnIndex == 11) 
			return hasCustomerPackingNoteModule && !hasORS;
		
		return true;
	}
}
