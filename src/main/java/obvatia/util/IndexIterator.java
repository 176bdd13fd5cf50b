package obvatia.util;

public interface IndexIterator {
}
