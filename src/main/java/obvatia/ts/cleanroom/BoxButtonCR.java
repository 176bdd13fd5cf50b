package obvatia.ts.cleanroom;

import obvatia.ts.ButtonTS;

public class BoxButtonCR extends ButtonTS {
}
