package map;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import stage.StageBase;

/**
 * A stage map layer that holds one main actor of its own (the dream throne room's idol: the
 * throne events talk to it and walk it about; EventQuest08905 reads it as mainActor).
 */
public abstract class MapLayerAbstract extends StageBase {

    /** The layer's main actor; null until the layer's onEnter builds it. */
    public ActorAbstract mainActor;
}
