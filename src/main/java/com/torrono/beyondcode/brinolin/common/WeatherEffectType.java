package com.torrono.beyondcode.brinolin.common;

/**
 * Weather types for a scene; only NORMAL and RAIN count as normal weather.
 */
public enum WeatherEffectType {

    /** Normal weather */
    NORMAL,

    /** Rain */
    RAIN,

    /** Mist */
    MIST,

    /** Second mist variant */
    MIST_2,

    /** Fog */
    FOG;


    /** Randomly gets a Weather Effect Type for use.
     * @return the Weather Effect Type */
    public static WeatherEffectType getRandomWeatherEffectType() {

        /* Randomly generate the scene's weather type */
        final WeatherEffectType effectType;
        // About 80% of results choose NORMAL and the rest RAIN; the null branch is reached only if
        // randomInt returns a value above 1000.
        final int normalRain = CommonUtils.randomInt(0, 1000);

        /* Mostly normal weather */
        if (normalRain <= 800) {
            effectType = NORMAL;
        }

        /* Otherwise rain */
        else if (normalRain <= 1000) {
            effectType = RAIN;
        }

        /* Out of range */
        else {
            effectType = null;
        }

        /* Return the selected effect value */
        return effectType;

    }

    /** Returns whether or not the given Weather Effect Type is a normal weather.
     * @param weatherEffect - the Weather Effect Type
     * @return true if normal weather effect, otherwise false */
    public static boolean isNormalWeather(WeatherEffectType weatherEffect) {

        /* Return True for Normal and Rain weather, and False for others */
        switch (weatherEffect) {
        case NORMAL:
        case RAIN:
            return true;
        default:
            return false;
        }

    }

}
