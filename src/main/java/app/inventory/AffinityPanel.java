package app.inventory;

import com.torrono.beyondcode.brinolin.common.ElementType;

import entity.Entity;
import scene.Scene;
import scene.SceneContext;

/**
 * The element affinity table of the inventory's stats: one ElementAffinityRow per element of
 * ELEMENT_TYPES, an AffinityButton (mode 0) over the title that shows the affinity description,
 * and one (mode 1) that swaps the table between the attack and the defense affinities
 * (defenseMode). The tree lost the panel's own file: the layout below (rows 36 units apart,
 * value 48 units right of the symbol) is a placeholder.
 */
public class AffinityPanel extends Entity {

    /** The elements the table lists, in order (also the ones GolemMineEnemy's element pick runs through). */
    public static final ElementType[] ELEMENT_TYPES = {
            ElementType.FIRE, ElementType.WATER, ElementType.EARTH, ElementType.AIR,
            ElementType.DARK, ElementType.LIGHT, ElementType.NOVA };

    public final Scene scene;
    public final ElementAffinityRow[] rows = new ElementAffinityRow[ELEMENT_TYPES.length];
    public final AffinityButton infoButton;
    public final AffinityButton swapButton;
    /** false: the attack affinities; true: the defense affinities. */
    public boolean defenseMode;

    public AffinityPanel(final Scene scene, final SceneContext context) {
        super(0.0f, 0.0f);
        this.scene = scene;
        for (int i = 0; i < ELEMENT_TYPES.length; i++) {
            final ElementAffinityRow row = new ElementAffinityRow(i, ELEMENT_TYPES[i], context);
            row.symbolSprite.setPosition(0.0f, 40.0f + i * 36.0f);
            row.valueText.setPosition(48.0f, 40.0f + i * 36.0f);
            this.attachChild(row.symbolSprite);
            this.attachChild(row.valueText);
            this.rows[i] = row;
        }
        this.infoButton = new AffinityButton(this, context);
        this.swapButton = new AffinityButton(this, 48.0f, 96.0f, context);
        this.attachChild(this.infoButton);
        this.attachChild(this.swapButton);
        scene.registerTouchArea(this.infoButton);
        scene.registerTouchArea(this.swapButton);
    }

    /**
     * Reads the character's affinities (equipment; no battle statuses outside a battle) into the
     * rows and shows them: max true shows the full values, false the rows' default values.
     */
    public void updateAffinity(final boolean max) {
        for (final ElementAffinityRow row : this.rows) {
            row.attackAffinity = row.elementType.getCharacterAffinityValue(ElementType.AFFINITY_MODE_ATTACK_FINAL, null);
            row.defenseAffinity = row.elementType.getCharacterAffinityValue(ElementType.AFFINITY_MODE_DEFENSE_FINAL, null);
            row.defaultAttack = row.attackAffinity;
            row.defaultDefense = row.defenseAffinity;
            row.symbolSprite.visible = true;
            row.valueText.visible = true;
            row.updateValue(max);
        }
    }

    /** Takes the buttons off the scene's touch areas and the panel off the screen. */
    public void release() {
        this.scene.unregisterTouchArea(this.infoButton);
        this.scene.unregisterTouchArea(this.swapButton);
        this.detachSelf();
    }
}
