package obvatia.dto.plant;

import java.io.Serializable;

public class CollectionForPlantDeptValidation implements Serializable {
}
