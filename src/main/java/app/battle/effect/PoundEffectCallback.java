/*
 * Listener that chains a follow-up POUND effect once an earlier effect completes. onComplete reads
 * the actor, target and EffectParams from source, then calls followUp.start with the stored start
 * point, end point and action. Modes 0 to 3 also pass a new dispatcher wrapping this object; any
 * other mode passes none and may then mark the battle inactive. onStart forwards to target,
 * treated as a listener in modes 0 to 3 and as a BattleActor otherwise, so the runtime type of
 * target must match the mode.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import org.andengine.util.color.Color;

public final class PoundEffectCallback implements ActionListener {

	public final int mode;
	public final BattleEffect source;
	public final Object target;
	public final BattleEffect followUp;
	public final float startX;
	public final float startY;

	@Override
	public final void onComplete() {
		// Every branch casts source to BattleEffects, so source must be that subtype. Each branch
		// then builds the same POUND start call and differs only in the dispatcher and in the
		// tint.
		switch(this.mode) {
		case 0: {
			final BattleEffect effects = (BattleEffects)this.source;
			final BattleActor actor = effects.actor;
			final BattleActor targetActor = effects.target;
			final EffectParams params = effects.battleInfo;
			final EffectType type = EffectType.POUND;
			final EffectDispatcher dispatcher = new EffectDispatcher(this,5);
			this.followUp.start(this.startX,this.startY,this.endX,this.endY,actor,targetActor,params,type,this.action,true,dispatcher);
			break;
		}
		case 1: {
			final BattleEffect holder = (BattleEffects)this.source;
			final EffectParams params = holder.battleInfo;
			// Modes 1 and 3 overwrite the tint in the source's shared EffectParams before handing
			// it to followUp. The change stays in place after this call returns.
			params.tint = Color.a;
			final BattleActor actor = holder.actor;
			final BattleActor targetActor = holder.target;
			final EffectType type = EffectType.POUND;
			final ActionDispatcher dispatcher = new ActionDispatcher(this,12);
			this.followUp.start(this.startX,this.startY,this.endX,this.endY,actor,targetActor,params,type,this.action,true,dispatcher);
			break;
		}
		case 2: {
			final BattleEffect holder = (BattleEffects)this.source;
			final BattleActor actor = holder.actor;
			final BattleActor targetActor = holder.target;
			final EffectParams params = holder.battleInfo;
			final EffectType type = EffectType.POUND;
			final TaskDispatcher dispatcher = new TaskDispatcher(this,1);
			this.followUp.start(this.startX,this.startY,this.endX,this.endY,actor,targetActor,params,type,this.action,true,dispatcher);
			break;
		}
		case 3: {
			final BattleEffect holder = (BattleEffects)this.source;
			final EffectParams params = holder.battleInfo;
			params.tint = Color.a;
			final BattleActor actor = holder.actor;
			final BattleActor targetActor = holder.target;
			final EffectType type = EffectType.POUND;
			final EffectDispatcher dispatcher = new EffectDispatcher(this,21);
			this.followUp.start(this.startX,this.startY,this.endX,this.endY,actor,targetActor,params,type,this.action,true,dispatcher);
			break;
		}
		default : {
			final BattleEffect holder = (BattleEffects)this.source;
			final BattleActor actor = holder.actor;
			final BattleActor targetActor = holder.target;
			final EffectParams params = holder.battleInfo;
			final EffectType type = EffectType.POUND;
			// The default branch passes false and a null listener, so no dispatcher wraps this
			// object. Afterwards the battle is switched off only when the source's params have
			// active set to false.
			this.followUp.start(this.startX,this.startY,this.endX,this.endY,actor,targetActor,params,type,this.action,false,null);
			if(!holder.battleInfo.active) {
				BattleEffect.setBattleActive(false);
			}
			break;
		}
		}
	}
	
	@Override
	public final void onStart() {
		// In modes 0 to 3, target is a listener and may be null. In the default branch it is cast
		// to BattleActor and must be non-null.
		switch(this.mode) {
		case 0: {
			final ActionListener listener = (ActionListener)this.target;
			if(listener != null) {
				listener.onStart();
			}
			break;
		}
		case 1: {
			final ActionListener listener = (ActionListener)this.target;
			if(listener != null) {
				listener.onStart();
			}
			break;
		}
		case 2: {
			final ActionListener listener = (ActionListener)this.target;
			if(listener != null) {
				listener.onStart();
			}
			break;
		}
		case 3: {
			final ActionListener listener = (ActionListener)this.target;
			if(listener != null) {
				listener.onStart();
			}
			break;
		}
		default: {
			((BattleActor)this.target).onEffectStart();
			break;
		}
		}
		
	}

	public final float endX;
	public final float endY;
	public final EventData action;

	public PoundEffectCallback(final BattleEffect source, final Object target, final BattleEffect followUp, final float startX, final float startY, final float endX, final float endY, final EventData action, int mode) {
		this.mode = mode;
		this.source = source;
		this.target = target;
		this.followUp = followUp;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.action = action;
	}



}
