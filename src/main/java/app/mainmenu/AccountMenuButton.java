/*
 * Button for the account dialog whose behaviour is chosen by mode: 0 acts on the dialog's primary
 * button type, 1 acts on its secondary button type, and any other value cancels. Every click first
 * plays a sound and sets the busy flag on the owning ChangeLoginDialog. Each path then clears that
 * flag, hides the dialog, rebuilds it, or hands off to the shared ConfirmDialog or a
 * work-in-progress screen with a callback. isEnabled and setPressed read and write the same busy
 * flag in every mode, so all buttons of one dialog share one state.
 */
package app.mainmenu;

import app.logging.TaskAdapter;
import app.requestboard.ui.ConfirmDialog;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

    public final class AccountMenuButton extends AbstractButton
    {
        /**
         * Chooses the behaviour once, at construction: 0 is primary, 1 is secondary and any other
         * value is cancel.
         */
        public final int mode;
		public final ChangeLoginDialog owner7;

		public AccountMenuButton(ChangeLoginDialog owner, geometry.TiledTextureRegion texture, scene.Scene scene, scene.SceneContext engine, int mode)
        {
            super(-2.1474836E09F, -2.1474836E09F, texture, scene, engine);

            this.mode = mode;
			this.owner7 = owner;

        }

        /**
         * Every mode returns the owner's busy flag unchanged, so all buttons of one dialog report
         * the same value.
         */
        @Override
        public final boolean isEnabled()
        {
            switch(mode)
            {
                case 0://primary button
                {
                    return owner7.busy.get();
                }
				case 1://secondary button
				{
					return owner7.busy.get();
				}
                default://cancel button
                {
                    return owner7.busy.get();
                }
            }
        }

        @Override
        public final void onButtonClick(final CommonButton.CommonButtonType buttonType){
            switch(mode){

                case 0: //primary button
                {
                    //play button click
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                    // Busy is set before the dispatch below, and only the invalid-input branch
                    // clears it here. The other branches leave the release to the confirm dialog
                    // or a callback, and a primary button type with no case below leaves the
                    // dialog busy.
                    final ChangeLoginDialog dialog = owner7;
                    final LoginPanel owner = dialog.owner;

                    //set dialog busy
                    dialog.setBusy(true);

                    //now process primary button click event
                    switch(dialog.primaryButton.buttonType)
                    {
                        case LOGIN_ID:
                        {
                            final String inputId = dialog.loginInput.text;
                            // Input is rejected when it is null, is not exactly 22 characters
                            // long, or has a lower-cased form equal to the current game id. For
                            // example, a 21-character id fails, and so does the current id typed
                            // in upper case. On rejection the fail sound plays and busy is cleared
                            // so the player can edit and retry.
                            if(inputId == null || inputId.length() != 22 ||                                  //id must be of acceptable length
                                inputId.toLowerCase().equals(SaveManager.getMyGameId()))      //new loginid must be different from current loginid
                            {
                                //play button fail
                                CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();

                                //ok clicked on invalid input
                                dialog.setBusy(false);
                            }
                            else{
                                //ok now display confirm dialog
                                final ConfirmDialog confirmDlg = owner.owner.dialog;
                                // The confirm dialog belongs to the login panel's owner and is
                                // reopened at its current position. The typed id travels inside
                                // the TaskAdapter, and this dialog stays busy while the confirm is
                                // open.
                                confirmDlg.reopen(confirmDlg.posX, confirmDlg.posY, CommonBox.DialogTitleType.CONFIRM,
                                        GameHelper.getStringResource(R.string.mainmenu_sign_in_confirm),
                                        new TaskAdapter(10, dialog, inputId));
                            }
                        }
                        break;

                        case ASSIGN_ACCOUNT:
                        {
							//hide dialog while the account is being linked
							dialog.suppressHide = true;
							// suppressHide is set before hide() so it is already in effect during
							// this hide; UnlinkAccountCallback.resume begins with the same two
							// steps.
							dialog.hide();

							// The progress screen receives an UnlinkAccountCallback on this
							// dialog. Its pause clears the dialog's busy flag, and its onComplete
							// reloads config when the purchase helper has a game id.
							com.torrono.beyondcode.brinolin.common.LoadingDialog activeScreen = dialog.getActiveScreen();
							activeScreen.showWorkInProgress(R.string.mainmenu_work_in_progress_linking_account, R.integer.mainmenu_work_in_progress_linking_account_offset,
									new UnlinkAccountCallback(dialog));
                        }
                        break;

						case REMOVE_ACCOUNT:
						{
							//prompt user to confirm their choice
							UnlinkAccountCallback confirm = new UnlinkAccountCallback(dialog);

							// Nothing changes until the confirm dialog drives the callback:
							// UnlinkAccountCallback.resume hides this dialog and starts the
							// unlinking progress screen, while pause clears busy.
							final ConfirmDialog confirmDlg = owner.owner.dialog;
							confirmDlg.reopen(confirmDlg.posX, confirmDlg.posY, CommonBox.DialogTitleType.CONFIRM,
									GameHelper.getStringResource(R.string.mainmenu_overwrite_confirm_unlink_account),
									confirm);

						}
						break;

                    }
                }
                break;

				case 1://secondary button
				{
					//play button click
					CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

					final ChangeLoginDialog dialog = owner7;

					//set dialog busy
					dialog.setBusy(true);

					//now process event click event
					switch(dialog.secondaryButton.buttonType)
					{
						// The dialog is switched to mode 1 and rebuilt through onReset rather than
						// hidden.
						case CHANGE_ID:
						{
							dialog.mode = 1;
							dialog.onReset();
						}
						break;

						case LOGIN_ACCOUNT:
						{
							//ok now display confirm dialog
							final ConfirmDialog confirmDlg = dialog.owner.owner.dialog;
							// This is the same confirm as the LOGIN_ID path, but the TaskAdapter
							// carries a null id because this path reads no typed input.
							confirmDlg.reopen(confirmDlg.posX, confirmDlg.posY, CommonBox.DialogTitleType.CONFIRM,
									GameHelper.getStringResource(R.string.mainmenu_sign_in_confirm),
									new TaskAdapter(10, dialog, null));
						}
						break;
					}
				}
				break;

                // Any mode other than 0 and 1 ends here: busy is set, then the dialog is hidden
                // with no confirm step.
                default: //cancel button
                {
                    //play button click
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                    final DialogAbstract dialog = owner7;

                    //set dialog busy
                    dialog.setBusy(true);

                    //now process cancel button click event
					dialog.hide();
                }
                break;

            }
        }

        /**
         * Every mode copies the press state into the owner's busy flag, the same flag isEnabled
         * returns.
         */
        @Override
        public final void setPressed(boolean pressed)
        {
            switch(mode){

                case 0://primary button
				owner7.setBusy(pressed);
				break;

				case 1://secondary button
				owner7.setBusy(pressed);
				break;

				default://cancel button
				owner7.setBusy(pressed);
				break;
            }
        }
    }
