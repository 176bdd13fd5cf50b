package obvatia.comm;

import org.llrp.ltk.net.LLRPEndpoint;

public class NewRFIDReader implements LLRPEndpoint {
}
