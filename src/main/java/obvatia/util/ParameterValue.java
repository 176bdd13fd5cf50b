/*
 * Immutable name and value pair; the value is kept exactly as passed, and this class does no
 * encoding.
 */
package obvatia.util;

import java.io.Serializable;

/** One report parameter with its (URL-encoded) value. */
public class ParameterValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String value;

    public ParameterValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
