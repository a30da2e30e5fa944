package unnamed;

import android.content.Context;

import com.faceunity.nama.FURenderer;

/**
 * The beauty (face) renderer the live rooms share. The camera frames go through the app's live
 * engine, Zego, so the renderer is made at once rather than handed over later by a capture.
 */
public class BeautyManager {

    /** Told when a renderer is ready. */
    public interface RendererListener {
        void onRendererReady(FURenderer renderer);
    }

    private static final BeautyManager instance = new BeautyManager();

    private FURenderer renderer;

    private RendererListener rendererListener;

    public static BeautyManager getInstance() {
        return instance;
    }

    /** The engine the beauty runs in. */
    public String getSdkType() {
        return "zego";
    }

    /** The renderer made so far, or null before the first room made one. */
    public FURenderer getRenderer() {
        return renderer;
    }

    /** The shared renderer, made for context the first time. */
    public FURenderer getRenderer(Context context) {
        if (renderer == null) {
            renderer = FURenderer.getInstance(context);
            if (rendererListener != null) {
                rendererListener.onRendererReady(renderer);
            }
        }
        return renderer;
    }

    /** Hands the renderer to listener as soon as there is one. */
    public void setRendererListener(RendererListener listener) {
        rendererListener = listener;
        if (renderer != null) {
            listener.onRendererReady(renderer);
        }
    }
}
