package obvatia.ts.fields;

import obvatia.ts.EntityFileldTS;

public class DateSelectionTS extends EntityFileldTS {
}
