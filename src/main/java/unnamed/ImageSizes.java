/*
 * Mutable static minimum and maximum image sizes, 400 and 800 by default.
 */
package unnamed;

public class ImageSizes {
    public static int minImageSize = 400;
    public static int maxImageSize = 800;
}
