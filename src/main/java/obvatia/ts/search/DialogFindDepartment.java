package obvatia.ts.search;

import obvatia.ts.DialogFind;

public class DialogFindDepartment extends DialogFind {
}
