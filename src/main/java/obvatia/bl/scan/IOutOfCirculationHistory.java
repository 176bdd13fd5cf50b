package obvatia.bl.scan;

/** An out-of-circulation row whose charge (percentage, amount, residual value) can be edited in the history tables. */
public interface IOutOfCirculationHistory {

    /**
     * Only status, amount, residual value and the to-be-charged percentage can be set. Quantity,
     * charge type and invoice header are read-only here.
     */
    int getQuantity();

    int getChargeType();

    int getStatus();

    void setStatus(int status);

    long getInvoiceHeaderID();

    double getAmount();

    void setAmount(double amount);

    double getResidualValue();

    void setResidualValue(double residualValue);

    double getToBeChargePercentage();

    void setToBeChargePercentage(double toBeChargePercentage);

    char getDBFlag();

    void setDBFlag(char dbFlag);
}
