package obvatia.dto.invgen;

import java.io.Serializable;

public class CreditIHinstallDateLoggingDTO implements Serializable {
}
