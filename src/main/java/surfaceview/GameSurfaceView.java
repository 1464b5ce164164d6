package surfaceview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;

import camera.Camera;
import input.TouchEvent;

import org.andengine.engine.Engine;

/**
 * The activity's content view, on which the engine's scenes are shown. It takes the focus so the
 * activity gets key and touch input, and hands every touch to the engine's touch controller, with
 * the point turned from view pixels into the camera's scene coordinates.
 */
public class GameSurfaceView extends SurfaceView {
    public final Engine engine;

    public GameSurfaceView(Context context, Engine engine) {
        super(context);
        this.engine = engine;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int index = motionEvent.getActionIndex();
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            action = MotionEvent.ACTION_DOWN;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            action = MotionEvent.ACTION_UP;
        }
        float x = motionEvent.getX(index);
        float y = motionEvent.getY(index);
        Camera camera = this.engine.camera;
        if (camera != null && this.getWidth() > 0 && this.getHeight() > 0) {
            // The camera's view fills the whole surface, so a pixel maps linearly onto it.
            x = camera.getXMin() + x / this.getWidth() * camera.getWidth();
            y = camera.getYMin() + y / this.getHeight() * camera.getHeight();
        }
        return this.engine.o.onHandleTouchEvent(new TouchEvent(x, y, action, motionEvent.getPointerId(index), motionEvent));
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
