package obvatia.ts.containerscan;

import obvatia.ts.EntityFileldTS;

public class ContainerWeightTS extends EntityFileldTS {
}
