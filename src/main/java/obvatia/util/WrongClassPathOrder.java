package obvatia.util;

import obvatia.exceptions.ServerArchipelException;

/** The libraries on the class path are in an order that loads the wrong version of a class. */
public class WrongClassPathOrder extends ServerArchipelException {

    private static final long serialVersionUID = 1L;
}
