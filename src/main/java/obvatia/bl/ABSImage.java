package obvatia.bl;

public class ABSImage {
}
