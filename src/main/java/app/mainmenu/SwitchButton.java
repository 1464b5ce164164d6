/*
 * Two-way choice button for AdsConsentDialog: mode 0 records state 0 and any other mode records
 * state 1, then either one sets the dialog busy and hides it. The state is written before hide(),
 * so it is already set when hiding begins. isEnabled and setPressed read and write the dialog's
 * busy flag in both modes.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

    public final class SwitchButton extends AbstractButton
    {
        /**
         * 0 is the on choice; any other value is off.
         */
        public final int mode;
        public final AdsConsentDialog owner8;

        public SwitchButton(AdsConsentDialog owner, geometry.TiledTextureRegion region, scene.Scene scene, scene.SceneContext engine, int mode)
        {
            super(-2.1474836E09F, -2.1474836E09F, region, scene, engine);

            this.mode = mode;
            this.owner8 = owner;
        }

        @Override
        public final boolean isEnabled()
        {
            switch(mode)
            {
                case 0: //on button
                    return owner8.busy.get();
                default: //off button
                    return owner8.busy.get();
            }
        }

        @Override
        public final void onButtonClick(final CommonButton.CommonButtonType buttonType){
            switch(mode){
                case 0: //on button
                {
                    //play button clicking effect
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                    owner8.state = 0;
                    owner8.setBusy(true);
                    owner8.hide();
                }break;

                default: //off button
                    //play button clicking effect
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                    owner8.state = 1;
                    owner8.setBusy(true);
                    owner8.hide();
                    break;
            }
        }

        /**
         * Both modes copy the press state into the dialog's busy flag, the flag isEnabled returns.
         */
        @Override
        public final void setPressed(boolean pressed)
        {
            switch(mode)
            {
                case 0: //on button
                    owner8.setBusy(pressed);
                    break;
                default: //off button
                    owner8.setBusy(pressed);
                    break;
            }
        }
    }
