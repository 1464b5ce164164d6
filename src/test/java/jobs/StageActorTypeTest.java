/*
 * Checks that each of four actor types, built at the origin for the stage scene, reports that same
 * type back; a store stage is entered first so the engine's vertex buffer manager is there to
 * build them with.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stage actor built for its type (as a store's patron or a quest's person is) reports that type. */
@RunWith(RobolectricTestRunner.class)
public class StageActorTypeTest {

    @Test
    public void aStageActorReportsTheTypeItWasBuiltFor() throws Exception {
        StageActivitiesTest.onStage(StageType.STORE, 2);
        for (ActorType type : new ActorType[] { ActorType.ACADEMY_TUTOR_WOMAN_01, ActorType.ACADEMY_TUTOR_WOMAN_02, ActorType.ACADEMY_TUTOR_WOMAN_03, ActorType.RIVAL_MAID_02 }) {
            ActorAbstract actor = type.getNewInstance(0, 0, SceneType.STAGE, GameHelper.instance.engine.getVertexBufferObjectManager());
            // The loop stops at the first mismatching type, in array order.
            assertEquals(type, actor.getActorType());
        }
    }
}
