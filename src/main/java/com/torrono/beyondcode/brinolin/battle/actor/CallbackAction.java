/*
 * Bundles several unrelated callback roles into one class, and the constructor that builds an
 * instance fixes its role in dataIndex. The untyped owner, callback and payload fields hold
 * whatever that role needs, and each method casts them back. Roles cover chaining a golden disk
 * delay, replaying an action bubble animation, and stepping through event combinations. The
 * animation hooks forward start and finish to a listener when index is 0. zza and zzb handle the
 * failure and success of an asynchronous billing override lookup.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.android.billingclient.api.BillingOverrideClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResultFactory;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcs;
import com.google.android.gms.internal.play_billing.zzie;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import app.dialog.EventCallback;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import java.util.function.Consumer;
import app.callbacks.SwitchCallback;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;
import modifier.DelayModifier;
import modifier.ScaleEffect;

public final class CallbackAction implements ActionListener, zzcs, AnimationListener {

	// Selects which of the combined callbacks this instance performs.
	public final int dataIndex;
	/**
	 * Meaning depends on role: the repeat value for the bubble animation, the combination position
	 * for events, the capacity for the flow constructor, and a gate where 0 enables the start and
	 * finish forwarding.
	 */
	public final int index;
	/**
	 * Declared as Object so every role fits; each method casts these three back to the types the
	 * matching constructor stored.
	 */
	public final Object owner;
	public final Object callback;
	public final Object payload;
	
	public CallbackAction(int index, String owner, ArrayList callback, ArrayList payload) {
		this.dataIndex = 3;
		this.index = index;
		this.owner = owner;
		this.callback = callback;
		this.payload = payload;
	}
	
	/**
	 * Lets the caller pick the role. zza and zzb read owner, callback and payload as a billing
	 * override client, a result Consumer and a fallback Runnable, whatever dataIndex holds.
	 */
	public CallbackAction(Object owner, int index, Object callback, Object payload, int dataIndex) {
		this.dataIndex = dataIndex;
		this.owner = owner;
		this.index = index;
		this.callback = callback;
		this.payload = payload;
	}
	
	/**
	 * Role 1 stores the bubble, the listener to pass along, the frame sequence and the repeat
	 * value later given to animateFrames.
	 */
	public CallbackAction(ActionBubble actionBubble, ActionListener actionListener, int[] frames, int framePauseIndex) {
		this.dataIndex = 1;
		this.owner = actionBubble;
		this.callback = actionListener;
		this.payload = frames;
		this.index = framePauseIndex;
	}
	
	public CallbackAction(int capacity, BufferOverflow bufferOverflow, Flow flow, CoroutineContext context) {
		this.dataIndex = 6;
		this.callback = flow;
		this.index = capacity;
		this.payload = bufferOverflow;
		this.owner = context;
	}

	/**
	 * Role 2 stores the position already shown in index, and onComplete asks for the next one.
	 */
	public CallbackAction(EventAbstract eventAbstract, InventoryType[] buffer, int index, CallbackDispatcher callback) {
		this.dataIndex = 2;
		this.owner = eventAbstract;
		this.callback = buffer;
		this.index = index;
		this.payload = callback;
	}
	
	@Override
	public void onStart() {
		// Only role 1 forwards the start to its listener; every other role does nothing.
		switch(this.dataIndex) {
			case 0:
				break;
				
			case 1:
				final ActionListener actionListener = (ActionListener) this.callback;
				
				if(actionListener != null) {
					actionListener.onStart();
				}
				break;
				
			default:
				return;
		}
	}
	
	@Override
	public void onAnimationStarted(AnimatedSprite sprite, int loopIndex) {
		// Forwards the start only when index is 0, whatever the role.
		if(this.index == 0) {
			final ActionListener actionListener = (ActionListener) this.callback;
			
			if(actionListener != null) {
				actionListener.onStart();
			}
		}
	}
	
	@Override
	public void onAnimationFrameChanged(AnimatedSprite sprite, int loopIndex, int frameIndex) {
		
	}
	
	@Override
	public void onAnimationLoopFinished(AnimatedSprite sprite, int loopIndex, int frameIndex) {
		
	}
	
	@Override
	public void onComplete() {
		final ActionBubble actionBubble;
		final ActionListener eventListener;
		final CallbackDispatcher dispatcher;
		final int[] frameHolder;
		
		switch(this.dataIndex) {
			// Waits 0.2 s on the disk's body, then EventCallback with code 20 continues from this
			// object.
			case 0:
				((GoldenDiskActor) this.owner).body.registerEntityModifier(new DelayModifier(0.2f, new EventCallback(this, 20)));
				break;
				
			case 1:
				actionBubble = (ActionBubble) this.owner;
				eventListener = (ActionListener) this.callback;
				frameHolder = (int[]) this.payload;
				// Replays the bubble frames at 500 ms each, with index as the repeat value, and
				// chains a callback built from the bubble and the forwarded listener.
				actionBubble.animateFrames(500l, frameHolder, this.index, ActionBubble.newCallback(actionBubble, eventListener));
				break;
				
			default:
				final EventAbstract eventAbstract = (EventAbstract) this.owner;
				final InventoryType[] buffer = (InventoryType[]) this.callback;
				dispatcher = (CallbackDispatcher) this.payload;
				// Advances by one: an instance built with index 2 asks the event to show
				// combinations from position 3, passing the same buffer and dispatcher along.
				eventAbstract.showCombinationsObtained(buffer, this.index + 1, dispatcher);
				break;
		}
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pTarget) {
		// Forwards completion only when index is 0. The scale effect below runs either way,
		// scaling the payload sprite toward 1.2 and then calling SwitchCallback with code 24.
		if(this.index == 0) {
			final ActionListener actionListener = (ActionListener) this.callback;
			
			if(actionListener != null) {
				actionListener.onComplete();
			}
		}
		
		((AnimatedSprite) this.payload).registerEntityModifier(new ScaleEffect(BattleParameter.scaleValue(1.2f, false), new SwitchCallback(this, 24), 1));
	}

	@Override
	public void zza(Throwable throwable) {
		// On this failure path a timeout and any other exception are logged under the same code 28
		// and error result but with different reasons. The payload Runnable then continues without
		// an override.
		final BillingOverrideClient client = (BillingOverrideClient) this.owner;
		
		if(throwable instanceof TimeoutException) {
			client.logResult(28, BillingResultFactory.OVERRIDE_ERROR, zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT);
			zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", throwable);
		} else {
			client.logResult(28, BillingResultFactory.OVERRIDE_ERROR, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
			zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", throwable);
		}
		
		((Runnable) this.payload).run();
	}

	@Override
	public void zzb(Object object) {
		final Integer overrideValue = (Integer) object;
		final BillingOverrideClient client = (BillingOverrideClient) this.owner;
		
		// Only a positive value counts as an override. For example, 3 becomes a result with code 3
		// that goes to the Consumer, and the fallback is skipped. Zero or a negative value runs
		// the fallback Runnable instead.
		if(overrideValue > 0) {
			final BillingResult result = BillingResultFactory.create(overrideValue, "Billing override value was set by a license tester.");
			client.logResult(this.index, result, zzie.LICENSE_TESTER_BILLING_OVERRIDE);
			((Consumer) this.callback).accept(result);
			return;
		}
		
		((Runnable) this.payload).run();
	}
}
