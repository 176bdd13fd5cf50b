/*
 * Label print-queue entry extending DTOPrintQueueResidentialItem with label type, processing flag,
 * status, issue date, and wearer, cost-center and reason-code details. Custom serialization hooks
 * write the issue date as a long after the default fields and read it back in the same order.
 */
package obvatia.dto;

import obvatia.util.ABSDateUtils;

import java.sql.Date;

public class LabelQueueDTO extends DTOPrintQueueResidentialItem
{
    private int labelType;
    private boolean processed;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it as a long
     * instead.
     */
    private transient Date issueDate;
    private long garmentSeqNr;
    private long wearerNr;
    private String wearerFullName;
    private int status;
    private String costCenterCode;
    private String costCenterDesc;
    private String reasonCodeCode;
    private String reasonCodeDesc;
    private boolean customerOwned;

    public LabelQueueDTO(long recId)
    {
        super(recId);
    }

    /**
     * Intentionally empty; every field keeps its Java default (0, false or null).
     */
    @Override
    public void fillDefaultValues()
    {
    }

    /**
     * Must read in exactly the order writeObject writes: default fields first, then the single
     * long for the issue date, or the stream is misread.
     */
    private void readObject(java.io.ObjectInputStream s
    ) throws java.io.IOException, ClassNotFoundException
    {
        s.defaultReadObject();

        // The long is turned back into a date by ABSDateUtils and set through the setter.
        this.setIssueDate(ABSDateUtils.fromLongToDate(s.readLong()));
    }

    /**
     * Synchronized on this object while writing. The issue date is converted by ABSDateUtils and
     * written after the default fields.
     */
    private synchronized void writeObject(java.io.ObjectOutputStream s
    ) throws java.io.IOException
    {
        s.defaultWriteObject();

        s.writeLong(ABSDateUtils.fromDateToLong(this.getIssueDate()));
    }

    public int getLabelType()
    {
        return labelType;
    }

    public void setLabelType(int labelType)
    {
        this.labelType = labelType;
    }

    public boolean isProcessed()
    {
        return processed;
    }

    public void setProcessed(boolean processed)
    {
        this.processed = processed;
    }

    public Date getIssueDate()
    {
        return issueDate;
    }

    public void setIssueDate(Date issueDate)
    {
        this.issueDate = issueDate;
    }

    public long getGarmentSeqNr()
    {
        return garmentSeqNr;
    }

    public void setGarmentSeqNr(long garmentSeqNr)
    {
        this.garmentSeqNr = garmentSeqNr;
    }

    public long getWearerNr()
    {
        return wearerNr;
    }

    public void setWearerNr(long wearerNr)
    {
        this.wearerNr = wearerNr;
    }

    public String getWearerFullName()
    {
        return wearerFullName;
    }

    public void setWearerFullName(String wearerFullName)
    {
        this.wearerFullName = wearerFullName;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getCostCenterCode()
    {
        return costCenterCode;
    }

    public void setCostCenterCode(String costCenterCode)
    {
        this.costCenterCode = costCenterCode;
    }

    public String getCostCenterDesc()
    {
        return costCenterDesc;
    }

    public void setCostCenterDesc(String costCenterDesc)
    {
        this.costCenterDesc = costCenterDesc;
    }

    public String getReasonCodeCode()
    {
        return reasonCodeCode;
    }

    public void setReasonCodeCode(String reasonCodeCode)
    {
        this.reasonCodeCode = reasonCodeCode;
    }

    public String getReasonCodeDesc()
    {
        return reasonCodeDesc;
    }

    public void setReasonCodeDesc(String reasonCodeDesc)
    {
        this.reasonCodeDesc = reasonCodeDesc;
    }

    public boolean isCustomerOwned()
    {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned)
    {
        this.customerOwned = customerOwned;
    }
}
