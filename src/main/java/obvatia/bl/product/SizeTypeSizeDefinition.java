package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SizeTypeSizeDefinition extends PersistentObject {
}
