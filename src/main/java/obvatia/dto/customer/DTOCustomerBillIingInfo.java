/*
 * Fixes consolidateInvoice and printInvoice at construction and keeps them final, while the layout
 * code and the send-invoice-by setting are plain fields read through getters.
 */
package obvatia.dto.customer;

import java.io.Serializable;

/**
 * Billing settings of a debtor as an invoice list shows them.
 */
public class DTOCustomerBillIingInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean consolidateInvoice;
    private final int printInvoice;
    private String consolidatedInvoiceLayoutCode;
    /**
     * printInvoice and sendInvoiceBy are int codes that allow more than two options; an unset
     * sendInvoiceBy reads as 0.
     */
    private int sendInvoiceBy;

    public DTOCustomerBillIingInfo(boolean consolidateInvoice, int printInvoice) {
        this.consolidateInvoice = consolidateInvoice;
        this.printInvoice = printInvoice;
    }

    public boolean isConsolidateInvoice() {
        return consolidateInvoice;
    }

    public int getPrintInvoice() {
        return printInvoice;
    }

    public String getConsolidatedInvoiceLayoutCode() {
        return consolidatedInvoiceLayoutCode;
    }

    public int getSendInvoiceBy() {
        return sendInvoiceBy;
    }
}
