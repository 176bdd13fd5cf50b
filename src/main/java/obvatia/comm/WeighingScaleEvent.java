package obvatia.comm;

/**
 * Event for the weighing scale.
 */
public class WeighingScaleEvent extends DeviceEvent {
    /**
     * Weight for this scale.
     */
    private double weight = 0.00;
    /**
     * Sequence number for this scale.
     */
    private String sequenceNumber = null;
    /**
     * Holds information when exception occurred.
     */
    private WeightFormatException ex;

    /**
     * Constructor.
     * @param source Source
     */
    public WeighingScaleEvent(Object source) {
        super(source);
    }
    
    /**
     * Retrieve weight from scale.
     * @return returns floating point weight from scale
     * @throws WeightFormatException Encountered, if unable to recognize weight format
     */
    public double getWeight() throws WeightFormatException {
        // A stored WeightFormatException makes this getter throw instead of returning the
        // placeholder weight of 0.
        if (getWeightFormatException() == null) {
        	return weight;
        } else {
        	// Throws the same instance each time, so every caller sees the original cause and
        	// stack trace.
        	throw ex;
        }
    }
    
    /**
     * Sets weight.
     * @param newWeight Weight  
     */
    public void setWeight(double newWeight) {
    	weight = newWeight;
    }

    /**
     * @return Sequence number
     */
    public String getSequenceNumber() {
    	return sequenceNumber;
    }

    /**
     * Sets sequence number.
     * @param newSequenceNumber  Sequence number
     */
    public void setSequenceNumber(String newSequenceNumber) {
    	sequenceNumber = newSequenceNumber;
    }

    /**
     * Sets Weight format exception.
     * @param ex  WeightFormatException to set
     */
    public void setWeightFormatException(WeightFormatException ex) {
        this.ex = ex;
    }
    
    /**
     * @return Weight format exception encountered
     */
    public WeightFormatException getWeightFormatException() {
        return ex;
    }
}
