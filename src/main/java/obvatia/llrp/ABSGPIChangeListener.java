package obvatia.llrp;

/**
 * Description: this interface provide the method definition for app which want
 * to listen to the state change of the GPI
 * 
 * if more GPIs register to listen, the state of them could be all different.
 */
public interface ABSGPIChangeListener
{
    /**
     * Receives one port's change; other registered ports may report different states.
     */
    public void stateGPIChanged(ABSGPIChangeEvent evt);
}
