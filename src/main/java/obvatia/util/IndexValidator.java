package obvatia.util;

/** Tells whether the row at a model index may be chosen. */
public interface IndexValidator {

    /**
     * true means the row at this model index may be chosen.
     */
    boolean validate(int index);
}
