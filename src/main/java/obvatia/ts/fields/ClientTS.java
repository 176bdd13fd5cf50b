package obvatia.ts.fields;

import obvatia.ts.EntityFileldTS;

public class ClientTS extends EntityFileldTS {
}
