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
