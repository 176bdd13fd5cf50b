package obvatia.comm;

/**
 * Exception in case when workstation cannot be found.
 */
public class WorkstationNotFoundException extends ABSCommException{
    /**
     * Basic constructor for the exception.
     * @param stationNumber Station number of the workstation that could not be found
     */
    public WorkstationNotFoundException(String stationNumber){
        // The station number is put into the message text, and a null number shows up as the word
        // "null".
        super("Cannot found an Workstation with the Station Number " + stationNumber);
    }
    
    /**
     * Constructor with additional exception.
     * @param stationNumber Station number of the workstation that could not be found
     * @param t Throwable causing this exception
     */
    public WorkstationNotFoundException(String stationNumber, Throwable t){
        // Same message as the basic constructor, with the underlying failure attached as the
        // cause.
        super("Cannot found an Workstation with the Station Number " + stationNumber, t);
    }
}
