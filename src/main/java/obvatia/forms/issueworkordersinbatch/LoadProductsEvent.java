package obvatia.forms.issueworkordersinbatch;

import java.io.Serializable;

/**
 * What happened in a work order process that its listeners react to, named by a command (for
 * example "refreshGridAfteraAssign").
 */
public class LoadProductsEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The command is the event's only content; listeners tell events apart by it.
	 */
	private final String command;

	public LoadProductsEvent(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}
}
