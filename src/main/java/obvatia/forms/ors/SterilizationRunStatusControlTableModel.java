/*
 * Table model that shows each sterilization run as one row of 26 columns. Values are read from the
 * SterilizationRun at that row, and status and charge-type codes become localized text.
 * getColumnName, getValueAt and getColumnClass share one column numbering, so a column added or
 * moved in one switch has to change in all three. The charge-type column is shown only when the
 * server reports the cleanroom module.
 */
package obvatia.forms.ors;

import obvatia.bl.ABSModules;
import obvatia.bl.ors.SterilizationRun;
import obvatia.bl.product.TreatmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SterilizationRunStatusControlTableModel extends ABSPOTableModel {

    /**
     * One bundle supplies both the column headers and the localized status and charge-type texts.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");

	/**
	 * Set by the no-argument constructor from the server's module list; it decides whether column
	 * 25 is shown.
	 */
	private boolean hasCleanRoom;
	SimpleDateFormat sdf = new ABSSimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    public SterilizationRunStatusControlTableModel(ArrayList arrayList) {
        super(arrayList);
    }
    
	public SterilizationRunStatusControlTableModel() {
		this.hasCleanRoom = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOM);
	}

	/**
	 * Only column 25, the charge type, depends on the module check; every other index, including
	 * ones outside 0 to 25, reports true.
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		if(columnIndex == 25){
			return this.hasCleanRoom;
		}
		return true;
	}

    /**
     * Fixed at 26 even when the charge-type column is hidden; hiding is decided separately through
     * isColumnSuposeToShow.
     */
    @Override
    public int getColumnCount() {
        return 26;
    }

    @Override
    public String getColumnName(int index) {
        // Each header is looked up in the resource bundle by a fixed key; an index outside 0 to 25
        // gets an empty header.
        switch (index) {
        	case 0:	 {return res.getString("ChargeNumber");}	
        	case 1:  {return res.getString("SterilizationDate"); }
            case 2:  {return res.getString("SterilizerCode");}
            case 3:  {return res.getString("SterilizationProcessCode");}
        	case 4:  {return res.getString("SterilizationEmployeeName");}
            case 5:  {return res.getString("RejectedReasonCode");}
            case 6:  {return res.getString("RecallReasonCode");}
            case 7:  {return res.getString("Status");}
            case 8:  {return res.getString("SterilizerDesc");}
            case 9:  {return res.getString("SterilizationProcessDesc");}
            case 10: {return res.getString("SterilizationEmployeeNumber");}
            case 11: {return res.getString("RecallDate");}
            case 12: {return res.getString("RecallReasonDesc");}
            case 13: {return res.getString("RecallEmployeeNumber");}
            case 14: {return res.getString("RecallEmployeeName");}
            case 15: {return res.getString("RejectedDate");}
            case 16: {return res.getString("RejectedReasonDesc");}
            case 17: {return res.getString("RejectedEmployeeNumber");}
            case 18: {return res.getString("RejectedEmployeeName");}
            case 19: {return res.getString("RecallReportPrinted");}
            case 20: {return res.getString("SystemUser");}
            case 21: {return res.getString("Timestamp");}
            case 22: {return res.getString("Carts");}
            case 23: {return res.getString("CooldownStartTime");}
            case 24: {return res.getString("CooldownEndTime");}
            case 25: {return res.getString("ChargeType");}
        }
        return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast to SterilizationRun, so every entry in the model's list has to be
        // of that type.
        SterilizationRun sr = (SterilizationRun)getObjectAt(rowIndex);
        switch (columnIndex) {
            case 0: return sr.getChargeNumber();	
            case 1: return sr.getSterilizationDate();	
        	case 2: return ( sr.getSterilizer()!=null ? sr.getSterilizer().getCode(): "" );
            case 3: return ( sr.getTreatmentType() );
            case 4: return ( sr.getEmployee()!=null ? sr.getEmployee().getName() : "" );
            case 5: return (sr.getRejectReasonCode()!=null ? sr.getRejectReasonCode().getCode() : "");
            case 6: return (sr.getRecallReasonCode()!=null ? sr.getRecallReasonCode().getCode() : "");
            case 7: 
                // Status codes 0 to 6 map to localized labels; for example, status 3 gives the
                // cbRecalled text.
                switch(sr.getStatus()){
                    case 0: return res.getString("cbReadyForSterilization");
                    case 1: return res.getString("cbSterilized");
                    case 2: return res.getString("cbRejected");
                    case 3: return res.getString("cbRecalled");
                    case 4: return res.getString("cbApproved");
                    case 5: return res.getString("cbDocked");
                    case 6: return res.getString("cbCompleted");
                    default: return sr.getSterilizer()!=null ? sr.getSterilizer().getDescription() : "";
                }
            case 8: return ( sr.getSterilizer()!=null ? sr.getSterilizer().getDescription(): "" );
            // Both the treatment type and its description in the current language may be null, and
            // either case yields an empty string instead of a NullPointerException.
            case 9:  return ( sr.getTreatmentType()!=null && sr.getTreatmentType().getDescription(ABSSettings.getCurrentLanguage())!=null ?sr.getTreatmentType().getDescription(ABSSettings.getCurrentLanguage()).getDescription(): "");
            case 10: return ( sr.getEmployee()!=null ? sr.getEmployee().getEmployeeNumber() : "" );
            case 11: return sr.getRecallTimestamp();
            // As in column 9, the description in the current language is checked for null
            // here.
            case 12: return (sr.getRecallReasonCode() != null && sr.getRecallReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null ? sr.getRecallReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
            case 13: return ( sr.getRecallEmployee()!=null ? sr.getRecallEmployee().getEmployeeNumber() : "" );
            case 14: return ( sr.getRecallEmployee()!=null ? sr.getRecallEmployee().getName() : "" );
            case 15: return sr.getRejectTimestamp();
            case 16: return (sr.getRejectReasonCode() != null && sr.getRejectReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null ? sr.getRejectReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
            case 17: return ( sr.getRejectEmployee()!=null ? sr.getRejectEmployee().getEmployeeNumber(): "" );
            case 18: return ( sr.getRejectEmployee()!=null ? sr.getRejectEmployee().getName(): "" );
            case 19: return sr.isRecallReportPrinted();
            // The system user name is fetched through the application server proxy each time this
            // cell value is read.
            case 20: return ProxyAppServer.getInstance().getSysUserName(sr.getSystemUserID());
            case 21: return sr.getTimestamp();
            case 22: return sr.getCartCode();
            // Cooldown times are rewrapped as java.sql.Timestamp from their millisecond value,
            // matching the class declared for columns 23 and 24; a missing time stays null.
            case 23: return sr.getCoolDownStartTime() != null ? new Timestamp(sr.getCoolDownStartTime().getTime()) : null;
            case 24: return sr.getCoolDownEndTime() != null ? new Timestamp(sr.getCoolDownEndTime().getTime()) : null;
            // Charge type 0 is shown as an ORS charge; any other value, for example 1, is shown as
            // a cleanroom charge.
            case 25: return sr.getChargeType() == 0 ? res.getString("ORSCharge") : res.getString("CleanRoomCharge");
        }
        // Reached only for a column index outside 0 to 25.
        return "";
    }

    /**
     * JTable chooses the renderer and sort behaviour for a column from the class returned here; an
     * index not listed falls back to String.
     */
    public Class getColumnClass (int col) {
        switch (col) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return TreatmentType.class;
            case 4: return String.class;
            case 5: return String.class;
            case 6: return String.class;
            case 7: return String.class;
            case 8: return String.class;
            case 9: return String.class;
            case 10: return Long.class;
            case 11: return java.sql.Date.class;
            case 12: return String.class;
            case 13: return Long.class;
            case 14: return String.class;
            case 15: return java.sql.Date.class;
            case 16: return String.class;
            case 17: return Long.class;
            case 18: return String.class;
            case 19: return Boolean.class;
            case 20: return String.class;
            case 21: return java.sql.Timestamp.class;
            case 22: return String.class;
            case 23: return java.sql.Timestamp.class;
            case 24: return java.sql.Timestamp.class;
            case 25: return String.class;
        }
        return String.class;
    }
}
