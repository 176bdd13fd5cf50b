package obvatia.bl.garment;

/** A sorting definition of residential items. */
public class SortingDefinitionRS extends SortingDefinition {
}
