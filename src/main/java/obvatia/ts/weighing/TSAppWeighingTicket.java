package obvatia.ts.weighing;

import obvatia.ts.MainApplicationTS;

public class TSAppWeighingTicket extends MainApplicationTS {
}
