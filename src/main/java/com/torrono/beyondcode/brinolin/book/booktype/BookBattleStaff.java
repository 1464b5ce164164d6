/*
 * Battle staff book with three spreads and a picture on spread 0, handled like the other picture
 * books. attachTo loads the atlas, layout adds the sprite, onPageChanged toggles it and onShow
 * disposes it. Book pages 2 to 5 are format strings. describeMageCounts fills them from per-battle
 * mage counts read from EventParameter.instance, joining the positive counts with localized
 * separators.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import sprite.Sprite;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.crunchybit.alchemica.R;

import graphics.SpriteFactory;

import options.TextureOptions;

import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import entity.Entity;

import region.TextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class BookBattleStaff extends BookAbstract {

    public TextureAtlas bookTexture;

    public TextureRegion bookSprite;

    public Sprite bookPageSprite;

    // Lists the non-zero mage counts, joined with the localized list separators.
    public static String describeMageCounts(int battleID) {
        // The array must hold at least four entries, because indices 0 to 3 are read below. count
        // starts as the number of positive entries.
        int[] mageNumbers = EventParameter.instance.getBookBattleStaffNumbers(battleID);
        int count = 0;

        for (int i : mageNumbers)
            if (i > 0)
                count++;

        StringBuilder mageString = new StringBuilder();

        boolean hasMultipleEntries = false;
        // Each of the first four slots pairs with its own format resource, and slots whose count
        // is zero or negative are skipped.
        for (int i = 0; i < 4; i++) {
            int mageNum = 0;
            int mageStringResource = 0;
            switch (i) {
                case 0:
                    mageNum = mageNumbers[0];
                    mageStringResource = R.string.book_battle_staff_mage_0;
                    break;
                case 1:
                    mageNum = mageNumbers[1];
                    mageStringResource = R.string.book_battle_staff_mage_1;
                    break;
                case 2:
                    mageNum = mageNumbers[2];
                    mageStringResource = R.string.book_battle_staff_mage_2;
                    break;
                case 3:
                    mageNum = mageNumbers[3];
                    mageStringResource = R.string.book_battle_staff_mage_3;
                    break;
            }
            if (mageNum > 0) {
                String strFormat = GameHelper.getStringResource(mageStringResource);
                String mageNumString = String.format(strFormat, mageNum);

                mageString.append(mageNumString);

                // count now holds how many positive entries are still to come, and that picks the
                // separator. string_list_2 goes in while two or more entries follow. Before the
                // last entry comes string_list_0 if a string_list_2 was used, else string_list_1,
                // and nothing follows the last. Example: counts 2, 0, 1, 3 give mage_0 list_2
                // mage_2 list_0 mage_3. Counts 1, 0, 0, 4 give mage_0 list_1 mage_3.
                count--;
                if (count > 1) {
                    mageString.append(GameHelper.getStringResource(R.string.string_list_2));
                    hasMultipleEntries = true;
                } else if (count == 1) {
                    if (hasMultipleEntries) {
                        mageString.append(GameHelper.getStringResource(R.string.string_list_0));
                    } else {
                        mageString.append(GameHelper.getStringResource(R.string.string_list_1));
                    }
                }
            }
        }

        return mageString.toString();
    }

    @Override
    public final void attachTo(Engine mEngine, ResourceLoader resourceLoader) {
        bookTexture = TextureAtlasFactory.createAtlas(mEngine, 150, 80, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        bookSprite = SpriteFactory.createRegion(bookTexture, resourceLoader, "book/battlestaff.png", 0, 0);
        bookTexture.load();
    }

    @Override
    public final String getTitle() {
        return GameHelper.getStringResource(R.string.book_battle_staff_title);
    }

    @Override
    public final void refresh() {
        bookTexture.unload();
        bookTexture = null;
    }

    @Override
    public final void layout(Entity mScene, SceneContext sceneContext) {
        bookPageSprite = new Sprite(140.0F, 146.0F, bookSprite, sceneContext);
        bookPageSprite.setScale(2.0F);

        mScene.attachChild(bookPageSprite);
    }

    @Override
    public final Color getColor() {
        return new Color(0.8392157f, 0.30980393f, 0.003921569f);
    }

    @Override
    public final String getPageText(int page) {
        String bookPageString = EffectHelper.buildLocalizedString(page, "book_battle_staff_page");

        // page is a book page, 0 to 5 for three spreads. showPage(1) asks for pages 2 and 3, so
        // the left page lists battles 0 to 2 and the right page battle 3. Spread 2 covers battles
        // 4 and 5 on page 4.
        switch (page) {
            case 0:
                return bookPageString;
            case 1:
                return bookPageString;
            case 2:
                bookPageString = String.format(bookPageString,
                        describeMageCounts(0),
                        describeMageCounts(1),
                        describeMageCounts(2));
                return bookPageString;
            case 3:
                bookPageString = String.format(bookPageString,
                        describeMageCounts(3));
                return bookPageString;
            case 4:
                bookPageString = String.format(bookPageString,
                        describeMageCounts(4),
                        describeMageCounts(5));
                return bookPageString;
            case 5:
                // The sixth page gets an empty string as its only format argument.
                bookPageString = String.format(bookPageString,
                        "");
                return bookPageString;
        }
        // Pages outside 0 to 5 come back unformatted.
        return bookPageString;
    }

    @Override
    public final int getPageCount() {
        return 3;
    }

    @Override
    public final void onShow() {
        bookPageSprite.detachSelf();
        bookPageSprite.dispose();
        bookPageSprite = null;
    }

    @Override
    public final void onPageChanged(int page) {
        // Depends on the sprite from layout still being set.
        this.bookPageSprite.setVisible(page == 0);
    }

}
