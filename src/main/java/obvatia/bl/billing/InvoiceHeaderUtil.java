/*
 * Static helpers for invoice headers: deciding whether an invoice goes out by email, computing a
 * payment due date from payment-terms settings, and turning an invoice type code into a text from
 * a resource bundle. The class cannot be instantiated and holds no state except that bundle,
 * loaded once when the class initializes.
 */
package obvatia.bl.billing;

import obvatia.bl.customer.Debtor;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class InvoiceHeaderUtil {
    
    private static final ABSResourceBundle RESOURCE = ABSResourceBundle.getBundle("MaintainInvoices_Res"); 

    private InvoiceHeaderUtil(){}
    
    public static boolean isToBeEmailed( InvoiceHeader invoice ){
        // A null invoice throws NullPointerException here. Checks run in order and the first match
        // wins: missing debtor or billing info gives false, frequency code 0 with direct-invoice
        // email gives true, document type 2 with statement email gives true, and otherwise the
        // send-by code must be 2.
        Debtor debtor = invoice.getDebtor();
        if( debtor == null || debtor.getCustomerBillingInfo() == null ){
            return false;
        }
        //freq 0 - directly
        if( invoice.getInvoiceFrequency() != null && invoice.getInvoiceFrequency().getInvoiceFrequencyNumber() == 0 && 
            invoice.getDebtor().getCustomerBillingInfo().isSendDirectInvoiceByEmail() 
        ){
            return true;
        }
        if( invoice.getDocumentType() == 2 && 
            invoice.getDebtor().getCustomerBillingInfo().isSendStatementByEMail() ){
            return true;            
        }
        return ( invoice.getDebtor().getCustomerBillingInfo().getSendInvoiceBy() == 2 );
    }
    
    public static Date getPaymentTermsDueDate( 
            int paymentTermsType, 
            int netPaymentDays, 
            int netPaymentMonths, 
            Date referenceDate ) {
        // A null reference date returns null before paymentTermsType is examined, so even an
        // unknown type gives null here rather than an exception.
        if( referenceDate == null )
        {
            return null;
        }
        
        final Date date;
        
        switch( paymentTermsType )
        {
            case 0: // cash
            {
                date = referenceDate;
                break;
            }
            
            case 1: // net days
            {
                date = ABSDateUtils.getDatePlusDays(referenceDate, netPaymentDays);
                break;
            }

            case 2: // month end plus days
            {
                // Example: a reference of 10 January with 15 days gives 31 January plus 15, which
                // is 15 February.
                final Date monthEndDate = ABSDateUtils.getDateLastDayOfMonth(referenceDate);
                date = ABSDateUtils.getDatePlusDays(monthEndDate, netPaymentDays);
                break;
            }

            case 3: // plus months, then plus days
            {
                date = ABSDateUtils.getDatePlusDays(ABSDateUtils.getDatePlusMonths( referenceDate, netPaymentMonths ), netPaymentDays);
                break;
            }
    
            case 4: // month end plus months, then month end plus days
            {
                // Month end is taken both before and after adding months, and netPaymentDays then
                // counts from the second month end.
                referenceDate = ABSDateUtils.getDateLastDayOfMonth( referenceDate );
                referenceDate = ABSDateUtils.getDatePlusMonths( referenceDate, netPaymentMonths );
                date = ABSDateUtils.getDatePlusDays( ABSDateUtils.getDateLastDayOfMonth( referenceDate ), netPaymentDays );
                break;
            }
    
            case 5: // plus days, then month end
            {
                referenceDate = ABSDateUtils.getDatePlusDays(referenceDate, netPaymentDays);        
                date = ABSDateUtils.getDateLastDayOfMonth( referenceDate );
                break;
            }
    
            case 6: // quarter end plus days
            {
                date = ABSDateUtils.getDatePlusDays( ABSDateUtils.getDateLastDayOfQuarter( referenceDate ), netPaymentDays );
                break;
            }
    
            default:
            {
                throw new IllegalArgumentException( "Method does not have implementation for paymentTermsType = " + paymentTermsType );
            }
        }
    
        return date;
    }
    
    public static String getInvoiceTypeDescription(int invoiceType){
        String key = getInvoiceTypeKey(invoiceType); 
        // Codes outside 0 to 10 get the literal text Not implemented instead of a bundle lookup.
        if(key == null) return "Not implemented";
        return RESOURCE.getString(key);
    }
    
    public static String getInvoiceTypeKey(int invoiceType){
        // Any code without a case leaves key null, which getInvoiceTypeDescription checks before
        // the lookup.
        String key=null;
        switch(invoiceType){
        case 0 :key="Special";              break;
        case 1 :key="Generated";            break;
        case 2 :key="Manual";               break;
        case 3 :key="Credit";               break;
        case 4 : key="GeneratedAdditional"; break;
        case 5 : key="LostCustomer";        break;
        case 6 : key="CorrInvoice";         break;
        case 7 : key="ExcessAmounts";       break;
        case 8 : key="DownPayment";         break;
        case 9 : key="Sample";              break;
        case 10 : key="UntaxedInvoice";     break;
        }
        return key;        
    }
}
