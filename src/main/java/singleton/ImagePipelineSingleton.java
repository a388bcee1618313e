/*
 * Lazily creates one shared instance that owns an ImageStore, using double-checked locking.
 */
package singleton;

import imaging.ImageRequestBase;

import androidx.annotation.NonNull;

public final class ImagePipelineSingleton extends ImageRequestBase {
    /**
     * volatile lets threads that skip the lock see a fully built object.
     */
    public static volatile ImagePipelineSingleton instance;
    @NonNull
    public final ImageStore store;

    public ImagePipelineSingleton() {
        this.store = new ImageStore();
    }

    @NonNull
    public static ImagePipelineSingleton getInstance() {
        if (instance == null) {
            synchronized (ImagePipelineSingleton.class) {
                // Rechecked under the lock so racing threads create only one instance.
                if (instance == null) {
                    instance = new ImagePipelineSingleton();
                }
            }
        }
        return instance;
    }
}
