package app.interact;

import android.opengl.GLES20;
import app.hotspot.Entity;
import app.hotspot.HotSpotTrigger;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;

/**
 * Prop sprite that acts as a hotspot; bounds are inset by widthOffset on both sides and by
 * heightOffset from the bottom.
 */
public class InteractableActor extends Sprite implements Entity
{
    // 양쪽 + 아래 공간
    public final float widthOffset;
    public float heightOffset;
    public boolean solid;
    public final boolean passable;
    public final boolean interactive;
    public boolean alphaBlended;
    public HotSpotTrigger hotspot;
    /** Whether it is drawn in front of the actors (the store's door frame). DATA GAP: the stage's depth sort is lost, so nothing reads it yet. */
    public boolean foreground;

    /** getHeight and heightOffset under the names s13 EventQuest00202 places the tree's hot spot by (getTop = y + getSpriteHeight - getBaseOffset). */
    public float getSpriteHeight() {
        return this.getHeight();
    }

    public float getBaseOffset() {
        return this.heightOffset;
    }

    /** getY under the name the lodge's sofa walk (s12 Event1203) reads it by. */
    public float getPositionY() {
        return this.getY();
    }

    public InteractableActor(float x, float y, TextureRegion tiledTexture, SceneContext engine, float widthOffset, float heightOffset){
        // Default: not solid, not passable, interactive.
        this(x, y, tiledTexture, engine, widthOffset, heightOffset, false, false, true);
    }

    public InteractableActor(float x, float y, TextureRegion tiledTexture, SceneContext engine, float widthOffset, float heightOffset, boolean solid, boolean passable, boolean interactive){
        super(x, y, tiledTexture, engine);
        // Culling skips drawing when the sprite is off screen.
        cullingEnabled = true;

        this.widthOffset = widthOffset;
        this.heightOffset = heightOffset;
        this.solid = solid;
        this.passable = passable;
        this.interactive = interactive;
        this.alphaBlended = false;
    }

    public final void setHotspot(final String runClassName, final Direction[] runDirection, final String tag){
        // Unregister any old hotspot before replacing it so only one stays registered.
        if(hotspot != null){
            hotspot.unregister();
            hotspot = null;
        }

        hotspot = new HotSpotTrigger(HotSpotTriggerType.TRIGGER_USE_BUTTON2, this, true, runDirection, runClassName, tag);
    }

    /** setHotspot under the name the stage layers call it by. */
    public final void addHotSpot(final String runClassName, final Direction[] runDirection, final String tag){
        setHotspot(runClassName, runDirection, tag);
    }

    /** Whether it blocks the walker (the tower clearing's barriers turn it off once opened). */
    public final void setSolid(final boolean solid){
        this.solid = solid;
    }

    public final void setAlphaBlend(final boolean enable){
        alphaBlended = enable;
        // Disabling does not restore the earlier blend values; it only clears the flag.
        if(alphaBlended){
            blendFunctionSource = GLES20.GL_SRC_ALPHA;
            blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        }
    }

    @Override
    public final void setVisible(boolean visible){
        if(hotspot != null){
            // Register or unregister only when visibility really changes, so calls are never
            // doubled.
            if(visible && !this.visible){
                hotspot.register();
            }else if(!visible && this.visible){
                hotspot.unregister();
            }
        }

        this.visible = visible;
    }

    @Override
    public void onUpdate(float elapsedTime){
        super.onUpdate(elapsedTime);

        if(hotspot != null){
            hotspot.refresh();
        }
    }

    @Override
    public final void setScale(final float elapsedTime){
        // Scaling from the top-left corner keeps x and y as the corner used by the bound methods.
        setScaleCenter(0.0f, 0.0f);
        super.setScale(elapsedTime);
    }

    @Override
    public void onTick(float elapsedTime){
    }

    @Override
    public final float getRight(){
        return x + getWidth() - widthOffset;
    }

    @Override
    public final float getWidthOffset(){
        return widthOffset;
    }

    @Override
    public final float getLeft(){
        return x + widthOffset;
    }

    @Override
    public final float getTop(){
        // With heightOffset 44 and height 100, the top bound is y+56, so only the bottom 44 count.
        return y + getHeight() - heightOffset;
    }

    @Override
    public final float getBottom(){
        return y + getHeight();
    }

    @Override
    public final float getHeightOffset(){
        return heightOffset;
    }

    /** The bottom inset of the bounds (the shore's bubbles clear it). */
    public final void setHeightOffset(final float heightOffset) { this.heightOffset = heightOffset; }

    @Override
    public final boolean isInteractable(){
        return interactive;
    }

    /** As runHotspotEvent (the sign posts: s25 Event2502, s31 Event3107). */
    public final void playFacingSequence(final Direction runObjectDirection, final Direction runObjectCheckDirection, ActionListener deferredTask0){
        runHotspotEvent(runObjectDirection, runObjectCheckDirection, deferredTask0);
    }

    /** As interact (s50 Event5005: the player steps up to a display stand). */
    public final void startTalk(CallbackDispatcher deferredTask0){
        interact(deferredTask0);
    }

    /** As runHotspotEvent (s45 EventQuest00402: the player steps up to the magic disk). */
    public final void walkTo(final Direction runObjectDirection, final Direction runObjectCheckDirection, ActionListener deferredTask0){
        runHotspotEvent(runObjectDirection, runObjectCheckDirection, deferredTask0);
    }

    public final void startAnimation(final Direction runObjectDirection, final Direction runObjectCheckDirection, ActionListener deferredTask0){
        runHotspotEvent(runObjectDirection, runObjectCheckDirection, deferredTask0);
    }

    public final void runHotspotEvent(final Direction runObjectDirection, final Direction runObjectCheckDirection, ActionListener deferredTask0){
        // 핫스팟이 없으면 바로 완료를 알린다.
        if(hotspot != null){
            // The listener must really be a CallbackDispatcher, or the cast fails.
            hotspot.walk(runObjectDirection, runObjectCheckDirection, (CallbackDispatcher)deferredTask0);
        }else{
            ((CallbackDispatcher)deferredTask0).onComplete();
        }
    }

    @Override
    public final void interact(CallbackDispatcher deferredTask0){
        final GameContext game = GameContext.instance;

        // 플레이어가 바라보는 방향으로 핫스팟 이벤트를 실행한다.
        final Direction userDirection = game.walkingStage.facing;
        runHotspotEvent(userDirection, null, deferredTask0);
    }

    @Override
    public final void moveWithCallback(final Direction direction, final float startPos, final float endPos, final CallbackDispatcher deferredTask0){
        // The given direction arguments are ignored; it always fades from 1 to 0 at speed 20.
        GameContext.animateFade(this, direction, 20.0f, 1.0f, 0.0f, deferredTask0);
    }

    /**
     * The fade of an alpha-blended piece the walker passes behind, from 0 (faded) to 1 (fully
     * shown): the piece takes it as its alpha. StageFadeEffect drives its linked sprites instead.
     */
    public void setProgress(final float progress) {
        this.setAlpha(progress);
    }

    @Override
    public final boolean isAlphaBlended(){
        return alphaBlended;
    }

    @Override
    public final boolean isBlocking(){
        return solid;
    }

    @Override
    public final boolean isPassable(){
        return passable;
    }

}
