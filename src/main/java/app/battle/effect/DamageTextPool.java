/*
 * Builds, hands out and resets the floating numbers shown in battle. With kind 0 each item is an
 * entity holding a number text and an icon sprite, and with any other kind it is a bare animated
 * sprite. e() builds the items, g() restores a bare sprite to a visible, untransformed state and
 * h() hides it again; both do nothing for kind 0. showDamage and showBonus cast d() to a
 * DamageTextSet, attach it under the given parent, and fill in its text, colour and icon. They
 * then start modifiers whose dispatcher carries a ReleaseCallback built on this pool and that set,
 * and every sprite shares the constructor's texture and scene context.
 */
package app.battle.effect;

import androidx.datastore.preferences.protobuf.h_2;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.mixgame.MixGameLimitedText;
import com.torrono.crunchybit.alchemica.R;

import app.zalnoBex.DelayedCallback;
import app.event.util.EasingFunction;
import app.text.GameHelper;
import entity.Entity;
import geometry.TiledTextureRegion;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import scene.SceneContext;
import sprite.AnimatedSprite;
import graphics.SpriteFactory;

import java.util.ArrayList;

import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * ダメージ/加算値の数値表示に使うオブジェクトのプール。
 * kind が 0 のときはテキストとアイコンのセット、それ以外はスプライト単体を生成する。
 */
public class DamageTextPool extends h_2 {

    /** 表示中のオブジェクトすべてを回収する */
    public synchronized void recycleAll() {
            // Walks from the last index down, so each remove(i) takes the tail element and never
            // shifts the ones still to visit. Every element is cast to AnimatedSprite and disposed
            // unless its disposed flag is already set.
            final int size = ((ArrayList) this.b).size();
            if (size > 0) {
                for (int i = size - 1; i >= 0; i--) {
                    AnimatedSprite sp = (AnimatedSprite) ((ArrayList) b).remove(i);
                    if (!sp.disposed)
                        sp.dispose();
                    a--;
                }
            }
        }

    /** プールオブジェクトの生成。生成するのは単なるスプライト */
    public AnimatedSprite createItem() {
        // Starts at the origin with the pool's shared texture and scene context; callers set the
        // position afterwards.
        return new AnimatedSprite(0.0f, 0.0f, this.texture, this.font);
    }

    /** recycle under the name the effect sequence's end uses (its effect sprite goes back to the pool). */
    public final void detach(final Object item) {
        // Adds nothing to recycle(item) and passes the item on unchanged.
        recycle(item);
    }

    /**
     * Runs when an item is returned. A bare sprite goes back to tile 0, stops updating and is
     * hidden. For kind 0 the set is left untouched, so its text, colour and modifiers stay until
     * the next show call overwrites them.
     */
    @Override
    public final void h(Object item) {
        switch (this.kind) {
            case 0: {
                // DamageTextSetでは何もしない
            } break;
            default: {
                // スプライト回収単体時の処理。包含エフェクトの回収はここにない
                AnimatedSprite spr = (AnimatedSprite) item;
                spr.setCurrentTileIndex(0);
                spr.ignoreUpdate = true;
                spr.setVisible(false);
            } break;
        }
    }

    /**
     * Restores a bare sprite when it is handed out; kind 0 sets are not touched.
     */
    @Override
    public final void g(Object item) {
        switch (this.kind) {
            case 0: {
                // DamageTextSetでは何もしない
            } break;
            default: {
                // スプライト取出し時における座標系の初期化
                AnimatedSprite spr = (AnimatedSprite) item;
                // Rotation and scale pivot on the sprite's centre, so turning or scaling keeps it
                // in place. For example, a 64x32 sprite pivots at (32,16).
                spr.rotationCenterX = (spr.width * 0.5f);
                spr.rotationCenterY = (spr.height * 0.5f);
                spr.scaleCenterX = spr.rotationCenterX;
                spr.scaleCenterY = spr.rotationCenterY;
                spr.clearEntityModifiers();
                spr.setFlippedHorizontal(false);
                spr.setFlippedVertical(false);
                // EntityModifier類のリセット
                spr.clearEntityModifiers();
                spr.setScale(1.0f);
                spr.setRotation(0.0f);
                spr.ignoreUpdate = false;
                spr.setAlpha(1.0f);
                spr.setColor(Color.a); // 色情報
                spr.setVisible(true);
                // Skew is written straight to the fields, so both transforms are marked dirty to
                // make them be recomputed from the values reset above.
                spr.skewX = 0.0f;
                spr.skewY = 0.0f;
                spr.transformDirty = true;
                spr.inverseTransformDirty = true;
            } break;
        }
    }

    /** ダメージ数値と属性アイコンを表示する */
    public void showDamage(float x, float y, int value, Color attribWakuColor, boolean isCritical, DamageType attr, Entity effectParent) {
        
        // 準備：DamageTextSetの取得と回収用コールバックの生成
        DamageTextSet set = (DamageTextSet) d();
        // Index 0 here and index 1 in showBonus are the only difference between the release
        // callbacks that the two show methods build on this pool and set.
        ReleaseCallback cb = new ReleaseCallback(this, set, 0);
        // 準備：effectParentへの差し込み
        if (!set.effect.hasParent()) effectParent.attachChild(set.effect);
        // 準備：miniGameのテキスト設定
        if (value > 0 && attr != DamageType.MISS) {
            // 通常時。クリティカルかつ2以上のときのみ"!!"という追加表示
            if (isCritical && value > 1) set.miniGame.setText(value + " !!");
            else set.miniGame.setText("" + value);
        } else {
            // 0以下またはミス時。resourceから取得したテキストの設定
            set.miniGame.setText(GameHelper.getStringResource(R.string.battle_damage_miss));
        }
        //  prepare miniGame color & group alpha
        set.miniGame.setColor(attribWakuColor);
        // The text above works like this: value 7 with a critical shows "7 !!", value 1 with a
        // critical shows just "1", and 0, a negative value or MISS shows the miss string. Group
        // alpha is set back to 1 because the fade registered below ends at 0, and a reused set
        // would otherwise keep an invisible icon.
        set.group.setAlpha(1.0f);
        //  属性に応じたアイコンのタイル選択
        switch (attr) {
            // Ten damage types map to icon tiles, and BURN and FIRE share tile 0. Any other type,
            // MISS included, hides the icon. Each branch sets visible to true, which undoes the
            // hiding left by showBonus or an earlier miss.
            case BLEED:  { set.group.visible = true; set.group.currentTileIndex = 9; } break;
            case BURN:
            case FIRE:   { set.group.visible = true; set.group.currentTileIndex = 0; } break;
            case WATER:  { set.group.visible = true; set.group.currentTileIndex = 1; } break;
            case EARTH:  { set.group.visible = true; set.group.currentTileIndex = 2; } break;
            case WIND:   { set.group.visible = true; set.group.currentTileIndex = 3; } break;
            case DARK:   { set.group.visible = true; set.group.currentTileIndex = 4; } break;
            case HOLY:   { set.group.visible = true; set.group.currentTileIndex = 5; } break;
            case NOVA:   { set.group.visible = true; set.group.currentTileIndex = 6; } break;
            case PLAGUE: { set.group.visible = true; set.group.currentTileIndex = 7; } break;
            case POISON: { set.group.visible = true; set.group.currentTileIndex = 8; } break;
            default:     { set.group.visible = false; } break;
        }
        // 準備：座標の適用
        set.effect.setPosition(x, y);
        // 準備：アイコンを縮小し、テキストの幅に合わせて配置
        set.group.setScale(0.5f);
        // The icon is halved, placed 6 units left of the width measured for the text, and raised
        // by half its height so it sits level with the number.
        set.group.setPosition(SpriteFactory.measureWidth(set.miniGame.textWidth, set.miniGame.textHeight) - 6.0f, -set.group.getHeight() * 0.5f);
        // 実行：クリティカル時と通常時の処理分岐
        EventActionDispatcher ta = new EventActionDispatcher(5, set, cb);
        // The same dispatcher, ta, drives both branches: the critical branch passes it to the
        // parallel modifier, and the other branch passes it to playSequence.
        if (isCritical) {
                // On a critical the whole set pops from scale 0.5 to 1.6 in 0.15 and eases back to
                // 1.2 over 0.3, while the parallel's first child runs for 1.8. Each duration goes
                // through BattleParameter.scaleValue.
                set.effect.registerEntityModifier(new ParallelModifier(ta, new Modifier[] {
                        new AlphaModifier(BattleParameter.scaleValue(1.8f, false), y, y - 120.0f, 2),
                        new SequenceModifier(null, null, new Modifier[] {
                                new ScaleModifier(BattleParameter.scaleValue(0.15f, false), 0.5f, 1.6f, 0.5f, 1.6f, null, EasingFunction.sineOut(), 1),
                                new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 1.6f, 1.2f, 1.6f, 1.2f, null, EasingFunction.sineIn(), 1)
                                })
                }));
                // Only on the critical path does the text fade on its own: it holds for 1.2, then
                // goes from alpha 1 to 0 over 0.4, the same timing as the icon fade below.
                set.miniGame.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
                        new DelayModifier(BattleParameter.scaleValue(1.2f, false)),
                        new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 1.0f, 0.0f, 0)
                }));
            } else {
                // Normal damage and bonus displays both use playSequence, given the start y and a
                // dispatcher.
                set.playSequence(y, ta);
            }

            // 共通：待機後にアイコンをフェードアウト
            set.group.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
                        new DelayModifier(BattleParameter.scaleValue(1.2f, false)),
                        new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 1.0f, 0.0f, 0)
            }));
    }

    /** 加算値を表示する */
    public void showBonus(float x, float y, int value, Color attribWakuColor, Entity effectParent) {
        
        // 準備。プールからの取得は共通
        DamageTextSet set = (DamageTextSet) d();
        // Index 1 tells this release callback apart from the one that showDamage builds.
        ReleaseCallback cb = new ReleaseCallback(this, set, 1);
        // 準備：effectParentへの差し込み
        if (!set.effect.hasParent()) effectParent.attachChild(set.effect);
        // 準備：座標とテキストの設定
        set.effect.setPosition(x, y);
        // The value is printed as given after a plus sign, so value 30 shows "+30". No miss or
        // critical handling applies here.
        set.miniGame.setText("+" + value);
        set.miniGame.setColor(attribWakuColor);
        // Hidden because a reused set may still carry the icon that showDamage made visible.
        set.group.visible = false; // アイコンは非表示
        // 実行。終了時に回収する
        set.playSequence(y, new CallbackDispatcher(cb, 7));
    }

    /** プールオブジェクトの生成 */
    @Override
    public Object e() {
        // kind picks the shape of the new item, the same way it does in g and h.
        switch (this.kind) {
            case 0: {
                // 保持変数の確保
                DamageTextSet slot = new DamageTextSet();
                // 親エンティティと数値テキストの生成と格納。テキストは仮の内容で生成する
                slot.effect = new Entity();
                // The text starts with placeholder content and the arguments shown, and the show
                // methods replace it. Text and icon are children of effect, so positioning effect
                // moves both of them together.
                MixGameLimitedText text = new MixGameLimitedText(
                        0.0f, 0.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_STROKE),
                        "99995", 12, new DelayedCallback(HorizontalAlign.LEFT), this.font);
                slot.miniGame = text;
                // Text and icon get the same blend source and destination pair, so both composite
                // the same way over the scene.
                text.blendFunctionSource = 770;
                text.blendFunctionDestination = 771;
                slot.effect.attachChild(text);
                // 属性アイコンのスプライトの生成と格納
                slot.group = new AnimatedSprite(0.0f, 0.0f, this.texture, this.font);
                slot.group.blendFunctionSource = 770;
                slot.group.blendFunctionDestination = 771;
                slot.effect.attachChild(slot.group);
                return slot;
            }
            default: {
                // スプライト生成のみ
                return createItem();
            }
        }
    }

    /**
     * @param kind 0 ならテキストとアイコンのセット、それ以外はスプライト単体を生成する
     */
    public DamageTextPool(final int kind, final TiledTextureRegion spriteGroupTiledTex, final SceneContext setFontContext) {
        super(1);
        // 種別
        this.kind = kind;
        // アニメーション画像を格納
        this.texture = spriteGroupTiledTex;
        // The scene context that every sprite and text this pool builds is created with.
        this.font = setFontContext;
    }

    // 生成時に使う資源
    public final TiledTextureRegion texture;
    public final SceneContext font;
    // 生成するオブジェクトの種類
    public final int kind;
}
