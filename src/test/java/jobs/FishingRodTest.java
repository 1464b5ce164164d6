package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.fishing.FishingRodType;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import entity.Entity;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The fight's rod at the pier's fishing spot: the rod arm turns round the gauge with the tension knob at its end, each
 * tap on the fight turns it back, at the rod's speed; the fish's own attacks cut the tension where they meet the knob.
 * The fish is an octopus: its slow attacks (3 to 4 s) leave the player time to steer the rod onto them or away.
 */
@RunWith(RobolectricTestRunner.class)
public class FishingRodTest {

    @Test
    public void theRodTurnsATapTurnsItBackAttacksOnTheKnobSnapTheLineAndDodgedOnesLetTheFishBeCaught() throws Exception {
        GameRun game = FishingSceneTest.atFishing();
        FishingScene fishing = FishingScene.instance;
        GeneralParameter.current.activeBaitType = InventoryType.ITEM_BT_GlowWorm;
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_RD_RodHeavy, 50, 1));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_RD_RodSpeed, 50, 1));
        assertEquals(FishingRodType.OLD_ROD, fishing.fishingRod);

        // The old rod turns at its speed; a tap turns it the other way.
        hookAnOctopus(game, fishing);
        float turn = turnRate(fishing);
        assertEquals(FishingScene.ROD_TURN_SPEED / FishingRodType.OLD_ROD.getSpeedMultiplier(), Math.abs(turn), 1.0F);
        tapTheFight(game);
        assertEquals(-turn, turnRate(fishing), 1.0F);

        // Steered onto the attacks: each one the knob meets cuts the tension by the fish's hit; enough snap the line.
        float hit = fishing.currentFish.getFishItem().getFishData().getRodTensionHit();
        int hits = 0;
        float tension = fishing.maxRodTension;
        for (int frame = 0; frame < 6000 && fishing.fishingPhase == 3; frame++) {
            Float target = soonestAttack(fishing);
            if (target != null) {
                steer(game, fishing, target);
            }
            frame();
            if (fishing.maxRodTension < tension - 1.0F) {
                hits++;
                assertEquals(tension - hit, fishing.maxRodTension, 0.5F);
            }
            tension = fishing.maxRodTension;
        }
        assertEquals(5, fishing.fishingPhase);
        assertTrue(hits >= 2);
        assertTrue(game.runUntil(() -> fishing.resultPanel.isVisible()
                && "fishing_info_fish_lost".equals(String.valueOf(fishing.resultPanel.textLabel.getText())), 5));
        assertTrue(game.runUntil(() -> fishing.fishingPhase == 0, 10));

        // The heavy rod turns at its speed. Steered away from the attacks, none cuts the tension, and the fish is
        // caught when its health runs out.
        pickRod(game, fishing, InventoryType.ITEM_RD_RodHeavy);
        hookAnOctopus(game, fishing);
        assertEquals(FishingScene.ROD_TURN_SPEED / FishingRodType.HEAVY_ROD.getSpeedMultiplier(), Math.abs(turnRate(fishing)), 1.0F);
        Map<Entity, Boolean> attacks = new IdentityHashMap<>();
        assertEquals(FishingRodType.HEAVY_ROD.getMaxRodTension(), reelInClearOfTheAttacks(game, fishing, attacks), 0.01F);
        assertTrue(attacks.size() >= 2);
        assertEquals(4, fishing.fishingPhase);
        assertTrue(game.runUntil(() -> fishing.sceneLayer.getResultShown(), 30));
        assertTrue(game.runUntil(() -> fishing.sceneLayer.continueButton.isVisible(), 2));
        game.tap(fishing.sceneLayer.continueButton);
        assertTrue(game.runUntil(() -> fishing.fishingPhase == 0, 5));

        // The speed rod turns at its speed.
        pickRod(game, fishing, InventoryType.ITEM_RD_RodSpeed);
        hookAnOctopus(game, fishing);
        assertEquals(FishingScene.ROD_TURN_SPEED / FishingRodType.SPEED_ROD.getSpeedMultiplier(), Math.abs(turnRate(fishing)), 2.0F);
    }

    /**
     * Plays the fight to its end (at most 100 s) steering the rod clear of the fish's attacks, as a player keeps the
     * line from snapping; the attacks seen go into the map. Returns the lowest tension the rod had.
     */
    static float reelInClearOfTheAttacks(GameRun game, FishingScene fishing, Map<Entity, Boolean> attacks) {
        float lowest = fishing.maxRodTension;
        for (int frame = 0; frame < 6000 && fishing.fishingPhase == 3; frame++) {
            Float target = safeAngle(fishing);
            if (target != null) {
                steer(game, fishing, target);
            }
            frame();
            fishing.spawnedSprites.forEach(attack -> attacks.put(attack, true));
            lowest = Math.min(lowest, fishing.maxRodTension);
        }
        return lowest;
    }

    /** The rod slot opens the sack; the rod picked there is the one the next cast fishes with. */
    static void pickRod(GameRun game, FishingScene fishing, InventoryType rod) throws Exception {
        game.tap(fishing.rodSlotButton.actor);
        assertTrue(game.runUntil(() -> InventoryParameter.instance.inventoryCallerType == InventoryCallerType.FISHING_SELECT_FISHING_ROD, 5));
        FishingSceneTest.pickFromSack(game, rod);
        assertEquals(FishingRodType.getFishingRodType(rod), fishing.fishingRod);
    }

    /** Casts; the fish the cast draws is made an octopus; a tap on the bite's mark starts the fight (phase 3). */
    static void hookAnOctopus(GameRun game, FishingScene fishing) throws Exception {
        game.tap(fishing.castButton.sprite);
        assertEquals(1, fishing.fishingPhase);
        assertTrue(game.runUntil(() -> fishing.currentFish != null, 10));
        fishing.currentFish = new FishItemData(FishType.OCTOPUS, GeneralParameter.current.activeBaitType);
        assertTrue(game.runUntil(() -> fishing.fishingPhase == 2, 100));
        while (fishing.fishingPhase == 2 && fishing.foregroundSprite.scaleX > 1.01F) {
            frame();
        }
        tapTheFight(game);
        assertEquals(3, fishing.fishingPhase);
    }

    static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }

    /** A tap (down, up) on the fight (ActionButton 12 over the screen). */
    static void tapTheFight(GameRun game) {
        game.touch(TouchEvent.ACTION_DOWN, 400, 240);
        game.touch(TouchEvent.ACTION_UP, 400, 240);
    }

    /** The rod's turn over a few frames of the scene's time, in degrees a second (positive: clockwise). */
    static float turnRate(FishingScene fishing) {
        float rotation = fishing.rodArm.rotation;
        float time = fishing.getSecondsElapsedTotal();
        for (int i = 0; i < 12; i++) {
            frame();
        }
        return difference(fishing.rodArm.rotation, rotation) / (fishing.getSecondsElapsedTotal() - time);
    }

    /** to - from, in degrees, folded into -180..180. */
    static float difference(float to, float from) {
        return ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
    }

    /** The knob's angle round the gauge (the attacks' angles: 0 right, 90 down). */
    static float knob(FishingScene fishing) {
        return fishing.rodArm.rotation + 90.0F;
    }

    /** A tap when the rod turns away from the target angle. */
    static void steer(GameRun game, FishingScene fishing, float target) {
        float toTarget = difference(target, knob(fishing));
        if (Math.abs(toTarget) > 1.0F && (toTarget > 0.0F) == fishing.isBiting) {
            tapTheFight(game);
        }
    }

    /** The angle and distance from the gauge's middle of each attack still flying in (not yet past the knob). */
    static List<float[]> incoming(FishingScene fishing, float beyond) {
        List<float[]> found = new ArrayList<>();
        for (Entity attack : fishing.spawnedSprites) {
            float[] c = attack.convertLocalToSceneCoordinates(attack.getWidth() * 0.5F, attack.getHeight() * 0.5F);
            float dx = c[0] - fishing.gaugeCenterX;
            float dy = c[1] - fishing.gaugeCenterY;
            float radius = (float) Math.hypot(dx, dy);
            if (radius > beyond) {
                found.add(new float[] {(float) Math.toDegrees(Math.atan2(dy, dx)), radius});
            }
        }
        return found;
    }

    /** The angle of the attack to reach the knob's circle first (of those as near, the nearest the knob), or null. */
    static Float soonestAttack(FishingScene fishing) {
        List<float[]> attacks = incoming(fishing, 100.0F);
        float[] best = null;
        for (float[] a : attacks) {
            if (best == null || a[1] < best[1] - 5.0F
                    || a[1] < best[1] + 5.0F && Math.abs(difference(a[0], knob(fishing))) < Math.abs(difference(best[0], knob(fishing)))) {
                best = a;
            }
        }
        return best == null ? null : best[0];
    }

    /**
     * An angle clear of the attacks flying in: the middle of the gap between them the knob is in, or, when that gap is
     * narrow, of the widest gap (crossed to while the attacks are still far out). Null when no attack flies in.
     */
    static Float safeAngle(FishingScene fishing) {
        List<Float> angles = new ArrayList<>();
        for (float[] a : incoming(fishing, 85.0F)) {
            angles.add(((a[0] % 360.0F) + 360.0F) % 360.0F);
        }
        if (angles.isEmpty()) {
            return null;
        }
        Collections.sort(angles);
        float knob = ((knob(fishing) % 360.0F) + 360.0F) % 360.0F;
        Float own = null;
        float widest = -1.0F;
        float widestMiddle = 0.0F;
        for (int i = 0; i < angles.size(); i++) {
            float from = angles.get(i);
            float width = i + 1 < angles.size() ? angles.get(i + 1) - from : angles.get(0) + 360.0F - from;
            if (width > widest) {
                widest = width;
                widestMiddle = from + width * 0.5F;
            }
            float into = ((knob - from) % 360.0F + 360.0F) % 360.0F;
            if (into < width && width >= 40.0F) {
                own = from + width * 0.5F;
            }
        }
        return own != null ? own : widestMiddle;
    }
}
