package obvatia.forms.scan;

import obvatia.scan.JScanButton;

public class FlexibleStorageBtnHandler<A extends FlexibleStorageAction, B extends JScanButton> {
}
