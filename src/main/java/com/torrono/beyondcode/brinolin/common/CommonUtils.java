package com.torrono.beyondcode.brinolin.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewConfiguration;

import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import entity.Entity;
import motion.MovePath;
import scene.SceneContext;
import sprite.AnimatedSprite;
import app.text.GameHelper;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.io.File;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.andengine.util.color.Color;

/**
 * Static helpers and shared constants; abstract only to prevent instantiation, with every member
 * static.
 */
public abstract class CommonUtils {
    public static final ScreenOrientation screenOrientation;
    public static final Color textColor;
    /** Plain black (the pier's bait shop sign text). */
    public static final Color BLACK = new Color(0.0f, 0.0f, 0.0f);
    public static final Color shadowColor;
    public static final Color GOLD;
    public static final Color DARK_GOLD;
    public static final Color DEFAULT_TINT;
    public static final Color RED;
    public static final Color TAN;
    public static final Color LIGHT_BLUE;
    public static final Color MEDIUM_GRAY;
    public static final ZoneId UTC_ZONE;
    public static long seed;
    public static final CommonState instance;
    public static final float walkSpeed;
    /** The tint that leaves a sprite's colours as they are (white: the town's day labels). */
    public static final Color NEUTRAL_TINT = Color.WHITE;
    /** As NEUTRAL_TINT (the town's bakery label). */
    public static final Color LABEL_TINT = NEUTRAL_TINT;
    /**
     * The gap a sprite is placed beyond a stage's edge when it enters from off screen (the
     * intersection's birds). DATA GAP: its value is lost; placeholder: one 96-unit tile.
     */
    public static final float spacing = 96f;
    public static final float sprintSpeed;
    public static final float LONG_PRESS_SECONDS;
    public static final int[] UNIT_WORD_IDS;
    public static final int[] TENS_WORD_IDS;
    public static float screenWidth;
    public static float screenHeight;
    public static float offsetX;
    /** The strength of the home animation's screen effect (GameContext.overlay.effect, dortador.EventHandler kind 1); the value is lost from the tree (placeholder). */
    public static final float defaultSetting = 5.0f;
    public static float scale;

    static {
        screenOrientation = ScreenOrientation.LANDSCAPE_SENSOR;
        textColor = new Color(0.94F, 0.94F, 0.94F);
        shadowColor = new Color(0.39F, 0.39F, 0.39F);
        GOLD = new Color(0.733F, 0.553F, 0.0F);
        DARK_GOLD = new Color(0.36F, 0.28F, 0.0F);
        DEFAULT_TINT = Color.k;
        RED = new Color(0.91764706F, 0.007843138F, 0.023529412F);
        TAN = new Color(0.70980394F, 0.6156863F, 0.34117648F);
        LIGHT_BLUE = new Color(0.4117647F, 0.7411765F, 0.9254902F);
        MEDIUM_GRAY = new Color(0.7490196F, 0.7490196F, 0.7490196F);
        UTC_ZONE = ZoneId.of("Etc/UTC");
        seed = 0L;
        instance = new CommonState();
        walkSpeed = 0.4F;
        sprintSpeed = 0.25F;
        // The platform reports the long-press timeout in milliseconds; dividing by 1000 turns it
        // into seconds, e.g. 500 ms becomes 0.5.
        LONG_PRESS_SECONDS = ((float)ViewConfiguration.getLongPressTimeout() / 1000);
        UNIT_WORD_IDS = new int[]{R.string.number_to_words_units_0, R.string.number_to_words_units_1, R.string.number_to_words_units_2, R.string.number_to_words_units_3, R.string.number_to_words_units_4, R.string.number_to_words_units_5, R.string.number_to_words_units_6, R.string.number_to_words_units_7, R.string.number_to_words_units_8, R.string.number_to_words_units_9, R.string.number_to_words_units_10, R.string.number_to_words_units_11, R.string.number_to_words_units_12, R.string.number_to_words_units_13, R.string.number_to_words_units_14, R.string.number_to_words_units_15, R.string.number_to_words_units_16, R.string.number_to_words_units_17, R.string.number_to_words_units_18, R.string.number_to_words_units_19};
        TENS_WORD_IDS = new int[]{R.string.number_to_words_tens_0, R.string.number_to_words_tens_1, R.string.number_to_words_tens_2, R.string.number_to_words_tens_3, R.string.number_to_words_tens_4, R.string.number_to_words_tens_5, R.string.number_to_words_tens_6, R.string.number_to_words_tens_7, R.string.number_to_words_tens_8, R.string.number_to_words_tens_9};
        screenWidth = 800.0F;
        screenHeight = 480.0F;
        offsetX = 0.0F;
        scale = 1.0F;
    }

    /* The walking pace (walkSpeed) under the names the stage events of s00-s13 hand to the walk-duration helpers. */
    public static final float defaultType = walkSpeed;
    public static final float handlerType = walkSpeed;
    public static final float defaultEase = walkSpeed;
    /* The same pace under the names the s36-s67 events and MagicEffectSprite use. */
    public static final float defaultPathMode = walkSpeed;
    public static final float defaultModifier = walkSpeed;
    public static final float pathScale = walkSpeed;

    /** As pathDuration (MagicEffectSprite's name). */
    public static float measurePath(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    /**
     * Composites top over bottom with the standard "over" operator; a result alpha at or below
     * 1e-6 returns Color.b, which avoids dividing by zero.
     */
    public static Color blendOver(Color top, Color bottom) {
        // Combined coverage, e.g. 0.5 over 0.5 gives 1 - 0.5*0.5 = 0.75.
        float alpha = 1.0F - (1.0F - bottom.getAlpha()) * (1.0F - top.getAlpha());
        return alpha <= 1.0E-6 ? Color.b : new Color((top.getRed() * top.getAlpha() / alpha + (1.0F - top.getAlpha()) * (bottom.getRed() * bottom.getAlpha()) / alpha), (top.getGreen() * top.getAlpha() / alpha + (1.0F - top.getAlpha()) * (bottom.getGreen() * bottom.getAlpha()) / alpha), (top.getBlue() * top.getAlpha() / alpha + (1.0F - top.getAlpha()) * (bottom.getBlue() * bottom.getAlpha()) / alpha), alpha);
    }

    /**
     * Weights each channel by its colour's share of the total alpha, and the result takes the
     * larger alpha. Two fully transparent inputs give 0/0, so the weights become NaN.
     */
    public static Color blendAverage(Color first, Color second) {
        float totalAlpha = first.getAlpha() + second.getAlpha();
        float firstWeight = first.getAlpha() / totalAlpha;
        float secondWeight = second.getAlpha() / totalAlpha;
        // Each channel keeps its fractional value, e.g. 0.7 stays 0.7.
        return new Color((first.getRed() * firstWeight + second.getRed() * secondWeight), (first.getGreen() * firstWeight + second.getGreen() * secondWeight), (first.getBlue() * firstWeight + second.getBlue() * secondWeight), Math.max(first.getAlpha(), second.getAlpha()));
    }

    /**
     * Whether the stages leave out their purely decorative extras (the grave entrance's crows). The
     * tree holds no low-detail setting, so the full scene is always built.
     */
    public static boolean isLowDetail() {
        return false;
    }

    /**
     * The fast mode the desert town's shell game detour asks for (s36 Event3604: fast mode takes the
     * shorter detour): the only fast setting the tree keeps is the dialog fast mode.
     */
    public static boolean isFastMode() {
        return SaveManager.isFastDialogMode();
    }

    /**
     * Whether the player chose the easy mode (the mix game then rates an unmatched mix EASY rather
     * than MEDIUM). DATA GAP: the tree keeps no such setting, so it is always off.
     */
    public static boolean isEasyMode() {
        return false;
    }

    /**
     * Whether the alternate layout is on (s01 Event103 then plays the shorter wake sequence). DATA GAP:
     * the tree keeps no such setting, so the full sequence plays.
     */
    public static boolean isAltLayout() {
        return false;
    }

    /** The game runs in landscape only (BaseActivity: LANDSCAPE_SENSOR); s36 EventQuest00430's detour. */
    public static boolean isLandscape() {
        return true;
    }

    /**
     * Whether the view has no width beyond the 800-unit layout (the recipe book picks its shorter
     * confirm text then). The tree keeps no layout mode: placeholder, a view without extra width counts.
     */
    public static boolean isCompactLayout() {
        return offsetX <= 0.0F;
    }

    /** One of the enum's constants, each as likely (the dream kitchen's random cake). */
    public static <T extends Enum<T>> T randomValue(final Class<T> type) {
        final T[] values = type.getEnumConstants();
        return values[randomInt(0, values.length - 1)];
    }

    /** randomValue under the name ElementType's random element uses. */
    public static <T extends Enum<T>> T randomEnum(final Class<T> type) {
        return randomValue(type);
    }

    /** As pathDuration (the name some stage events use for a walk's duration). */
    public static float buildPathMotion(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    /** As pathDuration (the names the stage events of s00-s13 use). */
    public static float buildPath(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    public static float createActionHandler(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    public static float createPathMotion(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    public static float createPathSetup(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    public static float makeMoveTarget(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    /** As pathDuration. */
    public static float createInterpolator(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    /** As pathDuration (the name some stage events of s36-s67 use). */
    public static float calcDistance(float baseDuration, MovePath path) {
        return pathDuration(baseDuration, path);
    }

    /**
     * Scales baseDuration by the straight-line distance between the first two path points, where
     * 65 units take one baseDuration. A 130-unit move with base 0.4 therefore gives 0.8. Points
     * after index 1 are ignored, and the path needs at least two points.
     */
    public static float pathDuration(float baseDuration, MovePath path) {
        float[] xPoints = path.xs;
        float[] yPoints = path.ys;
        float distance;
        if (xPoints[0] != xPoints[1] && yPoints[0] != yPoints[1]) {
            distance = (float)Math.sqrt(Math.pow((double)Math.abs(xPoints[0] - xPoints[1]), 2.0D) + Math.pow((double)Math.abs(yPoints[0] - yPoints[1]), 2.0D));
        } else if (xPoints[0] != xPoints[1]) {
            distance = Math.abs(xPoints[0] - xPoints[1]);
        } else if (yPoints[0] != yPoints[1]) {
            distance = Math.abs(yPoints[0] - yPoints[1]);
        } else {
            distance = 0.0F;
        }

        // Identical points give a duration of 0.
        return distance > 0.0F ? distance / 65.0F * baseDuration : 0.0F;
    }

    /**
     * Styles a display name by kind (FishType.getName(true): kind 2, the title style = each word
     * capitalized, as capitalizeWords); other kinds return the text as given.
     */
    public static final java.util.function.BiFunction<Integer, String, String> stringStyler =
            (kind, text) -> kind == 2 ? capitalizeWords(text) : text;

    /** capitalizeWords under the name the drawer calendar formats an upgrade's item name by (as the stand names show). */
    public static String toDisplayText(final String text) {
        return capitalizeWords(text);
    }

    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest; null
     * input returns null.
     */
    public static String capitalizeWords(String text) {
        if (text == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder(text.length());
            String[] words;
            int count = (words = text.split(" ")).length;

            for(int index = 0; index < count; ++index) {
                String word;
                if (!(word = words[index]).isEmpty()) {
                    builder.append(Character.toUpperCase(word.charAt(0)));
                    builder.append(word.substring(1).toLowerCase());
                }

                // A separator is added until the builder matches the input length, which avoids a
                // trailing space. Because empty words from repeated spaces append nothing, such
                // input can yield a different spacing than the original.
                if (builder.length() != text.length()) {
                    builder.append(" ");
                }
            }

            return builder.toString();
        }
    }

    /**
     * Both arguments must be arrays whose component types are assignable one way or the other; the
     * result uses the wider type. Otherwise this throws IllegalArgumentException.
     */
    public static Object concatArrays(Object first, Object second) {
        if (first.getClass().isArray() && second.getClass().isArray()) {
            Class firstType;
            Class componentType;
            if ((firstType = first.getClass().getComponentType()).isAssignableFrom(componentType = second.getClass().getComponentType())) {
                componentType = firstType;
            } else if (!componentType.isAssignableFrom(firstType)) {
                throw new IllegalArgumentException();
            }

            int length = Array.getLength(first);
            int secondLength = Array.getLength(second);
            length = length + secondLength;
            Object result = Array.newInstance(componentType, length);
            System.arraycopy(first, 0, result, 0, length - secondLength);
            System.arraycopy(second, 0, result, length - secondLength, secondLength);
            return result;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Spells out a number from localized resources, recursing on each group of digits.
     * Integer.MIN_VALUE cannot be negated, so it recurses with a negative value and never
     * terminates.
     */
    public static String numberToWords(int number) {
        if (number < 0) {
            return GameHelper.getStringResource(R.string.number_to_words_minus) + numberToWords(-number);
        } else {
            int[] units = UNIT_WORD_IDS;
            if (number < 20) {
                return GameHelper.getStringResource(units[number]);
            } else if (number < 100) {
                // The space is skipped for exact tens, e.g. 40 becomes "forty" with no trailing
                // space.
                StringBuilder tensBuilder = (new StringBuilder()).append(GameHelper.getStringResource(TENS_WORD_IDS[number / 10])).append(number % 10 == 0 ? "" : " ");
                number %= 10;
                return tensBuilder.append(GameHelper.getStringResource(units[number])).toString();
            } else {
                StringBuilder builder;
                String words;
                if (number < 1000) {
                    // No separator goes between the digit word and the hundred word, so any
                    // spacing must come from the resource strings.
                    builder = (new StringBuilder()).append(GameHelper.getStringResource(units[number / 100])).append(GameHelper.getStringResource(R.string.number_to_words_hundred));
                    String hundredSeparator = number % 100 == 0 ? "" : " ";
                    builder = builder.append(hundredSeparator);

                    words = numberToWords(number % 100);

                    return builder.append(words).toString();
                } else {
                    StringBuilder thousandBuilder;
                    if (number < 1000000) {
                        thousandBuilder = (new StringBuilder()).append(numberToWords(number / 1000)).append(GameHelper.getStringResource(R.string.number_to_words_thousand));
                        // The space is skipped for exact thousands, e.g. 5000 gets no trailing
                        // space.
                        String thousandSeparator = number % 1000 == 0 ? "" : " ";
                        thousandBuilder = thousandBuilder.append(thousandSeparator);

                        words = numberToWords(number % 1000);

                        return thousandBuilder.append(words).toString();
                    } else {
                        builder = (new StringBuilder()).append(numberToWords(number / 1000000)).append(GameHelper.getStringResource(R.string.number_to_words_million));
                        String millionSeparator = number % 1000000 == 0 ? "" : " ";
                        builder = builder.append(millionSeparator);

                        try {
                            words = numberToWords(number % 1000000);
                        } finally {
                            ;
                        }

                        return builder.append(words).toString();
                    }
                }
            }
        }
    }

    /**
     * Deletes depth-first and stops at the first failure, so a partly deleted tree can remain. A
     * non-directory is deleted directly.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] names;
            // File.list() returns null on an I/O error, which would throw here.
            int count = (names = file.list()).length;

            for(int index = 0; index < count; ++index) {
                if (!deleteRecursively(new File(file, names[index]))) {
                    return false;
                }
            }
        }

        return file.delete();
    }

    // Builds a string by subtracting the offset from each character code.
    public static String shiftCodes(int offset, int[] codes) {
        StringBuilder builder = new StringBuilder();
        int count = codes.length;

        for(int index = 0; index < count; ++index) {
            int code = codes[index];
            builder.append((char)(code - offset));
        }

        return builder.toString();
    }

    /**
     * The same for a primitive count (int or long).
     */
    public static String formatWithCommas(long value) {
        return formatWithCommas(Long.valueOf(value));
    }

    public static String formatWithCommas(Long value) {
        DecimalFormat format;
        // Uses English formatting with ',' forced as the group separator, e.g. 1234567 becomes
        // "1,234,567".
        DecimalFormatSymbols symbols = (format = (DecimalFormat)NumberFormat.getInstance(Locale.ENGLISH)).getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        format.setDecimalFormatSymbols(symbols);
        return format.format(value);
    }

    // Collects all tips, blanking those that do not apply; Integer.MIN_VALUE picks a random non-blank tip.
    public static String getTipInfo(int requestedIndex, boolean skipProgressTips) {
        ArrayList tips = new ArrayList();
        int tipIndex = 0;

        boolean showTip;
        boolean ownsNoAds;
        nextTip:
        do {
            String tip;
            // Tips are read as tip_info_0, tip_info_1 and so on until the first empty string,
            // which ends the scan by setting the sentinel.
            if ((tip = EffectHelper.buildLocalizedString(tipIndex, "tip_info_")).isEmpty()) {
                tipIndex = Integer.MIN_VALUE;
            } else {
                checkTip:
                switch(tipIndex) {
                    // Tips 23 to 27 depend on game progress and are hidden entirely when
                    // skipProgressTips is set.
                    case 23:
                        if (!skipProgressTips && QuestFlagManager.QuestFlagIntegerType.GARDEN_SeedPlantedCounter.getValue() > 5) {
                            showTip = true;
                        } else {
                            showTip = false;
                        }
                        break;
                    case 24:
                        if (!skipProgressTips && QuestFlagManager.QuestFlagBooleanType.FARM_IsGardenUnlocked.getValue()) {
                            showTip = true;
                        } else {
                            showTip = false;
                        }
                        break;
                    case 25:
                    case 26:
                    case 27:
                        if (!skipProgressTips && DollParameter.instance.getActiveDoll() != null) {
                            showTip = true;
                        } else {
                            showTip = false;
                        }
                        break;
                    // Shown only while at least one of the four sack expansions is still unowned.
                    case 34:
                        if (SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_1) != null && SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_2) != null && SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_3) != null && SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_4) != null) {
                            showTip = false;
                        } else {
                            showTip = true;
                        }
                        break;
                    // Hidden once any no-ads attire is owned.
                    case 32:
                        ownsNoAds = false;

                        for(int attireIndex = 0; attireIndex < AttireType.ATTIRE_TYPE_NO_ADS_LIST.length && !ownsNoAds; ++attireIndex) {
                            if (SaveManager.getAttireUnlocked(AttireType.ATTIRE_TYPE_NO_ADS_LIST[attireIndex]) != null) {
                                ownsNoAds = true;
                            }
                        }

                        showTip = !ownsNoAds;
                        break;
                    default:
                        showTip = true;
                        break checkTip;
                }

                while(true) {
                    if (showTip) {
                        tips.add(tip);
                    } else {
                        // Hidden tips keep their slot as "", so that requestedIndex still maps to
                        // the tip's number.
                        tips.add("");
                    }

                    ++tipIndex;
                    if (tipIndex != Integer.MIN_VALUE) {
                        continue nextTip;
                    }
                    break;
                }
            }

            if (!tips.isEmpty()) {
                if (requestedIndex == Integer.MIN_VALUE) {
                    // This loops forever if every collected tip is blank.
                    do {
                        tip = (String) QuestHelper.pickRandom(tips, 1, 0);
                    } while(tip.isEmpty());
                    return tip;
                }

                // An out-of-range or negative index other than the sentinel yields "", and a
                // negative one would throw.
                if (requestedIndex < tips.size()) {
                    return (String)tips.get(requestedIndex);
                }
            }

            return "";
        } while(true);
    }

    public static AnimatedSprite createPanelSprite(float x, float y, Entity parent, SceneContext context) {
        // Panel overlay anchored at its top-left corner, scaled 6x, and drawn at 10% alpha.
        AnimatedSprite sprite = new AnimatedSprite(x, y, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.PANEL_SILHOUETTE), context);
        sprite.setScaleCenter(0.0F, 0.0F);
        sprite.setScale(6.0F);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        sprite.blendFunctionSource = 770;
        sprite.blendFunctionDestination = 771;
        sprite.setAlpha(0.1F);
        parent.attachChild(sprite);
        return sprite;
    }

    /** A coin flip, under the name s03 EventQuest00209 picks one of two guards by (the game keeps no gender). */
    public static boolean isMale() {
        return randomBoolean();
    }

    public static boolean randomBoolean() {
        // Each call advances the shared seed by the current time in milliseconds, so calls within
        // the same millisecond still get different seeds.
        seed = (new Date()).getTime() + seed;
        return (new Random(seed)).nextBoolean();
    }

    // Returns the first index whose cumulative weight reaches a random value in [1, totalWeight].
    public static int pickWeightedIndex(int totalWeight, ArrayList weights) {
        totalWeight = randomInt(1, totalWeight);

        int current;
        int next;
        for(next = 0; totalWeight > 0; totalWeight -= (Integer)weights.get(current)) {
            current = next++;
        }

        return next - 1;
    }

    public static Color randomColor() {
        // Each channel lies in 100..228 out of 255, which keeps random colours away from dark
        // values.
        int base = 100;
        return new Color((base + randomInt(0, 128)) / 255.0F, (base + randomInt(0, 128)) / 255.0F, (base + randomInt(0, 128)) / 255.0F);
    }

    public static Enum randomEnumConstant(Class enumClass) {
        seed = (new Date()).getTime() + seed;
        // The enum class must have at least one constant, because nextInt(0) throws.
        return ((Enum[])enumClass.getEnumConstants())[(new Random(seed)).nextInt(((Enum[])enumClass.getEnumConstants()).length)];
    }

    /**
     * Returns a value in [min, max] inclusive. If min > max it returns min, and a range wider than
     * Integer.MAX_VALUE overflows.
     */
    /**
     * Whether one more frog may appear on a rainy stage (TownStageAssets leaves the slot empty
     * otherwise). DATA GAP: the rule is lost; placeholder: an even chance for each frog.
     */
    public static boolean isFrogSpawnAllowed() {
        return randomInt(0, 1) == 0;
    }

    /** A random index from min to max inclusive (randomInt), under EffectHelper's name. */
    public static int selectIndex(int min, int max) {
        return randomInt(min, max);
    }

    /**
     * The frame sequence started at a random one of its frames and wrapped round (the tower's
     * tree glows: each gets its own start, so they do not blink in step).
     */
    public static int[] pickRandom(int[] frames) {
        final int start = randomInt(0, frames.length - 1);
        final int[] out = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            out[i] = frames[(start + i) % frames.length];
        }
        return out;
    }

    public static int randomInt(int min, int max) {
        if (min > max) {
            return min;
        } else {
            seed = (new Date()).getTime() + seed;
            return min + Math.abs((new Random(seed)).nextInt(max - min + 1));
        }
    }

    /**
     * The shader program effect sprites draw with (BattleEffects' fire line). This build has no
     * renderer, so there is no program object: null, which AnimatedSprite.setShaderProgram keeps
     * as the default.
     */
    public static Object getShaderProgram() {
        return null;
    }

    public static float getInverseScale() {
        return 1.0F / scale;
    }

    /** The inverse of the screen scale under the names the inventory, utility and map screens call it. */
    public static float getViewportScale() {
        return getInverseScale();
    }

    public static float getScaleRatio() {
        return getInverseScale();
    }

    public static float getAspectScale() {
        return getInverseScale();
    }

    /**
     * Formats endTime minus startTime as days, hours, minutes and optionally seconds. A negative
     * span shows "0" seconds unless allowNegative is set.
     */
    public static String formatTimeRemaining(ZonedDateTime endTime, ZonedDateTime startTime, boolean showSeconds, boolean allowNegative) {
        StringBuilder builder = new StringBuilder();
        long remaining = ChronoUnit.SECONDS.between(startTime, endTime);
        if (!allowNegative && remaining < 0L) {
            builder.append(0);
            builder.append(GameHelper.getStringResource(R.string.common_time_remaining_second));
        } else {
            // Integer division already truncates, so floor has no further effect; with
            // allowNegative, negative spans produce negative parts.
            int days = (int)Math.floor(remaining / 86400L);
            remaining -= days * 86400L;
            int hours = (int)Math.floor(remaining / 3600L);
            remaining -= hours * 3600L;
            int minutes = (int)Math.floor(remaining / 60L);
            remaining -= minutes * 60L;
            if (days > 0) {
                builder.append(days);
                builder.append(GameHelper.getStringResource(R.string.common_time_remaining_day));
            }

            if (hours > 0 || days > 0) {
                builder.append(hours);
                builder.append(GameHelper.getStringResource(R.string.common_time_remaining_hour));
            }

            // When seconds are shown, minutes are omitted only if every larger unit is zero;
            // without seconds, minutes always appear.
            if (!showSeconds || hours > 0 || days > 0 || minutes > 0) {
                builder.append(minutes);
                builder.append(GameHelper.getStringResource(R.string.common_time_remaining_minute));
            }

            if (showSeconds) {
                builder.append(remaining);
                builder.append(GameHelper.getStringResource(R.string.common_time_remaining_second));
            }
        }

        return builder.toString();
    }

    public static int getAppVersionCode(Activity activity) {
        try {
            // The value 128 is PackageManager.GET_META_DATA. If the package is not found, this
            // returns -1.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 128).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Returns a copy rotated left by a random offset, e.g. [1,2,3] with start 1 gives [2,3,1]. An
     * empty array makes randomInt return 0, and the copy stays empty.
     */
    public static int[] rotateArray(int[] values) {
        int start = randomInt(0, values.length - 1);
        int[] rotated = new int[values.length];
        int target = 0;

        int source;
        for(source = start; source < values.length; ++source) {
            rotated[target++] = values[source];
        }

        for(source = 0; source < start; ++source) {
            rotated[target++] = values[source];
        }

        return rotated;
    }

    /**
     * Rounds to the nearest multiple of step with halves going up, e.g. (7, 5) gives 5 and (7.5,
     * 5) gives 10. A step of 0 divides by zero.
     */
    public static double roundTo(float value, int step) {
        return Math.floor((value + (float)step / 2.0F) / (float)step) * (double)step;
    }

    /** roundTo under the name the hot-spot walk paths use (snapping path points to the grid). */
    public static double scaleBy(float value, int step) {
        return roundTo(value, step);
    }

    /**
     * Fisher-Yates in-place shuffle, with each element swapped against a random index at or below
     * it.
     */
    public static void shuffle(Object[] items) {
        Random random = new Random();

        for(int index = items.length - 1; index > 0; --index) {
            int swapIndex = random.nextInt(index + 1);
            Object item = items[swapIndex];
            items[swapIndex] = items[index];
            items[index] = item;
        }

    }

    /**
     * The ad unit ids are kept encoded; this build does not decode them, so the text is handed on
     * as it is (null stays null). The ad stand-ins load no ad whatever the unit id.
     */
    public static String unscramble(int key, String text) {
        return text;
    }

    /** Item names as a text shows them for a quantity (InventoryType.getItemName(int)). */
    public static final class ItemNameFormatter {
        private ItemNameFormatter() {
        }

        /**
         * The item name as shown for the quantity. The item name strings hold one form for every
         * quantity, so the name is returned as it is.
         */
        public static String format(final String name, final int quantity) {
            return name;
        }

        /** format(name, quantity) with the quantity first (the quest texts' enemy names). */
        public static String format(final int quantity, final String name) {
            return format(name, quantity);
        }
    }

    /** The name formatter under the name the quest texts read it by. */
    public static final ItemNameFormatter nameFormatter = new ItemNameFormatter();

    /** The name formatter under the name s51 Event5103 reads it by. */
    public static final ItemNameFormatter textFormatter = nameFormatter;

    /** Whether the party has a second member (s35 EventQuest00404 adds a second enemy then). The tree lost where the party size is kept: the least that works, one member. */
    public static boolean hasSecondMember() {
        return false;
    }

    /** Whether the idol is in the dream land today, rolled at each day's rollover (GeneralParameter). Its odds are lost: placeholder, an even chance. */
    public static boolean isIdolPresent() {
        return rollChance();
    }

    /** A quest's coin-flip outcome, rolled once when the quest is made (rollChance). */
    public static boolean rollTurnout() {
        return rollChance();
    }

    // Names the mini games and the mix game read (declared after the static block, which sets the
    // colours they stand for).
    public static final Color TEXT_COLOR = textColor;
    public static final Color SHADOW_COLOR = shadowColor;
    /** The mix game's blue label text and its outline; their values are lost: placeholders. */
    public static final Color FONT_BLUE_COLOR = LIGHT_BLUE;
    public static final Color FONT_STROKE_COLOR = shadowColor;
    /** The chest dialog's names for the text colours; its subtitle colour is lost: a placeholder. */
    public static final Color COLOR_TEXT = textColor;
    public static final Color COLOR_TEXT_SHADOW = shadowColor;
    public static final Color COLOR_SUBTITLE = TAN;
    /**
     * Colours whose values are lost from the tree (placeholders): the dungeon badge's backdrop
     * (drawn at 0.2 alpha) and its count, the mix game's default marker tint, and the highlight
     * the map, book and fishing screens put on a selected row.
     */
    public static final Color backdropColor = new Color(0.0F, 0.0F, 0.0F);
    public static final Color quantityColor = new Color(1.0F, 1.0F, 1.0F);
    public static final Color defaultColor = DEFAULT_TINT;
    public static final Color highlightColor = GOLD;

    /*
     * Names the text box, the dialog boxes and the event panels read for the screen layout (declared
     * after the static block, which sets the values they stand for; the screen does not change
     * after it): the left edge of the view (offsetX) and the layout scale (scale).
     */
    public static final float textX = offsetX;
    public static final float margin = offsetX;
    public static final float viewportLeft = offsetX;
    public static final float textBoxScale = scale;
    public static final float dialogScale = scale;
    /** The plain text and shadow colours under the names the status, text box and panel code use. */
    public static final Color defaultTextColor = textColor;
    public static final Color bodyTextColor = textColor;
    public static final Color labelColor = textColor;
    public static final Color borderColor = shadowColor;
    public static final Color textShadowColor = shadowColor;

    /** The inverse screen scale under the name the tip panel, main menu and button effects call it. */
    public static float getScaleFactor() {
        return getInverseScale();
    }

    public static float getOffsetScale() {
        return getInverseScale();
    }

    public static float getScreenRatio() {
        return getInverseScale();
    }

    /** pathDuration under the name the stage scripts call it by (the walk time along a path). */
    public static float createMoveSequence(final float baseDuration, final MovePath path) {
        return pathDuration(baseDuration, path);
    }

    /** An even chance (each of the town's frog spots is filled or left empty by it). */
    public static boolean rollChance() {
        return randomInt(0, 1) == 1;
    }

    /** Whether the device language is English (texts laid out for English only). */
    public static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    /*
     * Names callers across the tree use for the screen layout values above (the screen does not
     * change after the static block): the layout scale and the left edge of the view.
     */
    /** The layout scale (weather sprite sizes, the battle button glide, the login panel, tiles). */
    public static final float unitScale = scale;
    public static final float pixelScale = scale;
    public static final float tileScale = scale;
    /** The stage result line: at the view's left edge, at the layout scale. */
    public static final float resultX = offsetX;
    public static final float resultScale = scale;
    /** The left edge of the view (the inventory's backdrop, the title menu's panel margin). */
    public static final float screenLeft = offsetX;
    public static final float marginX = offsetX;
    /**
     * The view's extra width beyond the 800-unit layout on each side, as a count (the screen
     * offset) of units (the inverse scale): their product is the extra width in layout units
     * (the dungeon actors placed just off screen, the title menu's left column).
     */
    public static final float widthExtensionUnit = 1.0F / scale;
    public static final float horizontalUnit = widthExtensionUnit;

    public static float getWidthExtension() {
        return offsetX;
    }

    public static float horizontalSteps() {
        return getWidthExtension();
    }

    /** The extra width on each side in layout units (the homestead fade overlay covers it). */
    public static float getHorizontalPadding() {
        return getWidthExtension() * widthExtensionUnit;
    }

    /** The platform long-press time in seconds (a held button starts repeating after it). */
    public static final float longPressDelay = LONG_PRESS_SECONDS;

    /*
     * Colours under the names their callers use. Where the tree shows no value, a plain readable
     * one is chosen (placeholders): the loading message, the calendar panel, the element
     * affinity low/high values, the decor dialog title and detail texts, the request hints'
     * positive/negative values, the fishing rank rows' dark/light text, outline and gold medal,
     * the login input text and the gold counter's shadow.
     */
    public static final Color messageStyle = textColor;
    public static final Color panelColor = TAN;
    public static final Color colorLow = RED;
    public static final Color colorHigh = LIGHT_BLUE;
    public static final Color titleColor = DEFAULT_TINT;
    public static final Color detailTextColor = textColor;
    public static final Color shadowedTextColor = textColor;
    public static final Color positiveColor = LIGHT_BLUE;
    public static final Color negativeColor = RED;
    public static final Color darkTextColor = DARK_GOLD;
    public static final Color lightTextColor = textColor;
    public static final Color outlineColor = shadowColor;
    public static final Color goldColor = GOLD;
    public static final Color inputTextColor = BLACK;
    public static final Color dimColor = shadowColor;

    /** The two blends the fishing lighting picks between by stage: blendOver and blendAverage. */
    public static Color blendColor1(final Color top, final Color bottom) {
        return blendOver(top, bottom);
    }

    public static Color blendColor2(final Color first, final Color second) {
        return blendAverage(first, second);
    }

    /**
     * The battle flag that spares a seeded player's stamina (the seed then takes health as it does
     * from the others). The tree holds no such setting: placeholder, never set.
     */
    public static boolean isFlagSet() {
        return false;
    }

    /** Whether a cast catches a boot. Its odds are lost from the tree: placeholder, 1 in 20. */
    public static boolean rollBoot() {
        return randomInt(0, 19) == 0;
    }

    /** randomInt under the name the fishing code uses (both bounds included). */
    public static int randomInRange(final int min, final int max) {
        return randomInt(min, max);
    }

    /*
     * More layout names (the screen does not change after the static block): the screen size the
     * dialogs' dim backdrop covers, its orientation and time zone, the layout scale and its
     * inverse (which turns screen units into layout units), and the view's left edge.
     */
    /** The view's top edge: the layout always fills the screen's height (the fishing bobber's start). */
    public static final float offsetY = 0.0F;
    /** One stage tile (the 96-unit grid the dungeon camera bounds use; the mine gates are one tile wide). */
    public static final float tileSize = 96.0F;
    /** tileSize under the name the fishing spot's flashlight size and s03 EventQuest00301's walk-off use (inferred: one grid unit). */
    public static final float unitSize = tileSize;
    public static final float rectWidth = screenWidth;
    public static final float rectHeight = screenHeight;
    /** The screen's longer side (the 800-wide layout; HypnosisOrThrowEffect scales its spinning overlay to 1.5 times it so it covers the screen while it turns). */
    public static final float screenSize = 800.0F;
    public static final ScreenOrientation orientation = screenOrientation;
    public static final ZoneId zoneId = UTC_ZONE;
    public static final float scaleFactor = scale;
    public static final float contentScale = scale;
    public static final float cameraScale = 1.0F / scale;
    public static final float viewOffset = offsetX;
    public static final float contentOffsetX = offsetX;
    /** The view's extra width on each side in layout units (the homestead's off-screen start). */
    public static final float scaleUnit = offsetX / scale;

    public static float scale() {
        return scale;
    }

    public static float getScale() {
        return scale;
    }

    /** The dialog close button's share of the free width (in layout units: the inverse scale). */
    public static float getPositionRatio() {
        return getInverseScale();
    }

    public static float getOffsetMultiplier() {
        return getInverseScale();
    }

    public static float getLayoutFactor() {
        return getInverseScale();
    }

    public static float offsetFactor() {
        return getInverseScale();
    }

    /*
     * Colours under the names their callers use; with no value in the tree, plain readable ones
     * (placeholders): message/body/description/name/event texts light, secondary and inactive
     * texts grey, titles in the default tint, bars and frames in the game's tan, gold and blue.
     */
    public static final Color MESSAGE_COLOR = textColor;
    public static final Color messageColor = textColor;
    public static final Color dialogTextColor = textColor;
    public static final Color descriptionTextColor = textColor;
    public static final Color bodyColor = textColor;
    public static final Color eventTextColor = textColor;
    public static final Color fontColor = textColor;
    public static final Color nameTextColor = textColor;
    public static final Color nameShadowColor = shadowColor;
    public static final Color labelTint = textColor;
    public static final Color COLOR_ACTIVE = textColor;
    public static final Color COLOR_INACTIVE = MEDIUM_GRAY;
    public static final Color secondaryTextColor = MEDIUM_GRAY;
    public static final Color silverColor = MEDIUM_GRAY;
    public static final Color titleTextColor = DEFAULT_TINT;
    public static final Color DEFAULT_COLOR = DEFAULT_TINT;
    public static final Color COLOR_HIGHLIGHT = highlightColor;
    public static final Color gainLabelColor = LIGHT_BLUE;
    public static final Color progressColor = LIGHT_BLUE;
    public static final Color fullColor = GOLD;
    public static final Color maxedColor = GOLD;
    public static final Color barBackgroundColor = MEDIUM_GRAY;
    public static final Color FRAME_COLOR = TAN;
    public static final Color blackColor = BLACK;
    public static final Color whiteColor = NEUTRAL_TINT;
    public static final Color backgroundColor = BLACK;
    public static final Color iconTint = NEUTRAL_TINT;
    public static final Color LABEL_COLOR = LABEL_TINT;
    public static final Color healColor = new Color(0.4F, 0.9F, 0.4F);

    /** The store effect's overlay colour (placeholder: the black backdrop). */
    public static Color getOverlayColor() {
        return backdropColor;
    }

    /** A fresh colour (white) for each quest flag's list entry. */
    public static Color createColor() {
        return new Color(1.0F, 1.0F, 1.0F);
    }

    /** The tint the stage actors draw with: none (white), under each name the actors call. */
    public static Color getActorColor() {
        return NEUTRAL_TINT;
    }

    public static Color neutralColor() {
        return NEUTRAL_TINT;
    }

    public static Color getDefaultColor() {
        return NEUTRAL_TINT;
    }

    public static Color defaultColor() {
        return NEUTRAL_TINT;
    }

    public static Color getSpeechTint() {
        return NEUTRAL_TINT;
    }

    public static Color getActorTintColor() {
        return NEUTRAL_TINT;
    }

    public static Color actorTintColor() {
        return NEUTRAL_TINT;
    }

    public static Color getDanceTint() {
        return NEUTRAL_TINT;
    }

    /** blendOver under the names the plaza labels and the foot prints tint by. */
    public static Color blendColors(final Color top, final Color bottom) {
        return blendOver(top, bottom);
    }

    public static Color combineColors(final Color top, final Color bottom) {
        return blendOver(top, bottom);
    }

    /** A frame index list as it is, under the names the stage animations pass it through. */
    public static int[] frameSequence(final int[] frames) {
        return frames;
    }

    public static int[] toFrameIndices(final int[] frames) {
        return frames;
    }

    public static int[] toFrames(final int[] frames) {
        return frames;
    }

    public static int[] toIntList(final int[] frames) {
        return frames;
    }

    /** roundTo under the name the portal event snaps a position by. */
    public static double snapToGrid(final float value, final int step) {
        return roundTo(value, step);
    }

    /** Logs each line (the events' debug trace). */
    public static void logMessages(final String[] messages) {
        for (final String message : messages) {
            android.util.Log.d("CommonUtils", String.valueOf(message));
        }
    }

    /** A release build: the development shortcuts stay off. */
    public static boolean isDevBuild() {
        return false;
    }

    /** isFlagSet under the name the battle actors' base asks it. */
    public static boolean isStaminaLocked() {
        return isFlagSet();
    }

    /** createPanelSprite under the names the panels, dialogs and rank screens build it by. */
    public static AnimatedSprite createSprite(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }

    public static AnimatedSprite createAnimatedIcon(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }

    public static AnimatedSprite createTiledSprite(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }

    public static AnimatedSprite createFrame(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }

    public static AnimatedSprite createBackdrop(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }

    public static AnimatedSprite createSideButton(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }

    public static AnimatedSprite createFooter(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }

    public static AnimatedSprite createAnimatedSprite(final float x, final float y, final Entity parent, final SceneContext context) {
        return createPanelSprite(x, y, parent, context);
    }
}
