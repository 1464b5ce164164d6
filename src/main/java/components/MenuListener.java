package components;

import app.zalnoBex.ActorStepCallback;

/** Gives the analytics connector for a component container (the analytics registrar's factory). */
public interface MenuListener {

    Object fetchAnalyticsId(ActorStepCallback container);
}
