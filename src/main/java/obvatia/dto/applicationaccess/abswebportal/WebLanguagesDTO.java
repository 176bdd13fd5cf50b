package obvatia.dto.applicationaccess.abswebportal;

import java.io.Serializable;

/**
 * The language a web portal call is answered in.
 */
public class WebLanguagesDTO implements Serializable {

	/**
	 * Fixed at 1. Raise it when a change breaks older serialized forms.
	 */
	private static final long serialVersionUID = 1L;
}
