package obvatia.ts.fields;

import obvatia.ts.EntityFileldTS;

public class DepartmentTS extends EntityFileldTS {
}
