/*
 * Joins child criteria by one operator; the array is stored as passed, not copied, so later
 * changes to it show through getSelectionCriterias.
 */
package obvatia.util;

/** Several selection criteria joined by one operator (SelectionCriteria.AND or OR). */
public class SelectionCriteriaGroup extends SelectionCriteria {

    private static final long serialVersionUID = 1L;

    private final int joinOperator;
    private final SelectionCriteria[] selectionCriterias;

    public SelectionCriteriaGroup(int joinOperator, SelectionCriteria[] selectionCriterias) {
        this.joinOperator = joinOperator;
        this.selectionCriterias = selectionCriterias;
    }

    public int getJoinOperator() {
        return joinOperator;
    }

    public SelectionCriteria[] getSelectionCriterias() {
        return selectionCriterias;
    }
}
