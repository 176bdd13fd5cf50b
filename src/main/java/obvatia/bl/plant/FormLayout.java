package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class FormLayout extends PersistentObject {
}
