/*
 * Shows packing notes in a 24-column delivery table and lets the user change only the parcel trace
 * code. getValueAt reads each PackingNote row and resolves customer, department and distribution
 * point through the note's distribution point. It picks descriptions by the current language and
 * gets user names through the server proxy. setValueAt reloads the note from the delivery manager
 * obtained with the dialog info given to the constructor. It changes the trace code on that
 * fetched copy, saves it with genericUpdate, and only then replaces the row object. Headers come
 * from the Deliveries_Res bundle, and the three column switches share one index order.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.forms.delivery.PackingInvoiceStatusRBBtnModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DeliveriesTableModel extends ABSPOTableModel
{
    private static final Logger logger = LogManager.getLogger();
	private static final long serialVersionUID = 1L;
	
	/**
	 * Transient, so it is left out when the model is serialised; it is set only in the
	 * constructor.
	 */
	private transient ABSResourceBundle res;
	/**
	 * Passed to each delivery manager lookup in setValueAt.
	 */
	private DTODialogInfo dialogInfo;
    
    public DeliveriesTableModel(DTODialogInfo dialogInfo)
    {
    	res = ABSResourceBundle.getBundle("Deliveries_Res");
    	this.dialogInfo = dialogInfo;
    }
	
    @Override
    public Object getValueAt(int row, int col) 
    {
        PackingNote packingNote = (PackingNote)getObjectAt(row);
        switch (col)
        {
            // Origin code 11 shows the SalesOrder text; any other origin shows the CreditNote
            // text.
            case 0: return packingNote.getOrigin() == 11 ? res.getString("SalesOrder") : res.getString("CreditNote");
            case 1: return packingNote.getNoteNumber();
            // Missing distribution point, department or customer shows 0 instead of failing;
            // columns 9 to 11 show an empty cell in that case.
            case 2: return packingNote.getDistributionPoint() != null && packingNote.getDistributionPoint().getDepartment() != null && packingNote.getDistributionPoint().getDepartment().getCustomer() != null ?packingNote.getDistributionPoint().getDepartment().getCustomer().getNumber():0;
            case 3: return packingNote.getDistributionPoint() != null && packingNote.getDistributionPoint().getDepartment() != null ?packingNote.getDistributionPoint().getDepartment().getNumber():0;
            case 4: return packingNote.getDistributionPoint() != null? packingNote.getDistributionPoint().getDistributionPointNumber():0;
            case 5: return packingNote.getDeliveryDate();
            case 6: return packingNote.getProductionDate();
            // The status must be set; a status with no description in the current language shows
            // an empty cell.
            case 7: return packingNote.getStatus().getDescription(ABSSettings.getCurrentLanguage())!=null?packingNote.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription():null;
            // Empty when no invoice header is attached; the number is boxed as Long to match
            // column 8's class.
            case 8: return packingNote.getInvoiceHeaderShortCut() != null ? Long.valueOf(packingNote.getInvoiceHeaderShortCut().getInvoiceNumber()) : null;
            case 9: return packingNote.getDistributionPoint() != null && packingNote.getDistributionPoint().getDepartment() != null && packingNote.getDistributionPoint().getDepartment().getCustomer() != null ? packingNote.getDistributionPoint().getDepartment().getCustomer().getName() : null;
            case 10: return packingNote.getDistributionPoint() != null && packingNote.getDistributionPoint().getDepartment() != null ? packingNote.getDistributionPoint().getDepartment().getDescription() : null;
            case 11: return packingNote.getDistributionPoint() != null ? packingNote.getDistributionPoint().getDescription() : null;
            // Delivery point and plant department are read without null checks, so every note
            // needs both.
            case 12: return packingNote.getDeliveryPoint().getCode();
            case 13: return packingNote.getDeliveryPoint().getDescription();
            case 14: return packingNote.getPlantDepartment().getCode();
            case 15: return packingNote.getPlantDepartment().getDescription();
            case 16: return packingNote.getEmployee() != null ? packingNote.getEmployee().getName() : null;
            case 17: return packingNote.getTimestamp();
            case 18: return packingNote.getCreationTimestamp();
            case 19: return ProxyAppServer.getInstance().getSysUserName(packingNote.getSystemUserID());
            case 20: return packingNote.getInvoiceStatus();
            // A Boolean value, which JTable shows as a check box because column 21 is declared
            // Boolean.
            case 21: return packingNote.isEmailMayBeSent();
            case 22: return packingNote.getEmailStatus();
            case 23: return packingNote.getParcelTraceCode();
        }
        return null;
    }
    
    @Override
    public void setValueAt(Object value, int row, int col) 
    {    	
		Object pn = null;

		// Rows that are not PackingNote objects are left untouched.
		if (getObjectAt(row) instanceof PackingNote)
		{
			try{
				// The note is fetched again by ID and the edit is applied to that copy; if the
				// fetch fails the error is only logged, pn stays null and no save is tried.
				pn = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getPackingNote(((PackingNote)getObjectAt(row)).getID(), false, false, false);
			}catch(Exception ex)
			{
				logger.error("", ex);
			}
			// A null value changes nothing, though the fetch above has already run.
			if(value == null)
				return;

			switch (col)
			{
				case 23:{ //Parcel Trace Code
						// Saves only when the trace code really changes, meaning the stored code
						// is null or differs; stored A1 with input A1 does nothing.
						if( pn != null && (((PackingNote)pn).getParcelTraceCode() == null || 
											!((PackingNote)pn).getParcelTraceCode().equals(value.toString())) )
						{
							((PackingNote)pn).setParcelTraceCode(value.toString());
							try
							{
								// The row gets the fetched note only after the save succeeds; on
								// failure a dialog with the msgCannotSave text appears and the row
								// keeps its old object.
								ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericUpdate((PackingNote)pn);
								updateObject(row, pn);
							} catch (Exception ex)
							{
								ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotSave"));
							}
						}
				 }
			}
		}
    }
    
    @Override
    public boolean isCellEditable(int row,int col)
    {
        // Only the parcel trace code column can be edited.
        return col==23;
    }
    
    @Override
    public int getColumnCount()
    {
        return 24;
    }
    
    @Override
    public String getColumnName(int col)
    {
    	switch (col)
    	{
    		case 0: return res.getString("TypeOfNote");
    		case 1: return res.getString("NoteNumber");
    		case 2: return res.getString("Customer");
    		case 3: return res.getString("Department");
    		case 4: return res.getString("ConsumptionPoint");
    		case 5: return res.getString("DeliveryDate");
    		case 6: return res.getString("ProductionDate");
    		case 7: return res.getString("Status");
    		case 8: return res.getString("InvoiceNumber");
    		case 9: return res.getString("CustomerName");
    		case 10: return res.getString("DepartmentDescription");
    		case 11: return res.getString("ConsumptionPointDescription");
    		case 12: return res.getString("DeliveryPoint");
    		case 13: return res.getString("DeliveryPointDescription");
    		case 14: return res.getString("PackingDepartment");
    		case 15: return res.getString("PackingDepartmentDescription");
    		case 16: return res.getString("Employee");
    		case 17: return res.getString("Timestamp");
    		case 18: return res.getString("CreationTimestamp");
    		case 19: return res.getString("SystemUser");
    		case 20: return res.getString("InvoiceStatus");
    		case 21: return res.getString("EmailMayBeSent");
    		case 22: return res.getString("EmailStatus");
    		case 23: return res.getString("ParcelTraceNumber");
    		default: return "";
    	}
    }
    
    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
        	case 0: return String.class;
        	case 1: return Long.class;
            case 2: return Long.class;
            case 3: return Long.class;
            case 4: return Long.class;
            case 5: return Date.class;
            case 6: return Date.class;
            case 7: return String.class;
            case 8: return Long.class;
            case 9: return String.class;
            case 10: return String.class;
            case 11: return String.class;
            case 12: return String.class;
            case 13: return String.class;
            case 14: return String.class;
            case 15: return String.class;
            case 16: return String.class;
            case 17: return Timestamp.class;
            case 18: return Timestamp.class;
            case 19: return String.class;
            // Typed as PackingInvoiceStatusRBBtnModel, so JTable looks up renderers and editors
            // registered for that class.
            case 20: return PackingInvoiceStatusRBBtnModel.class;
            case 21: return Boolean.class;
            case 22: return String.class; 
            case 23: return String.class; 
        }
        // Any index past 23 falls back to String.
        return String.class;
    }
}
