package obvatia.ts.newts;

import obvatia.util.IABSDialogError;

public class TSDlgError implements IABSDialogError {
}
