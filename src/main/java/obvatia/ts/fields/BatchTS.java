package obvatia.ts.fields;

import obvatia.ts.EntityFileldTS;

public class BatchTS extends EntityFileldTS {
}
