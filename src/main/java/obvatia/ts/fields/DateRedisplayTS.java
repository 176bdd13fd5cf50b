package obvatia.ts.fields;

import obvatia.ts.TextFieldTS;

public class DateRedisplayTS extends TextFieldTS {
}
