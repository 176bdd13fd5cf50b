package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A product, size and quality grade to value. */
public class ProductSizeQuality extends PersistentObject {
}
