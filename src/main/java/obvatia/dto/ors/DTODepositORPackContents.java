package obvatia.dto.ors;

import java.io.Serializable;

public class DTODepositORPackContents implements Serializable {
}
