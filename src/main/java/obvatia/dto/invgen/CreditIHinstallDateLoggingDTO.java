package obvatia.dto.invgen;

import java.io.Serializable;

/** Logging data of an install date change on a credited invoice header. */
public class CreditIHinstallDateLoggingDTO implements Serializable {
}
