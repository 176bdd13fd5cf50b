package obvatia.swing;

public class ABSCompliancyRBBtnGroupModel extends ABSRBBtnGroupModel {
}
