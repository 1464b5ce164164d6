/*
 * A fish information panel that passes its size, visibility, icon and book textures and scene
 * context to FishInformationPanel and keeps its BookFishInformation in a final field.
 */
package bookui;

import app.book.FishInformationPanel;

import com.torrono.beyondcode.brinolin.book.booktype.BookFishInformation;

import region.TextureRegion;

import scene.SceneContext;

public final class FishInformationEntry extends FishInformationPanel {
	public final BookFishInformation information;
	
	public FishInformationEntry(final BookFishInformation information, final float pWidth, final float pHeight, final boolean pVisible, final TextureRegion pIconTextureRegion, final TextureRegion bookTex, final SceneContext context) {
		super(pWidth, pHeight, pVisible, pIconTextureRegion, bookTex, context);
		this.information = information;
	}
}
