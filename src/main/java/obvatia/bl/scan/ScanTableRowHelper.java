/*
 * Turns a Scan into table cell values, one column index at a time, under the IPOTableRowHelper
 * contract. getValueAtColumn casts the row object to Scan and uses a switch to pick a scan field
 * or a value from a linked object. A null linked object gives null instead of throwing.
 * Descriptions are looked up in the language given to the constructor, and any index outside 0 to
 * 54 gives null.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.IPOTableRowHelper;

public class ScanTableRowHelper implements IPOTableRowHelper {

	/**
	 * Language used for every getDescription(crtLanguage) call; it is set by the constructor, and
	 * because it is package-private, code in the same package can also change it.
	 */
	Language crtLanguage;
	
	public ScanTableRowHelper(Language crtLanguage)
	{
		this.crtLanguage=crtLanguage;
	}
	@Override
	public Object getValueAtColumn(Object obj, int col) {
		
		// An object that is not a Scan throws ClassCastException here. A null obj passes the cast
		// and then fails with NullPointerException for columns 0 to 54, while other indexes still
		// return null.
		Scan scan=(Scan)obj;
		
		 Object value;

        // Columns 0 and 39 both return the scan timestamp.
        switch ( col )
        {
                case 0:
                        value = scan.getScanTimestamp();
                        break;
                case 1:
                        value = scan.getPrimaryID();
                        break;
                case 2:
                        value = scan.getScanStation();
                        break;
                case 3:
                        value = scan.getIssueDate(); 
                        break;
                case 4:
                        value = scan.isCustomerOwned(); 
                        break;
                case 5:
                        value = scan.getYear(); 
                        break;
                case 6:
                        value = scan.getWeek();
                        break;
                case 7:
                        value = scan.getDayNo();
                        break;
                case 8:
                        // The customer number is boxed as Long so the cell can be null when no
                        // customer is linked; column 10 does the same for the wearer number.
                        value = scan.getCustomerLink() == null ? null : Long.valueOf( scan.getCustomerLink().getCustomerNumber() ); 
                        break;
                case 9:
                        value = scan.getCustomerLink() == null ? null : scan.getCustomerLink().getName();
                        break;
                case 10:
                        value = scan.getWearerEmploymentLink() == null ? null : Long.valueOf( scan.getWearerEmploymentLink().getWearerNumber() );
                        break;
                case 11:
                        value = scan.getWearerEmploymentLink() == null ? null : scan.getWearerEmploymentLink().getWearerName();						
                        break;						
                case 12:							
                        // Both the status and its text in crtLanguage are checked, and either one
                        // missing gives null. Columns 13, 14, 18, 20, 22 and 32 follow the same
                        // pattern for their linked objects.
                        value = scan.getStatus() == null || scan.getStatus().getDescription( crtLanguage ) == null ? null : scan.getStatus().getDescription( crtLanguage ).getDescription();
                        break;												
                case 13:
                        value = scan.getStay() == null || scan.getStay().getDescription( crtLanguage ) == null ? null : scan.getStay().getDescription( crtLanguage ).getDescription();
                        break;
                case 14:
                        value = scan.getTransactionType() == null || scan.getTransactionType().getDescription( crtLanguage ) == null ? null : scan.getTransactionType().getDescription( crtLanguage ).getDescription();
                        break;
                case 15:
                        value = scan.getProductLink() == null ? null : scan.getProductLink().getCode();
                        break;
                case 16:
                        // As in column 12, a product without a description in crtLanguage
                        // gives null.
                        value = scan.getProductLink() == null || scan.getProductLink().getDescription( crtLanguage ) == null ? null : scan.getProductLink().getDescription( crtLanguage ).getDescription();
                        break;
                case 17:
                        value = scan.getQualityGrade() == null ? null : scan.getQualityGrade().getCode();
                        break;
                case 18:
                        value = scan.getQualityGrade() == null || scan.getQualityGrade().getDescription( crtLanguage ) == null ? null : scan.getQualityGrade().getDescription( crtLanguage ).getDescription();
                        break;
                case 19:
                        value = scan.getReasonCode() == null ? null : scan.getReasonCode().getCode();
                        break;
                case 20:
                        value = scan.getReasonCode() == null || scan.getReasonCode().getDescription( crtLanguage ) == null ? null : scan.getReasonCode().getDescription( crtLanguage ).getDescription();
                        break;
                case 21:
                        value = scan.getSizeDefinitionLink() == null ? null : scan.getSizeDefinitionLink().getCode();
                        break;
                case 22:
                        value = scan.getSizeDefinitionLink() == null || scan.getSizeDefinitionLink().getDescription( crtLanguage ) == null ? null : scan.getSizeDefinitionLink().getDescription( crtLanguage ).getDescription();
                        break;
                case 23:
                        value = scan.getRoute() == null ? null : Long.valueOf( scan.getRoute().getRouteNumber() );
                        break;
                case 24:
                        value = scan.getRoute() == null ? null : scan.getRoute().getDescription();
                        break;
                case 25:
                        value = scan.getAllFlags();
                        break;
                case 26:
                        // Looks up the user name through the ProxyAppServer singleton on each call
                        // for this column, while the other columns read only the scan and its
                        // links.
                        value = ProxyAppServer.getInstance().getSysUserName( scan.getSystemUserID());
                        break;
                case 27:
                        value = scan.getTimestamp();
                        break;
                case 28:
                        value = scan.getStatus() == null ? null : scan.getStatus().getCode();
                        break;
                case 29:
                        value = scan.getStay() == null ? null : Integer.valueOf( scan.getStay().getStayNr() );
                        break;
                case 30:
                        // When a production process buffer description exists, the fixed value 19
                        // is returned instead of the transaction type ID; otherwise the ID is
                        // returned, or null without a transaction type. E.g. a scan with a buffer
                        // description and transaction type ID 5 gives 19.
                        value = scan.getProductionProcessBufferDescription() != null?Long.valueOf( 19L ):scan.getTransactionType() == null ? null : Long.valueOf( scan.getTransactionType().getID() );
                        break;
                case 31:
                        value = scan.getPrevStay() == null ? null : Integer.valueOf( scan.getPrevStay().getStayNr() );
                        break;
                case 32:
                        value = scan.getPrevStay() == null || scan.getPrevStay().getDescription( crtLanguage ) == null ? null : scan.getPrevStay().getDescription( crtLanguage ).getDescription();
                        break;
                case 33:
                        value = scan.getSecondaryID();
                        break;
                case 34:
                        value = scan.getDaysLate();
                        break;
                case 35:
                        value = scan.getDistributionPointLink() == null ? null : Long.valueOf( scan.getDistributionPointLink().getDistributionPointNumber() );
                        break;
                case 36:
                        // Distribution point and department descriptions are read without a
                        // language, unlike the status-style columns.
                        value = scan.getDistributionPointLink() == null || scan.getDistributionPointLink().getDescription() == null ? null : scan.getDistributionPointLink().getDescription();
                        break;
                case 37:
                        value = scan.getDepartmentLink() == null ? null : Long.valueOf( scan.getDepartmentLink().getDepartmentNumber() );
                        break;
                case 38:
                        value = scan.getDepartmentLink() == null || scan.getDepartmentLink().getDescription() == null ? null : scan.getDepartmentLink().getDescription();
                        break;
                case 39:
                        value = scan.getScanTimestamp();
                        break;
                case 40:
                        value = scan.getBathcnumber();
                        break;
                case 41:
                        value = scan.getScanDateOffset();
                        break;
                case 42:
                        value = scan.getWashingProcess() == null ? null : scan.getWashingProcess().getCode();
                        break;
                case 43:
                        value = scan.getWashingProcess() == null ? null : scan.getWashingProcess().getSortCode();
                        break;
                case 44:
                        value = scan.getTreatmentType() == null ? null : scan.getTreatmentType().getCode();
                        break;
                case 45:
                        value = scan.getTreatmentType() == null ? null : scan.getTreatmentType().getSortcode();
                        break;
                case 46:
                        // Delivery note numbers of 0 or less give null. A positive number is
                        // returned as a String, e.g. 1234 gives "1234", unlike the Long-valued
                        // number columns.
                        value = scan.getLastDeliveryNoteNumber() > 0 ? String.valueOf( scan.getLastDeliveryNoteNumber() ) : null;
                        break;
                case 47:
                        value = scan.getRejectedScanID();
                        break;
                case 48:
                        // Gives an empty string rather than null when no multi-read exception
                        // reason is set, and uses the factory description instead of crtLanguage.
                        value = scan.getMultiReadExceptionReason() == null ? "" : scan.getMultiReadExceptionReason().getFactoryDescription();
                        break;
                case 49:
                        value = scan.isVirtual();
                        break;
                case 50:
                        value = scan.getPickupDate();
                        break;
                case 51:
                        value = scan.getProductionProcessBufferDescription();
                        break;
                case 52:
                        // Minute counts of 0 or less give null, so 0 shows as empty while 15 gives
                        // 15; column 53 applies the same rule.
                        value = scan.getMinutesInPreviousBuffer() > 0 ? Integer.valueOf( scan.getMinutesInPreviousBuffer() ) : null;
                        break;
                case 53:
                        value = scan.getMinutesSinceInscan() > 0 ? Integer.valueOf( scan.getMinutesSinceInscan() ) : null;
                        break;
                case 54:
                		value = scan.getLastDeliveryDate(); 
                		break;
                default:
                        value = null;
                        break;
        }

        return value;
		
	}

}
