package scene;

/**
 * The vertex buffer object manager (VBOM) that every sprite, rectangle, text and particle system is
 * built with. There is no renderer, so it only stands for the shared drawing context.
 */
public class SceneContext {

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onReload() {
    }

    public void updateVertexBufferObjects() {
    }

    public int getHeapMemoryByteSize() {
        return 0;
    }
}
