package obvatia.ts.search;

import obvatia.ts.DialogFind;

public class DialogFindCustomer extends DialogFind {
}
