/*
 * Declares an abstract class with no members.
 */
package com.torrono.beyondcode.brinolin.utility;

public abstract class UtilitySwitchMap 
{
	
}
