package obvatia.newprintingengine;

public class PrintingEngineManager {
	private static PrintingEngineManager instance;

	public static synchronized PrintingEngineManager getInstance() {
		if (instance == null) {
			instance = new PrintingEngineManager();
		}
		return instance;
	}
}
