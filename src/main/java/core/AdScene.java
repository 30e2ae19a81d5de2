/*
 * The ad placement a reward video is shown for.
 */
package core;

public final class AdScene {
    public final String scene;

    public AdScene(String scene) {
        this.scene = scene;
    }
}
