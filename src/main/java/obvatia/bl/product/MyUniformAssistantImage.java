package obvatia.bl.product;

import obvatia.util.InternalImage;

import java.io.Serializable;

/** The picture of a product that the uniform assistant application shows. */
public class MyUniformAssistantImage implements Serializable {

    private InternalImage image;

    /**
     * The image is stored as passed, including null, and there is no setter to replace it.
     */
    public MyUniformAssistantImage(InternalImage image) {
        this.image = image;
    }

    public InternalImage getImage() {
        return image;
    }
}
