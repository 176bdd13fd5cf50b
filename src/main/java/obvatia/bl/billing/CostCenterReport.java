package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class CostCenterReport extends PersistentObject {
}
