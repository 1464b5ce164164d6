/*
 * Checks touch dispatch in two settings. The first is a bare engine and scene with a nested area
 * and a separate one registered. The second is the running game's title screen, where the gear
 * button is pressed and released through the engine's touch controller. The first test shows the
 * controller offering a touch to areas in registration order and stopping at the first one hit.
 * There the listener gets coordinates local to that area, and the controller returns false when
 * nothing is hit. The second test waits for the title's startup work to settle, then sends a down
 * and an up at the button's centre.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.doll.ui.PanelSprite;
import app.mainmenu.ButtonTouchHandler;
import app.mainmenu.MainMenuScene;
import input.TouchArea;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.List;
import org.andengine.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import region.TextureRegion;
import scene.Scene;
import start.GameRun;

/**
 * A touch handed to the engine's touch controller reaches the first area it hits in the order the areas were registered
 * (the engine's default back-to-front traversal), in that area's own coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {

    @Test
    public void theFirstRegisteredHitAreaTakesTheTouchInItsLocalCoordinatesAndAMissedAreaGetsNothing() {
        Engine engine = new Engine();
        Scene scene = new Scene();
        engine.setScene(scene);
        TextureRegion square = new TextureRegion(null, 0, 0, 50, 50);
        PanelSprite board = new PanelSprite(100, 100, square, engine.getVertexBufferObjectManager());
        PanelSprite card = new PanelSprite(10, 20, square, engine.getVertexBufferObjectManager());
        PanelSprite far = new PanelSprite(400, 400, square, engine.getVertexBufferObjectManager());
        scene.attachChild(board);
        board.attachChild(card); // the card lies on the board at scene (110, 120)
        scene.attachChild(far);
        // The card is registered before the board that holds it, so a point over both goes to the
        // card.
        scene.registerTouchArea(card);
        scene.registerTouchArea(board);
        scene.registerTouchArea(far);
        List<String> hits = new ArrayList<>();
        scene.setOnAreaTouchListener((TouchEvent event, TouchArea area, float x, float y) -> {
            // The listener returns true, which the controller reports back as handled.
            hits.add((area == board ? "board" : area == card ? "card" : "far") + " " + x + "," + y);
            return true;
        });

        // Scene point 130,140 lies inside both the board and the card. The card, at 110,120, is
        // registered first, so it gets the touch at local 20,20.
        assertTrue(engine.getTouchController().onHandleTouchEvent(new TouchEvent(130, 140, TouchEvent.ACTION_DOWN)));
        // Point 105,105 misses the card, which starts at 110,120, but lies on the board at
        // 100,100, so the board gets local 5,5.
        assertTrue(engine.getTouchController().onHandleTouchEvent(new TouchEvent(105, 105, TouchEvent.ACTION_UP)));
        // Point 300,300 is in none of the three squares, so the listener is not called and the
        // controller returns false.
        assertFalse(engine.getTouchController().onHandleTouchEvent(new TouchEvent(300, 300, TouchEvent.ACTION_DOWN)));
        assertEquals(List.of("card 20.0,20.0", "board 5.0,5.0"), hits);
    }

    /** The title's gear button (a first-commit touch area) takes a press and a release through the running engine. */
    @Test
    public void theTitlesGearButtonShowsItsPressOnDownAndOpensTheSettingsOnlyOnItsUp() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null && !MainMenuScene.instance.inputBlocked.get(), 20));
        // The title's check of the cloud save (its progress box) comes and goes first.
        assertTrue(game.runUntil(() -> MainMenuScene.instance.popupOverlay.isVisible(), 5));
        // The test touches only after the overlay is gone and inputBlocked has cleared again, so
        // it does not race the title's startup.
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.popupOverlay.isVisible() && !MainMenuScene.instance.inputBlocked.get(), 10));
        ButtonTouchHandler gear = MainMenuScene.instance.newsButton;
        // Takes the button's centre in scene coordinates, because the controller is handed scene
        // points.
        float[] at = gear.convertLocalToSceneCoordinates(gear.getWidth() / 2, gear.getHeight() / 2);
        assertTrue(game.engine.getTouchController().onHandleTouchEvent(new TouchEvent(at[0], at[1], TouchEvent.ACTION_DOWN)));
        // After half a second on the down alone, the button shows tile 7 and no settings label has
        // appeared, so opening waits for the up.
        game.run(0.5);
        assertEquals("the pressed frame", 7, gear.getCurrentTileIndex());
        assertNull("a press alone opens nothing", game.label("button_name_MUSIC_ON"));
        assertTrue(game.engine.getTouchController().onHandleTouchEvent(new TouchEvent(at[0], at[1], TouchEvent.ACTION_UP)));
        // This is checked straight after the up with no game time in between, so the frame resets
        // at once while the settings appear only later.
        assertEquals("back to the normal frame", 6, gear.getCurrentTileIndex());
        assertTrue(game.runUntil(() -> game.label("button_name_MUSIC_ON") != null, 5));
        // Once the settings show, the title's new-game label is gone.
        assertNull("the menu is hidden behind the settings", game.label("mainmenu_new"));
    }
}
