// Stand-in for the Mobile Ads SDK's internal mediation adapter wrapper (relocated as
// app.status.ActorStatusHolder). No adapter is ever made here.
package app.status;

public final class ActorStatusHolder {
}
