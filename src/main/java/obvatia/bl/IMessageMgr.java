/*
 * Declares operations that fill in message details for business documents and events: purchase
 * orders, delivery notes, invoices, internet and web orders, commission reports, statements, log
 * messages and driver changes. Every method can throw ServerArchipelException. All but
 * useMessageAgent return void, so no method hands a message back to its caller. Some methods take
 * a recipient name or a sender string and others do not, so callers must pick the variant that
 * fits the document type.
 */
package obvatia.bl;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.message.DTOCommisionReportInfo;
import obvatia.bl.message.DTOReportWebOrderInfo;
import obvatia.bl.product.WebOrder;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/**
 * Manager to plan messages
 *
 */


public interface IMessageMgr {


    public void fillMessageDetailsForPO(List<PurchaseOrderHeader> poHeaders, String recipientName, String from) throws ServerArchipelException;
    /**
     * Delivery notes are passed as a list of IDs, not as objects, together with a callback object.
     */
    public void fillMessageDetailsForDN(CallbackObject callback, List<Long> dnIDs, String recipientName) throws ServerArchipelException;
    public void fillMessageDetailsForDiagnostic(List<String> recipients)throws ServerArchipelException;
    public void fillMessageDetailsForInvoice(List<InvoiceHeader> invoices, String recipientName) throws ServerArchipelException;
    /**
     * Internet orders and web orders both take a customer, a message agent ID and report
     * parameters; only the web-order variant below also takes a sender.
     */
    public void fillMessageDetailsForInternetOrder(Customer customer, List<InternetOrder> orders, long messageAgentId, DTOReportWebOrderInfo paramInfo)throws ServerArchipelException;
    public void fillMessageDetailsForWebOrder(Customer customer, List<WebOrder> orders, long messageAgentId, String from,  DTOReportWebOrderInfo paramInfo )throws ServerArchipelException;
    public void fillMessageDetailsForClientInvoice(List<InvoiceHeader> invoices, String recipientName) throws ServerArchipelException;
	/**
	 * This method takes the employee as a long ID, while fillMessageDetailsForDriverChange takes
	 * employeeId as a String.
	 */
	public void fillMessageDetailsForCommisionReport(CallbackObject callback, long fillPctId, long employeeId, DTOCommisionReportInfo reportInfo, String from)throws ServerArchipelException;
	/**
	 * Takes the agent type as an int but the customer as a long, and is the only method here that
	 * returns a value.
	 */
	public boolean useMessageAgent(int messageAgentTypeId, long customerId)throws ServerArchipelException;
	public void fillMessageDetailsForStatement(InvoiceHeader invoiceHeader, String from)throws ServerArchipelException;
	public void fillMessageDetailsForLogMessage(List<Long> logMessageIds)throws ServerArchipelException;
	public void fillMessageDetailsForDriverChange(String employeeId, long oldLogonId, long logonId)throws ServerArchipelException;
}
