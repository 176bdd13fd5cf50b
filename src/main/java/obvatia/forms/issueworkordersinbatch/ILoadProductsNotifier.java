package obvatia.forms.issueworkordersinbatch;

/**
 * Sends load products events to its listeners.
 */
public interface ILoadProductsNotifier {

	void addLoadProductsListener(ILoadProductsListener listener);

	void removeLoadProductsListener(ILoadProductsListener listener);

	/**
	 * Hands the event to the listeners added so far.
	 */
	void notifyLoadProductsListeners(LoadProductsEvent event);
}
