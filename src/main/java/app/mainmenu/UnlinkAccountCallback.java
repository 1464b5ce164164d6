/*
 * Listener given to the confirm dialog and work-in-progress screens for account changes on a
 * ChangeLoginDialog. pause clears the dialog's busy flag, and resume hides the dialog and opens
 * the unlinking progress screen with callback id 16. onComplete reloads config through a purchase
 * query with callback id 15, but only when the purchase helper reports a game id.
 */
package app.mainmenu;

import app.callback3.MultiCallback;
import app.text.GameHelper;
import billing.PurchaseOfferings;
import billing.PurchaseQuery;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Lifecycle;
import com.torrono.crunchybit.alchemica.R;
import config.ConfigLoader;

    public final class UnlinkAccountCallback implements ActionListener, Lifecycle
    {
		public final ChangeLoginDialog screen;

		@Override
		public void onStart()
		{
		}

		@Override
		public void onComplete()
		{
			//get purchase helper
			PurchaseOfferings helper = GameHelper.instance.activity.purchaseHelper;

			// With a null game id onComplete does nothing.
			if(helper.getGameId(true) != null)
			{
				//refresh in-app products catalog
				ConfigLoader.loadConfig(true, new PurchaseQuery(helper, new MultiCallback(UnlinkAccountCallback.this, 15)));
			}
		}


		@Override
		public void pause()
		{
			//resume owner screen
			screen.setBusy(false);
		}

		@Override
		public void resume()
		{
			//hide dialog while the account is being unlinked
			screen.suppressHide = true;
			screen.hide();

			com.torrono.beyondcode.brinolin.common.LoadingDialog activeScreen = screen.getActiveScreen();
			activeScreen.showWorkInProgress(R.string.mainmenu_work_in_progress_unlinking_account,
								  R.integer.mainmenu_work_in_progress_unlinking_account_offset, new MultiCallback(UnlinkAccountCallback.this, 16));
		}

		public UnlinkAccountCallback(ChangeLoginDialog screen)
		{
			this.screen = screen;
		}
	}
