/*
 * An enemy information page that passes its size, visibility, page texture and scene context to
 * EnemyInformationPage and keeps its BookEnemyInformation in a final field.
 */
package bookui;

import app.book.EnemyInformationPage;

import com.torrono.beyondcode.brinolin.book.booktype.BookEnemyInformation;

import region.TextureRegion;

import scene.SceneContext;

public final class EnemyInformationEntry extends EnemyInformationPage {
	public final BookEnemyInformation information;
	
	public EnemyInformationEntry(final BookEnemyInformation information, final float pWidth, final float pHeight, final boolean pVisible, final TextureRegion pPageTextureRegion, final SceneContext context) {
		super(pWidth, pHeight, pVisible, pPageTextureRegion, context);
		this.information = information;
	}
}
