package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class TouchScreenButton extends PersistentObject implements IPOChild {
}
