package obvatia.comm;

/**
 * This is an empty adapter class for getting Weighing Scale events.
 */
public class WeighingScaleAdapter implements WeighingScaleListener {

	/**
	 * Both handlers do nothing, so subclasses override only the notification they need.
	 */
	@Override
	public void receiveWeight(WeighingScaleEvent e) {
	}
    
    @Override
    public void receiveMessage(WeighingScaleEvent e) {
    }

}
