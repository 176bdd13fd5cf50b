package obvatia.ts;

import obvatia.util.IABSDialogError;

public class DialogErrorTS implements IABSDialogError {
}
