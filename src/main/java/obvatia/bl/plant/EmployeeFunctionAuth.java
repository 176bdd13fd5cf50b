package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class EmployeeFunctionAuth extends PersistentObject {
}
