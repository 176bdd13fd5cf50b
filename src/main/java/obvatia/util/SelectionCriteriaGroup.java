package obvatia.util;

public class SelectionCriteriaGroup {
}
