package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class EmployeeFunctionAuthDef extends PersistentObject {
}
