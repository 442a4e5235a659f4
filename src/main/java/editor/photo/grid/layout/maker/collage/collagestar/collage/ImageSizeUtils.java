/*
 * Maps the number of images in a template to a maximum image side in pixels, from a fixed table
 * that shrinks as the count grows and has two columns chosen by the heap limit.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

class ImageSizeUtils {

    // Largest image side in pixels for the given count; higher limits when the heap exceeds 64 MB.
    public static int maxImageSize(int templateCount) {
        final double maxMemory = Runtime.getRuntime().maxMemory();
        // Converts the heap limit from bytes to MiB; for example, 134217728 bytes gives 128.0, so
        // largerMem is true and a two-image template gets 960 instead of 800.
        final double maxM = maxMemory * 1.0f / (1024 * 1024);
        boolean largerMem = (float) maxM > 64;
        int maxSize;
        switch (templateCount) {
            case 1:
                maxSize = largerMem ? 1280 : 960;
                break;
            case 2:
                maxSize = largerMem ? 960 : 800;
                break;
            case 3:
                maxSize = largerMem ? 800 : 600;
                break;
            case 4:
                maxSize = largerMem ? 700 : 500;
                break;
            case 5:
                maxSize = largerMem ? 600 : 400;
                break;
            case 6:
                maxSize = largerMem ? 520 : 340;
                break;
            case 7:
                maxSize = largerMem ? 460 : 300;
                break;
            case 8:
                maxSize = largerMem ? 450 : 300;
                break;
            case 9:
                maxSize = largerMem ? 430 : 280;
                break;
            case 10:
                maxSize = largerMem ? 400 : 260;
                break;
            // Counts outside 1..10, including zero and negatives, get 612 whatever the heap size.
            // That is larger than the cap for 4 to 10 images.
            default:
                maxSize = 612;
        }
        return maxSize;
    }
}
