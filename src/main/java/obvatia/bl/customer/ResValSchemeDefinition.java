/*
 * Holds one scheme definition: a type code, an int range from rangeStart to rangeEnd, and start,
 * end and fixed percentages as doubles, all read through getters only.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ResValSchemeDefinition extends PersistentObject {

    private int definitionType;
    private double endPercentage;
    private double fixedPercentage;
    /**
     * Nothing here checks that rangeStart is not greater than rangeEnd.
     */
    private int rangeEnd;
    private int rangeStart;
    private double startPercentage;

    public ResValSchemeDefinition() {
        this(-1);
    }

    public ResValSchemeDefinition(long id) {
        super(id);
    }

    public int getDefinitionType() {
        return definitionType;
    }

    public double getEndPercentage() {
        return endPercentage;
    }

    public double getFixedPercentage() {
        return fixedPercentage;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public double getStartPercentage() {
        return startPercentage;
    }
}
