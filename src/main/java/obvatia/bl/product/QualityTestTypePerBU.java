package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class QualityTestTypePerBU extends PersistentObject {

    private QualityTestType qualityTestType;
    private boolean defaultTest;

    public QualityTestType getQualityTestType() {
        return qualityTestType;
    }
    public void setQualityTestType(QualityTestType qualityTestType) {
        this.qualityTestType = qualityTestType;
    }
    public boolean isDefaultTest() {
        return defaultTest;
    }
    public void setDefaultTest(boolean defaultTest) {
        this.defaultTest = defaultTest;
    }
}
