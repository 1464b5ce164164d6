/*
 * Navigation button for NewsPanel whose mode chooses between closing (0), moving to a higher page
 * index (1) and moving to a lower one (any other value). Each click sets the panel busy and plays
 * a click. Close then hides the panel, while the page modes step pageIndex within bounds, call
 * showPage and clear busy again. isEnabled and setPressed read and write the panel's busy flag the
 * same way in every mode.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

    public final class NewsNavButton extends AbstractButton
    {

        /**
         * Fixed at construction: 0 closes, 1 raises pageIndex, and any other value lowers it.
         */
        public final int mode;
        public final NewsPanel owner9;

        public NewsNavButton(NewsPanel owner, geometry.TiledTextureRegion region, scene.Scene scene, scene.SceneContext engine, int mode)
        {
            super(0.f, 0.f, region, scene, engine);

            this.mode = mode;
            this.owner9 = owner;
        }

        @Override
        public final boolean isEnabled()
        {
            switch(mode)
            {
                case 0://cancel button
                {
                    return owner9.busy.get();
                }
                case 1://previous page button
                {
                    return owner9.busy.get();
                }
                default://next page button
                {
                    return owner9.busy.get();
                }
            }
        }

        @Override
        public final void onButtonClick(final CommonButton.CommonButtonType buttonType){
            switch(mode){

                case 0: //cancel button
                {
                    //play button click
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                    final DialogAbstract dialog = owner9;

                    //set dialog busy
                    dialog.setBusy(true);

                    //now process cancel button click event
                    dialog.hide();
                }
                break;

                case 1: //previous page button
                {
                    NewsPanel dialog = owner9;
                    //set dialog busy
                    dialog.setBusy(true);

                    //play button click
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                    // The index steps toward the end of pages, and showPage labels higher indexes
                    // with a lower counter. For example, with 3 pages, going from index 0 to 1
                    // changes the label from 3/3 to 2/3. At the last index the click only toggles
                    // busy.
                    if(dialog.pageIndex < dialog.pages.length - 1)
                    {
                        //show news page
                        dialog.showPage(++dialog.pageIndex);
                    }

                    //resume system state
                    dialog.setBusy(false);
                }
                break;

                default: //next page button
                {
                    NewsPanel dialog = owner9;

                    //set dialog busy
                    dialog.setBusy(true);

                    //play button click
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                    // The index steps back toward 0, the page labelled n/n. At index 0 nothing
                    // moves, and showPage already hides this button there.
                    if(dialog.pageIndex > 0)
                    {
                        //show news page
                        dialog.showPage(--dialog.pageIndex);
                    }

                    //resume system state
                    dialog.setBusy(false);
                }
                break;

            }
        }

        /**
         * Every mode mirrors the press state into the panel's busy flag, which isEnabled returns.
         */
        @Override
        public final void setPressed(boolean pressed)
        {
            switch(mode){

                case 0://cancel button
                owner9.setBusy(pressed);
                break;

                case 1://previous page button
                owner9.setBusy(pressed);
                break;

                default://next page button
                owner9.setBusy(pressed);
                break;

            }
        }
    }
