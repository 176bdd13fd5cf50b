package obvatia.ts.UI;

import obvatia.ts.newts.JBasePopUpDialogNewTS;

public class JFlagsDialogUI extends JBasePopUpDialogNewTS {
}
