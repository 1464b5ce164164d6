/*
 * Builds and runs the drawer's calendar page. onInit creates a root sprite holding a header, the
 * month-year title, previous and next buttons, 30 day cells, a selection cursor and, if a week
 * condition is active, a bottom bar with two week buttons, then hides it all. onShow and onHide
 * move the root on or off screen and register or unregister touch areas. selectDay writes the
 * shared DrawerParameter.selectedCount, works out the shown date from monthOffset and lays out the
 * event rows of the date panel. changeMonth steps monthOffset and refreshes the title, the cells
 * and the selection.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.CalendarGrid;
import com.torrono.beyondcode.brinolin.drawer.CalendarGrid.GameCalendarEvent;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.save.WeekConditionManager;
import com.torrono.crunchybit.alchemica.R;
import app.calendar.GameCalendarMonth;
import app.text.GameHelper;
import app.ui.ShadowedText;

import java.util.ArrayList;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class CalendarScreen extends DrawerScreen {
  public ToggleButton nextButton;
  public ToggleButton previousButton;

  public atlas.TextureAtlas baseAtlas;
  public atlas.TextureAtlas highlightAtlas;

  public sprite.Sprite calendarRoot;
  public CalendarGrid[] dayCells;
  public sprite.Sprite selectionCursor;

  public sprite.AnimatedSprite[] eventMarkers;
  public sprite.Sprite bottomButtonBar;
  public sprite.AnimatedSprite headerSprite;

  public region.TextureRegion baseRegion;
  public region.TextureRegion highlightRegion;
  public region.TextureRegion weekHighlightRegion;
  public geometry.TiledTextureRegion gridRegion;
  public geometry.TiledTextureRegion weekButtonRegion;

  public atlas.BuildableBitmapTextureAtlas gridAtlas;
  public atlas.BuildableBitmapTextureAtlas weekButtonAtlas;

  public ShadowedText monthYearText;

  public scene.Scene scene;

  @Override
  public final void onInit(scene.Scene scene, entity.EventData eventData, scene.SceneContext vertexBufferObjectManager) {
    // Kept because onShow and onHide later register and unregister the week buttons' touch areas
    // on this scene.
    this.scene = scene;

    // y = 81 is the on-screen spot; onShow puts the root back at exactly this position.
    eventData.attachChild(this.calendarRoot = new sprite.Sprite(0.0f, 81.0f, this.baseRegion, vertexBufferObjectManager));
    (this.headerSprite = CommonUtils.createBackdrop(590.0f, 214.0f, this.calendarRoot, vertexBufferObjectManager)).currentTileIndex = 8;
    this.monthYearText = new ShadowedText(0.0f, 18.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[MonthYearName]", 100, CommonUtils.textColor, CommonUtils.shadowColor, new text.TextOptions(AutoWrap.WORDS, 800.0f, HorizontalAlign.CENTER), vertexBufferObjectManager);
      final GameCalendarMonth monthManager = DrawerParameter.instance.calendarDate;
      // Uses the stored calendarDate as it is, with no month offset; changeMonth rewrites this
      // text with the offset applied.
      this.monthYearText.setText(String.format(GameHelper.getStringResource(R.string.calendar_month_year_format), GameCalendarMonth.monthName(monthManager.month), "" + monthManager.year));
    this.monthYearText.setScale(0.7f);
    this.monthYearText.attachToScene(this.calendarRoot);
    (this.previousButton = new ToggleButton(this, 208.0f - 2.0f * CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON).getWidth(), CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, vertexBufferObjectManager)).setButtonType(CommonButtonType.PREVIOUS);
    // Starts hidden, matching changeMonth, which hides the previous button whenever the offset is
    // 0.
    this.previousButton.sprite.visible = false;
    ((AbstractButton)this.previousButton).attachTo(this.calendarRoot);
    (this.nextButton = new ToggleButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, vertexBufferObjectManager)).setButtonType(CommonButtonType.NEXT);
    ((AbstractButton)this.nextButton).attachTo(this.calendarRoot);
    // Thirty cells, one per day: selectDay rejects cell indexes past 29 and places the cursor on a
    // grid 6 columns wide, so 5 rows.
    this.dayCells = new CalendarGrid[30];
    for (int n = 0; n < this.dayCells.length; ++n) {
      this.dayCells[n] = new CalendarGrid(n, this.gridRegion, this.weekHighlightRegion, CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_LEFT_ICONS), vertexBufferObjectManager);
      final CalendarGrid calendarDayCell = this.dayCells[n];
      calendarDayCell.attach(scene, this.calendarRoot);
    }
    (this.selectionCursor = new sprite.Sprite(0.0f, 0.0f, this.highlightRegion, vertexBufferObjectManager)).setScaleCenter(0.0f, 0.0f);
    this.selectionCursor.setScale(2.0f);
    this.calendarRoot.attachChild(this.selectionCursor);
    final DrawerParameter instance = DrawerParameter.instance;
    // Every init resets the selected day to the month's default; onShow then selects whatever this
    // field holds.
    instance.selectedCount = instance.calendarDate.defaultSelection;
    // The bar and week buttons are built only if the condition holds at init; later methods test
    // eventMarkers for null to know whether they exist.
    if (WeekConditionManager.isActive()) {
      (this.bottomButtonBar = new sprite.Sprite(32.0f, DrawerScene.instance.drawer.bottomBorder.y, CommonAssets.getTexture(CommonTextureType.INVENTORY_BOTTOM_BUTTONS_BASE), vertexBufferObjectManager)).setScaleCenter(0.0f, 0.0f);
      this.bottomButtonBar.setScale(CommonUtils.scale * 2.0f);
      scene.attachChild(this.bottomButtonBar);
      this.eventMarkers = new sprite.AnimatedSprite[2];
      for (int n2 = 0; n2 < this.eventMarkers.length; ++n2) {
        (this.eventMarkers[n2] = new WeekNavButton(this, 6.0f + n2 * (4.0f + this.weekButtonRegion.getWidth()), this.weekButtonRegion, vertexBufferObjectManager, n2, 0)).currentTileIndex = n2 * 2;
        this.bottomButtonBar.attachChild(this.eventMarkers[n2]);
      }
    }
    // The page is built hidden and appears only through onShow.
    this.onHide();
  }
  
  @Override
  public final void onShow() {
    this.calendarRoot.setPosition(0.0f, 81.0f);
    this.calendarRoot.visible = true;
    for (final CalendarGrid calendarDayCell : this.dayCells) {
      calendarDayCell.setActive(true);
    }
    ((AbstractButton)this.previousButton).detach();
    ((AbstractButton)this.nextButton).detach();
    if (this.eventMarkers != null) {
      this.bottomButtonBar.setPosition(32.0f, DrawerScene.instance.drawer.bottomBorder.y);
      this.bottomButtonBar.visible = true;
      for (final sprite.AnimatedSprite animatedSprite : this.eventMarkers) {
        this.scene.registerTouchArea(animatedSprite);
      }
    }
    // Reselecting the stored day moves the cursor and rebuilds the date panel for the current
    // offset.
    this.selectDay(DrawerParameter.instance.selectedCount);
  }
  
  @Override
  public final void onHide() {
    // Besides hiding it, the root is parked near -2^31 on both axes, far outside any visible area.
    this.calendarRoot.setPosition(-2.14748365E9f, -2.14748365E9f);
    this.calendarRoot.visible = false;
    for (final CalendarGrid calendarDayCell : this.dayCells) {
      calendarDayCell.setActive(false);
    }
    // Touches on the navigation buttons are turned off while the page is hidden.
    this.previousButton.unregister();
    this.nextButton.unregister();
    if (this.eventMarkers != null) {
      this.bottomButtonBar.setPosition(-2.14748365E9f, -2.14748365E9f);
      this.bottomButtonBar.visible = false;
      for (final sprite.AnimatedSprite animatedSprite : this.eventMarkers) {
        this.scene.unregisterTouchArea(animatedSprite);
      }
    }
  }
  
  @Override
  public final void onRelease() {
    for (int length = this.dayCells.length, i = 0; i < length; ++i) {
      final CalendarGrid calendarDayCell = this.dayCells[i];
      calendarDayCell.detach();
    }
    // After release the arrays and sprites are null, so onShow, onHide or selectDay would fail;
    // release must be the last call.
    this.dayCells = null;
    this.previousButton.refresh();
    this.previousButton = null;
    this.nextButton.refresh();
    this.nextButton = null;
    this.monthYearText.detachSelf();
    this.monthYearText.dispose();
    this.monthYearText = null;
    this.headerSprite.detachSelf();
    this.headerSprite.dispose();
    this.headerSprite = null;
    this.calendarRoot.detachSelf();
    this.calendarRoot.dispose();
    this.calendarRoot = null;
    // The bar and markers exist only when built in onInit, so they are freed only then.
    if (this.eventMarkers != null) {
      for (int n = 0; n < this.eventMarkers.length; ++n) {
        this.eventMarkers[n].detachSelf();
        this.eventMarkers[n].dispose();
        this.eventMarkers[n] = null;
      }
      this.eventMarkers = null;
      this.bottomButtonBar.detachSelf();
      this.bottomButtonBar.dispose();
      this.bottomButtonBar = null;
    }
  }
  
  /**
   * n must index dayCells (0 to 29). The cursor goes to column n % 6 and row n / 6: for n = 13, x
   * = 1 * 64 + 92 = 156 and y = 2 * 50 + 64 = 164.
   */
  public final void selectDay(final int n) {
    // The panel is rebuilt between setUpdating(true) and setUpdating(false), which closes the
    // method.
    DrawerScene.instance.drawer.setUpdating(true);
    DrawerParameter.instance.selectedCount = n;
    this.selectionCursor.setPosition(n % 6 * 64.0f + 92.0f, n / 6 * 50.0f + 64.0f);
    final DatePanel eventPanel = DrawerScene.instance.calendarScreen;
    final CalendarGrid dayCell = this.dayCells[n];
    final ArrayList dividers = eventPanel.eventDividers;
    final ArrayList icons = eventPanel.eventIcons;
    final ArrayList labels = eventPanel.eventLabels;
    int day = dayCell.getIndex();
    final DrawerParameter parameter = DrawerParameter.instance;
    final GameCalendarMonth date = parameter.calendarDate;
    int month = date.month;
    final int year = date.year;
    // Any date outside these limits stops the call with a RuntimeException before the panel
    // changes.
    if (day < 0 || day + 1 > 30 || month < 0 || month > 10 || year < 0) {
      throw new RuntimeException("Invalid Date!");
    }
    // Move the day forward by the shown month offset; a month has 30 days and a year 10 months
    long remaining = parameter.monthOffset * 30;
    // With offset 1, day 5 and month 9: remaining is 30, next is 35, so remaining drops by 25 to
    // 5, month wraps to 0 and day to 0. The next pass sets day 5, the same day one month on. A
    // zero or negative offset skips the loop and keeps the day. The year is not advanced here.
    while (remaining > 0L) {
      final long next = day + remaining;
      if (next >= 30L) {
        remaining -= (long)(30 - day);
        if (++month == 10) {
          month = 0;
        }
        day = 0;
        continue;
      }
      day = (int)next;
      remaining = 0L;
    }
    // The day is stored from 0, so one is added for display.
    eventPanel.dateText.setText(String.format(GameHelper.getStringResource(R.string.calendar_month_date_format), GameCalendarMonth.monthName(month), "" + (day + 1)));
    final shape.RectangleSprite headerLine = eventPanel.headerLine;
    final float lineX = headerLine.x;
    final label.TextLabel dateText = eventPanel.dateText;
    final float dateY = dateText.y;
    // The header line goes 8 px below the date text's bottom; every event row is placed relative
    // to it.
    headerLine.setPosition(lineX, dateText.getHeight() + dateY + 8.0f);
    final GameCalendarEvent[] events = dayCell.getEvents();
    final scene.SceneContext vertexBufferObjectManager = GameHelper.instance.engine.p;
    // A day with no event array hides every row and sets the panel back to its least height of
    // 496.
    if (events == null) {
      for (final Object icon : icons) {
        ((sprite.AnimatedSprite)icon).setVisible(false);
      }
      for (final Object label : labels) {
        ((label.TextLabel)label).setVisible(false);
      }
      for (final Object divider : dividers) {
        ((shape.RectangleSprite)divider).setVisible(false);
      }
      eventPanel.container.setHeight(496.0f);
    }
    else {
      for (int i = 0; i < events.length; ++i) {
        // Create another icon, label and divider row when the existing rows run out
        if (labels.size() == i) {
          // Rows are created only as needed and are never removed. The three lists stay the same
          // length, so the size of labels alone decides whether row i exists.
          final sprite.AnimatedSprite newIcon = new sprite.AnimatedSprite(0.0f, 0.0f, eventPanel.eventIconRegion, vertexBufferObjectManager);
          newIcon.setScaleCenter(0.0f, 0.0f);
          newIcon.setScale(4.0f);
          eventPanel.container.attachChild(newIcon);
          icons.add(newIcon);
          final label.TextLabel newLabel = new label.TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "[CalendarEventName]", 240, vertexBufferObjectManager);
          // Wrap width is the container width less the margins and the icon, whose tile width is
          // taken 4 times because icons are scaled by 4.
          newLabel.a0 = new text.TextOptions(AutoWrap.WORDS, eventPanel.container.width - 24.0f - eventPanel.eventIconRegion.getTileWidth() * 4.0f - 6.0f, HorizontalAlign.LEFT);
          final Color color = CommonUtils.eventTextColor;
          newLabel.setColor(color);
          eventPanel.container.attachChild(newLabel);
          labels.add(newLabel);
          final shape.RectangleSprite newDivider = new shape.RectangleSprite(0.0f, 0.0f, eventPanel.container.width - 16.0f, 2.0f, vertexBufferObjectManager);
          // The divider gets the event text color, and onUpdateColor applies it.
          newDivider.color.i(color);
          newDivider.onUpdateColor();
          eventPanel.container.attachChild(newDivider);
          dividers.add(newDivider);
        }
        final sprite.AnimatedSprite icon = (sprite.AnimatedSprite)icons.get(i);
        final label.TextLabel label = (label.TextLabel)labels.get(i);
        final shape.RectangleSprite divider = (shape.RectangleSprite)dividers.get(i);
        icon.setVisible(true);
        // The event's index picks the icon's tile.
        icon.currentTileIndex = events[i].getIndex();
        label.setVisible(true);
        label.setText(events[i].getName());
        divider.setVisible(true);
        // Tall labels set the row height; short ones are placed beside the icon
        if (label.getHeight() >= 60.0f) {
          // The label starts 8 px below the header line for the first row, or below the previous
          // divider otherwise. The icon sits 10 px under the label's top, and the divider sits 8
          // px below the label's bottom.
          label.setPosition(icon.getWidth() + 12.0f + 6.0f, (i == 0 ? eventPanel.headerLine : (shape.RectangleSprite)dividers.get(i - 1)).y + 8.0f);
          icon.setPosition(12.0f, label.y + 10.0f);
          final float labelY = label.y;
          divider.setPosition(8.0f, label.getHeight() + labelY + 8.0f);
        }
        else {
          // The icon starts 9 px under the header line or 10 px under the previous divider. The
          // label sits 6 px under the icon's top, and the divider is placed from the label's y
          // plus the icon's height.
          icon.setPosition(12.0f, i == 0 ? eventPanel.headerLine.y + 9.0f : 10.0f + ((shape.RectangleSprite)dividers.get(i - 1)).y);
          label.setPosition(icon.getWidth() + 12.0f + 6.0f, icon.y + 6.0f);
          final float labelY = label.y;
          divider.setPosition(8.0f, icon.getHeight() + labelY + 4.0f);
        }
      }
      // Rows left over from a day with more events are hidden, not removed.
      if (events.length < labels.size()) {
        for (int j = events.length; j < labels.size(); ++j) {
          ((sprite.AnimatedSprite)icons.get(j)).setVisible(false);
          ((label.TextLabel)labels.get(j)).setVisible(false);
          ((shape.RectangleSprite)dividers.get(j)).setVisible(false);
        }
      }
      float bottom;
      // An empty, non-null array ends the content at the bottom of the header line.
      if (events.length == 0) {
        final float lineY = headerLine.y;
        bottom = headerLine.getHeight() + lineY;
      }
      else {
        final float dividerY = ((shape.RectangleSprite)dividers.get(events.length - 1)).y;
        bottom = ((shape.RectangleSprite)dividers.get(events.length - 1)).getHeight() + dividerY;
      }
      // The panel is never shorter than 496: content ending at 600 gives 608, content ending at
      // 300 gives 496.
      eventPanel.container.setHeight(Math.max(bottom + 8.0f, 496.0f));
    }
    eventPanel.refreshLayout();
    DrawerScene.instance.drawer.setUpdating(false);
  }
  
  /**
   * b true steps one month forward, false one month back.
   */
  public static void changeMonth(final CalendarScreen calendarScreen, final boolean b) {
    final DrawerParameter parameter = DrawerParameter.instance;
    final int offset = parameter.monthOffset + (b ? 1 : -1);
    parameter.monthOffset = offset;
    final entity.Entity previousSprite = calendarScreen.previousButton.sprite;
    previousSprite.visible = true;
    final entity.Entity nextSprite = calendarScreen.nextButton.sprite;
    nextSprite.visible = true;
    // Both buttons are shown first and then hidden at the ends, so an offset of 0 hides previous
    // and 1 hides next.
    if (offset == 0) {
      previousSprite.visible = false;
    }
    if (offset == 1) {
      nextSprite.visible = false;
    }
    final GameCalendarMonth date = parameter.calendarDate;
    int n = date.year;
    // Month numbers wrap once across the 10-month year: month 9 with offset 1 shows month 0 of the
    // next year, and month 0 with offset -1 shows month 9 of the year before.
    int n2 = date.month + offset;
    if (n2 < 0) {
      --n;
      n2 = 9;
    }
    else if (n2 >= 10) {
      ++n;
      n2 = 0;
    }
    calendarScreen.monthYearText.setText(String.format(GameHelper.getStringResource(R.string.calendar_month_year_format), GameCalendarMonth.monthName(n2), "" + n));
    // Each cell is refreshed so it can pick up the new offset before a day is selected.
    for (final CalendarGrid calendarDayCell : calendarScreen.dayCells) {
      calendarDayCell.refresh();
    }
    // Back at offset 0 the month's default day is selected again; any other month starts at its
    // first day.
    if (DrawerParameter.instance.monthOffset == 0) {
      calendarScreen.selectDay(DrawerParameter.instance.calendarDate.defaultSelection);
      return;
    }
    calendarScreen.selectDay(0);
  }
}
