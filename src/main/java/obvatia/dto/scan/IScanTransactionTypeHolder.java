package obvatia.dto.scan;

import java.time.LocalDateTime;

/** A scan row that carries its transaction type and the moment of the scan. */
public interface IScanTransactionTypeHolder {

    /**
     * LocalDateTime has no time zone, so the moment is in whatever local time the setter used.
     */
    LocalDateTime getScanTimestamp();

    void setScanTimestamp(LocalDateTime scanTimestamp);

    long getTransactionTypeId();

    void setTransactionTypeId(long transactionTypeId);
}
