/*
 * An empty type whose class alone serves as the event.
 */
package com.quaronia.gokudeli.data.enumerable;

public class RefreshMyVipCardListEvent
{
}
