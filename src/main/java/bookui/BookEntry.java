package bookui;

import entity.Entity;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import resource.ResourceLoader;

import scene.SceneContext;

/**
 * Common contract for book contents shown in the book UI; the bookmark tab controller holds one
 * through this type.
 */
public interface BookEntry {
	void release();

	/** release under the name the book's closing task calls after its textures are unloaded (TaskRunnable kind 6). */
	default void clear() {
		release();
	}
	void onShow();
	void onHide();
	void attachTo(Engine engine, ResourceLoader resources);
	void detach();
	float getHeight();
	String getTitle();
	void refresh();
	void layout(Entity parent, SceneContext context);
	Color getColor();
}
