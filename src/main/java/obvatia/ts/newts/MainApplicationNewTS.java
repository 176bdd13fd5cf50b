package obvatia.ts.newts;

import obvatia.ts.MainApplicationTS;

public class MainApplicationNewTS extends MainApplicationTS {
}
