package obvatia.dto.contract;

import java.io.Serializable;

public class DTOFixedInfoForContractScreen implements Serializable {
}
