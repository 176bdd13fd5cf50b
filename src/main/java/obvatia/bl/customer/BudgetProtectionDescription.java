package obvatia.bl.customer;

public final class BudgetProtectionDescription {

    private BudgetProtectionDescription() {
    }
}
