package obvatia.dto.ors;

import java.io.Serializable;

public class DTODepositORPacks implements Serializable {
}
