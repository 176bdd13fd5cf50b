package obvatia.ts.exchangecart;

import obvatia.ts.newts.MainApplicationNewTS;

public class TSAppExchangeCart extends MainApplicationNewTS {
}
