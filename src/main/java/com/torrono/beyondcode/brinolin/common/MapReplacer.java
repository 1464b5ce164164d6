/*
 * Replaces each pattern match with its first group followed by a value looked up in a string map.
 */
package com.torrono.beyondcode.brinolin.common;

import java.util.Map;
import java.util.regex.Matcher;

import regex.PatternReplacer;

public final class MapReplacer extends PatternReplacer
{
    @SuppressWarnings ( "unchecked" )
    @Override
    public final String getReplacement ( final Matcher p_matcher )
    {
        final Map<String, String> map = (Map<String, String>) context;
        final String before = p_matcher.group ( 1 );
        // The key is group 2 lowercased, so the map's keys must be lowercase; for example, a group
        // 2 of Name looks up name.
        final String var = p_matcher.group ( 2 ).toLowerCase ();
        final String value = map.get ( var );
        return before + value;
    }
    
    public MapReplacer ( final String p_pattern, final Map<String, String> p_context )
    {
        super ( p_pattern, p_context );
    }
}
