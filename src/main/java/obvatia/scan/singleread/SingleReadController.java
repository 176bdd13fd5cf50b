package obvatia.scan.singleread;

public final class SingleReadController {
}
