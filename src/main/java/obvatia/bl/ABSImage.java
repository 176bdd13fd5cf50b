package obvatia.bl;

/** An image that the image panels show and store: a stored picture or an internal image. */
public interface ABSImage {
}
