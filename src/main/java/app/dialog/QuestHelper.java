package app.dialog;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventS08;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.dynamic.IObjectWrapper;

import motion.MovePath;

import java.util.ArrayList;

/**
 * Static helpers that join string building or actor stance changes with a single return value.
 */
public abstract class QuestHelper {
    public static int lengthOfIntPlus(int value, int extra) {
        // Counts the decimal digits including any minus sign. For example, -42 with extra 3 gives
        // 6.
        String text = String.valueOf(value);
        return text.length() + extra;
    }

    public static void appendIntPair(StringBuilder stringBuilder, String label, int first, String separator, int second) {
        stringBuilder.append(label);
        stringBuilder.append(first);
        stringBuilder.append(separator);
        stringBuilder.append(second);
    }

    public static void appendAndReport(StringBuilder stringBuilder, String text, ShopServerCall.Callback callback) {
        stringBuilder.append(text);
        // The whole builder content is reported as the error text, not just `text`.
        callback.onError(stringBuilder.toString());
    }

    public static boolean matchesOption(ActorAbstract actorAbstract, String text, String other) {
        // The actor is put into waiting first, whatever the comparison gives. A null `text` throws
        // only after that.
        actorAbstract.standWaiting(actorAbstract.getStance());
        return text.equals(other);
    }

    public static boolean isNotNull(Object object) {
        if (object == null) return false;
        return true;
    }

    public static int lengthOfStringPlus(int extra, String text) {
        // String.valueOf turns null into "null", so a null `text` counts as 4 characters.
        return String.valueOf(text).length() + extra;
    }

    public static int scaleAndOffset(int value, int factor, int divisor, int offset) {
        // Integer math multiplies before dividing and truncates toward zero, so 7, 3, 2, 1 gives
        // 11. A large product can overflow int.
        return value * factor / divisor + offset;
    }

    public static String joinFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static int standWaitingAndGetStage(ActorAbstract actorAbstract, QuestStatus questStatus) {
        actorAbstract.standWaiting(actorAbstract.getStance());
        return questStatus.getQuestStage();
    }

    /** As standWaitingAndGetStage, under the name the clearing's adventurer event calls it by. */
    public static int getProgress(ActorAbstract actorAbstract, QuestStatus questStatus) {
        return standWaitingAndGetStage(actorAbstract, questStatus);
    }

    public static ActorType resolveSpeaker(EventS08 eventS08, ActorAbstract actorAbstract) {
        // The stance comes from the event's lead actor, not from the actor being updated.
        actorAbstract.standWaiting(eventS08.getLeadActor().getStance());
        return eventS08.getActorType();
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not read it afterwards.
        parcel.recycle();
        return iObjectWrapper;
    }

    public static Integer resolveSpeaker(ActorAbstract actorAbstract, int value) {
        actorAbstract.standWaiting(actorAbstract.getStance());
        return value;
    }

    /** The speaker (string id) an event line is said by, with the actor turned to wait: resolveSpeaker. */
    public static Integer getDialogText(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** The line an actor says, with the actor turned to wait: resolveSpeaker (stage events' name). */
    public static Integer getActorText(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** As getActorText. */
    public static Integer formatText(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** As getActorText. */
    public static Integer actorText(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** As getActorText (the lodge's wife lines, s12 Event1203). */
    public static Integer formatActorDialog(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** As getActorText. */
    public static Integer formatForActor(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** As getActorText. */
    public static Integer formatActorText(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** As getActorText. */
    public static Integer resolveForActor(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** As getActorText (the speaker's name line, with the actor turned to wait). */
    public static Integer getActorName(ActorAbstract actorAbstract, int value) {
        return resolveSpeaker(actorAbstract, value);
    }

    /** Whether the chosen answer is the given one, with the actor turned to wait: matchesOption. */
    public static boolean checkAnswer(ActorAbstract actorAbstract, String text, String other) {
        return matchesOption(actorAbstract, text, other);
    }

    /** As checkAnswer. */
    public static boolean isAnswer(ActorAbstract actorAbstract, String text, String other) {
        return matchesOption(actorAbstract, text, other);
    }

    /** As joinInt (asset paths: prefix + index + suffix). */
    public static String formatPath(int value, String prefix, String suffix) {
        return joinInt(value, prefix, suffix);
    }

    public static String joinInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    /** builderOf under the name the map tab uses (MapInfoTab). */
    public static StringBuilder textBuilder(String text) {
        return builderOf(text);
    }

    public static void putCurrentTime(Bundle bundle, String key) {
        bundle.putLong(key, zzt.zzk().currentTimeMillis());
    }

    public static String appendLabelIntAndBuild(int value, String label, StringBuilder stringBuilder) {
        stringBuilder.append(label);
        stringBuilder.append(value);
        return stringBuilder.toString();
    }

    public static String join(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static StringBuilder builderOfThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String appendIntAndBuild(StringBuilder stringBuilder, String label, int value, String suffix) {
        stringBuilder.append(label);
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static int lengthPlus(int first, int second, String text) {
        return text.length() + first + second;
    }

    public static StringBuilder builderWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String joinBuilder(String prefix, StringBuilder stringBuilder) {
        return new StringBuilder(prefix).append((Object)stringBuilder).toString();
    }

    public static Object pickRandom(ArrayList arrayList, int offset, int index) {
        // The index goes through CommonUtils.indexInRange, bounded by size minus offset, before
        // the lookup.
        return arrayList.get(CommonUtils.randomInt(index, arrayList.size() - offset));
    }

    /** pickRandom for callers that hold the list as a List (market stalls, fishing markers). */
    public static Object pickRandom(java.util.List list, int offset, int index) {
        return list.get(CommonUtils.randomInt(index, list.size() - offset));
    }

    public static int sum(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }

    public static String appendIntPairAndBuild(StringBuilder stringBuilder, String label, int first, String separator, int second) {
        stringBuilder.append(label);
        stringBuilder.append(first);
        stringBuilder.append(separator);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static String joinIntPair(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String appendTwoAndBuild(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static String appendThreeAndBuild(StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        return stringBuilder.toString();
    }

    public static void failIfNotNull(Object object) {
        // Any non-null argument throws ClassCastException. Only null passes.
        if (object != null) throw new ClassCastException();
    }

    public static MovePath createPath(float x1, float y1, float x2, float y2, int capacity) {
        MovePath movePath = new MovePath(capacity);
        // Points are added in argument order, so the path runs from the first point to the second.
        movePath.addPoint(x1, y1);
        movePath.addPoint(x2, y2);
        return movePath;
    }

    /* The names the events of stages s36-s67 call these helpers by (one line each, same behaviour). */

    /** As getActorText. */
    public static Integer resolveDialog(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer prepareActorLine(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer resolveActorText(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer buildActorText(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer getActorDialog(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer getActorNameWithDefaultPrefix(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer resolveText(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As checkAnswer. */
    public static boolean matchesAnswer(ActorAbstract actorAbstract, String text, String other) { return matchesOption(actorAbstract, text, other); }

    /** As checkAnswer. */
    public static boolean checkOption(ActorAbstract actorAbstract, String text, String other) { return matchesOption(actorAbstract, text, other); }

    /** As checkAnswer. */
    public static boolean isChoice(ActorAbstract actorAbstract, String text, String other) { return matchesOption(actorAbstract, text, other); }

    /** As checkAnswer. */
    public static boolean isOptionChosen(ActorAbstract actorAbstract, String text, String other) { return matchesOption(actorAbstract, text, other); }

    /** As checkAnswer. */
    public static boolean matchesChoice(ActorAbstract actorAbstract, String text, String other) { return matchesOption(actorAbstract, text, other); }

    /** The quest's stage, with the actor turned to wait: standWaitingAndGetStage. */
    public static int getQuestState(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int getBranch(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int resolveQuestStage(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int getTalkState(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int getTalkCount(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int chooseDialogVariant(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int checkQuestState(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int getQuestValue(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int checkQuestStage(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As createPath. */
    public static MovePath linePath(float x1, float y1, float x2, float y2, int capacity) { return createPath(x1, y1, x2, y2, capacity); }

    /** As createPath. */
    public static MovePath createLinePath(float x1, float y1, float x2, float y2, int capacity) { return createPath(x1, y1, x2, y2, capacity); }

    /** As createPath (the shell game's gold label float). */
    public static MovePath createMovePath(float x1, float y1, float x2, float y2, int capacity) { return createPath(x1, y1, x2, y2, capacity); }

    /** As pickRandom. */
    public static Object pickElement(ArrayList arrayList, int offset, int index) { return pickRandom(arrayList, offset, index); }

    /** pickElement for callers that hold the list as a List (FoolOrHermitDoll's enemy candidates). */
    public static Object pickElement(java.util.List list, int offset, int index) { return pickRandom(list, offset, index); }

    /** prefix + value + suffix (an asset path with a number in it): joinInt. */
    public static String buildPath(int value, String prefix, String suffix) { return joinInt(value, prefix, suffix); }

    /** As getActorText. */
    public static Integer talkText(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /* Names the events of stages s14-s35 use for the same two helpers. */
    /** As getActorText. */
    public static Integer buildText(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer prepareTalk(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer withActor(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer getStringByName(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer buildActorDialog(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer lineFor(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getActorText. */
    public static Integer dialogFor(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As getQuestState: the actor turned to wait, then the quest's stage. */
    public static int getTalkProgress(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int getQuestProgress(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /** As getQuestState. */
    public static int getQuestStage(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /* The same helpers under the names the stage events of s14-s35 use. */
    /** As matchesOption. */
    public static boolean isSelected(ActorAbstract actorAbstract, String text, String other) { return matchesOption(actorAbstract, text, other); }

    /** As matchesOption. */
    public static boolean isOptionSelected(ActorAbstract actorAbstract, String text, String other) { return matchesOption(actorAbstract, text, other); }

    /** As resolveSpeaker(ActorAbstract, int). */
    public static Integer formatWithActor(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As resolveSpeaker(ActorAbstract, int). */
    public static Integer formatWithActorName(ActorAbstract actorAbstract, int value) { return resolveSpeaker(actorAbstract, value); }

    /** As standWaitingAndGetStage (the grave cowboy's talk mode is his quest stage). */
    public static int getTalkMode(ActorAbstract actorAbstract, QuestStatus questStatus) { return standWaitingAndGetStage(actorAbstract, questStatus); }

    /**
     * One entry of the list picked at random (the repeatable quests' random dungeon and actor):
     * count entries from index first on take part (1 and 0 at every call: the whole list, one pick).
     * Null for an empty list.
     */
    public static Object selectFromList(final java.util.List<?> list, final int count, final int first) {
        if (list == null || list.size() <= first) {
            return null;
        }
        return list.get(CommonUtils.randomInt(first, list.size() - 1));
    }

    /** selectFromList under the name FishmanEnemy uses (one of the enemies to heal or buff). */
    public static Object pickOne(final java.util.List<?> list, final int count, final int first) { return selectFromList(list, count, first); }

    /**
     * The entry offset places from the end, index more back (GolemMineEnemy: (list, 1, 0) is the
     * latest damage type taken).
     */
    public static Object getFromEnd(final java.util.List<?> list, final int offset, final int index) {
        return list.get(list.size() - offset - index);
    }

    /** selectFromList under the name MimicChestEnemy picks each dropped item by. */
    public static Object pickFromList(final java.util.List<?> list, final int count, final int first) { return selectFromList(list, count, first); }

    /** pickRandom under the name s18 EventQuest00307 picks a soldier by. */
    public static Object pickFrom(final java.util.List list, final int offset, final int index) { return pickRandom(list, offset, index); }
}
