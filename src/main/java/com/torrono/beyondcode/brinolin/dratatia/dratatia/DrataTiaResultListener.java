/*
 * A task callback that settles the round when its task finishes: it reads playerTurn from the
 * assets held by the DrataTiaTurnListener and shows the WIN comment if it is true and LOSE
 * otherwise; onStarted does nothing.
 */
package com.torrono.beyondcode.brinolin.dratatia.dratatia;

import context.EventContext;

import modifier.TaskCallback;

public final class DrataTiaResultListener
        implements TaskCallback
{
    public final DrataTiaTurnListener holder;

    public DrataTiaResultListener(DrataTiaTurnListener callback)
    {
        holder = callback;
    }

    @Override
    public final void onFinished(EventContext event, Object data)
    {
        DrataTiaAssets main = holder.assets;
        if (main.playerTurn)
        {
            main.showComment(DrataTiaAssets.CommentPanelMode.WIN);
        } else
        {
            main.showComment(DrataTiaAssets.CommentPanelMode.LOSE);
        }
    }

    @Override
    public final void onStarted(EventContext event, Object data)
    {
    }
}
