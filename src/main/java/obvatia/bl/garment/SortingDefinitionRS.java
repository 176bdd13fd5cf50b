package obvatia.bl.garment;

public class SortingDefinitionRS extends SortingDefinition {

    public SortingDefinitionRS() {
        this(-1);
    }

    public SortingDefinitionRS(long id) {
        super(id);
    }
}
