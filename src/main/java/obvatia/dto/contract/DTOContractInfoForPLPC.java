package obvatia.dto.contract;

import java.io.Serializable;

public class DTOContractInfoForPLPC implements Serializable {
}
