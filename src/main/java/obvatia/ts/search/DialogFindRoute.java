package obvatia.ts.search;

import obvatia.ts.DialogFind;

public class DialogFindRoute extends DialogFind {
}
