/*
 * Holds six untyped values and a kind, and reads them differently for each interface. As a timed
 * action, kind 0 builds an ActorStepCallback mode 3 for an EventLoadingAbstract with an
 * ActionListener. Any other kind builds mode 4 for Event112 with an EventHandler. Either way the
 * step runs through GameHelper.runInBackground. As a product details listener, it passes every
 * field, cast to the use case's types, together with the billing result to
 * QueryProductDetailsUseCase.a.
 */
package com.torrono.beyondcode.brinolin.event;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event112;
import com.revenuecat.purchases.google.usecase.QueryProductDetailsUseCase;

import dortador.EventHandler;

import resource.ResourceLoader;

import scene.SceneContext;

import app.zalnoBex.ActorStepCallback;

import app.text.GameHelper;

import timer.DrawAction;
import timer.TimedAction;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductDetailsCallback implements DrawAction, ProductDetailsResponseListener {
    // Selects which of the callback behaviours below this instance performs.
    public final int kind;
    /**
     * The field names fit the timed action use. In the product details use, the same six slots
     * hold an AtomicBoolean, the use case, a Set, a String, a Date and the listener, in that
     * order.
     */
    public final Object owner;
    public final Object stageType;
    public final Object engine;
    public final Object resource;
    public final Object date;
    public final Object listener;

    @Override
    public void onTimePassed(TimedAction handler) {
        switch (kind) {
            case 0:
                EventLoadingAbstract eventLoadingAbstract0 = (EventLoadingAbstract) owner;
                StageType stageType = (StageType) this.stageType;
                org.andengine.engine.Engine engine1 = (org.andengine.engine.Engine) this.engine;
                ResourceLoader loader0 = (ResourceLoader) resource;
                SceneContext sceneContext0 = (SceneContext) date;
                ActionListener actionListener = (ActionListener) listener;
                ActorStepCallback stepCallback0 = new ActorStepCallback(eventLoadingAbstract0, stageType, engine1, loader0, sceneContext0, actionListener, 3);
                GameHelper.runInBackground(stepCallback0);
                return;
            default:
                Event112 event112 = (Event112) owner;
                StageType stageType1 = (StageType) this.stageType;
                org.andengine.engine.Engine engine2 = (org.andengine.engine.Engine) this.engine;
                ResourceLoader loader1 = (ResourceLoader) resource;
                SceneContext sceneContext1 = (SceneContext) date;
                EventHandler eventHandler = (EventHandler) listener;
                ActorStepCallback stepCallback = new ActorStepCallback(event112, stageType1, engine2, loader1, sceneContext1, eventHandler, 4);
                GameHelper.runInBackground(stepCallback);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // Ignores kind: whatever mode built the instance, a response casts all six fields to the
        // use case's types, so only instances built with those values should be registered as
        // listeners.
        QueryProductDetailsUseCase.a((AtomicBoolean) owner,
                (QueryProductDetailsUseCase) stageType, (Set) engine,
                (String) resource, (Date) date,
                (ProductDetailsResponseListener) listener,
                billingResult, queryProductDetailsResult);
    }

    /**
     * Stores the arguments as given, with mode becoming kind; no casts happen until a callback
     * runs, so a wrong type only surfaces then.
     */
    public ProductDetailsCallback(Object owner, Object stageType, Object engine, Object resource, Object date, Object listener, int mode) {
        kind = mode;
        this.owner = owner;
        this.stageType = stageType;
        this.engine = engine;
        this.resource = resource;
        this.date = date;
        this.listener = listener;
    }
}
