package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class EmployeeFunctionAuthDefDet extends PersistentObject {
}
