package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class QualityTestTypePerBU extends PersistentObject implements Comparable<QualityTestType> {

    private QualityTestType qualityTestType;
    private boolean defaultTest;

    public QualityTestType getQualityTestType() {
        return qualityTestType;
    }

    public boolean isDefaultTest() {
        return defaultTest;
    }

    /** Compares this business unit's test type with the given test type, by code. */
    @Override
    public int compareTo(QualityTestType other) {
        // Without a test type of its own this equals a null argument and sorts before any other;
        // otherwise the test type's code order decides.
        return qualityTestType == null ? (other == null ? 0 : -1) : qualityTestType.compareTo(other);
    }
}
