/*
 * Stages the arrival through the portal as five steps run by onEventRun. The player is hidden at
 * the portal point, the portal effect and stage transition play, the player reappears and walks
 * down out of the portal, the town name is shown, and finally Event002 is started. Each timed or
 * animated step hands its action a callback built from this event. The portal coordinates are
 * static values read once from the highland particle system.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;
import motion.MovePath;

/*----
Arrival through the portal into the highland town.
-----*/

public class Event3901B extends EventAbstract
{
   /**
    * Read once at class initialisation from the current stage assets, so the highland assets must
    * be loaded when this class is first used; they are not re-read afterwards.
    */
   public static final float spawnX = ((HighlandStageAssets) GameContext.instance.stageAssets).particleSystem.getPortalX();
   public static final float spawnY = ((HighlandStageAssets) GameContext.instance.stageAssets).particleSystem.getPortalY();
   
   public Event3901B()
   {
      super(SceneType.STAGE);
   }

   @Override
   public final boolean needsTransition()
   {
      return true;
   }

   @Override
   public final boolean runEvent()
   {
      return true;
   }

   @Override
   public final void onStart(String parameter)
   {
   }

   @Override
   public final void onEventRun(int eventID, String parameter)
   {
      GameContext game = GameContext.instance;
      HighlandStageAssets assets = (HighlandStageAssets) game.stageAssets;
      float sX = Event3901B.spawnX;
      float sY = Event3901B.spawnY;
      
      switch (eventID)
      {
         // Pauses and hides the walker and switches off the particle system so nothing shows
         // before the portal plays. The 0.7 second delay outlasts the 0.5 second HUD fade.
         case 1:
            game.walkingStage.placeAtPixel(sX, sY, 5, 5);
            game.walkingStage.setPaused(true);
            game.walkingStage.visible = false;
            assets.particleSystem.setEnabled(false);
            game.stageHud.fadeOut(0.5f);
            this.runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
            break;
         case 2:
            CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
            assets.runTransition(new CallbackDispatcher(5, this, null));
            break;
         // The path starts from the helper's sequence at the spawn point and ends 60 pixels lower,
         // e.g. a portal at y 400 ends the walk at y 460.
         case 3:
            game.walkingStage.visible = true;
            MovePath path = EffectHelper.createSequenceWithOffset(sX, sY, 2);
            path.addPoint(sX, sY + 60.0f);
            game.walkingStage.startPath(path, new SceneActionHandler(this, 28));
            break;
         case 4:
            game.walkingStage.setFacing(Direction.DOWN, true);
            this.showDungeonToken(GameHelper.getStringResource(R.string.stage_HIGHLAND_TOWN_full_name), new CallbackDispatcher(5, this, null));
            // The particle listener is cleared only after the town name token has been started.
            assets.particleSystem.setListener(null);
            break;
         case 5:
            game.startEvent(1, Event002.class.getName(), "");
            break;
      }
   }
   
   @Override
   public final String getClassName()
   {
      return this.getClass().getName();
   }
}
