package obvatia.bl.message;

public class Message {
}
