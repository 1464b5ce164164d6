/*
 * Builds and drives the fish basket info panel. It is a right-aligned content panel showing the
 * selected fish's icon, name, quality or length line and description, plus the gold total, a
 * scroll bar and the two FishBasketButtons. initialize must run first, since every other method
 * uses the widgets it creates; show and onHide then switch placement and scene registration
 * through setPanelVisible. selectFish is the hub: it reads the basket list from GeneralParameter,
 * sets selectedFish, refreshes the texts and picks each button's type from the caller type in
 * UtilityParameter. handleAction carries out SELL and USE for the action button, and release
 * disposes the widgets.
 */
package app.bridge;

import app.zalnoBex.DelayedCallback;
import app.music.MusicTrack;
import app.text.GameHelper;
import app.ui.ShadowedText;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;
import scene.Scene;
import entity.Entity;
import entity.EventData;
import fishing.ui.FishBasketSlot;
import font.Font;
import region.TextureRegion;
import label.TextLabel;
import scene.SceneContext;
import sprite.AnimatedSprite;
import atlas.TextureAtlas;

import java.util.ArrayList;
import java.util.Locale;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class FishBasketPanel
  extends UtilityScreen
{
  public ActionButton2 contentPanel;
  public TextureRegion backgroundTexture;
  public TextureAtlas atlas;
  public TextLabel goldText;
  public AnimatedSprite goldIcon;
  public AnimatedSprite fishIcon;
  public AnimatedSprite octopusIcon;
  public ShadowedText nameText;
  public TextLabel qualityText;
  public TextLabel descriptionText;
  public AnimatedSprite sprite;
  public FishBasketButton actionButton;
  public FishBasketButton discardButton;
  public UnitToggleButton scrollBar;
  public FishItem selectedFish;
  public MusicTrack splashSound;
  public Scene scene;
  
  @Override
  public final void initialize(Scene paramScene, EventData paramEventData, SceneContext paramSceneContext)
  {
    Font localFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
    scene = paramScene;
    // The panel's right edge sits at x 800; for example, a 300-wide background starts at x 500.
    ActionButton2 localActionButton2 = new ActionButton2(800.0F - backgroundTexture.getWidth(), 81.0F, backgroundTexture, paramSceneContext, 1);
    contentPanel = localActionButton2;
    paramEventData.attachChild(localActionButton2);
    sprite = CommonUtils.createSprite(176.0F, 146.0F, contentPanel, paramSceneContext);
    sprite.currentTileIndex = 10;
    // The long digit string is only initial text. refreshGoldText below replaces it with the real
    // amount, so goldText must be assigned before that call.
    TextLabel localTextLabel = new TextLabel(58.0F, 296.0F, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "99999999999999", new DelayedCallback(AutoWrap.WORDS, 200.0F, HorizontalAlign.RIGHT), paramSceneContext);
    goldText = localTextLabel;
    Color color = new Color(0.93F, 0.7F, 0.0F);
    localTextLabel.color.set(color);
    localTextLabel.onUpdateColor();
    contentPanel.attachChild(goldText);
    refreshGoldText();
    goldIcon = new AnimatedSprite(262.0F, 298.0F, CommonAssets.getTiledTexture(CommonTiledType.CURRENCY_ICON), paramSceneContext);
    goldIcon.setScaleCenter(0.0F, 0.0F);
    goldIcon.setScale(2.0F);
    goldIcon.currentTileIndex = CurrencyType.GOLD.getIndex();
    contentPanel.attachChild(goldIcon);
    fishIcon = new AnimatedSprite(82.0F, 32.0F, CommonAssets.getTiledTexture(CommonTiledType.FISH_ICON), paramSceneContext);
    fishIcon.setScaleCenter(0.0F, 0.0F);
    fishIcon.setScale(2.0F);
    contentPanel.attachChild(fishIcon);
    octopusIcon = new AnimatedSprite(0.0F, 1.0F, CommonAssets.getTiledTexture(CommonTiledType.FISHING_OCTOPUS_ICON), paramSceneContext);
    // The octopus marker is a child of fishIcon, so its (0, 1) position is taken from the fish
    // icon rather than from the panel.
    fishIcon.attachChild(octopusIcon);
    nameText = new ShadowedText(44.0F, 118.0F, localFont, "", 100, CommonUtils.shadowColor, CommonUtils.outlineColor, new DelayedCallback(AutoWrap.WORDS, 130.0F, HorizontalAlign.LEFT), paramSceneContext);
    nameText.setScaleCenter(0.0F, 0.0F);
    nameText.setScale(1.25F);
    nameText.attachToScene(contentPanel);
    // qualityText and descriptionText start at the same point; updateInfoText and selectFish
    // restack them under the name text each time a fish is selected.
    localTextLabel = new TextLabel(24.0F, 118.0F, localFont, "Quality: -", 50, new DelayedCallback(AutoWrap.WORDS, 142.0F, HorizontalAlign.LEFT), paramSceneContext);
    qualityText = localTextLabel;
    localTextLabel.setColor(CommonUtils.labelColor);
    contentPanel.attachChild(qualityText);
    localTextLabel = new TextLabel(24.0F, 118.0F, localFont, "(ItemDescription)", 200, new DelayedCallback(AutoWrap.WORDS, 256.0F, HorizontalAlign.LEFT), paramSceneContext);
    descriptionText = localTextLabel;
    localTextLabel.color.set(CommonUtils.labelColor);
    localTextLabel.onUpdateColor();
    contentPanel.attachChild(descriptionText);
    // Its initial x is 8 in from the panel's right edge, but setPanelVisible moves it to (4, 4)
    // whenever the panel is shown.
    scrollBar = new UnitToggleButton(this, contentPanel.width - 8.0F, paramSceneContext);
    scrollBar.setOffsetY(0.0F);
    contentPanel.attachChild(scrollBar);
    // Kind 0 becomes the action button at x 16 and kind 1 the discard button at x 160. The discard
    // button starts DISABLED until a fish is selected.
    FishBasketButton localFishBasketButton = new FishBasketButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), paramScene, paramSceneContext, 0);
    actionButton = localFishBasketButton;
    localFishBasketButton.selected = true;
    actionButton.attachTo(contentPanel);
    localFishBasketButton = new FishBasketButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), paramScene, paramSceneContext, 1);
    discardButton = localFishBasketButton;
    localFishBasketButton.selected = true;
    discardButton.setButtonType(CommonButtonType.DISABLED);
    discardButton.attachTo(contentPanel);
    splashSound = new MusicTrack("effect/splash_small.ogg", false, false, 1.2F);
  }
  
  @Override
  public final void show(UtilityParameter.UtilityScreenType paramUtilityScreenType)
  {
    // Show selects the first non-null basket slot. If every slot is null, it selects slot 0; if
    // the basket is empty, it clears the selection.
    contentPanel.setPosition(800.0F - contentPanel.width, 81.0F);
    contentPanel.visible = true;
    setPanelVisible(true);
    ArrayList<FishItem> fishBasketList = GeneralParameter.current.fishBasketList;
    int i = -1;
    // The loop also tests i == -1, so it stops at the first fish; for a basket of [null, fish,
    // fish] it selects slot 1.
    for (int j = 0; j < fishBasketList.size() && i == -1; j++) {
      if (fishBasketList.get(j) != null) {
        i = j;
      }
    }
    if (i == -1)
    {
      selectFish(fishBasketList.isEmpty() ? -1 : 0);
      return;
    }
    selectFish(i);
  }
  
  @Override
  public final void onHide()
  {
    // The very large negative position parks the panel off-screen as well as hiding it.
    contentPanel.setPosition(-2.1474836E9F, -2.1474836E9F);
    contentPanel.visible = false;
    setPanelVisible(false);
  }
  
  @Override
  public final void release()
  {
    // After release, show, setPanelVisible and selectFish would reach nulled fields, so initialize
    // must run again before any of them.
    scene.unregisterEntity(scrollBar);
    scrollBar.detachSelf();
    scrollBar.dispose();
    scrollBar = null;
    discardButton.refresh();
    discardButton = null;
    actionButton.refresh();
    actionButton = null;
    descriptionText.detachSelf();
    descriptionText.dispose();
    descriptionText = null;
    qualityText.detachSelf();
    qualityText.dispose();
    qualityText = null;
    nameText.detachSelf();
    nameText.dispose();
    nameText = null;
    octopusIcon.detachSelf();
    octopusIcon.dispose();
    octopusIcon = null;
    fishIcon.detachSelf();
    fishIcon.dispose();
    fishIcon = null;
    goldText.detachSelf();
    goldText.dispose();
    goldIcon.detachSelf();
    goldIcon.dispose();
    sprite.detachSelf();
    sprite.dispose();
    contentPanel.detachSelf();
    contentPanel.dispose();
    splashSound.dispose();
    splashSound = null;
  }
  
  public final void handleAction(CommonButtonType paramCommonButtonType)
  {
    switch (paramCommonButtonType)
    {
    case SELL: 
    {
      CommonAssets.getEffect(CommonEffectType.GOLD_PLACE).play();
      // SELL refreshes the highlighted slot's cell from the basket and reselects the same index,
      // so the info panel and both buttons follow whatever that slot now holds; then it redraws
      // the gold total.
      FishBasketScreen localFishBasketScreen = UtilityScene.instance.fishBasketPanel;
      int i = UtilityParameter.instance.highlightedFishSlotIndex;
      ((FishBasketSlot)localFishBasketScreen.cells.get(i)).refreshFromBasket();
      selectFish(UtilityParameter.instance.highlightedFishSlotIndex);
      refreshGoldText();
      return;
    }
    case USE: 
    {
      UtilityParameter localUtilityParameter = UtilityParameter.instance;
      // The chosen index is stored before returnToPreviousScene runs, so it is already set when
      // the scene changes.
      localUtilityParameter.useFishSlotIndex = localUtilityParameter.highlightedFishSlotIndex;
      UtilityScene.instance.controller.fishBasketPanel.actionButton.refresh();
      UtilityScene.instance.returnToPreviousScene();
      return;
    }
    default: 
      return;
    }
  }
  
  public final void refreshGoldText()
  {
    goldText.setText(CommonUtils.formatWithCommas(CurrencyType.GOLD.getAmount()));
  }
  
  public final void updateInfoText()
  {
    // Does nothing after release (qualityText null) or when no fish is selected. Garbage other
    // than the boot hides the line; the boot shows its boosted quality through the shoe string;
    // every other fish shows its length value.
    if ((qualityText != null) && (selectedFish != null)) {
      if (selectedFish.getFishType().isGarbage())
      {
        if (selectedFish.getFishType() != FishType.BOOT)
        {
          qualityText.visible = false;
          return;
        }
        // The line is stacked directly under the name text; for example, a name at y 118 with
        // height 40 puts it at y 158.
        qualityText.setPosition(qualityText.x, nameText.getHeight() + nameText.y);
        qualityText.visible = true;
        qualityText.setText(String.format(GameHelper.getStringResource(R.string.fish_basket_info_length_shoe), new Object[] { Integer.valueOf(selectedFish.getBoostedQuality()) }));
        return;
      }
      qualityText.setPosition(qualityText.x, nameText.getHeight() + nameText.y);
      qualityText.visible = true;
      String format = GameHelper.getStringResource(R.string.fish_basket_info_length);
      FishType.FishLength length = selectedFish.getFishLength();
      Locale.getDefault();
      qualityText.setText(String.format(format, new Object[] { length.getValue() }));
    }
  }
  
  public final void setPanelVisible(boolean paramBoolean)
  {
    // Requires initialize to have run, because this uses scene, scrollBar, both buttons and
    // contentPanel.
    if (paramBoolean)
    {
      scrollBar.setPosition(4.0F, 4.0F);
      scene.registerEntity(scrollBar);
      // These positions match the ones each FishBasketButton gets from its kind in its
      // constructor.
      actionButton.setPosition(16.0F, 250.0F);
      actionButton.detach();
      discardButton.setPosition(160.0F, 250.0F);
      discardButton.detach();
      scene.registerEntity(contentPanel);
      return;
    }
    // Hiding parks every control far off-screen and unregisters it, the reverse of the showing
    // branch.
    scrollBar.setPosition(-2.1474836E9F, -2.1474836E9F);
    scene.unregisterEntity(scrollBar);
    actionButton.setPosition(-2.1474836E9F, -2.1474836E9F);
    actionButton.unregister();
    discardButton.setPosition(-2.1474836E9F, -2.1474836E9F);
    discardButton.unregister();
    scene.unregisterEntity(contentPanel);
  }
  
  public final void selectFish(int paramInt)
  {
    // A non-negative index must be below the basket size, because ArrayList.get throws otherwise;
    // any negative index, such as the -1 from show, clears the selection.
    if ((paramInt >= 0) && (GeneralParameter.current.fishBasketList != null))
    {
      UtilityScene.instance.fishBasketPanel.highlightSlot(paramInt);
      selectedFish = GeneralParameter.current.fishBasketList.get(paramInt);
    }
    else
    {
      selectedFish = null;
      UtilityScene.instance.fishBasketPanel.highlight.visible = false;
      // Integer.MIN_VALUE marks that no slot is highlighted.
      UtilityParameter.instance.highlightedFishSlotIndex = Integer.MIN_VALUE;
    }
    // An empty slot at a valid index also lands here, with the highlight left on that slot.
    if (selectedFish == null)
    {
      fishIcon.visible = false;
      octopusIcon.visible = false;
      nameText.setVisible(false);
      qualityText.visible = false;
      actionButton.setButtonType(null);
      discardButton.setButtonType(CommonButtonType.DISABLED);
      // In the sell flow the text prompts the player to choose a fish; every other caller gets the
      // no-selection text.
      if (UtilityParameter.instance.utilityCallerType == UtilityParameter.UtilityCallerType.STAGE_FISH_BASKET_SELL)
      {
        descriptionText.setText(GameHelper.getStringResource(R.string.fish_basket_info_choose_sell));
        return;
      }
      descriptionText.setText(GameHelper.getStringResource(R.string.fish_basket_info_no_selection));
      return;
    }
    fishIcon.visible = true;
    fishIcon.currentTileIndex = selectedFish.getFishType().getIndex();
    Entity localEntity = octopusIcon;
    localEntity.visible = UtilityParameter.isFishRequested(selectedFish);
    nameText.setVisible(true);
    nameText.setText(selectedFish.getFishType().getName(false));
    // updateInfoText must run before the description is placed, because the description's y is
    // taken from qualityText's new position and height.
    updateInfoText();
    descriptionText.setPosition(descriptionText.x, qualityText.getHeight() + qualityText.y);
    descriptionText.setText(selectedFish.getFishType().getDescription());
    refreshGoldText();
    // Check callers disable the action button, SELECT offers USE and SELL offers SELL; any other
    // caller type leaves the action button's previous type in place.
    switch (UtilityParameter.instance.utilityCallerType)
    {
    case INVENTORY_FISH_BASKET_CHECK: 
    case FISHING_FISH_BASKET_CHECK: 
      actionButton.setButtonType(CommonButtonType.DISABLED);
      break;
    case STAGE_FISH_BASKET_SELECT: 
      actionButton.setButtonType(CommonButtonType.USE);
      break;
    case STAGE_FISH_BASKET_SELL: 
      actionButton.setButtonType(CommonButtonType.SELL);
      break;
    default: 
      break;
    }
    // Garbage can only be discarded and real fish are released; FishBasketButton reads this type
    // to choose its sound.
    if (selectedFish.getFishType().isGarbage())
    {
      discardButton.setButtonType(CommonButtonType.DISCARD);
      return;
    }
    discardButton.setButtonType(CommonButtonType.RELEASE);
  }
}
