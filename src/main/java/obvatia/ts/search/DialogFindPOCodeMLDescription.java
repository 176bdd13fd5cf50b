package obvatia.ts.search;

import obvatia.ts.DialogFind;

public abstract class DialogFindPOCodeMLDescription extends DialogFind {
}
