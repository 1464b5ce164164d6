/*
 * Lays out patron-type icons in a grid inside one container, taking sprites from a pool and
 * returning them on clear. layoutPatrons first clears, then searches for a row count and scale at
 * which icons in a row start at least 40% of a scaled icon width apart, then places each patron in
 * its cell. totalWidth and totalHeight report the resulting size.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;

import app.battle.effect.DamageTextPool;

import entity.Entity;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import sprite.AnimatedSprite;

import java.util.ArrayList;

public final class LayoutPatronGroup {
    public final Entity container;
    /** container under the name the decor info dialog places the group by. */
    public final Entity root;
    /** container and items under the names the decor info dialog's teardown clears (set with them). */
    public Entity scrollEntity;
    /**
     * Refers to the same list as items; both names are set in the constructor.
     */
    public ArrayList entries;
    public DamageTextPool patronPool;
    public ArrayList items;
    /**
     * spacing is passed to the row width calculation; maxWidth bounds the icon scale.
     */
    public final float spacing, maxWidth;
    
    public float totalWidth = 0;
    public float totalHeight = 0;
    
    public LayoutPatronGroup(float p_x, float p_y, float spacing, float width, SceneContext ctx) {
        this.spacing = spacing;
        this.maxWidth = width;
        container = new Entity(p_x, p_y);
        root = container;
        scrollEntity = container;
        
        TiledTextureRegion tex = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.ACTOR_PATRON_TYPE_ICON);
        patronPool = new DamageTextPool(1, tex, ctx);
        
        items = new ArrayList();
        entries = items;
    }
    
    /** Takes the icons back to the pool and the group off the screen (the decor info dialog's teardown). */
    public final void release() {
        clear();
        container.detachSelf();
        container.dispose();
    }

    public final void clear() {
        // Removing from the end keeps the remaining indices valid while every sprite goes back to
        // the pool.
        for(int i = items.size() - 1; i >= 0; --i) {
            patronPool.recycle((AnimatedSprite) items.remove(i));
        }
        
        totalWidth = 0;
        totalHeight = 0;
    }
    
    public final void layoutPatrons(ArrayList patrons) {
        clear();
        
        if(patrons.size() > 0) {
            TiledTextureRegion tex = patronPool.texture;
            // The scale starts at maxWidth over the icon height, capped at 2.
            float scale = maxWidth / tex.getHeight() > 2 ? 2 : maxWidth / tex.getHeight();
            int columns = patrons.size();
            int cols = 1;
            boolean desiredLayout = false;
            int rows = 0;
            float horizontalSpacing = 0;
            
            // Add rows until the icons of a row are spaced far enough apart
            while(!desiredLayout) {
                // Here cols counts rows: each pass with more than one row refits the scale to
                // maxWidth divided by that many icon heights, still capped at 2.
                if(cols > 1) {
                    scale = maxWidth / (tex.getHeight() * cols);
                }
                
                if(scale > 2)
                    scale = 2;
                
                // Icons per row: 7 patrons over 2 rows give 4 columns.
                columns = (int) Math.ceil( (float) patrons.size() / (float) cols);
                
                float space = com.google.android.gms.internal.ads.i_2.a(tex, scale, spacing);
                // Spacing is floored to whole pixels; with one column and a positive space, the
                // division by zero gives infinity, the cast turns it into Integer.MAX_VALUE, and
                // the cap below brings it back to one icon width.
                horizontalSpacing = (int) Math.floor(space / (float) (columns - 1));
                
                // A 16-pixel icon at scale 2 needs at least 12.8 pixels between icon starts;
                // anything closer adds a row and tries again, and an accepted spacing is capped at
                // one scaled icon width.
                if(horizontalSpacing < tex.getWidth() * scale * 0.4f) {
                    ++cols;
                } else {
                    rows = (int) Math.ceil( (float) patrons.size() / (float) columns);
                    desiredLayout = true;
                    
                    if(horizontalSpacing > tex.getWidth() * scale)
                        horizontalSpacing = tex.getWidth() * scale;
                }
            }
            
            // The width spans the row's spacings plus one full icon; the height is the scaled icon
            // height times the row count.
            totalWidth = columns * horizontalSpacing + tex.getWidth() * scale;
            totalHeight = tex.getHeight() * scale * rows;
            
            for(int i = 0; i < patrons.size(); ++i){
                ActorPatronType p = (ActorPatronType) patrons.get(i);
                AnimatedSprite s = (AnimatedSprite) patronPool.obtain();
                
                // Patrons without a usable tile (MIN_VALUE or past the texture's tiles) get no
                // icon, but their index still advances, leaving an empty cell.
                if(p.getTileIndex() != Integer.MIN_VALUE && p.getTileIndex() < s.getTileCount()) {
                    s.currentTileIndex = p.getTileIndex();
                    s.setPosition( (i % columns) * horizontalSpacing, (tex.getWidth() * scale) * (i / columns) );
                    s.setScaleCenter(0, 0);
                    s.setScale(scale);

                    // Attached only when it has no parent, so a pooled sprite that kept its parent
                    // is not added twice.
                    if(!s.hasParent())
                        container.attachChild(s);
                    
                    items.add(s);
                } else {
                    patronPool.recycle(s);
                }
            }
        }
    }
}
