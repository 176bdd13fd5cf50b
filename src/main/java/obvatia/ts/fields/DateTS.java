package obvatia.ts.fields;

import obvatia.ts.EntityFileldTS;

public class DateTS extends EntityFileldTS {
}
