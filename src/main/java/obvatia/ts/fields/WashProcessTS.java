package obvatia.ts.fields;

import obvatia.ts.EntityFileldTS;

public class WashProcessTS extends EntityFileldTS {
}
