package obvatia.ts.fields;

import obvatia.ts.EntityFileldTS;

public class EmployeeTS extends EntityFileldTS {
}
