package obvatia.bl.product;

/** A size definition as it belongs to a size type. */
public class SizeTypeSizeDefinition extends SizeDefinition {
}
