package obvatia.comm;

import java.util.EventListener;

/**
 * Interface for listeners on the weighing scale.
 */
public interface WeighingScaleListener extends EventListener { 
    /**
     * Handler of the event.
     * This method gets called when data are 
     * received on the port that is recognized as the weight information.
     * @param e Weighing scale event
     */
    public void receiveWeight(WeighingScaleEvent e);

    /**
     * Handler of the event.
     * This method is called when data are received on the port, before they are
     * verified as the weight information. It can be used to display the incoming
     * text in the area of the "live" screen that displays the weight information.
     * @param e Weighing scale event
     */
    public void receiveMessage(WeighingScaleEvent e);       
}
