package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class EmployeeFunctionDialogs extends PersistentObject {
}
