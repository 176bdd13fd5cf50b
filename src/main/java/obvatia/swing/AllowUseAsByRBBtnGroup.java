package obvatia.swing;

/**
 * Options of the container category column ("allow use as"); the class names that column's type.
 */
public class AllowUseAsByRBBtnGroup extends ABSRBBtnGroupModel {
}
