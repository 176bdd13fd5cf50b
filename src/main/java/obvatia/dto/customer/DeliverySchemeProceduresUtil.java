package obvatia.dto.customer;

public final class DeliverySchemeProceduresUtil {

    private DeliverySchemeProceduresUtil() {
    }
}
