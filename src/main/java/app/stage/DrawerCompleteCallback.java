/*
 * Listens to an action and, when it completes, opens one drawer screen over the stage, picking the
 * screen from the caller type it was built with. When the action starts, it sets the stage HUD
 * active again.
 */
package app.stage;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.drawer.DrawerSceneHost;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public final class DrawerCompleteCallback implements ActionListener {
	public final StageHud scene;
	public final DrawerParameter.DrawerCallerType callerType;

	@Override
	public final void onComplete() {
		// The caller type's ordinal is looked up in a shared switch-map table. A value of 1 opens
		// the merchant attire screen, 2 or 3 the decor build screen, 4 the decor change screen,
		// and any other value the calendar. The caller type is passed on unchanged in every
		// branch.
		switch (EnumSwitchMaps.drawerCallerTypeSwitchMap[this.callerType.ordinal()]) {
			case 1: {
				DrawerSceneHost.open(SceneType.STAGE, DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE, this.callerType);
				break;
			}
			case 2:
			case 3: {
				DrawerSceneHost.open(SceneType.STAGE, DrawerParameter.DrawerScreenType.DECOR_BUILD, this.callerType);
				break;
			}
			case 4: {
				DrawerSceneHost.open(SceneType.STAGE, DrawerParameter.DrawerScreenType.DECOR_CHANGE, this.callerType);
				break;
			}
			default: {
				DrawerSceneHost.open(SceneType.STAGE, DrawerParameter.DrawerScreenType.CALENDAR, this.callerType);
				break;
			}
		}
	}

	@Override
	public final void onStart() {
		// Only the start notice touches the HUD; onComplete opens the drawer without changing the
		// stage's active flag.
		this.scene.setStageActive(true);
	}

	public DrawerCompleteCallback(final StageHud scene, final DrawerParameter.DrawerCallerType drawerCallerType) {
		this.scene = scene;
		this.callerType = drawerCallerType;
	}
}
