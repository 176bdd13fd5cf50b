package obvatia.ts.search;

import obvatia.ts.DialogFind;

public class DialogFindContainerType extends DialogFind {
}
