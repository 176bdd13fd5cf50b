package obvatia.forms.scan;

import obvatia.scan.JScanButton;

public class JScanPrintButton extends JScanButton {
}
