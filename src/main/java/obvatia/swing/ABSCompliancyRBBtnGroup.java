package obvatia.swing;

public class ABSCompliancyRBBtnGroup extends ABSRBBtnGroup {
}
