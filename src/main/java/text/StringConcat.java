package text;

import app.battle.effect.EffectHelper;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

/** The haggle text keys the actors build ("actor_haggle_" + type + suffix + number): EffectHelper.joinWithType. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(final String prefix, final ActorType type, final String suffix, final int number) {
        return EffectHelper.joinWithType(prefix, type, suffix, number);
    }
}
