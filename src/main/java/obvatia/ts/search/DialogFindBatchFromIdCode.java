package obvatia.ts.search;

import obvatia.ts.DialogFind;

public class DialogFindBatchFromIdCode extends DialogFind {
}
