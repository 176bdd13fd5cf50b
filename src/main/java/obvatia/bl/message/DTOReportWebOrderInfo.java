package obvatia.bl.message;

import java.io.Serializable;

/** The report parameters of the message that confirms web orders. */
public class DTOReportWebOrderInfo implements Serializable {

	/**
	 * With no fields, only this ID and the class name make up the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
