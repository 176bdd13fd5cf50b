package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class TransactionDebugParameters implements Serializable {
}
