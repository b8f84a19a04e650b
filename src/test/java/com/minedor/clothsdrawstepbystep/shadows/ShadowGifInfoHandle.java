/*
 * Decodes a GIF fully with javax.imageio when a file descriptor is opened, and stores every frame
 * as a full-size ARGB pixel array, along with its delay in milliseconds. Each frame is drawn at
 * its offset onto one shared canvas, so every stored array is the picture built up so far. Decoded
 * GIFs live in a static map under a numeric handle; the other shadowed calls look a GIF up by that
 * handle, and free removes it. renderFrame steps through the frames and counts loops, and reset
 * starts the count over.
 */
package com.minedor.clothsdrawstepbystep.shadows;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * The JVM host has no android-gif-drawable native decoder: these shadows give GifInfoHandle's native
 * entry points a decoder on javax.imageio, so GifDrawable plays real GIF frames and loops in tests.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Handles start at 1 and only grow, so no two open GIFs share one; the synchronized methods
     * guard this map and the counter.
     */
    private static final Map<Long, Gif> GIFS = new HashMap<>();
    private static long nextHandle = 1;

    private static final class Gif {
        final List<int[]> frames = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();
        /**
         * index -1 means no frame has been drawn yet. loop counts finished passes, and loopCount 0
         * means loop forever.
         */
        int width, height, index = -1, loop, loopCount;
        boolean completed;
    }

    @Implementation
    protected static synchronized long openFileDescriptor(FileDescriptor fd, long offset, boolean close) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        // Skips to the GIF's start inside the file before imageio reads it.
        in.getChannel().position(offset);
        ImageInputStream stream = ImageIO.createImageInputStream(in);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(stream);
        Gif gif = new Gif();
        gif.width = reader.getWidth(0);
        gif.height = reader.getHeight(0);
        BufferedImage canvas = new BufferedImage(gif.width, gif.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = canvas.createGraphics();
        for (int i = 0; i < reader.getNumImages(true); i++) {
            Node frame = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            int left = 0, top = 0, delay = 100;
            for (Node n = frame.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeName().equals("ImageDescriptor")) {
                    left = attr(n, "imageLeftPosition", 0);
                    top = attr(n, "imageTopPosition", 0);
                } else if (n.getNodeName().equals("GraphicControlExtension")) {
                    // delayTime is in hundredths of a second, so 5 becomes 50 ms. Values below 1
                    // are raised to 10 ms, and a frame without this block keeps 100 ms.
                    delay = Math.max(10, attr(n, "delayTime", 10) * 10);
                }
            }
            g.drawImage(reader.read(i), left, top, null);
            // Takes a snapshot of the whole canvas after each frame, so a partial frame stores
            // full-size pixels.
            gif.frames.add(canvas.getRGB(0, 0, gif.width, gif.height, null, 0, gif.width));
            gif.delays.add(delay);
        }
        g.dispose();
        gif.loopCount = loopCount(reader);
        long handle = nextHandle++;
        GIFS.put(handle, gif);
        return handle;
    }

    /** The NETSCAPE2.0 extension's count (0 = forever); a GIF without it plays once. */
    private static int loopCount(ImageReader reader) throws IOException {
        // Only the first frame's metadata is read, and only the first application extension in it
        // is checked.
        Node frame = reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0");
        for (Node n = frame.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeName().equals("ApplicationExtensions")) {
                Object data = ((IIOMetadataNode) n.getFirstChild()).getUserObject();
                if (data instanceof byte[] && ((byte[]) data).length >= 3) {
                    byte[] b = (byte[]) data;
                    // A little-endian 16-bit count in bytes 1 and 2: bytes 0x02 and 0x01 give 2 +
                    // 256 = 258.
                    return (b[1] & 0xff) | ((b[2] & 0xff) << 8);
                }
            }
        }
        return 1;
    }

    private static int attr(Node node, String name, int fallback) {
        Node value = node.getAttributes().getNamedItem(name);
        // Throws NumberFormatException if an attribute is not a whole number.
        return value == null ? fallback : Integer.parseInt(value.getNodeValue());
    }

    private static synchronized Gif gif(long handle) {
        return GIFS.get(handle);
    }

    /** Draws the next frame; returns the delay before the one after it, or -1 once the last loop ended. */
    @Implementation
    protected static long renderFrame(long handle, Bitmap bitmap) {
        Gif gif = gif(handle);
        if (gif.completed) {
            return -1;
        }
        // Wraps back to frame 0 after the last one, so a reset GIF starts again from the first
        // frame.
        gif.index = (gif.index + 1) % gif.frames.size();
        bitmap.setPixels(gif.frames.get(gif.index), 0, gif.width, 0, 0, gif.width, gif.height);
        // With 3 frames and loopCount 1, the calls draw frames 0, 1 and 2, and the third returns
        // -1 even though it drew frame 2.
        if (gif.index == gif.frames.size() - 1) {
            gif.loop++;
            if (gif.loopCount != 0 && gif.loop >= gif.loopCount) {
                gif.completed = true;
                return -1;
            }
        }
        return gif.delays.get(gif.index);
    }

    @Implementation
    protected static boolean reset(long handle) {
        Gif gif = gif(handle);
        // Back to the state right after decoding, so playback restarts from frame 0 with no loops
        // counted.
        gif.index = -1;
        gif.loop = 0;
        gif.completed = false;
        return true;
    }

    @Implementation
    protected static synchronized void free(long handle) {
        GIFS.remove(handle);
    }

    @Implementation
    protected static void setLoopCount(long handle, char loopCount) {
        // The char becomes an int 0–65535; 0 makes playback endless from then on.
        gif(handle).loopCount = loopCount;
    }

    @Implementation
    protected static int getLoopCount(long handle) {
        return gif(handle).loopCount;
    }

    @Implementation
    protected static int getWidth(long handle) {
        return gif(handle).width;
    }

    @Implementation
    protected static int getHeight(long handle) {
        return gif(handle).height;
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return gif(handle).frames.size();
    }

    @Implementation
    protected static int getCurrentFrameIndex(long handle) {
        return gif(handle).index;
    }

    @Implementation
    protected static int getCurrentLoop(long handle) {
        return gif(handle).loop;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long handle) {
        return gif(handle).completed;
    }

    @Implementation
    protected static int getFrameDuration(long handle, int index) {
        return gif(handle).delays.get(index);
    }

    @Implementation
    protected static int getDuration(long handle) {
        // Total length of one pass in milliseconds, the sum of all frame delays.
        return gif(handle).delays.stream().mapToInt(Integer::intValue).sum();
    }

    @Implementation
    protected static long getAllocationByteCount(long handle) {
        // Four bytes for each ARGB pixel of one frame, e.g. 40×40 gives 6400.
        return 4L * gif(handle).width * gif(handle).height;
    }
}
