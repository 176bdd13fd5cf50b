package obvatia.forms.issueworkordersinbatch;

/**
 * Listens for the load products events of a work order process (for example to refresh a grid).
 */
public interface ILoadProductsListener {

	/**
	 * Called for each event sent; the command tells what happened.
	 */
	void contentLoadProductsEventOccurred(LoadProductsEvent event);
}
