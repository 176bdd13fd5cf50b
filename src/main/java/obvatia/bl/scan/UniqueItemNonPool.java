package obvatia.bl.scan;

public class UniqueItemNonPool extends UniqueItem {
}
