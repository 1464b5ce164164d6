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

	/**
	 * Called by the book's closing task (TaskRunnable kind 6) after the scene's textures are unloaded and onStop has
	 * torn the panel down (onShow); what it freed of the panel's own is lost, so it does nothing.
	 */
	default void clear() {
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
