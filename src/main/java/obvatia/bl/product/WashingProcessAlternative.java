/*
 * Pairs a washing process with an alternative washing process as one persistent child record. The
 * dbFlag char kept by getDbFlag and setDbFlag satisfies the IPOChild contract.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class WashingProcessAlternative extends PersistentObject implements IPOChild {

    private WashingProcess alternativeWashingProcess;
    private WashingProcess washingProcess;
    /**
     * Holds the zero char until setDbFlag is called; in this class it is read and written only
     * through the two overridden IPOChild methods.
     */
    private char dbFlag;

    public WashingProcess getAlternativeWashingProcess() {
        return alternativeWashingProcess;
    }

    public void setAlternativeWashingProcess(WashingProcess alternativeWashingProcess) {
        this.alternativeWashingProcess = alternativeWashingProcess;
    }

    public WashingProcess getWashingProcess() {
        return washingProcess;
    }

    public void setWashingProcess(WashingProcess washingProcess) {
        this.washingProcess = washingProcess;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
