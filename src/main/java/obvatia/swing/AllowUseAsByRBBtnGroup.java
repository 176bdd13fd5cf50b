package obvatia.swing;

public class AllowUseAsByRBBtnGroup extends ABSRBBtnGroupModel {
}
