package obvatia.util;

/** Walks model row indexes in view order from a starting row. */
public interface IndexIterator {

    /**
     * hasNext and hasPrevious tell whether getNextIndex and getPreviousIndex have a row to give.
     */
    boolean hasNext();

    boolean hasPrevious();

    int getCurrentIndex();

    int getNextIndex();

    int getPreviousIndex();

    int getFirstIndex();

    int getLastIndex();
}
